/*
 * Turns each request into a single URL string and hands it to a lazily built Retrofit service.
 * Each public method takes its parameters as JSON text. url() parses that text with fastjson and
 * appends every non-null field to an endpoint constant as an encoded query pair, and api()
 * supplies the shared RetrofitInterface, whose matching method returns an RxJava Observable.
 * Responses are decoded with Gson; all but getWxLoginData come back wrapped in the BaseResData
 * envelope, whose payload is a bean, a list or left undeclared (raw type). The URL is built when
 * the method is called, but the request itself runs only when the Observable is subscribed.
 */
package com.valnora.sunshine.http;

import com.alibaba.fastjson.JSON;
import com.alibaba.fastjson.JSONObject;
import com.valnora.sunshine.base.BaseResData;
import com.valnora.sunshine.bean.AddressDefaultBean;
import com.valnora.sunshine.bean.AddrsListBean;
import com.valnora.sunshine.bean.ApplicantEntityDcsListBean;
import com.valnora.sunshine.bean.ApplicantEntityInvitationListBean;
import com.valnora.sunshine.bean.ApplicantEntityInvitationProfitListBean;
import com.valnora.sunshine.bean.ApplicantEntityMyCunInfoBean;
import com.valnora.sunshine.bean.ApplicantEntityMyCunMsgBean;
import com.valnora.sunshine.bean.ApplicantEntityMyCunSetInfoBean;
import com.valnora.sunshine.bean.ApplicantEntityProfitListBean;
import com.valnora.sunshine.bean.BingCardBean;
import com.valnora.sunshine.bean.BuyLimitListBean;
import com.valnora.sunshine.bean.BuyLimitTimeListBean;
import com.valnora.sunshine.bean.CarListBean;
import com.valnora.sunshine.bean.ConvenientTelListBean;
import com.valnora.sunshine.bean.ConvenientTelTypeListBean;
import com.valnora.sunshine.bean.GoodsDetailsData;
import com.valnora.sunshine.bean.GoodsDetailsGGData;
import com.valnora.sunshine.bean.GoodsEvaluateListBean;
import com.valnora.sunshine.bean.GoodsNewOrderAddData;
import com.valnora.sunshine.bean.GoodsNewOrderAddWholesaleData;
import com.valnora.sunshine.bean.GoodsNewOrderData;
import com.valnora.sunshine.bean.GoodsNewOrderYunData;
import com.valnora.sunshine.bean.GuideBean;
import com.valnora.sunshine.bean.LoginBean;
import com.valnora.sunshine.bean.MineInforMationBean;
import com.valnora.sunshine.bean.MyProfitListBean;
import com.valnora.sunshine.bean.MyRedPackInListBean;
import com.valnora.sunshine.bean.MyRedPackOutListBean;
import com.valnora.sunshine.bean.MyRedPacketInfoBean;
import com.valnora.sunshine.bean.MyRedPacketShareListInfoBean;
import com.valnora.sunshine.bean.MyRedPacketShareListListBean;
import com.valnora.sunshine.bean.MyVillageDetailsBean;
import com.valnora.sunshine.bean.MyWalletBean;
import com.valnora.sunshine.bean.OperationCenterQueryListBean;
import com.valnora.sunshine.bean.PayWayBean;
import com.valnora.sunshine.bean.PostDetailsBean;
import com.valnora.sunshine.bean.PostDetailsCommentBean;
import com.valnora.sunshine.bean.PostDetailsUserListBean;
import com.valnora.sunshine.bean.PreferredStoreBean;
import com.valnora.sunshine.bean.PreferredStoreMyShopBean;
import com.valnora.sunshine.bean.PreferredStoreOrderListBean;
import com.valnora.sunshine.bean.PreferredStoreProfitDetailsBean;
import com.valnora.sunshine.bean.QiNiuBean;
import com.valnora.sunshine.bean.QuanziAddLabelBean;
import com.valnora.sunshine.bean.QuanziListBean;
import com.valnora.sunshine.bean.RedPacketMapBean;
import com.valnora.sunshine.bean.RedPacketShareEarnListListBean;
import com.valnora.sunshine.bean.ReleaseBean;
import com.valnora.sunshine.bean.ReleaseInforMationPayBean;
import com.valnora.sunshine.bean.ReleaseInforMationSubmitBean;
import com.valnora.sunshine.bean.RememberFeelingListBean;
import com.valnora.sunshine.bean.SettledInListBean;
import com.valnora.sunshine.bean.ShareBean;
import com.valnora.sunshine.bean.ShopAdListBean;
import com.valnora.sunshine.bean.UserBusinessCardBean;
import com.valnora.sunshine.bean.UserOtherBean;
import com.valnora.sunshine.bean.VillageHeadApplyCodeBean;
import com.valnora.sunshine.bean.VillageHeadApplyQueryBean;
import com.valnora.sunshine.bean.VillageListBean;
import com.valnora.sunshine.bean.VillageLocalResidentsBean;
import com.valnora.sunshine.bean.VillageNoticeListBean;
import com.valnora.sunshine.bean.VillageOtherDetailsBean;
import com.valnora.sunshine.bean.VillageOtherListBean;
import com.valnora.sunshine.bean.VillageThingDetailsBean;
import com.valnora.sunshine.bean.VillageThingDetailsCommentBean;
import com.valnora.sunshine.bean.WholesaleShopBean;
import com.valnora.sunshine.bean.WithdrawalRecordListBean;
import com.valnora.sunshine.bean.WxLoginBean;
import com.valnora.sunshine.constant.URLConstant;
import com.valnora.sunshine.retrofitinterface.RetrofitInterface;

import java.io.UnsupportedEncodingException;
import java.net.URLEncoder;
import java.util.List;
import java.util.Map;

import io.reactivex.Observable;
import retrofit2.Retrofit;
import retrofit2.adapter.rxjava2.RxJava2CallAdapterFactory;
import retrofit2.converter.gson.GsonConverterFactory;
import com.valnora.sunshine.bean.ApplicantEntityMsgDetailsBean;
import com.valnora.sunshine.bean.ApplicantEntityMsgListBean;
import com.valnora.sunshine.bean.CaringPeopleListBean;
import com.valnora.sunshine.bean.DongListBean;
import com.valnora.sunshine.bean.EnterprisesListBean;
import com.valnora.sunshine.bean.HomeListBean;
import com.valnora.sunshine.bean.HomePageAdvBean;
import com.valnora.sunshine.bean.HomePageBean;
import com.valnora.sunshine.bean.HomePageGoodsListBean;
import com.valnora.sunshine.bean.HomePageNewsListBean;
import com.valnora.sunshine.bean.HomePageNewsTypeBean;
import com.valnora.sunshine.bean.NewsDetailsBean;
import com.valnora.sunshine.bean.NewsDetailsCommentListBean;
import com.valnora.sunshine.bean.UpdataApkBean;
import com.valnora.sunshine.bean.CouponCollectionListBean;
import com.valnora.sunshine.bean.FudouAreaInfoBean;
import com.valnora.sunshine.bean.FudouShopListBean;
import com.valnora.sunshine.bean.GroupBuyingGoodsDetailsData;
import com.valnora.sunshine.bean.GroupBuyingGoodsDetailsFaceListBean;
import com.valnora.sunshine.bean.GroupBuyingGoodsDetailsListBean;
import com.valnora.sunshine.bean.GroupBuyingListBean;
import com.valnora.sunshine.bean.GroupBuyingOrderDetailsBean;
import com.valnora.sunshine.bean.GroupBuyingOrderListBean;
import com.valnora.sunshine.bean.HelpDisabledListBean;
import com.valnora.sunshine.bean.SignBean;
import com.valnora.sunshine.bean.SignGiftListBean;
import com.valnora.sunshine.bean.SignedBean;
import com.valnora.sunshine.bean.OptAdListBean;
import com.valnora.sunshine.bean.OptListBean;
import com.valnora.sunshine.bean.OptSearchHistoryListBean;
import com.valnora.sunshine.bean.OptShopClassify2ListBean;
import com.valnora.sunshine.bean.OptShopClassifyListBean;
import com.valnora.sunshine.bean.FudouGoodsDetailsData;
import com.valnora.sunshine.bean.AidDisabilityListBean;
import com.valnora.sunshine.bean.BingCardCityBean;
import com.valnora.sunshine.bean.CunStationBean;
import com.valnora.sunshine.bean.MyCouponCollectionHistoryListBean;
import com.valnora.sunshine.bean.MyCouponCollectionListBean;
import com.valnora.sunshine.bean.MyIntegralListBean;
import com.valnora.sunshine.bean.MyInvitationListBean;
import com.valnora.sunshine.bean.MyPromoteBean;
import com.valnora.sunshine.bean.NewUserShopBean;
import com.valnora.sunshine.bean.OrderCountBean;
import com.valnora.sunshine.bean.OrderListBean;

