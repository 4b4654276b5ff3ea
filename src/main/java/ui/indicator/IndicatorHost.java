/*
 * Extends PageListener for indicator views: they receive scroll progress as an int offset and
 * expose their indicator config and a non-null view.
 */
package ui.indicator;

import android.view.View;

import androidx.annotation.NonNull;

import app.indicator.IndicatorConfig;
import listener.PageListener;

public interface IndicatorHost extends PageListener {
    void onPageScrolled(int position, int positionOffset);

    IndicatorConfig getIndicatorConfig();

    @NonNull
    View getIndicatorView();
}
