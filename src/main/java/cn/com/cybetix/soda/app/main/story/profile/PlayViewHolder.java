/*
 * Plays one story at a time, either a video through an AlivcQuickPlayer drawn onto a TextureView
 * or a still image, in a single holder per activity that attach moves between cover containers.
 * Companion.getOrCreate builds the holder; its constructor wires the player's surface,
 * first-frame, loading and time-expired callbacks and registers it with a FragmentActivity
 * lifecycle. Callers attach it to a cover root and then call play or showStory, and use
 * prepareStory and releasePrepared to preload neighbouring stories. Lifecycle callbacks pause and
 * resume the player and a progress timer; onDestroy releases the player, drops the map entry and
 * disposes every subscription.
 */
package cn.com.cybetix.soda.app.main.story.profile;

import io.reactivex.Observable;
import io.reactivex.android.schedulers.AndroidSchedulers;
import io.reactivex.disposables.CompositeDisposable;
import io.reactivex.disposables.Disposable;
import io.reactivex.functions.Consumer;

import android.app.Application;
import android.content.Context;
import android.graphics.SurfaceTexture;
import android.view.LayoutInflater;
import android.view.TextureView;
import android.view.View;
import android.view.ViewGroup;
import android.view.ViewParent;
import android.widget.ImageView;

import androidx.fragment.app.FragmentActivity;
import androidx.lifecycle.Lifecycle;
import androidx.lifecycle.LifecycleObserver;
import androidx.lifecycle.OnLifecycleEvent;
import androidx.recyclerview.widget.RecyclerView;

import cn.com.cybetix.soda.app.data.StoryRepository;
import cn.com.cybetix.soda.app.entity.StoryInfo;
import cn.com.cybetix.soda.app.entity.response.ValueResponse;
import cn.com.cybetix.soda.app.evolution.tracking.IntentParams;
import cn.com.cybetix.soda.app.evolution.main.profile.entity.UserInfo;
import cn.com.cybetix.soda.app.evolution.model.UserManager;
import cn.com.cybetix.soda.app.utils.DebugLog;
import cn.com.cybetix.soda.app.utils.NetworkErrorHandler;
import cn.com.cybetix.soda.app.utils.Utils;
import cn.com.cybetix.soda.databinding.CoverBinding;
import cn.com.cybetix.soda.databinding.StoryPlayBinding;

import com.aliyun.apsara.alivclittlevideo.view.video.videolist.AlivcQuickPlayer;
import com.aliyun.apsara.alivclittlevideo.view.video.videolist.IVideoSourceModel;
import com.aliyun.apsara.alivclittlevideo.view.video.videolist.OnStoryTimeExpiredErrorListener;
import com.aliyun.vodplayer.media.IAliyunVodPlayer;
import com.bumptech.glide.Glide;

import java.lang.ref.WeakReference;
import java.util.HashMap;
import java.util.concurrent.TimeUnit;

public final class PlayViewHolder extends RecyclerView.ViewHolder implements LifecycleObserver {
    // One shared holder per activity, keyed by the activity's toString()
    private static final HashMap<String, PlayViewHolder> holders = new HashMap<>();
    private final StoryPlayBinding binding;
    private final CompositeDisposable disposables;
    /**
     * Set to null in onDestroy, which is why every use below null-checks it and silently does
     * nothing after release.
     */
    private AlivcQuickPlayer player;
    private Disposable progressDisposable;
    private PlayViewHolder.ProgressListener progressListener;
    /**
     * Gates video progress reporting in the timer; set by onFirstFrameShown and cleared by play
     * and stopPlay.
     */
    private boolean isFirstFrameShown;
    private StoryInfo storyInfo;
    /**
     * Weak so the holder does not keep a recycled cover alive; its cover image is hidden on first
     * frame and made visible again when attach hands playback to another cover.
     */
    private WeakReference<StoryCoverHolder> coverRef;
    private boolean isStarted;
    /**
     * Set by onPause and cleared by onResume, so play can pause a video that was started while the
     * screen was in the background.
     */
    private boolean isPaused;
    private UserInfo userInfo;
    private OnStoryTimeExpiredErrorListener timeExpiredListener;
    /**
     * Kept in a field so onTimeExpired can call onLoadStart directly, outside the player.
     */
    private IAliyunVodPlayer.OnLoadingListener loadingListener;
    public static final Companion Companion = new Companion();

