/*
 * Base for the app's fragments. onCreate stores the host activity as context and calls
 * injectPresenter. onCreateView then inflates the subclass layout, opens the "config" preferences
 * and reads user_id, defaulting to an empty string. It runs initView before initData, so views are
 * bound before any data code uses them.
 */
package com.valnora.sunshine.actview.fragment;

import android.content.Context;
import android.content.SharedPreferences;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.fragment.app.Fragment;

import com.valnora.sunshine.utils.SharedPrefUtility;

public abstract class BaseFragment extends Fragment {
    public Context context;
    public SharedPreferences sp;
    public String user_id;

    protected abstract void initView(View view);

    protected abstract void initData() throws NullPointerException;

    protected abstract int attachLayoutId();//实现它在子类的全部。

    protected abstract void injectPresenter();

    //获取变量
    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        context = getActivity();
        injectPresenter();
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        //加载自定义view
        View root = inflater.inflate(attachLayoutId(), container, false);
        //初始化SharedPreferences
        sp = context.getSharedPreferences("config", Context.MODE_PRIVATE);
        // user_id is read again each time the view is created, so a changed value in preferences
        // takes effect when the fragment's view is rebuilt.
        user_id = (String) SharedPrefUtility.getParam(context, "user_id", "");
        initView(root);
        initData();
        return root;
    }


}
