package com.quavizo.app.detail;

import android.app.Activity;
import android.content.Intent;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.fragment.app.Fragment;

import com.quavizo.app.AppTestSupport;
import com.quavizo.app.aprajna.view.game.AopGameDetailInfoFragment;
import com.quavizo.app.core.view.FragmentHolderActivity;
import com.zalradex.tsgame.R;

import org.robolectric.Robolectric;

/** Shared by the detail job tests: log in as the tester, open a game's detail page as the app does, find texts. */
public abstract class DetailTestSupport extends AppTestSupport {
    static void login() {
        AppTestSupport.logIn("tester");
    }

    /** The detail page of a game, once its info (gameinfo) has been shown. */
    static Activity openDetail(int gameId, int gameType) {
        Activity a = openPage(gameId, gameType);
        // prev_btn appearing is the sign that gameinfo has been shown; the gift list also opens
        // from it.
        await(() -> a.findViewById(R.id.prev_btn) != null);
        return a;
    }

    static Activity openPage(int gameId, int gameType) {
        // Only the fragment's class name and arguments go into the intent; this instance itself is
        // never attached.
        Fragment f = AopGameDetailInfoFragment.newInstance(gameId, gameType);
        Intent intent = new Intent().putExtra("holder_fragment_class", f.getClass().getName())
                .putExtra("holder_fragment_args", f.getArguments());
        return Robolectric.buildActivity(FragmentHolderActivity.class, intent).setup().visible().get();
    }

    /** The first TextView under v whose text contains text, or null. */
    static TextView find(View v, String text) {
        // Matches on contains, not equals, so a label such as "礼包码: JX-0001" is found by part of
        // its text; the first match in depth-first child order wins.
        if (v instanceof TextView && ((TextView) v).getText().toString().contains(text)) return (TextView) v;
        if (v instanceof ViewGroup) {
            for (int i = 0; i < ((ViewGroup) v).getChildCount(); i++) {
                TextView t = find(((ViewGroup) v).getChildAt(i), text);
                if (t != null) return t;
            }
        }
        // Visibility is not checked, so a hidden TextView can match too.
        return null;
    }
}