/**
 * 网络请求：每个方法对应 RetrofitInterface 的同名方法，参数 JSON 的字段作为 URL 的查询参数发送
 */
public class HttpUtils {
    /**
     * Built on first use by api() and reused by every later request; only api() reads or writes
     * it, under the class lock.
     */
    private static RetrofitInterface service;

    /**
     * Static synchronized, so threads racing on the first call still build only one service; later
     * calls just take the lock briefly and return the cached proxy. The Retrofit object itself is
     * not kept, only the interface proxy it creates.
     */
    private static synchronized RetrofitInterface api() {
        if (service == null) {
            // Gson decodes response bodies while fastjson only reads outgoing params. create() is
            // the synchronous adapter, so each request runs on whichever thread subscribes, and
            // Android subscribers need a background scheduler.
            service = new Retrofit.Builder()
                    .baseUrl(URLConstant.URL_BASE)
                    .addConverterFactory(GsonConverterFactory.create())
                    .addCallAdapterFactory(RxJava2CallAdapterFactory.create())
                    .build()
                    .create(RetrofitInterface.class);
        }
        return service;
    }

    /**
     * Appends the params to the address as a query string. Example: address "a/b" with params
     * {"k":1,"m":"x y"} gives "a/b?k=1&m=x+y", and address "a/b?t=2" with {"k":1} gives
     * "a/b?t=2&k=1". Pairs follow the JSONObject's iteration order, so the server must not depend
     * on their order.
     */
    private static String url(String address, String params) {
        StringBuilder builder = new StringBuilder(address);
        // Malformed JSON makes fastjson throw here, synchronously inside the public method, so the
        // caller gets the exception directly rather than as an Observable error.
        JSONObject object = JSON.parseObject(params);
        // When parsing yields no object, the address is returned unchanged with no query string.
        if (object != null) {
            // Starts with '&' when the constant already carries a query, so the URL never gets a
            // second '?'.
            String separator = address.contains("?") ? "&" : "?";
            for (Map.Entry<String, Object> entry : object.entrySet()) {
                // Null fields are dropped rather than sent, since String.valueOf would turn them
                // into the text "null"; {"k":null,"m":2} adds only m=2.
                if (entry.getValue() == null) {
                    continue;
                }
                // Keys and values are both encoded. Non-string values go through String.valueOf,
                // so 3 becomes "3", true becomes "true", and a nested object is sent as its JSON
                // text.
                builder.append(separator).append(encode(entry.getKey()))
                        .append('=').append(encode(String.valueOf(entry.getValue())));
                // Switched only after a pair is written, so a skipped leading null field does not
                // use up the '?'.
                separator = "&";
            }
        }
        return builder.toString();
    }

    /**
     * Form-encodes as UTF-8: a space becomes '+', while '&' and '=' become %26 and %3D, so one
     * value cannot split into extra pairs or change the key it belongs to.
     */
    private static String encode(String value) {
        try {
            return URLEncoder.encode(value, "UTF-8");
        } catch (UnsupportedEncodingException e) {
            // Java requires every platform to support UTF-8, so this branch is not expected to
            // run; rethrowing unchecked keeps url() free of a throws clause.
            throw new IllegalStateException(e);
        }
    }

    /**
     * Sends to URL_LOGIN_CODE, not URL_LOGIN, and decodes a LoginBean payload.
     */
    public static Observable<BaseResData<LoginBean>> getLoginData(String params) {
        // api() is evaluated before url(), so the service gets built even when the params then
        // fail to parse.
        return api().getLoginData(url(URLConstant.URL_LOGIN_CODE, params));
    }

    /**
     * Reuses the interface's getLoginData with URL_LOGIN_WX. Both login routes therefore go
     * through one declaration, and changing that declaration changes both.
     */
    public static Observable<BaseResData<LoginBean>> getLoginWxData(String params) {
        return api().getLoginData(url(URLConstant.URL_LOGIN_WX, params));
    }

    /**
     * Sends to URL_GET_CODE; the raw BaseResData declares no payload type, so only the envelope is
     * typed.
     */
    public static Observable<BaseResData> getLoginCodeData(String params) {
        return api().getLoginCodeData(url(URLConstant.URL_GET_CODE, params));
    }

    /**
     * Targets URL_LOGIN and yields the same LoginBean as the other two login calls, so one
     * LoginBean handler fits all three.
     */
    public static Observable<BaseResData<LoginBean>> getLoginCodeLoginData(String params) {
        return api().getLoginCodeLoginData(url(URLConstant.URL_LOGIN, params));
    }

    /**
     * URL_HOMEPAGE_GUIDE, decoded into a GuideBean payload.
     */
    public static Observable<BaseResData<GuideBean>> getHomePageGuideData(String params) {
        return api().getHomePageGuideData(url(URLConstant.URL_HOMEPAGE_GUIDE, params));
    }

    /**
     * Reads URL_MINE_INFOR_MATION into MineInforMationBean, the same type submitBingPhoneData
     * returns.
     */
    public static Observable<BaseResData<MineInforMationBean>> getMineInforMationData(String params) {
        return api().getMineInforMationData(url(URLConstant.URL_MINE_INFOR_MATION, params));
    }

    /**
     * Writes also travel only inside the URL string: every field is encoded into the query for
     * URL_SET_MINE_INFOR_MATION.
     */
    public static Observable<BaseResData> submitMineInforMationData(String params) {
        return api().submitMineInforMationData(url(URLConstant.URL_SET_MINE_INFOR_MATION, params));
    }

    /**
     * The only call whose reply is not wrapped in BaseResData. The URL_GET_WX_LOGIN body is
     * decoded straight into WxLoginBean, so envelope fields are not available here.
     */
    public static Observable<WxLoginBean> getWxLoginData(String params) {
        return api().getWxLoginData(url(URLConstant.URL_GET_WX_LOGIN, params));
    }

    /**
     * URL_BINGDING_WX; envelope only.
     */
    public static Observable<BaseResData> getBingWxData(String params) {
        return api().getBingWxData(url(URLConstant.URL_BINGDING_WX, params));
    }

    /**
     * Uses URL_GET_CODE_BING_PHONE, a constant separate from the login code endpoint URL_GET_CODE;
     * envelope only.
     */
    public static Observable<BaseResData> getCodeBingPhoneData(String params) {
        return api().getCodeBingPhoneData(url(URLConstant.URL_GET_CODE_BING_PHONE, params));
    }

    /**
     * Sends to URL_BING_PHONE and, as the only submit method here with a typed payload, decodes a
     * MineInforMationBean reply.
     */
    public static Observable<BaseResData<MineInforMationBean>> submitBingPhoneData(String params) {
        return api().submitBingPhoneData(url(URLConstant.URL_BING_PHONE, params));
    }

    /**
     * Sends to URL_SET_PASSWORD; whatever the params hold is placed in the URL string itself, not
     * in a request body.
     */
    public static Observable<BaseResData> submitPasswordData(String params) {
        return api().submitPasswordData(url(URLConstant.URL_SET_PASSWORD, params));
    }

    /**
     * URL_FORGET_PASSWORD; envelope only, like submitPasswordData.
     */
    public static Observable<BaseResData> getForgetPasswordData(String params) {
        return api().getForgetPasswordData(url(URLConstant.URL_FORGET_PASSWORD, params));
    }

    /**
     * Decodes the same SettledInListBean as getSettledInCunListData; only the endpoint,
     * URL_SETTLEDIN_ZHEN_LIST, differs.
     */
    public static Observable<BaseResData<SettledInListBean>> getSettledInZhenListData(String params) {
        return api().getSettledInZhenListData(url(URLConstant.URL_SETTLEDIN_ZHEN_LIST, params));
    }

    /**
     * Counterpart of the Zhen list, using URL_SETTLEDIN_CUN_LIST.
     */
    public static Observable<BaseResData<SettledInListBean>> getSettledInCunListData(String params) {
        return api().getSettledInCunListData(url(URLConstant.URL_SETTLEDIN_CUN_LIST, params));
    }

    /**
     * One of three detail calls that decode GoodsDetailsData; this one targets
     * URL_BUY_LIMIT_GOODSS_DETAILS.
     */
    public static Observable<BaseResData<GoodsDetailsData>> getBuyLimitGoodsDetailsData(String params) {
        return api().getBuyLimitGoodsDetailsData(url(URLConstant.URL_BUY_LIMIT_GOODSS_DETAILS, params));
    }

    /**
     * Decodes GoodsDetailsGGData from URL_GOODSS_DETAILS_GG; the group-buying GG call reuses this
     * type with its own endpoint.
     */
    public static Observable<BaseResData<GoodsDetailsGGData>> getGoodsDetailsGGData(String params) {
        return api().getGoodsDetailsGGData(url(URLConstant.URL_GOODSS_DETAILS_GG, params));
    }

