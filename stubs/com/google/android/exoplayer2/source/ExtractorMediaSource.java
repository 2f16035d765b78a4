// Stand-in for ExoPlayer 2: a single-item source for a media URI. Its timeline has one window
// carrying the tag; the length stays unknown because nothing is extracted.
package com.google.android.exoplayer2.source;

import android.net.Uri;

import com.google.android.exoplayer2.C;
import com.google.android.exoplayer2.Timeline;
import com.google.android.exoplayer2.upstream.DataSource;

public final class ExtractorMediaSource implements MediaSource {
    private final Uri uri;
    private final Object tag;

    private ExtractorMediaSource(Uri uri, Object tag) {
        this.uri = uri;
        this.tag = tag;
    }

    public Uri getUri() {
        return uri;
    }

    @Override
    public Timeline getTimeline() {
        return new Timeline() {
            @Override
            public int getWindowCount() {
                return 1;
            }

            @Override
            public Window getWindow(int windowIndex, Window window, boolean setTag) {
                if (windowIndex != 0) {
                    throw new IndexOutOfBoundsException("window " + windowIndex);
                }
                return window.set(setTag ? tag : null, C.TIME_UNSET);
            }
        };
    }

    public static final class Factory {
        private Object tag;

        /** The stand-in reads no bytes, so the data source factory is not used. */
        public Factory(DataSource.Factory dataSourceFactory) {
        }

        public Factory setTag(Object tag) {
            this.tag = tag;
            return this;
        }

        public ExtractorMediaSource createMediaSource(Uri uri) {
            return new ExtractorMediaSource(uri, tag);
        }
    }
}
