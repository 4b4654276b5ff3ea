// Stand-in for YoKeyword Fragmentation (fragmentationx, not served): a Fragment that starts and pops
// other fragments on its FragmentManager's back stack (add + hide), delivers results to the starter
// when the started one is removed, and reports lazy init / visibility changes.
package me.yokeyword.fragmentation;

import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.view.View;
import android.view.inputmethod.InputMethodManager;

import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentManager;

import java.util.List;

/**
 * Starts and pops fragments with plain add, hide and back-stack transactions, with no transition
 * animation and no launch mode, unlike Fragmentation, which animates with its default fragment
 * animator and also offers start with a launch mode.
 */
public class SupportFragment extends Fragment implements ISupportFragment {
    protected SupportActivity _mActivity;
    private Bundle mSavedState;
    private boolean mLazyDone, mSupportVisible;
    private SupportFragment mResultTo;
    private int mRequestCode, mResultCode = RESULT_CANCELED;
    private Bundle mResultData;

    @Override
    public void onAttach(Context context) {
        super.onAttach(context);
        // A plain cast: an activity that is not a SupportActivity fails here with
        // ClassCastException, whereas Fragmentation checks for ISupportActivity and throws its own
        // RuntimeException.
        _mActivity = (SupportActivity) context;
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        mSavedState = savedInstanceState;
    }

    @Override
    public void onResume() {
        super.onResume();
        dispatchVisible(canBeVisible());
    }

    @Override
    public void onPause() {
        super.onPause();
        dispatchVisible(false);
    }

    @Override
    public void onHiddenChanged(boolean hidden) {
        super.onHiddenChanged(hidden);
        if (isResumed()) dispatchVisible(canBeVisible());
    }

    @Override
    public void setUserVisibleHint(boolean isVisibleToUser) {
        super.setUserVisibleHint(isVisibleToUser);
        if (isResumed()) dispatchVisible(canBeVisible());
    }

    private boolean canBeVisible() {
        Fragment p = getParentFragment();
        return isResumed() && !isHidden() && getUserVisibleHint()
                && (!(p instanceof SupportFragment) || ((SupportFragment) p).mSupportVisible);
    }

    private void dispatchVisible(boolean visible) {
        if (visible == mSupportVisible) return;
        mSupportVisible = visible;
        if (visible) {
            if (!mLazyDone) {
                mLazyDone = true;
                onLazyInitView(mSavedState);
            }
            onSupportVisible();
        } else {
            onSupportInvisible();
        }
        if (isAdded()) {
            for (Fragment f : getChildFragmentManager().getFragments()) {
                if (f instanceof SupportFragment) {
                    SupportFragment s = (SupportFragment) f;
                    s.dispatchVisible(visible && s.canBeVisible());
                }
            }
        }
    }

    public void onLazyInitView(Bundle savedInstanceState) {
    }

    @Override
    public void onSupportVisible() {
    }

    @Override
    public void onSupportInvisible() {
    }

    public boolean isSupportVisible() {
        return mSupportVisible;
    }

    @Override
    public boolean onBackPressedSupport() {
        return false;
    }

    @Override
    public void onFragmentResult(int requestCode, int resultCode, Bundle data) {
    }

    /** The result goes to the starter (startForResult) when this fragment is removed, or to the activity when it is a root. */
    public void setFragmentResult(int resultCode, Bundle bundle) {
        mResultCode = resultCode;
        mResultData = bundle;
        if (mResultTo == null && _mActivity != null) {
            Intent data = new Intent();
            if (bundle != null) data.putExtras(bundle);
            _mActivity.setResult(resultCode, data);
        }
    }

    @Override
    public void onDestroy() {
        SupportFragment to = mResultTo;
        mResultTo = null;
        super.onDestroy();
        if (to != null && isRemoving()) to.onFragmentResult(mRequestCode, mResultCode, mResultData);
    }

    public void start(ISupportFragment toFragment) {
        startInner((Fragment) toFragment, null);
    }

    public void startForResult(ISupportFragment toFragment, int requestCode) {
        SupportFragment to = (SupportFragment) toFragment;
        to.mResultTo = this;
        to.mRequestCode = requestCode;
        startInner(to, null);
    }

    /** Pops this fragment, then starts toFragment in its place. */
    public void startWithPop(ISupportFragment toFragment) {
        startInner((Fragment) toFragment, this);
    }

    private void startInner(Fragment to, Fragment remove) {
        // A page of a ViewPager has no container of its own: its parent fragment starts the new one.
        if (remove == null && getParentFragment() instanceof SupportFragment && getView() != null
                && getView().getParent() instanceof androidx.viewpager.widget.ViewPager) {
            ((SupportFragment) getParentFragment()).startInner(to, null);
            return;
        }
        FragmentManager fm = getParentFragmentManager();
        int id = getId() != 0 ? getId() : android.R.id.content;
        String tag = to.getClass().getName();
        boolean root = remove != null && fm.getBackStackEntryCount() == 0;
        if (remove != null && !root) {
            fm.popBackStackImmediate();
        }
        androidx.fragment.app.FragmentTransaction t = fm.beginTransaction();
        if (root) {
            t.remove(remove).add(id, to, tag);
        } else {
            Fragment top = remove != null ? getPreFragment() : this;
            if (top != null) t.hide(top);
            t.add(id, to, tag).addToBackStack(tag);
        }
        t.commitAllowingStateLoss();
    }

    /** Pops the top of this fragment's stack; a root fragment finishes its activity. */
    public void pop() {
        FragmentManager fm = getParentFragmentManager();
        if (fm.getBackStackEntryCount() > 0) {
            fm.popBackStack();
        } else if (getParentFragment() == null && _mActivity != null) {
            _mActivity.finish();
        }
    }

    /** The fragment below this one in the same container, or null. */
    public SupportFragment getPreFragment() {
        if (!isAdded()) return null;
        List<Fragment> list = getParentFragmentManager().getFragments();
        for (int i = list.indexOf(this) - 1; i >= 0; i--) {
            Fragment f = list.get(i);
            if (f instanceof SupportFragment && f.getId() == getId()) return (SupportFragment) f;
        }
        return null;
    }

    public ISupportFragment getTopFragment() {
        return SupportActivity.topOf(getParentFragmentManager());
    }

    @SuppressWarnings("unchecked")
    public <T extends ISupportFragment> T findChildFragment(Class<T> cls) {
        for (Fragment f : getChildFragmentManager().getFragments()) {
            if (cls.isInstance(f)) return (T) f;
        }
        return null;
    }

    public void loadRootFragment(int containerId, ISupportFragment toFragment) {
        Fragment f = (Fragment) toFragment;
        getChildFragmentManager().beginTransaction().add(containerId, f, f.getClass().getName())
                .commitAllowingStateLoss();
    }

    public void hideSoftInput() {
        View v = getView() != null ? getView() : (_mActivity == null ? null : _mActivity.getWindow().getDecorView());
        if (v == null) return;
        InputMethodManager imm = (InputMethodManager) v.getContext().getSystemService(Context.INPUT_METHOD_SERVICE);
        if (imm != null) imm.hideSoftInputFromWindow(v.getWindowToken(), 0);
    }

    public void showSoftInput(final View view) {
        if (view == null) return;
        view.requestFocus();
        view.postDelayed(() -> {
            InputMethodManager imm = (InputMethodManager) view.getContext().getSystemService(Context.INPUT_METHOD_SERVICE);
            if (imm != null) imm.showSoftInput(view, InputMethodManager.SHOW_IMPLICIT);
        }, 200);
    }
}
