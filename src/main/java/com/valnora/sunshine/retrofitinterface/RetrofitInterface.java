/*
 * Declares the app's Retrofit service, where each method sends one HTTP GET and hands back an
 * RxJava Observable of the parsed response. All the methods take the complete request address as a
 * single @Url string, so callers must build the path and any query parameters themselves; the
 * interface adds no path or query pieces of its own. Updates such as submissions, deletions,
 * payments and likes also go out as GET, so all their data travels in that URL. Replies are parsed
 * into BaseResData wrapping a bean type, or a raw BaseResData where only the status matters;
 * getWxLoginData alone parses straight into WxLoginBean with no wrapper.
 */
package com.valnora.sunshine.retrofitinterface;

import com.valnora.sunshine.base.BaseResData;
import com.valnora.sunshine.bean.AddressDefaultBean;
import com.valnora.sunshine.bean.AddrsListBean;
import com.valnora.sunshine.bean.AidDisabilityListBean;
import com.valnora.sunshine.bean.ApplicantEntityDcsListBean;
import com.valnora.sunshine.bean.ApplicantEntityInvitationListBean;
import com.valnora.sunshine.bean.ApplicantEntityInvitationProfitListBean;
import com.valnora.sunshine.bean.ApplicantEntityMsgDetailsBean;
import com.valnora.sunshine.bean.ApplicantEntityMsgListBean;
import com.valnora.sunshine.bean.ApplicantEntityMyCunInfoBean;
import com.valnora.sunshine.bean.ApplicantEntityMyCunMsgBean;
import com.valnora.sunshine.bean.ApplicantEntityMyCunSetInfoBean;
import com.valnora.sunshine.bean.ApplicantEntityProfitListBean;
import com.valnora.sunshine.bean.BingCardBean;
import com.valnora.sunshine.bean.BingCardCityBean;
import com.valnora.sunshine.bean.BuyLimitListBean;
import com.valnora.sunshine.bean.BuyLimitTimeListBean;
import com.valnora.sunshine.bean.CarListBean;
import com.valnora.sunshine.bean.CaringPeopleListBean;
import com.valnora.sunshine.bean.ConvenientTelListBean;
import com.valnora.sunshine.bean.ConvenientTelTypeListBean;
import com.valnora.sunshine.bean.CouponCollectionListBean;
import com.valnora.sunshine.bean.CunStationBean;
import com.valnora.sunshine.bean.DongListBean;
import com.valnora.sunshine.bean.EnterprisesListBean;
import com.valnora.sunshine.bean.FudouAreaInfoBean;
import com.valnora.sunshine.bean.FudouGoodsDetailsData;
import com.valnora.sunshine.bean.FudouGoodsNewOrderAddData;
import com.valnora.sunshine.bean.FudouOrderDetailsBean;
import com.valnora.sunshine.bean.FudouOrderListBean;
import com.valnora.sunshine.bean.FudouShopListBean;
import com.valnora.sunshine.bean.GoodsDetailsData;
import com.valnora.sunshine.bean.GoodsDetailsGGData;
import com.valnora.sunshine.bean.GoodsEvaluateListBean;
import com.valnora.sunshine.bean.GoodsNewOrderAddData;
import com.valnora.sunshine.bean.GoodsNewOrderAddWholesaleData;
import com.valnora.sunshine.bean.GoodsNewOrderData;
import com.valnora.sunshine.bean.GoodsNewOrderPayData;
import com.valnora.sunshine.bean.GoodsNewOrderYunData;
import com.valnora.sunshine.bean.GroupBuyingGoodsDetailsData;
import com.valnora.sunshine.bean.GroupBuyingGoodsDetailsFaceListBean;
import com.valnora.sunshine.bean.GroupBuyingGoodsDetailsListBean;
import com.valnora.sunshine.bean.GroupBuyingListBean;
import com.valnora.sunshine.bean.GroupBuyingOrderDetailsBean;
import com.valnora.sunshine.bean.GroupBuyingOrderListBean;
import com.valnora.sunshine.bean.GuideBean;
import com.valnora.sunshine.bean.HelpDisabledListBean;
import com.valnora.sunshine.bean.HomeListBean;
import com.valnora.sunshine.bean.HomePageAdvBean;
import com.valnora.sunshine.bean.HomePageBean;
import com.valnora.sunshine.bean.HomePageBean2;
import com.valnora.sunshine.bean.HomePageGoodsListBean;
import com.valnora.sunshine.bean.HomePageNewsListBean;
import com.valnora.sunshine.bean.HomePageNewsTypeBean;
import com.valnora.sunshine.bean.LocalMerchantsApplyCategoryTypeBean;
import com.valnora.sunshine.bean.LocalMerchantsApplyLabelListBean;
import com.valnora.sunshine.bean.LocalMerchantsListBean;
import com.valnora.sunshine.bean.LoginBean;
import com.valnora.sunshine.bean.MineInforMationBean;
import com.valnora.sunshine.bean.MyCouponCollectionHistoryListBean;
import com.valnora.sunshine.bean.MyCouponCollectionListBean;
import com.valnora.sunshine.bean.MyIntegralDetailsListBean;
import com.valnora.sunshine.bean.MyIntegralListBean;
import com.valnora.sunshine.bean.MyInvitationListBean;
import com.valnora.sunshine.bean.MyProfitListBean;
import com.valnora.sunshine.bean.MyPromoteBean;
import com.valnora.sunshine.bean.MyRedPackInListBean;
import com.valnora.sunshine.bean.MyRedPackOutListBean;
import com.valnora.sunshine.bean.MyRedPacketInfoBean;
import com.valnora.sunshine.bean.MyRedPacketShareListInfoBean;
import com.valnora.sunshine.bean.MyRedPacketShareListListBean;
import com.valnora.sunshine.bean.MyVillageDetailsBean;
import com.valnora.sunshine.bean.MyWalletBean;
import com.valnora.sunshine.bean.NewUserShopBean;
import com.valnora.sunshine.bean.NewsDetailsBean;
import com.valnora.sunshine.bean.NewsDetailsCommentListBean;
import com.valnora.sunshine.bean.OperationCenterQueryListBean;
import com.valnora.sunshine.bean.OptAdListBean;
import com.valnora.sunshine.bean.OptListBean;
import com.valnora.sunshine.bean.OptSearchHistoryListBean;
import com.valnora.sunshine.bean.OptShopClassify2ListBean;
import com.valnora.sunshine.bean.OptShopClassifyListBean;
import com.valnora.sunshine.bean.OrderCountBean;
import com.valnora.sunshine.bean.OrderDetailsBean;
import com.valnora.sunshine.bean.OrderListBean;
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
import com.valnora.sunshine.bean.RedPacketShareReleaseBean;
import com.valnora.sunshine.bean.RedPacketShareReleaseSubmitBean;
import com.valnora.sunshine.bean.ReleaseBean;
import com.valnora.sunshine.bean.ReleaseInforMationPayBean;
import com.valnora.sunshine.bean.ReleaseInforMationSubmitBean;
import com.valnora.sunshine.bean.RememberFeelingDetailsBean;
import com.valnora.sunshine.bean.RememberFeelingListBean;
import com.valnora.sunshine.bean.RememberFeelingReleaseTypeBean;
import com.valnora.sunshine.bean.SettledInListBean;
import com.valnora.sunshine.bean.ShareBean;
import com.valnora.sunshine.bean.ShopAdListBean;
import com.valnora.sunshine.bean.SignBean;
import com.valnora.sunshine.bean.SignGiftListBean;
import com.valnora.sunshine.bean.SignedBean;
import com.valnora.sunshine.bean.UpdataApkBean;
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
import com.valnora.sunshine.bean.WholesaleOrderListBean;
import com.valnora.sunshine.bean.WholesaleShopBean;
import com.valnora.sunshine.bean.WithdrawalRecordListBean;
import com.valnora.sunshine.bean.WxLoginBean;

