/*
 * Shows one forum post identified by its tid. createContentView builds a title view and a body
 * view in code, and onInitialize requests the post from ForumRepository and fills both views when
 * the answer arrives. withTid stores the tid in the arguments and returns the same fragment typed
 * as its own class, so subclasses can be created the same way.
 */
package com.quavizo.app.core.view.game.forum;

import android.os.Bundle;
import android.text.Html;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.quavizo.app.core.data.model.forum.ForumDetailVo;
import com.quavizo.app.core.data.repository.game.ForumRepository;
import com.quavizo.app.core.inner.ResultCallback;
import com.quavizo.app.core.view.SimpleFragment;

import java.util.Map;
import java.util.TreeMap;

/**
 * A forum post (tid): its title and body, as the forum's post detail answers them.
 */
public class ForumDetailFragment extends SimpleFragment {

    private TextView titleView, contentView;

    public static ForumDetailFragment newInstance(String tid) {
        return withTid(new ForumDetailFragment(), tid);
    }

    static <F extends ForumDetailFragment> F withTid(F fragment, String tid) {
        Bundle bundle = new Bundle();
        bundle.putString("tid", tid);
        fragment.setArguments(bundle);
        return fragment;
    }

    @Override
    protected View createContentView() {
        LinearLayout root = new LinearLayout(_mActivity);
        root.setOrientation(LinearLayout.VERTICAL);
        int pad = (int) (16 * density);
        root.setPadding(pad, pad, pad, pad);
        titleView = new TextView(_mActivity);
        titleView.setTextSize(18);
        contentView = new TextView(_mActivity);
        root.addView(titleView);
        root.addView(contentView);
        return root;
    }

    @Override
    public void onInitialize(Bundle savedInstanceState) {
        super.onInitialize(savedInstanceState);
        setTitle("帖子详情");
        Map<String, String> map = new TreeMap<>();
        // Without arguments, an empty tid is sent.
        map.put("tid", getArguments() == null ? "" : getArguments().getString("tid"));
        new ForumRepository().loadForumDetail(map, new ResultCallback<ForumDetailVo>() {
            @Override
            public void onSuccess(ForumDetailVo vo) {
                // A null or failed answer, or one without data, leaves both views blank.
                ForumDetailVo post = vo == null || !vo.isStateOK() ? null : vo.getData();
                // titleView is set only in createContentView, so it is checked before use.
                if (post != null && titleView != null) {
                    titleView.setText(post.getTitle());
                    // The body is parsed as HTML so its tags format the text, and a null body
                    // becomes empty.
                    contentView.setText(Html.fromHtml(post.getContent() == null ? "" : post.getContent()));
                }
            }
        });
    }
}
