// Stand-in for ExoPlayer 2's media-session extension: connects a MediaSessionCompat to a Player.
// Session commands (play, pause, stop, prepare/play from media id, search or uri, custom commands)
// go to the player, the playback preparer and the command receivers; the player's state is
// published as the session's playback state and its timeline through the queue navigator.
package com.google.android.exoplayer2.ext.mediasession;

import android.net.Uri;
import android.os.Bundle;
import android.os.ResultReceiver;
import android.support.v4.media.session.MediaSessionCompat;
import android.support.v4.media.session.PlaybackStateCompat;

import com.google.android.exoplayer2.ControlDispatcher;
import com.google.android.exoplayer2.Player;
import com.google.android.exoplayer2.Timeline;

import java.util.ArrayList;
import java.util.List;

public final class MediaSessionConnector {
    public interface CommandReceiver {
        boolean onCommand(Player player, ControlDispatcher controlDispatcher, String command, Bundle extras,
                ResultReceiver cb);
    }

    public interface PlaybackPreparer extends CommandReceiver {
        long getSupportedPrepareActions();

        void onPrepare();

        void onPrepareFromMediaId(String mediaId, Bundle extras);

        void onPrepareFromSearch(String query, Bundle extras);

        void onPrepareFromUri(Uri uri, Bundle extras);
    }

    public interface QueueNavigator {
        /** Called when the player's timeline changes. */
        void onTimelineChanged(Player player);
    }

    /**
     * These actions are fixed. The library's connector also adds seeking when the player can seek,
     * and it adds the queue navigator's actions.
     */
    private static final long PLAYER_ACTIONS = PlaybackStateCompat.ACTION_PLAY | PlaybackStateCompat.ACTION_PAUSE
            | PlaybackStateCompat.ACTION_PLAY_PAUSE | PlaybackStateCompat.ACTION_STOP;

    public final MediaSessionCompat mediaSession;
    private final ControlDispatcher controlDispatcher = new ControlDispatcher() {
    };
    private final List<CommandReceiver> commandReceivers = new ArrayList<>();
    private final Player.EventListener playerListener = new Player.EventListener() {
        @Override
        public void onTimelineChanged(Timeline timeline, Object manifest, int reason) {
            if (queueNavigator != null && player != null) {
                queueNavigator.onTimelineChanged(player);
            }
            publishState();
        }

        @Override
        public void onPlayerStateChanged(boolean playWhenReady, int playbackState) {
            publishState();
        }
    };
    private Player player;
    private PlaybackPreparer playbackPreparer;
    private QueueNavigator queueNavigator;

    public MediaSessionConnector(MediaSessionCompat mediaSession) {
        this.mediaSession = mediaSession;
        mediaSession.setCallback(new SessionCallback());
    }

    public void setPlayer(Player player) {
        if (this.player != null) {
            this.player.removeListener(playerListener);
        }
        this.player = player;
        if (player != null) {
            player.addListener(playerListener);
        }
        publishState();
    }

    public void setPlaybackPreparer(PlaybackPreparer playbackPreparer) {
        this.playbackPreparer = playbackPreparer;
        publishState();
    }

    public void setQueueNavigator(QueueNavigator queueNavigator) {
        this.queueNavigator = queueNavigator;
    }

    public void registerCustomCommandReceiver(CommandReceiver receiver) {
        if (receiver != null && !commandReceivers.contains(receiver)) {
            commandReceivers.add(receiver);
        }
    }

    /**
     * The library's connector reports a player error as STATE_ERROR; this stub never does.
     */
    private void publishState() {
        int state = PlaybackStateCompat.STATE_NONE;
        long position = 0;
        if (player != null) {
            position = player.getCurrentPosition();
            switch (player.getPlaybackState()) {
                case Player.STATE_BUFFERING:
                    state = PlaybackStateCompat.STATE_BUFFERING;
                    break;
                case Player.STATE_READY:
                    state = player.getPlayWhenReady() ? PlaybackStateCompat.STATE_PLAYING
                            : PlaybackStateCompat.STATE_PAUSED;
                    break;
                case Player.STATE_ENDED:
                    state = PlaybackStateCompat.STATE_STOPPED;
                    break;
                default:
                    state = PlaybackStateCompat.STATE_NONE;
            }
        }
        long actions = PLAYER_ACTIONS | (playbackPreparer == null ? 0 : playbackPreparer.getSupportedPrepareActions());
        mediaSession.setPlaybackState(new PlaybackStateCompat.Builder()
                .setState(state, position, state == PlaybackStateCompat.STATE_PLAYING ? 1f : 0f)
                .setActions(actions)
                .build());
    }

    private final class SessionCallback extends MediaSessionCompat.Callback {
        @Override
        public void onPlay() {
            if (player == null) {
                return;
            }
            // A player in STATE_ENDED is not sent back to the start here, as ExoPlayer's connector
            // does before playing.
            if (player.getPlaybackState() == Player.STATE_IDLE && playbackPreparer != null) {
                playbackPreparer.onPrepare();
            }
            player.setPlayWhenReady(true);
        }

        @Override
        public void onPause() {
            if (player != null) {
                player.setPlayWhenReady(false);
            }
        }

        @Override
        public void onStop() {
            if (player != null) {
                player.stop(false);
            }
        }

        @Override
        public void onPrepare() {
            if (playbackPreparer != null) {
                playbackPreparer.onPrepare();
            }
        }

        @Override
        public void onPrepareFromMediaId(String mediaId, Bundle extras) {
            if (playbackPreparer != null) {
                playbackPreparer.onPrepareFromMediaId(mediaId, extras);
            }
        }

        @Override
        public void onPlayFromMediaId(String mediaId, Bundle extras) {
            onPrepareFromMediaId(mediaId, extras);
            if (player != null && playbackPreparer != null) {
                player.setPlayWhenReady(true);
            }
        }

        @Override
        public void onPrepareFromSearch(String query, Bundle extras) {
            if (playbackPreparer != null) {
                playbackPreparer.onPrepareFromSearch(query, extras);
            }
        }

        @Override
        public void onPlayFromSearch(String query, Bundle extras) {
            onPrepareFromSearch(query, extras);
            if (player != null && playbackPreparer != null) {
                player.setPlayWhenReady(true);
            }
        }

        @Override
        public void onPrepareFromUri(Uri uri, Bundle extras) {
            if (playbackPreparer != null) {
                playbackPreparer.onPrepareFromUri(uri, extras);
            }
        }

        @Override
        public void onPlayFromUri(Uri uri, Bundle extras) {
            onPrepareFromUri(uri, extras);
            if (player != null && playbackPreparer != null) {
                player.setPlayWhenReady(true);
            }
        }

        @Override
        public void onCommand(String command, Bundle extras, ResultReceiver cb) {
            if (player == null) {
                return;
            }
            if (playbackPreparer != null
                    && playbackPreparer.onCommand(player, controlDispatcher, command, extras, cb)) {
                return;
            }
            for (CommandReceiver receiver : commandReceivers) {
                if (receiver.onCommand(player, controlDispatcher, command, extras, cb)) {
                    return;
                }
            }
        }
    }
}
