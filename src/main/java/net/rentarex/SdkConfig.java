/*
 * Holds service settings: URL, appKey, token, channel, an enabled switch, a biz type and a list of
 * SDK package names. Instances can only be created through Builder, whose build refuses a null
 * package list. The constructor keeps the plain values and also StringCodec-encrypted copies. The
 * URL, token, bizType and package getters decrypt the copy only when the plain field is empty,
 * then cache the result in that field. getBizType falls back to "standard".
 */
package net.rentarex;

import android.text.TextUtils;

public class SdkConfig {

	private String url;
	private String appKey;
	private String token;
	private String channel;
	/**
	 * Stored as 1 or 0; isEnabled treats only 1 as enabled.
	 */
	private int enabled = 1;// default: true;
	private String bizType;// default: standard
	private String[] sdkPackages = null;
	private String encryptedToken;
	private String encryptedUrl;
	private String encryptedChannel;

	/**
	 * Every element is followed by ';', so {"a","b"} becomes "a;b;".
	 */
	private String joinWithSemicolon(String[] as) {
		if (as == null) {
			return null;
		}
		try {
			StringBuilder stringBuilder = new StringBuilder();
			for (String a : as) {
				stringBuilder.append(a).append(";");
			}
			return stringBuilder.toString();
		} catch (Throwable e) {
			e.printStackTrace();
		}
		return null;
	}

	private String[] splitBySemicolon(String a) {
		try {
			// String.split drops trailing empty strings, so "a;b;" gives back {"a","b"}, matching
			// joinWithSemicolon. A null input throws inside the try and yields null.
			return a.split(";");
		} catch (Throwable e) {
			e.printStackTrace();
		}
		return null;
	}

	public String getUrl() {
		// The decrypted URL is written back to the field, so later calls skip StringCodec.
		if (TextUtils.isEmpty(this.url) && !TextUtils.isEmpty(this.encryptedUrl)) {
			this.url = StringCodec.decrypt(this.encryptedUrl);
		}
		return this.url;
	}

	private String encryptedSdkPackages;

	/**
	 * Apart from the getters' caching, this is the only way to change a built config.
	 */
	public void setEnabled(boolean enabled) {
		this.enabled = enabled ? 1 : 0;
	}

	private String encryptedBizType;

	public String getAppKey() {
		return this.appKey;
	}

	@Override
	public boolean equals(Object obj) {
		boolean equals;
		if (obj == null)
			return false;
		if (obj == this)
			return true;
		if (getClass() != obj.getClass())
			return false;
		// Compares url, appKey and token only. If any of these is null on this object, the
		// resulting NullPointerException is caught and the configs count as unequal.
		try {
			equals = this.url.equals(((SdkConfig) obj).url) && this.appKey.equals(((SdkConfig) obj).appKey)
					&& this.token.equals(((SdkConfig) obj).token);
		} catch (Throwable e) {
			equals = false;
		}
		return equals;
	}

	private SdkConfig(final Builder builder) {
		this.appKey = builder.appKey;
		this.token = builder.token;
		this.url = builder.url;
		this.channel = builder.channel;
		this.enabled = builder.enabled ? 1 : 0;
		this.bizType = builder.bizType;
		this.sdkPackages = builder.sdkPackages;
		// The encrypted copies are made once, from the plain values the builder passed in.
		this.encryptedToken = StringCodec.encrypt(this.token);
		this.encryptedUrl = StringCodec.encrypt(this.url);
		this.encryptedChannel = StringCodec.encrypt(this.channel);
		// The package list is joined into one string before encryption; getSdkPackages reverses
		// this with splitBySemicolon.
		this.encryptedSdkPackages = StringCodec.encrypt(joinWithSemicolon(this.sdkPackages));
		this.encryptedBizType = StringCodec.encrypt(this.bizType);
	}

	public String getToken() {
		if (TextUtils.isEmpty(this.token) && !TextUtils.isEmpty(this.encryptedToken)) {
			this.token = StringCodec.decrypt(this.encryptedToken);
		}
		return this.token;
	}

	public String getBizType() {
		if (TextUtils.isEmpty(this.bizType) && !TextUtils.isEmpty(this.encryptedBizType)) {
			this.bizType = StringCodec.decrypt(this.encryptedBizType);
		}
		// Applies when neither the plain nor the encrypted biz type holds text.
		if (TextUtils.isEmpty(this.bizType)) {
			this.bizType = "standard";
		}
		return this.bizType;
	}

	public boolean isEnabled() {
		return this.enabled == 1;
	}

	public String[] getSdkPackages() {
		if ((this.sdkPackages == null || this.sdkPackages.length == 0) && !TextUtils.isEmpty(this.encryptedSdkPackages)) {
			this.sdkPackages = splitBySemicolon(StringCodec.decrypt(this.encryptedSdkPackages));
		}
		// Returns a copy, so changes by the caller do not reach the stored array.
		return (String[]) this.sdkPackages.clone();
	}

	public static class Builder {
		private boolean enabled = true;
		private String bizType = "standard";
		private String[] sdkPackages = null;
		
		private String appKey;
		private String token;
		private String channel;
		private String url;

		/**
		 * 传递参数 appKey 和 channel 是必须的，token 可选
		 * 
		 * @param url
		 *            服务地址
		 * @param appKey
		 *            appkey
		 * @param channel
		 *            渠道
		 */
		public Builder(String url, String appKey, String channel) {
			this.appKey = appKey;
			// The token defaults to the appKey until withToken replaces it.
			this.token = appKey;
			this.channel = channel;
			this.url = url;
		}

		/**
		 * @param token
		 *            token
		 */
		public Builder withToken(String token) {
			this.token = token;
			return this;
		}

		/**
		 * 是否开启
		 */
		public Builder withEnabled(boolean enabled) {
			this.enabled = enabled;
			return this;
		}

		/**
		 * @param sdkPackages
		 *            包名列表
		 */
		public Builder withSdkPackages(String[] sdkPackages) {
			// A null argument is ignored and the earlier value is kept. The array is copied, so
			// later changes by the caller do not affect the builder.
			if (sdkPackages != null) {
				this.sdkPackages = (String[]) sdkPackages.clone();
			}
			return this;
		}

		/**
		 * 创建一个SdkConfig实例
		 */
		public SdkConfig build() throws SdkException {
			// build fails unless withSdkPackages received a non-null array beforehand.
			if (this.sdkPackages == null) {
				throw new SdkException("sdk packages is null");
			}
			SdkConfig sdkConfig = new SdkConfig(this);
			return sdkConfig;
		}
	}

}
