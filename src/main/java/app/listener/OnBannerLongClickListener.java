/*
 * Callback that receives the long-pressed view, its position and the item of type T bound to it.
 */
package app.listener;

import android.view.View;

public interface OnBannerLongClickListener<T>  {
    void onBannerLongClick(View view, int position, T data);
}
