/*
 * Lazily created singleton that sends Request2 objects through a new HttpTransport per attempt.
 * sendRequest asks HttpTransport for a channel mode and tries once. If that attempt failed or
 * returned no bytes, and the mode allows a retry, it tries again with mode 3. requestSecureBytes
 * and requestPlainBytes call sendRequest with openssl true or false and return only the body
 * bytes. Checked SdkExceptions are rethrown unchecked through sneakyThrow.
 */
package net.rentarex;

public class NetworkClient {

	private static NetworkClient instance;

	public interface Callback {
	}

	public static String defaultValue = "";

	public static NetworkClient getInstance() {
		if (instance == null) {
			instance = new NetworkClient();
		}
		return instance;
	}

	public static int requestCount = 0;

	public Response2 sendRequest(Request2 request2, boolean openssl) throws SdkException {
		int retType = HttpTransport.getChannelMode(2, request2);
		Response2 result = null;
		try {
			result = doRequest(request2, openssl, retType);
		} catch (SdkException e) {
			// When a retry is allowed, the exception is swallowed and result stays null, so the
			// fallback below runs.
			if (!HttpTransport.canRetry(retType)) {
				throw e;
			}
		}
		// An empty body counts as a failure too. For example, a first attempt that returns zero
		// bytes under a retryable mode leads to a second call with mode 3. Exceptions from that
		// second call are not caught here.
		if (result == null || result.data == null || result.data.length <= 0) {
			if (HttpTransport.canRetry(retType)) {
				result = doRequest(request2, openssl, 3);
			}
		}
		return result;
	}

	public Response2 doRequest(Request2 request2, boolean openssl, int enableChannelTransit) {
		try {
			validateRequest(request2);
			Response2 response2 = null;
			HttpTransport httpTransport = new HttpTransport(request2.connectTimeout, request2.readTimeout,
					request2.proxy == null ? null : request2.proxy, openssl);
			response2 = httpTransport.request(request2.getRequestUrl(), request2.getHeaders(), request2.getParams(),
					request2.getEntityBytes(), request2.getIpv6Url(), request2.getHostName(), request2.getSdkInfo(),
					enableChannelTransit);
			return response2;
		} catch (SdkException e) {
			// Other throwables are printed and replaced by a generic SdkException, so callers only
			// ever see SdkException.
			throw sneakyThrow(e);
		} catch (Throwable e) {
			e.printStackTrace();
			throw sneakyThrow(new SdkException("未知的错误"));
		}
	}

	public byte[] requestSecureBytes(Request2 request2) {
		Response2 response2;
		try {
			response2 = this.sendRequest(request2, true);
		} catch (SdkException e) {
			throw sneakyThrow(e);
		} catch (Throwable e) {
			throw sneakyThrow(new SdkException("未知的错误"));
		}
		// Null when sendRequest produced no response object.
		if (response2 != null) {
			return response2.data;
		}
		return null;
	}

	public byte[] requestPlainBytes(Request2 request2) {
		Response2 response2;
		try {
			response2 = this.sendRequest(request2, false);
		} catch (SdkException e) {
			throw sneakyThrow(e);
		} catch (Throwable e) {
			// Unlike the secure variant, the plain variant reports unexpected errors to
			// ErrorReporter before wrapping them.
			ErrorReporter.report(e, "bm", "msp");
			throw sneakyThrow(new SdkException("未知的错误"));
		}
		if (response2 != null) {
			return response2.data;
		}
		return null;
	}

	protected void validateRequest(Request2 request2) throws SdkException {
		if (request2 == null) {
			throw new SdkException("requeust is null");
		}
		// Both a null URL and an empty URL are rejected before any transport is built.
		if (request2.getUrl() == null || "".equals(request2.getUrl())) {
			throw new SdkException("request url is empty");
		}
	}

	// Rethrows a checked exception without declaring it
	@SuppressWarnings("unchecked")
	private static <T extends Throwable> RuntimeException sneakyThrow(Throwable thrown) throws T {
		// The RuntimeException return type is never produced. It lets callers write throw
		// sneakyThrow(e) so the compiler treats the branch as ending.
		throw (T) thrown;
	}

}