import io.reactivex.Observable;

import java.util.List;

import retrofit2.http.Url;

public interface RetrofitInterface {
    //农事登陆
    @retrofit2.http.GET
    Observable<BaseResData<LoginBean>> getLoginData(@Url String url);

    //验证码登陆获取
    @retrofit2.http.GET
    Observable<BaseResData>getLoginCodeData(@Url String url);

    //验证码登陆
    @retrofit2.http.GET
    Observable<BaseResData<LoginBean>>getLoginCodeLoginData(@Url String url);

    //首页获取导航
    @retrofit2.http.GET
    Observable<BaseResData<GuideBean>> getHomePageGuideData(@Url String url);

    //上传头像
    @retrofit2.http.GET
    Observable<BaseResData<ReleaseInforMationSubmitBean>> getReleaseSubmitData(@Url String url);

    //上传完成提交
    @retrofit2.http.GET
    Observable<BaseResData> submitMineInforMationData(@Url String url);

    //签到获取
    @retrofit2.http.GET
    Observable<BaseResData<SignBean>> getTTSignData(@Url String url);

    //签到
    @retrofit2.http.GET
    Observable<BaseResData<SignedBean>> getSignData(@Url String url);

    //获取签到广告图
    @retrofit2.http.GET
    Observable<BaseResData<HomePageAdvBean>> getSignClassroomAdvData(@Url String url);

    //获取地址列表
    @retrofit2.http.GET
    Observable<BaseResData<List<AddrsListBean>>> getAddrsListData(@Url String url);

    //设置默认地址
    @retrofit2.http.GET
    Observable<BaseResData> submitAddrsDefualtData(@Url String url);

    //提交 添加地址
    @retrofit2.http.GET
    Observable<BaseResData> submitAddrsData(@Url String url);

    //删除地址
    @retrofit2.http.GET
    Observable<BaseResData> submitAddrsDelData(@Url String url);

