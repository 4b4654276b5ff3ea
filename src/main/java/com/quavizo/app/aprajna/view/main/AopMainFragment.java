/*
 * Builds the main screen as a tab pager whose pages come from string module codes passed through
 * newInstance. onCreateData reads those arguments and creates the download dialog, then initViews
 * turns each code into a child fragment and a tab title, links the sliding tab layout to the
 * ViewPager and wires the action-bar buttons. On every page selection updateIndicator sizes the
 * tab indicator to the selected title and switches search-bar visibility and the background image
 * by that page's fragment type. The fragments list is shared by createFragments, updateIndicator
 * and onFragmentResult, which forwards results to each child page.
 */
package com.quavizo.app.aprajna.view.main;

import android.graphics.Color;
import android.graphics.Paint;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.fragment.app.Fragment;
import androidx.viewpager.widget.ViewPager;

import com.zalradex.tsgame.R;
import com.quavizo.app.AppConfig;
import com.quavizo.app.adapter.DynamicFragmentPagerAdapter;
import com.quavizo.app.aprajna.view.AopSlidingTabLayout;
import com.quavizo.app.aprajna.view.dialog.ApkDownloadDialog;
import com.quavizo.app.aprajna.view.other.AopKefuCenterFragment;
import com.quavizo.app.aprajna.view.trade.AopTransactionMain1Fragment;
import com.quavizo.app.aprajna.view.trade.AopTransactionMain2Fragment;
import com.quavizo.app.aprajna.view.trade.AopTransactionMain3Fragment;
import com.quavizo.app.aprajna.view.wall.HomeFirstFragment;
import com.quavizo.app.audit.view.comment.AuditCommentListFragment;
import com.quavizo.app.audit.view.game.AuditGameMainFragment;
import com.quavizo.app.audit.view.main.next.AuditInfoComonMainFragment;
import com.quavizo.app.audit.view.main.next.AuditInfoHZMainFragment;
import com.quavizo.app.audit.view.main.next.AuditInfoMixMainFragment;
import com.quavizo.app.audit.view.main.next.AuditInfoNewMainFragment;
import com.quavizo.app.audit.vm.main.AuditMainViewModel;
import com.quavizo.app.base.BaseFragment;

import java.util.ArrayList;
import java.util.List;

/**
 * The view model is used here only to load the last logged-in user.
 */
public class AopMainFragment extends BaseFragment<AuditMainViewModel> {
    /**
     * Created in onCreateData before initViews, because initDownloadButton may show it as soon as
     * the views are set up.
     */
    private ApkDownloadDialog dialog;
    /**
     * Indicator colour, also passed to the user-center tab for code 19; when present it must be a
     * string Color.parseColor accepts, such as #RRGGBB, or parsing throws
     * IllegalArgumentException.
     */
    private String navColor;
    /**
     * Ordered module codes, one per intended page, read from the arguments; initViews,
     * createFragments and createTabTitles all depend on it being set first.
     */
    private String[] indexModules;
    /**
     * Supplied tab titles, used directly only when their count equals the number of module codes.
     */
    private String[] indexModuleTitles;

    /**
     * Does nothing when no view model is attached.
     */
    private void loadData() {
        if (viewModel != null) {

            viewModel.loadLastLoginUser();
        }
    }

    /**
     * action bar
     */
    private TextView titleText;
    /**
     * Hidden when module 19 is present, since the user center is then shown as a tab of its own.
     */
    private ImageView userButton;
    private ImageView kefuButton;
    private ImageView downloadButton;

    /**
     * Set by updateIndicator for the ljq account and card pages and cleared for every other page.
     */
    private ImageView backgroundImage;

    /**
     * view page
     */
    private AopSlidingTabLayout tabLayout;
    private ViewPager viewPager;

