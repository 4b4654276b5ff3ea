package com.quavizo.app.core.view.game;

import android.os.Bundle;

import com.zalradex.tsgame.R;
import com.quavizo.app.base.BaseFragment;

/**
 * Download manager of the game hall: the games being downloaded. No game download exists in
 * this build, so it shows its empty list. (Missing from the first commit; the hall's download icon
 * names it.)
 */
public class GameDownloadManagerFragment extends BaseFragment {

    @Override
    public int getLayoutId() {
        return R.layout.aop_fragment_download_manager;
    }

    @Override
    public void initView(Bundle savedInstanceState) {
        super.initView(savedInstanceState);
        // Nothing is requested here, so the content is shown at once.
        showSuccess();
    }
}
