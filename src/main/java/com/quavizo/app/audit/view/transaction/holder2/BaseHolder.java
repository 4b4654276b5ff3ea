/*
 * Common view-holder base for this package's adapters, adding nothing beyond the AbsHolder
 * constructor.
 */
package com.quavizo.app.audit.view.transaction.holder2;

import android.view.View;

import androidx.annotation.NonNull;

import com.quavizo.app.base.holder.AbsHolder;

public class BaseHolder extends AbsHolder {
    public BaseHolder(@NonNull View itemView) {
        super(itemView);
    }
}
