/*
 * Stand-in for com.kaopiz.kprogresshud.KProgressHUD (kprogresshud library). No package registry here
 * serves that library, so this plain version takes its place. It shows a real modal Dialog holding a
 * spinning image and an optional label, with only the members the app calls (see utilities/PHud).
 */
package com.kaopiz.kprogresshud;

import android.app.Dialog;
import android.content.Context;
import android.graphics.Color;
import android.graphics.drawable.ColorDrawable;
import android.graphics.drawable.GradientDrawable;
import android.view.Gravity;
import android.view.View;
import android.view.Window;
import android.view.animation.Animation;
import android.view.animation.LinearInterpolator;
import android.view.animation.RotateAnimation;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

public class KProgressHUD {

    /** The spinner styles; each carries the image that spins. */
    public enum Style {
        /**
         * Only the spinning style exists here, drawn with a platform sync icon; the kprogresshud
         * library also offers pie, annular and bar determinate styles.
         */
        SPIN_INDETERMINATE(android.R.drawable.ic_popup_sync);

        private final int drawableRes;

        Style(int drawableRes) {
            this.drawableRes = drawableRes;
        }
    }

    /** One full turn at animation speed 1. */
    private static final long TURN_MILLIS = 1000;

    private final Dialog mDialog;
    private final ImageView mSpinner;
    private final TextView mLabel;
    private int mAnimationSpeed = 1;

    private KProgressHUD(Context context) {
        mSpinner = new ImageView(context);
        mLabel = new TextView(context);
        mLabel.setTextColor(Color.WHITE);
        mLabel.setVisibility(View.GONE);

        GradientDrawable background = new GradientDrawable();
        background.setColor(Color.argb(176, 0, 0, 0));
        background.setCornerRadius(20);
        LinearLayout content = new LinearLayout(context);
        content.setOrientation(LinearLayout.VERTICAL);
        content.setGravity(Gravity.CENTER);
        content.setPadding(40, 40, 40, 40);
        content.setBackground(background);
        content.addView(mSpinner);
        content.addView(mLabel);

        mDialog = new Dialog(context);
        mDialog.requestWindowFeature(Window.FEATURE_NO_TITLE);
        mDialog.setContentView(content);
        mDialog.getWindow().setBackgroundDrawable(new ColorDrawable(Color.TRANSPARENT));
        setStyle(Style.SPIN_INDETERMINATE);
    }

    public static KProgressHUD create(Context context) {
        return new KProgressHUD(context);
    }

    public KProgressHUD setStyle(Style style) {
        mSpinner.setImageResource(style.drawableRes);
        return this;
    }

    public KProgressHUD setCancellable(boolean isCancellable) {
        mDialog.setCancelable(isCancellable);
        return this;
    }

    /** Speed relative to the default: 2 turns the spinner twice as fast. */
    public KProgressHUD setAnimationSpeed(int scale) {
        mAnimationSpeed = scale;
        return this;
    }

    public KProgressHUD setLabel(String label) {
        mLabel.setText(label);
        mLabel.setVisibility(label != null ? View.VISIBLE : View.GONE);
        return this;
    }

    public KProgressHUD show() {
        if (!isShowing()) {
            RotateAnimation turn = new RotateAnimation(0, 360,
                    Animation.RELATIVE_TO_SELF, 0.5f, Animation.RELATIVE_TO_SELF, 0.5f);
            turn.setDuration(TURN_MILLIS / Math.max(1, mAnimationSpeed));
            turn.setRepeatCount(Animation.INFINITE);
            turn.setInterpolator(new LinearInterpolator());
            mDialog.show();
            mSpinner.startAnimation(turn);
        }
        return this;
    }

    public boolean isShowing() {
        return mDialog.isShowing();
    }

    public void dismiss() {
        if (isShowing()) {
            mSpinner.clearAnimation();
            mDialog.dismiss();
        }
    }
}
