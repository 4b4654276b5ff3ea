package com.quavizo.app.community;

import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Intent;
import android.os.Looper;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import com.quavizo.app.AppTestSupport;
import com.quavizo.app.audit2.view.Audit2MainActivity;
import com.zalradex.tsgame.R;

import java.time.Duration;

import org.robolectric.Robolectric;

/** Shared steps of the audit2 community job tests. */
abstract class CommunityTestSupport extends AppTestSupport {

    /** Logs in as tester through the login page, as checkLogin opens it. */
    static void logIn() {
        // Uses the fixed name tester, which Audit2MineJobTest expects to see.
        AppTestSupport.logIn("tester");
    }

    /** The audit2 shell with the module ids the start answer gives. */
    static Activity shell(String... modules) {
        // Each call builds a new shell. Tests build a second one to see data an earlier one
        // changed.
        Intent intent = new Intent().putExtra("index_module", modules);
        return Robolectric.buildActivity(Audit2MainActivity.class, intent).setup().visible().get();
    }

    static View root(Activity a) {
        return a.getWindow().getDecorView();
    }

    /** Waits until a shown view has the id (and, if text is given, contains it), then clicks it. */
    static void click(Activity a, int id, String text) {
        View[] v = new View[1];
        // The view is caught inside the wait, so the click goes to the very view that was found.
        await(() -> (v[0] = find(root(a), id, text)) != null);
        v[0].performClick();
        // Runs what the click posted to the main looper before the caller's next step.
        shadowOf(Looper.getMainLooper()).idle();
    }

    /** Lets pending layout passes run (they wait for a frame), then looks for a shown view. */
    static View find(View view, int id, String text) {
        // idleFor moves the paused clock 50 ms ahead. Plain idle() runs only tasks already due,
        // not frame-timed layout.
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(50));
        return shown(view, id, text);
    }

    private static View shown(View view, int id, String text) {
        // A hidden view hides its whole subtree, so the search stops there.
        if (!view.isShown()) {
            return null;
        }
        // id 0 matches any id and null text matches any view. Text is matched by contains, not
        // equality.
        if ((id == 0 || view.getId() == id) && (text == null || view instanceof TextView
                && ((TextView) view).getText().toString().contains(text))) {
            return view;
        }
        // Depth-first: the first match in child order wins.
        if (view instanceof ViewGroup) {
            for (int i = 0; i < ((ViewGroup) view).getChildCount(); i++) {
                View found = shown(((ViewGroup) view).getChildAt(i), id, text);
                if (found != null) {
                    return found;
                }
            }
        }
        return null;
    }
}
