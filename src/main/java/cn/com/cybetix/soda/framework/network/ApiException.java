/*
 * Signals a failed API status and keeps its code, error and toast; the message is the toast, or
 * the error when the toast is empty.
 */
package cn.com.cybetix.soda.framework.network;

import app.util.StringUtils;

public final class ApiException extends RuntimeException {
    public final int code;
    public final String error;
    public final String toast;

    public ApiException(int code, String error, String toast) {
        super(StringUtils.isEmpty(toast) ? error : toast);
        this.code = code;
        this.error = error;
        this.toast = toast;
    }
}
