/*
 * Builds a bare loading dialog whose only content is a spinning ProgressBar. Callers show and
 * dismiss it themselves, and a touch outside the box does not close it.
 */
package com.dorronor.houseStaff.utils;

import android.app.Dialog;
import android.content.Context;
import android.widget.ProgressBar;

public class DialogUtil {
    public static Dialog getLoadingDialog(Context context) {
        Dialog dialog = new Dialog(context);
        dialog.setContentView(new ProgressBar(context));
        dialog.setCanceledOnTouchOutside(false);
        return dialog;
    }
}
