/*
 * Click callback taking the clicked view, an int i and an item object.
 */
package app.main.adapter;

import android.view.View;

public interface OnItemClickListener {
    void onItemClick(View view, int i, Object object);
}