    /**
     * Looks up the views, builds the pager from the module codes, then wires listeners, the title
     * and the download button; the tab strip is shown only when there are two or more modules.
     */
    private void initViews() {
        backgroundImage = findView(2131297191);
        downloadButton = findView(R.id.iv_main_download);
        titleText = findView(R.id.tv_title);
        userButton = findView(R.id.iv_user);
        kefuButton = findView(R.id.iv_main_kefu);

        viewPager = findView(2131300306);
        tabLayout = findView(R.id.tab_layout);

        // Java evaluates arguments left to right, so createFragments fills the fragments field
        // before createTabTitles runs; both may hide userButton, which is why it is looked up
        // above.
        viewPager.setAdapter(new DynamicFragmentPagerAdapter(getChildFragmentManager(), createFragments(), createTabTitles()));
        // Keeps as many pages off screen as there are module codes, so switching tabs does not
        // tear down page views.
        viewPager.setOffscreenPageLimit(indexModules.length);
        tabLayout.setViewPager(viewPager);
        if(navColor != null && !navColor.isEmpty()) {
            tabLayout.setIndicatorColor(Color.parseColor(navColor));
        }

       // Posted so the first indicator is sized after layout, when the title views have real
       // widths; before layout updateIndicator would have to fall back to measuring the text.
       post(this::initIndicator);

        if (!TextUtils.isEmpty(AppConfig.mainTitle)) {
            titleText.setText(AppConfig.mainTitle);
        }

        // Only selection is handled; the scroll callbacks are left empty on purpose of this
        // listener's use here.
        viewPager.addOnPageChangeListener(new ViewPager.OnPageChangeListener() {
            @Override
            public void onPageSelected(int position) {
                updateIndicator(position);
            }

            @Override
            public void onPageScrolled(int position, float positionOffset, int positionOffsetPixels) {

            }

            @Override
            public void onPageScrollStateChanged(int state) {

            }
        });

        userButton.setOnClickListener(this::onUserClick);
        kefuButton.setOnClickListener(this::onKefuClick);

        initDownloadButton();
        // With one module or none the tab strip is hidden and the pager just shows its single
        // page.
        if(indexModules.length <= 1) {
            tabLayout.setVisibility(View.GONE);
        } else {
            tabLayout.setVisibility(View.VISIBLE);
        }
    }

    /**
     * When a download URL is configured the update dialog opens right away and the button lets the
     * user reopen it; otherwise the button keeps its layout visibility and gets no listener.
     */
    private void initDownloadButton() {
        if (!TextUtils.isEmpty(AppConfig.downloadUrl)) {
            dialog.showUpdateDialog();
            downloadButton.setVisibility(View.VISIBLE);
            downloadButton.setOnClickListener(this::onDownloadClick);
        }
    }

    private void initIndicator() {
        updateIndicator(0);
    }

    /**
     * Opens nothing when not logged in; otherwise userCenterType 1 selects the first user-center
     * screen and any other value the second.
     */
    private void onUserClick(View v) {
        if (isLoggedIn()) {
            if(AppConfig.userCenterType==1) {
                startFragment(new AopUserMainFragment());
            }else{
                startFragment(new AopUserMainFragment2());
            }
        }
    }

    /**
     * Opens the support center only for a logged-in user.
     */
    private void onKefuClick(View v) {
        if (isLoggedIn()) {
            start(new AopKefuCenterFragment());
        }
    }

    private void onDownloadClick(View v) {
        dialog.showUpdateDialog();
    }


    /**
     * 指定模块
     */
    public static AopMainFragment newInstance(String[] module,String[] module_title,String navColor) {
        // The bundle keys must match those read back in onCreateData.
        AopMainFragment mainFragment = new AopMainFragment();
        Bundle bundle = new Bundle();
        bundle.putString("nav_color", navColor);
        bundle.putStringArray("index_module", module);
        bundle.putStringArray("index_module_title", module_title);
        mainFragment.setArguments(bundle);
        return mainFragment;
    }

    @Override
    public int getLayoutId() {
        return R.layout.fragment_aop_main;
    }

    @Override
    public Object getExtraData() {
        return null;
    }

    @Override
    public int getTitleBarId() {
        return R.id.layout_actionbar;
    }


