/*
 * A runtime exception that keeps a code and two texts; its message is toast, or error when
 * StringUtils.isEmpty reports toast as empty.
 */
package cn.com.cybetix.soda.framework.network;

import app.util.StringUtils;

public class SessionExpiredException extends RuntimeException {
    final int code;
    final String error;
    final String toast;

    public SessionExpiredException(int code, String error, String toast) {
        super(StringUtils.isEmpty(toast) ? error : toast);
        this.code = code;
        this.error = error;
        this.toast = toast;
    }
}
