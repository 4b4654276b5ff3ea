/*
 * Callback that receives the clicked view, its position and the item of type T bound to it.
 */
package app.listener;

import android.view.View;

public interface OnBannerClickListener<T> {
    void onBannerClick(View view, int position, T data);
}