    /**
     * Walks the page list, acts only on the tab at position and returns once it is handled, so
     * other tabs are never touched.
     */
    private void updateIndicator(int position) {
        if (viewPager == null) {
            return;
        }
        // The loop bound is the number of created fragments, and each index is used both for the
        // title view and for the fragment type.
        int len = fragments.size();
        for (int i = 0; i < len; i++) {
            try {
                TextView textView = tabLayout.getTitleView(i);
                if (textView == null) {
                    continue;
                }
                if (position == i) {
                    // A laid-out title gives its width from its edges; an unlaid one reports 0 and
                    // is measured instead.
                    int width = textView.getRight() - textView.getLeft();
                    if (width == 0) {
                        Paint textPaint = new Paint();
                        textPaint.setTextSize(textView.getTextSize());
                        // Measured width is text width plus left and right padding, with 0.5 added
                        // before the int cast to round; for text 90.3 px wide with 12 px padding
                        // each side, 90.3 + 0.5 + 24 = 114.8, which becomes 114.
                        width = (int) (textPaint.measureText(textView.getText().toString()) + 0.5f + textView.getPaddingLeft() + textView.getPaddingRight());
                    }
                    // The pixel width is divided by density plus 0.5; for 114 px at density 3.0
                    // that is 114 / 3.5 = 32.57, giving an indicator width of 32.
                    int indicatorWidth = (int) (width / (getResources().getDisplayMetrics().density + 0.5));
                    tabLayout.setIndicatorWidth(indicatorWidth);
                    // 按当前页面切换搜索栏与背景图
                    if (fragments.get(i) instanceof AopTaskCenterFragment ||
                            fragments.get(i) instanceof AopMainCouponFragment1 ||
                            fragments.get(i) instanceof AopMainGetAccountFragment_ljq_MainTrade ||
                            fragments.get(i) instanceof OYMainGameListFragment ||
                            fragments.get(i) instanceof AopMainCardFragment1 ||
                            fragments.get(i) instanceof AopMainGetAccountFragment_ljq ||
                            fragments.get(i) instanceof AopMainCouponFragment_ljq ||
                            fragments.get(i) instanceof AopMainGetAccountFragment_ljq_trade ||
                            fragments.get(i) instanceof AopMainCouponFragment2_ljq) {
                        // For the listed page types both search bars are hidden, except that the
                        // ljq account page shows the card search bar again.
                        findView(R.id.layout_search).setVisibility(View.GONE);
                        findView(R.id.cardview_search_bar).setVisibility(View.GONE);
                        if(fragments.get(i) instanceof AopMainGetAccountFragment_ljq) {
                            findView(R.id.cardview_search_bar).setVisibility(View.VISIBLE);
                        }
                    } else {
                        findView(R.id.layout_search).setVisibility(View.VISIBLE);
                        findView(R.id.cardview_search_bar).setVisibility(View.VISIBLE);
                    }
                    // Only the ljq account and ljq card pages get a background image.
                    if(fragments.get(i) instanceof AopMainGetAccountFragment_ljq) {
                        backgroundImage.setImageResource(R.mipmap.ic_aop_ljq_main_bg);
                    } else if(fragments.get(i) instanceof AopMainCardFragment_ljq) {
                        backgroundImage.setImageResource(R.mipmap.ic_aop_ljq_main_bg2);
                    }else {
                        // Resource id 0 clears the background image.
                        backgroundImage.setImageResource(0);
                    }
                        // Ends the loop once the selected tab has been handled.
                        return;

                }
            } catch (Exception e) {
                // A failure on one tab is logged and the loop moves on to the next index.
                e.printStackTrace();
            }
        }
    }

    /**
     * Page fragments in tab order, rebuilt by createFragments and read by updateIndicator and
     * onFragmentResult.
     */
    List<Fragment> fragments;

