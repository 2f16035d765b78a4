/*
 * Uploads a composed story's thumbnail and then its video through an AliyunVodCompose client,
 * asking AliyunStoryUploader for upload credentials before each stage. uploadVideo stores the
 * inputs and starts the image stage. The shared mUploadCallback reacts to the client's events: it
 * moves from the image stage to the video stage on success, gets fresh credentials when a token
 * expires, and reports success with the video id as mediaId. A Timer is re-armed on each progress
 * event, so a 60-second gap with no progress counts as a timeout. Each failure path reports the
 * publish result with an error tag and calls uploadFailed, which hands the story and video data
 * back to the listener.
 */
package com.aliyun.svideo.editor.publish;

import android.content.Context;
import android.util.Log;

import kotlin.Unit;
import kotlin.jvm.functions.Function1;

import cn.com.cybetix.soda.app.publish.PublishCallbacks;
import cn.com.cybetix.soda.app.entity.ComposeVideoData;
import cn.com.cybetix.soda.app.entity.FailedStoryData;
import cn.com.cybetix.soda.app.entity.PublishStoryData;
import cn.com.cybetix.soda.app.entity.StoryErrorInfo;
import cn.com.cybetix.soda.app.evolution.tracking.IntentParams;
import cn.com.cybetix.soda.app.main.feed.video.VideoBaseData;
import cn.com.cybetix.soda.app.story.aliyun.AliyunStoryUploader;
import cn.com.cybetix.soda.app.story.aliyun.AliyunUploadParams;
import cn.com.cybetix.soda.app.story.aliyun.entity.ImageUploadAuth;
import cn.com.cybetix.soda.app.story.aliyun.entity.VideoUploadAuth;
import cn.com.cybetix.soda.app.utils.PhotoImageUtils;
import com.blankj.utilcode.util.ToastUtils;
import cn.com.cybetix.soda.framework.evolution.context.AppContexts;
import cn.com.cybetix.soda.framework.evolution.entity.Status;

import com.aliyun.common.utils.ToastUtil;
import com.aliyun.qupai.editor.AliyunIVodCompose;
import com.aliyun.qupai.editor.impl.AliyunVodCompose;
import com.aliyun.qupai.editor.impl.ComposeFactory;

import java.io.File;
import java.util.Timer;
import java.util.TimerTask;

public class UploadVideoManager {
    /**
     * Timeout window in milliseconds: 60000 ms is 60 seconds without a new progress event.
     */
    private final int DELAY_TIME = 60000;

    private Context mContext;
    private String mThumbnailPath;
    private String mVideoPath;
    private Timer mTimer;
    private TimerTask mTask;
    private AliyunVodCompose mComposeClient;

    /**
     * Latest video credentials, from either the first request or a refresh; onUploadSucceed takes
     * mediaId from it and reports success only when it is non-null.
     */
    private VideoUploadAuth mVideoUploadAuth;

    private PublishStoryData mPublishData;
    private ComposeVideoData composeVideoData;
    private PublishCallbacks.Listener mResourceHandleCallBack;
    /**
     * Kept so that a token expiry during the video stage can refresh credentials for the same
     * video.
     */
    private String videoId;
    private long videoSize;
    private long imageSize;

    /**
     * Entry point; the compose client is fetched from ComposeFactory and initialised with the app
     * context before any upload request can use it.
     */
    public void uploadVideo(ComposeVideoData videoData, PublishStoryData story,
                            PublishCallbacks.Listener resourceHandleCallBack){

        mContext = AppContexts.AppContextProvider.getContext();
        composeVideoData = videoData;
        mPublishData = story;
        mResourceHandleCallBack = resourceHandleCallBack;

        mVideoPath = videoData.upload_video;
        mThumbnailPath = videoData.thumbnail;

        mComposeClient = ComposeFactory.INSTANCE.getAliyunVodCompose();
        mComposeClient.init(AppContexts.AppContextProvider.getContext());

        // A null path makes the File constructor throw; the exception is swallowed, the sizes keep
        // their previous values, and the image stage still starts.
        try {
            File videoFile = new File(mVideoPath);
            videoSize = videoFile.length();
            File imageFile = new File(mThumbnailPath);
            imageSize = imageFile.length();
        } catch (Exception e) {}
        startImageUpload();
    }