    //获取默认地址
    @retrofit2.http.GET
    Observable<BaseResData<AddressDefaultBean>> getAddressDefaultData(@Url String url);

    //获取购物车列表
    @retrofit2.http.GET
    Observable<BaseResData<CarListBean>> getCarListData(@Url String url);

    //增减购物车里面商品
    @retrofit2.http.GET
    Observable<BaseResData> getCarAddNumData(@Url String url);

    //删除购物车
    @retrofit2.http.GET
    Observable<BaseResData> getCarDelData(@Url String url);

    //获取商品详情
    @retrofit2.http.GET
    Observable<BaseResData<GoodsDetailsData>> getGoodsDetailsData(@Url String url);

    //获取商品详情评价列表
    @retrofit2.http.GET
    Observable<BaseResData<GoodsEvaluateListBean>> getGoodsEvaluateListData(@Url String url);

    //获取商品详情规格
    @retrofit2.http.GET
    Observable<BaseResData<GoodsDetailsGGData>> getGoodsDetailsGGData(@Url String url);

    //获取商品详情 加入购物车
    @retrofit2.http.GET
    Observable<BaseResData>getGoodsDetailsAddCarData(@Url String url);

    //获取商品新订单
    @retrofit2.http.GET
    Observable<BaseResData<GoodsNewOrderData>> getGoodsNewOrderData(@Url String url);

    //获取商品新订单 添加订单
    @retrofit2.http.GET
    Observable<BaseResData<GoodsNewOrderAddData>> getGoodsNewOrderAddData(@Url String url);

    //获取商品新订单 添加批发订单
    @retrofit2.http.GET
    Observable<BaseResData<GoodsNewOrderAddWholesaleData>> getGoodsNewOrderAddWholesaleData(@Url String url);

    //获取商品新订单 添加团拼订单
    @retrofit2.http.GET
    Observable<BaseResData<GoodsNewOrderAddWholesaleData>> getGoodsNewOrderAddGroupBuyingData(@Url String url);

    //获取商品新订单 支付信息
    @retrofit2.http.GET
    Observable<BaseResData<GoodsNewOrderPayData>> getGoodsNewOrderPayData(@Url String url);

    //获取商品新订单 运费
    @retrofit2.http.GET
    Observable<BaseResData<GoodsNewOrderYunData>> getOrderYunData(@Url String url);

    //获取团拼订单 运费
    @retrofit2.http.GET
    Observable<BaseResData<GoodsNewOrderYunData>> getOrderGroupBuyingYunData(@Url String url);

    //获取订单列表
    @retrofit2.http.GET
    Observable<BaseResData<List<OrderListBean>>> getOrderListData(@Url String url);

    //获取订单数量
    @retrofit2.http.GET
    Observable<BaseResData<OrderCountBean>> getOrderCountData(@Url String url);

    //获取订单详情
    @retrofit2.http.GET
    Observable<BaseResData<OrderDetailsBean>> getOrderDetailsData(@Url String url);

    //获取订单确认收货
    @retrofit2.http.GET
    Observable<BaseResData>getOrderSureData(@Url String url);

    //获取订单取消
    @retrofit2.http.GET
    Observable<BaseResData>getOrderCancelData(@Url String url);

    //获取发布分类
    @retrofit2.http.GET
    Observable<BaseResData<ReleaseBean>> getReleaseClassifyData(@Url String url);

    //获取发布 支付
    @retrofit2.http.GET
    Observable<BaseResData<ReleaseInforMationPayBean>> getPayData(@Url String url);

    //获取物流信息
    @retrofit2.http.GET
    Observable<BaseResData>getOrderDetailsWuliuData(@Url String url);

    //获取退货商品列表
    @retrofit2.http.GET
    Observable<BaseResData>getOrderApplyBackData(@Url String url);

    //获取七牛token
    @retrofit2.http.GET
    Observable<BaseResData<QiNiuBean>> getQiNiuTokenData(@Url String url);

    //获取农资商品 分类
    @retrofit2.http.GET
    Observable<BaseResData<OptShopClassifyListBean>> getOptClassifyListData(@Url String url);

    //获取农资商品 分类2
    @retrofit2.http.GET
    Observable<BaseResData<OptShopClassify2ListBean>> getOptClassify2ListData(@Url String url);

    //获取农资商品 广告
    @retrofit2.http.GET
    Observable<BaseResData<List<OptAdListBean>>> getOptAdListData(@Url String url);

    //获取农资商品 商品描述
    @retrofit2.http.GET
    Observable<BaseResData<GoodsDetailsData>> getPreferredGoodsDetailsData(@Url String url);

    //获取更多农资列表
    @retrofit2.http.GET
    Observable<BaseResData<OptListBean>> getOptListData(@Url String url);

    //获取农资商品 历史记录
    @retrofit2.http.GET
    Observable<BaseResData<OptSearchHistoryListBean>> getOptHistoryListData(@Url String url);

    //获取农资商品 list
    @retrofit2.http.GET
    Observable<BaseResData<PreferredStoreBean>> getShopList(@Url String url);