    /**
     * Maps each module code to a new page fragment in the order given; a code not listed adds no
     * page, and a null code array gives an empty list.
     */
    protected List<Fragment> createFragments() {
        fragments = new ArrayList<>();
        if (indexModules != null) {
            for (int i = 0; i < indexModules.length; i++) {
                String module = indexModules[i];
                if ("1".equals(module)) {
                    fragments.add(new AopGameMainFragment());
                } else if ("2".equals(module)) {
                    fragments.add(new AopVideoMainFragment());
                } else if ("3".equals(module)) {
                    fragments.add(new AopGroupMainFragment());
                } else if ("4".equals(module)) {
                    // Codes 4 and 10 both pick the transaction page variant through
                    // createTransactionFragment.
                    fragments.add(createTransactionFragment());
                } else if ("5".equals(module)) {
                    fragments.add(new AopServerMainFragment());
                } else if ("6".equals(module)) {
                    // Codes 6 to 9 build the same fragment type and differ only in the first
                    // argument, 1 to 4.
                    fragments.add(AuditGameMainFragment.newInstanceWithActionBar(1,false));
                } else if ("7".equals(module)) {
                    fragments.add(AuditGameMainFragment.newInstanceWithActionBar(2,false));
                } else if ("8".equals(module)) {
                    fragments.add(AuditGameMainFragment.newInstanceWithActionBar(3,false));
                } else if ("9".equals(module)) {
                    fragments.add(AuditGameMainFragment.newInstanceWithActionBar(4,false));
                } else if ("10".equals(module)) {
                    fragments.add(createTransactionFragment());
                } else if ("11".equals(module)) {
                    fragments.add(new AuditInfoNewMainFragment());
                } else if ("12".equals(module)) {
                    fragments.add(AuditInfoHZMainFragment.newInstance());
                } else if ("13".equals(module)) {
                    fragments.add(AuditInfoMixMainFragment.newInstance());
                } else if ("14".equals(module)) {
                    fragments.add(AuditInfoComonMainFragment.newInstance(1));
                } else if ("15".equals(module)) {
                    fragments.add(AuditInfoComonMainFragment.newInstance(4));
                } else if ("16".equals(module)) {
                    fragments.add(AuditCommentListFragment.newInstance());
                } else if ("17".equals(module)) {
                    fragments.add(new AopServerMainFragment2());
                } else if ("18".equals(module)) {
                    fragments.add(new HomeFirstFragment());
                } else if ("19".equals(module)) {
                    // The user center becomes a tab here, so the action-bar user button is hidden;
                    // userCenterType chooses the variant as onUserClick does.
                    userButton.setVisibility(View.GONE);
                    if(AppConfig.userCenterType==1){
                        fragments.add(AopUserMainFragment.newInstance());
                    }else {
                        fragments.add(AopUserMainFragment2.newInstance(navColor));
                    }
                } else if ("20".equals(module)) {
                    fragments.add(AopNewMainGameFragment.newInstance(0));
                } else if ("26".equals(module)) {
                    fragments.add(AopTaskCenterFragment.newInstance(true));
                } else if ("33".equals(module)) {
                    fragments.add(AopMainGetAccountFragment1.newInstance());
                }else if ("34".equals(module)) {
                    fragments.add(AopMainGetAccountFragment2.newInstance());
                }else if ("35".equals(module)) {
                    fragments.add(AopMainCouponFragment1.newInstance());
                }else if ("36".equals(module)) {
                    fragments.add(AopMainCouponFragment2.newInstance());
                }else if ("37".equals(module)) {
                    fragments.add(AopMainCardFragment1.newInstance());
                }else if ("38".equals(module)) {
                    fragments.add(AopMainCardFragment2.newInstance());
                } else if ("39".equals(module)) {
                    fragments.add(new AopGameMainFragment2());
                } else if("40".equals(module)) {
                    fragments.add(AopMainGetAccountFragment_ljq.newInstance());
                }else if("41".equals(module)) {
                    fragments.add(AopMainCouponFragment_ljq.newInstance());
                }else if("42".equals(module)) {
                    fragments.add(AopMainCardFragment_ljq.newInstance());
                }else if("43".equals(module)) {
                    fragments.add(AopMainGetAccountFragment_ljq_trade.newInstance());
                }else if("44".equals(module)) {
                    fragments.add(AopMainCouponFragment2_ljq.newInstance());
                }else if("45".equals(module)) {
                    fragments.add(AopMainGetAccountFragment_ljq_MainTrade.newInstance());
                }else if("46".equals(module)) {
                    fragments.add(OYMainGameListFragment.newInstance(0, "游戏大厅"));
                }
            }
        }
        return fragments;
    }


