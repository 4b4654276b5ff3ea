/*
 * Hosts AopTransactionMain1Fragment in FragmentHolderActivity, opens the sell form through
 * btn_sell, and taps the single add tile in its picture list. The recorded picker request is
 * answered through ShadowActivity.receiveResult with a PNG written to the cache directory. The
 * list must then hold two tiles, the first one showing its delete icon.
 */
package com.quavizo.app.crosscut;

import static org.junit.Assert.assertEquals;
import static org.robolectric.Shadows.shadowOf;

import android.Manifest;
import android.app.Activity;
import android.content.Intent;
import android.net.Uri;
import android.view.View;

import androidx.recyclerview.widget.RecyclerView;

import com.quavizo.app.AppTestSupport;
import com.quavizo.app.aprajna.view.trade.AopTransactionMain1Fragment;
import com.quavizo.app.core.view.FragmentHolderActivity;
import com.zalradex.tsgame.R;

import org.greenrobot.eventbus.EventBus;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowActivity;

import java.awt.image.BufferedImage;
import java.io.File;

import javax.imageio.ImageIO;

/** L1: on 我要卖号 the add tile opens the photo picker; the picked picture joins the form's pictures. */
@RunWith(RobolectricTestRunner.class)
public class ImagePickJobTest extends AppTestSupport {
    @Test
    public void pickedPictureShownInSellForm() throws Exception {
        // Sticky events left on the default EventBus by earlier tests in the same JVM are cleared,
        // so none reach this activity.
        EventBus.getDefault().removeAllStickyEvents();
        logIn("tester");
        // Granted before the activity is built, so any storage permission check during the tile
        // tap finds them already held.
        shadowOf(RuntimeEnvironment.getApplication()).grantPermissions(Manifest.permission.WRITE_EXTERNAL_STORAGE, Manifest.permission.READ_EXTERNAL_STORAGE);
        Intent intent = new Intent().putExtra("holder_fragment_class", AopTransactionMain1Fragment.class.getName());
        Activity a = Robolectric.buildActivity(FragmentHolderActivity.class, intent).setup().visible().get();
        View root = a.getWindow().getDecorView();
        root.findViewById(R.id.btn_sell).performClick();
        await(() -> root.findViewById(R.id.tv_submit) != null);
        // The picture list is looked up under tv_submit's parent because findViewById returns the
        // first match, and other recyclerView ids may sit elsewhere in the window.
        RecyclerView pics = ((View) root.findViewById(R.id.tv_submit).getParent()).findViewById(R.id.recyclerView);
        // One child means only the add tile is shown before any picture is picked.
        await(() -> pics.getChildCount() == 1);
        pics.getChildAt(0).findViewById(R.id.iv_icon).performClick();
        ShadowActivity shadow = shadowOf(a);
        await(() -> shadow.peekNextStartedActivityForResult() != null);
        File shot = new File(a.getCacheDir(), "shot.png");
        // A real 1600 by 900 RGB PNG is written to the cache directory, so the returned Uri points
        // at a decodable file.
        ImageIO.write(new BufferedImage(1600, 900, BufferedImage.TYPE_INT_RGB), "png", shot);
        // The recorded request's own intent is handed back, so the result is matched to that
        // request.
        shadow.receiveResult(shadow.getNextStartedActivityForResult().intent, Activity.RESULT_OK, new Intent().setData(Uri.fromFile(shot)));
        // Both the adapter count and the laid-out child count must reach 2, since the adapter can
        // change before layout catches up.
        await(() -> pics.getAdapter().getItemCount() == 2 && pics.getChildCount() == 2);
        // Position 0 shows the delete icon, so the picked picture sits ahead of the add tile.
        assertEquals(View.VISIBLE, pics.getChildAt(0).findViewById(R.id.iv_delete_method).getVisibility());
    }
}
