// Stand-in for KCrason DynamicPagerIndicator (not served): a tab strip of the ViewPager's page titles with a
// gradient line under the selected tab. The public one-letter fields are the settings the app's code writes;
// o() applies them.
package com.kcrason.dynamicpagerindicatorlibrary;

import android.content.Context;
import android.graphics.Canvas;
import android.graphics.LinearGradient;
import android.graphics.Paint;
import android.graphics.RectF;
import android.graphics.Shader;
import android.util.AttributeSet;
import android.util.TypedValue;
import android.view.Gravity;
import android.view.View;
import android.widget.HorizontalScrollView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.viewpager.widget.PagerAdapter;
import androidx.viewpager.widget.ViewPager;

public class DynamicPagerIndicator extends HorizontalScrollView {
    /** Mode, as the library numbers it: 2 fixed (tabs share the width, the default), otherwise scrollable (tabs as wide as their text). */
    public int b = 2;
    /** Text colours: g selected, h normal; line gradient colours: n start, o end. */
    public int g = 0xff333333, h = 0xff999999, n = 0xffff8a00, o = 0xffff5500;
    /** Line height k, line width l and line margin bottom p, in px. */
    public int k, l, p;
    /** Text sizes e normal and f selected, line corner radius m, in px. */
    public float e, f, m;
    private final LinearLayout tabs;
    private final Paint paint = new Paint(Paint.ANTI_ALIAS_FLAG);
    private final RectF line = new RectF();
    private ViewPager pager;
    private int current;
    private float offset;

    public DynamicPagerIndicator(Context context) {
        this(context, null);
    }

    public DynamicPagerIndicator(Context context, AttributeSet attrs) {
        super(context, attrs);
        float d = getResources().getDisplayMetrics().density;
        k = (int) (3 * d);
        l = (int) (20 * d);
        e = 14 * getResources().getDisplayMetrics().scaledDensity;
        f = 16 * getResources().getDisplayMetrics().scaledDensity;
        m = 1.5f * d;
        setHorizontalScrollBarEnabled(false);
        setWillNotDraw(false);
        tabs = new LinearLayout(context);
        addView(tabs, new LayoutParams(LayoutParams.MATCH_PARENT, LayoutParams.MATCH_PARENT));
    }

    public void setViewPager(ViewPager viewPager) {
        pager = viewPager;
        viewPager.addOnPageChangeListener(new ViewPager.SimpleOnPageChangeListener() {
            @Override
            public void onPageScrolled(int position, float positionOffset, int pixels) {
                current = position;
                offset = positionOffset;
                invalidate();
            }

            @Override
            public void onPageSelected(int position) {
                current = position;
                offset = 0;
                styleTabs();
                View tab = tabs.getChildAt(position);
                if (tab != null) smoothScrollTo(tab.getLeft() - (getWidth() - tab.getWidth()) / 2, 0);
            }
        });
        current = viewPager.getCurrentItem();
        o();
    }

    /** Rebuilds the tabs from the pager's titles with the current field values. */
    public void o() {
        tabs.removeAllViews();
        PagerAdapter adapter = pager == null ? null : pager.getAdapter();
        int count = adapter == null ? 0 : adapter.getCount();
        setFillViewport(b == 2);
        int pad = (int) (8 * getResources().getDisplayMetrics().density);
        for (int i = 0; i < count; i++) {
            TextView tab = new TextView(getContext());
            tab.setText(adapter.getPageTitle(i));
            tab.setGravity(Gravity.CENTER);
            tab.setSingleLine();
            tab.setPadding(pad, 0, pad, k + p);
            int position = i;
            tab.setOnClickListener(v -> pager.setCurrentItem(position));
            tabs.addView(tab, b == 2 ? new LinearLayout.LayoutParams(0, LayoutParams.MATCH_PARENT, 1)
                    : new LinearLayout.LayoutParams(LayoutParams.WRAP_CONTENT, LayoutParams.MATCH_PARENT));
        }
        styleTabs();
        invalidate();
    }

    private void styleTabs() {
        for (int i = 0; i < tabs.getChildCount(); i++) {
            TextView tab = (TextView) tabs.getChildAt(i);
            tab.setTextColor(i == current ? g : h);
            tab.setTextSize(TypedValue.COMPLEX_UNIT_PX, i == current ? f : e);
        }
    }

    @Override
    protected void dispatchDraw(Canvas canvas) {
        super.dispatchDraw(canvas);
        View tab = tabs.getChildAt(current);
        if (tab == null) return;
        float center = tab.getLeft() + tab.getWidth() / 2f;
        View next = tabs.getChildAt(current + 1);
        if (next != null) center += (next.getLeft() + next.getWidth() / 2f - center) * offset;
        float bottom = getHeight() - p;
        line.set(center - l / 2f, bottom - k, center + l / 2f, bottom);
        paint.setShader(new LinearGradient(line.left, 0, line.right, 0, n, o, Shader.TileMode.CLAMP));
        canvas.drawRoundRect(line, m, m, paint);
    }
}