    //获取电子名片信息
    @retrofit2.http.GET
    Observable<BaseResData<UserBusinessCardBean>> getUserHomePageBusinessCardData(@Url String url);

    //获取用户主页信息
    @retrofit2.http.GET
    Observable<BaseResData<UserOtherBean>> getUserHomePageInfoData(@Url String url);

    //获取支付宝、微信二维码
    @retrofit2.http.GET
    Observable<BaseResData<PayWayBean>> getPayWayData(@Url String url);

    //获取钱包信息
    @retrofit2.http.GET
    Observable<BaseResData<MyWalletBean>> getMyWalletData(@Url String url);

    //获取收益记录
    @retrofit2.http.GET
    Observable<BaseResData<MyProfitListBean>> getMyProfitListData(@Url String url);

    //获取提现记录列表
    @retrofit2.http.GET
    Observable<BaseResData<WithdrawalRecordListBean>> getWithdrawalRecordListData(@Url String url);

    //提交提现
    @retrofit2.http.GET
    Observable<BaseResData> submitWithdrawalData(@Url String url);

    //获取银行卡列表、消息列表 市级
    @retrofit2.http.GET
    Observable<BaseResData<BingCardCityBean>> getBingCardCityListData(@Url String url);

    //获取绑定的银行卡信息
    @retrofit2.http.GET
    Observable<BaseResData<BingCardBean>> getBingCardInfoData(@Url String url);

    //获取绑定的银行卡 提交
    @retrofit2.http.GET
    Observable<BaseResData> submitBingCardData(@Url String url);

    //获取verificationCode
    @retrofit2.http.GET
    Observable<BaseResData> getCodeBingPhoneData(@Url String url);

    //微信登陆
    @retrofit2.http.GET
    Observable<WxLoginBean> getWxLoginData(@Url String url);

    //绑定微信
    @retrofit2.http.GET
    Observable<BaseResData> getBingWxData(@Url String url);

    //绑定手机
    @retrofit2.http.GET
    Observable<BaseResData<MineInforMationBean>> submitBingPhoneData(@Url String url);

    //首页 初始数据
    @retrofit2.http.GET
    Observable<BaseResData<HomePageBean>> getHomePageData(@Url String url);

    //首页 初始数据2
    @retrofit2.http.GET
    Observable<BaseResData<HomePageBean2>> getHomePage2Data(@Url String url);

    //首页 分类
    @retrofit2.http.GET
    Observable<BaseResData<HomePageNewsTypeBean>> getHomePageNewsTypeData(@Url String url);

    //首页 分类list
    @retrofit2.http.GET
    Observable<BaseResData<HomePageNewsListBean>> getHomePageNewsListData(@Url String url);

    //首页 article
    @retrofit2.http.GET
    Observable<BaseResData<NewsDetailsBean>> getNewsDetailsData(@Url String url);

    //首页 article 评论列表
    @retrofit2.http.GET
    Observable<BaseResData<NewsDetailsCommentListBean>> getNewsDetailsCommentListData(@Url String url);

    //首页 article 评论提交
    @retrofit2.http.GET
    Observable<BaseResData> getNewsDetailsSubmitCommentData(@Url String url);

    //首页 article 点赞
    @retrofit2.http.GET
    Observable<BaseResData> getNewsDetailsZanData(@Url String url);

    //首页 二维码
    @retrofit2.http.GET
    Observable<BaseResData<ShareBean>> getShareData(@Url String url);

    //首页 商品list
    @retrofit2.http.GET
    Observable<BaseResData<List<HomePageGoodsListBean>>> getHomePageGoodsListData(@Url String url);

    //获取用户信息
    @retrofit2.http.GET
    Observable<BaseResData<MineInforMationBean>> getMineInforMationData(@Url String url);

    //提交 身份认证信息
    @retrofit2.http.GET
    Observable<BaseResData> submitMineInforMationCertificationData(@Url String url);

    //获取首页app版本
    @retrofit2.http.GET
    Observable<BaseResData<UpdataApkBean>> getHomePageUpdataApkData(@Url String url);

    //获取推广中心信息
    @retrofit2.http.GET
    Observable<BaseResData<MyPromoteBean>> getMyPromoteInfo(@Url String url);

    //获取推广中心邀请列表
    @retrofit2.http.GET
    Observable<BaseResData<MyInvitationListBean>> getMyInvitation(@Url String url);

    //获取推广中心收益列表
    @retrofit2.http.GET
    Observable<BaseResData<ApplicantEntityInvitationProfitListBean>> getApplicantEntityInvitationProfit(@Url String url);

    //获取我的乡村列表
    @retrofit2.http.GET
    Observable<BaseResData<QuanziListBean>> getQuanziListData(@Url String url);

    //点赞帖子或取消
    @retrofit2.http.GET
    Observable<BaseResData>getQuanziZanListData(@Url String url);

