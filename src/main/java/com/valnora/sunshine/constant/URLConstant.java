/*
 * Holds the HTTP endpoint addresses that the client uses to reach its backend, as static string
 * fields built once when the class is first initialized. Three roots come from JVM system
 * properties with built-in fallbacks: sunshine.url_image for images, sunshine.url_base for the app
 * API, and sunshine.url_weixin for the WeChat OAuth token endpoint. Every other field except the
 * WeChat one is URL_BASE joined to a relative path such as "app/user_laifu/user_login". Nothing
 * here combines URL_IMAGE into another field. Several fields share a path:
 * URL_HOMEPAGE_GOODSS_LIST and URL_NEWUSER_SHOP_LIST, URL_GET_NEWUSER and
 * URL_COUPON_COLLECTION_SUBMIT, and URL_MY_INTEGRAL_LIST and URL_FUDOU_AREA.
 */
package com.valnora.sunshine.constant;

/**
 * Static fields initialize in the order they are declared, so URL_BASE must stay above every field
 * that reads it. The system properties are read only once, at class initialization, and so must be
 * set before the first access to any field. The fields are public and not final. Assigning a new
 * value to URL_BASE later does not change the endpoint strings already built from it. The paths
 * have no leading slash and depend on the base ending in "/". A property value without that slash
 * would join straight onto "app/…" with no separator.
 */
public class URLConstant {
    //图片域名
    public static  String URL_IMAGE=System.getProperty("sunshine.url_image", "http://image.example");
    //接口域名
    public static String URL_BASE = System.getProperty("sunshine.url_base", "https://api.example/");

    //登录
    public static String URL_LOGIN= URL_BASE +"app/user_laifu/user_login";
    //微信登录
    public static String URL_LOGIN_WX= URL_BASE +"app/user/wx_login";
    //微信绑定
    public static String URL_BINGDING_WX= URL_BASE +"app/user_laifu/bang_vx";
    //获取验证码
    public static String URL_GET_CODE=URL_BASE+"app/api/sendsms5";
    //获取微信登录验证码
    public static String URL_GET_CODE_BING_PHONE=URL_BASE+"app/api/sendsms8";
    //获取微信信息
    public static String URL_GET_WX_LOGIN = System.getProperty("sunshine.url_weixin", "https://api.weixin.qq.com/") + "sns/oauth2/access_token";

//账户密码登录
    public static String URL_LOGIN_CODE = URL_BASE +"app/user_laifu/user_account_login";
    // 忘记密码
    public static String URL_FORGET_PASSWORD = URL_BASE +"app/user_laifu/forget_password";


    // 首页筛选类别
    public static String URL_HOMEPAGE = URL_BASE +"app/laifu/index1";
   // 首页列表
    public static String URL_HOMEPAGE2 = URL_BASE +"app/laifu/index2";
    //发布信息，类型
    public static String URL_RELEASE_CLASSIFY = URL_BASE +"app/laifu/fabu_type";
    //发布信息，提交
    public static String URL_RELEASE_SUBMIT = URL_BASE +"app/laifu/fabu";


    //我的信息
    public static String URL_MINE_INFOR_MATION = URL_BASE +"app/user_laifu/my_info";
    //我的信息--设置
    public static String URL_SET_MINE_INFOR_MATION = URL_BASE +"app/user_laifu/set_info";

    //我的钱包
    public static String URL_MY_WALLET = URL_BASE +"app/user_laifu/my_money";
    //我的钱包 收益列表
    public static String URL_PROFIT_LIST= URL_BASE +"app/user_laifu/user_money_logs";
    //我的钱包  支付密码
    public static String URL_SET_PAY_PSD= URL_BASE +"app/user_laifu/pwd_save";
    //获取七牛云token
    public static String URL_QINIU_TOKEN = URL_BASE +"app/user_laifu/get_qiniu_token";


    // 验证支付密码是否存在接口
    public static String URL_PAY_PSW = URL_BASE +"app/user_laifu/is_pwd";
    // 验证支付密码是否正确接口
    public static String URL_CHECK_PAY_PSW = URL_BASE +"app/user_laifu/check_pwd";
    // 获取支付列表
    public static String URL_PAY_WAY = URL_BASE + "app/user_laifu/get_pay";
    //我的信息--支付
    public static String URL_PAY_RELEASE_INFOR_MATION = URL_BASE +"app/uniapp/orderPay";







