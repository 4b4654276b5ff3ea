/*
 * Shows the badges of one classification in a three-column grid with paging and pull-to-refresh
 * turned off. The classification and a login flag come in through arguments, and initData fills
 * the adapter straight from the classification's list or an empty-data placeholder, without any
 * request. loadBadgeDetail is public: it fetches one badge's description and shows it in a bottom
 * dialog, and item holders can reach it through the fragment stored in the adapter tags.
 */
package com.quavizo.app.core.view.community.user;

import android.os.Bundle;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.recyclerview.widget.GridLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.zalradex.tsgame.R;
import com.quavizo.app.base.BaseFragment;
import com.quavizo.app.base.BaseListFragment;
import com.quavizo.app.base.BaseRecyclerAdapter;
import com.quavizo.app.core.data.model.community.BadgeDecVo;
import com.quavizo.app.core.data.model.community.BadgeVo;
import com.quavizo.app.core.data.model.community.MyBadgeInfoVo;
import com.quavizo.app.core.data.model.nodata.EmptyDataVo;
import com.quavizo.app.core.inner.OnBaseCallback;
import com.quavizo.app.core.view.community.user.holder.BadgeItemHolder;
import com.quavizo.app.core.view.user.welfare.holder.EmptyItemHolder;
import com.quavizo.app.core.vm.community.CommunityViewModel;
import image.load.ImageLoader;

import ui.dialog.BottomInputDialog;

import app.util.ToastUtils;

public class BadgeListFragment extends BaseListFragment<CommunityViewModel> {

    /**
     * initData calls getList on this without a null check, so the fragment expects to be created
     * through newInstance with the "info" argument.
     */
    private MyBadgeInfoVo.BadgeClassificationVo badgeClassification;

    public boolean loginedUser;

    public static BadgeListFragment newInstance(MyBadgeInfoVo.BadgeClassificationVo badgeClassification, boolean loginedUser) {
        BadgeListFragment fragment = new BadgeListFragment();
        final Bundle args = new Bundle();
        args.putSerializable("info", badgeClassification);
        args.putBoolean("isLoginedUser", loginedUser);
        fragment.setArguments(args);
        return fragment;
    }

    @Override
    public void initData(Bundle savedInstanceState) {
        if (getArguments() != null) {
            badgeClassification = (MyBadgeInfoVo.BadgeClassificationVo) getArguments().getSerializable("info");
            loginedUser = getArguments().getBoolean("isLoginedUser");
        }
        super.initData(savedInstanceState);

        // The data comes with the arguments, so the success state is shown at once.
        showSuccess();
        recyclerView.setLoadingMoreEnabled(false);//禁止加载更多
        recyclerView.setPullRefreshEnabled(false);//禁止刷新
        // A null or empty list is shown as a single EmptyDataVo placeholder item instead of
        // badges.
        if (badgeClassification.getList() != null && badgeClassification.getList().size() > 0) {
            adapter.setDatas(badgeClassification.getList());
        } else {
            adapter.addData(new EmptyDataVo(R.mipmap.img_empty_data_2));
        }
        adapter.notifyDataSetChanged();
    }

    @Override
    protected BaseRecyclerAdapter createAdapter() {
        BaseFragment baseFragment = this;
        // Item holders get this fragment itself under the tag_fragment tag (BadgeItemHolder reads
        // it as a BadgeListFragment), and the parent fragment when nested under tag_sub_fragment.
        if (getParentFragment() != null) {
            baseFragment = (BaseFragment) getParentFragment();
        }
        return new BaseRecyclerAdapter.Builder<>()
                .bind(BadgeVo.class, new BadgeItemHolder(_mActivity))
                .bind(EmptyDataVo.class, new EmptyItemHolder(_mActivity))
                .build()
                .setTag(R.id.tag_sub_fragment, baseFragment)
                .setTag(R.id.tag_fragment, this);
    }

    @Override
    protected RecyclerView.LayoutManager createLayoutManager() {
        // Three badges per row.
        return new GridLayoutManager(_mActivity, 3);
    }

    @Override
    protected boolean showTitleBar() {
        return false;
    }

    /**
     * 获取徽章详情
     */
    public void loadBadgeDetail(int id) {
        if (viewModel == null) {
            return;
        }
        ((CommunityViewModel) viewModel).getPostDetail(id, new OnBaseCallback<BadgeDecVo>() {
            @Override
            public void onSuccess(BadgeDecVo vo) {
                if (vo != null) {
                    if (vo.isStateOK() && vo.getData() != null) {
                        showBadgeDialog(vo.getData());
                    } else {
                        ToastUtils.showError(vo.getMsg());
                    }
                }
            }
        });
    }

    private void showBadgeDialog(BadgeDecVo.DataBean dataBean) {
        // The dialog is full width, wraps its height and sits at the bottom; its views are looked
        // up inside the inflated dialog layout.
        final BottomInputDialog inputDialog = new BottomInputDialog(_mActivity, LayoutInflater.from(_mActivity).inflate(R.layout.dialog_badge_details, null), ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.WRAP_CONTENT, Gravity.BOTTOM);

        ImageView badgeIcon = inputDialog.findViewById(R.id.badge_image);
        TextView nameView = inputDialog.findViewById(R.id.name_view);
        TextView levelView = inputDialog.findViewById(R.id.level);
        TextView descView = inputDialog.findViewById(R.id.desc);
        TextView detailsView = inputDialog.findViewById(R.id.details);

        ImageLoader.displayImage(_mActivity, dataBean.getPic_show(), badgeIcon);
        nameView.setText(dataBean.getName());
        // The level gets an "LV" prefix, for example 2 becomes "LV2".
        levelView.setText("LV" + dataBean.getLevel());
        descView.setText(dataBean.getDec());
        detailsView.setText(dataBean.getDetails());

        inputDialog.findViewById(R.id.IV_dialog_close).setOnClickListener((v -> dismissDialog(inputDialog, v)));


        inputDialog.show();
    }

    /**
     * 关闭对话框
     */
    private static void dismissDialog(BottomInputDialog inputDialog, View v) {
        if (inputDialog != null && inputDialog.isShowing()) {
            inputDialog.dismiss();
        }
    }

    @Override
    public Object getStateView() {
        return null;
    }
}