    /**
     * Same GoodsDetailsData type, taken from URL_PREFERRED_GOODSS_DETAILS.
     */
    public static Observable<BaseResData<GoodsDetailsData>> getPreferredGoodsDetailsData(String params) {
        return api().getPreferredGoodsDetailsData(url(URLConstant.URL_PREFERRED_GOODSS_DETAILS, params));
    }

    /**
     * URL_ADD_GOODS_SHARE with no payload type declared.
     */
    public static Observable<BaseResData> getAddGoodsShareData(String params) {
        return api().getAddGoodsShareData(url(URLConstant.URL_ADD_GOODS_SHARE, params));
    }

    /**
     * Third GoodsDetailsData call, against URL_GOODSS_DETAILS, so a change to that bean affects
     * all three.
     */
    public static Observable<BaseResData<GoodsDetailsData>> getGoodsDetailsData(String params) {
        return api().getGoodsDetailsData(url(URLConstant.URL_GOODSS_DETAILS, params));
    }

    /**
     * URL_GOODSS_DETAILS_ADD_CAR; only the envelope is typed.
     */
    public static Observable<BaseResData> getGoodsDetailsAddCarData(String params) {
        return api().getGoodsDetailsAddCarData(url(URLConstant.URL_GOODSS_DETAILS_ADD_CAR, params));
    }

    /**
     * Lists from URL_GOODSS_EVALUATE_LIST into GoodsEvaluateListBean. Any paging values must be
     * fields in params, since nothing else reaches the URL.
     */
    public static Observable<BaseResData<GoodsEvaluateListBean>> getGoodsEvaluateListData(String params) {
        return api().getGoodsEvaluateListData(url(URLConstant.URL_GOODSS_EVALUATE_LIST, params));
    }

    /**
     * URL_BUY_LIMIT_LIST into BuyLimitListBean.
     */
    public static Observable<BaseResData<BuyLimitListBean>> getBuyLimitListData(String params) {
        return api().getBuyLimitListData(url(URLConstant.URL_BUY_LIMIT_LIST, params));
    }

    /**
     * URL_BUY_LIMIT_TIME_LIST into BuyLimitTimeListBean, a type separate from the plain BuyLimit
     * list.
     */
    public static Observable<BaseResData<BuyLimitTimeListBean>> getBuyLimitTimeListData(String params) {
        return api().getBuyLimitTimeListData(url(URLConstant.URL_BUY_LIMIT_TIME_LIST, params));
    }

    /**
     * URL_CAR_LIST decoded as CarListBean.
     */
    public static Observable<BaseResData<CarListBean>> getCarListData(String params) {
        return api().getCarListData(url(URLConstant.URL_CAR_LIST, params));
    }

    /**
     * URL_CAR_DEL; envelope only.
     */
    public static Observable<BaseResData> getCarDelData(String params) {
        return api().getCarDelData(url(URLConstant.URL_CAR_DEL, params));
    }

    /**
     * URL_CAR_ADD_NUM; envelope only. With params {"k":2}, the URL ends in "?k=2" when the
     * constant has no query of its own.
     */
    public static Observable<BaseResData> getCarAddNumData(String params) {
        return api().getCarAddNumData(url(URLConstant.URL_CAR_ADD_NUM, params));
    }

    /**
     * The payload is a List<AddrsListBean> placed directly in the envelope, not a wrapper bean.
     */
    public static Observable<BaseResData<List<AddrsListBean>>> getAddrsListData(String params) {
        return api().getAddrsListData(url(URLConstant.URL_ADDRS_LIST, params));
    }

    /**
     * URL_DEFUALT_ADDRS; envelope only. getAddressDefaultData reads from the separate
     * URL_ADDRESS_DEFAULT constant.
     */
    public static Observable<BaseResData> submitAddrsDefualtData(String params) {
        return api().submitAddrsDefualtData(url(URLConstant.URL_DEFUALT_ADDRS, params));
    }

    /**
     * URL_ADD_ADDRS; envelope only.
     */
    public static Observable<BaseResData> submitAddrsData(String params) {
        return api().submitAddrsData(url(URLConstant.URL_ADD_ADDRS, params));
    }

    /**
     * URL_DEL_ADDRS; envelope only.
     */
    public static Observable<BaseResData> submitAddrsDelData(String params) {
        return api().submitAddrsDelData(url(URLConstant.URL_DEL_ADDRS, params));
    }

    /**
     * URL_ADDRESS_DEFAULT into AddressDefaultBean.
     */
    public static Observable<BaseResData<AddressDefaultBean>> getAddressDefaultData(String params) {
        return api().getAddressDefaultData(url(URLConstant.URL_ADDRESS_DEFAULT, params));
    }

    /**
     * URL_GOODS_NEW_ORDER into GoodsNewOrderData.
     */
    public static Observable<BaseResData<GoodsNewOrderData>> getGoodsNewOrderData(String params) {
        return api().getGoodsNewOrderData(url(URLConstant.URL_GOODS_NEW_ORDER, params));
    }

    /**
     * URL_GOODS_NEW_ORDER_ADD into GoodsNewOrderAddData; the wholesale and group-buying add calls
     * share a different type.
     */
    public static Observable<BaseResData<GoodsNewOrderAddData>> getGoodsNewOrderAddData(String params) {
        return api().getGoodsNewOrderAddData(url(URLConstant.URL_GOODS_NEW_ORDER_ADD, params));
    }

    /**
     * GoodsNewOrderAddWholesaleData from URL_GOODS_NEW_ORDER_ADD_WHOLESALE.
     */
    public static Observable<BaseResData<GoodsNewOrderAddWholesaleData>> getGoodsNewOrderAddWholesaleData(String params) {
        return api().getGoodsNewOrderAddWholesaleData(url(URLConstant.URL_GOODS_NEW_ORDER_ADD_WHOLESALE, params));
    }

    /**
     * Also decoded as GoodsNewOrderAddWholesaleData, so changing that bean affects both of these
     * order-add calls.
     */
    public static Observable<BaseResData<GoodsNewOrderAddWholesaleData>> getGoodsNewOrderAddGroupBuyingData(String params) {
        return api().getGoodsNewOrderAddGroupBuyingData(url(URLConstant.URL_GOODS_NEW_ORDER_ADD_GROUPBUYING, params));
    }

    /**
     * URL_GOODS_NEW_ORDER_YUN into GoodsNewOrderYunData, the same type the group-buying Yun call
     * uses.
     */
    public static Observable<BaseResData<GoodsNewOrderYunData>> getOrderYunData(String params) {
        return api().getOrderYunData(url(URLConstant.URL_GOODS_NEW_ORDER_YUN, params));
    }

    /**
     * Same GoodsNewOrderYunData, from URL_GROUP_BUYING_GOODS_NEW_ORDER_YUN.
     */
    public static Observable<BaseResData<GoodsNewOrderYunData>> getOrderGroupBuyingYunData(String params) {
        return api().getOrderGroupBuyingYunData(url(URLConstant.URL_GROUP_BUYING_GOODS_NEW_ORDER_YUN, params));
    }

    /**
     * URL_PAY_WAY into PayWayBean.
     */
    public static Observable<BaseResData<PayWayBean>> getPayWayData(String params) {
        return api().getPayWayData(url(URLConstant.URL_PAY_WAY, params));
    }

    /**
     * Only ever targets URL_PAY_RELEASE_INFOR_MATION and decodes ReleaseInforMationPayBean.
     */
    public static Observable<BaseResData<ReleaseInforMationPayBean>> getPayData(String params) {
        return api().getPayData(url(URLConstant.URL_PAY_RELEASE_INFOR_MATION, params));
    }

    /**
     * URL_APPLICANT_ENTITY_MSG into ApplicantEntityMsgListBean.
     */
    public static Observable<BaseResData<ApplicantEntityMsgListBean>> getApplicantEntityMsg(String params) {
        return api().getApplicantEntityMsg(url(URLConstant.URL_APPLICANT_ENTITY_MSG, params));
    }

    /**
     * URL_APPLICANT_ENTITY_MSG_READ, with its payload decoded as ApplicantEntityMsgDetailsBean.
     */
    public static Observable<BaseResData<ApplicantEntityMsgDetailsBean>> getApplicantEntityMsgRead(String params) {
        return api().getApplicantEntityMsgRead(url(URLConstant.URL_APPLICANT_ENTITY_MSG_READ, params));
    }

    /**
     * URL_HOME_LIST into HomeListBean.
     */
    public static Observable<BaseResData<HomeListBean>> getHomeList(String params) {
        return api().getHomeList(url(URLConstant.URL_HOME_LIST, params));
    }

