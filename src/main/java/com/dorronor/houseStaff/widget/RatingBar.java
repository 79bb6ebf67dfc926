/*
 * A small-style rating bar of five stars in half-star steps. It ignores touches unless it has been
 * made clickable, so by default it only displays a value.
 */
package com.dorronor.houseStaff.widget;

import android.content.Context;
import android.util.AttributeSet;
import android.view.MotionEvent;

/**
 * Five stars; read only while not clickable.
 */
public class RatingBar extends android.widget.RatingBar {
    public RatingBar(Context context, AttributeSet attrs) {
        super(context, attrs, android.R.attr.ratingBarStyleSmall);
        setNumStars(5);
        setStepSize(0.5f);
    }

    public void setStar(float star) {
        setRating(star);
    }

    @Override
    public boolean onTouchEvent(MotionEvent event) {
        // When not clickable, the method returns false without reaching the base class, so a drag
        // can never change the rating.
        return isClickable() && super.onTouchEvent(event);
    }
}