    // 帖子详情
    public static String URL_POST_DETAILS = URL_BASE +"app/laifu/thread_info";
    // 帖子详情-红包领取列表
    public static String URL_POST_DETAILS_USER_LIST = URL_BASE +"app/laifu/hongbao_ling_list";
    // 帖子详情，文章评论列表
    public static String URL_POST_DETAILS_COMMENT_LIST = URL_BASE +"app/laifu/thread_ping_list";
    // 帖子详情，红包领取
    public static String URL_POST_DETAILS_REDPACKET = URL_BASE +"app/laifu/hongbao_lingqu";
   // 帖子详情，点赞，邻里分享，点赞
    public static String URL_POST_DETAILS_ZAN = URL_BASE +"app/laifu/thread_post_zan";
    //帖子详情，评论
    public static String URL_POST_DETAILS_COMMENT = URL_BASE +"app/laifu/thread_ping_tj";


    // 我的红包，信息
    public static String URL_MY_REDPACKET_INFO = URL_BASE +"app/laifu/user_hongbao_info";
    // 我的红包，收到红包记录
    public static String URL_MY_REDPACKET_IN = URL_BASE +"app/laifu/hongbao_shou_list";
    // 我的红包，发出的红包记录
    public static String URL_MY_REDPACKET_OUT = URL_BASE +"app/laifu/hongbao_fa_list";
    // 发送红包，院地图列表
    public static String URL_RED_PACKET_MAP = URL_BASE +"app/laifu/juli";


        // 精彩分享，用户信息
        public static String URL_RED_PACKET_SHARE_LIST_USERINFO = URL_BASE +"app/yong/yong_user";
        // 精彩分享，列表
        public static String URL_RED_PACKET_SHARE_LIST_LIST = URL_BASE +"app/yong/yong_list";
        // 邻里分享，发布，设置
        public static String URL_RED_PACKET_SHARE_RELEASE = URL_BASE +"app/yong/comm_setting";
        // 邻里分享，发布，信息
        public static String URL_RED_PACKET_SHARE_RELEASE_INFORMATION = URL_BASE +"app/yong/mingp_tj";
        // 邻里分享，发布，提交
        public static String URL_RED_PACKET_SHARE_RELEASE_SUBMIT = URL_BASE +"app/yong/yong_tj";
        // 邻里分享，收益列表
        public static String URL_RED_PACKET_SHARE_EARN_LIST = URL_BASE +"app/yong/yong_info";
        // 用户分享商品获得收益
        public static String URL_GET_SHARE_DATA = URL_BASE +"app/yong/user_share";


    //他人主页，信息
    public static String URL_USER_HOMEPAGE_INFO = URL_BASE +"app/user_laifu/look_user_info";
    // 他人主页，精彩分享
    public static String URL_USER_HOMEPAGE_BUSINESS_CARD = URL_BASE +"app/yong/mingp";
    // 关注
    public static String URL_USER_FOLLOW = URL_BASE +"app/yong/guan";

    //主页类别
    public static String URL_HOMEPAGE_NEWS_TYPE = URL_BASE +"app/my_news/get_type";
    //我的主页导读
    public static String URL_HOMEPAGE_GUIDE = URL_BASE +"app/user/get_agreement_yzg";
    //app更新
    public static String URL_HOMEPAGE_UPDATA_APK = URL_BASE +"app/my_config/update_version";
    //首页功能广告
    public static String URL_HOMEPAGE_ADV = URL_BASE +"app/user_laifu/get_shou";
    //热点追踪列表
    public static String URL_HOMEPAGE_NEWS_LIST = URL_BASE +"app/my_news/get_news_list";



    //依爱无障碍 列表
    public static String URL_AID_DISABILITY_LIST = URL_BASE +"app/article/zhu_list";

    //首页 超越星光 列表
    public static String URL_HOMEPAGE_GOODSS_LIST = URL_BASE +"app/Uniapp/indexGoodsListMiao";
    //积分换福豆列表
    public static String URL_FUDOU_GOODSS_LIST = URL_BASE +"app/user_laifu/send_dou_list";
   //普通商品详情
    public static String URL_GOODSS_DETAILS = URL_BASE +"app/my_goods/goods_info";
   //加入购物车
    public static String URL_GOODSS_DETAILS_ADD_CAR = URL_BASE +"app/Uniapp/cart";
    //普通商品详情-规格选择接口
    public static String URL_GOODSS_DETAILS_GG = URL_BASE +"app/my_goods/get_spec_price";
   //普通商品详情-评论列表
    public static String URL_GOODSS_EVALUATE_LIST = URL_BASE +"app/uniapp/dianping_list";


