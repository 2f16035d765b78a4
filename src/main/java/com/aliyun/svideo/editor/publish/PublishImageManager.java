/*
 * Uploads one story image to Aliyun VOD and reports the outcome through a
 * PublishCallbacks.Listener. Each of the three entry points fills the shared fields (compose
 * client, listener, image path, story data): a text bitmap is first saved to a temp file on a new
 * thread, an existing image path is used as is, or a video's first frame is fetched and written as
 * a PNG. All three end in startImageUpload, which requests upload auth and then starts the VOD
 * upload. A one-minute timer, restarted on every progress event, turns silence into an "over_time"
 * failure, and release frees the client and cancels that timer.
 */
package com.aliyun.svideo.editor.publish;

import android.graphics.Bitmap;
import android.util.Log;

import kotlin.Unit;
import kotlin.jvm.functions.Function1;

import cn.com.cybetix.soda.app.publish.PublishCallbacks;
import cn.com.cybetix.soda.app.entity.ComposeVideoData;
import cn.com.cybetix.soda.app.entity.FailedStoryData;
import cn.com.cybetix.soda.app.entity.PublishStoryData;
import cn.com.cybetix.soda.app.entity.StoryErrorInfo;
import cn.com.cybetix.soda.app.evolution.tracking.IntentParams;
import cn.com.cybetix.soda.app.story.aliyun.AliyunStoryUploader;
import cn.com.cybetix.soda.app.story.aliyun.entity.ImageUploadAuth;
import com.blankj.utilcode.util.ToastUtils;
import util.BitmapUtil;
import cn.com.cybetix.soda.framework.evolution.entity.Status;
import cn.com.cybetix.soda.framework.evolution.context.AppContexts;

import com.aliyun._soda.AliyunGlobal;
import com.aliyun.common.utils.ToastUtil;
import com.aliyun.qupai.editor.AliyunIVodCompose;
import com.aliyun.qupai.editor.impl.AliyunVodCompose;
import com.aliyun.qupai.editor.impl.ComposeFactory;
import com.aliyun.svideo.sdk.external.struct.common.VideoDisplayMode;
import com.aliyun.svideo.sdk.external.thumbnail.AliyunIThumbnailFetcher;
import com.aliyun.svideo.sdk.external.thumbnail.AliyunThumbnailFetcherFactory;

import java.io.FileOutputStream;
import java.io.IOException;
import java.util.Timer;
import java.util.TimerTask;

public class PublishImageManager {
    /**
     * Created and initialized anew by every handle call; once release sets it to null, a later
     * auth success falls into the "auth_null" failure branch instead of uploading.
     */
    private AliyunVodCompose mComposeClient;
    private PublishCallbacks.Listener mCallBack;
    /**
     * The file that gets uploaded; for the video entry point it is also where the extracted frame
     * is written.
     */
    private String mThumbnailPath;

    /**
     * The auth from the latest successful request; onUploadSucceed reads the image id and URL from
     * it, so a token-expiry retry replaces it with the newer auth.
     */
    private ImageUploadAuth mImageUploadAuth;
    private Timer mTimer;
    private TimerTask mTask;

    private PublishStoryData mStoryData;
    private ComposeVideoData mComposeVideoData;

    /**
     * 60,000 ms, so one minute without progress counts as a timeout.
     */
    private final int DELAY_TIME = 1000 * 60;

    /**
     * Saving the bitmap and setting mStoryData both happen on the new thread, so the auth request
     * also starts from that thread and not from the caller's.
     */
    public void handleText(final Bitmap bitmap, final PublishStoryData data, PublishCallbacks.Listener callback) {
        mComposeClient = ComposeFactory.INSTANCE.getAliyunVodCompose();
        mComposeClient.init(AppContexts.AppContextProvider.getContext());
        mCallBack = callback;
        new Thread(new Runnable() {
            @Override
            public void run() {
                mThumbnailPath = BitmapUtil.INSTANCE.saveBitmap(bitmap, AliyunGlobal.INSTANCE.getTextPicTmpPath(), true);
                mStoryData = data;

                startImageUpload();
            }
        }).start();

    }

    /**
     * Unlike handleText, this path runs synchronously on the caller's thread and uploads the given
     * file directly.
     */
    public void handleImage(String imagePath, PublishStoryData data, PublishCallbacks.Listener callback) {
        mComposeClient = ComposeFactory.INSTANCE.getAliyunVodCompose();
        mComposeClient.init(AppContexts.AppContextProvider.getContext());
        mCallBack = callback;
        mThumbnailPath = imagePath;
        mStoryData = data;

        startImageUpload();
    }

