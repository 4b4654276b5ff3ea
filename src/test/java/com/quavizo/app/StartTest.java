/*
 * For each shell name the tsgame.shell property lets through, sets TSGAME_SHELL, runs
 * LauncherActivity until it starts an activity, and checks that activity's class against the entry
 * at the same index in shells. It then brings that shell up from the same intent and hands it to
 * show. show walks the decor view through collect to print the visible texts, then draws the view
 * into a bitmap and writes it as a PNG. The shells and names arrays are paired by index, so they
 * must keep the same length and order.
 */
package com.quavizo.app;

import static org.junit.Assert.assertEquals;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Intent;
import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;
import com.quavizo.app.aprajna.view.main.AopMainActivity;
import com.quavizo.app.audit.view.main.AuditMainActivity;
import com.quavizo.app.audit.view.main.next.AuditNextMainActivity;
import com.quavizo.app.audit2.view.Audit2ChooseActivity;
import com.quavizo.app.audit2.view.Audit2MainActivity;
import java.io.File;
import java.io.FileOutputStream;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.annotation.Config;
import org.robolectric.annotation.GraphicsMode;

/**
 * The app's start, as the README runs it: the launcher asks the backend stand-in for the startup
 * answer and opens the shell it names. -Dtsgame.shell=audit|audit2|aop|next|choose picks the answer (all
 * five by default); the first screen's texts are printed and a screenshot saved under target/screenshots.
 */
@RunWith(RobolectricTestRunner.class)
@GraphicsMode(GraphicsMode.Mode.NATIVE)
@Config(qualifiers = "w360dp-h640dp-xhdpi")
public class StartTest extends AppTestSupport {

    @Test public void eachStartupAnswerOpensItsShell() throws Exception {
        Class<?>[] shells = {AuditMainActivity.class, Audit2MainActivity.class, AopMainActivity.class, AuditNextMainActivity.class, Audit2ChooseActivity.class};
        String[] names = {"audit", "audit2", "aop", "next", "choose"};
        for (int i = 0; i < names.length; i++) {
            // With tsgame.shell unset, the default is the current name itself, so nothing is
            // skipped and all five run; with it set to "aop", only index 2 passes.
            if (!System.getProperty("tsgame.shell", names[i]).equals(names[i])) continue;
            System.setProperty("TSGAME_SHELL", names[i]);
            Activity launcher = Robolectric.buildActivity(LauncherActivity.class).setup().get();
            // peekNextStartedActivity leaves the intent in place, so getNextStartedActivity below
            // still returns it.
            await(() -> shadowOf(launcher).peekNextStartedActivity() != null);
            Intent next = shadowOf(launcher).getNextStartedActivity();
            assertEquals(shells[i].getName(), next.getComponent().getClassName());
            Activity shell = Robolectric.buildActivity(shells[i].asSubclass(Activity.class), next).setup().get();
            await(() -> true);
            show(names[i], shell);
        }
    }

    private static void show(String name, Activity shell) throws Exception {
        View root = shell.getWindow().getDecorView();
        StringBuilder texts = new StringBuilder();
        collect(root, texts);
        System.out.println("[start " + name + "] " + shell.getClass().getSimpleName() + ": " + texts);
        // xhdpi is twice the base density, so the 360x640 dp screen set by the qualifiers is
        // 720x1280 px.
        Bitmap bmp = Bitmap.createBitmap(root.getWidth(), root.getHeight(), Bitmap.Config.ARGB_8888);
        root.draw(new Canvas(bmp));
        File out = new File("target/screenshots/start-" + name + ".png");
        // Creates target/screenshots when it is missing, so the first run can write its file.
        out.getParentFile().mkdirs();
        try (FileOutputStream fos = new FileOutputStream(out)) {
            bmp.compress(Bitmap.CompressFormat.PNG, 100, fos);
        }
    }

    private static void collect(View v, StringBuilder texts) {
        // Invisible and gone subtrees are skipped, so texts on hidden pages are not printed.
        if (v.getVisibility() != View.VISIBLE) return;
        // Empty TextViews add nothing; each non-empty text is wrapped in brackets, as in [a][b],
        // in depth-first order.
        if (v instanceof TextView && ((TextView) v).getText().length() > 0) texts.append('[').append(((TextView) v).getText()).append(']');
        if (v instanceof ViewGroup) {
            for (int i = 0; i < ((ViewGroup) v).getChildCount(); i++) collect(((ViewGroup) v).getChildAt(i), texts);
        }
    }
}
