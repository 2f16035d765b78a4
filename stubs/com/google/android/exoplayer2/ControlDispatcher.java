// Stand-in for ExoPlayer 2: dispatcher of player controls, handed to custom command receivers.
package com.google.android.exoplayer2;

public interface ControlDispatcher {
}