    //资讯详情
    public static String URL_NEWS_DETAILS = URL_BASE +"app/my_news/detail";
    //资讯详情-用户评论列表
    public static String URL_NEWS_DETAILS_COMMENT_LIST = URL_BASE +"app/my_news/comment_list";
    //资讯详情-点赞
    public static String URL_NEWS_DETAILS_ZAN = URL_BASE +"app/my_news/zan";
    //资讯详情-提交评论
    public static String URL_NEWS_DETAILS_SUBMIT_COMMENT = URL_BASE +"app/my_news/comment";






// 我的村庄主页
    public static String URL_MY_VILLAGE_DETAILS = URL_BASE +"app/user_laifu/my_cun";
    // 村庄介绍，修改
    public static String URL_CUN_INTRODUCTION_EDIT = URL_BASE +"app/user_laifu/cun_intro";
    // 村里事件 列表
    public static String URL_VILLAGE_THING_LIST = URL_BASE +"app/user_laifu/village_list";
    // 他村主页详情
    public static String URL_VILLAGE_OTHER_DETAILS = URL_BASE +"app/user_laifu/lin_detail";
    // 村里事件  详情
    public static String URL_VILLAGE_THING_DETAILS = URL_BASE +"app/user_laifu/say_detail";
    // 村里事件，评论列表
    public static String URL_VILLAGE_THING_DETAILS_COMMENT = URL_BASE +"app/user_laifu/village_comment";
    // 村里事件，点赞
    public static String URL_VILLAGE_THING_DETAILS_ZAN = URL_BASE +"app/user_laifu/village_zan";
    // 村里事件，提交评论
    public static String URL_VILLAGE_THING_DETAILS_SUBMIT_COMMENT = URL_BASE +"app/user_laifu/cun_comment";
    // 邻村村庄
    public static String URL_VILLAGE_OTHER_LIST = URL_BASE +"app/user_laifu/lin_cun";
    //在我的村庄页面，发布村里的事
    public static String URL_VILLAGE_THING_RELEASE = URL_BASE +"app/user_laifu/my_article";
    //在我的村庄页面，添加乡村特色
    public static String URL_VILLAGE_CHARACTER_RELEASE = URL_BASE +"app/user_laifu/my_special";


    //入住村庄列表
    public static String URL_SETTLEDIN_CUN_LIST= URL_BASE +"app/user_laifu/cun_all";
    //入住乡镇列表
    public static String URL_SETTLEDIN_ZHEN_LIST= URL_BASE +"app/user_laifu/region_all";

     //便民电话类别
     public static String URL_CONVENIENT_TEL_TYPE_LIST= URL_BASE +"app/user_laifu/con_phone";
    //便民电话，发布
    public static String URL_CONVENIENT_TEL_RELEAESE= URL_BASE +"app/user_laifu/con_fabu";
    //便民电话，列表
    public static String URL_CONVENIENT_TEL_LIST= URL_BASE +"app/user_laifu/conver_list";
    //便民电话，删除
    public static String URL_CONVENIENT_TEL_DEL= URL_BASE +"app/user_laifu/conver_delete";

    //本地村民  最新加入部分
    public static String URL_VILLAGE_LOCAL_RESIDENTS= URL_BASE +"app/user_laifu/village_people";
    //本地村民  所有人更多
    public static String URL_VILLAGE_LOCAL_RESIDENTS_MORE= URL_BASE +"app/user_laifu/village_all";


    //村长 评价 获取 码
    public static String URL_VILLAGE_HEAD_APPLY_CODE= URL_BASE +"app/user_laifu/verify";
    //村长 评价 查看
    public static String URL_VILLAGE_HEAD_APPLY_QUERY= URL_BASE +"app/user_laifu/station_apply_p";
    //村长 评价 提交
    public static String URL_VILLAGE_HEAD_APPLY_SUBMIT= URL_BASE +"app/user_laifu/station_apply";

