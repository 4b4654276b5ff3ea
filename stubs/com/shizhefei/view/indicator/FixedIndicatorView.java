// Stand-in for shizhefei ViewPagerIndicator (not served): tabs of equal width in a row; a tap selects
// the page, page movement is reported to the OnTransitionListener.
package com.shizhefei.view.indicator;

import android.content.Context;
import android.util.AttributeSet;
import android.view.Gravity;
import android.view.View;
import android.widget.LinearLayout;

import java.util.List;

public class FixedIndicatorView extends LinearLayout implements Indicator {
    private OnTransitionListener transitionListener;
    private OnItemSelectedListener selectListener;
    private int current;

    public FixedIndicatorView(Context context) {
        this(context, null);
    }

    public FixedIndicatorView(Context context, AttributeSet attrs) {
        super(context, attrs);
        setOrientation(HORIZONTAL);
        setGravity(Gravity.CENTER_VERTICAL);
    }

    @Override
    public void setOnTransitionListener(OnTransitionListener listener) {
        transitionListener = listener;
        setCurrentItem(current);
    }

    @Override
    public void setOnItemSelectListener(OnItemSelectedListener listener) {
        selectListener = listener;
    }

    @Override
    public void setTabs(List<View> tabs) {
        removeAllViews();
        for (int i = 0; i < tabs.size(); i++) {
            View tab = tabs.get(i);
            int position = i;
            tab.setOnClickListener(v -> {
                if (selectListener != null) selectListener.onItemSelected(position);
            });
            addView(tab, new LayoutParams(0, LayoutParams.MATCH_PARENT, 1));
        }
        setCurrentItem(Math.min(current, Math.max(0, tabs.size() - 1)));
    }

    @Override
    public void setCurrentItem(int position) {
        current = position;
        for (int i = 0; i < getChildCount(); i++) {
            getChildAt(i).setSelected(i == position);
            transition(i, i == position ? 1 : 0);
        }
    }

    @Override
    public void onPageScrolled(int position, float positionOffset) {
        if (positionOffset == 0) return;
        for (int i = 0; i < getChildCount(); i++) {
            transition(i, i == position ? 1 - positionOffset : i == position + 1 ? positionOffset : 0);
        }
    }

    private void transition(int i, float percent) {
        if (transitionListener != null) transitionListener.onTransition(getChildAt(i), i, percent);
    }
}