    /**
     * URL_HOMEPAGE_NEWS_TYPE into HomePageNewsTypeBean.
     */
    public static Observable<BaseResData<HomePageNewsTypeBean>> getHomePageNewsTypeData(String params) {
        return api().getHomePageNewsTypeData(url(URLConstant.URL_HOMEPAGE_NEWS_TYPE, params));
    }

    /**
     * URL_HOMEPAGE_NEWS_LIST into HomePageNewsListBean. Its nested ListBean is also the element
     * type of getAidDisabilityListData.
     */
    public static Observable<BaseResData<HomePageNewsListBean>> getHomePageNewsListData(String params) {
        return api().getHomePageNewsListData(url(URLConstant.URL_HOMEPAGE_NEWS_LIST, params));
    }

    /**
     * URL_NEWS_DETAILS into NewsDetailsBean.
     */
    public static Observable<BaseResData<NewsDetailsBean>> getNewsDetailsData(String params) {
        return api().getNewsDetailsData(url(URLConstant.URL_NEWS_DETAILS, params));
    }

    /**
     * URL_NEWS_DETAILS_ZAN; envelope only.
     */
    public static Observable<BaseResData> getNewsDetailsZanData(String params) {
        return api().getNewsDetailsZanData(url(URLConstant.URL_NEWS_DETAILS_ZAN, params));
    }

    /**
     * URL_NEWS_DETAILS_SUBMIT_COMMENT; envelope only. Any text in params is form-encoded into the
     * URL, so "a b" is sent as "a+b".
     */
    public static Observable<BaseResData> getNewsDetailsSubmitCommentData(String params) {
        return api().getNewsDetailsSubmitCommentData(url(URLConstant.URL_NEWS_DETAILS_SUBMIT_COMMENT, params));
    }

    /**
     * URL_NEWS_DETAILS_COMMENT_LIST into NewsDetailsCommentListBean.
     */
    public static Observable<BaseResData<NewsDetailsCommentListBean>> getNewsDetailsCommentListData(String params) {
        return api().getNewsDetailsCommentListData(url(URLConstant.URL_NEWS_DETAILS_COMMENT_LIST, params));
    }

    /**
     * URL_ENTERPRISES_LIST into EnterprisesListBean.
     */
    public static Observable<BaseResData<EnterprisesListBean>> getEnterprisesListData(String params) {
        return api().getEnterprisesListData(url(URLConstant.URL_ENTERPRISES_LIST, params));
    }

    /**
     * URL_CARINGPEOPLE_LIST into CaringPeopleListBean.
     */
    public static Observable<BaseResData<CaringPeopleListBean>> getCaringPeopleListData(String params) {
        return api().getCaringPeopleListData(url(URLConstant.URL_CARINGPEOPLE_LIST, params));
    }

    /**
     * Reads URL_SIGN_CLASSROOM but decodes into HomePageAdvBean, the same type as
     * getHomePageAdvData.
     */
    public static Observable<BaseResData<HomePageAdvBean>> getSignClassroomAdvData(String params) {
        return api().getSignClassroomAdvData(url(URLConstant.URL_SIGN_CLASSROOM, params));
    }

    /**
     * URL_HOMEPAGE into HomePageBean.
     */
    public static Observable<BaseResData<HomePageBean>> getHomePageData(String params) {
        return api().getHomePageData(url(URLConstant.URL_HOMEPAGE, params));
    }

    /**
     * URL_HOMEPAGE_ADV into HomePageAdvBean.
     */
    public static Observable<BaseResData<HomePageAdvBean>> getHomePageAdvData(String params) {
        return api().getHomePageAdvData(url(URLConstant.URL_HOMEPAGE_ADV, params));
    }

    /**
     * URL_HOMEPAGE_UPDATA_APK into UpdataApkBean.
     */
    public static Observable<BaseResData<UpdataApkBean>> getHomePageUpdataApkData(String params) {
        return api().getHomePageUpdataApkData(url(URLConstant.URL_HOMEPAGE_UPDATA_APK, params));
    }

    /**
     * The payload is a bare List<HomePageGoodsListBean>, the same type getFudouGoodsListData
     * returns.
     */
    public static Observable<BaseResData<List<HomePageGoodsListBean>>> getHomePageGoodsListData(String params) {
        return api().getHomePageGoodsListData(url(URLConstant.URL_HOMEPAGE_GOODSS_LIST, params));
    }

    /**
     * Same list type as the home page goods call, but from URL_FUDOU_GOODSS_LIST.
     */
    public static Observable<BaseResData<List<HomePageGoodsListBean>>> getFudouGoodsListData(String params) {
        return api().getFudouGoodsListData(url(URLConstant.URL_FUDOU_GOODSS_LIST, params));
    }

    /**
     * URL_POST_DETAILS_REDPACKET with no payload type declared.
     */
    public static Observable<BaseResData> getPostDetailsRedPacketData(String params) {
        return api().getPostDetailsRedPacketData(url(URLConstant.URL_POST_DETAILS_REDPACKET, params));
    }

    /**
     * URL_GET_NEWUSER; envelope only, unlike getNewUserShopList, which returns a typed list.
     */
    public static Observable<BaseResData> getNewUserData(String params) {
        return api().getNewUserData(url(URLConstant.URL_GET_NEWUSER, params));
    }

    /**
     * URL_DONG_LIST into DongListBean.
     */
    public static Observable<BaseResData<DongListBean>> getDongListData(String params) {
        return api().getDongListData(url(URLConstant.URL_DONG_LIST, params));
    }

    /**
     * URL_SHOP_AD_LIST into ShopAdListBean.
     */
    public static Observable<BaseResData<ShopAdListBean>> getShopAdList(String params) {
        return api().getShopAdList(url(URLConstant.URL_SHOP_AD_LIST, params));
    }

    /**
     * URL_SHOP_LIST decoded as PreferredStoreBean, one of three store lists that share that type.
     */
    public static Observable<BaseResData<PreferredStoreBean>> getShopList(String params) {
        return api().getShopList(url(URLConstant.URL_SHOP_LIST, params));
    }

    /**
     * PreferredStoreBean again, from URL_PREFERRED_STORE_LIST.
     */
    public static Observable<BaseResData<PreferredStoreBean>> getPreferredStoreList(String params) {
        return api().getPreferredStoreList(url(URLConstant.URL_PREFERRED_STORE_LIST, params));
    }

    /**
     * PreferredStoreBean from URL_PREFERRED_STORE_CLOUD_LIST.
     */
    public static Observable<BaseResData<PreferredStoreBean>> getPreferredStoreCloudList(String params) {
        return api().getPreferredStoreCloudList(url(URLConstant.URL_PREFERRED_STORE_CLOUD_LIST, params));
    }

    /**
     * URL_APPLICANT_ENTITY_DCS into ApplicantEntityDcsListBean.
     */
    public static Observable<BaseResData<ApplicantEntityDcsListBean>> getApplicantEntityDcs(String params) {
        return api().getApplicantEntityDcs(url(URLConstant.URL_APPLICANT_ENTITY_DCS, params));
    }

    /**
     * URL_MY_WALLET into MyWalletBean.
     */
    public static Observable<BaseResData<MyWalletBean>> getMyWalletData(String params) {
        return api().getMyWalletData(url(URLConstant.URL_MY_WALLET, params));
    }

    /**
     * Reads URL_PROFIT_LIST into MyProfitListBean.
     */
    public static Observable<BaseResData<MyProfitListBean>> getMyProfitListData(String params) {
        return api().getMyProfitListData(url(URLConstant.URL_PROFIT_LIST, params));
    }

    /**
     * Lists from URL_SUBMIT_WITHDRAWAL_RECORD_LIST, a constant separate from the
     * URL_SUBMIT_WITHDRAWAL that submitWithdrawalData uses.
     */
    public static Observable<BaseResData<WithdrawalRecordListBean>> getWithdrawalRecordListData(String params) {
        return api().getWithdrawalRecordListData(url(URLConstant.URL_SUBMIT_WITHDRAWAL_RECORD_LIST, params));
    }

    /**
     * URL_SUBMIT_WITHDRAWAL; envelope only.
     */
    public static Observable<BaseResData> submitWithdrawalData(String params) {
        return api().submitWithdrawalData(url(URLConstant.URL_SUBMIT_WITHDRAWAL, params));
    }

    /**
     * URL_BINGCARD into BingCardBean.
     */
    public static Observable<BaseResData<BingCardBean>> getBingCardInfoData(String params) {
        return api().getBingCardInfoData(url(URLConstant.URL_BINGCARD, params));
    }

    /**
     * URL_PAY_PSW; envelope only. It is one of three pay-password calls, each with its own
     * constant.
     */
    public static Observable<BaseResData> getPayPswData(String params) {
        return api().getPayPswData(url(URLConstant.URL_PAY_PSW, params));
    }

