/*
 * Wires AboutPage's views. The constructor fills the title field and gives the back button and the
 * two link views debouncing click listeners that call onBack, OnClickFacebook and OnClickTwitter.
 * unbind nulls the title field, detaches those three listeners and drops its own view references,
 * and it may run only once.
 */
package com.velsafen.velsafen.GUI.activity;

import android.view.View;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Finder;

import com.velsafen.velsafen.R;

public class AboutPage_ViewBinding<T extends AboutPage> implements Unbinder {
  /**
   * Set to null at the end of unbind, so a second unbind finds it null and throws.
   */
  protected T target;

  /**
   * Only the three views that got a listener are kept, so that unbind can remove their listeners
   * again.
   */
  private View backBtnView;

  private View facebookLinkView;

  private View twitterLinkView;

  public AboutPage_ViewBinding(final T target, Finder finder, Object source) {
    this.target = target;

    View view;
    // Throws when the id is absent from the layout or the view is not a TextView; the quoted text
    // names the field in that error.
    target.title = finder.findRequiredViewAsType(source, R.id.mActionBar_Title, "field 'title'", TextView.class);
    view = finder.findRequiredView(source, R.id.myActionBar_BackBtn, "method 'onBack'");
    backBtnView = view;
    // A debouncing listener drops further clicks that arrive before it re-enables itself on the
    // next main-thread pass.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onBack(p0);
      }
    });
    view = finder.findRequiredView(source, R.id.aboutpage_facebookLink, "method 'OnClickFacebook'");
    facebookLinkView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.OnClickFacebook(p0);
      }
    });
    view = finder.findRequiredView(source, R.id.aboutpage_twitterLink, "method 'OnClickTwitter'");
    twitterLinkView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.OnClickTwitter(p0);
      }
    });
  }

  @Override
  public void unbind() {
    T target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");

    target.title = null;

    backBtnView.setOnClickListener(null);
    backBtnView = null;
    facebookLinkView.setOnClickListener(null);
    facebookLinkView = null;
    twitterLinkView.setOnClickListener(null);
    twitterLinkView = null;

    this.target = null;
  }
}
