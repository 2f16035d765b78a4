// Stand-in for ExoPlayer 2: the windows (media items) a player holds.
package com.google.android.exoplayer2;

public abstract class Timeline {
    public static final Timeline EMPTY = new Timeline() {
        @Override
        public int getWindowCount() {
            return 0;
        }

        @Override
        public Window getWindow(int windowIndex, Window window, boolean setTag) {
            throw new IndexOutOfBoundsException("empty timeline");
        }
    };

    public abstract int getWindowCount();

    /** Fills window with the item at windowIndex; the tag is filled only when setTag is true. */
    public abstract Window getWindow(int windowIndex, Window window, boolean setTag);

    public final boolean isEmpty() {
        return getWindowCount() == 0;
    }

    public static final class Window {
        public Object tag;
        /** Length in milliseconds, C.TIME_UNSET while unknown. */
        public long durationMs = C.TIME_UNSET;

        public Window set(Object tag, long durationMs) {
            this.tag = tag;
            this.durationMs = durationMs;
            return this;
        }
    }
}
