/*
 * Holds the module's fixed identifiers, JSON config keys, company type codes and the HTML
 * fragments of the privacy notice. The final constants never change. The non-final static strings
 * act as defaults that Entry.onApplicationCreate reads, and privacyTitle, companyName and
 * agreementHtml are overwritten there in place. Each company's contact and agreement HTML is built
 * once at class initialisation by filling two templates with String.format.
 */
package com.hn.union.notice;

public class NoticeConstants {

    // ---- channel ids and package suffixes ----
    public static final String CHANNEL_ID_1006            = "1006";
    public static final String CHANNEL_ID_1070            = "1070";
    public static final String CHANNEL_ID_1007            = "1007";
    public static final String CHANNEL_ID_1017            = "1017";
    public static final String PKG_SUFFIX_GAMECENTER      = ".nearme.gamecenter";
    public static final String PKG_SUFFIX_VIVO            = ".vivo";

    // ---- SDK identity ----
    public static final String SDK_NAME                   = "Notice";
    public static final String SDK_VERSION                = "1.1.1";
    /**
     * Entry looks this class name up through the context's class loader; if it is not found, init
     * fails with MISSING_JAR_MESSAGE.
     */
    public static final String UTIL_CLASS_NAME            = "com.recy.sloit.BBNoticeUtil";
    public static final String MISSING_JAR_MESSAGE        = "找不到jar主类...";
    public static final String LOG_TAG                    = "Notice";

    // ---- config keys ----
    public static final String KEY_COMP_TYPE             = "comp_type";
    /**
     * The keys from comp_type to is_strict are read by Entry.onApplicationCreate through optInt,
     * optBoolean or optString, which fall back to defaults when a key is absent.
     */
    public static final String KEY_SHOW_NOTICE            = "is_show_notice";
    public static final String KEY_EXIT_GAME              = "is_exit_game";
    public static final String KEY_ONLY_ONE               = "is_only_one";
    public static final String KEY_TITLE                  = "title";
    public static final String KEY_SUB_TITLE              = "sub_title";
    public static final String KEY_CONTENT                = "content";
    public static final String KEY_CONFIRM_TEXT           = "confirm_text";
    public static final String KEY_SHOW_EXIT_BUTTON       = "is_show_exit_btn";
    public static final String KEY_EXIT_BUTTON_TEXT       = "exit_btn_text";
    public static final String KEY_LINK_OUT               = "is_link_out";
    public static final String KEY_STRICT                 = "is_strict";
    public static final String KEY_DATA                   = "data";

    // ---- company type codes ----
    public static final int    COMP_TYPE_0                 = 0x0;
    /**
     * Possible comp_type values; Entry passes the value it reads to the NoticeUtils company
     * predicates and uses 0 when the key is absent.
     */
    public static final int    COMP_TYPE_1                 = 0x1;
    public static final int    COMP_TYPE_2                 = 0x2;
    public static final int    COMP_TYPE_3                 = 0x3;
    public static final int    COMP_TYPE_4                 = 0x4;
    public static final int    COMP_TYPE_5                 = 0x5;
    public static final int    COMP_TYPE_6                 = 0x6;
    public static final int    COMP_TYPE_7                 = 0x7;

    // ---- other ----
    public static final String SCENE_KEY_Q                = "q";
    public static final String SCENE_KEY_Q1               = "q1";
    public static final String SCENE_KEY_Q3               = "q3";
    public static final String DEFAULT_VALUE             = "def";
    public static final String ACTIVITY_GAME_MAIN        = "ec_game_main";
    public static final String STRING_FALSE               = "false";
    public static final String KEY_LANDSCAPE_ORIENTATION = "ntf_ori_landscape";
    public static final String KEY_IAP_CHANNEL_ID        = "ec_iap_channel_id";

    // ---- string constants ----
    public static final String[] EMPTY_ARRAY = new String[0];

    /**
     * Suffix of the default title; Entry prefixes the app name and stores the result back here.
     */
    public static String privacyTitle = "-隐私政策";

    /**
     * Default button labels, used when confirm_text or exit_btn_text is empty.
     */
    public static String confirmButtonText = "同意";
    public static String cancelButtonText = "拒绝";

    /**
     * Has one %s for the contact id. Both templates must stay declared above the formatted fields
     * below, because static fields initialise in order and String.format on a still-null template
     * throws NullPointerException.
     */
    public static String qqServiceTemplate =
            "<p class=\"MsoNormal\" align=\"center\" style=\"text-align:left;\"> 游戏问题反馈请联系QQ客服：%s</p> ";

