package com.quavizo.app.community;

import android.app.Activity;
import android.app.Dialog;
import android.view.View;
import android.widget.TextView;

import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentActivity;

import com.quavizo.app.Finger;
import com.zalradex.tsgame.R;

import java.util.List;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowDialog;

/**
 * D3: the home header's 社区 opens the community feed of posts by game; following a post's game marks it 已关注.
 * D1 from the 动态 tab: a tap on a post opens its comment detail, where 向Ta请教 posts a reply that joins the replies.
 */
@RunWith(RobolectricTestRunner.class)
public class SubCommunityJobTest extends CommunityTestSupport {
    @Test
    public void followsGameFromFeed() {
        logIn();
        Activity a = shell("9", "2", "3", "8");
        click(a, R.id.ll_community, null);
        List<Fragment> fs = ((FragmentActivity) a).getSupportFragmentManager().getFragments();
        View page = fs.get(fs.size() - 1).getView();
        await(() -> find(page, R.id.content_text, "策略性很强") != null);
        View row = (View) find(page, R.id.content_text, "策略性很强").getParent();
        row.findViewById(R.id.follow_button).performClick();
        await(() -> find(page, R.id.follow_button, "已关注") != null);
    }

    @Test
    public void repliesFromFeed() {
        logIn();
        Activity a = shell("5", "9", "2", "8");
        await(() -> find(root(a), R.id.content_text, "策略性很强") != null);
        Finger.tapRow(find(root(a), R.id.content_text, "策略性很强"));
        await(() -> find(root(a), 0, "策略性很强") != null); // the detail has loaded, so its reload after the reply is not skipped
        click(a, R.id.fl_ask_tutor_button, null);
        await(() -> ShadowDialog.getLatestDialog() != null && ShadowDialog.getLatestDialog().findViewById(R.id.et_reply_input) != null);
        Dialog input = ShadowDialog.getLatestDialog();
        ((TextView) input.findViewById(R.id.et_reply_input)).setText("新手求带");
        input.findViewById(R.id.tv_send_button).performClick();
        await(() -> find(root(a), 0, "新手求带") != null);
    }

    /** The comment detail's praise button likes the comment. */
    @Test
    public void likesFromFeedDetail() {
        logIn();
        Activity a = shell("5", "9", "2", "8");
        await(() -> find(root(a), R.id.content_text, "策略性很强") != null);
        Finger.tapRow(find(root(a), R.id.content_text, "策略性很强"));
        click(a, R.id.iv_like_button, null);
        await(() -> !find(root(a), R.id.iv_like_button, null).isEnabled());
    }
}
