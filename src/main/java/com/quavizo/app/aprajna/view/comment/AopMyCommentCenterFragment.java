/*
 * Shows the signed-in user's header (avatar, nickname and two counts) above a pager holding two
 * child lists: comments at position 0 and questions at position 1. initView reads the starting tab
 * and a type from the arguments, builds both children with that type, then requests the counts.
 * When the counts arrive, updateHeader fills the header, colours the tab labels, moves the pager
 * to tabIndex and attaches the tab click handlers. tabIndex is shared by the header and the two
 * select methods, and it is this class's only record of which tab is current.
 */
package com.quavizo.app.aprajna.view.comment;

import android.os.Bundle;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentManager;
import androidx.fragment.app.FragmentStatePagerAdapter;

import com.bumptech.glide.Glide;
import com.zalradex.tsgame.R;
import com.quavizo.app.aprajna.request.UserCommentRequest;
import com.quavizo.app.audit.data.model.user.LhhUserInfoVo;
import com.quavizo.app.audit.model.UserInfoManager;
import com.quavizo.app.base.BaseFragment;
import com.quavizo.app.glide.RoundTransformation;
import com.quavizo.app.widget.CustomViewPager;

import java.util.ArrayList;
import java.util.List;

import resource.ColorUtils2;
import app.util.DensityUtils;
import app.util.ToastUtils;

public class AopMyCommentCenterFragment extends BaseFragment {

    /**
     * 0 means the comment list and 1 the question list; the order of the fragments added in
     * initViews has to match these values.
     */
    private int tabIndex = 0;
    /**
     * Passed unchanged to both child list fragments; it defaults to 1 when no argument is given.
     */
    private int type = 1;
    private UserCommentRequest request;
    private ArrayList<Fragment> fragments = new ArrayList<>();

    private TextView tvNickname;
    private ImageView ivAvatar;
    private LinearLayout llCommentTab;
    private LinearLayout llQaTab;
    private TextView tvCommentTab;
    private TextView tvQaTab;
    private TextView tvCommentCount;
    private TextView tvQaCount;
    private CustomViewPager viewPager;

    @Override
    public int getContainerId() {
        return 2131297605;
    }

    private void initViews() {
        tvNickname = (TextView) findView(R.id.tv_nickname);
        ivAvatar = (ImageView) findView(R.id.iv_avatar);
        llCommentTab = (LinearLayout) findView(R.id.ll_commentTabBtn);
        llQaTab = (LinearLayout) findView(R.id.ll_qaTabBtn);
        tvCommentTab = (TextView) findView(R.id.tv_commentTabBtn);
        tvQaTab = (TextView) findView(com.zalradex.tsgame.R.id.text2);
        tvCommentCount = (TextView) findView(R.id.tv_commentCount);
        tvQaCount = (TextView) findView(R.id.tv_qaCount);
        viewPager = (CustomViewPager) findView(R.id.vp_container);

        // The order in which the fragments are added fixes their pager positions: comment list at
        // 0, question list at 1.
        fragments.add(AopCommentListFragment.newInstance(type));
        fragments.add(AopQaListFragment.newInstance(type));

        TabPagerAdapter pagerAdapter = new TabPagerAdapter(getChildFragmentManager(), fragments);
        viewPager.setAdapter(pagerAdapter);
        // The limit equals the page count, so both children stay attached when the tab changes.
        viewPager.setOffscreenPageLimit(fragments.size());
        viewPager.setIsCanScroll(false);
    }

    private void loadUserInfo() {
        // onLoaded receives the question count first and the comment count second, and
        // updateHeader takes them in that same order.
        request.getCommentAndQaCount(new UserCommentRequest.CommentCountCallback() {
            @Override
            public void onLoaded(int qaCount, int commentCount) {
                updateHeader(qaCount, commentCount);
                showContent();
            }

            @Override
            public void onStart() {

            }

            @Override
            public void onError(String error) {
                showError();
                ToastUtils.showError(error);
            }
        });
    }

