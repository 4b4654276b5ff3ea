package com.quavizo.app.detail;

import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.app.Dialog;
import android.content.Intent;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import com.quavizo.app.AppTestSupport;
import com.quavizo.app.audit.view.qa.AuditGameQAListFragment;
import com.quavizo.app.core.view.FragmentHolderActivity;
import com.zalradex.tsgame.R;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowDialog;

/** C11: a game's Q&A list shows its questions; a question asked in the ask dialog joins the list. */
@RunWith(RobolectricTestRunner.class)
public class GameQaAskJobTest extends AppTestSupport {
    @Test
    public void askedQuestionAppearsInList() {
        AppTestSupport.logIn("tester");

        Intent intent = new Intent().putExtra("holder_fragment_class", AuditGameQAListFragment.class.getName())
                .putExtra("holder_fragment_args", AuditGameQAListFragment.newInstance(1).getArguments());
        Activity a = Robolectric.buildActivity(FragmentHolderActivity.class, intent).setup().visible().get();
        View root = a.getWindow().getDecorView();
        await(() -> hasText(root, "新手先练哪个职业？"));
        a.findViewById(30583).performClick();
        Dialog ask = ShadowDialog.getLatestDialog();
        ((TextView) ask.findViewById(R.id.et_content)).setText("副本在哪里可以组队？");
        ask.findViewById(R.id.tv_btn_action).performClick();
        await(() -> hasText(root, "副本在哪里可以组队？"));
    }

    static boolean hasText(View v, String text) {
        if (v instanceof TextView && ((TextView) v).getText().toString().contains(text)) return true;
        if (v instanceof ViewGroup) {
            for (int i = 0; i < ((ViewGroup) v).getChildCount(); i++) {
                if (hasText(((ViewGroup) v).getChildAt(i), text)) return true;
            }
        }
        return false;
    }
}