    //村里 通知 列表
    public static String URL_VILLAGE_NOTICE_LIST= URL_BASE +"app/user_laifu/cun_list_notice";
    //村里 通知 发布
    public static String URL_VILLAGE_NOTICE_SUBMIT= URL_BASE +"app/user_laifu/cun_notice";

    //记住乡愁 列表
    public static String URL_REMEMBER_FEELINGS_LIST= URL_BASE +"app/user_laifu/favor_list";
    //记住乡愁 删除
    public static String URL_REMEMBER_FEELINGS_DEL= URL_BASE +"app/user_laifu/favor_delete";
    //记住乡愁，发布，类型
    public static String URL_REMEMBER_FEELINGS_RELLEASE_TYPE= URL_BASE +"app/user_laifu/get_cate";
    //记住乡愁，发布 提交
    public static String URL_REMEMBER_FEELINGS_RELLEASE_SUBMIT= URL_BASE +"app/user_laifu/favor_fabu";
    //记住乡愁，修改 提交
    public static String URL_REMEMBER_FEELINGS_RELLEASE_SUBMIT_CHANGE= URL_BASE +"app/user_laifu/favor_update";
    //记住乡愁 详情
    public static String URL_REMEMBER_FEELINGS_DETAILS= URL_BASE +"app/user_laifu/favor_detail";

    //本地商家 列表
    public static String URL_LOCAL_MERCHANTS_LIST= URL_BASE +"app/shop/bd_shop_list";
    // 本地商家 申请 分类
    public static String URL_LOCAL_MERCHANTS_APPLY_CATEGROY_LIST= URL_BASE +"app/shop/shop_type";
    // 本地商家 申请 标签
    public static String URL_LOCAL_MERCHANTS_APPLY_LABEL_LIST= URL_BASE +"app/shop/shop_bq";
    // 本地商家 申请 提交
    public static String URL_LOCAL_MERCHANTS_APPLY_SUBMIT= URL_BASE +"app/shop/shop_tj";
    // 本地商家 支付
    public static String URL_LOCAL_MERCHANTS_PAY_SUBMIT= URL_BASE +"app/shop/pay_log";
    //  依爱认证
    public static String URL_MINE_INFOR_MATION_CERTIFICATION = URL_BASE +"app/user_laifu/app_user_auth";
    //接口-我的积分
    public static String URL_MY_INTEGRAL_LIST = URL_BASE +"app/user_laifu/my_integral";
    //弹弹签到
    public static String URL_TT_SIGN = URL_BASE +"app/sign/get_list";
    //tt签到
    public static String URL_SIGNED = URL_BASE +"app/sign/signed";
    //接口-我的积分列表
    public static String URL_MY_INTEGRAL_DETAILS_LIST = URL_BASE +"app/users/user_integral_logs";
    // 申请 为 人民服务	代理-我的村庄
    public static String URL_APPLICANT_ENTITY_MY_CUN_INFO = URL_BASE +"app/user_laifu/service_center";
    // 申请 为 人民服务	代理-我的村庄 设置
    public static String URL_APPLICANT_ENTITY_MY_CUN_INFO_SET = URL_BASE +"app/user_laifu/set_station_zhi";
    //申请 为 人民服务	代理-我的村庄 设置提交
    public static String URL_APPLICANT_ENTITY_MY_CUN_INFO_SET_SUBIMT = URL_BASE +"app/user_laifu/ti_service_set";
    // 申请 为 人民服务	代理-我的村庄 消息
    public static String URL_APPLICANT_ENTITY_MY_CUN_MSG = URL_BASE +"app/msg/msg";

    // 申请-新零售，分享店
    public static String URL_PREFERRED_STORE_LIST = URL_BASE +"app/small_shop/my_shop";
    // 申请-新零售，开店云上货列表
    public static String URL_PREFERRED_STORE_CLOUD_LIST = URL_BASE +"app/small_shop/fengoods_list";
    // 申请-新零售，我的商店列表
    public static String URL_PREFERRED_STORE_MY_SHOP_LIST = URL_BASE +"app/small_shop/shop_goods_list";
    // 申请-新零售，我的商店，删除商品
    public static String URL_PREFERRED_STORE_MY_SHOP_DEL_GOODS = URL_BASE +"app/small_shop/shop_goods_delete";
    // 申请-新零售，明细列表
    public static String URL_PREFERRED_STORE_PROFIT_DETAILS = URL_BASE +"app/small_shop/my_fenhong";
    // 申请-新零售，背水一战，订单列表
    public static String URL_PREFERRED_STORE_ORDER_LIST = URL_BASE +"app/small_shop/order_list";
    //申请-批发部 商铺列表
    public static String URL_WHOLESALE_SHOP_LIST = URL_BASE +"app/Wholesale/goods_list";