    public final StoryPlayBinding getBinding() {
        return this.binding;
    }

    public final StoryInfo getStoryInfo() {
        return this.storyInfo;
    }

    public final void setStoryInfo(StoryInfo storyInfo) {
        this.storyInfo = storyInfo;
    }

    /**
     * Runs once, from the constructor, so the holder owns exactly one player for its whole life.
     */
    private final void setupPlayer() {
        // The loading view is detached from the item view because attach adds it to the cover root
        // as a sibling; a view that still had a parent would make that addView throw.
        if (this.itemView instanceof ViewGroup) {
            ((ViewGroup) this.itemView).removeView((View) this.binding.loadingView);
        }

        this.player = new AlivcQuickPlayer(this.getContext());
        this.binding.texture.setSurfaceTextureListener(new TextureView.SurfaceTextureListener() {
            @Override
            public void onSurfaceTextureAvailable(SurfaceTexture surface, int width, int height) {
                // The player needs the surface before anything can render; if the player was
                // already released the surface is ignored.
                AlivcQuickPlayer quickPlayer = PlayViewHolder.this.player;
                if (quickPlayer != null) {
                    quickPlayer.setSurface(surface);
                }

            }

            @Override
            public void onSurfaceTextureSizeChanged(SurfaceTexture surface, int width, int height) {
            }

            @Override
            public boolean onSurfaceTextureDestroyed(SurfaceTexture surface) {
                // Returning true tells the TextureView that nothing more is rendered into this
                // surface.
                surface.release();
                return true;
            }

            @Override
            public void onSurfaceTextureUpdated(SurfaceTexture surface) {
            }
        });
        AlivcQuickPlayer quickPlayer = this.player;
        if (quickPlayer != null) {
            // The first-frame event hides the spinner and the cover image and enables progress
            // reporting.
            quickPlayer.setOnPlayerFirstFrameShowedListener(() -> {
                onFirstFrameShown(this);
            });
        }

        // Load start shows the spinner and load end only makes it INVISIBLE, while the rest of the
        // class uses GONE.
        this.loadingListener = new IAliyunVodPlayer.OnLoadingListener() {
            @Override
            public void onLoadStart() {
                PlayViewHolder.this.getBinding().loadingView.setVisibility(View.VISIBLE);
            }

            @Override
            public void onLoadProgress(int progress) {
            }

            @Override
            public void onLoadEnd() {
                PlayViewHolder.this.getBinding().loadingView.setVisibility(View.INVISIBLE);
            }
        };

        quickPlayer = this.player;
        if (quickPlayer != null) {
            quickPlayer.setLoadingListener(loadingListener);
        }

        quickPlayer = this.player;
        if (quickPlayer != null) {
            // Expired-source events are forwarded to onTimeExpired, which calls the externally set
            // listener.
            quickPlayer.setTimeExpiredListener(event -> {
                onTimeExpired(this, event);
            });

        }

    }


    /**
     * Only videos are handed to the player for preparing, but the cover image is preloaded for
     * both kinds; nothing happens once the player is released.
     */
    public final void prepareStory(StoryInfo storyInfo) {
        if (storyInfo != null && this.player != null) {
            if (storyInfo.isVideo()) {
                AlivcQuickPlayer quickPlayer = this.player;
                if (quickPlayer != null) {
                    quickPlayer.prepare((IVideoSourceModel) storyInfo);
                }
            }

            this.preloadCover(storyInfo);
        }

    }

    /**
     * Counterpart of prepareStory; the cast relies on StoryInfo being an IVideoSourceModel.
     */
    public final void releasePrepared(StoryInfo storyInfo) {
        AlivcQuickPlayer quickPlayer = this.player;
        if (quickPlayer != null) {
            quickPlayer.removePrepareData((IVideoSourceModel) storyInfo);
        }

    }

    private final void preloadCover(StoryInfo storyInfo) {
        if (storyInfo != null) {
            // Preloading with the same centerCrop options as the later load lets Glide serve it
            // from its cache.
            Glide.with(this.itemView).load(storyInfo.getImageURL()).centerCrop().preload();
            DebugLog.debug("预加载图片", storyInfo.getImageURL());
        }

    }

