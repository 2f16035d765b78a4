// Stand-in for the Aliyun short-video SDK's compose factory: hands out a new VOD uploader
// (the stand-in AliyunVodCompose, which uploads nothing).
package com.aliyun.qupai.editor.impl;

public final class ComposeFactory {
    public static final ComposeFactory INSTANCE = new ComposeFactory();

    private ComposeFactory() {
    }

    public AliyunVodCompose getAliyunVodCompose() {
        return new AliyunVodCompose();
    }
}
