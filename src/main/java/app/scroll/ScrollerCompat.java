/*
 * Abstract scroller API with a factory that picks an implementation by the running SDK level, so
 * callers drive scrolls and flings the same way on every version. Callers start a fling or
 * force-finish, then call computeScrollOffset each frame and read getCurrX and getCurrY while it
 * returns true.
 */
package app.scroll;

import android.content.Context;
import android.os.Build;

public abstract class ScrollerCompat {
    public abstract boolean computeScrollOffset();

    public abstract void fling(int startX, int startY, int velocityX, int velocityY, int minX, int maxX, int minY, int maxY, int overX, int overY);

    public abstract void forceFinished(boolean finished);

    public abstract int getCurrX();

    public abstract int getCurrY();

    public abstract boolean isFinished();

    public static ScrollerCompat create(Context context) {
        // Below API 9 the plain Scroller is used, since OverScroller does not exist there; 9 to 13
        // gets OverScrollerCompat; 14 and up gets OverScrollerCompatApi14. Example: SDK_INT 10
        // fails the first test and passes the second.
        if (Build.VERSION.SDK_INT < Build.VERSION_CODES.GINGERBREAD) {
            return new ScrollerCompatLegacy(context);
        } else if (Build.VERSION.SDK_INT < Build.VERSION_CODES.ICE_CREAM_SANDWICH) {
            return new OverScrollerCompat(context);
        } else {
            return new OverScrollerCompatApi14(context);
        }
    }
}
