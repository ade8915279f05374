package com.renmetra.yzf.activity.personal.qcr.qkkocr;

import butterknife.Unbinder;
import butterknife.internal.Finder;
import butterknife.internal.ViewBinder;

/**
 * Binding entry for VideoVerifyPlayingActivity; the views and clicks are wired by
 * VideoVerifyPlayingBinding.
 */
public final class VideoVerifyPlayingActivity_ViewBinder implements ViewBinder<VideoVerifyPlayingActivity> {
  @Override
  public Unbinder bind(Finder finder, VideoVerifyPlayingActivity target, Object source) {
    return new VideoVerifyPlayingBinding<>(target, finder, source);
  }
}