    /**
     * Resets per-story flags and stores userInfo, which markViewed reads here and later in
     * showStory. A null story resets the fields but starts nothing.
     */
    public final void play(StoryInfo storyInfo, UserInfo userInfo) {
        DebugLog.info("开始播放", "stopPlay");
        this.storyInfo = storyInfo;
        this.userInfo = userInfo;
        this.isFirstFrameShown = false;
        this.isStarted = false;
        if (storyInfo != null) {
            if (storyInfo.isVideo()) {
                if (this.player != null) {
                    this.binding.loadingView.setVisibility(View.VISIBLE);
                    AlivcQuickPlayer quickPlayer = this.player;
                    if (quickPlayer != null) {
                        quickPlayer.startPlay((IVideoSourceModel) storyInfo);
                    }

                    // When the activity is in the background, playback is started and immediately
                    // paused so the player holds the new source, and the spinner is hidden because
                    // no frame will load until resume.
                    if (this.isPaused) {
                        quickPlayer = this.player;
                        if (quickPlayer != null) {
                            quickPlayer.pausePlay();
                        }

                        this.binding.loadingView.setVisibility(View.GONE);
                    }
                }
            } else {
                // For an image story any running video is stopped so its sound and frames do not
                // carry over.
                this.binding.loadingView.setVisibility(View.GONE);
                AlivcQuickPlayer quickPlayer = this.player;
                if (quickPlayer != null) {
                    quickPlayer.stopPlay();
                }
            }

            // Runs for both videos and images, even if the player has been released.
            this.markViewed(storyInfo);
        }

    }

    /**
     * Stops any playback first; because stopPlay clears storyInfo, the holder has no current story
     * afterwards. markViewed uses the userInfo left by the last play call.
     */
    public final void showStory(StoryInfo storyInfo) {
        this.stopPlay();
        this.markViewed(storyInfo);
        if (storyInfo != null) {
            // The spinner is shown only for a non-expired image: hasExpired 0 and isVideo false
            // gives !(false || false), which is true; an expired story or any video leaves it
            // hidden.
            if (!(storyInfo.getHasExpired() != 0 || storyInfo.isVideo())) {
                this.binding.loadingView.setVisibility(View.VISIBLE);
            }
        }
    }

    /**
     * Marks the story viewed locally right away only when the stored user is the logged-in one,
     * records the view against that user's id, then reports it to the server. The request is added
     * to disposables, so onDestroy cancels it.
     */
    private final void markViewed(StoryInfo storyInfo) {
        if (storyInfo != null) {
            UserInfo currentUser = this.userInfo;
            Boolean isOwnStory;
            if (currentUser == null) {
                isOwnStory = null;
            } else {
                Application app = Utils.getApp();
                isOwnStory = UserManager.INSTANCE.getUserId((Context) app) == currentUser.getId();
            }

            // A null isOwnStory, meaning no user is known, counts as not own.
            if (Boolean.TRUE.equals(isOwnStory)) {
                storyInfo.setViewed(true);
            }

            currentUser = this.userInfo;
            if (currentUser != null) {
                IntentParams.INSTANCE.record(storyInfo, currentUser.getId());
            }

            Disposable disposable = StoryRepository.markStoryViewed((long) storyInfo.getStoryId())
                    .subscribe((Consumer<ValueResponse<Boolean>>) response -> {
                        onViewedResponse(storyInfo, this, response);
                    }, (Consumer<Throwable>) error -> onViewError(this, error));
            this.disposables.add(disposable);
        }

    }

    /**
     * Order matters: the views leave their old container before the player is stopped.
     */
    private final void resetPlayback() {
        this.detach();
        this.stopPlay();
    }

    /**
     * Clears storyInfo only when a player exists, which stops timer reports for the old story and
     * keeps onResume from showing the spinner.
     */
    public final void stopPlay() {
        DebugLog.info("停止播放", "stopPlay");
        AlivcQuickPlayer quickPlayer = this.player;
        if (quickPlayer != null) {
            this.storyInfo = null;
            quickPlayer.stopPlay();

            this.isFirstFrameShown = false;
            this.binding.loadingView.setVisibility(View.GONE);
        }

    }

    public final Context getContext() {
        return this.itemView.getContext();
    }