    /**
     * URL_CHECK_PAY_PSW; envelope only.
     */
    public static Observable<BaseResData> getCheckPayPswData(String params) {
        return api().getCheckPayPswData(url(URLConstant.URL_CHECK_PAY_PSW, params));
    }

    /**
     * URL_SET_PAY_PSD; envelope only.
     */
    public static Observable<BaseResData> getSetPayPsdData(String params) {
        return api().getSetPayPsdData(url(URLConstant.URL_SET_PAY_PSD, params));
    }

    /**
     * URL_PREFERRED_STORE_MY_SHOP_LIST into PreferredStoreMyShopBean.
     */
    public static Observable<BaseResData<PreferredStoreMyShopBean>> getPreferredStoreMyShopList(String params) {
        return api().getPreferredStoreMyShopList(url(URLConstant.URL_PREFERRED_STORE_MY_SHOP_LIST, params));
    }

    /**
     * URL_PREFERRED_STORE_MY_SHOP_DEL_GOODS; envelope only.
     */
    public static Observable<BaseResData> getPreferredStoreMyShopDelGoods(String params) {
        return api().getPreferredStoreMyShopDelGoods(url(URLConstant.URL_PREFERRED_STORE_MY_SHOP_DEL_GOODS, params));
    }

    /**
     * URL_PREFERRED_STORE_ORDER_LIST into PreferredStoreOrderListBean.
     */
    public static Observable<BaseResData<PreferredStoreOrderListBean>> getPreferredStoreOrderList(String params) {
        return api().getPreferredStoreOrderList(url(URLConstant.URL_PREFERRED_STORE_ORDER_LIST, params));
    }

    /**
     * URL_PREFERRED_STORE_PROFIT_DETAILS into PreferredStoreProfitDetailsBean.
     */
    public static Observable<BaseResData<PreferredStoreProfitDetailsBean>> getPreferredStoreProfitDetails(String params) {
        return api().getPreferredStoreProfitDetails(url(URLConstant.URL_PREFERRED_STORE_PROFIT_DETAILS, params));
    }

    /**
     * URL_OPERATION_CENTER_QUERY into OperationCenterQueryListBean.
     */
    public static Observable<BaseResData<OperationCenterQueryListBean>> getOperationCenterQueryListData(String params) {
        return api().getOperationCenterQueryListData(url(URLConstant.URL_OPERATION_CENTER_QUERY, params));
    }

    /**
     * URL_OPERATION_CENTER_APPLY; envelope only.
     */
    public static Observable<BaseResData> submitOperationCenterApplyData(String params) {
        return api().submitOperationCenterApplyData(url(URLConstant.URL_OPERATION_CENTER_APPLY, params));
    }

    /**
     * URL_WHOLESALE_SHOP_LIST into WholesaleShopBean.
     */
    public static Observable<BaseResData<WholesaleShopBean>> getWholesaleShopList(String params) {
        return api().getWholesaleShopList(url(URLConstant.URL_WHOLESALE_SHOP_LIST, params));
    }

    /**
     * URL_LOCAL_MERCHANTS_PAY_SUBMIT; envelope only.
     */
    public static Observable<BaseResData> submitLocalMerchantsPayData(String params) {
        return api().submitLocalMerchantsPayData(url(URLConstant.URL_LOCAL_MERCHANTS_PAY_SUBMIT, params));
    }

    /**
     * URL_APPLICANT_ENTITY_PROFIT_LIST into ApplicantEntityProfitListBean.
     */
    public static Observable<BaseResData<ApplicantEntityProfitListBean>> getApplicantEntityProfitList(String params) {
        return api().getApplicantEntityProfitList(url(URLConstant.URL_APPLICANT_ENTITY_PROFIT_LIST, params));
    }

    /**
     * URL_APPLICANT_ENTITY_INVITATION into ApplicantEntityInvitationListBean.
     */
    public static Observable<BaseResData<ApplicantEntityInvitationListBean>> getApplicantEntityInvitation(String params) {
        return api().getApplicantEntityInvitation(url(URLConstant.URL_APPLICANT_ENTITY_INVITATION, params));
    }

    /**
     * URL_APPLICANT_ENTITY_INVITATION_PROFIT into ApplicantEntityInvitationProfitListBean.
     */
    public static Observable<BaseResData<ApplicantEntityInvitationProfitListBean>> getApplicantEntityInvitationProfit(String params) {
        return api().getApplicantEntityInvitationProfit(url(URLConstant.URL_APPLICANT_ENTITY_INVITATION_PROFIT, params));
    }

    /**
     * URL_APPLICANT_ENTITY_MY_CUN_INFO into ApplicantEntityMyCunInfoBean.
     */
    public static Observable<BaseResData<ApplicantEntityMyCunInfoBean>> getApplicantEntityMyCunInfo(String params) {
        return api().getApplicantEntityMyCunInfo(url(URLConstant.URL_APPLICANT_ENTITY_MY_CUN_INFO, params));
    }

    /**
     * URL_APPLICANT_ENTITY_MY_CUN_MSG into ApplicantEntityMyCunMsgBean.
     */
    public static Observable<BaseResData<ApplicantEntityMyCunMsgBean>> getApplicantEntityMyCunMsg(String params) {
        return api().getApplicantEntityMyCunMsg(url(URLConstant.URL_APPLICANT_ENTITY_MY_CUN_MSG, params));
    }

    /**
     * Reads URL_APPLICANT_ENTITY_MY_CUN_INFO_SET into ApplicantEntityMyCunSetInfoBean; the
     * matching write goes to the _SUBIMT constant.
     */
    public static Observable<BaseResData<ApplicantEntityMyCunSetInfoBean>> getApplicantEntityMyCunInfoSet(String params) {
        return api().getApplicantEntityMyCunInfoSet(url(URLConstant.URL_APPLICANT_ENTITY_MY_CUN_INFO_SET, params));
    }

    /**
     * URL_APPLICANT_ENTITY_MY_CUN_INFO_SET_SUBIMT; envelope only.
     */
    public static Observable<BaseResData> submitApplicantEntityMyCunInfoSet(String params) {
        return api().submitApplicantEntityMyCunInfoSet(url(URLConstant.URL_APPLICANT_ENTITY_MY_CUN_INFO_SET_SUBIMT, params));
    }

    /**
     * URL_APPLICANT_ENTITY_DCS_APPLY; envelope only despite the get prefix.
     */
    public static Observable<BaseResData> getApplicantEntityDcsApply(String params) {
        return api().getApplicantEntityDcsApply(url(URLConstant.URL_APPLICANT_ENTITY_DCS_APPLY, params));
    }

    /**
     * URL_PREFERRED_STORE_MY_SHOP_SET; envelope only.
     */
    public static Observable<BaseResData> submitPreferredStoreMyShopSetData(String params) {
        return api().submitPreferredStoreMyShopSetData(url(URLConstant.URL_PREFERRED_STORE_MY_SHOP_SET, params));
    }

    /**
     * URL_QINIU_TOKEN into QiNiuBean.
     */
    public static Observable<BaseResData<QiNiuBean>> getQiNiuTokenData(String params) {
        return api().getQiNiuTokenData(url(URLConstant.URL_QINIU_TOKEN, params));
    }

    /**
     * URL_MY_VILLAGE_DETAILS into MyVillageDetailsBean.
     */
    public static Observable<BaseResData<MyVillageDetailsBean>> getMyVillageDetailsData(String params) {
        return api().getMyVillageDetailsData(url(URLConstant.URL_MY_VILLAGE_DETAILS, params));
    }

    /**
     * Reads URL_VILLAGE_THING_LIST but decodes into VillageListBean rather than a VillageThing
     * type.
     */
    public static Observable<BaseResData<VillageListBean>> getVillageThingListData(String params) {
        return api().getVillageThingListData(url(URLConstant.URL_VILLAGE_THING_LIST, params));
    }

    /**
     * URL_VILLAGE_OTHER_LIST into VillageOtherListBean.
     */
    public static Observable<BaseResData<VillageOtherListBean>> getVillageOtherListData(String params) {
        return api().getVillageOtherListData(url(URLConstant.URL_VILLAGE_OTHER_LIST, params));
    }

    /**
     * URL_VILLAGE_OTHER_DETAILS into VillageOtherDetailsBean.
     */
    public static Observable<BaseResData<VillageOtherDetailsBean>> getVillageOtherDetailsData(String params) {
        return api().getVillageOtherDetailsData(url(URLConstant.URL_VILLAGE_OTHER_DETAILS, params));
    }

    /**
     * URL_VILLAGE_THING_DETAILS into VillageThingDetailsBean.
     */
    public static Observable<BaseResData<VillageThingDetailsBean>> getVillageThingDetailsData(String params) {
        return api().getVillageThingDetailsData(url(URLConstant.URL_VILLAGE_THING_DETAILS, params));
    }

