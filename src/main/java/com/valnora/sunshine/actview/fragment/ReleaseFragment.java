/*
 * Shows one image that opens ReleaseInforMationActivity when tapped. It implements IReleaseView,
 * but fetchData and every view callback are empty, so it makes no requests of its own.
 */
package com.valnora.sunshine.actview.fragment;

import android.content.Intent;
import android.view.View;
import android.widget.ImageView;

import com.valnora.sunshine.R;
import com.valnora.sunshine.actview.ReleaseInforMationActivity;
import com.valnora.sunshine.bean.ReleaseBean;
import com.valnora.sunshine.view.IReleaseView;

public class ReleaseFragment extends LazyLoadFragment implements View.OnClickListener, IReleaseView {

    ImageView iv_body;



    @Override
    protected void injectPresenter() {

    }

    @Override
    protected int attachLayoutId() {
        return R.layout.fragment_release;
    }

    @Override
    protected void initView(View mView) {
        iv_body = mView.findViewById(R.id.iv_body);
        // The only click listener here; onClick handles it.
        iv_body.setOnClickListener(this);
    }

    @Override
    protected void initData() throws NullPointerException {
        // context is an inherited field; the intent in onClick is built from it.
        context = getActivity();
    }

    @Override
    public void fetchData() {

    }

    @Override
    public void onClick(View v) {
        switch (v.getId()) {
            case R.id.iv_body:
                Intent intent = new Intent(context, ReleaseInforMationActivity.class);
                startActivity(intent);
                break;
        }
    }

    @Override
    public void loadeleaseComplete(ReleaseBean beans, String messgae) {

    }

    @Override
    public void loadStart(int loadType) {

    }

    @Override
    public void loadComplete(String messgae) {

    }

    @Override
    public void loadFailure(String messgae) {

    }

    @Override
    public void loadFailureDialog(String messgae) {

    }
}
