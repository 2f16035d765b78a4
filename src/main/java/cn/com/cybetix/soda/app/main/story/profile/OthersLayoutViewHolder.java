/*
 * Drives the comment bar under another user's story: tapping the input opens a text dialog, and
 * tapping the emotion button opens an emotion picker. Both paths post through submitComment to
 * StoryRepository, using the story set by the most recent bind. Each dialog is created on first
 * use and kept. Opening one dismisses the other, so at most one is visible at a time. The holder
 * observes its host activity's lifecycle, ties post subscriptions to that activity, and on destroy
 * clears and drops both dialogs.
 */
package cn.com.cybetix.soda.app.main.story.profile;

import android.content.Context;
import android.view.View;
import io.reactivex.disposables.Disposable;

import androidx.fragment.app.FragmentActivity;
import androidx.lifecycle.Lifecycle;
import androidx.lifecycle.LifecycleObserver;
import androidx.lifecycle.OnLifecycleEvent;
import androidx.recyclerview.widget.RecyclerView;

import cn.com.cybetix.soda.R;
import cn.com.cybetix.soda.databinding.OthersLayoutBinding;
import cn.com.cybetix.soda.app.data.StoryRepository;
import cn.com.cybetix.soda.app.entity.StoryEmotion;
import cn.com.cybetix.soda.app.entity.StoryInfo;
import cn.com.cybetix.soda.app.evolution.utils.AndroidDisposable;
import cn.com.cybetix.soda.app.main.story.comment.emotion.EmotionDialog;
import cn.com.cybetix.soda.app.utils.NetworkErrorHandler;
import cn.com.cybetix.soda.app.utils.LoadingDialogUtils;
import com.blankj.utilcode.util.ToastUtils;
import cn.com.cybetix.soda.app.widget.story.CommentInputDialog;
import app.util.StringUtils;

import com.sensorsdata.analytics.android.sdk.SensorsDataAutoTrackHelper;

public final class OthersLayoutViewHolder extends RecyclerView.ViewHolder implements LifecycleObserver {
    public OthersLayoutViewHolder(OthersLayoutBinding binding) {
        super(binding.getRoot());
        this.binding = binding;
        Context context = getContext();
        // When the context is not a FragmentActivity, there is no lifecycle observation and
        // disposable stays null, so post subscriptions are not tracked.
        FragmentActivity activity = context instanceof FragmentActivity ? (FragmentActivity) context : null;
        if (activity != null) {
            activity.getLifecycle().addObserver(this);
            disposable = new AndroidDisposable(activity);
        }
        this.binding.inputView.setOnClickListener(v -> {
            showInfoDialog();
            SensorsDataAutoTrackHelper.trackViewOnClick(v);
        });
        this.binding.emotionView.setOnClickListener(v -> {
            showEmotionDialog();
            SensorsDataAutoTrackHelper.trackViewOnClick(v);
        });
    }

    public final OthersLayoutBinding getBinding() {
        return binding;
    }

    private final OthersLayoutBinding binding;

    /**
     * Set by bind; while it is null, submitComment does nothing.
     */
    private StoryInfo storyInfo;
    private CommentInputDialog infoDialog;
    private EmotionDialog emotionDialog;
    private AndroidDisposable disposable;

    /**
     * The dialog is built and wired only on the first call, and later calls just show it again.
     */
    private void showInfoDialog() {
        if (infoDialog == null) {
            infoDialog = new CommentInputDialog(getContext());

            if (infoDialog != null) {
                // On every dismiss, the dialog's current text is copied into the bar so a draft
                // stays visible, and the bar, hidden while typing, reappears.
                infoDialog.setOnDismissListener(dialog -> {
                    binding.commentText.setText(infoDialog == null ? null : infoDialog.getText());
                    binding.commentBar.setVisibility(View.VISIBLE);
                });
            }

            if (infoDialog != null) {
                infoDialog.setInputListener(new CommentInputDialog.SimpleCommentInputListener() {
                    @Override
                    public void onSubmit(String text) {
                        // Empty text only shows a tip and keeps the dialog open. With no story
                        // bound, nothing happens and the dialog also stays open.
                        if (StringUtils.isEmpty(text)) {
                            ToastUtils.showShort(R.string.story_input_tip);
                        } else {
                            if (storyInfo != null) {
                                if (infoDialog != null) {
                                    // Dismissing first lets the dismiss listener copy the text to
                                    // the bar; a successful post clears it again.
                                    infoDialog.dismiss();
                                }
                                submitComment(text, null);
                            }
                        }
                    }

                    @Override
                    public void onCancel() {
                        super.onCancel();
                        if (infoDialog != null) {
                            infoDialog.dismiss();
                        }
                    }
                });
            }
        }
        if (emotionDialog != null && emotionDialog.isShowing() == true) {
            emotionDialog.dismiss();
        }
        if (infoDialog != null) {
            infoDialog.show();
        }
        // Hidden rather than gone, so the bar keeps its space in the layout while the dialog is
        // up.
        binding.commentBar.setVisibility(View.INVISIBLE);
    }