    //获取帖子标签列表
    @retrofit2.http.GET
    Observable<BaseResData<QuanziAddLabelBean>> getQuanziAddLabelListData(@Url String url);

    //发布帖子提交
    @retrofit2.http.GET
    Observable<BaseResData>getQuanziAddData(@Url String url);

    //获取帖子详情
    @retrofit2.http.GET
    Observable<BaseResData<PostDetailsBean>> getPostDetailsData(@Url String url);

    //获取帖子打赏
    @retrofit2.http.GET
    Observable<BaseResData>getPostDetailsRedPacketData(@Url String url);

    //获取帖子点赞
    @retrofit2.http.GET
    Observable<BaseResData>getPostDetailsZanData(@Url String url);

    //帖子评论发布
    @retrofit2.http.GET
    Observable<BaseResData>getPostDetailsCommentData(@Url String url);

    //帖子评论列表
    @retrofit2.http.GET
    Observable<BaseResData<PostDetailsCommentBean>> getPostDetailsCommentListData(@Url String url);

    //帖子打赏红包列表
    @retrofit2.http.GET
    Observable<BaseResData<PostDetailsUserListBean>> getPostDetailsUserListData(@Url String url);

    //支付密码 状态
    @retrofit2.http.GET
    Observable<BaseResData>getPayPswData(@Url String url);

    //验证 支付密码 状态
    @retrofit2.http.GET
    Observable<BaseResData>getCheckPayPswData(@Url String url);

    //设置 支付密码 状态
    @retrofit2.http.GET
    Observable<BaseResData>getSetPayPsdData(@Url String url);

    //支付 订单
    @retrofit2.http.GET
    Observable<BaseResData>getPayOrderFudouData(@Url String url);


    //获取团拼商品详情 list
    @retrofit2.http.GET
    Observable<BaseResData<GroupBuyingGoodsDetailsListBean>> getGroupBuyingGoodsDetailsTuanListData(@Url String url);

    //获取团拼商品详情 头像列表
    @retrofit2.http.GET
    Observable<BaseResData<GroupBuyingGoodsDetailsFaceListBean>> getGroupBuyingGoodsDetailsTuanFaceListData(@Url String url);


    //获取团拼商品详情
    @retrofit2.http.GET
    Observable<BaseResData<GroupBuyingGoodsDetailsData>> getGroupBuyingGoodsDetailsData(@Url String url);

    //获取团拼商品详情规格
    @retrofit2.http.GET
    Observable<BaseResData<GoodsDetailsGGData>> getGroupBuyingGoodsDetailsGGData(@Url String url);

    //获取首页 广告
    @retrofit2.http.GET
    Observable<BaseResData<HomePageAdvBean>> getHomePageAdvData(@Url String url);

    //获取团拼列表
    @retrofit2.http.GET
    Observable<BaseResData<GroupBuyingListBean>> getGroupBuyingListData(@Url String url);

    //获取团拼购订单列表
    @retrofit2.http.GET
    Observable<BaseResData<GroupBuyingOrderListBean>> getGroupBuyingOrderListData(@Url String url);

    //获取团拼购订单详情
    @retrofit2.http.GET
    Observable<BaseResData<GroupBuyingOrderDetailsBean>> getGroupBuyingOrderDetailsData(@Url String url);

    //获取团拼购物流列表
    @retrofit2.http.GET
    Observable<BaseResData>getOrderDetailsWuliu2Data(@Url String url);

    //团拼购订单确认收货
    @retrofit2.http.GET
    Observable<BaseResData>getGroupBuyingOrderSureData(@Url String url);

    //获取抢购商品详情
    @retrofit2.http.GET
    Observable<BaseResData<GoodsDetailsData>> getBuyLimitGoodsDetailsData(@Url String url);

    //获取抢购商品
    @retrofit2.http.GET
    Observable<BaseResData<BuyLimitListBean>> getBuyLimitListData(@Url String url);

    //获取抢购时间段
    @retrofit2.http.GET
    Observable<BaseResData<BuyLimitTimeListBean>> getBuyLimitTimeListData(@Url String url);

    //获取优惠卷数量
    @retrofit2.http.GET
    Observable<BaseResData<MyCouponCollectionListBean>> getMyCouponCollectionListData(@Url String url);

    //获取优惠卷列表
    @retrofit2.http.GET
    Observable<BaseResData<CouponCollectionListBean>> getCouponCollectionListData(@Url String url);

    //获取优惠卷领取或使用
    @retrofit2.http.GET
    Observable<BaseResData>getCouponCollectionSubmitData(@Url String url);

    //获取优惠卷历史列表
    @retrofit2.http.GET
    Observable<BaseResData<MyCouponCollectionHistoryListBean>> getCouponCollectionHistoryListData(@Url String url);

    //运营中心 查询list
    @retrofit2.http.GET
    Observable<BaseResData<OperationCenterQueryListBean>> getOperationCenterQueryListData(@Url String url);

    //新手专享 shop list
    @retrofit2.http.GET
    Observable<BaseResData<List<NewUserShopBean>>> getNewUserShopList(@Url String url);