    /**
     * The composed video's thumbnail path becomes the upload target, and getThumb writes the frame
     * at time 0 to it before any upload starts.
     */
    public void handleImage(ComposeVideoData data, PublishStoryData storyData, PublishCallbacks.Listener callback) {
        mComposeVideoData = data;

        mComposeClient = ComposeFactory.INSTANCE.getAliyunVodCompose();
        mComposeClient.init(AppContexts.AppContextProvider.getContext());
        mCallBack = callback;
        mThumbnailPath = mComposeVideoData.thumbnail;
        mStoryData = storyData;

        getThumb();
    }

    private void getThumb() {
        final AliyunIThumbnailFetcher fetcher = AliyunThumbnailFetcherFactory.createThumbnailFetcher();

        fetcher.fromConfigJson(mComposeVideoData.config);
        fetcher.setParameters(mComposeVideoData.video_width, mComposeVideoData.video_height, AliyunIThumbnailFetcher.CropMode.Mediate, VideoDisplayMode.FILL, 1);

        // Asks for a single frame at timestamp 0; the two callbacks below are the only ways this
        // flow continues.
        fetcher.requestThumbnailImage(new long[]{0}, new AliyunIThumbnailFetcher.OnThumbnailCompletion() {
            @Override
            public void onThumbnailReady(Bitmap frame, long time) {

                FileOutputStream outputStream = null;
                try {
                    // If the path cannot be opened, the IOException lands in the catch block,
                    // which reports "get_thumb_failed" and notifies onGetThumbFailed instead of
                    // uploading.
                    outputStream = new FileOutputStream(mThumbnailPath);
                    frame.compress(Bitmap.CompressFormat.PNG, 100, outputStream);
                    // Only set once compress has been called without an exception, just before the
                    // upload starts.
                    mComposeVideoData.hasThumb = true;
                    startImageUpload();
                } catch (IOException e) {
                    e.printStackTrace();
                    StoryErrorInfo errorInfo = new StoryErrorInfo("get_thumb_failed");
                    IntentParams.INSTANCE.reportPublishResult(mStoryData, false, errorInfo);
                    getThumbFailed();
                } finally {
                    if (outputStream != null) {
                        try {
                            outputStream.close();
                        } catch (IOException e) {
                            e.printStackTrace();
                        }
                    }
                }
                // Releases the fetcher on both the success and the IOException path; onError
                // releases it before reporting.
                fetcher.release();
            }

            @Override
            public void onError(int errorCode) {
                fetcher.release();
                StoryErrorInfo errorInfo = new StoryErrorInfo("get_thumb_failed", "" + errorCode);
                IntentParams.INSTANCE.reportPublishResult(mStoryData, false, errorInfo);
                getThumbFailed();
            }
        });

    }

    private void startImageUpload() {
        // The first function handles failure and the second handles success. Both return null
        // because the Kotlin Function1 interface needs a return value.
        AliyunStoryUploader.INSTANCE.requestImageUploadAuth(false, new Function1<Status, Unit>() {
            @Override
            public Unit invoke(Status msg) {
                // A null status still gets reported, just with no error code.
                StoryErrorInfo errorInfo = new StoryErrorInfo("get_image_upload_auth_failed", msg == null ? null : msg.getCode() + "");
                IntentParams.INSTANCE.reportPublishResult(mStoryData, false, errorInfo);
                uploadFailed();
                Log.e("AliYunLog", "Get image upload auth info failed, msg:" + msg);
                if (msg != null && msg.getDebug() != null) {
                    ToastUtils.showShort(msg.getDebug().getToast());
                }
                return null;
            }
        }, new Function1<ImageUploadAuth, Unit>() {
            @Override
            public Unit invoke(ImageUploadAuth imageUploadAuth) {
                mImageUploadAuth = imageUploadAuth;
                // A null auth and a released client are both reported as an auth failure with code
                // "auth_null".
                if (mImageUploadAuth != null && mComposeClient != null) {
                    int ret = mComposeClient.uploadImageWithVod(mThumbnailPath, imageUploadAuth.getUploadAddress(), imageUploadAuth.getUploadAuth(), mUploadCallback);
                    // A negative return means the SDK rejected the arguments, so no timer starts.
                    // Any other value starts the timeout watch.
                    if (ret < 0) {
                        StoryErrorInfo errorInfo = new StoryErrorInfo("upload_image_param_error", ret + "", mThumbnailPath);
                        IntentParams.INSTANCE.reportPublishResult(mStoryData, false, errorInfo);
                        uploadFailed();
                        ToastUtil.showToast(AppContexts.AppContextProvider.getContext(), "上传参数错误");
                    } else {
                        startTimer();
                    }
                } else {
                    StoryErrorInfo errorInfo = new StoryErrorInfo("get_image_upload_auth_failed", "auth_null");
                    IntentParams.INSTANCE.reportPublishResult(mStoryData, false, errorInfo);
                    uploadFailed();
                    Log.e("AliYunLog", "Get image upload auth info failed");
                }
                return null;
            }
        });
    }


