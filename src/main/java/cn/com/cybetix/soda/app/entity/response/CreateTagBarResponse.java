/*
 * Immutable pair of location and url strings; the constructor is private.
 */
package cn.com.cybetix.soda.app.entity.response;

public final class CreateTagBarResponse {

    public final String location;
    public final String url;

    private CreateTagBarResponse(String location, String url) {
        this.location = location;
        this.url = url;
    }
}
