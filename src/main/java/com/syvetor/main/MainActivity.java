/*
 * Hosts the main screen for the main business service, which is looked up through ARouter by
 * interface type. When the service is found, it sets up the activity, is asked to load the main
 * fragment with two prefixed values from UrlConstants, and hands the fragment back through
 * showMainFragment. Resume, pause and destroy are forwarded to the same service. When no service
 * is found, the activity shows only activity_main with nothing placed in its container, and every
 * forwarding call is skipped.
 */
package com.syvetor.main;

import android.os.Bundle;

import androidx.fragment.app.FragmentActivity;

import com.alibaba.android.arouter.launcher.ARouter;
import com.syvetor.basis.R;
import com.syvetor.basis.base.fragment.LayoutBaseFragment;
import com.syvetor.basis.componentprovider.main.IMainBusinessService;

import unnamed.RouteParams;
import unnamed.UrlConstants;

/**
 * 主页面：主业务服务（路由按类型取得）给出的主 Fragment 显示在这里
 */
public class MainActivity extends FragmentActivity {

    /**
     * Null when ARouter finds no provider; each lifecycle method checks it before forwarding.
     */
    private IMainBusinessService mainBusinessService;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_main);
        mainBusinessService = ARouter.getInstance().navigation(IMainBusinessService.class);
        if (mainBusinessService != null) {
            mainBusinessService.onMainCreate(this, savedInstanceState);
            RouteParams params = new RouteParams(UrlConstants.INSTANCE.getPrefixedFirst(),
                    UrlConstants.INSTANCE.getPrefixedSecond());
            // showMainFragment is passed as the callback, so the fragment appears whenever the
            // service calls it back, possibly after onCreate has returned.
            mainBusinessService.loadMainFragment(this, params, this::showMainFragment);
        }
    }

    /**
     * 显示主 Fragment
     */
    public void showMainFragment(LayoutBaseFragment fragment) {
        // commitAllowingStateLoss lets the replace go through even when the callback arrives after
        // the state has been saved, where a plain commit would throw; the change may then be
        // missing after a state restore.
        getSupportFragmentManager().beginTransaction().replace(R.id.main_container, fragment).commitAllowingStateLoss();
    }

    @Override
    protected void onResume() {
        super.onResume();
        if (mainBusinessService != null) {
            mainBusinessService.onMainResume();
        }
    }

    @Override
    protected void onPause() {
        super.onPause();
        if (mainBusinessService != null) {
            mainBusinessService.onMainPause();
        }
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        if (mainBusinessService != null) {
            mainBusinessService.onMainDestroy(this);
        }
    }
}
