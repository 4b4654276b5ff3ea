package com.quavizo.app.core.view.main.new0809.holder;

import android.content.Context;
import android.view.View;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.quavizo.app.base.BaseFragment;
import com.quavizo.app.base.BaseRecyclerAdapter;
import com.quavizo.app.base.holder.AbsHolder;
import com.quavizo.app.core.data.model.game.GameInfoVo;
import com.quavizo.app.core.data.model.game.GameListVo;
import com.quavizo.app.core.view.main.holder.GameNormalItemHolder;

import com.quavizo.app.base.holder.BaseHolderAdapter;

//   普通 的 游戏
public class GameNormalListItemHolder extends BaseHolderAdapter<GameListVo, GameNormalListItemHolder.ViewHolder> {

    /**
     * The adapter most recently built. Each row's RecyclerView keeps its own adapter, built on
     * that row's first bind and reused after that.
     */
    private BaseRecyclerAdapter adapter;
    private BaseFragment fragment;


    public GameNormalListItemHolder(Context context) {
        super(context);
    }


    @Override
    public int getLayoutId() {
        return 2131494763;
    }


    /**
     * The adapter is bound to the given holder's RecyclerView on that holder's first bind.
     * Later binds of the same holder only replace its data.
     */
    private void setupAdapter(ViewHolder holder) {

        LinearLayoutManager layoutManager = new LinearLayoutManager(mContext);
        layoutManager.setOrientation(LinearLayoutManager.VERTICAL);
        holder.recyclerView.setLayoutManager(layoutManager);

        //adapter
        adapter = new BaseRecyclerAdapter.Builder().bind(GameInfoVo.class, new GameNormalItemHolder(mContext))
                .build()
                .setTag(2131298388, mFragment)
                .setTag(2131298406, fragment);
        holder.recyclerView.setAdapter(adapter);
    }

    @Override
    protected void initView(View view) {
        super.initView(view);
        // This tag must be read here, before the first bind, because setupAdapter passes this
        // fragment on as a tag to the inner adapter.
        fragment = (BaseFragment) view.getTag(2131298406);

    }

    @Override
    public ViewHolder createViewHolder(View itemView) {
        return new ViewHolder(itemView);
    }

    @Override
    protected void bindData(@NonNull ViewHolder holder, @NonNull GameListVo vo) {
        // The adapter is built lazily on each holder's first bind and not on later ones, so each
        // later bind of that holder reuses it and refreshes it with the new list.
        if (holder.recyclerView.getAdapter() == null) {
            setupAdapter(holder);
        }
        BaseRecyclerAdapter adapter = (BaseRecyclerAdapter) holder.recyclerView.getAdapter();
        adapter.setData(vo.getData());
        adapter.notifyDataSetChanged();

    }

    public class ViewHolder extends AbsHolder {
        private RecyclerView recyclerView;

        public ViewHolder(View itemView) {
            super(itemView);
            recyclerView=(RecyclerView) findViewById(2131298137);
        }
    }
}
