// Stand-in for ExoPlayer 2: a source of media bytes (nothing is read by the stand-in player).
package com.google.android.exoplayer2.upstream;

public interface DataSource {
    interface Factory {
        DataSource createDataSource();
    }
}
