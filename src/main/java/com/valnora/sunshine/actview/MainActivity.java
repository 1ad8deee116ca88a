/*
 * Hosts the app's eight main pages behind a bottom tab bar built in code, keeps one fragment
 * instance per tab and switches by hiding and showing. tabTitles and fragments are parallel
 * arrays, and so are ACTIONS and ACTION_TABS. Each broadcast action maps to a fragment class name,
 * and its receiver selects the tab holding that class. Receivers are registered in onCreate and
 * removed in onDestroy, and a second back press within two seconds exits the app.
 */
package com.valnora.sunshine.actview;

import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.view.Gravity;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentTransaction;

import com.valnora.sunshine.R;
import com.valnora.sunshine.actview.fragment.CloudStoreFragment;
import com.valnora.sunshine.actview.fragment.HomeFragment;
import com.valnora.sunshine.actview.fragment.HomePageFragment;
import com.valnora.sunshine.actview.fragment.MineFragment;
import com.valnora.sunshine.actview.fragment.QuanziFragment;
import com.valnora.sunshine.actview.fragment.ReleaseFragment;
import com.valnora.sunshine.actview.fragment.ShopFragment;
import com.valnora.sunshine.actview.fragment.VillageFragment;
import com.valnora.sunshine.base.BaseActivity;
import com.valnora.sunshine.broadcast.BroadcastManager;
import com.valnora.sunshine.utils.AppManager;
import com.valnora.sunshine.utils.ToastUtils;

/**
 * 主页：底部标签切换各个页面，首页发来的 move_* 广播切换到对应标签
 */
public class MainActivity extends BaseActivity {
    /**
     * Broadcast actions, matched by position with ACTION_TABS.
     */
    private static final String[] ACTIONS = {
            "com.valnora.laifucun.updata.move_shop",
            "com.valnora.laifucun.updata.move_quanzi",
            "com.valnora.laifucun.updata.move_cloudstore"};
    /**
     * Simple class names looked up in fragments, e.g. move_shop maps to ShopFragment at index 5.
     */
    private static final String[] ACTION_TABS = {"ShopFragment", "QuanziFragment", "CloudStoreFragment"};

    /**
     * Entry i labels fragments[i], so both arrays must keep the same length and order.
     */
    private final String[] tabTitles = {"首页", "商城", "乡村", "圈子", "发布", "分享吧", "云店", "我的"};
    private final Fragment[] fragments = {new HomeFragment(), new HomePageFragment(), new VillageFragment(),
            new QuanziFragment(), new ReleaseFragment(), new ShopFragment(), new CloudStoreFragment(),
            new MineFragment()};
    private TextView[] tabViews;
    /**
     * -1 means no tab is shown yet, so the first selectTab has nothing to hide.
     */
    private int current = -1;
    /**
     * Starts at 0, so the first back press always falls outside the window and only shows the
     * toast.
     */
    private long firstPressedTime;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_main);
        setHeadVisibility(View.GONE);

        for (int i = 0; i < ACTIONS.length; i++) {
            // Captured per action so that each receiver compares against its own class name.
            final String tab = ACTION_TABS[i];
            BroadcastManager.getInstance(mContext).addAction(ACTIONS[i], new BroadcastReceiver() {
                @Override
                public void onReceive(Context context, Intent intent) {
                    for (int j = 0; j < fragments.length; j++) {
                        // Matches by simple class name, so renaming a fragment class breaks the
                        // mapping unless ACTION_TABS changes with it.
                        if (fragments[j].getClass().getSimpleName().equals(tab)) {
                            selectTab(j);
                        }
                    }
                }
            });
        }
        if (fragments.length > 0) {
            // selectTab uses tabViews, so initView must have built the tab bar before this runs.
            selectTab(0);
        }
    }

    @Override
    protected void initView() {
        super.initView();
        LinearLayout ll_tab = findViewById(R.id.ll_tab);
        tabViews = new TextView[tabTitles.length];
        for (int i = 0; i < tabTitles.length; i++) {
            final int index = i;
            TextView tab = new TextView(this);
            tab.setText(tabTitles[i]);
            tab.setGravity(Gravity.CENTER);
            tab.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    selectTab(index);
                }
            });
            // Zero width with weight 1 splits the bar evenly among the tabs.
            ll_tab.addView(tab, new LinearLayout.LayoutParams(0, LinearLayout.LayoutParams.MATCH_PARENT, 1));
            tabViews[i] = tab;
        }
    }

    /**
     * Hides the current fragment and shows the chosen one, adding it to fl_content the first time,
     * so each page keeps its state between switches; selecting the tab already shown does nothing.
     */
    private void selectTab(int index) {
        if (index == current) {
            return;
        }
        FragmentTransaction transaction = getSupportFragmentManager().beginTransaction();
        if (current >= 0) {
            transaction.hide(fragments[current]);
            tabViews[current].setTextColor(getResources().getColor(R.color.color_gray_666));
        }
        if (fragments[index].isAdded()) {
            transaction.show(fragments[index]);
        } else {
            transaction.add(R.id.fl_content, fragments[index]);
        }
        // commitAllowingStateLoss lets a broadcast-driven switch go through even after the state
        // has been saved, though the switch may then be lost on restore.
        transaction.commitAllowingStateLoss();
        tabViews[index].setTextColor(getResources().getColor(R.color.color_app));
        current = index;
    }

    @Override
    public void onBackPressed() {
        // Example: a press at 10 000 ms after one at 8 500 ms is 1 500 ms apart and exits; a press
        // at 10 600 ms is 2 100 ms apart, so it only shows the toast and restarts the window.
        if (System.currentTimeMillis() - firstPressedTime < 2000) {
            AppManager.getAppManager().AppExit(this);
        } else {
            ToastUtils.show(mContext, getResources().getString(R.string.app_exit));
            firstPressedTime = System.currentTimeMillis();
        }
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        // Removes each receiver added in onCreate.
        for (String action : ACTIONS) {
            BroadcastManager.getInstance(mContext).destroy(action);
        }
    }
}
