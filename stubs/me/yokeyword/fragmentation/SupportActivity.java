// Stand-in for YoKeyword Fragmentation (fragmentationx, not served): an activity that loads a root
// fragment and routes Back to the visible fragments (onBackPressedSupport) before popping its stack.
package me.yokeyword.fragmentation;

import androidx.appcompat.app.AppCompatActivity;
import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentManager;

import java.util.List;

public class SupportActivity extends AppCompatActivity {

    public void loadRootFragment(int containerId, ISupportFragment toFragment) {
        Fragment f = (Fragment) toFragment;
        getSupportFragmentManager().beginTransaction().add(containerId, f, f.getClass().getName())
                .commitAllowingStateLoss();
    }

    /** Starts toFragment on top of the top fragment's stack (or as the root if there is none). */
    public void start(ISupportFragment toFragment) {
        ISupportFragment top = getTopFragment();
        if (top instanceof SupportFragment && ((SupportFragment) top).isAdded()) {
            ((SupportFragment) top).start(toFragment);
        } else {
            loadRootFragment(android.R.id.content, toFragment);
        }
    }

    public ISupportFragment getTopFragment() {
        return topOf(getSupportFragmentManager());
    }

    static ISupportFragment topOf(FragmentManager fm) {
        List<Fragment> list = fm.getFragments();
        for (int i = list.size() - 1; i >= 0; i--) {
            if (list.get(i) instanceof ISupportFragment && !list.get(i).isRemoving()) return (ISupportFragment) list.get(i);
        }
        return null;
    }

    /** Lets the visible fragments (deepest first) take Back, else pops a back stack, else finishes. */
    @Override
    @SuppressWarnings("deprecation")
    public void onBackPressed() {
        if (dispatchBack(getSupportFragmentManager())) return;
        onBackPressedSupport();
    }

    public void onBackPressedSupport() {
        FragmentManager fm = getSupportFragmentManager();
        // Root fragments are never put on the back stack here, so any entry can be popped. The
        // library keeps its root on the stack and pops only when there is more than one entry.
        if (fm.getBackStackEntryCount() > 0) {
            fm.popBackStack();
        } else {
            finish();
        }
    }

    private static boolean dispatchBack(FragmentManager fm) {
        List<Fragment> list = fm.getFragments();
        for (int i = list.size() - 1; i >= 0; i--) {
            Fragment f = list.get(i);
            if (!(f instanceof SupportFragment) || !f.isAdded() || f.isHidden() || !((SupportFragment) f).isSupportVisible()) {
                continue;
            }
            FragmentManager child = f.getChildFragmentManager();
            if (dispatchBack(child) || ((SupportFragment) f).onBackPressedSupport()) return true;
            if (child.getBackStackEntryCount() > 0) {
                child.popBackStack();
                return true;
            }
            return false;
        }
        return false;
    }
}
