/*
 * Receives callbacks from the WeChat SDK: it hands the launching intent to IWXAPI, which calls
 * onReq or onResp, and both finish the activity. Only a successful login authorization is passed
 * on, as a broadcast carrying the auth code.
 */
package com.valnora.sunshine.wxapi;

import android.app.Activity;
import android.content.Intent;
import android.os.Bundle;

import com.valnora.sunshine.broadcast.BroadcastManager;
import com.tencent.mm.opensdk.modelbase.BaseReq;
import com.tencent.mm.opensdk.modelbase.BaseResp;
import com.tencent.mm.opensdk.modelmsg.SendAuth;
import com.tencent.mm.opensdk.openapi.IWXAPI;
import com.tencent.mm.opensdk.openapi.IWXAPIEventHandler;
import com.tencent.mm.opensdk.openapi.WXAPIFactory;

/**
 * 微信回调：授权成功后把 code 广播给登录页
 */
public class WXEntryActivity extends Activity implements IWXAPIEventHandler {
    private static final String WX_APP_ID = "YOUR_WX_APP_ID";
    private IWXAPI api;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        api = WXAPIFactory.createWXAPI(this, WX_APP_ID);
        api.handleIntent(getIntent(), this);
    }

    @Override
    protected void onNewIntent(Intent intent) {
        super.onNewIntent(intent);
        // setIntent keeps getIntent in step with the newest delivery before the SDK parses it.
        setIntent(intent);
        api.handleIntent(intent, this);
    }

    @Override
    public void onReq(BaseReq req) {
        finish();
    }

    @Override
    public void onResp(BaseResp resp) {
        // Cancelled or failed logins and non-login responses send nothing, so the receiver of that
        // action hears only successes.
        if (resp instanceof SendAuth.Resp && resp.errCode == BaseResp.ErrCode.ERR_OK) {
            BroadcastManager.getInstance(this).sendBroadcast("com.valnora.laifucun.WX_LOGIN", ((SendAuth.Resp) resp).code);
        }
        finish();
    }
}
