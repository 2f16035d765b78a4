// Stand-in for the Aliyun little-video demo module's AlivcQuickPlayer: keeps one AliyunVodPlayer
// per prepared item and plays the selected one (the players show nothing). startPlay reports
// loading start, then on the main looper loading end, the automatic start and the first frame.
// An item whose play authorisation is missing is not played; the time-expired listener is told
// its video id instead. A local item whose file is missing ends in the player's error state.
package com.aliyun.apsara.alivclittlevideo.view.video.videolist;

import android.content.Context;
import android.graphics.SurfaceTexture;
import android.media.AudioManager;
import android.os.Handler;
import android.os.Looper;

import com.aliyun.vodplayer.media.AliyunLocalSource;
import com.aliyun.vodplayer.media.AliyunPlayAuth;
import com.aliyun.vodplayer.media.AliyunVodPlayer;
import com.aliyun.vodplayer.media.IAliyunVodPlayer;

import java.io.File;
import java.util.LinkedHashMap;
import java.util.Map;

public class AlivcQuickPlayer {
    public interface OnPlayerFirstFrameShowedListener {
        void onFirstFrameShowed();
    }

    protected final Context mContext;
    private final Handler handler = new Handler(Looper.getMainLooper());
    private final Map<IVideoSourceModel, AliyunVodPlayer> players = new LinkedHashMap<>();
    private AliyunVodPlayer current;
    private IVideoSourceModel currentSource;
    private SurfaceTexture surface;
    private IAliyunVodPlayer.OnLoadingListener loadingListener;
    private OnPlayerFirstFrameShowedListener firstFrameListener;
    private OnVideoTimeExpiredErrorListener timeExpiredListener;

    public AlivcQuickPlayer(Context context) {
        mContext = context;
    }

    /** Gets a player ready for the item ahead of startPlay. */
    public void prepare(IVideoSourceModel model) {
        if (model != null) {
            playerFor(model);
        }
    }

    public void removePrepareData(IVideoSourceModel model) {
        AliyunVodPlayer player = players.get(model);
        if (player != null && player != current) {
            players.remove(model);
            player.release();
        }
    }

    public void startPlay(IVideoSourceModel model) {
        if (model == null) {
            return;
        }
        if (current != null && currentSource != model) {
            current.stop();
        }
        handler.removeCallbacksAndMessages(null);
        currentSource = model;
        if (model.getSourceType() == VideoSourceType.TYPE_AUTH) {
            AliyunPlayAuth auth = model.getPlayAuthSource();
            if (auth == null || auth.getPlayAuth() == null || auth.getPlayAuth().isEmpty()) {
                current = null;
                String vid = auth == null ? null : auth.getVideoId();
                handler.post(() -> {
                    if (timeExpiredListener != null) {
                        timeExpiredListener.onTimeExpiredError(vid);
                    }
                });
                return;
            }
        }
        AliyunVodPlayer player = playerFor(model);
        current = player;
        resetScalingMode(player);
        if (loadingListener != null) {
            loadingListener.onLoadStart();
        }
        handler.post(() -> {
            if (current != player) {
                return;
            }
            if (loadingListener != null) {
                loadingListener.onLoadProgress(100);
                loadingListener.onLoadEnd();
            }
            if (player.getPlayerState() == IAliyunVodPlayer.PlayerState.Error) {
                return;
            }
            player.start();
            if (player.getPlayerState() == IAliyunVodPlayer.PlayerState.Started && firstFrameListener != null) {
                handler.post(() -> {
                    if (current == player && firstFrameListener != null) {
                        firstFrameListener.onFirstFrameShowed();
                    }
                });
            }
        });
    }

    public void pausePlay() {
        if (current != null) {
            current.pause();
        }
    }

    public void resumePlay() {
        if (current != null) {
            current.resume();
        }
    }

    public void stopPlay() {
        handler.removeCallbacksAndMessages(null);
        if (current != null) {
            current.stop();
        }
    }

    public void releaseAll() {
        handler.removeCallbacksAndMessages(null);
        for (AliyunVodPlayer player : players.values()) {
            player.release();
        }
        players.clear();
        current = null;
        currentSource = null;
    }

    public IAliyunVodPlayer getmCurrentSelectedPlayer() {
        return current;
    }

    /** The selected player when it is playing the given item, else null. */
    public IAliyunVodPlayer getCurrentPlayingPlayer(IVideoSourceModel model) {
        return model != null && model == currentSource ? current : null;
    }

    public IVideoSourceModel getCurrentSource() {
        return currentSource;
    }

    public void setLoadingListener(IAliyunVodPlayer.OnLoadingListener loadingListener) {
        this.loadingListener = loadingListener;
    }

    public void setOnPlayerFirstFrameShowedListener(OnPlayerFirstFrameShowedListener listener) {
        this.firstFrameListener = listener;
    }

    public void setTimeExpiredListener(OnVideoTimeExpiredErrorListener listener) {
        this.timeExpiredListener = listener;
    }

    /** The video fits inside the view unless a subclass says otherwise. */
    public void resetScalingMode(IAliyunVodPlayer player) {
        if (player != null) {
            player.setVideoScalingMode(IAliyunVodPlayer.VideoScalingMode.VIDEO_SCALING_MODE_SCALE_TO_FIT);
        }
    }

    /**
     * Only keeps the surface. No player is ever handed it, whereas the SDK's quick player draws
     * the selected video onto the surface it is given.
     */
    public void setSurface(SurfaceTexture surface) {
        this.surface = surface;
    }

    public void releaseSurface() {
        surface = null;
    }

    /** Asks other players (background music) to stop by taking the audio focus for the video. */
    @SuppressWarnings("deprecation")
    public void stopMusicPlay() {
        AudioManager audioManager = (AudioManager) mContext.getSystemService(Context.AUDIO_SERVICE);
        if (audioManager != null) {
            audioManager.requestAudioFocus(null, AudioManager.STREAM_MUSIC, AudioManager.AUDIOFOCUS_GAIN_TRANSIENT);
        }
    }

    private AliyunVodPlayer playerFor(IVideoSourceModel model) {
        AliyunVodPlayer player = players.get(model);
        if (player != null && player.getPlayerState() != IAliyunVodPlayer.PlayerState.Released) {
            if (player.getPlayerState() == IAliyunVodPlayer.PlayerState.Stopped) {
                prepareSource(player, model);
            }
            return player;
        }
        player = new AliyunVodPlayer();
        prepareSource(player, model);
        players.put(model, player);
        return player;
    }

    private static void prepareSource(AliyunVodPlayer player, IVideoSourceModel model) {
        if (model.getSourceType() == VideoSourceType.TYPE_URL) {
            AliyunLocalSource local = model.getLocalSource();
            if (local == null || local.getSource() == null
                    || (!local.getSource().contains("://") && !new File(local.getSource()).exists())) {
                player.error(4003, "no such video: " + (local == null ? null : local.getSource()));
                return;
            }
            player.prepareAsync(local);
        } else {
            AliyunPlayAuth auth = model.getPlayAuthSource();
            if (auth != null) {
                player.prepareAsync(auth);
            }
        }
    }
}