    /**
     * After this runs, any pending auth success finds a null client and takes the auth_null
     * failure branch instead of uploading.
     */
    public void release(){
        if (mComposeClient != null) {
            mComposeClient.release();
            mComposeClient = null;
        }
        mUploadCallback = null;
        stopTimer();
    }

    /**
     * First stage, the thumbnail; on success the callback's onUploadSucceed chains into
     * startVideoUpload.
     */
    private void startImageUpload() {
        AliyunStoryUploader.Companion.requestImageUploadAuth(false, new Function1<Status, Unit>() {
            @Override
            public Unit invoke(Status error) {
                // The error code is sent as a string, or null when no Status was given.
                StoryErrorInfo errorInfo = new StoryErrorInfo("get_image_upload_auth_failed", error == null ? null : error.getCode() + "");
                IntentParams.INSTANCE.reportPublishResult(mPublishData, false, errorInfo);
                uploadFailed();
                Log.e("AliYunLog", "Get image upload auth info failed, msg:" + error);
                if (error != null && error.getDebug() != null) {
                    ToastUtils.showShort(error.getDebug().getToast());
                }
                return null;
            }
        }, new Function1<ImageUploadAuth, Unit>() {
            @Override
            public Unit invoke(ImageUploadAuth auth) {
                if (auth != null && mComposeClient != null) {
                    // A negative return means the client rejected the arguments; any other value
                    // means the upload started, so the inactivity timer is armed.
                    int ret = mComposeClient.uploadImageWithVod(mThumbnailPath, auth.getUploadAddress(), auth.getUploadAuth(), mUploadCallback);
                    if (ret < 0) {
                        StoryErrorInfo errorInfo = new StoryErrorInfo("upload_image_param_error", ret + "", mThumbnailPath);
                        IntentParams.INSTANCE.reportPublishResult(mPublishData, false, errorInfo);
                        uploadFailed();

                        Log.d("AliYunLog", "上传参数错误 video path : " + mVideoPath + " thumbnailk : " + mThumbnailPath);
                        ToastUtil.showToast(mContext, "上传参数错误");
                    } else {
                        startTimer();
                    }
                } else {
                    StoryErrorInfo errorInfo = new StoryErrorInfo("get_image_upload_auth_failed", "auth_null");
                    IntentParams.INSTANCE.reportPublishResult(mPublishData, false, errorInfo);
                    uploadFailed();
                    Log.e("AliYunLog", "Get image upload auth info failed");
                }

                return null;
            }
        });
    }

