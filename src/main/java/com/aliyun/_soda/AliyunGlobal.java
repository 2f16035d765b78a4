/*
 * Acts as a singleton that holds a settable session string and fixed file paths under the app's
 * internal files directory, in Soda/story. The static initializer builds the paths once, the first
 * time the class is used. For example, FinalMergedPath becomes the files directory followed by
 * /Soda/story/final_merged.png. The paths never change after that, and only the session can be
 * updated.
 */
package com.aliyun._soda;

import cn.com.cybetix.soda.app.utils.Utils;


public final class AliyunGlobal {

  public static final AliyunGlobal INSTANCE;
  private static String session;
  private static final String StoryRootPath;
  private static final String FinalMergedPath;
  private static final String TakePhotoTmpPath;
  private static final String TextPicTmpPath;
  private static final String VideoOutputPath;
  private static final String VideoOutputPathTemp;

  public final String getSession() {
    return session;
  }

  public final void setSession(String session) {
    AliyunGlobal.session = session;
  }

  public final String getFinalMergedPath() {
    return FinalMergedPath;
  }

  public final String getTakePhotoTmpPath() {
    return TakePhotoTmpPath;
  }

  public final String getTextPicTmpPath() {
    return TextPicTmpPath;
  }

  public final String getVideoOutputPath() {
    return VideoOutputPath;
  }

  public final String getVideoOutputPathTemp() {
    return VideoOutputPathTemp;
  }

  private AliyunGlobal() {
  }

  static {
    AliyunGlobal instance = new AliyunGlobal();
    INSTANCE = instance;
    session = "";
    // Utils.getContext() must already return a usable context when the class is first loaded,
    // because every path here is built from it.
    StoryRootPath = Utils.getContext().getFilesDir().getAbsolutePath() + "/Soda/story";
    FinalMergedPath = StoryRootPath + "/final_merged.png";
    TakePhotoTmpPath = StoryRootPath + "/take_photo_tmp.png";
    TextPicTmpPath = StoryRootPath + "/temp_text_pic.png";
    VideoOutputPath = StoryRootPath + "/output_compose_video.mp4";
    VideoOutputPathTemp = StoryRootPath + "/output_compose_video_temp.mp4";
  }
}