    // 申请 为 人民服务	代理-代理列表
    public static String URL_APPLICANT_ENTITY_PROFIT_LIST = URL_BASE +"app/service_station/service_station_fenhong";
    // 申请 为 人民服务	推广
    public static String URL_MY_PROMOTE = URL_BASE +"app/user_laifu/promoting";
    // 申请 为 人民服务	邀请
    public static String URL_MY_INVITATION  = URL_BASE +"app/user_laifu/subordinate";
    // 申请 为 人民服务	 餐厅（饭店、民宿）-餐厅搜索
    public static String URL_APPLICANT_ENTITY_DCS = URL_BASE +"app/small_shop/can_list";
    // 申请 为 人民服务	 餐厅（饭店、民宿）-餐厅申请/超星大师申请
    public static String URL_APPLICANT_ENTITY_DCS_APPLY = URL_BASE +"app/small_shop/zhucan_shen";

    // 申请 为 人民服务	消息
    public static String URL_APPLICANT_ENTITY_MSG = URL_BASE +"app/member/message";

    // 申请 为 人民服务	消息(阅读)
    public static String URL_APPLICANT_ENTITY_MSG_READ = URL_BASE +"app/member/message_read";
    // 申请 为 人民服务	邀请-下级
    public static String URL_APPLICANT_ENTITY_INVITATION = URL_BASE +"app/user_laifu/center_list";
    // 申请 为 人民服务	邀请-提现
    public static String URL_APPLICANT_ENTITY_INVITATION_PROFIT = URL_BASE +"app/user_laifu/center_get_list";


    //地址列表
    public static String URL_ADDRS_LIST = URL_BASE +"app/Uniapp/userAddress";
    //保存新建地址
    public static String URL_ADD_ADDRS = URL_BASE +"app/uniapp/save_addr";
    //设置默认地址
    public static String URL_DEFUALT_ADDRS = URL_BASE +"app/my_goods/add_defaule_addr";
    //删除地址
    public static String URL_DEL_ADDRS = URL_BASE +"app/uniapp/del_address";

    //生成订单 获取信息
    public static String URL_GOODS_NEW_ORDER = URL_BASE +"app/Uniapp/getCartOrder";
    //获取默认地址
    public static String URL_ADDRESS_DEFAULT = URL_BASE +"app/my_goods/get_defaule_addr";

    //生成订单 提交付款
    public static String URL_GOODS_NEW_ORDER_ADD = URL_BASE +"app/Uniapp/userAddOrder";
    //生成订单 提交付款-批发部
    public static String URL_GOODS_NEW_ORDER_ADD_WHOLESALE = URL_BASE +"app/my_goods/add_order_new";
    //福豆兑换 生成订单 提交付款
    public static String URL_FUDOU_GOODS_NEW_ORDER_ADD = URL_BASE +"app/integral_shop/addorder";
    //生成订单 运费计算
    public static String URL_GOODS_NEW_ORDER_YUN = URL_BASE +"app/car/yunfei";

    //订单列表
    public static String URL_ORDER_LIST = URL_BASE +"app/Uniapp/orderList";
    //批发部 订单列表
    public static String URL_WHOLESALE_ORDER_LIST = URL_BASE +"app/Wholesale/order_list";
    //确认收货
    public static String URL_ORDER_SURE = URL_BASE +"app/my_order/ok_order";

    //取消订单
    public static String URL_ORDER_CANCEL = URL_BASE +"app/my_order/cancel_order";
    //申请退款
    public static String URL_ORDER_APPLYBACK = URL_BASE +"app/my_order/apply_back_money";
    //订单详情
    public static String URL_ORDER_DETAILS = URL_BASE +"app/my_order/get_order_info";
    //普通订单物流
    public static String URL_ORDER_DETAILS_WULIU = URL_BASE +"app/change_point/logistic";
    //批发订单物流
    public static String URL_ORDER_DETAILS_WULIU2 = URL_BASE +"app/change_point/logistic2";

