package com.liaoinstan.springview.widget;

import android.content.Context;
import android.util.AttributeSet;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewConfiguration;
import android.widget.LinearLayout;

/**
 * Stand-in for the SpringView pull-to-refresh container. It holds one scrolling view: pulling down
 * at its top (or callFresh) calls onRefresh, pulling up at its bottom calls onLoadmore, each only
 * when Give allows that end. The header or footer shows until onFinishFreshAndLoad.
 */
public class SpringView extends LinearLayout {
    public enum Give { BOTH, TOP, BOTTOM, NONE }

    public enum Type { OVERLAP, FOLLOW }

    public interface OnFreshListener {
        void onRefresh();

        void onLoadmore();
    }

    private Give give = Give.BOTH;
    private OnFreshListener listener;
    private View header;
    private View footer;
    private float downY;
    private final int touchSlop;

    public SpringView(Context context, AttributeSet attrs) {
        super(context, attrs);
        setOrientation(VERTICAL);
        touchSlop = ViewConfiguration.get(context).getScaledTouchSlop();
    }

    public void setGive(Give give) {
        this.give = give;
    }

    /**
     * The type is ignored here, so OVERLAP and FOLLOW behave alike; in SpringView the type decides
     * whether the header and footer overlap the content or move with it.
     */
    public void setType(Type type) {
    }

    public void setListener(OnFreshListener listener) {
        this.listener = listener;
    }

    public void setHeader(View header) {
        this.header = replace(this.header, header, 0);
    }

    public void setFooter(View footer) {
        this.footer = replace(this.footer, footer, -1);
    }

    private View replace(View old, View view, int index) {
        if (old != null) {
            removeView(old);
        }
        view.setVisibility(GONE);
        addView(view, index);
        return view;
    }

    private View content() {
        for (int i = 0; i < getChildCount(); i++) {
            View child = getChildAt(i);
            if (child != header && child != footer) {
                return child;
            }
        }
        return null;
    }

    public void callFresh() {
        refresh();
    }

    private void refresh() {
        if (header != null) {
            header.setVisibility(VISIBLE);
        }
        if (listener != null) {
            listener.onRefresh();
        }
    }

    private void loadMore() {
        if (footer != null) {
            footer.setVisibility(VISIBLE);
        }
        if (listener != null) {
            listener.onLoadmore();
        }
    }

    public void onFinishFreshAndLoad() {
        if (header != null) {
            header.setVisibility(GONE);
        }
        if (footer != null) {
            footer.setVisibility(GONE);
        }
    }

    @Override
    public boolean onInterceptTouchEvent(MotionEvent event) {
        if (event.getActionMasked() == MotionEvent.ACTION_DOWN) {
            downY = event.getY();
        }
        return event.getActionMasked() == MotionEvent.ACTION_MOVE && pull(event.getY() - downY) != 0;
    }

    /**
     * Unlike SpringView, the content never follows the finger here; only the release acts, and
     * pull() decides from the total distance since the down event whether to refresh or load more.
     */
    @Override
    public boolean onTouchEvent(MotionEvent event) {
        if (event.getActionMasked() == MotionEvent.ACTION_UP) {
            int pull = pull(event.getY() - downY);
            if (pull > 0) {
                refresh();
            } else if (pull < 0) {
                loadMore();
            }
        }
        return true;
    }

    /** 1 for a pull down at the top that Give allows, -1 for a pull up at the bottom, else 0. */
    private int pull(float dy) {
        View content = content();
        if (dy > touchSlop && (give == Give.BOTH || give == Give.TOP)
                && (content == null || !content.canScrollVertically(-1))) {
            return 1;
        }
        if (dy < -touchSlop && (give == Give.BOTH || give == Give.BOTTOM)
                && (content == null || !content.canScrollVertically(1))) {
            return -1;
        }
        return 0;
    }
}