    /**
     * URL_VILLAGE_THING_DETAILS_COMMENT into VillageThingDetailsCommentBean.
     */
    public static Observable<BaseResData<VillageThingDetailsCommentBean>> getVillageThingDetailsCommentData(String params) {
        return api().getVillageThingDetailsCommentData(url(URLConstant.URL_VILLAGE_THING_DETAILS_COMMENT, params));
    }

    /**
     * URL_VILLAGE_THING_DETAILS_ZAN; envelope only.
     */
    public static Observable<BaseResData> getVillageThingDetailsZanData(String params) {
        return api().getVillageThingDetailsZanData(url(URLConstant.URL_VILLAGE_THING_DETAILS_ZAN, params));
    }

    /**
     * URL_VILLAGE_THING_DETAILS_SUBMIT_COMMENT; envelope only.
     */
    public static Observable<BaseResData> getVillageThingDetailsSubmitCommentData(String params) {
        return api().getVillageThingDetailsSubmitCommentData(url(URLConstant.URL_VILLAGE_THING_DETAILS_SUBMIT_COMMENT, params));
    }

    /**
     * VillageLocalResidentsBean from URL_VILLAGE_LOCAL_RESIDENTS.
     */
    public static Observable<BaseResData<VillageLocalResidentsBean>> getVillageLocalResidentsData(String params) {
        return api().getVillageLocalResidentsData(url(URLConstant.URL_VILLAGE_LOCAL_RESIDENTS, params));
    }

    /**
     * Same VillageLocalResidentsBean as the call above, but from URL_VILLAGE_LOCAL_RESIDENTS_MORE.
     */
    public static Observable<BaseResData<VillageLocalResidentsBean>> getVillageLocalResidentsMoreData(String params) {
        return api().getVillageLocalResidentsMoreData(url(URLConstant.URL_VILLAGE_LOCAL_RESIDENTS_MORE, params));
    }

    /**
     * URL_VILLAGE_NOTICE_LIST into VillageNoticeListBean.
     */
    public static Observable<BaseResData<VillageNoticeListBean>> getVillageNoticeListData(String params) {
        return api().getVillageNoticeListData(url(URLConstant.URL_VILLAGE_NOTICE_LIST, params));
    }

    /**
     * URL_VILLAGE_NOTICE_SUBMIT; envelope only.
     */
    public static Observable<BaseResData> submitVillageNoticeData(String params) {
        return api().submitVillageNoticeData(url(URLConstant.URL_VILLAGE_NOTICE_SUBMIT, params));
    }

    /**
     * URL_VILLAGE_CHARACTER_RELEASE; envelope only.
     */
    public static Observable<BaseResData> submitVillageCharacterRelease(String params) {
        return api().submitVillageCharacterRelease(url(URLConstant.URL_VILLAGE_CHARACTER_RELEASE, params));
    }

    /**
     * URL_VILLAGE_HEAD_APPLY_CODE into VillageHeadApplyCodeBean.
     */
    public static Observable<BaseResData<VillageHeadApplyCodeBean>> getVillageHeadApplyCodeData(String params) {
        return api().getVillageHeadApplyCodeData(url(URLConstant.URL_VILLAGE_HEAD_APPLY_CODE, params));
    }

    /**
     * URL_VILLAGE_HEAD_APPLY_SUBMIT; envelope only.
     */
    public static Observable<BaseResData> submitVillageHeadApplyData(String params) {
        return api().submitVillageHeadApplyData(url(URLConstant.URL_VILLAGE_HEAD_APPLY_SUBMIT, params));
    }

    /**
     * URL_VILLAGE_HEAD_APPLY_QUERY into VillageHeadApplyQueryBean.
     */
    public static Observable<BaseResData<VillageHeadApplyQueryBean>> getVillageHeadApplyQueryData(String params) {
        return api().getVillageHeadApplyQueryData(url(URLConstant.URL_VILLAGE_HEAD_APPLY_QUERY, params));
    }

    /**
     * URL_CONVENIENT_TEL_LIST into ConvenientTelListBean.
     */
    public static Observable<BaseResData<ConvenientTelListBean>> getConvenientTelListData(String params) {
        return api().getConvenientTelListData(url(URLConstant.URL_CONVENIENT_TEL_LIST, params));
    }

    /**
     * URL_CONVENIENT_TEL_DEL; envelope only.
     */
    public static Observable<BaseResData> getConvenientTelDelData(String params) {
        return api().getConvenientTelDelData(url(URLConstant.URL_CONVENIENT_TEL_DEL, params));
    }

    /**
     * URL_CONVENIENT_TEL_TYPE_LIST into ConvenientTelTypeListBean.
     */
    public static Observable<BaseResData<ConvenientTelTypeListBean>> getConvenientTelTypeListData(String params) {
        return api().getConvenientTelTypeListData(url(URLConstant.URL_CONVENIENT_TEL_TYPE_LIST, params));
    }

    /**
     * Sends to URL_CONVENIENT_TEL_RELEAESE; envelope only.
     */
    public static Observable<BaseResData> submitConvenientTelData(String params) {
        return api().submitConvenientTelData(url(URLConstant.URL_CONVENIENT_TEL_RELEAESE, params));
    }

    /**
     * URL_CUN_INTRODUCTION_EDIT; envelope only.
     */
    public static Observable<BaseResData> submitCunIntroductionData(String params) {
        return api().submitCunIntroductionData(url(URLConstant.URL_CUN_INTRODUCTION_EDIT, params));
    }

    /**
     * URL_REMEMBER_FEELINGS_LIST into RememberFeelingListBean.
     */
    public static Observable<BaseResData<RememberFeelingListBean>> getRememberFeelingsListData(String params) {
        return api().getRememberFeelingsListData(url(URLConstant.URL_REMEMBER_FEELINGS_LIST, params));
    }

    /**
     * URL_REMEMBER_FEELINGS_DEL; envelope only.
     */
    public static Observable<BaseResData> delRememberFeelingsListData(String params) {
        return api().delRememberFeelingsListData(url(URLConstant.URL_REMEMBER_FEELINGS_DEL, params));
    }

    /**
     * URL_QUANZI_LIST into QuanziListBean.
     */
    public static Observable<BaseResData<QuanziListBean>> getQuanziListData(String params) {
        return api().getQuanziListData(url(URLConstant.URL_QUANZI_LIST, params));
    }

    /**
     * Despite the List in its name, URL_QUANZI_LIST_ZAN returns only the envelope.
     */
    public static Observable<BaseResData> getQuanziZanListData(String params) {
        return api().getQuanziZanListData(url(URLConstant.URL_QUANZI_LIST_ZAN, params));
    }

    /**
     * URL_QUANZI_ADD_LABLE into QuanziAddLabelBean.
     */
    public static Observable<BaseResData<QuanziAddLabelBean>> getQuanziAddLabelListData(String params) {
        return api().getQuanziAddLabelListData(url(URLConstant.URL_QUANZI_ADD_LABLE, params));
    }

    /**
     * URL_QUANZI_ADD; envelope only.
     */
    public static Observable<BaseResData> getQuanziAddData(String params) {
        return api().getQuanziAddData(url(URLConstant.URL_QUANZI_ADD, params));
    }

    /**
     * URL_POST_DETAILS into PostDetailsBean.
     */
    public static Observable<BaseResData<PostDetailsBean>> getPostDetailsData(String params) {
        return api().getPostDetailsData(url(URLConstant.URL_POST_DETAILS, params));
    }

    /**
     * URL_POST_DETAILS_COMMENT_LIST into PostDetailsCommentBean.
     */
    public static Observable<BaseResData<PostDetailsCommentBean>> getPostDetailsCommentListData(String params) {
        return api().getPostDetailsCommentListData(url(URLConstant.URL_POST_DETAILS_COMMENT_LIST, params));
    }

    /**
     * URL_POST_DETAILS_ZAN; envelope only.
     */
    public static Observable<BaseResData> getPostDetailsZanData(String params) {
        return api().getPostDetailsZanData(url(URLConstant.URL_POST_DETAILS_ZAN, params));
    }

    /**
     * URL_POST_DETAILS_COMMENT; envelope only, unlike the comment list call, which is typed.
     */
    public static Observable<BaseResData> getPostDetailsCommentData(String params) {
        return api().getPostDetailsCommentData(url(URLConstant.URL_POST_DETAILS_COMMENT, params));
    }

    /**
     * URL_POST_DETAILS_USER_LIST into PostDetailsUserListBean.
     */
    public static Observable<BaseResData<PostDetailsUserListBean>> getPostDetailsUserListData(String params) {
        return api().getPostDetailsUserListData(url(URLConstant.URL_POST_DETAILS_USER_LIST, params));
    }