    /**
     * Has two %s slots: the first becomes the privacy-policy link, the second the user-agreement
     * link.
     */
    public static String agreementTemplate =
            "<p>\n" +
            "\t<span>请您阅读并同意<span>详细的</span>&nbsp;</span><a href=\"%s\"><strong>《隐私政策》</strong></a><span>和</span><a href=\"%s\"><strong>《用户协议》</strong></a> \n" +
            "</p>\n" +
            "<p>\n" +
            "\t<span>在你使用游戏服务的过程中，我们需要申请部分功能所需权限，部分权限会收集个人信息。<span>如果您不同意我们<span>调用<span>必要权限<span>或不同意<span>收集并使用需要的信息，<span>将可能导致无法正常运行和使用我们的产品，您可以选择卸载本产品/退出本产品/前往\"设置\"&gt;\"权限管理\"关闭授权以终止对本产品的权限授权。</span></span></span></span></span></span></span><br />\n" +
            "<span>我们可能需要申请部分功能需要的权限如下:</span><br />\n" +
            "<span><strong>存储权限：由于游戏资源下载到本地、分享功能。</strong></span><br />\n" +
            "<span><strong>联网权限：通过网络来进行网络服务器数据交互。</strong></span><br />\n" +
            "<span><strong>定位权限：用于统计和账号安全验证。</strong></span><br />\n" +
            "<span><strong>短信权限：获取短信验证码来确保合法身份。</strong></span><br />\n" +
            "<span><strong>电话权限：验证账号登录以及设备身份。</strong></span><br />\n" +
            "<span><strong>日历权限：在使用游戏内预约相关功能时会向您请求该权限，以发送日程提醒。</strong></span><br />\n" +
            "<span><strong>获取设备IMSI：用于用户统计和区分用户来源。</strong></span><br />\n" +
            "<span><strong>获取设备IMEI：记录用户身份信息验证账号安全。</strong></span><br />\n" +
            "<span><strong>获取MAC地址：优化网络速度提供更好使用体验。</strong></span><br />\n" +
            "<span><strong>获取硬件序列号：当游戏出现错误时可以排查问题，优化游戏程序。</strong></span><br />\n" +
            "<span><strong>读取本地安装的应用：规避应用冲突导致的游戏安装失败。</strong></span><br />\n" +
            "<span><strong>获取收集信息：避免由于操作或者bug等情况，通过信息可进行补偿。</strong></span><br />\n" +
            "<span><strong>Android ID、OAID、设备序列号：验证用户账号信息和安全、区分用户行为。</strong></span> \n" +
            "</p>";

    /**
     * Default set, chosen when no company predicate matches; after Entry init, companyName and
     * agreementHtml hold the resolved values rather than these.
     */
    public static String companyName  = "示例甲";
    public static String qqServiceHtml = String.format(qqServiceTemplate, "10000001");
    public static String agreementHtml = String.format(agreementTemplate, "https://www.site-a.example/private.html", "https://www.site-a.example/a1/agreement.html");

    /**
     * Each later block is one company's name, contact and agreement, picked by the matching
     * comp_type predicate in Entry.
     */
    public static String secondCompanyName  = "示例乙";
    public static String secondQqServiceHtml = String.format(qqServiceTemplate, "10000002");
    public static String secondAgreementHtml = String.format(agreementTemplate, "https://www.site-b.example/b1/private.html", "https://www.site-b.example/b1/agreement.html");

    public static String thirdCompanyName  = "示例丙";
    public static String thirdQqServiceHtml = String.format(qqServiceTemplate, "10000003");
    public static String thirdAgreementHtml = String.format(agreementTemplate, "https://www.site-b.example/private.html", "https://www.site-b.example/agreement.html");

    /**
     * The fourth set has no contact template; emptyString is what Entry prepends for it, so
     * enabling the contact line adds nothing.
     */
    public static String studioName = "示例丁";
    public static String emptyString = "";
    public static String fourthAgreementHtml = String.format(agreementTemplate, "http://www.site-c.example/c1/private.html", "http://www.site-c.example/c1/agreement.html");

    public static String fifthCompanyName  = "示例戊";
    /**
     * Used as the contact prefix as it stands, so it appears as plain text without the paragraph
     * markup the QQ template gives.
     */
    public static String supportEmail = "support@mail.example";
    public static String fifthAgreementHtml = String.format(agreementTemplate, "https://www.site-b.example/b2/private.html", "https://www.site-b.example/b2/agreement.html");

    public static String sixthCompanyName  = "示例己";
    public static String sixthQqServiceHtml = String.format(qqServiceTemplate, "10000004");
    public static String sixthAgreementHtml = String.format(agreementTemplate, "https://www.site-b.example/b3/private.html", "https://www.site-b.example/b3/agreement.html");

    public static String seventhCompanyName  = "示例庚";
    public static String seventhQqServiceHtml = String.format(qqServiceTemplate, "10000005");
    public static String seventhAgreementHtml = String.format(agreementTemplate, "https://game.site-d.example/privacy.html", "https://game.site-d.example/protocol.html");

    public static String eighthCompanyName  = "示例辛";
    /**
     * Formatted with the same contact id as the third set, so the two contact lines render
     * identically.
     */
    public static String eighthQqServiceHtml = String.format(qqServiceTemplate, "10000003");
    public static String eighthAgreementHtml = String.format(agreementTemplate, "https://www.site-b.example/b4/private.html", "https://www.site-b.example/b4/agreement.html");
}
