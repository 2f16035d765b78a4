/*
 * Carries three paths for an uploaded profile photo, which Gson reads from the val, val_middle and
 * val_small keys.
 */
package cn.com.cybetix.soda.app.entity.response;

import com.google.gson.annotations.SerializedName;

@SuppressWarnings({"unused", "WeakerAccess"})
public final class UploadProfilePhotoResponse {

    @SerializedName(value = "val")
    public final String path;

    @SerializedName(value = "val_middle")
    public final String middlePath;

    @SerializedName(value = "val_small")
    public final String smallPath;

    // Private, so other classes cannot build one directly; Gson can still create it.
    private UploadProfilePhotoResponse(String path, String middlePath, String smallPath) {
        this.path = path;
        this.middlePath = middlePath;
        this.smallPath = smallPath;
    }
}
