/*
 * OverScroller-based variant that ScrollerCompat.create returns on API 14 and above; its one
 * override forwards computeScrollOffset to the inherited scroller, the same way the parent does.
 */
package app.scroll;

import android.annotation.TargetApi;
import android.content.Context;
import android.os.Build;

@TargetApi(Build.VERSION_CODES.ICE_CREAM_SANDWICH)
public class OverScrollerCompatApi14 extends OverScrollerCompat {
    public OverScrollerCompatApi14(Context context) {
        super(context);
    }

    @Override
    public boolean computeScrollOffset() {
        return this.scroller.computeScrollOffset();
    }
}
