/*
 * Gathers app-wide settings and shared state in static fields: server request identifiers and web
 * page locations, message and SMS codes, user-facing error texts, and mutable variables that
 * screens assign and read to share login, location, order and sharing state within one process.
 * Final constants never change. Every non-final field is a plain global with no synchronization,
 * and it holds whatever was last assigned until the process ends. Values built from other fields,
 * such as ICONIMAGEPATH and url_imageUpload, are computed once when the class is first loaded.
 */
package com.melritix.ct_trip.utils;

import android.os.Environment;

import com.melritix.ct_trip.tk.bean.CityBean;
import com.melritix.ct_trip.tk.bean.LocalCityBean;

public class Constant
{
    public static final String INTERACTIVE_APPTYPE = "ANDROID";
    public static final String WX_PARTNER_ID = "YOUR_WX_PARTNER_ID";
    public static final String APP_ID = "YOUR_WX_APP_ID";
    public static final String PARTNER_ID = "YOUR_PARTNER_ID";
    public static final String LOGTAG = "cp_trip";
    public static final String TAG = "powinandroid";
    public static final int dataSum = 10;
    public static final String ICONIMAGENAME = "/avatarImg.png";
    /**
     * Computed once from the external storage root when the class loads, and it ends with a
     * separator.
     */
    public static final String ICONIMAGEPATH = Environment.getExternalStorageDirectory() + "/ct_trip/image/";
    public static final String SYSPRIVATESTRING = "YOUR_PRIVATE_STRING";
    public static final String baseUrl = "http://app.bus-ticket.example/";
    public static final String BASE_TEST_URL = "http://app.bus-ticket.example/mobile/mainRequest.htm";
    /**
     * A separate base ending in the mobile path segment; TTS_NOTICE_DETAIL_INFO and TTS_PIC_URL
     * below are built from it, not from baseUrl.
     */
    public static final String TTS_bASE_URL2 = "http://app.bus-ticket.example/mobile/";
    /**
     * From here through GETSTATIONDETAIL each value is a bare identifier with no host or path,
     * unlike the URL constants around it. Names and values do not always match (GETPRICE,
     * CANLORDER, GETSUB), so check the value rather than inferring it from the name.
     */
    public static final String GETLOCALCITY = "getTripIp";
    public static final String GETTXPAY = "wapPay";
    public static final String GETWXPAY = "wxpay";
    public static final String CITYCANBUYINSURANCE = "insureList";
    public static final String CANLORDER = "releaseOrder";
    public static final String GETALIPAYSIGN = "alipay";
    public static final String GETLOCALCITYBYPROVINCEANDCITY = "getMappingCity";
    public static final String GETHISTORYCITY = "queryQueryHistory";
    public static final String GETSORTSTARTCITY = "getStartCity";
    public static final String GETHOTSTARTCITY = "getHotStartCity";
    public static final String GETALLSTARTCITY = "getAllStartCity";
    public static final String GETENDCITY = "getEndCity";
    public static final String GETSCHPLANS = "querySchPlans";
    public static final String SAVESEARCHCITY = "recordQueryHistory";
    public static final String GETPRICE = "comfirmSch";
    public static final String MEMBERINSURECHECK = "memberInsureCheck";
    public static final String CANBUYINSURANCE = "checkUserActions";
    public static final String GETMEMBERACTIONSINFO = "getMemberActionInfo";
    public static final String GETSAVEORDER = "saveOrderRedis";
    public static final String GETORDERLIST = "orderList";
    public static final String ORDERDETAIL = "queryOrderDetail";
    public static final String GETORDERPAYINFO = "getOrderPayInfo";
    public static final String GETORDERPAYINFONEW = "getOrderPayInfoNew";
    public static final String GETORDERTIMEOUT = "checkPayLastTime";
    public static final String GETEXISTORDERSTATUS = "queryOrderNum";
    public static final String GETPRESALE = "bookFormula";
    public static final String GETPROMOTION = "querySchPlanIcons";
    public static final String ORDERSTATUS = "checkOrderStatus";
    public static final String NOTICE = "indexNotice";
    public static final String ADS = "indexStroll";
    public static final String GETBUYTKNOTICE = "queryTicketNotice";
    /**
     * Unlike GETBUYTKNOTICE just above, this is a complete URL, so the two cannot be swapped for
     * each other.
     */
    public static final String GETBUYTKNOTICE_URL = "http://app.bus-ticket.example/mobile/buyTicketKnowledge.htm";
    public static final String REFUND_ACTION = "refundTicket";
    public static final String REFUND_REASON = "getRefundReason";
    public static final String REFUND_REMARK = "refundRemark";
    public static final String REFUND_FEE = "getRefundMoney";
    public static final String REFUND_FEE_NOTICE = "getRefundModelRemark";
    public static final String REFUND_DETAIL_LIST = "getOrderRefundList";
    public static final String GETREDPACKET = "getAccInfoCount";
    public static final String GETSUB = "insertOpenNotices";
    public static final String GETFILLINORDERCOUPON = "getCouponAll";
    public static final String SYSTEMTIME = "getNowTime";
    public static final String GETFILTERONESCH = "filterOneSch";

