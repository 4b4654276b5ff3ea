/*
 * Robolectric tests for the favourite heart on two game detail pages hosted in
 * FragmentHolderActivity. Each test logs in as "tester" and passes the fragment's class name and
 * its newInstance arguments as extras. It then waits until the heart has a drawable, which marks
 * the game info as loaded. After that it taps the heart and identifies the state by the resource
 * the drawable came from. On the standard page a first tap must show aop_love_true and a second
 * tap aop_love again. On the trade page one tap must show aop_love_true_ljq.
 */
package com.quavizo.app.detail;

import static org.junit.Assert.assertEquals;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Intent;
import android.widget.ImageView;

import com.quavizo.app.AppTestSupport;
import com.quavizo.app.aprajna.view.game.AopGameDetailInfoFragment;
import com.quavizo.app.aprajna.view.game.AopGameDetailInfoFragment_ljq_trade;
import com.quavizo.app.core.view.FragmentHolderActivity;
import com.zalradex.tsgame.R;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;

/** C1 + C2: the game detail page loads the game; the heart favourites it, a second tap cancels. */
@RunWith(RobolectricTestRunner.class)
public class GameFavouriteJobTest extends AppTestSupport {
    @Test
    public void secondTapCancelsFavourite() {
        AppTestSupport.logIn("tester");

        Intent intent = new Intent().putExtra("holder_fragment_class", AopGameDetailInfoFragment.class.getName())
                .putExtra("holder_fragment_args", AopGameDetailInfoFragment.newInstance(1, 1).getArguments());
        Activity a = Robolectric.buildActivity(FragmentHolderActivity.class, intent).setup().visible().get();
        // The heart gets its picture once the game's info (gameinfo) has arrived.
        await(() -> a.findViewById(R.id.iv_collection) != null && ((ImageView) a.findViewById(R.id.iv_collection)).getDrawable() != null);
        ImageView heart = a.findViewById(R.id.iv_collection);
        // Tapping before the drawable exists would act on a page whose game is not yet known,
        // which is why the wait comes first.
        heart.performClick();
        // Robolectric's shadow drawable records which resource id built it. That id is the only
        // state check, since the view keeps no separate favourite flag visible here.
        await(() -> shadowOf(heart.getDrawable()).getCreatedFromResId() == R.mipmap.aop_love_true);
        heart.performClick();
        await(() -> shadowOf(heart.getDrawable()).getCreatedFromResId() == R.mipmap.aop_love);
        // Repeats the final check as a plain assertion once the wait has passed.
        assertEquals(R.mipmap.aop_love, shadowOf(heart.getDrawable()).getCreatedFromResId());
    }

    /** The 领号 trade tabs' detail page (goods only) favourites its game too, once the game has loaded. */
    @Test
    public void tradeDetailFavourites() {
        AppTestSupport.logIn("tester");
        // The trade fragment's newInstance takes three arguments (1, "剑侠情缘", 1), unlike the two
        // used for AopGameDetailInfoFragment.
        Intent intent = new Intent().putExtra("holder_fragment_class", AopGameDetailInfoFragment_ljq_trade.class.getName())
                .putExtra("holder_fragment_args", AopGameDetailInfoFragment_ljq_trade.newInstance(1, "剑侠情缘", 1).getArguments());
        Activity a = Robolectric.buildActivity(FragmentHolderActivity.class, intent).setup().visible().get();
        await(() -> a.findViewById(R.id.iv_favorite_game) != null && ((ImageView) a.findViewById(R.id.iv_favorite_game)).getDrawable() != null);
        ImageView heart = a.findViewById(R.id.iv_favorite_game);
        heart.performClick();
        // The trade page uses its own _ljq heart resource, so the aop_love_true check above would
        // not match here.
        await(() -> shadowOf(heart.getDrawable()).getCreatedFromResId() == R.mipmap.aop_love_true_ljq);
    }
}
