/*
 * Claims an account through AuditGameViewModel.getGameVideo and checks the user name in the
 * answer. It then opens AopMyAccountFragment in a holder activity and expects the same account's
 * name and password on the first list row.
 */
package com.quavizo.app.welfare;

import static org.junit.Assert.assertEquals;

import android.app.Activity;
import android.content.Intent;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import com.quavizo.app.AppTestSupport;
import com.quavizo.app.aprajna.data.AopGetAccountVo;
import com.quavizo.app.aprajna.view.main.AopMyAccountFragment;
import com.quavizo.app.audit.vm.game.AuditGameViewModel;
import com.quavizo.app.core.inner.ResultCallback;
import com.quavizo.app.core.view.FragmentHolderActivity;
import com.zalradex.tsgame.R;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

/** F2: an account claimed (market_get_account) shows its user name and password in 我的领号. */
@RunWith(RobolectricTestRunner.class)
public class MyAccountJobTest extends AppTestSupport {

    /**
     * Shared login step, also called from GiftCardJobTest and RentOrderJobTest in this package.
     */
    static void login() {
        AppTestSupport.logIn("tester");
    }

    @Test
    public void claimedAccountAppearsInMyAccounts() {
        login();
        // The one-element array lets the anonymous callback hand its answer out. Only onSuccess is
        // overridden, so a failed call leaves it null and the wait below is never satisfied.
        AopGetAccountVo[] got = new AopGetAccountVo[1];
        new AuditGameViewModel(RuntimeEnvironment.getApplication()).getGameVideo(1, new ResultCallback<AopGetAccountVo>() {
            @Override
            public void onSuccess(AopGetAccountVo data) {
                got[0] = data;
            }
        });
        await(() -> got[0] != null);
        // The answer's data carries the claimed account; jx_acc1 is the name expected for game 1.
        assertEquals("jx_acc1", got[0].getData().getUsername());

        // Opened only after the claim has answered, so the list loads with the claimed account
        // already present.
        Intent intent = new Intent().putExtra("holder_fragment_class", AopMyAccountFragment.class.getName());
        Activity a = Robolectric.buildActivity(FragmentHolderActivity.class, intent).setup().visible().get();
        RecyclerView list = a.findViewById(R.id.recycler_view_accounts);
        await(() -> list.getChildCount() > 0);
        // Rows prefix the values with 账号: and 密码:, so the whole label text is compared.
        assertEquals("账号:jx_acc1", ((TextView) list.getChildAt(0).findViewById(R.id.account)).getText().toString());
        assertEquals("密码:pw1111", ((TextView) list.getChildAt(0).findViewById(R.id.password)).getText().toString());
    }
}
