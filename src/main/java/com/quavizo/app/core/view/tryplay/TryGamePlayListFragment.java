/*
 * Shows the try-play games in one linear list. Pull-to-refresh and load-more are turned off, so
 * the single try_game_list request made in initView is the only load. The adapter binds
 * TryGameItemVo to TryGameItemHolder and carries this fragment under tag_fragment.
 */
package com.quavizo.app.core.view.tryplay;

import android.os.Bundle;

import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.quavizo.app.base.BaseListFragment;
import com.quavizo.app.base.BaseRecyclerAdapter;
import com.quavizo.app.core.data.model.tryplay.TryGameItemVo;
import com.quavizo.app.core.data.repository.user.UserRepository;
import com.quavizo.app.core.inner.ResultCallback;
import com.quavizo.app.core.view.main.holder.TryGameItemHolder;
import com.zalradex.tsgame.R;

/**
 * 试玩奖励: the try-play games (try_game_list); a game opens its try-play tasks.
 */
public class TryGamePlayListFragment extends BaseListFragment {

    public static TryGamePlayListFragment newInstance() {
        return new TryGamePlayListFragment();
    }

    @Override
    protected BaseRecyclerAdapter createAdapter() {
        return new BaseRecyclerAdapter.Builder<>()
                .bind(TryGameItemVo.class, new TryGameItemHolder(_mActivity))
                .build()
                .setTag(R.id.tag_fragment, this);
    }

    @Override
    protected RecyclerView.LayoutManager createLayoutManager() {
        return new LinearLayoutManager(_mActivity);
    }

    @Override
    public void initView(Bundle savedInstanceState) {
        super.initView(savedInstanceState);
        setTitle("试玩奖励");
        setRefreshEnabled(false);
        setLoadMoreEnabled(false);
        // The whole response object is added as one list item, not split into rows here.
        new UserRepository().post("try_game_list", TryGameItemVo.class, new ResultCallback<TryGameItemVo>() {
            @Override
            public void onAfter() {
                // Ending the loading state here rather than in onSuccess means it also ends when
                // the check below rejects the answer.
                super.onAfter();
                showSuccess();
            }

            @Override
            public void onSuccess(TryGameItemVo vo) {
                // An answer that is null, has a non-OK state or has no data adds nothing, so the
                // list stays empty.
                if (vo != null && vo.isStateOK() && vo.getData() != null) {
                    addItemAndNotify(vo);
                }
            }
        });
    }
}