    /**
     * Returns an empty array when no module codes were given; otherwise one title per module code.
     */
    protected String[] createTabTitles() {
        if (indexModules == null) {
            return new String[0];
        }
        String[] tabTitles = new String[indexModules.length];
        // 标题数量与模块数量不一致时按模块类型生成标题
        if(indexModules.length != indexModuleTitles.length) {
            for (int i = 0; i < indexModules.length; i++) {
                String module = indexModules[i];
                if ("1".equals(module)) {
                    tabTitles[i] = "首页";
                } else if ("2".equals(module)) {
                    tabTitles[i] = "视频";
                } else if ("3".equals(module)) {
                    tabTitles[i] = "游戏圈";
                } else if ("4".equals(module)) {
                    tabTitles[i] = "交易";
                } else if ("5".equals(module)) {
                    tabTitles[i] = "开服表";
                } else if ("6".equals(module)) {
                    tabTitles[i] = "BT";
                } else if ("7".equals(module)) {
                    tabTitles[i] = "折扣";
                } else if ("8".equals(module)) {
                    tabTitles[i] = "H5";
                } else if ("9".equals(module)) {
                    tabTitles[i] = "单机";
                } else if ("10".equals(module)) {
                    tabTitles[i] = "交易";
                } else if ("11".equals(module)) {
                    tabTitles[i] = "资讯首页";
                } else if ("12".equals(module)) {
                    tabTitles[i] = "资讯首页";
                } else if ("13".equals(module)) {
                    tabTitles[i] = "资讯首页";
                } else if ("14".equals(module)) {
                    tabTitles[i] = "业界新闻";
                } else if ("15".equals(module)) {
                    tabTitles[i] = "传奇人物";
                } else if ("16".equals(module)) {
                    tabTitles[i] = "发现";
                } else if ("17".equals(module)) {
                    tabTitles[i] = "开服表";
                } else if ("18".equals(module)) {
                    tabTitles[i] = "游戏壁纸";
                } else if ("19".equals(module)) {
                    tabTitles[i] = "我的";
                    // Hides the user button again, matching the handling of code 19 in
                    // createFragments.
                    userButton.setVisibility(View.GONE);
                } else if ("20".equals(module)) {
                    tabTitles[i] = "游戏大厅";
                } else if ("26".equals(module)) {
                    tabTitles[i] = "福利中心";
                } else if ("33".equals(module)) {
                    // Codes 33 and 34 choose between two labels by AppConfig.isRentAccount.
                    if (AppConfig.isRentAccount) {
                        tabTitles[i] = "租号";
                    } else {
                        tabTitles[i] = "领号";
                    }
                } else if ("34".equals(module)) {
                    if (AppConfig.isRentAccount) {
                        tabTitles[i] = "租号";
                    } else {
                        tabTitles[i] = "领号";
                    }
                } else if ("35".equals(module)) {
                    tabTitles[i] = "领券";
                }else if ("36".equals(module)) {
                    tabTitles[i] = "领券";
                }else if ("37".equals(module)) {
                    tabTitles[i] = "礼包";
                }else if ("38".equals(module)) {
                    tabTitles[i] = "礼包";
                }else if ("39".equals(module)) {
                    tabTitles[i] = "首页";
                }else if("40".equals(module)) {
                    tabTitles[i] = "领号";
                }else if("41".equals(module)) {
                    tabTitles[i] = "领券";
                }else if("42".equals(module)) {
                    tabTitles[i] = "礼包";
                }else if("43".equals(module)) {
                    tabTitles[i] = "交易";
                }else if("44".equals(module)) {
                    tabTitles[i] = "领券";
                }else if("45".equals(module)) {
                    tabTitles[i] = "交易";
                }else if("46".equals(module)) {
                    tabTitles[i] = "大厅";
                }
            }
        }else {
            // With isRentAccount set, each supplied title gets the same label swap that codes 33
            // and 34 make; the replacement is written into indexModuleTitles itself, and that same
            // array is returned.
            if(AppConfig.isRentAccount) {
                for (int i = 0; i < indexModuleTitles.length; i++) {
                    String moduleTitle = indexModuleTitles[i];
                    if (moduleTitle.contains("领号")) {
                        indexModuleTitles[i] = moduleTitle.replaceAll("领号", "租号");
                    }
                }
            }
            tabTitles = indexModuleTitles;
        }
        return tabTitles;
    }

    /**
     * transactionType 1 and 2 choose the first two variants; any other value, including 0, gives
     * the third.
     */
    public Fragment createTransactionFragment() {
        int tabType = AppConfig.transactionType;
        if (tabType == 1) {
            return new AopTransactionMain1Fragment();
        } else if (tabType == 2) {
            return new AopTransactionMain2Fragment();
        }
        return new AopTransactionMain3Fragment();
    }

    @Override
    public void onFragmentResult(int requestCode, int resultCode, Bundle data) {
        // Forwards a result to every page fragment that extends BaseFragment, whatever request it
        // belongs to; nothing is forwarded before the pages are built.
        if (fragments != null) {
            for (Fragment fragment : fragments) {
                if (fragment instanceof BaseFragment) {
                    BaseFragment target = (BaseFragment) fragment;
                    target.onFragmentResult(requestCode, resultCode, data);
                }
            }
        }
    }

    @Override
    public void onCreateData(Bundle savedInstanceState) {
        // Arguments must be read before initViews, which builds pages and titles from them.
        if (getArguments() != null) {
            navColor = getArguments().getString("nav_color");
            indexModules = getArguments().getStringArray("index_module");
            indexModuleTitles = getArguments().getStringArray("index_module_title");
        }
        // Needs the host activity, and must exist before initViews because initDownloadButton may
        // show it straight away.
        dialog = new ApkDownloadDialog(activity);
        // Base setup runs first, then the action bar, the last-user load and finally the views,
        // which need both the arguments and the dialog.
        super.onCreateData(savedInstanceState);
        initActionBar();
        loadData();
        initViews();
    }
}
