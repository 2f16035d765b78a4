/*
 * Unchecked error carrying a numeric code and two messages; its message is the server text when
 * that is non-empty, otherwise the fallback text.
 */
package cn.com.cybetix.soda.framework.network;

import app.util.StringUtils;

public class TokenExpiredException extends RuntimeException {
    final int errorCode;
    final String fallbackMessage;
    final String serverMessage;

    public TokenExpiredException(int errorCode, String fallbackMessage, String serverMessage) {
        super(StringUtils.isEmpty(serverMessage) ? fallbackMessage : serverMessage);
        this.errorCode = errorCode;
        this.fallbackMessage = fallbackMessage;
        this.serverMessage = serverMessage;
    }
}