    /**
     * URL_USER_FOLLOW; envelope only.
     */
    public static Observable<BaseResData> getUserFollowData(String params) {
        return api().getUserFollowData(url(URLConstant.URL_USER_FOLLOW, params));
    }

    /**
     * URL_USER_HOMEPAGE_INFO into UserOtherBean.
     */
    public static Observable<BaseResData<UserOtherBean>> getUserHomePageInfoData(String params) {
        return api().getUserHomePageInfoData(url(URLConstant.URL_USER_HOMEPAGE_INFO, params));
    }

    /**
     * URL_USER_HOMEPAGE_BUSINESS_CARD into UserBusinessCardBean.
     */
    public static Observable<BaseResData<UserBusinessCardBean>> getUserHomePageBusinessCardData(String params) {
        return api().getUserHomePageBusinessCardData(url(URLConstant.URL_USER_HOMEPAGE_BUSINESS_CARD, params));
    }

    /**
     * URL_MY_REDPACKET_INFO into MyRedPacketInfoBean.
     */
    public static Observable<BaseResData<MyRedPacketInfoBean>> getMyRedPacketInfoData(String params) {
        return api().getMyRedPacketInfoData(url(URLConstant.URL_MY_REDPACKET_INFO, params));
    }

    /**
     * URL_MY_REDPACKET_IN into MyRedPackInListBean.
     */
    public static Observable<BaseResData<MyRedPackInListBean>> getMyRedPacketInListData(String params) {
        return api().getMyRedPacketInListData(url(URLConstant.URL_MY_REDPACKET_IN, params));
    }

    /**
     * URL_MY_REDPACKET_OUT into MyRedPackOutListBean.
     */
    public static Observable<BaseResData<MyRedPackOutListBean>> getMyRedPacketOutListData(String params) {
        return api().getMyRedPacketOutListData(url(URLConstant.URL_MY_REDPACKET_OUT, params));
    }

    /**
     * URL_RED_PACKET_MAP into RedPacketMapBean.
     */
    public static Observable<BaseResData<RedPacketMapBean>> getRedPacketMapData(String params) {
        return api().getRedPacketMapData(url(URLConstant.URL_RED_PACKET_MAP, params));
    }

    /**
     * URL_RED_PACKET_SHARE_EARN_LIST into RedPacketShareEarnListListBean.
     */
    public static Observable<BaseResData<RedPacketShareEarnListListBean>> getRedPacketShareEarnListData(String params) {
        return api().getRedPacketShareEarnListData(url(URLConstant.URL_RED_PACKET_SHARE_EARN_LIST, params));
    }

    /**
     * URL_GET_SHARE_DATA into ShareBean.
     */
    public static Observable<BaseResData<ShareBean>> getShareData(String params) {
        return api().getShareData(url(URLConstant.URL_GET_SHARE_DATA, params));
    }

    /**
     * URL_RED_PACKET_SHARE_LIST_USERINFO into MyRedPacketShareListInfoBean.
     */
    public static Observable<BaseResData<MyRedPacketShareListInfoBean>> getRedPacketShareListUserInfoData(String params) {
        return api().getRedPacketShareListUserInfoData(url(URLConstant.URL_RED_PACKET_SHARE_LIST_USERINFO, params));
    }

    /**
     * URL_RED_PACKET_SHARE_LIST_LIST into MyRedPacketShareListListBean.
     */
    public static Observable<BaseResData<MyRedPacketShareListListBean>> getRedPacketShareListListData(String params) {
        return api().getRedPacketShareListListData(url(URLConstant.URL_RED_PACKET_SHARE_LIST_LIST, params));
    }

    /**
     * URL_RED_PACKET_SHARE_RELEASE_INFORMATION; envelope only.
     */
    public static Observable<BaseResData> getRedPacketShareReleaseInforMaitonSubmitData(String params) {
        return api().getRedPacketShareReleaseInforMaitonSubmitData(url(URLConstant.URL_RED_PACKET_SHARE_RELEASE_INFORMATION, params));
    }

    /**
     * URL_RELEASE_CLASSIFY into ReleaseBean.
     */
    public static Observable<BaseResData<ReleaseBean>> getReleaseClassifyData(String params) {
        return api().getReleaseClassifyData(url(URLConstant.URL_RELEASE_CLASSIFY, params));
    }

    /**
     * URL_RELEASE_SUBMIT, whose reply carries a typed ReleaseInforMationSubmitBean.
     */
    public static Observable<BaseResData<ReleaseInforMationSubmitBean>> getReleaseSubmitData(String params) {
        return api().getReleaseSubmitData(url(URLConstant.URL_RELEASE_SUBMIT, params));
    }

    /**
     * URL_TT_SIGN into SignBean.
     */
    public static Observable<BaseResData<SignBean>> getTTSignData(String params) {
        return api().getTTSignData(url(URLConstant.URL_TT_SIGN, params));
    }

    /**
     * URL_SIGNED into SignedBean, a type separate from the SignBean that getTTSignData returns.
     */
    public static Observable<BaseResData<SignedBean>> getSignData(String params) {
        return api().getSignData(url(URLConstant.URL_SIGNED, params));
    }

    /**
     * URL_SIGN_GIFT_LIST into SignGiftListBean.
     */
    public static Observable<BaseResData<SignGiftListBean>> getSignGiftListData(String params) {
        return api().getSignGiftListData(url(URLConstant.URL_SIGN_GIFT_LIST, params));
    }

    /**
     * URL_HELP_DISABLED_LIST into HelpDisabledListBean.
     */
    public static Observable<BaseResData<HelpDisabledListBean>> getHelpDisabledListData(String params) {
        return api().getHelpDisabledListData(url(URLConstant.URL_HELP_DISABLED_LIST, params));
    }

    /**
     * URL_GROUP_BUYING_ORDER_LIST into GroupBuyingOrderListBean.
     */
    public static Observable<BaseResData<GroupBuyingOrderListBean>> getGroupBuyingOrderListData(String params) {
        return api().getGroupBuyingOrderListData(url(URLConstant.URL_GROUP_BUYING_ORDER_LIST, params));
    }

    /**
     * URL_GROUP_BUYING_ORDER_SURE; envelope only.
     */
    public static Observable<BaseResData> getGroupBuyingOrderSureData(String params) {
        return api().getGroupBuyingOrderSureData(url(URLConstant.URL_GROUP_BUYING_ORDER_SURE, params));
    }

    /**
     * URL_GROUP_BUYING_ORDER_DETAILS into GroupBuyingOrderDetailsBean.
     */
    public static Observable<BaseResData<GroupBuyingOrderDetailsBean>> getGroupBuyingOrderDetailsData(String params) {
        return api().getGroupBuyingOrderDetailsData(url(URLConstant.URL_GROUP_BUYING_ORDER_DETAILS, params));
    }

    /**
     * URL_ORDER_DETAILS_WULIU with no payload type declared.
     */
    public static Observable<BaseResData> getOrderDetailsWuliuData(String params) {
        return api().getOrderDetailsWuliuData(url(URLConstant.URL_ORDER_DETAILS_WULIU, params));
    }

    /**
     * URL_GROUP_BUYING_LIST into GroupBuyingListBean.
     */
    public static Observable<BaseResData<GroupBuyingListBean>> getGroupBuyingListData(String params) {
        return api().getGroupBuyingListData(url(URLConstant.URL_GROUP_BUYING_LIST, params));
    }

    /**
     * URL_GROUP_BUYING_GOODSS_DETAILS into GroupBuyingGoodsDetailsData.
     */
    public static Observable<BaseResData<GroupBuyingGoodsDetailsData>> getGroupBuyingGoodsDetailsData(String params) {
        return api().getGroupBuyingGoodsDetailsData(url(URLConstant.URL_GROUP_BUYING_GOODSS_DETAILS, params));
    }

    /**
     * Reuses GoodsDetailsGGData from the plain goods GG call, but reads
     * URL_GROUP_BUYING_GOODSS_DETAILS_GG.
     */
    public static Observable<BaseResData<GoodsDetailsGGData>> getGroupBuyingGoodsDetailsGGData(String params) {
        return api().getGroupBuyingGoodsDetailsGGData(url(URLConstant.URL_GROUP_BUYING_GOODSS_DETAILS_GG, params));
    }

    /**
     * URL_GROUP_BUYING_GOODSS_DETAILS_TUAN_LIST into GroupBuyingGoodsDetailsListBean.
     */
    public static Observable<BaseResData<GroupBuyingGoodsDetailsListBean>> getGroupBuyingGoodsDetailsTuanListData(String params) {
        return api().getGroupBuyingGoodsDetailsTuanListData(url(URLConstant.URL_GROUP_BUYING_GOODSS_DETAILS_TUAN_LIST, params));
    }