    //新手专享
    @retrofit2.http.GET
    Observable<BaseResData>getNewUserData(@Url String url);

    //获取帖子打赏列表
    @retrofit2.http.GET
    Observable<BaseResData<RedPacketShareEarnListListBean>> getRedPacketShareEarnListData(@Url String url);

    //获取打赏 发布 信息
    @retrofit2.http.GET
    Observable<BaseResData<RedPacketShareReleaseBean>> getRedPacketShareReleaseData(@Url String url);

    //获取打赏 发布 提交信息
    @retrofit2.http.GET
    Observable<BaseResData<RedPacketShareReleaseSubmitBean>> getRedPacketShareReleaseSubmitData(@Url String url);

    //获取打赏 发布 提交1
    @retrofit2.http.GET
    Observable<BaseResData>getRedPacketShareReleaseInforMaitonSubmitData(@Url String url);

    //获取我的红包详情
    @retrofit2.http.GET
    Observable<BaseResData<MyRedPacketInfoBean>> getMyRedPacketInfoData(@Url String url);

    //获取我的红包 收到列表
    @retrofit2.http.GET
    Observable<BaseResData<MyRedPackInListBean>> getMyRedPacketInListData(@Url String url);

    //获取我的红包 发出列表
    @retrofit2.http.GET
    Observable<BaseResData<MyRedPackOutListBean>> getMyRedPacketOutListData(@Url String url);

    //获取红包分享列表
    @retrofit2.http.GET
    Observable<BaseResData<MyRedPacketShareListListBean>> getRedPacketShareListListData(@Url String url);

    //获取红包分享个人信息
    @retrofit2.http.GET
    Observable<BaseResData<MyRedPacketShareListInfoBean>> getRedPacketShareListUserInfoData(@Url String url);

    //获取附近商家
    @retrofit2.http.GET
    Observable<BaseResData<LocalMerchantsListBean>> getLocalMerchantsListData(@Url String url);

    //获取商家申请分类
    @retrofit2.http.GET
    Observable<BaseResData<LocalMerchantsApplyCategoryTypeBean>> getLocalMerchantsApplyCategroyListData(@Url String url);

    //获取商家申请认证标签
    @retrofit2.http.GET
    Observable<BaseResData<LocalMerchantsApplyLabelListBean>> getLocalMerchantsApplyLabelListData(@Url String url);

    //获取商家申请支付
    @retrofit2.http.GET
    Observable<BaseResData>submitLocalMerchantsPayData(@Url String url);

    //获取商家申请提交
    @retrofit2.http.GET
    Observable<BaseResData> submitLocalMerchantsApplyData(@Url String url);

    //获取更多帮扶残疾人信息
    @retrofit2.http.GET
    Observable<BaseResData<AidDisabilityListBean>> getAidDisabilityAdListData(@Url String url);

    //获取帮扶残疾人list
    @retrofit2.http.GET
    Observable<BaseResData<List<HomePageNewsListBean.ListBean>>> getAidDisabilityListData(@Url String url);

    //获取有需要残疾人扶助
    @retrofit2.http.GET
    Observable<BaseResData<HelpDisabledListBean>> getHelpDisabledListData(@Url String url);

    //获取红包地图
    @retrofit2.http.GET
    Observable<BaseResData<RedPacketMapBean>> getRedPacketMapData(@Url String url);

    //获取企业列表
    @retrofit2.http.GET
    Observable<BaseResData<EnterprisesListBean>> getEnterprisesListData(@Url String url);

    //获取甄选招商
    @retrofit2.http.GET
    Observable<BaseResData<SettledInListBean>> getSettledInZhenListData(@Url String url);

    //获取农分中心
    @retrofit2.http.GET
    Observable<BaseResData<SettledInListBean>> getSettledInCunListData(@Url String url);

    //申请认证提交
    @retrofit2.http.GET
    Observable<BaseResData> submitOperationCenterApplyData(@Url String url);

    //申请村名片服务者
    @retrofit2.http.GET
    Observable<BaseResData<ApplicantEntityDcsListBean>> getApplicantEntityDcs(@Url String url);

    //申请村名片服务者 介绍
    @retrofit2.http.GET
    Observable<BaseResData>submitCunIntroductionData(@Url String url);

    //获取我的村信息
    @retrofit2.http.GET
    Observable<BaseResData<ApplicantEntityMyCunInfoBean>> getApplicantEntityMyCunInfo(@Url String url);

    //获取通知信息
    @retrofit2.http.GET
    Observable<BaseResData<ApplicantEntityMsgListBean>> getApplicantEntityMsg(@Url String url);

    //获取我的消息详情
    @retrofit2.http.GET
    Observable<BaseResData<ApplicantEntityMsgDetailsBean>> getApplicantEntityMsgRead(@Url String url);

    //获取我的村--- 消息
    @retrofit2.http.GET
    Observable<BaseResData<ApplicantEntityMyCunMsgBean>> getApplicantEntityMyCunMsg(@Url String url);

