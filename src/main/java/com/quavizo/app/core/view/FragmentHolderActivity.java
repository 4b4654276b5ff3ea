/*
 * Starts a fragment in its own holder activity. The static starters store the fragment instance in
 * PENDING under a fresh key. They put that key, the fragment's class name and its arguments into
 * the intent. initView in the new activity takes the instance back out by key and loads it as the
 * root. If no instance is stored under the key, it builds a new one from the class name and
 * arguments. For results, the request goes out from the deepest visible SupportFragment, so the
 * result reaches that fragment.
 */
package com.quavizo.app.core.view;

import android.app.Activity;
import android.content.Intent;
import android.content.pm.ActivityInfo;
import android.os.Bundle;
import android.widget.FrameLayout;

import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentActivity;
import androidx.fragment.app.FragmentManager;

import com.quavizo.app.base.BaseActivity;
import com.zalradex.tsgame.R;

import java.util.HashMap;
import java.util.List;
import java.util.Map;

import me.yokeyword.fragmentation.SupportFragment;

/**
 * Hosts one fragment full screen as the root of its own activity; the fragment can start others on
 * top. A fragment started for a result gives it back (setFragmentResult + pop) to the fragment that
 * started it, through onActivityResult -> onFragmentResult.
 */
public class FragmentHolderActivity extends BaseActivity {
    private static final String EXTRA_CLASS = "holder_fragment_class";
    private static final String EXTRA_ARGS = "holder_fragment_args";
    private static final String EXTRA_KEY = "holder_fragment_key";
    private static final String EXTRA_LANDSCAPE = "holder_landscape";
    /** Fragment instances on their way to a holder, so fields set before starting survive. */
    private static final Map<String, Fragment> PENDING = new HashMap<>();
    /**
     * Read and incremented only inside synchronized (PENDING), so each key is unique within the
     * process.
     */
    private static int sNextKey;

    public static void startFragmentInActivity(Activity activity, SupportFragment fragment) {
        startFragmentInActivity(activity, fragment, false);
    }

    /** landscape keeps the holder in landscape (opened from a landscape game screen). */
    public static void startFragmentInActivity(Activity activity, SupportFragment fragment, boolean landscape) {
        // With a null activity or fragment nothing is stored in PENDING and nothing starts.
        if (activity == null || fragment == null) return;
        activity.startActivity(intentFor(activity, fragment).putExtra(EXTRA_LANDSCAPE, landscape));
    }

    public static void startFragmentInHolder(Activity activity, SupportFragment fragment) {
        startFragmentInActivity(activity, fragment, false);
    }

    /** The result comes back to the visible fragment that asked (its onFragmentResult). */
    public static void startFragmentForResult(Activity activity, SupportFragment fragment, int requestCode) {
        if (activity == null || fragment == null) return;
        Intent intent = intentFor(activity, fragment);
        // A starter fragment can only be looked for when the activity has a support fragment
        // manager; otherwise the activity itself asks for the result.
        Fragment starter = activity instanceof FragmentActivity
                ? visibleFragment(((FragmentActivity) activity).getSupportFragmentManager()) : null;
        if (starter != null) {
            // Fragment.startActivityForResult sends the result to this fragment's
            // onActivityResult, not to the activity's.
            starter.startActivityForResult(intent, requestCode);
        } else {
            activity.startActivityForResult(intent, requestCode);
        }
    }

    public static void startForResultInHolder(Activity activity, SupportFragment fragment, int requestCode) {
        startFragmentForResult(activity, fragment, requestCode);
    }

    private static Intent intentFor(Activity activity, Fragment fragment) {
        String key;
        synchronized (PENDING) {
            // Pre-increment, so the first key is "1", then "2", and so on.
            key = String.valueOf(++sNextKey);
            PENDING.put(key, fragment);
        }
        // The class name and arguments are the fallback initView uses when no instance is found
        // under the key.
        return new Intent(activity, FragmentHolderActivity.class)
                .putExtra(EXTRA_CLASS, fragment.getClass().getName())
                .putExtra(EXTRA_ARGS, fragment.getArguments())
                .putExtra(EXTRA_KEY, key);
    }

    /** The deepest visible SupportFragment, or null. */
    private static Fragment visibleFragment(FragmentManager fm) {
        List<Fragment> list = fm.getFragments();
        // Scans from the last fragment added, takes the first visible SupportFragment, then
        // recurses into its children. For example, if visible A holds visible child B, the result
        // is B.
        for (int i = list.size() - 1; i >= 0; i--) {
            Fragment f = list.get(i);
            if (f instanceof SupportFragment && ((SupportFragment) f).isSupportVisible()) {
                Fragment child = visibleFragment(f.getChildFragmentManager());
                return child != null ? child : f;
            }
        }
        return null;
    }

    @Override
    public void initView(Bundle savedInstanceState) {
        Intent intent = getIntent();
        if (intent.getBooleanExtra(EXTRA_LANDSCAPE, false)) {
            // Applied before any content is set.
            setRequestedOrientation(ActivityInfo.SCREEN_ORIENTATION_SENSOR_LANDSCAPE);
        }
        FrameLayout container = new FrameLayout(this);
        container.setId(R.id.base_holder_container);
        setContentView(container);
        // On recreation the fragment manager restores the fragment. Its PENDING entry was already
        // taken when the activity was first created.
        if (savedInstanceState != null) return; // the fragment manager restores the fragment
        Fragment fragment;
        synchronized (PENDING) {
            // remove() hands each stored instance out once and keeps the map from holding on to
            // it. A missing key extra finds nothing here.
            fragment = PENDING.remove(intent.getStringExtra(EXTRA_KEY));
        }
        if (fragment == null) {
            String name = intent.getStringExtra(EXTRA_CLASS);
            if (name == null) {
                // With neither an instance nor a class name there is nothing to show, so the
                // activity closes.
                finish();
                return;
            }
            // The fragment factory builds the fragment from its name, so any fields set on the
            // original instance are lost on this path.
            fragment = getSupportFragmentManager().getFragmentFactory().instantiate(getClassLoader(), name);
            fragment.setArguments(intent.getBundleExtra(EXTRA_ARGS));
        }
        loadRootFragment(R.id.base_holder_container, (SupportFragment) fragment);
    }
}
