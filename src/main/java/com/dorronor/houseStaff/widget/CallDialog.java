/*
 * Wraps the dialog_call layout as a two-button prompt that callers fill through setters before
 * showing it. Both button setters go through bind, which installs one click handler per button.
 * That handler runs the optional listener and then dismisses the dialog. The constructor picks the
 * window type from the kind of context it was given.
 */
package com.dorronor.houseStaff.widget;

import android.app.Dialog;
import android.content.Context;
import android.os.Build;
import android.view.View;
import android.view.WindowManager;
import android.widget.TextView;

import com.dorronor.houseStaff.R;

/**
 * A message with a title and two buttons; a button runs its listener, if any, and closes the
 * dialog. Built from the application context (as BaseApplication does), it shows over other apps.
 */
public class CallDialog extends Dialog {
    private final TextView tipTitle;
    private final TextView message;
    private final TextView negative;
    private final TextView positive;

    public CallDialog(Context context) {
        // Defaults to cancelable, so the back key and outside taps can dismiss it.
        this(context, true);
    }

    public CallDialog(Context context, boolean cancelable) {
        super(context);
        setContentView(R.layout.dialog_call);
        setCancelable(cancelable);
        tipTitle = findViewById(R.id.tv_tip_title);
        message = findViewById(R.id.tv_message);
        negative = findViewById(R.id.tv_negative);
        positive = findViewById(R.id.tv_positive);
        // An Activity context keeps the ordinary dialog window. Any other context switches to an
        // overlay window type, which needs the draw-over-other-apps permission.
        if (!(context instanceof android.app.Activity) && getWindow() != null) {
            // TYPE_APPLICATION_OVERLAY exists from API 26; older releases fall back to TYPE_PHONE.
            getWindow().setType(Build.VERSION.SDK_INT >= 26
                    ? WindowManager.LayoutParams.TYPE_APPLICATION_OVERLAY : WindowManager.LayoutParams.TYPE_PHONE);
        }
    }

    public void setTipTitle(String title) {
        tipTitle.setText(title);
        // A null title hides the title view; an empty string leaves it visible but blank.
        tipTitle.setVisibility(title == null ? View.GONE : View.VISIBLE);
    }

    public void setMessage(String text) {
        message.setText(text);
    }

    public void setNegativeButton(String text, View.OnClickListener listener) {
        bind(negative, text, listener);
    }

    public void setPositiveButton(String text, View.OnClickListener listener) {
        bind(positive, text, listener);
    }

    private void bind(TextView button, String text, View.OnClickListener listener) {
        button.setText(text);
        button.setOnClickListener(v -> {
            if (listener != null) {
                listener.onClick(v);
            }
            // The dismiss comes after the listener, so the listener still runs while the dialog is
            // showing, and a null listener just closes it.
            dismiss();
        });
    }
}