    /**
     * Second stage, started from onUploadSucceed once the thumbnail is done; a null or missing
     * video file fails the run before any credentials are requested.
     */
    private void startVideoUpload() {
        if (mVideoPath == null) {
            ToastUtils.showShort("文件路径不存在");
            uploadFailed();
            return;
        }
        File videoFile = new File(mVideoPath);
        if (!videoFile.exists()) {
            ToastUtils.showShort("文件路径不存在");
            uploadFailed();
            return;
        }
        // Bitrate, width and height from the file's metadata go into the auth request; width and
        // height are sent as strings.
        VideoBaseData baseData=PhotoImageUtils.getVideoMetadata(mVideoPath);
        AliyunStoryUploader.Companion.requestVideoUploadAuth(new AliyunUploadParams("title", "video.mp4"
                , null, baseData.getVideoBitRate(), baseData.getWidth()+"", baseData.getHeight()+""), new Function1<Status, Unit>() {
            @Override
            public Unit invoke(Status error) {
                StoryErrorInfo errorInfo = new StoryErrorInfo("get_video_upload_auth_failed", error == null ? null : error.getCode() + "");
                IntentParams.INSTANCE.reportPublishResult(mPublishData, false, errorInfo);
                uploadFailed();

                Log.e("AliYunLog", "Get video upload auth failed, msg:" + error);
                if (error != null && error.getDebug() != null) {
                    ToastUtils.showShort(error.getDebug().getToast());
                }
                return null;
            }
        }, new Function1<VideoUploadAuth, Unit>() {
            @Override
            public Unit invoke(VideoUploadAuth auth) {
                // This is stored even when null, so a null auth clears earlier credentials and
                // stops a later success from being reported.
                mVideoUploadAuth = auth;
                if (auth != null && mComposeClient != null) {
                    // Saved for refreshVideoUpload when the token expires during this upload.
                    videoId = auth.getVideoId();
                    int ret = mComposeClient.uploadVideoWithVod(mVideoPath, auth.getUploadAddress(), auth.getUploadAuth(), mUploadCallback);
                    if (ret < 0) {
                        StoryErrorInfo errorInfo = new StoryErrorInfo("upload_video_param_error", ret + "", mVideoPath);
                        IntentParams.INSTANCE.reportPublishResult(mPublishData, false, errorInfo);
                        uploadFailed();

                        Log.d("AliYunLog", "上传参数错误 video path : " + mVideoPath + " thumbnailk : " + mThumbnailPath);
                        ToastUtil.showToast(mContext, "上传参数错误");
                    } else {
                        startTimer();
                    }
                } else {
                    StoryErrorInfo errorInfo = new StoryErrorInfo("get_video_upload_auth_failed", "auth_null");
                    IntentParams.INSTANCE.reportPublishResult(mPublishData, false, errorInfo);
                    uploadFailed();

                    Log.e("AliYunLog", "Get video upload auth info failed");
                }

                return null;
            }
        });
    }

    /**
     * Fetches new credentials for an existing video and passes them to the running upload with
     * refreshWithUploadAuth. Errors here only log or toast and never call uploadFailed, so the run
     * then ends only through the timer or a failure event from the client.
     */
    private void refreshVideoUpload(String videoId){
        AliyunStoryUploader.Companion.refreshVideoUploadAuth(videoId, new Function1<Status, Unit>() {
            @Override
            public Unit invoke(Status error) {
                if (error != null && error.getDebug() != null) {
                    ToastUtils.showShort(error.getDebug().getToast());
                }
                return null;
            }
        }, new Function1<VideoUploadAuth, Unit>() {
            @Override
            public Unit invoke(VideoUploadAuth auth) {
                mVideoUploadAuth = auth;
                if (auth != null && mComposeClient != null) {
                    int ret = mComposeClient.refreshWithUploadAuth(auth.getUploadAuth());
                    if (ret < 0) {
                        Log.d("AliYunLog", "上传参数错误 video path : " + mVideoPath + " thumbnailk : " + mThumbnailPath);
                        ToastUtil.showToast(mContext, "上传参数错误");
                    }
                } else {
                    Log.e("AliYunLog", "Get video upload auth info failed");
                }

                return null;
            }
        });
    }

    /**
     * Does nothing at all without a listener, not even stopping the timer. Otherwise it cancels
     * the timer, so a later over_time report cannot follow this failure, and then hands the video
     * and story back.
     */
    private void uploadFailed() {
        if(mResourceHandleCallBack==null){
            return;
        }
        stopTimer();

        FailedStoryData failedStoryData = new FailedStoryData();
        failedStoryData.video = composeVideoData;
        failedStoryData.story = mPublishData;
        mResourceHandleCallBack.onFailed(failedStoryData);
    }

