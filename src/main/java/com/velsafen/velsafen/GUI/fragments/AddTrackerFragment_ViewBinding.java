/*
 * Butter Knife binding that wires an AddTrackerFragment to its layout. The constructor assigns
 * four view fields, then attaches click listeners to four more views that forward to the
 * fragment's handler methods. It keeps those four clickable views so unbind can detach their
 * listeners. Unbind nulls the fragment's view fields and this binding's references. It may run
 * once only, because the cleared target field marks the binding as spent.
 */
package com.velsafen.velsafen.GUI.fragments;

import android.view.View;
import android.widget.ImageView;
import android.widget.Spinner;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Finder;

import com.velsafen.velsafen.R;

public class AddTrackerFragment_ViewBinding<T extends AddTrackerFragment> implements Unbinder {
  protected T target;

  private View scanQRCodeBtnView;

  private View registerTrackerBtnView;

  private View imageClearView;

  private View selectPhotoView;

  public AddTrackerFragment_ViewBinding(final T target, Finder finder, Object source) {
    this.target = target;

    // Each required lookup fails if the id is absent or the view has another type. The quoted text
    // names the field or method in that error.
    target.TrackerName = finder.findRequiredViewAsType(source, R.id.addtracker_TrackerName, "field 'TrackerName'", TextView.class);
    target.TrackerQRCode = finder.findRequiredViewAsType(source, R.id.addtracker_TrackerQRCode, "field 'TrackerQRCode'", TextView.class);
    target.TrackerType = finder.findRequiredViewAsType(source, R.id.addtracker_TrackerTypeSelector, "field 'TrackerType'", Spinner.class);
    target.trackerImage = finder.findRequiredViewAsType(source, R.id.addtracker_image, "field 'trackerImage'", ImageView.class);
    View view = finder.findRequiredView(source, R.id.addtracker_ScanQRCodeBtn, "method 'scanQRCodeBtn'");
    // The view is kept only so unbind can later remove this listener.
    scanQRCodeBtnView = view;
    // The debouncing listener ignores a click that follows another too quickly before calling the
    // fragment's handler.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.scanQRCodeBtn(p0);
      }
    });
    // The local variable is reused for each clickable view; the per-view field keeps the
    // reference.
    view = finder.findRequiredView(source, R.id.addtracker_RegisterTrackerBtn, "method 'registerTracker'");
    registerTrackerBtnView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.registerTracker(p0);
      }
    });
    view = finder.findRequiredView(source, R.id.addtracker_image_clear, "method 'onImageClear'");
    imageClearView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onImageClear(p0);
      }
    });
    view = finder.findRequiredView(source, R.id.addtracker_selectPhoto, "method 'selectImage'");
    selectPhotoView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.selectImage(p0);
      }
    });
  }

  @Override
  public void unbind() {
    T target = this.target;
    // A null target means unbind already ran, so a second call throws rather than touching views
    // that are already null.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");

    target.TrackerName = null;
    target.TrackerQRCode = null;
    target.TrackerType = null;
    target.trackerImage = null;

    // Each listener must be detached before its reference is dropped, or the view would keep the
    // anonymous listener and through it the fragment.
    scanQRCodeBtnView.setOnClickListener(null);
    scanQRCodeBtnView = null;
    registerTrackerBtnView.setOnClickListener(null);
    registerTrackerBtnView = null;
    imageClearView.setOnClickListener(null);
    imageClearView = null;
    selectPhotoView.setOnClickListener(null);
    selectPhotoView = null;

    // Clearing the target last lets the check above detect a repeated unbind.
    this.target = null;
  }
}
