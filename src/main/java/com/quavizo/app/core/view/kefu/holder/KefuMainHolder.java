/*
 * Binds a help group as its title, with its questions' titles one per line beneath. A tap on that
 * text opens KefuListFragment in a FragmentHolderActivity, passing the group title, 0 and the
 * group's items.
 */
package com.quavizo.app.core.view.kefu.holder;

import android.app.Activity;
import android.content.Context;
import android.text.TextUtils;

import androidx.annotation.NonNull;

import com.quavizo.app.core.data.model.kefu.KefuInfoVo;
import com.quavizo.app.core.view.FragmentHolderActivity;
import com.quavizo.app.core.view.kefu.KefuListFragment;

import java.util.ArrayList;
import java.util.List;

/**
 * A bundled help group: its title and its question titles; a tap on them opens the group's
 * questions with their answers.
 */
public class KefuMainHolder extends KefuTextItemHolder<KefuInfoVo.DataBean> {

    public KefuMainHolder(Context context) {
        super(context);
    }

    @Override
    protected void bindData(@NonNull KefuTextHolder holder, @NonNull KefuInfoVo.DataBean data) {
        // If the item list is null, the joined text is empty, so KefuTextHolder.show hides the
        // text line and its click listener cannot be reached.
        List<String> titles = new ArrayList<>();
        if (data.getItems() != null) {
            for (KefuInfoVo.ItemsBean item : data.getItems()) {
                titles.add(item.getTitle());
            }
        }
        // For example, items titled "A" and "B" give the text "A\nB".
        holder.show(data.getTitle(), TextUtils.join("\n", titles));
        // The cast needs the holder's mContext to be an Activity. Only the text view gets the
        // listener, so a tap on the title opens nothing.
        holder.content.setOnClickListener(v -> FragmentHolderActivity.startFragmentInActivity((Activity) mContext,
                KefuListFragment.newInstance(data.getTitle(), 0, data.getItems())));
    }
}