    /**
     * One callback serves both stages; the client's current state tells which stage an event
     * belongs to.
     */
    private AliyunIVodCompose.AliyunIVodUploadCallBack mUploadCallback = new AliyunIVodCompose.AliyunIVodUploadCallBack() {
        // These counters live as long as the manager and are never reset between uploads.
        private int imageRetryCount = 0;
        private int videoRetryCount = 0;

        @Override
        public void onUploadRetry(String code, String message) {

        }

        @Override
        public void onUploadRetryResume() {
        }

        @Override
        public void onUploadSucceed() {
            stopTimer();
            // An image-uploading state means the thumbnail just finished, so the video stage
            // starts; any other state is treated as the end of the video upload.
            if (mComposeClient.getState() == AliyunIVodCompose.AliyunComposeState.STATE_IMAGE_UPLOADING) {
                startVideoUpload();
            } else {
                if(mVideoUploadAuth!=null) {
                    mPublishData.mediaId = mVideoUploadAuth.getVideoId();

                    mResourceHandleCallBack.onSuccess(mPublishData);
                }
            }
        }

        @Override
        public void onUploadProgress(long uploadedSize, long totalSize) {
            // Each progress event restarts the 60-second window, so only a stall, not a long
            // upload, times out.
            startTimer();
        }

        @Override
        public void onUploadFailed(String code, String message) {
            StoryErrorInfo errorInfo = new StoryErrorInfo("upload_failed",code);
            IntentParams.INSTANCE.reportPublishResult(mPublishData, false, errorInfo);
            uploadFailed();

            Log.e("AliYunLog", "onUploadFailed, errorCode:" + code + ", msg:" + message);
        }

        /**
         * UploadAuth 过期时重新获取，超过重试次数则失败
         */
        @Override
        public void onUploadTokenExpired() {
            // Each stage allows three refreshes: counts 0, 1 and 2 retry and increment, and the
            // fourth expiry, at count 3, fails. An image expiry restarts the thumbnail upload with
            // new auth; a video expiry only refreshes the token for the saved videoId.
            if (mComposeClient.getState() == AliyunIVodCompose.AliyunComposeState.STATE_IMAGE_UPLOADING) {
                if (imageRetryCount > 2) {
                    StoryErrorInfo errorInfo = new StoryErrorInfo("image_retry_failed");
                    IntentParams.INSTANCE.reportPublishResult(mPublishData, false, errorInfo);
                    uploadFailed();
                } else {
                    imageRetryCount++;
                    startImageUpload();
                }
            } else if (mComposeClient.getState() == AliyunIVodCompose.AliyunComposeState.STATE_VIDEO_UPLOADING) {
                if (videoRetryCount > 2) {
                    StoryErrorInfo errorInfo = new StoryErrorInfo("video_retry_failed");
                    IntentParams.INSTANCE.reportPublishResult(mPublishData, false, errorInfo);
                    uploadFailed();
                }else{
                    videoRetryCount++;
                    refreshVideoUpload(videoId);
                }
            }
        }
    };

    // 超过 DELAY_TIME 没有新的上传进度则视为超时
    private void startTimer(){
        // Clearing first keeps at most one pending timeout.
        stopTimer();
        mTimer=new Timer();

        mTask=new TimerTask() {
            @Override
            public void run() {
                StoryErrorInfo errorInfo = new StoryErrorInfo("over_time");
                IntentParams.INSTANCE.reportPublishResult(mPublishData, false, errorInfo);
                uploadFailed();
            }
        };

        // One-shot task; it runs on the Timer's own background thread, so the report and
        // uploadFailed happen off the caller's thread.
        mTimer.schedule(mTask,DELAY_TIME);
    }

    /**
     * Can be called when nothing is scheduled; each of the task and the timer is cancelled and
     * cleared only if it is set.
     */
    private void stopTimer(){
        if(mTask!=null){
            mTask.cancel();
            mTask=null;
        }
        if(mTimer!=null){
            mTimer.cancel();
            mTimer=null;
        }
    }

    /**
     * Returns null for any input.
     */
    class RequestImageAuth implements Function1 {
        @Override
        public Object invoke(Object data) {
            return null;
        }
    }
}
