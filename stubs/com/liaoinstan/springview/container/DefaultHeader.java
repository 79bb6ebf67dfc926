package com.liaoinstan.springview.container;

import android.content.Context;
import android.view.Gravity;
import android.widget.TextView;

/** Stand-in for SpringView's default header: the line shown above the list while it refreshes. */
public class DefaultHeader extends TextView {
    public DefaultHeader(Context context) {
        super(context);
        setGravity(Gravity.CENTER);
        setPadding(0, 24, 0, 24);
        setText("正在刷新...");
    }
}