    public static final String GETSETPAYPWD = "setUserPays";
    public static final String GETCHECKPAYPWD = "verifyAccountPayPwd";
    public static final String GETCOUPONCOUNT = "getMemberCouponCount";
    public static final String GETMESSAGECODE = "openNoticesVerificationCode";
    public static final String GETVERIFY = "getSendVerify";

    public static final String GETSTATIONLIST = "cityStationList";
    public static final String GETSTATIONDETAIL = "stationInfo";

    /**
     * Distinct codes 1 to 6, one per SMS purpose named in the constant; a new purpose should take
     * an unused number so existing codes stay unambiguous.
     */
    public static final int SMSFUN_CHANGEMOBILE = 1;
    public static final int SMSFUN_REGISTER = 2;
    public static final int SMSFUN_FINDPWD = 3;
    public static final int SMSFUN_VERIFYMOBILE = 4;
    public static final int SMSFUN_SETPAYPWD = 5;
    public static final int SMSFUN_CHANGEPAYPWD = 6;

    /**
     * Mutable flags and counters start here; any code may overwrite them, so their value depends
     * on what ran last in the process.
     */
    public static boolean showGuide = true;
    public static boolean isShowUpdateInfoFirst = true;
    public static int versionCode;
    /**
     * screenWidth and screenHeight read 0 until real sizes are assigned, so any division by them
     * must wait for that.
     */
    public static int screenWidth = 0;
    public static int screenHeight = 0;

    public static int MESSAGE_REMAINING = 0;


    /**
     * User profile values live only in these static strings; they start empty and keep the last
     * assigned value, so clearing a user means resetting each field separately.
     */
    public static String userName = "";
    public static String userPwd = "";
    public static String userId = "";
    public static String userNickname = "";
    public static String userMobile = "";
    public static String userMobileCheck = "";
    public static String userImgAddress = "";

    public static String userCardname = "";
    public static String userCardcode = "";           //身份证号

    public static boolean isHavePayPwd = false;
    public static boolean canBuyInsurance = false;
    /**
     * Held apart from userMobile, userCardname and userCardcode, so assigning one set leaves the
     * other unchanged.
     */
    public static String userMobileDone = "";
    public static String userCardnameDone = "";        //乘车
    public static String userCardcodeDone = "";        //乘车
    public static String userAllNoticeState = "";       // 是否关注全部通知
    public static String loginCodeSession = "";
    public static boolean isForceUpdated = false;  //是否表示点击了强制更新
    public static String userVisitPath = "";
    public static int userShareTimes = 0;

    /**
     * Final and false, so code guarded by it does not run unless this value is edited.
     */
    public static final boolean DEBUG = false;
    private static final boolean IS_LAN = false;
    /**
     * These payment URLs are non-final, so any code may replace them at run time.
     */
    public static String url_txpay_token = "https://www.tenpay.com/app/mpay/wappay_init.cgi";
    /**
     * Ends with the token_id parameter and '=', so a token string is appended directly.
     */
    public static String url_txpay_pay = "https://www.tenpay.com/app/mpay/mp_gate.cgi?token_id=";
    public static String url_txpay_getsign = "http://app.bus-ticket.example/mobile/v0700/tenPay.htm";
    public static String url_checkSign = "";
    public static String url_checkWxPay = "http://app.bus-ticket.example/mobile/v0600/checkWrongPay.htm";

    public static String NOWTIME = "";
    public static String NEXTTIME = "";
    public static String NEXTNEXTTIME = "";

    /**
     * The two values differ only in their last segment; if they were equal, the order and fill-in
     * cases could not be told apart wherever they are compared.
     */
    public static String LASTTIME_FROM_ORDER = "com.lasttime.order";

    public static String LASTTIME_FROM_FILLIN = "com.lasttime.fillin";