    private void showEmotionDialog() {
        if (emotionDialog == null) {
            emotionDialog = new EmotionDialog(getContext());
            if (emotionDialog != null) {
                emotionDialog.setEmotionSelectListener(new EmotionDialog.EmotionSelectListener() {
                    @Override
                    public void onEmotionSelected(StoryEmotion emotion) {
                        // A selection without a URL is ignored and the picker stays open.
                        if (!StringUtils.isEmpty(emotion == null ? null : emotion.getUrl())) {
                            submitComment(null, emotion == null ? "" : emotion.getUrl());
                            if (emotionDialog != null) {
                                emotionDialog.dismiss();
                            }
                        }
                    }
                });
            }
        }
        if (infoDialog != null && infoDialog.isShowing() == true) {
            infoDialog.dismiss();
        }
        if (emotionDialog != null) {
            emotionDialog.show();
        }
    }


    /**
     * The text is reset only once the input dialog exists, so a draft written for the previous
     * story is not carried over to the new one.
     */
    public void bind(StoryInfo storyInfo) {
        this.storyInfo = storyInfo;
        if (infoDialog != null) {
            if (infoDialog != null) {
                infoDialog.setText("");
            }
            binding.commentText.setText("");
        }
    }


    /**
     * Needs a bound story and at least one of text or img. For example, ("hi", null) posts text,
     * and (null, url) posts an emotion.
     */
    public void submitComment(String text, String img) {
        if (storyInfo != null && !(StringUtils.isEmpty(text) && StringUtils.isEmpty(img))) {
            // The loading dialog appears only for text posts; emotion posts run without it,
            // although both callbacks still call dismiss.
            if (StringUtils.isEmpty(img)) {
                LoadingDialogUtils.show(getContext());
            }
            boolean isText = !StringUtils.isEmpty(text);
            // A missing story id is sent as 0.
            Integer storyId = storyInfo == null ? null : storyInfo.getStoryId();
            Disposable subscription = StoryRepository.postComment(storyId == null ? 0L : storyId.intValue(), text, img).subscribe(
                    data -> {
                        // 如果是表情，不需要清掉文字，发文字时才需要清。
                        if (!StringUtils.isEmpty(img)) {
                            ToastUtils.showShort("已留下心情");
                        } else {
                            ToastUtils.showShort("留言成功");
                            binding.commentText.setText("");
                        }
                        LoadingDialogUtils.dismiss(getContext());
                        // isText was captured before the call, so a text post clears and closes
                        // the input dialog and an emotion post closes the picker.
                        if (isText) {
                            if (infoDialog != null) {
                                infoDialog.setText("");
                            }
                            if (infoDialog != null) {
                                infoDialog.dismiss();
                            }
                        } else {
                            if (emotionDialog != null) {
                                emotionDialog.dismiss();
                            }
                        }
                    },
                    e -> {
                        // handleError reports whether it already dealt with the error; only when
                        // it did not is a generic failure toast shown.
                        boolean handle = NetworkErrorHandler.handleError(getContext(), e);
                        LoadingDialogUtils.dismiss(itemView.getContext());
                        if (!handle) {
                            if (!StringUtils.isEmpty(img)) {
                                ToastUtils.showShort("操作失败");
                            } else {
                                ToastUtils.showShort("留言失败");
                            }
                        }
                    }
            );
            // Without a tracked activity, the subscription is left running on its own.
            if (disposable != null) {
                disposable.add(subscription);
            }
        }
    }


    public Context getContext() {
        return itemView.getContext();
    }

    /**
     * Called when the host activity is destroyed. Both dialogs are cleared and nulled so any later
     * use recreates them, and any exception is printed instead of being thrown out of teardown.
     */
    @OnLifecycleEvent(Lifecycle.Event.ON_DESTROY)
    public final void onDestroy() {
        try {
            if (infoDialog != null) {
                if (infoDialog != null) {
                    infoDialog.setText("");
                }
                if (infoDialog != null) {
                    infoDialog.dismiss();
                }
                infoDialog = null;
            }
            if (emotionDialog != null) {
                if (emotionDialog != null) {
                    emotionDialog.dismiss();
                }
                emotionDialog = null;
            }
            if (getContext() instanceof FragmentActivity) {
                ((FragmentActivity) getContext()).getLifecycle().removeObserver(this);
            }
            // Releases the loading dialog held for this context, after the observer has been
            // removed.
            LoadingDialogUtils.release(getContext());
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    public static final class Companion {
        private Companion() {
        }

        public final OthersLayoutViewHolder create(OthersLayoutBinding binding) {
            return new OthersLayoutViewHolder(binding);
        }
    }

    public static final Companion companion = new Companion();
}