    /**
     * Makes the previous cover's image visible again, remembers the new cover and moves the views
     * into its root. For root children [A, B, C], the loading view goes in at index 2, giving [A,
     * B, L, C], and the item view at index 0, giving [I, A, B, L, C], so the video sits beneath
     * everything else.
     */
    public final void attach(StoryCoverHolder cover, ViewGroup root) {
        WeakReference<StoryCoverHolder> previousRef = this.coverRef;
        StoryCoverHolder previousCover = previousRef == null ? null : previousRef.get();
        ImageView coverImage = null;
        if (previousCover != null) {
            CoverBinding coverBinding = previousCover.getBinding();
            if (coverBinding != null) {
                coverImage = coverBinding.cover;
            }
        }

        if (coverImage != null) {
            coverImage.setVisibility(View.VISIBLE);
        }

        this.coverRef = new WeakReference<>(cover);
        this.resetPlayback();
        // addView throws if root has fewer than two children; the error is only printed, and the
        // item view is still added without a spinner.
        try {
            root.addView((View) this.binding.loadingView, 2);
        } catch (Exception e) {
            e.printStackTrace();
        }

        root.addView(this.itemView, 0);

    }

    /**
     * Assumes the loading view shares the item view's parent, as attach arranges; if it does not,
     * removeView on it has no effect.
     */
    private final void detach() {
        ViewParent parent = this.itemView.getParent();
        if (parent instanceof ViewGroup) {
            ((ViewGroup) parent).removeView(this.itemView);
            ((ViewGroup) parent).removeView((View) this.binding.loadingView);
        }

    }

    /**
     * isPaused is set only while a player exists. The timer is disposed so no progress is reported
     * while paused; onResume starts a new one.
     */
    @OnLifecycleEvent(Lifecycle.Event.ON_PAUSE)
    public final void onPause() {
        AlivcQuickPlayer quickPlayer = this.player;
        if (quickPlayer != null) {
            this.isPaused = true;
            quickPlayer.pausePlay();

            this.binding.loadingView.setVisibility(View.GONE);
        }

        Disposable disposable = this.progressDisposable;
        if (disposable != null && !disposable.isDisposed()) {
            disposable.dispose();
        }

    }

    /**
     * Returns at once after onDestroy. Otherwise it resumes a paused player, or shows the cover
     * when the player is not in the Paused state, and then restarts the progress timer if none is
     * running.
     */
    @OnLifecycleEvent(Lifecycle.Event.ON_RESUME)
    public final void onResume() {
        if (this.player == null) {
            return;
        }
        this.isPaused = false;
        StoryInfo info = this.storyInfo;
        if (info != null && info.isVideo()) {
            // hasExpired is an Integer here; a null value leaves the spinner hidden, as any
            // non-zero value does.
            Integer hasExpired = this.storyInfo == null ? null : this.storyInfo.getHasExpired();
            if (hasExpired != null && hasExpired == 0) {
                this.binding.loadingView.setVisibility(View.VISIBLE);
            }
        }

        AlivcQuickPlayer quickPlayer = this.player;
        if (quickPlayer != null) {
            IAliyunVodPlayer currentPlayer = quickPlayer.getmCurrentSelectedPlayer();
            IAliyunVodPlayer.PlayerState playerState = currentPlayer == null ? null : currentPlayer.getPlayerState();

            if (playerState == IAliyunVodPlayer.PlayerState.Paused) {
                this.binding.loadingView.setVisibility(View.GONE);
                quickPlayer = this.player;
                if (quickPlayer != null) {
                    quickPlayer.resumePlay();
                }
            } else {
                // No paused video exists, for example after an image story or a stop, so the cover
                // is shown instead.
                WeakReference<StoryCoverHolder> ref = this.coverRef;
                if (ref != null) {
                    StoryCoverHolder coverHolder = ref.get();
                    if (coverHolder != null) {
                        coverHolder.showCover();
                    }
                }
            }

            // Checks for a running timer so that repeated resumes do not stack several timers.
            if (this.progressDisposable == null || this.progressDisposable.isDisposed()) {
                this.startProgressTimer();
            }
        }

    }

    /**
     * Only hides the loading view; the cover image's visibility is left unchanged.
     */
    public final void hideCover() {
        this.binding.loadingView.setVisibility(View.GONE);
    }

