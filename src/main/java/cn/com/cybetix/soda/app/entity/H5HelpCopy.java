/*
 * Wraps a single content string under the JSON key content; no other class can call its
 * constructor.
 */
package cn.com.cybetix.soda.app.entity;

import com.google.gson.annotations.SerializedName;

public final class H5HelpCopy {
    @SuppressWarnings("unused")
    @SerializedName("content")
    public final String content;

    private H5HelpCopy(String content) {
        this.content = content;
    }
}
