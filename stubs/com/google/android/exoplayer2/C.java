// Stand-in for ExoPlayer 2 (2.9-2.11 API; not served by the registry): constants.
package com.google.android.exoplayer2;

public final class C {
    public static final long TIME_UNSET = Long.MIN_VALUE + 1;
    public static final int CONTENT_TYPE_MUSIC = 2;
    public static final int USAGE_MEDIA = 1;

    private C() {
    }
}