    private void selectCommentTab(View view) {
        // Acts only when the question tab is current, so tapping the tab that is already selected
        // changes nothing; the two colour resources serve as the selected and unselected colours
        // and are swapped between the labels.
        if (tabIndex == 1) {
            tabIndex = 0;
            viewPager.setCurrentItem(0);
            tvCommentTab.setTextColor(ColorUtils2.getColor(2131099684));
            tvQaTab.setTextColor(ColorUtils2.getColor(2131099760));
        }
    }

    private void selectQaTab(View view) {
        if (tabIndex == 0) {
            tabIndex = 1;
            viewPager.setCurrentItem(1);
            tvCommentTab.setTextColor(ColorUtils2.getColor(2131099760));
            tvQaTab.setTextColor(ColorUtils2.getColor(2131099684));
        }
    }

    public static AopMyCommentCenterFragment newInstance(int index, int type) {
        AopMyCommentCenterFragment fragment = new AopMyCommentCenterFragment();
        Bundle args = new Bundle();
        args.putInt("index", index);
        args.putInt("type", type);
        fragment.setArguments(args);
        return fragment;
    }

    private void updateHeader(int qaCount, int commentCount) {
        LhhUserInfoVo.DataBean userInfo = UserInfoManager.getInstance().getUserInfo();
        // Without cached user info nothing below runs: the header stays blank, the pager is not
        // moved and the tab click handlers are never attached.
        if (userInfo == null) return;
        if (tabIndex == 0) {
            tvCommentTab.setTextColor(ColorUtils2.getColor(2131099684));
            tvQaTab.setTextColor(ColorUtils2.getColor(2131099760));
        } else {
            tvCommentTab.setTextColor(ColorUtils2.getColor(2131099760));
            tvQaTab.setTextColor(ColorUtils2.getColor(2131099684));
        }

        // Applies the tab chosen by the index argument, since setting the adapter in initViews
        // left the pager at page 0.
        viewPager.setCurrentItem(tabIndex);
        // The corner radius is 3 dp converted to pixels, for example 6 px at a density of 2.0.
        Glide.with(_mActivity)
                .asBitmap()
                .load(userInfo.getUser_icon())
                .transform(new RoundTransformation(_mActivity, (int) (3 * DensityUtils.getDensity(_mActivity))))
                .placeholder(R.mipmap.ic_user_login)
                .into(ivAvatar);

        tvNickname.setText(userInfo.getUser_nickname());
        // Counts are shown in parentheses, so a count of 5 becomes (5).
        tvQaCount.setText("(" + qaCount + ")");
        tvCommentCount.setText("(" + commentCount + ")");

        llCommentTab.setOnClickListener(this::selectCommentTab);
        llQaTab.setOnClickListener(this::selectQaTab);
    }

    @Override
    public void initView(Bundle savedInstanceState) {
        super.initView(savedInstanceState);
        // request has to exist before loadUserInfo runs, and the arguments are read before
        // initViews because the children are created with type there.
        request = new UserCommentRequest();
        if (getArguments() != null) {
            tabIndex = getArguments().getInt("index", 0);
            type = getArguments().getInt("type", 1);
        }
        initViews();
        loadUserInfo();
        setTitleText("");
        setTitleBarVisibility(View.GONE);
    }

    @Override
    public int getLayoutId() {
        return 2131493000;
    }

    @Override
    public Object getExtra() {
        return null;
    }

    @Override
    protected void onLazyLoad() {
        super.onLazyLoad();
        // Requests the counts the same way initView does; the header is rebuilt from whichever
        // response arrives.
        loadUserInfo();
    }

    /**
     * Serves the shared fragments list as pager pages; returning POSITION_NONE from
     * getItemPosition makes the pager drop and recreate every page whenever the adapter reports a
     * data change.
     */
    private class TabPagerAdapter extends FragmentStatePagerAdapter {
        private List<Fragment> fragments;


        public TabPagerAdapter(FragmentManager fm, List<Fragment> fragments) {
            super(fm);
            this.fragments = fragments;
        }

        @Override
        public int getItemPosition(@NonNull Object object) {
            return POSITION_NONE;
        }

        @Override
        public int getCount() {
            // A null list is reported as zero pages.
            return fragments == null ? 0 : fragments.size();
        }

        @Override
        public Fragment getItem(int position) {
            return fragments.get(position);
        }
    }
}