    //获取我的村信息--- set信息
    @retrofit2.http.GET
    Observable<BaseResData<ApplicantEntityMyCunSetInfoBean>> getApplicantEntityMyCunInfoSet(@Url String url);

    //获取我的村信息--- set信息提交
    @retrofit2.http.GET
    Observable<BaseResData> submitApplicantEntityMyCunInfoSet(@Url String url);

    //申请村名片--- 邀请列表
    @retrofit2.http.GET
    Observable<BaseResData<ApplicantEntityInvitationListBean>> getApplicantEntityInvitation(@Url String url);

    //申请村名片--- 邀请logo添加提交
    @retrofit2.http.GET
    Observable<BaseResData>getAddGoodsShareData(@Url String url);

    //申请村名片--- 收益列表
    @retrofit2.http.GET
    Observable<BaseResData<ApplicantEntityProfitListBean>> getApplicantEntityProfitList(@Url String url);

    //申请村名片--- 申请
    @retrofit2.http.GET
    Observable<BaseResData>getApplicantEntityDcsApply(@Url String url);


    //新增村委审核
    @retrofit2.http.GET
    Observable<BaseResData<VillageHeadApplyCodeBean>> getVillageHeadApplyCodeData(@Url String url);

    //村委认证提交
    @retrofit2.http.GET
    Observable<BaseResData> submitVillageHeadApplyData(@Url String url);

    //查询村委申请状态
    @retrofit2.http.GET
    Observable<BaseResData<VillageHeadApplyQueryBean>> getVillageHeadApplyQueryData(@Url String url);

    //村事发布
    @retrofit2.http.GET
    Observable<BaseResData> submitVillageThingRelease(@Url String url);

    //投诉建议发布
    @retrofit2.http.GET
    Observable<BaseResData> submitVillageCharacterRelease(@Url String url);

    //通告发布
    @retrofit2.http.GET
    Observable<BaseResData> submitVillageNoticeData(@Url String url);

    //获取公告
    @retrofit2.http.GET
    Observable<BaseResData<VillageNoticeListBean>> getVillageNoticeListData(@Url String url);

    //获取 村事 列表
    @retrofit2.http.GET
    Observable<BaseResData<VillageListBean>> getVillageThingListData(@Url String url);

    //获取 养老、妇女等 列表
    @retrofit2.http.GET
    Observable<BaseResData<VillageOtherListBean>> getVillageOtherListData(@Url String url);

    //获取 养老、妇女等 详情
    @retrofit2.http.GET
    Observable<BaseResData<VillageOtherDetailsBean>> getVillageOtherDetailsData(@Url String url);

    //获取 选村--本村民策点赞
    @retrofit2.http.GET
    Observable<BaseResData> getVillageThingDetailsZanData(@Url String url);

    //获取 选村 村事详情
    @retrofit2.http.GET
    Observable<BaseResData<VillageThingDetailsBean>> getVillageThingDetailsData(@Url String url);

    //获取 选村 村事评论
    @retrofit2.http.GET
    Observable<BaseResData<VillageThingDetailsCommentBean>> getVillageThingDetailsCommentData(@Url String url);

    //选村 村事评论提交
    @retrofit2.http.GET
    Observable<BaseResData> getVillageThingDetailsSubmitCommentData(@Url String url);

    //获取 本村村民
    @retrofit2.http.GET
    Observable<BaseResData<VillageLocalResidentsBean>> getVillageLocalResidentsData(@Url String url);

    //获取 更多本村村民
    @retrofit2.http.GET
    Observable<BaseResData<VillageLocalResidentsBean>> getVillageLocalResidentsMoreData(@Url String url);

    //获取 帖子关注
    @retrofit2.http.GET
    Observable<BaseResData> getUserFollowData(@Url String url);

    //获取 批发砍价 详情
    @retrofit2.http.GET
    Observable<BaseResData<WholesaleShopBean>> getWholesaleShopList(@Url String url);

    //获取 订单栏 详情
    @retrofit2.http.GET
    Observable<BaseResData<WholesaleOrderListBean>> getWholesaleOrderListData(@Url String url);

    //获取我的店铺商品列表
    @retrofit2.http.GET
    Observable<BaseResData<PreferredStoreMyShopBean>> getPreferredStoreMyShopList(@Url String url);

    //删除我的店铺商品
    @retrofit2.http.GET
    Observable<BaseResData>getPreferredStoreMyShopDelGoods(@Url String url);

    //获取店铺订单列表
    @retrofit2.http.GET
    Observable<BaseResData<PreferredStoreOrderListBean>> getPreferredStoreOrderList(@Url String url);

    //提交商品 信息
    @retrofit2.http.GET
    Observable<BaseResData> submitPreferredStoreMyShopSetData(@Url String url);

    //获取 订单栏 详情
    @retrofit2.http.GET
    Observable<BaseResData<FudouOrderListBean>> getFudouOrderListData(@Url String url);

