/*
 * Shows a spinning, non-cancellable progress overlay, with an optional label, and dismisses it
 * later.
 */
package com.velsafen.velsafen.utilities;

import android.content.Context;

import com.kaopiz.kprogresshud.KProgressHUD;

public class PHud {
    public static KProgressHUD show(Context c) {
        return KProgressHUD.create(c)
                .setStyle(KProgressHUD.Style.SPIN_INDETERMINATE)
                .setCancellable(false)
                .setAnimationSpeed(2)
                .show();
    }

    public static KProgressHUD show(Context c, String msg) {
        return KProgressHUD.create(c)
                .setStyle(KProgressHUD.Style.SPIN_INDETERMINATE)
                .setLabel(msg)
                .setCancellable(false)
                .setAnimationSpeed(2)
                .show();
    }

    public static void dismiss(KProgressHUD instance) {
        // A null instance throws NullPointerException here.
        instance.dismiss();
    }

}