    //本地优品 列表
    public static String URL_OPT_SHOP_LIST = URL_BASE + "app/my_index/yue";
    //本地优品 分类
    public static String URL_OPT_SHOP_CLASSIFY_LIST = URL_BASE + "app/uniapp/cate_type1";
    //本地优品 分类2
    public static String URL_OPT_SHOP_CLASSIFY2_LIST = URL_BASE + "app/uniapp/cate_type2";
    //本地优品 历史搜索
    public static String URL_OPT_SHOP_HISTORY_LIST = URL_BASE + "app/uniapp/keyword_list";
    //本地优品 广告
    public static String URL_OPT_SHOP_AD_LIST = URL_BASE + "app/Uniapp/indexBanner";
    //依爱无障碍 广告
    public static String URL_AID_DISABILITY_AD_LIST = URL_BASE + "app/article/zhu_index";
    //居家养老，列表
    public static String URL_HELP_DISABLED_LIST = URL_BASE + "app/user_laifu/service_goods";

    //绑定手机号
    public static String URL_BING_PHONE = URL_BASE + "app/user/bind_mobile";
    // 制定密码
    public static String URL_SET_PASSWORD = URL_BASE + "app/user/set_pwd";
    // 申请区域运营中心。
    public static String URL_OPERATION_CENTER_APPLY = URL_BASE + "app/user_laifu/center_apply";
    // 申请区域运营中心		支持查询
    public static String URL_OPERATION_CENTER_QUERY = URL_BASE + "app/user_laifu/area_status";
    //福豆区
    public static String URL_FUDOU_AREA  = URL_BASE + "app/user_laifu/my_integral";;
    //福豆列表
    public static String URL_FUDOU_AREA_SHOP_LIST  = URL_BASE + "app/Integral_shop/goods_list";
    // 福豆商品详情
    public static String URL_FUDOU_GOODS_DETAILS =   URL_BASE +"app/Integral_shop/goods_content";
    //福豆区付款接口
    public static String URL_PAY_ORDER_FUDOU = URL_BASE + "app/uniapp/integral_pay_log";
    //订单列表 福豆
    public static String URL_FUDOU_ORDER_LIST = URL_BASE + "app/Integral_shop/order_list";
    //确认收货
    public static String URL_FUDOU_ORDER_SURE = URL_BASE + "app/integral_shop/order_end";
    // 福豆订单详情
    public static String URL_FUDOU_ORDER_DETAILS = URL_BASE + "app/integral_shop/order_des";

    //好礼相赠 列表
    public static String URL_SIGN_GIFT_LIST = URL_BASE + "app/sign/package_list";
    //  分享 普通商品详情
    public static String URL_PREFERRED_GOODSS_DETAILS = URL_BASE + "app/small_shop/fx_goods_info";
    //分享店 添加商品
    public static String URL_ADD_GOODS_SHARE = URL_BASE + "app/small_shop/add_goods";
    //分享店 设置
    public static String URL_PREFERRED_STORE_MY_SHOP_SET = URL_BASE + "app/small_shop/small_shop_img";


    // 抢购链表
    public static String URL_BUY_LIMIT_LIST = URL_BASE + "app/goods/goods_rush_list";
    // 抢购类型
    public static String URL_BUY_LIMIT_TIME_LIST = URL_BASE + "app/goods/goods_rush_time_list";
    // 限时抢购商品详情
    public static String URL_BUY_LIMIT_GOODSS_DETAILS = URL_BASE + "app/goods/goods_info";

    // 拼团列表
    public static String URL_GROUP_BUYING_LIST = URL_BASE + "app/pintuan/index";
    // 拼团  商品详情
    public static String URL_GROUP_BUYING_GOODSS_DETAILS = URL_BASE + "app/pintuan/detail";
    // 拼团   规格
    public static String URL_GROUP_BUYING_GOODSS_DETAILS_GG = URL_BASE + "app/pintuan/get_spec_price";
    // 拼团 列表
    public static String URL_GROUP_BUYING_GOODSS_DETAILS_TUAN_LIST = URL_BASE + "app/pintuan/group_list";
    // 拼团 头像列表
    public static String URL_GROUP_BUYING_GOODSS_DETAILS_TUAN_FACE_LIST = URL_BASE + "app/pintuan/get_group_photo";
    // 拼团  生成订单  池运费
    public static String URL_GROUP_BUYING_GOODS_NEW_ORDER_YUN = URL_BASE + "app/pintuan/yunfei";
    // 拼团  生成订单  池付款
    public static String URL_GOODS_NEW_ORDER_ADD_GROUPBUYING = URL_BASE +"app/pintuan/order";
    //拼团  订单列表
    public static String URL_GROUP_BUYING_ORDER_LIST = URL_BASE + "app/pintuan/order_list";
    //拼团  订单确认收货
    public static String URL_GROUP_BUYING_ORDER_SURE = URL_BASE + "app/pintuan/confirm_order";
    //拼团  订单详情
    public static String URL_GROUP_BUYING_ORDER_DETAILS = URL_BASE + "app/pintuan/order_detail";

