/*
 * Holds app-wide settings as static fields: ad placement identifiers, flags, and pairs of test and
 * release server addresses. The address getters pick one entry of each pair by RUN_MODE. Flag
 * getters fall back to defaults when the stored flag is not positive. textException is a shared
 * mutable string set and read through its accessors.
 */
package com.jalnedex;

public class Common {
    public static int APP_ID = 72;
    public static int PLAFORM_ID = 10;
    public static int STORE_TYPE = 2;
    public static int EXIT_TYPE = 1;

    public static int DEFAULT_AD_FLAG = 1;// 默认打开插屏广告
    public static int DEFAULT_MODULE_FLAG = 1;
    /**
     * -1 marks the flag as unset, so getAdFlag returns DEFAULT_AD_FLAG instead.
     */
    public static int AD_FLAG = -1;
    public static int MODULE_FLAG = -1;
    public static String textException = "";

    public static String BANNER_ID = "YOUR_BANNER_POS_ID";
    public static String INTERSTITIAL_ID = "YOUR_INTERSTITIAL_POS_ID";
    public static String SPLASH_ID = "YOUR_SPLASH_POS_ID";

    public static final String PLATFORM_AD_ID = "YOUR_AD_APP_ID";
    public static final String SPLASH_AD_DESC = "休闲游戏首选";

    private static final String LOGIN_ADDRESS_TEST = "http://test.gamestudio.example/yf/get_tp_user_info"; // 测试环境地址
    private static final String LOGIN_ADDRESS_RELEASE = "http://game.gamestudio.example/yf/get_tp_user_info"; // 正式环境
    private static final String NOTICE_ADDRESS_TEST = "http://test.gamestudio.example/yf/get_notice"; // 测试环境地址
    private static final String NOTICE_ADDRESS_RELEASE = "http://game.gamestudio.example/yf/get_notice"; // 正式环境
    private static final String EXCEPTION_HANDLE_ADDRESS_TEST = "http://test.gamestudio.example/yf/event"; // 测试环境upload地址
    private static final String EXCEPTION_HANDLE_ADDRESS_RELEASE = "http://game.gamestudio.example/yf/event"; // 正式环境
    private static final String PAY_CALLBACK_ADDRESS_TEST = "http://test.gamestudio.example/yf/pay_tp_cb"; // 测试环境支付地址
    private static final String PAY_CALLBACK_ADDRESS_RELEASE = "http://game.gamestudio.example/yf/pay_tp_cb"; // 正式环境

    // 当前运行模式， 0：debug模式，1：release模式
    public static int RUN_MODE = 1;

    // 调试模式
    public static int DEBUG_MODE = 0;

    //登陆请求地址集合(根据代码运行模式来区分)；0为debug模式用测试数据，1为release模式用正式数据
    private static final String[] LOGIN_ADDR = {LOGIN_ADDRESS_TEST, LOGIN_ADDRESS_RELEASE};

    //公告请求地址集合(根据代码运行模式来区分)；0为debug模式用测试数据，1为release模式用正式数据
    private static final String[] NOTICE_ADDR = {NOTICE_ADDRESS_TEST, NOTICE_ADDRESS_RELEASE};

    //上报请求地址集合(根据代码运行模式来区分)；0为debug模式用测试数据，1为release模式用正式数据
    private static final String[] EXCEPTION_ADDR = {EXCEPTION_HANDLE_ADDRESS_TEST, EXCEPTION_HANDLE_ADDRESS_RELEASE};

    //支付请求地址集合(根据代码运行模式来区分)；0为debug模式用测试数据，1为release模式用正式数据
    private static final String[] CALLBACK_ADDR = {PAY_CALLBACK_ADDRESS_TEST, PAY_CALLBACK_ADDRESS_RELEASE};

    public static int getCodeMode(){
        return RUN_MODE;
    }

    public static int getDebugMode(){
        return DEBUG_MODE;
    }

    public static String getLoginAddr(){
        // RUN_MODE is used directly as the index, so 0 gives the test address and 1 the release
        // address. Any other value throws ArrayIndexOutOfBoundsException.
        return LOGIN_ADDR[getCodeMode()];
    }

    public static String getNoticeAddr(){
        return NOTICE_ADDR[getCodeMode()];
    }

    public static String getExceptionAddr(){
        return EXCEPTION_ADDR[getCodeMode()];
    }

    public static void setTextException(String text){
        textException = text;
    }

    public static String getTextException(){
        return textException;
    }

    public static String getCallBackUrl(){
        return CALLBACK_ADDR[getCodeMode()];
    }

    /**
     * Only positive values count as set. With AD_FLAG -1 this returns 1, with AD_FLAG 0 it also
     * returns 1, and with AD_FLAG 3 it returns 3.
     */
    public static int getAdFlag() {
        if (AD_FLAG > 0) {
            return AD_FLAG;
        } else {
            return DEFAULT_AD_FLAG;
        }
    }

    public static int getModuleFlag() {
        // Same fallback rule as getAdFlag, applied to MODULE_FLAG and DEFAULT_MODULE_FLAG.
        if (MODULE_FLAG > 0) {
            return MODULE_FLAG;
        } else {
            return DEFAULT_MODULE_FLAG;
        }
    }
}
