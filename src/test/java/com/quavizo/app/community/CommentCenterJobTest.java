/*
 * Checks the comment centre reached from the 我的 module of AopMainActivity in two cases. A
 * logged-in tester's count labels and each list must show exactly one entry. A user freshly
 * registered through the login page must see the empty message on both tabs and never the
 * network-error text. commentCenter sets the centre type and clicks through to the page, while
 * texts and rows count matching views by walking the view tree.
 */
package com.quavizo.app.community;

import static org.junit.Assert.assertEquals;

import android.app.Activity;
import android.content.Intent;
import android.view.View;
import android.view.ViewGroup;
import android.widget.CheckBox;
import android.widget.TextView;

import com.quavizo.app.AppConfig;
import com.quavizo.app.aprajna.view.main.AopMainActivity;
import com.quavizo.app.audit.model.UserInfoManager;
import com.quavizo.app.audit.view.login.AuditLoginActivity;
import com.zalradex.tsgame.R;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;

/** D4: 我的 → 评论中心 shows my comment and Q&A counts, my comments once each, then my questions; a new user's lists read as empty. */
@RunWith(RobolectricTestRunner.class)
public class CommentCenterJobTest extends CommunityTestSupport {
    @Test
    public void showsMyCommentsAndQuestions() {
        logIn();
        Activity a = commentCenter();
        // Each count label reads "(1)" with its brackets, so the match includes them, and both
        // counts must show before moving on.
        await(() -> find(root(a), R.id.tv_commentCount, "(1)") != null && find(root(a), R.id.tv_qaCount, "(1)") != null);
        await(() -> find(root(a).findViewById(R.id.recyclerView), R.id.content, "策略性很强") != null);
        // rows counts views with id content inside the comment list, so one comment listed twice
        // would give 2 and fail.
        assertEquals(1, rows(root(a).findViewById(R.id.recyclerView)));
        // The Q&A tab fills a list with its own recycler id, separate from the comments list
        // checked above.
        click(a, R.id.ll_qaTabBtn, null);
        await(() -> find(root(a).findViewById(R.id.recycler), R.id.content, "新手先练哪个职业") != null);
        assertEquals(1, rows(root(a).findViewById(R.id.recycler)));
    }

    /** A newly registered user's 我的评论 and 我的问答 read as empty (暂无数据), not as a network fault. */
    @Test
    public void newUserListsReadEmpty() {
        UserInfoManager.getInstance().logout();
        Activity r = Robolectric.buildActivity(AuditLoginActivity.class).setup().visible().get();
        // Registration is opened and then switched to the mode whose phone and password fields are
        // filled below.
        click(r, R.id.tv_register, null);
        click(r, R.id.tv_switch_mode, null);
        ((TextView) find(root(r), R.id.et_phone_input, null)).setText("13900000003");
        ((TextView) find(root(r), R.id.et_new_pwd_input, null)).setText("abc123");
        ((TextView) find(root(r), R.id.et_confirm_pwd_input, null)).setText("abc123");
        ((CheckBox) find(root(r), R.id.cb_agreement, null)).setChecked(true);
        click(r, R.id.btn_submit, null);
        // The comment centre is opened only once registration has left the user logged in.
        await(() -> UserInfoManager.getInstance().isLoggedIn());
        Activity a = commentCenter();
        // Only the comments list is filled at first, so exactly one 暂无数据 is expected inside
        // vp_container.
        await(() -> texts(root(a).findViewById(R.id.vp_container), "暂无数据") == 1);
        click(a, R.id.ll_qaTabBtn, null);
        // After the Q&A tab opens, the count reaches two: one empty message for each list.
        await(() -> texts(root(a).findViewById(R.id.vp_container), "暂无数据") == 2);
        // Counted over the whole window, so the network-error text may not show anywhere.
        assertEquals(0, texts(root(a), "网络异常"));
    }

    /** 我的 → 评论中心 in the aop shell. */
    private static Activity commentCenter() {
        // commentCenterType is a static field, so it is set before the activity is built and stays
        // set for later tests in the same JVM.
        AppConfig.commentCenterType = 1;
        Intent intent = new Intent().putExtra("index_module", new String[]{"19"}).putExtra("index_module_title", new String[]{"我的"});
        Activity a = Robolectric.buildActivity(AopMainActivity.class, intent).setup().visible().get();
        click(a, R.id.tv_comment_center, null);
        return a;
    }

    /** Texts under a view that contain text. */
    private static int texts(View v, String text) {
        // Counts this view when it is a TextView containing the text, e.g. a label reading 暂无数据
        // adds 1; every child's count is then added recursively.
        int n = v instanceof TextView && ((TextView) v).getText().toString().contains(text) ? 1 : 0;
        for (int i = 0; v instanceof ViewGroup && i < ((ViewGroup) v).getChildCount(); i++) n += texts(((ViewGroup) v).getChildAt(i), text);
        return n;
    }

    /** Rows of a list showing a content text. */
    private static int rows(View list) {
        // A view with id content counts as one row and its children are not searched, so content
        // ids nested inside it are never counted twice.
        if (list.getId() == R.id.content) return 1;
        int n = 0;
        if (list instanceof ViewGroup) {
            for (int i = 0; i < ((ViewGroup) list).getChildCount(); i++) n += rows(((ViewGroup) list).getChildAt(i));
        }
        return n;
    }
}
