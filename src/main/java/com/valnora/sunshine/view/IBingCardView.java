/*
 * Callbacks for the card-binding screen: the stored card info, the city list for choosing where
 * the account is held, and the submit result message.
 */
package com.valnora.sunshine.view;

import com.valnora.sunshine.base.IBaseView;
import com.valnora.sunshine.bean.BingCardBean;
import com.valnora.sunshine.bean.BingCardCityBean;

/**
 * 绑卡：银行卡信息、开户城市、提交
 */
public interface IBingCardView extends IBaseView {
    void loadInfoData(BingCardBean data, String msg);
    void loadCityListData(BingCardCityBean data, String msg);
    void loadSubmitData(String msg);
}
