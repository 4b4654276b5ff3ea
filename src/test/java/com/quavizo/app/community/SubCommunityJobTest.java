package com.quavizo.app.community;

import android.app.Activity;
import android.view.View;

import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentActivity;

import com.zalradex.tsgame.R;

import java.util.List;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

/** D3: the home header's 社区 opens the community feed of posts by game; following a post's game marks it 已关注. */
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
}
