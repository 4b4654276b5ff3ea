// Stand-in for YoKeyword Fragmentation (fragmentationx, not served): the fragment contract.
package me.yokeyword.fragmentation;

import android.os.Bundle;

public interface ISupportFragment {
    int RESULT_CANCELED = 0;
    int RESULT_OK = -1;

    void onFragmentResult(int requestCode, int resultCode, Bundle data);

    void onSupportVisible();

    void onSupportInvisible();

    boolean onBackPressedSupport();
}