    //订单确认收货
    @retrofit2.http.GET
    Observable<BaseResData> getFudouOrderSureData(@Url String url);

    //更改密码
    @retrofit2.http.GET
    Observable<BaseResData> submitPasswordData(@Url String url);

    //忘记密码
    @retrofit2.http.GET
    Observable<BaseResData> getForgetPasswordData(@Url String url);

    //获取积分列表
    @retrofit2.http.GET
    Observable<BaseResData<MyIntegralListBean>> getMyIntegralListData(@Url String url);

    //获取积分明细列表
    @retrofit2.http.GET
    Observable<BaseResData<MyIntegralDetailsListBean>> getMyIntegralDetailsListData(@Url String url);

    //获取首页列表
    @retrofit2.http.GET
    Observable<BaseResData<HomeListBean>> getHomeList(@Url String url);

    //获取 我的乡村 头部
    @retrofit2.http.GET
    Observable<BaseResData<MyVillageDetailsBean>> getMyVillageDetailsData(@Url String url);

    //获取爱心人士列表
    @retrofit2.http.GET
    Observable<BaseResData<CaringPeopleListBean>> getCaringPeopleListData(@Url String url);

    //获取店铺收益详情
    @retrofit2.http.GET
    Observable<BaseResData<PreferredStoreProfitDetailsBean>> getPreferredStoreProfitDetails(@Url String url);

    //获取便民电话type
    @retrofit2.http.GET
    Observable<BaseResData<ConvenientTelTypeListBean>> getConvenientTelTypeListData(@Url String url);

    //获取便民电话 list
    @retrofit2.http.GET
    Observable<BaseResData<ConvenientTelListBean>> getConvenientTelListData(@Url String url);

    //获取便民电话 提交
    @retrofit2.http.GET
    Observable<BaseResData>submitConvenientTelData(@Url String url);

    //删除便民电话
    @retrofit2.http.GET
    Observable<BaseResData>getConvenientTelDelData(@Url String url);

    //获取甄选招商 list
    @retrofit2.http.GET
    Observable<BaseResData<PreferredStoreBean>> getPreferredStoreList(@Url String url);

    //获取农分中心 list
    @retrofit2.http.GET
    Observable<BaseResData<PreferredStoreBean>> getPreferredStoreCloudList(@Url String url);

    //获取商城广告 list
    @retrofit2.http.GET
    Observable<BaseResData<ShopAdListBean>> getShopAdList(@Url String url);

    //获取农担馆list
    @retrofit2.http.GET
    Observable<BaseResData<FudouShopListBean>> getFudouAreaShopListData(@Url String url);

    //获取农担馆code list
    @retrofit2.http.GET
    Observable<BaseResData<FudouAreaInfoBean>> getFudouAreaInfoData(@Url String url);

    //获取农担馆 商品list
    @retrofit2.http.GET
    Observable<BaseResData<List<HomePageGoodsListBean>>> getFudouGoodsListData(@Url String url);

    //获取农担馆code 商品详情
    @retrofit2.http.GET
    Observable<BaseResData<FudouGoodsDetailsData>> getFudouGoodsDetailsData(@Url String url);

    //获取农担馆code 商品订单
    @retrofit2.http.GET
    Observable<BaseResData<FudouGoodsNewOrderAddData>> getFudouGoodsNewOrderAddData(@Url String url);

    //获取农担馆 订单详情
    @retrofit2.http.GET
    Observable<BaseResData<FudouOrderDetailsBean>> getFudouOrderDetailsData(@Url String url);

    //获取同城 记忆 list
    @retrofit2.http.GET
    Observable<BaseResData<RememberFeelingListBean>>getRememberFeelingsListData(@Url String url);

    //删除同城 记忆
    @retrofit2.http.GET
    Observable<BaseResData>delRememberFeelingsListData(@Url String url);

    //获取农亲记详情
    @retrofit2.http.GET
    Observable<BaseResData<RememberFeelingDetailsBean>> getRememberFeelingsDetailsData(@Url String url);

    //获取同城 记忆 分类 list
    @retrofit2.http.GET
    Observable<BaseResData<RememberFeelingReleaseTypeBean>> getRememberFeelingsReleaseTypeData(@Url String url);

    //提交同城 记忆 发布
    @retrofit2.http.GET
    Observable<BaseResData>submitRememberFeelingsReleaseData(@Url String url);

    //修改同城 记忆 发布
    @retrofit2.http.GET
    Observable<BaseResData>submitChangeRememberFeelingsReleaseData(@Url String url);

    //获取 签到页面 list
    @retrofit2.http.GET
    Observable<BaseResData<SignGiftListBean>> getSignGiftListData(@Url String url);

    //获取更多商家
    @retrofit2.http.GET
    Observable<BaseResData<DongListBean>> getDongListData(@Url String url);

    //获取村站信息
    @retrofit2.http.GET
    Observable<BaseResData<CunStationBean>> getCunStationData(@Url String url);
}
