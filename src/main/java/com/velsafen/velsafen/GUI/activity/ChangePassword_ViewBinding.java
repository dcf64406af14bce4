/*
 * Connects a ChangePassword screen to its layout. The constructor stores the three password boxes
 * and the title on the target, and routes the show-password toggle, the change button and the back
 * button to the target's handlers. unbind clears those fields and detaches each listener; a second
 * call throws because target is already null.
 */
package com.velsafen.velsafen.GUI.activity;

import android.view.View;
import android.widget.CompoundButton;
import android.widget.EditText;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Finder;

import com.velsafen.velsafen.R;

public class ChangePassword_ViewBinding<T extends ChangePassword> implements Unbinder {
  protected T target;

  /**
   * Kept only so unbind can detach the listeners set in the constructor, since the target has no
   * field for these three views.
   */
  private View showPasswordView;

  private View changePasswordBtnView;

  private View backBtnView;

  public ChangePassword_ViewBinding(final T target, Finder finder, Object source) {
    this.target = target;

    View view;
    // Each findRequired call throws if the id is missing or the view has the wrong type; the
    // quoted text names the member in that error.
    target.current_password = finder.findRequiredViewAsType(source, R.id.cp_current, "field 'current_password'", EditText.class);
    target.new_password = finder.findRequiredViewAsType(source, R.id.cp_new, "field 'new_password'", EditText.class);
    target.confirm_password = finder.findRequiredViewAsType(source, R.id.cp_new_confirm, "field 'confirm_password'", EditText.class);
    target.title = finder.findRequiredViewAsType(source, R.id.mActionBar_Title, "field 'title'", TextView.class);
    view = finder.findRequiredView(source, R.id.cp_show_password_toogle, "method 'OnShowPassword'");
    showPasswordView = view;
    ((CompoundButton) view).setOnCheckedChangeListener(new CompoundButton.OnCheckedChangeListener() {
      @Override
      public void onCheckedChanged(CompoundButton buttonView, boolean isChecked) {
        target.OnShowPassword(isChecked);
      }
    });
    view = finder.findRequiredView(source, R.id.cp_btn_change_password, "method 'OnChangPassword'");
    changePasswordBtnView = view;
    // The debouncing listener drops a repeat click that arrives before it resets, so a quick
    // double tap does not run OnChangPassword twice.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.OnChangPassword(p0);
      }
    });
    view = finder.findRequiredView(source, R.id.myActionBar_BackBtn, "method 'OnBackClick'");
    backBtnView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.OnBackClick(p0);
      }
    });
  }

  @Override
  public void unbind() {
    T target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");

    target.current_password = null;
    target.new_password = null;
    target.confirm_password = null;
    target.title = null;

    ((CompoundButton) showPasswordView).setOnCheckedChangeListener(null);
    showPasswordView = null;
    changePasswordBtnView.setOnClickListener(null);
    changePasswordBtnView = null;
    backBtnView.setOnClickListener(null);
    backBtnView = null;

    this.target = null;
  }
}
