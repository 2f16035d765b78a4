// Stand-in for the Aliyun (AliVc) media player SDK: its global set-up (the player stand-in is
// com.aliyun.vodplayer.media.AliyunVodPlayer and needs none).
package com.alivc.player;

import android.content.Context;

public final class AliVcMediaPlayer {
    private AliVcMediaPlayer() {
    }

    public static void init(Context context) {
    }
}
