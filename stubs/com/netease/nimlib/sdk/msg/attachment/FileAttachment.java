// Stand-in for the NetEase NIM SDK: an attachment backed by a file. In this process the file is
// "uploaded" by giving it a file:// url (see LocalIMServer).
package com.netease.nimlib.sdk.msg.attachment;

import android.net.Uri;

import org.json.JSONException;
import org.json.JSONObject;

import java.io.File;
import java.io.Serializable;

public class FileAttachment implements MsgAttachment, Serializable {
    private final String path;
    private final long size;
    private String url;

    public FileAttachment(File file) {
        this.path = file.getPath();
        this.size = file.length();
    }

    public String getPath() {
        return path;
    }

    /** Where the downloaded file lives; messages are local, so it is the file itself. */
    public String getPathForSave() {
        return path;
    }

    public long getSize() {
        return size;
    }

    public String getUrl() {
        return url;
    }

    /** Marks the file as uploaded. */
    public void upload() {
        url = Uri.fromFile(new File(path)).toString();
    }

    protected JSONObject json() throws JSONException {
        return new JSONObject().put("path", path).put("url", url).put("size", size);
    }

    @Override
    public String toJson(boolean send) {
        try {
            return json().toString();
        } catch (JSONException e) {
            throw new IllegalStateException(e);
        }
    }
}
