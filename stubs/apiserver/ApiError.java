package apiserver;

/** Part of the API server stand-in: an error answer, sent as the envelope's status code, debug error and toast. */
public final class ApiError extends Exception {
    public final int code;
    public final String toast;

    public ApiError(int code, String error, String toast) {
        super(error);
        this.code = code;
        this.toast = toast;
    }
}
