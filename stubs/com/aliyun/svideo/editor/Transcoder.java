// Stand-in for the Aliyun short-video demo editor module: an image-to-video transcoding job.
// There is no video engine here; a job does nothing until released.
package com.aliyun.svideo.editor;

public class Transcoder {
    private boolean released;

    public void release() {
        released = true;
    }

    public boolean isReleased() {
        return released;
    }
}
