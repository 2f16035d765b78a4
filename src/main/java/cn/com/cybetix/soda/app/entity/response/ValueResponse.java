/*
 * Wraps one typed value that Gson reads from the val key.
 */
package cn.com.cybetix.soda.app.entity.response;

import com.google.gson.annotations.SerializedName;

@SuppressWarnings({"unused", "WeakerAccess"})
public final class ValueResponse<T> {
    @SerializedName(value = "val")
    public final T value;

    private ValueResponse(T value) {
        this.value = value;
    }
}
