package com.quavizo.app.community;

import static org.junit.Assert.assertEquals;

import android.app.Activity;
import android.content.Intent;
import android.view.View;
import android.view.ViewGroup;

import com.quavizo.app.AppConfig;
import com.quavizo.app.aprajna.view.main.AopMainActivity;
import com.zalradex.tsgame.R;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;

/** D4: 我的 → 评论中心 shows my comment and Q&A counts, my comments once each, then my questions. */
@RunWith(RobolectricTestRunner.class)
public class CommentCenterJobTest extends CommunityTestSupport {
    @Test
    public void showsMyCommentsAndQuestions() {
        logIn();
        AppConfig.commentCenterType = 1;
        Intent intent = new Intent().putExtra("index_module", new String[]{"19"}).putExtra("index_module_title", new String[]{"我的"});
        Activity a = Robolectric.buildActivity(AopMainActivity.class, intent).setup().visible().get();
        click(a, R.id.tv_comment_center, null);
        await(() -> find(root(a), R.id.tv_commentCount, "(1)") != null && find(root(a), R.id.tv_qaCount, "(1)") != null);
        await(() -> find(root(a).findViewById(R.id.recyclerView), R.id.content, "策略性很强") != null);
        assertEquals(1, rows(root(a).findViewById(R.id.recyclerView)));
        click(a, R.id.ll_qaTabBtn, null);
        await(() -> find(root(a).findViewById(R.id.recycler), R.id.content, "新手先练哪个职业") != null);
        assertEquals(1, rows(root(a).findViewById(R.id.recycler)));
    }

    /** Rows of a list showing a content text. */
    private static int rows(View list) {
        if (list.getId() == R.id.content) return 1;
        int n = 0;
        if (list instanceof ViewGroup) {
            for (int i = 0; i < ((ViewGroup) list).getChildCount(); i++) n += rows(((ViewGroup) list).getChildAt(i));
        }
        return n;
    }
}
