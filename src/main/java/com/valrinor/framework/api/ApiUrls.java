/*
 * Holds the server addresses as string constants built by joining a base address to a path, plus a
 * few plain int constants. Every URL here is a compile-time constant, so the compiler copies its
 * value into each class that reads it, and those classes must be recompiled after a value changes.
 * Two base fields carry the same string; most endpoints use one or the other, and a few are
 * written out in full.
 */
package com.valrinor.framework.api;

public class ApiUrls {

    /**
     * The base already ends with "/", so the address each constant gets depends on whether its
     * path starts with a slash.
     */
    public static final String baseUrl="https://api.example/";


    public static final String loginUrl=baseUrl+"app/index/login";
    public static final String codeLoginUrl=baseUrl+"/app/index/code-login";

    public static final String registerUrl=baseUrl+"app/index/register";


    /**
     * 发送短信
     */
    public static final String msmUrl=baseUrl+"app/index/msm";

    public static final String resetPasswordUrl=baseUrl+"app/index/reset-password";




    public static final String adListUrl=baseUrl+"/app/ad/list";
    public static final String firstMessageUrl=baseUrl+"app/message/first-message";
    public static final String firstNewsUrl=baseUrl+"/app/news/first-news";
    public static final String messageListUrl=baseUrl+"/app/message/list";

    public static final String findParentIdUrl=baseUrl+"/app/address/find-parentid";
    public static final String findLocationUrl=baseUrl+"app/address/find-location";
    public static final String parkListUrl=baseUrl+"/app/park/list";
    public static final String newsListUrl=baseUrl+"/app/news/list";



    public static final String vipListUrl=baseUrl+"/app/vip/list";
    public static final String vipDetailUrl=baseUrl+"/app/vip/detail";
    public static final String serviceLabelSelectUrl=baseUrl+"/app/service-label/select";




    public static final String serviceInfoListUrl=baseUrl+"/app/service-info/list";






    public static final String ticketListUrl=baseUrl+"/app/ticket/list";



    public static final String ticketDetailUrl=baseUrl+"/app/ticket/detail";
    public static final String addressPriceUrl=baseUrl+"/app/service-info/address-price";
    /**
     * Written as a literal rather than built from baseUrl, so changing baseUrl does not change
     * this address.
     */
    public static final String myCompanyUrl="https://api.example/app/company/my-company";


    public static final String myOverseasCompanyUrl=baseUrl+"/app/company/my-overseas-company";

    /**
     * Also a literal; it carries the same double slash that baseUrl + "/app/..." produces.
     */
    public static final String companyDetailUrl="https://api.example//app/company/company-detail";


    /**
     * TYPE_ONE to TYPE_FIVE take the values 1, 1, 2, 3 and 4.
     */
    public static final int TYPE_ONE = 1;
    public static final String serviceOrderListUrl=baseUrl+"/app/service-order/list";
    public static final String inviterListUrl=baseUrl+"/app/inviter/list";
    public static final String giveTicketUrl=baseUrl+"/app/ticket/give-ticket";


    public static final String ticketExchangeUrl=baseUrl+"/app/ticket/ticket-exChange";




    /**
     * Same string as baseUrl; the constants below are built from it, so changing one base changes
     * only its own group.
     */
    @Deprecated
    public static final String legacyBaseUrl ="https://api.example/";
    public static final String subOrderUrl=legacyBaseUrl+"/app/service-order/sub-order";
    public static final String repayUrl=legacyBaseUrl+"/app/order/re-pay";
    public static final String serviceTicketUrl=legacyBaseUrl+"/app/ticket/service-ticket";
    public static final String serviceInfoDetailUrl=legacyBaseUrl+"/app/service-info/detail";
    public static final String checkOrderUrl=legacyBaseUrl+"/app/order/check-order";
    public static final String vipSubOrderUrl=legacyBaseUrl+"/app/vip-order/sub-order";

    //申请（开通）国内公司
    public static final String openInternalCompanyInfoUrl=legacyBaseUrl+"/app/company/open-internal-company-info";
/**
 * Unlike its neighbour openInternalCompanyInfoUrl, this path has no leading slash, so it gets a
 * single slash after the host.
 */
public static final String     openInternalCompanyUrl =legacyBaseUrl+"app/company/open-internal-company";


