/*
 * Fills the recommended tab by fetching market index data through MarketIndexRequest. The data
 * shows or hides the two header links depending on whether their lists are empty, and
 * BuyListRenderer fills three linear layouts from it. Data loads on init, on pull-to-refresh, on
 * onDataReload and on an OK result for request code 1382. Success sets the success state; failure
 * sets the error state and shows the message.
 */
package com.quavizo.app.audit.view.main.next;

import android.app.Activity;
import android.os.Bundle;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.ScrollView;
import android.widget.TextView;

import com.zalradex.tsgame.R;
import com.quavizo.app.audit.data.model.MainData;
import com.quavizo.app.audit.model.MarketIndexRequest;
import com.quavizo.app.audit.view.transaction.AuditTransactionDynamicFragment;
import com.quavizo.app.audit.vm.main.AuditMainViewModel;
import com.quavizo.app.base.BaseFragment;
import com.quavizo.app.widget.VerticalSwipeRefreshLayout;

import app.util.ToastUtils;

/**
 * 审核版推荐 Tab。
 */
public class AuditRecommendedMainListFragment extends BaseFragment<AuditMainViewModel> {

  /**
   * Only a RESULT_OK result carrying this code makes onFragmentResult reload the data.
   */
  private final int requestCode = 1382;

  // ====== 视图字段 ======
  private ScrollView scrollView;
  private LinearLayout contentContainer1;
  private LinearLayout contentContainer2;
  private LinearLayout contentContainer3;
  private VerticalSwipeRefreshLayout refreshLayout;

  // ====== 数据模型 ======
  private MarketIndexRequest mainDataModel;
  /**
   * Built with this fragment in initViews; bindData gives it the data and the three containers.
   */
  private BuyListRenderer mainListBuilder;


  /**
   * 拉取主页聚合数据。
   */
  private void loadData() {
    // Each call starts a new request. onSuccess binds the data before switching to the success
    // state, and onError switches to the error state and shows the message.
    mainDataModel.requestMarketIndex(new MarketIndexRequest.RequestCallback<MainData>() {
      @Override
      public void onSuccess(MainData data) {
        bindData(data);
        showSuccess();
      }

      @Override
      public void onError(String msg) {
        showError();
        ToastUtils.showError(msg);
      }
    });
  }

  /**
   * 初始化视图与数据构建器。
   */
  private void initViews() {
    // The request object and renderer are created here because loadData at the end of this method
    // uses both.
    this.mainDataModel = new MarketIndexRequest();
    this.mainListBuilder = new BuyListRenderer(this);
    contentContainer1 = (LinearLayout) this.findViewById(R.id.layout_list_1);
    contentContainer2 = (LinearLayout) this.findViewById(R.id.layout_list_2);
    contentContainer3 = (LinearLayout) this.findViewById(R.id.layout_list_3);
    this.refreshLayout = (VerticalSwipeRefreshLayout) this.findViewById(R.id.refreshLayout);
    this.scrollView = (ScrollView) findViewById(R.id.scroll_view);
    this.refreshLayout.setScrollUpChild(scrollView);
    this.refreshLayout.setOnRefreshListener(() -> {
      this.refreshData();
    });
    // These header views must be found before loadData, because bindData sets their visibility and
    // click listeners.
    crosswise_zhuanshu = (TextView) findViewById(R.id.crosswise_zhuanshu);
    crosswise_yushou = (TextView) findViewById(R.id.crosswise_yushou);
    more_text = (TextView) findViewById(R.id.more_text);

    loadData();
  }

  /**
   * 手动刷新首页数据。
   */
  private void refreshData() {
    // The pull spinner stops at once instead of when the request ends. After that, progress is
    // shown only by loadData's success or error state.
    this.refreshLayout.setRefreshing(false);
    this.loadData();
  }

  /**
   * 渲染推荐页三段列表并绑定交互事件。
   *
   * @param mainData 首页聚合返回的数据模型
   */
  private void bindData(MainData mainData) {
    // A null or empty list hides the link with INVISIBLE, which keeps its layout space. For
    // example, list_ys of size 0 hides crosswise_yushou.
    if (mainData.list_ys == null || mainData.list_ys.size() == 0) {
      crosswise_yushou.setVisibility(View.INVISIBLE);
    }else{
      crosswise_yushou.setVisibility(View.VISIBLE);
    }
    if (mainData.list_zs == null || mainData.list_zs.size() == 0) {
      crosswise_zhuanshu.setVisibility(View.INVISIBLE);
    } else {
      crosswise_zhuanshu.setVisibility(View.VISIBLE);
    }
    // Listeners are set again on every bind and replace earlier ones. Both this link and more_text
    // switch the host activity to tab 1; getActivity returns null when detached, and then the
    // click does nothing.
    crosswise_zhuanshu.setOnClickListener(v -> {
      AuditNextMainActivity activity = (AuditNextMainActivity) getActivity();
      if (activity != null) {
        activity.selectTab(1);
      }
    });
    more_text.setOnClickListener(v -> {
      AuditNextMainActivity activity = (AuditNextMainActivity) getActivity();
      if (activity != null) {
        activity.selectTab(1);
      }
    });
    crosswise_yushou.setOnClickListener(v -> {
      this.startFragment(new AuditTransactionDynamicFragment());
    });

    this.mainListBuilder.fillLayouts(mainData, contentContainer1, contentContainer2, contentContainer3);
  }

  /**
   * Fragment 跳转回调处理。
   *
   * @param requestCode 发起请求码
   * @param resultCode 返回码
   * @param data 参数载荷
   */
  @Override
  public void onFragmentResult(int requestCode, int resultCode, Bundle data) {
    super.onFragmentResult(requestCode, resultCode, data);
    // Both the OK result and this fragment's own request code are needed for a reload.
    if (resultCode == Activity.RESULT_OK && requestCode == this.requestCode) {
      loadData();
    }
  }

  /**
   * Fragment 初始化入口，绑定布局并首次加载数据。
   *
   * @param savedInstanceState 系统恢复状态
   */
  @Override
  public void initView(Bundle savedInstanceState) {
    super.initView(savedInstanceState);
    this.initViews();
    // Runs after initViews, so the first data request has already started.
    if (this.viewModel != null) {
      ((AuditMainViewModel) this.viewModel).loadLastLoginUser();
    }
  }

  /**
   * 重新加载首页数据。
   */
  @Override
  protected void onDataReload() {
    super.onDataReload();
    this.loadData();
  }

  /**
   * @return 所在容器的 id
   */
  @Override
  public int getContainerId() {
    // Matches the container the host activity adds this fragment to.
    return R.id.fragment_container;
  }

  /**
   * 推荐页布局资源 id。
   */
  @Override
  public int getLayoutResId() {
    return R.layout.fragment_audit_recommended_main_list;
  }

  @Override
  public Object getStateEventKey() {
    return null;
  }

  // 点击切换到最新 Tab
  private TextView crosswise_zhuanshu;
  // 跳转到预售（交易动态页面）
  private TextView crosswise_yushou;
  private TextView more_text;
}
