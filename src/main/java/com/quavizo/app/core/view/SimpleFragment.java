package com.quavizo.app.core.view;

import android.os.Bundle;
import android.view.ViewGroup;

import com.quavizo.app.base.BaseFragment;
import com.zalradex.tsgame.R;

/**
 * A page without a layout file or view model: its content is the view createContentView builds,
 * shown under the title bar.
 */
public abstract class SimpleFragment extends BaseFragment {

    protected abstract android.view.View createContentView();

    @Override
    protected void initView(Bundle savedInstanceState) {
        super.initView(savedInstanceState);
        ViewGroup host = findView(R.id.base_state_host);
        if (host != null) {
            // Index 0 puts the built content ahead of any children the state host already holds.
            host.addView(createContentView(), 0);
        }
        // Runs even when no host was found.
        showSuccess();
    }
}