    /**
     * URL_GROUP_BUYING_GOODSS_DETAILS_TUAN_FACE_LIST into GroupBuyingGoodsDetailsFaceListBean.
     */
    public static Observable<BaseResData<GroupBuyingGoodsDetailsFaceListBean>> getGroupBuyingGoodsDetailsTuanFaceListData(String params) {
        return api().getGroupBuyingGoodsDetailsTuanFaceListData(url(URLConstant.URL_GROUP_BUYING_GOODSS_DETAILS_TUAN_FACE_LIST, params));
    }

    /**
     * URL_COUPON_COLLECTION_LIST into CouponCollectionListBean.
     */
    public static Observable<BaseResData<CouponCollectionListBean>> getCouponCollectionListData(String params) {
        return api().getCouponCollectionListData(url(URLConstant.URL_COUPON_COLLECTION_LIST, params));
    }

    /**
     * URL_COUPON_COLLECTION_SUBMIT; envelope only.
     */
    public static Observable<BaseResData> getCouponCollectionSubmitData(String params) {
        return api().getCouponCollectionSubmitData(url(URLConstant.URL_COUPON_COLLECTION_SUBMIT, params));
    }

    /**
     * URL_FUDOU_AREA into FudouAreaInfoBean.
     */
    public static Observable<BaseResData<FudouAreaInfoBean>> getFudouAreaInfoData(String params) {
        return api().getFudouAreaInfoData(url(URLConstant.URL_FUDOU_AREA, params));
    }

    /**
     * URL_FUDOU_AREA_SHOP_LIST into FudouShopListBean.
     */
    public static Observable<BaseResData<FudouShopListBean>> getFudouAreaShopListData(String params) {
        return api().getFudouAreaShopListData(url(URLConstant.URL_FUDOU_AREA_SHOP_LIST, params));
    }

    /**
     * The payload is a bare List<OptAdListBean>, taken from URL_OPT_SHOP_AD_LIST.
     */
    public static Observable<BaseResData<List<OptAdListBean>>> getOptAdListData(String params) {
        return api().getOptAdListData(url(URLConstant.URL_OPT_SHOP_AD_LIST, params));
    }

    /**
     * URL_OPT_SHOP_LIST into OptListBean.
     */
    public static Observable<BaseResData<OptListBean>> getOptListData(String params) {
        return api().getOptListData(url(URLConstant.URL_OPT_SHOP_LIST, params));
    }

    /**
     * URL_OPT_SHOP_CLASSIFY_LIST into OptShopClassifyListBean.
     */
    public static Observable<BaseResData<OptShopClassifyListBean>> getOptClassifyListData(String params) {
        return api().getOptClassifyListData(url(URLConstant.URL_OPT_SHOP_CLASSIFY_LIST, params));
    }

    /**
     * URL_OPT_SHOP_CLASSIFY2_LIST into OptShopClassify2ListBean.
     */
    public static Observable<BaseResData<OptShopClassify2ListBean>> getOptClassify2ListData(String params) {
        return api().getOptClassify2ListData(url(URLConstant.URL_OPT_SHOP_CLASSIFY2_LIST, params));
    }

    /**
     * URL_OPT_SHOP_HISTORY_LIST into OptSearchHistoryListBean.
     */
    public static Observable<BaseResData<OptSearchHistoryListBean>> getOptHistoryListData(String params) {
        return api().getOptHistoryListData(url(URLConstant.URL_OPT_SHOP_HISTORY_LIST, params));
    }

    /**
     * URL_FUDOU_GOODS_DETAILS into FudouGoodsDetailsData.
     */
    public static Observable<BaseResData<FudouGoodsDetailsData>> getFudouGoodsDetailsData(String params) {
        return api().getFudouGoodsDetailsData(url(URLConstant.URL_FUDOU_GOODS_DETAILS, params));
    }

    /**
     * URL_AID_DISABILITY_AD_LIST into AidDisabilityListBean.
     */
    public static Observable<BaseResData<AidDisabilityListBean>> getAidDisabilityAdListData(String params) {
        return api().getAidDisabilityAdListData(url(URLConstant.URL_AID_DISABILITY_AD_LIST, params));
    }

    /**
     * The element type is HomePageNewsListBean.ListBean, reusing the news list's item bean for
     * URL_AID_DISABILITY_LIST, so changes to that nested bean affect both calls.
     */
    public static Observable<BaseResData<List<HomePageNewsListBean.ListBean>>> getAidDisabilityListData(String params) {
        return api().getAidDisabilityListData(url(URLConstant.URL_AID_DISABILITY_LIST, params));
    }

    /**
     * URL_ORDER_COUNT into OrderCountBean.
     */
    public static Observable<BaseResData<OrderCountBean>> getOrderCountData(String params) {
        return api().getOrderCountData(url(URLConstant.URL_ORDER_COUNT, params));
    }

    /**
     * URL_MY_CUN_STATION into CunStationBean.
     */
    public static Observable<BaseResData<CunStationBean>> getCunStationData(String params) {
        return api().getCunStationData(url(URLConstant.URL_MY_CUN_STATION, params));
    }

    /**
     * URL_MINE_INFOR_MATION_CERTIFICATION; envelope only.
     */
    public static Observable<BaseResData> submitMineInforMationCertificationData(String params) {
        return api().submitMineInforMationCertificationData(url(URLConstant.URL_MINE_INFOR_MATION_CERTIFICATION, params));
    }

    /**
     * URL_MY_COUPON_COLLECTION_LIST into MyCouponCollectionListBean.
     */
    public static Observable<BaseResData<MyCouponCollectionListBean>> getMyCouponCollectionListData(String params) {
        return api().getMyCouponCollectionListData(url(URLConstant.URL_MY_COUPON_COLLECTION_LIST, params));
    }

    /**
     * Reads URL_MY_COUPON_COLLECTION_HISTORY_LIST into MyCouponCollectionHistoryListBean.
     */
    public static Observable<BaseResData<MyCouponCollectionHistoryListBean>> getCouponCollectionHistoryListData(String params) {
        return api().getCouponCollectionHistoryListData(url(URLConstant.URL_MY_COUPON_COLLECTION_HISTORY_LIST, params));
    }

    /**
     * URL_MY_INTEGRAL_LIST into MyIntegralListBean.
     */
    public static Observable<BaseResData<MyIntegralListBean>> getMyIntegralListData(String params) {
        return api().getMyIntegralListData(url(URLConstant.URL_MY_INTEGRAL_LIST, params));
    }

    /**
     * URL_MY_INVITATION into MyInvitationListBean.
     */
    public static Observable<BaseResData<MyInvitationListBean>> getMyInvitation(String params) {
        return api().getMyInvitation(url(URLConstant.URL_MY_INVITATION, params));
    }

    /**
     * URL_MY_PROMOTE into MyPromoteBean.
     */
    public static Observable<BaseResData<MyPromoteBean>> getMyPromoteInfo(String params) {
        return api().getMyPromoteInfo(url(URLConstant.URL_MY_PROMOTE, params));
    }

    /**
     * The payload is a bare List<NewUserShopBean> from URL_NEWUSER_SHOP_LIST.
     */
    public static Observable<BaseResData<List<NewUserShopBean>>> getNewUserShopList(String params) {
        return api().getNewUserShopList(url(URLConstant.URL_NEWUSER_SHOP_LIST, params));
    }

    /**
     * The payload is a bare List<OrderListBean> from URL_ORDER_LIST.
     */
    public static Observable<BaseResData<List<OrderListBean>>> getOrderListData(String params) {
        return api().getOrderListData(url(URLConstant.URL_ORDER_LIST, params));
    }

    /**
     * URL_ORDER_SURE; envelope only.
     */
    public static Observable<BaseResData> getOrderSureData(String params) {
        return api().getOrderSureData(url(URLConstant.URL_ORDER_SURE, params));
    }

    /**
     * URL_ORDER_CANCEL; envelope only.
     */
    public static Observable<BaseResData> getOrderCancelData(String params) {
        return api().getOrderCancelData(url(URLConstant.URL_ORDER_CANCEL, params));
    }

    /**
     * URL_ORDER_APPLYBACK; envelope only.
     */
    public static Observable<BaseResData> getOrderApplyBackData(String params) {
        return api().getOrderApplyBackData(url(URLConstant.URL_ORDER_APPLYBACK, params));
    }

    /**
     * Reads URL_BINGCARD_ADDRS into BingCardCityBean.
     */
    public static Observable<BaseResData<BingCardCityBean>> getBingCardCityListData(String params) {
        return api().getBingCardCityListData(url(URLConstant.URL_BINGCARD_ADDRS, params));
    }

    /**
     * URL_SUBMIT_BINGCARD; envelope only, so any result beyond the envelope is not typed.
     */
    public static Observable<BaseResData> submitBingCardData(String params) {
        return api().submitBingCardData(url(URLConstant.URL_SUBMIT_BINGCARD, params));
    }
}
