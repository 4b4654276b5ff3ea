package com.quavizo.app.usercentre;

import static com.quavizo.app.AppTestSupport.await;

import android.app.Activity;
import android.content.Intent;
import android.view.View;

import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentActivity;

import com.quavizo.app.aprajna.view.main.AopMainActivity;
import com.quavizo.app.AppTestSupport;
import com.zalradex.tsgame.R;

import java.util.List;

import org.robolectric.Robolectric;

/** Shared steps of the user-centre job tests. */
final class UserCentreTests {
    /**
     * Static steps only; never instantiated.
     */
    private UserCentreTests() {
    }

    /** Logs tester in through the login page. */
    static void login() {
        AppTestSupport.logIn("tester");
    }

    /** The main UI shell with one module, as the launcher opens it. */
    static Activity aopMain(String module, String title) {
        // index_module and index_module_title are parallel arrays; each holds one entry here, so
        // the shell opens a single module.
        Intent intent = new Intent().putExtra("index_module", new String[]{module}).putExtra("index_module_title", new String[]{title});
        return Robolectric.buildActivity(AopMainActivity.class, intent).setup().visible().get();
    }

    /** The view with id in the page last started in the activity (waits until it is there). */
    static View onTop(Activity a, int id) {
        // A one-slot array lets the polling lambda return the view it found.
        View[] v = new View[1];
        await(() -> {
            List<Fragment> fs = ((FragmentActivity) a).getSupportFragmentManager().getFragments();
            // The last fragment in the manager is the page most recently added.
            View top = fs.get(fs.size() - 1).getView();
            // The view is searched only within that page, so a view with the same id on a page
            // underneath is not returned.
            return top != null && (v[0] = top.findViewById(id)) != null;
        });
        return v[0];
    }
}
