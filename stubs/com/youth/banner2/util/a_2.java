// Stand-in for the relocated youth5201314 Banner 2 (vendored, not served): BannerUtils, dp to px.
package com.youth.banner2.util;

import android.content.res.Resources;

public class a_2 {
    public static int a(float dp) {
        return (int) (dp * Resources.getSystem().getDisplayMetrics().density + 0.5f);
    }
}
