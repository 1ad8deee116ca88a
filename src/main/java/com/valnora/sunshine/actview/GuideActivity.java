/*
 * Routes app start by the saved login. It reads user_id from shared preferences into MyGlobal and
 * opens LoginActivity when the value is empty; otherwise it also loads nickname, face, sex and
 * account into MyGlobal and opens MainActivity. Both branches call finish, so this screen leaves
 * the back stack either way.
 */
package com.valnora.sunshine.actview;

import android.content.Intent;
import android.os.Bundle;
import android.text.TextUtils;

import com.valnora.sunshine.base.BaseActivity;
import com.valnora.sunshine.global.MyGlobal;
import com.valnora.sunshine.utils.SharedPrefUtility;

public class GuideActivity extends BaseActivity {
    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        MyGlobal.user_id = (String) SharedPrefUtility.getParam(this, "user_id", "");
        // TextUtils.isEmpty counts both null and "" as no saved login.
        if (TextUtils.isEmpty(MyGlobal.user_id)) {
            Intent intent = new Intent();
            intent.setClass(GuideActivity.this, LoginActivity.class);
            startActivity(intent);
            finish();
        } else {
            MyGlobal.nickname = (String) SharedPrefUtility.getParam(this, "nickname", "");
            MyGlobal.face = (String) SharedPrefUtility.getParam(this, "face", "");
            MyGlobal.sex = (String) SharedPrefUtility.getParam(this, "sex", "");
            MyGlobal.account = (String) SharedPrefUtility.getParam(this, "account", "");
            Intent intent = new Intent();
            intent.setClass(GuideActivity.this, MainActivity.class);
            startActivity(intent);
            finish();
        }
    }
}
