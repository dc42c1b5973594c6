/*
 * Connects MirrorActivity's fields and click handling to its layout, and clears those fields again
 * on unbind. bind looks up each required view by id and casts it into the matching field of the
 * target. It then gives four buttons a debouncing listener. Every one of those listeners forwards
 * to the same onClick, which branches on the view id. unbind nulls only the four view fields and
 * leaves the click listeners on the views.
 */
package com.obvovan.photoreflection;

import android.view.View;

import butterknife.ButterKnife;

public  class MirrorActivity$$ViewBinder<T extends MirrorActivity> implements ButterKnife.ViewBinder<T> {
  /**
   * findRequiredView fails when an id is absent from the source. The quoted text names the field
   * or method the lookup was for, so the error points at the binding that broke.
   */
  @Override public void bind(final ButterKnife.Finder finder, final T target, Object source) {
    View view;
    view = finder.findRequiredView(source, R.id.rcy_mode, "field 'rcyMirrorView'");
    target.rcyMirrorView = finder.castView(view, R.id.rcy_mode, "field 'rcyMirrorView'");
    view = finder.findRequiredView(source, R.id.mirror_view, "field 'mirrorView'");
    target.mirrorView = finder.castView(view, R.id.mirror_view, "field 'mirrorView'");
    // finalMirrorView is declared as a plain View, so it is assigned without a cast.
    target.finalMirrorView = finder.findRequiredView(source, R.id.final_mirror_view, "field 'finalMirrorView'");
    view = finder.findRequiredView(source, R.id.img_mirror, "field 'imgMirror'");
    target.imgMirror = finder.castView(view, R.id.img_mirror, "field 'imgMirror'");
    view = finder.findRequiredView(source, R.id.btn_save, "method 'onClick'");
    // The debouncing listener ignores repeat clicks that arrive in quick succession, so one tap
    // starts only one save or share task.
    view.setOnClickListener(new butterknife.internal.DebouncingOnClickListener() {
      @Override public void doClick(
        View p0
      ) {
        target.onClick(p0);
      }
    });
    view = finder.findRequiredView(source, R.id.btn_share, "method 'onClick'");
    view.setOnClickListener(new butterknife.internal.DebouncingOnClickListener() {
      @Override public void doClick(
        View p0
      ) {
        target.onClick(p0);
      }
    });
    view = finder.findRequiredView(source, R.id.btn_back, "method 'onClick'");
    view.setOnClickListener(new butterknife.internal.DebouncingOnClickListener() {
      @Override public void doClick(
        View p0
      ) {
        target.onClick(p0);
      }
    });
    view = finder.findRequiredView(source, R.id.btn_random, "method 'onClick'");
    view.setOnClickListener(new butterknife.internal.DebouncingOnClickListener() {
      @Override public void doClick(
        View p0
      ) {
        target.onClick(p0);
      }
    });
  }

  /**
   * The listeners are not removed here. Only the references held by the activity are dropped.
   */
  @Override public void unbind(T target) {
    target.rcyMirrorView = null;
    target.mirrorView = null;
    target.finalMirrorView = null;
    target.imgMirror = null;
  }
}
