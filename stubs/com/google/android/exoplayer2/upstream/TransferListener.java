// Stand-in for ExoPlayer 2: listener of data transfers.
package com.google.android.exoplayer2.upstream;

public interface TransferListener {
}
