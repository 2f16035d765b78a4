// Stand-in for ExoPlayer 2: a media source; the stand-in player only reads its timeline.
package com.google.android.exoplayer2.source;

import com.google.android.exoplayer2.Timeline;

public interface MediaSource {
    Timeline getTimeline();
}
