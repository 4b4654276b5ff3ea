/*
 * Opens the main UI's user centre while logged out and clicks three rows one at a time. For each
 * row it checks that the started intent targets the in-app browser, builds that browser from the
 * intent, and compares the URL its WebView last loaded against the expected one. The rows and URLs
 * are parallel arrays walked by a single index.
 */
package com.quavizo.app.usercentre;

import static org.junit.Assert.assertEquals;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Intent;
import android.view.ViewGroup;
import android.webkit.WebView;

import com.quavizo.app.AppConfig;
import com.quavizo.app.AppTestSupport;
import com.quavizo.app.audit.model.UserInfoManager;
import com.quavizo.app.core.view.browser.BrowserActivity;
import com.zalradex.tsgame.R;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;

import app.config2.DebugUtils;

/** J7: the user centre's agreement, privacy and ICP rows open the in-app browser on their pages. */
@RunWith(RobolectricTestRunner.class)
public class AgreementLinksJobTest extends AppTestSupport {
    @Test
    public void opensLinksInBrowser() {
        // Logging out first makes the check run without a session.
        UserInfoManager.getInstance().logout();
        // userCenterType is a static field, so the value 1 set here stays set for any later code
        // in the same process.
        AppConfig.userCenterType = 1;
        Activity a = UserCentreTests.aopMain("19", "我的");
        int[] rows = {R.id.ll_user_cbz, R.id.ll_user_ztzx, R.id.ll_icp_filing};
        String[] urls = {DebugUtils.userAgreementUrl, DebugUtils.privacyPolicyUrl, "https://beian.miit.gov.cn/"};
        for (int i = 0; i < rows.length; i++) {
            a.findViewById(rows[i]).performClick();
            // Each click's intent is removed from the queue here, so the next pass of the loop
            // sees the next row's intent.
            Intent next = shadowOf(a).getNextStartedActivity();
            assertEquals(BrowserActivity.class.getName(), next.getComponent().getClassName());
            // Building the browser from the captured intent runs its setup, which is where the URL
            // gets loaded.
            Activity browser = Robolectric.buildActivity(BrowserActivity.class, next).setup().get();
            // The WebView is taken as the first child of the content frame.
            WebView web = (WebView) ((ViewGroup) browser.findViewById(android.R.id.content)).getChildAt(0);
            // The WebView shadow records the last URL passed to loadUrl, which is what gets
            // compared here.
            assertEquals(urls[i], shadowOf(web).getLastLoadedUrl());
        }
    }
}