    //绑卡
    public static String URL_BINGCARD = URL_BASE + "app/user_laifu/binding";
    //绑卡地址
    public static String URL_BINGCARD_ADDRS = URL_BASE + "app/user_laifu/hee_city_list";
    //提交绑卡
    public static String URL_SUBMIT_BINGCARD = URL_BASE + "app/user_laifu/binding_page";
    //提现
    public static String URL_SUBMIT_WITHDRAWAL = URL_BASE + "app/user_laifu/tixian";
    //提现  列表
    public static String URL_SUBMIT_WITHDRAWAL_RECORD_LIST = URL_BASE + "app/user_laifu/user_cash_list";

   //新手专题 列表
   public static String URL_NEWUSER_SHOP_LIST = URL_BASE + "app/Uniapp/indexGoodsListMiao";

   //开通新手礼包
   public static String URL_GET_NEWUSER = URL_BASE + "app/coupon/get_coupon";
    //动态列表
    public static String URL_DONG_LIST = URL_BASE + "app/user_laifu/get_user_dong";

    //购物车 列表
    public static String URL_CAR_LIST = URL_BASE + "app/Uniapp/getCartList";
    //购物车 删除
    public static String URL_CAR_DEL  = URL_BASE + "app/Uniapp/cartDelete";
    //购物车 加减
    public static String URL_CAR_ADD_NUM  = URL_BASE + "app/Uniapp/cartUpdate";

    //优惠卷  领取 列表
    public static String URL_COUPON_COLLECTION_LIST  = URL_BASE + "app/coupon/list";
    //优惠卷  领取 提交
    public static String URL_COUPON_COLLECTION_SUBMIT  = URL_BASE + "app/coupon/get_coupon";

    //优惠卷 我的领取 卷列表
    public static String URL_MY_COUPON_COLLECTION_LIST  = URL_BASE + "app/coupon/coupon_list";

    //优惠卷 我的领取 卷列表  历史列表
    public static String URL_MY_COUPON_COLLECTION_HISTORY_LIST  = URL_BASE + "app/coupon/old_coupon_list";
    // 我的村庄 中间的 站位
    public static String URL_MY_CUN_STATION  = URL_BASE + "app/user_laifu/cun_station_info";
    //代付款 待收货 页面 两个 数量
    public static String URL_ORDER_COUNT  = URL_BASE + "app/uniapp/order_count";
    //圈子 列表
    public static String URL_QUANZI_LIST  = URL_BASE + "app/quanzi/quan_list";
    //圈子 点赞
    public static String URL_QUANZI_LIST_ZAN  = URL_BASE + "app/quanzi/zan";
    //圈子 添加 标签列表
    public static String URL_QUANZI_ADD_LABLE  = URL_BASE + "app/quanzi/cate_list";
    // 圈子提交，
    public static String URL_QUANZI_ADD  = URL_BASE + "app/quanzi/quan_add";

    // 分享吧 顶部 列表
    public static String URL_SHOP_AD_LIST   = URL_BASE + "app/small_shop/sun_my_shop_type";
    // 分享吧 列表
    public static String URL_SHOP_LIST   = URL_BASE + "app/small_shop/sun_my_shop";

    // home  主页列表
    public static String URL_HOME_LIST   = URL_BASE + "app/my_news/yzg_index";
    // home  手语教室
    public static String URL_SIGN_CLASSROOM   = URL_BASE + "app/quanzi/shouyu_banner";
    //新零售 企业单位
    public static String URL_ENTERPRISES_LIST   = URL_BASE + "app/quanzi/qiye_list";
    //新零售  爱心关爱中心
    public static String URL_CARINGPEOPLE_LIST   = URL_BASE + "app/quanzi/aixin_list";
}
