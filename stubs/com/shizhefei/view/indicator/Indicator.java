// Stand-in for shizhefei ViewPagerIndicator (not served): a tab strip that IndicatorViewPager drives.
package com.shizhefei.view.indicator;

import android.view.View;

import java.util.List;

public interface Indicator {
    /** Called for every tab while pages move; selectPercent is 1 for the selected tab, 0 for the others. */
    interface OnTransitionListener {
        void onTransition(View view, int position, float selectPercent);
    }

    interface OnItemSelectedListener {
        void onItemSelected(int position);
    }

    void setOnTransitionListener(OnTransitionListener listener);

    void setOnItemSelectListener(OnItemSelectedListener listener);

    void setTabs(List<View> tabs);

    void setCurrentItem(int position);

    void onPageScrolled(int position, float positionOffset);
}
