/*
 * Shows a screen whose title is "注销服务" (service cancellation) and whose layout has no view model.
 * Its one interactive element, a customer-service text view, opens a customer-service center
 * fragment. AppConfig decides which of the two center fragments opens.
 */
package com.quavizo.app.audit.view.user;

import android.os.Bundle;
import android.view.View;
import android.widget.TextView;

import com.zalradex.tsgame.R;
import com.quavizo.app.AppConfig;
import com.quavizo.app.aprajna.view.other.AopKefuCenterFragment;
import com.quavizo.app.audit.view.kefu.AuditKefuCenterFragment;
import com.quavizo.app.base.BaseFragment;

public class AuditUserCancelFragment extends BaseFragment {
    private TextView kefuView;

    @Override
    public int getLayoutId() {
        return R.layout.fragment_user_cancel;
    }

    @Override
    public Object getViewModel() {
        return null;
    }

    @Override
    public int getMenuId() {
        return 2131297605;
    }

    @Override
    public void initView(Bundle savedInstanceState) {
        super.initView(savedInstanceState);
        initActionBar();
        setTitle("注销服务");
        initKefuButton();
    }

    /**
     * 初始化客服按钮
     */
    private void initKefuButton(){
        kefuView = (TextView) findViewById(R.id.cus_customer);
        kefuView.setOnClickListener(v -> onKefuClick(v));
    }

    /**
     * 客服点击
     */
    private void onKefuClick(View view){
        // The global AppConfig.isAprajna flag is read on each tap. A new center fragment instance
        // is pushed with start() each time, so repeated taps stack new screens rather than reusing
        // one.
        if(AppConfig.isAprajna) {
            start(new AopKefuCenterFragment());
        }else{
            start(new AuditKefuCenterFragment());
        }
    }
}
