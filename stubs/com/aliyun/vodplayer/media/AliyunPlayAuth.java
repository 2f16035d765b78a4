// Stand-in for the Aliyun VOD player SDK: a video id with its play authorisation.
package com.aliyun.vodplayer.media;

public class AliyunPlayAuth {
    private final String vid;
    private final String playAuth;
    private final String quality;
    private final String format;

    private AliyunPlayAuth(String vid, String playAuth, String quality, String format) {
        this.vid = vid;
        this.playAuth = playAuth;
        this.quality = quality;
        this.format = format;
    }

    public String getVideoId() {
        return vid;
    }

    public String getPlayAuth() {
        return playAuth;
    }

    public String getQuality() {
        return quality;
    }

    public String getFormat() {
        return format;
    }

    public static class AliyunPlayAuthBuilder {
        private String vid;
        private String playAuth;
        private String quality;
        private String format;

        public void setVid(String vid) {
            this.vid = vid;
        }

        public void setPlayAuth(String playAuth) {
            this.playAuth = playAuth;
        }

        public void setQuality(String quality) {
            this.quality = quality;
        }

        public void setFormat(String format) {
            this.format = format;
        }

        public AliyunPlayAuth build() {
            return new AliyunPlayAuth(vid, playAuth, quality, format);
        }
    }
}
