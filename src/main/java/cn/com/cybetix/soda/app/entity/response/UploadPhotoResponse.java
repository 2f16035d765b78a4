/*
 * Describes an uploaded photo: content and cover URLs, colors and sizes for big and small
 * renderings, and a local_exif string. The private constructor takes every server field. The two
 * public constructors build a local instance in which cover_url equals content_url and the colors
 * and small sizes stay empty. The second of these also records the big width and height.
 */
package cn.com.cybetix.soda.app.entity.response;

import app.util.StringUtils;

@SuppressWarnings("unused")
public final class UploadPhotoResponse {
    /**
     * local_exif and the big sizes are not final, so they can change after construction; the
     * private constructor never assigns local_exif, which leaves it null.
     */
    public String local_exif;
    public int big_height;
    public int big_width;
    public final String big_color;
    public final String cover_url;
    public final String small_color;
    public final int small_height;
    public final int small_width;
    public final String content_url;

    private UploadPhotoResponse(String big_color,
                                int big_height,
                                int big_width,
                                String content_url,
                                String cover_url,
                                String small_color,
                                int small_height,
                                int small_width) {
        this.big_color = big_color;
        this.big_height = big_height;
        this.big_width = big_width;
        this.content_url = content_url;
        this.cover_url = cover_url;
        this.small_color = small_color;
        this.small_height = small_height;
        this.small_width = small_width;
    }

    /**
     * Treats the response as empty when StringUtils finds content_url empty, whatever the other
     * fields hold.
     */
    public boolean isEmpty() {
        return StringUtils.isEmpty(this.content_url);
    }

    public UploadPhotoResponse(String content_url, String local_exif) {
        this.big_color = null;
        this.big_height = 0;
        this.big_width = 0;
        this.content_url = content_url;
        this.cover_url = content_url;
        this.small_color = null;
        this.small_height = 0;
        this.small_width = 0;
        this.local_exif = local_exif;
    }

    /**
     * w and h become big_width and big_height; for example, (800, 600, url, exif) gives a big size
     * of 800x600 and a small size of 0x0.
     */
    public UploadPhotoResponse(int w, int h, String content_url, String local_exif) {
        this.big_color = null;
        this.big_height = h;
        this.big_width = w;
        this.content_url = content_url;
        this.cover_url = content_url;
        this.small_color = null;
        this.small_height = 0;
        this.small_width = 0;
        this.local_exif = local_exif;
    }
}
