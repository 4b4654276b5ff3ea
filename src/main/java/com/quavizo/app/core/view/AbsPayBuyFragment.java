package com.quavizo.app.core.view;

import com.mvvm.base.AbsViewModel;
import com.quavizo.app.base.BaseFragment;

/**
 * Base of the pay-to-rent order pages (BuyOrderFragment, BuyOrderFragmentMain): holds the chosen
 * pay method (1 or 2) and the order's type, which each page gives through its own hook.
 */
public abstract class AbsPayBuyFragment<T extends AbsViewModel> extends BaseFragment<T> {

    /** The chosen pay method: 1 = first pay option, 2 = second. */
    protected int payMethod = 1;

    protected int getPayType() {
        // Defaults to getUserType, which is 0 here, so a page may override either hook.
        return getUserType();
    }

    protected int getUserType() {
        return 0;
    }
}