    /**
     * Handler message codes. Keep them different from other what values delivered to the same
     * handler, such as the 99 that CountDownTime sends at zero.
     */
    public static final int ORDERFILLINTAG = 201;     //Handler
    public static final int ORDERPAY = 202;

    public static final int EffectiveTime = 2;
    public static final boolean EnableErrorLog = false;

    /**
     * Fixed user-facing texts for no network, bad response data, request exceptions, display
     * failures, empty results and loading; editing one changes that wording everywhere the
     * constant is used.
     */
    public static final String responseNetError = "当前网络不可用，请检查或稍后再试";
    public static final String responseError = "抱歉！数据返回错误，请重试";
    public static final String responseExceptionError = "很抱歉！网络出现问题，点击重试";
    public static final String responseDisplayError = "前方遇到障碍，正在清理！ 再试试看";
    public static final String responseDisplayNotDataError = "抱歉！暂时还没有";
    public static final String COMMON_LOADING_MESSAGE = "努力加载中，请稍等...";

    /**
     * BEHAVIOR_URL ends with '?', so query parameters are appended directly. BEHAVIOR_HOSTNAME is
     * the same host without scheme or path, so the two must change together.
     */
    public static final String BEHAVIOR_URL = "http://stats.bus-ticket.example/a.gif?";
    public static final String BEHAVIOR_HOSTNAME = "stats.bus-ticket.example";

    public static final String orderChannel = "162";
    public static final String orderSourceId = "4033";

    /**
     * Both beans are null until assigned, so readers must check for null before use.
     */
    public static LocalCityBean localCityBean = null;
    public static CityBean startCityBean = null;                  //选择的出发城市
    /**
     * These flags have no reset of their own; they stay set until some code assigns false again.
     */
    public static boolean ISCREATE = false;
    public static boolean ISFROMORDERFILLIN = false;
    public static boolean ORDERREFRESH = false;                   //订单详情页面是否需要刷新

    /**
     * 0.0 is also a valid coordinate, so these defaults cannot tell "no position yet" apart from a
     * real fix at 0,0.
     */
    public static double LATITUDE = 0.0;
    public static double LONGITUDE = 0.0;
    public static String LOCALADRESS = "";
    /**
     * These have no initializer and are null, unlike LOCALADRESS, which starts empty;
     * concatenating one before assignment yields the text "null".
     */
    public static String FORMAT_ADDRESS;
    public static String PROVINCE;
    public static String CITY;
    public static String DISTRICT;
    public static String STREET;
    public static String TOWNSHIP;
    public static String DOORPLATE;

    public static double DUE_VALUE = 0.0;
    public static String WXSHARE_TITLE = "【有钱！任性！】上快巴网购买汽车票，一大波优惠券正在靠近，等你来抢！";
    public static String WXSHARE_DESCRIPTION = "下载快巴客户端即可参与，活动虽好，名额有限，且参与且珍惜！";
    public static String WXSHARE_WEBURL = "";
    public static String WXSHARE_PICURL = "";

    public static String PROVINCE_NAME = "";
    public static String CITY_NAME = "";
    public static boolean SHARE_STATE = false;

    public static final String TTS_LOGIN_FLAG = "com.melritix.ct_trip_login_done";
    /**
     * Ends with a separator, so the page names below are appended directly.
     */
    public static final String TTS_BASE_INFO = "http://app.bus-ticket.example/web/";
    public static final String TTS_COMPANY_INFO = TTS_BASE_INFO + "ctw_mianze.html";
    public static final String TTS_COUPONS_INFO = TTS_BASE_INFO + "ctw_coupon_use.html";
    public static final String TTS_REGISTER_INFO = TTS_BASE_INFO + "ctw_protocol.html";
    /**
     * Ends with the newsId parameter and '=', so the news id is appended directly.
     */
    public static final String TTS_NOTICE_DETAIL_INFO = TTS_bASE_URL2 + "noticeInfo.htm?newsId=";
    public static final String TTS_BONUS_INFO = TTS_BASE_INFO + "ctw_cb_declare.html";
    public static final String TTS_ABOUT_INFO = TTS_BASE_INFO + "ctw_about.html";
    public static final String TTS_PIC_URL = TTS_bASE_URL2 + "captchaNew.htm";

    //************************************文件上传地址****************************************************
    public static String imageBaseUrl = "http://172.18.0.62:8080/publicservice/";
    /**
     * Built once at class load from imageBaseUrl; assigning imageBaseUrl later does not change
     * this value.
     */
    public static String url_imageUpload = imageBaseUrl + "uploadUserHeaderPicture.action";
}