    public static final String balanceUrl=legacyBaseUrl+"/app/balance/get-balance";
    public static final String openOverseasCompanyInfoUrl=legacyBaseUrl+"/app/company/open-overseas-company-info";

    //申请（开通）海外公司
    public static final String openOverseasCompanyUrl=legacyBaseUrl+"/app/company/open-overseas-company";

    public static final String balanceFlowUrl=legacyBaseUrl+"/app/balance/balance-flow";
    public static final String myCenterUrl=legacyBaseUrl+"/app/index/my-center";


    public static final String withdrawalsFlowUrl=legacyBaseUrl+"/app/withdrawals/withdrawals-flow";
    public static final String addWithdrawalsUrl=legacyBaseUrl+"/app/withdrawals/add-withdrawals";



    public static final String uploadImageUrl=baseUrl+"app/image/upload";

    /**
     * Takes its value from TYPE_ONE, so it is 1, not 2.
     */
    public static final int TYPE_TWO = TYPE_ONE;

    public static final int TYPE_THREE = 2;

    public static final int TYPE_FOUR = 3;

    public static final int TYPE_FIVE = 4;



    public static final String authAddUrl=baseUrl+"/app/auth/add";
    /**
     * 查询最新app信息
     */
    public static final String  releaseAndroidUrl=baseUrl+"/app/release/android";

    public static final String authDetailUrl=baseUrl+"/app/auth/detail";

    /**
     * MODE_ONE is 1 and MODE_TWO is 2.
     */
    public static final int MODE_ONE = 1;

    public static final int MODE_TWO = 2;


    /**
     * 申请退款
     */
    public static final String applyBackMoneyUrl=legacyBaseUrl+"/app/order/apply-back-money";


    public static final String cancelOrderUrl=legacyBaseUrl+"/app/order/cancel-order";

    public static final String updatePasswordUrl=legacyBaseUrl+"/app/index/update-password";


    public static final String feedbackAddUrl=legacyBaseUrl+"/app/feedback/add";
    public static final String updateHeadImgUrl = legacyBaseUrl+"/app/index/update-head-img";


    public static final String labelListUrl=baseUrl+"/app/cooperation/label-list";

    public static final String cooperationAddUrl=baseUrl+"/app/cooperation/add";


    public static final String balancePayUrl=legacyBaseUrl+"app/order/balance-pay";
    /**
     * 客户管理接口
     */
    public static final String  myCustomerUrl=legacyBaseUrl+"app/company/my-customer";

//    检索未办理的新业务公司

    public static final String  myTodoUrl=legacyBaseUrl+"app/company/my-todo";

//    业务进度查询

    public static final String optionProgressUrl=legacyBaseUrl+"app/company/option-progress";

    /**
     * It is the only endpoint path here that ends with a trailing "/".
     */
    public static final String backNameUrl=legacyBaseUrl+"app/company/back-name/";


    public static final String updateBackNameUrl=legacyBaseUrl+"app/company/update-back-name";


    public static final String confirmFailUrl=legacyBaseUrl+"app/company/confirm-fail";


    public static final String updateNameUrl=legacyBaseUrl+"app/company/update-name";

    public static final String checkOptionProgressUrl=legacyBaseUrl+"app/company/check-option-progress";
    public static final String myCustomerCompanyUrl=legacyBaseUrl+"app/company/my-customer-company";




    /**
     * These point to .html pages under a rules path rather than to app endpoints, and each gets
     * the double slash from baseUrl.
     */
    public static final String userRuleUrl=baseUrl+"/rules/user_rule.html";
    public static final String trustRuleUrl=baseUrl+"/rules/trust_rule.html";
    public static final String vipRuleUrl=baseUrl+"/rules/vip_rule.html";
    public static final String withdrawalRuleUrl=baseUrl+"/rules/withdrawal_rule.html";
    public static final String foreignRegCompanyRuleUrl=baseUrl+"/rules/foreign_reg_company_rule.html";
    public static final String packageRuleUrl=baseUrl+"/rules/package_rule.html";




}
