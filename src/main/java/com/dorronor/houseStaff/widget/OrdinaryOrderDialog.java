/*
 * Builds a one-button notice from the dialog_ordinary_order layout with a fixed message. The tap
 * callback is optional and can be attached at any time before the button is pressed.
 */
package com.dorronor.houseStaff.widget;

import android.app.Dialog;
import android.content.Context;
import android.widget.TextView;

import com.dorronor.houseStaff.R;

/**
 * A message with one button, which closes the dialog and calls onClick.
 */
public class OrdinaryOrderDialog extends Dialog {
    public interface onPostClick {
        void onClick();
    }

    /**
     * Stays null until setmOnPostClick is called; a tap with none set only closes the dialog.
     */
    private onPostClick mOnPostClick;

    public OrdinaryOrderDialog(Context context, String message) {
        super(context);
        setContentView(R.layout.dialog_ordinary_order);
        ((TextView) findViewById(R.id.tv_message)).setText(message);
        findViewById(R.id.tv_positive).setOnClickListener(v -> {
            // The dialog is dismissed before the callback runs, so the callback can show another
            // dialog or reload the screen without this one still open.
            dismiss();
            if (mOnPostClick != null) {
                mOnPostClick.onClick();
            }
        });
    }

    public void setmOnPostClick(onPostClick onPostClick) {
        mOnPostClick = onPostClick;
    }
}
