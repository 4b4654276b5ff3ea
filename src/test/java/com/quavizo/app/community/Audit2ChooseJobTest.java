/*
 * Builds Audit2ChooseActivity and presses btn_confirm with the input empty, checking that nothing
 * starts. It then types a comma-separated list and presses again. Audit2MainActivity must start
 * with the ids split, in typed order, into the index_module string array.
 */
package com.quavizo.app.community;

import static org.junit.Assert.assertArrayEquals;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Intent;
import android.widget.EditText;

import com.quavizo.app.AppTestSupport;
import com.quavizo.app.audit2.view.Audit2ChooseActivity;
import com.quavizo.app.audit2.view.Audit2MainActivity;
import com.zalradex.tsgame.R;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;

/** The module chooser: an empty entry does nothing, four ids open the audit2 shell with them. */
@RunWith(RobolectricTestRunner.class)
public class Audit2ChooseJobTest extends AppTestSupport {
    @Test
    public void startsShellWithTypedModules() {
        Activity a = Robolectric.buildActivity(Audit2ChooseActivity.class).setup().get();
        // The first click runs before any text is set, covering the empty-entry case.
        a.findViewById(R.id.btn_confirm).performClick();
        // Null here means no activity was requested at all.
        assertNull(shadowOf(a).getNextStartedActivity());
        ((EditText) a.findViewById(R.id.edit_input)).setText("9,2,3,8");
        a.findViewById(R.id.btn_confirm).performClick();
        Intent started = shadowOf(a).getNextStartedActivity();
        assertEquals(Audit2MainActivity.class.getName(), started.getComponent().getClassName());
        // Example: "9,2,3,8" must arrive as four separate strings, without commas, in the order
        // typed.
        assertArrayEquals(new String[]{"9", "2", "3", "8"}, started.getStringArrayExtra("index_module"));
    }
}