    // Polls the player every 50 ms and reports the playback progress in percent
    private final void startProgressTimer() {
        // Each tick runs on the main thread. Once a video's first frame has been shown it reports
        // percent played; for an image story, where no first frame comes, it reports 100 on every
        // tick; otherwise nothing is reported.
        Disposable disposable = Observable.interval(50L, TimeUnit.MILLISECONDS).observeOn(AndroidSchedulers.mainThread()).subscribe(new Consumer<Long>() {
            // Keeps the last computed value between ticks and is reused when the duration is
            // unknown.
            private int progress;

            @Override
            public void accept(Long tick) {
                if (PlayViewHolder.this.progressListener != null) {
                    if (PlayViewHolder.this.isFirstFrameShown) {
                        AlivcQuickPlayer quickPlayer = PlayViewHolder.this.player;
                        if ((quickPlayer == null ? null : quickPlayer.getmCurrentSelectedPlayer()) != null) {
                            quickPlayer = PlayViewHolder.this.player;
                            IAliyunVodPlayer currentPlayer = quickPlayer == null ? null : quickPlayer.getCurrentPlayingPlayer((IVideoSourceModel) PlayViewHolder.this.getStoryInfo());
                            if (currentPlayer != null) {
                                long currentPosition = currentPlayer.getCurrentPosition();
                                long duration = currentPlayer.getDuration();
                                if (duration > 0L && currentPosition <= duration) {
                                    // Rounds to the nearest percent: position 1234 ms of 5000
                                    // gives 24.68 + 0.5, which truncates to 25. A zero duration or
                                    // a position past the end keeps the previous value.
                                    this.progress = (int) (currentPosition * 1.0F * 100 / duration + 0.5F);
                                }

                                this.progress = Math.max(Math.min(this.progress, 100), 0);
                                // Reports only when the playing media matches the current story's
                                // media id, so a source still finishing from an earlier story
                                // cannot move the new story's progress.
                                if (currentPlayer.getMediaInfo().getVideoId() != null) {
                                    String videoId = currentPlayer.getMediaInfo().getVideoId();
                                    StoryInfo info = PlayViewHolder.this.getStoryInfo();
                                    if (videoId.equals(info == null ? null : info.getMediaId())) {
                                        PlayViewHolder.ProgressListener listener = PlayViewHolder.this.progressListener;
                                        if (listener != null) {
                                            listener.onProgress(this.progress);
                                        }
                                    }
                                }
                            }
                        }
                    } else if (PlayViewHolder.this.getStoryInfo() != null) {
                        StoryInfo info = PlayViewHolder.this.getStoryInfo();
                        if (info != null && !info.isVideo()) {
                            PlayViewHolder.ProgressListener listener = PlayViewHolder.this.progressListener;
                            if (listener != null) {
                                listener.onProgress(100);
                            }
                        }
                    }
                }

            }
        }, (Consumer<Throwable>) error -> onPlayError(this, error));
        // Kept apart from the composite so onPause can dispose just the timer and onResume can
        // tell whether one is running.
        this.progressDisposable = disposable;
        if (disposable != null) {
            this.disposables.add(disposable);
        }
    }


    /**
     * After this the player is null and the composite is disposed; RxJava disposes anything later
     * added to a disposed CompositeDisposable at once, so a late markViewed request is cancelled
     * immediately.
     */
    @OnLifecycleEvent(Lifecycle.Event.ON_DESTROY)
    public final void onDestroy() {
        if (this.getContext() instanceof FragmentActivity) {
            ((FragmentActivity) this.getContext()).getLifecycle().removeObserver(this);
        }


        HashMap<String, PlayViewHolder> holderMap = holders;
        String key = this.getContext().toString();
        // The key is rebuilt from the item view's context, which matches the map key only because
        // getOrCreate inflated with the activity.
        if (holderMap.containsKey(key)) {
            holders.remove(this.getContext().toString());
        }

        AlivcQuickPlayer quickPlayer = this.player;
        if (quickPlayer != null) {
            quickPlayer.releaseAll();

            this.player = null;
        }

        this.disposables.dispose();
        this.progressListener = null;
    }

    /**
     * Without this listener an expired source only shows the spinner.
     */
    public final void setTimeExpiredListener(OnStoryTimeExpiredErrorListener listener) {
        this.timeExpiredListener = listener;
    }

    /**
     * Cleared in onDestroy; while null the timer ticks but reports nothing.
     */
    public final void setProgressListener(PlayViewHolder.ProgressListener listener) {
        this.progressListener = listener;
    }

