package com.renmetra.yzf.activity.personal.qcr.qkkocr;

import butterknife.Unbinder;
import butterknife.internal.Finder;
import butterknife.internal.ViewBinder;

/**
 * Binding entry for VideoVerifyRecordActivity; the views and clicks are wired by
 * VideoVerifyRecordBinding.
 */
public final class VideoVerifyRecordActivity_ViewBinder implements ViewBinder<VideoVerifyRecordActivity> {
  @Override
  public Unbinder bind(Finder finder, VideoVerifyRecordActivity target, Object source) {
    return new VideoVerifyRecordBinding<>(target, finder, source);
  }
}
