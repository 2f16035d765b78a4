/*
 * Pairs an invitation code string with an int version; both fields are final and set by the
 * private constructor.
 */
package cn.com.cybetix.soda.app.entity;

public final class H5InvitationCode {
    @SuppressWarnings("unused")
    public final int version;
    @SuppressWarnings("unused")
    public final String code;

    private H5InvitationCode(int version, String code) {
        this.version = version;
        this.code = code;
    }
}