    /**
     * One instance serves every attempt, so retryCount keeps counting across token-expiry retries
     * for the whole life of this manager.
     */
    private AliyunIVodCompose.AliyunIVodUploadCallBack mUploadCallback = new AliyunIVodCompose.AliyunIVodUploadCallBack() {
        // The first three expiries retry and raise the count to 1, 2 and 3; on the fourth the
        // count is 3, which is greater than 2, so it fails with "image_retry_failed".
        private int retryCount = 0;

        @Override
        public void onUploadSucceed() {
            // Stops the timeout before handing the story to the listener, so a success is never
            // followed by an "over_time" report.
            stopTimer();
            mStoryData.mediaId = mImageUploadAuth.getImageId();
            mStoryData.imageURL = mImageUploadAuth.getImageURL();
            mCallBack.onImageUploaded(mStoryData);
        }

        @Override
        public void onUploadFailed(String errorCode, String message) {
            StoryErrorInfo errorInfo = new StoryErrorInfo("upload_failed", errorCode);
            IntentParams.INSTANCE.reportPublishResult(mStoryData, false, errorInfo);
            uploadFailed();
            ToastUtils.showShort("发布失败" + message);
            Log.e("AliYunLog", "onUploadFailed, errorCode:" + errorCode + ", msg:" + message);
        }

        @Override
        public void onUploadProgress(long uploadedSize, long totalSize) {
            // Restarting on every event means the timeout measures the gap between progress
            // events, not the total upload time.
            startTimer();
        }

        @Override
        public void onUploadTokenExpired() {
            // Only retries while the client reports an image upload in progress; in any other
            // state the expiry is ignored. A retry requests new auth and starts the upload again.
            if (mComposeClient.getState() == AliyunIVodCompose.AliyunComposeState.STATE_IMAGE_UPLOADING) {
                if (retryCount > 2) {
                    StoryErrorInfo errorInfo = new StoryErrorInfo("image_retry_failed");
                    IntentParams.INSTANCE.reportPublishResult(mStoryData, false, errorInfo);
                    uploadFailed();
                } else {
                    retryCount += 1;
                    startImageUpload();
                }
            }
        }

        @Override
        public void onUploadRetry(String errorCode, String errorMessage) {

        }

        @Override
        public void onUploadRetryResume() {

        }
    };

    /**
     * Stopping the timer here keeps a pending timeout from firing after release.
     */
    public void release() {
        if (null != mComposeClient) {
            mComposeClient.release();
            mComposeClient = null;
        }
        mUploadCallback = null;
        stopTimer();
    }

    /**
     * Does nothing without a listener. Otherwise it stops the timer, so one failure does not later
     * produce a second, "over_time", report.
     */
    private void uploadFailed() {
        if (mCallBack == null) {
            return;
        }
        stopTimer();
        FailedStoryData data = new FailedStoryData();
        data.imagePath = mThumbnailPath;
        data.story = mStoryData;
        mCallBack.onImageUploadFailed(data);
    }

    /**
     * No upload has begun at this point, so there is no timer to stop. The listener gets the video
     * data rather than an image path.
     */
    private void getThumbFailed() {
        if (mCallBack == null) {
            return;
        }

        FailedStoryData data = new FailedStoryData();
        data.video = mComposeVideoData;
        data.story = mStoryData;
        mCallBack.onGetThumbFailed(data);
    }

    // Treats the upload as timed out if no progress arrives within DELAY_TIME.
    private void startTimer() {
        // Cancelling first keeps at most one pending timeout, which is what makes the restart on
        // each progress event work.
        stopTimer();
        mTimer = new Timer();
        mTask = new TimerTask() {
            @Override
            public void run() {
                // Runs on the Timer's own thread, so the report and the listener call happen off
                // the caller's thread.
                StoryErrorInfo errorInfo = new StoryErrorInfo("over_time");
                IntentParams.INSTANCE.reportPublishResult(mStoryData, false, errorInfo);
                uploadFailed();
            }
        };
        // One-shot: it fires once after DELAY_TIME unless cancelled first.
        mTimer.schedule(mTask, DELAY_TIME);
    }

    /**
     * Does nothing when no timer is pending. Cancelling both the task and the Timer also ends the
     * Timer's background thread.
     */
    private void stopTimer() {
        if (null != mTask) {
            mTask.cancel();
            mTask = null;
        }
        if (null != mTimer) {
            mTimer.cancel();
            mTimer = null;
        }
    }

}
