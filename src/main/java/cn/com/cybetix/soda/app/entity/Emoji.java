/*
 * Holds an icon URL read from icon_url. Expose(serialize = false) leaves it out of output when
 * Gson honours Expose.
 */
package cn.com.cybetix.soda.app.entity;

import com.google.gson.annotations.Expose;
import com.google.gson.annotations.SerializedName;

public final class Emoji {
    @Expose(serialize = false)
    @SerializedName(value = "icon_url")
    public final String url;

    private Emoji(String iconUrl) {
        this.url = iconUrl;
    }
}
