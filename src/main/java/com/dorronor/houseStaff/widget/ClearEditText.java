/*
 * Adds no behaviour to AppCompatEditText; its single constructor is the one that layout inflation
 * calls.
 */
package com.dorronor.houseStaff.widget;

import android.content.Context;
import android.util.AttributeSet;

import androidx.appcompat.widget.AppCompatEditText;

public class ClearEditText extends AppCompatEditText {
    public ClearEditText(Context context, AttributeSet attrs) {
        super(context, attrs);
    }
}
