/*
 * Hands two separately loaded beans to its implementer, ApplicantEntityMyCunInfoBean through
 * loadInfoData and ApplicantEntityMyCunMsgBean through loadMsgData, each paired with a message.
 */
package com.valnora.sunshine.loadListener;

import com.valnora.sunshine.base.BaseLoadListener;
import com.valnora.sunshine.bean.ApplicantEntityMyCunInfoBean;
import com.valnora.sunshine.bean.ApplicantEntityMyCunMsgBean;

public interface ApplicantEntityMyCunLoadListener<T> extends BaseLoadListener {
    void loadInfoData(ApplicantEntityMyCunInfoBean data, String msg);

    void loadMsgData(ApplicantEntityMyCunMsgBean data, String msg);
}