    /**
     * Called by the player when a video frame is first drawn; hiding the cover image lets the
     * TextureView behind it show through.
     */
    private static final void onFirstFrameShown(PlayViewHolder holder) {
        holder.isFirstFrameShown = true;
        holder.getBinding().loadingView.setVisibility(View.GONE);
        WeakReference<StoryCoverHolder> ref = holder.coverRef;
        StoryCoverHolder coverHolder = ref == null ? null : ref.get();
        ImageView coverImage = null;
        if (coverHolder != null) {
            CoverBinding coverBinding = coverHolder.getBinding();
            if (coverBinding != null) {
                coverImage = coverBinding.cover;
            }
        }

        if (coverImage != null) {
            coverImage.setVisibility(View.GONE);
        }
    }


    /**
     * The spinner is always shown. Only when an outside listener is set is the loading start also
     * signalled and the event passed on for the caller to handle.
     */
    private static final void onTimeExpired(PlayViewHolder holder, String event) {
        holder.getBinding().loadingView.setVisibility(View.VISIBLE);
        if (holder.timeExpiredListener != null) {
            IAliyunVodPlayer.OnLoadingListener listener = holder.loadingListener;
            if (listener != null) {
                listener.onLoadStart();
            }

            OnStoryTimeExpiredErrorListener expiredListener = holder.timeExpiredListener;
            if (expiredListener != null) {
                expiredListener.onTimeExpiredError(event);
            }
        }

    }

    /**
     * Marks the story viewed whatever the response contains. If the holder has since moved to a
     * different object with the same story id, that object is marked as well, so both copies
     * agree.
     */
    private static final void onViewedResponse(StoryInfo info, PlayViewHolder holder, ValueResponse response) {
        info.setViewed(true);
        StoryInfo storyInfo = holder.storyInfo;
        if (storyInfo != info && storyInfo != null) {
            Integer currentId = storyInfo.getStoryId();
            int storyId = info.getStoryId();
            if (currentId != null && currentId == storyId) {
                StoryInfo current = holder.storyInfo;
                if (current != null) {
                    current.setViewed(true);
                }
            }
        }
    }

    /**
     * Failures of the viewed request go to the shared network error handler with the activity
     * context.
     */
    private static final void onViewError(PlayViewHolder holder, Throwable error)
    {
        NetworkErrorHandler.handleError(holder.getContext(), error);
    }

    /**
     * Errors from the progress timer take the same route as network errors.
     */
    private static final void onPlayError(PlayViewHolder holder, Throwable error)
    {
        NetworkErrorHandler.handleError(holder.getContext(), error);
    }

    /**
     * The player is wired before the holder registers as a lifecycle observer; with a context that
     * is not a FragmentActivity, the pause, resume and destroy callbacks never run on their own.
     */
    public PlayViewHolder(StoryPlayBinding binding) {
        super((View) binding.getRoot());
        this.binding = binding;
        this.disposables = new CompositeDisposable();
        this.setupPlayer();
        if (this.getContext() instanceof FragmentActivity) {
            ((FragmentActivity) this.getContext()).getLifecycle().addObserver(this);
        }

    }


    public static final class Companion {
        /**
         * Looks up without creating anything and returns null when the activity has no holder.
         */
        public final PlayViewHolder findHolder(Context activity) {
            String key = activity.toString();
            return holders.containsKey(key) && holders.get(key) != null ? holders.get(key) : null;
        }

        /**
         * Reuses the activity's holder when there is one. Otherwise it inflates with the
         * activity's inflater, so getContext inside the holder returns this activity and its
         * toString matches the key removed in onDestroy.
         */
        public final PlayViewHolder getOrCreate(Context activity) {
            String key = activity.toString();
            PlayViewHolder holder;
            if (holders.containsKey(key) && holders.get(key) != null) {
                holder = holders.get(key);
            } else {
                StoryPlayBinding playBinding = StoryPlayBinding.inflate(LayoutInflater.from(activity));
                holder = new PlayViewHolder(playBinding);
                holders.put(key, holder);
            }

            return holder;
        }

        private Companion() {
        }
    }

    /**
     * Receives a value clamped to 0 to 100, delivered on the main thread by the progress timer.
     */
    public interface ProgressListener {
        void onProgress(int progress);
    }
}
