package com.aliyun.svideo.base.widget.seekbar;

/**
 * 进度改变事件
 *
 */
public interface OnProgresschangeListener {

  /**
   * 进度发生改变
   *
   * @param position 当前进度
   */
  public void onProgressChange(int position);
}
