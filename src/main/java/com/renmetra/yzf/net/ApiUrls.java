/*
 * Holds the server-relative paths of the remote actions as string constants, grouped by area, plus
 * a few absolute page addresses. Nothing here builds a URL: a caller joins a host and a path, and
 * since every path starts with a slash, the host must not end with one. The .action paths name a
 * servlet and a method joined by "!", while each .json path names one action. Renaming a constant
 * changes only Java code, but changing a string changes which server action is called.
 */
package com.renmetra.yzf.net;

/**
 * Paths of the server's actions. Callers put the host in front (for example
 * "https://appapi.example" + ApiUrls.LOGIN); the few full URLs are the web pages the app shows.
 */
public class ApiUrls {

    // 通用业务入口
    public static final String BUSI_ACTION = "/app/busidata!dealData.action";
    /**
     * The action entries in this group have the form servlet!method, so several constants can
     * share one servlet and differ only in the method, as billsvlt does with dealBusi, doHandle
     * and doHandleNew.
     */
    public static final String REPORT = "/app/reportsvlt!doReport.action";
    public static final String USER_ACTION = "/app/usersvlt!doAction.action";
    public static final String BILL_BUSI_ACTION = "/app/billsvlt!dealBusi.action";
    public static final String BILL_HANDLE_ACTION = "/app/billsvlt!doHandle.action";
    /**
     * The method differs from BILL_HANDLE_ACTION's, so the two strings reach different handlers
     * even though they share a servlet.
     */
    public static final String BILL_HANDLE_ACTION_ALT = "/app/billsvlt!doHandleNew.action";
    public static final String SERVER_API_PATH = "/app/serversvlt!doAction.action";
    public static final String ATTACHMENT_URL = "/app/attachsvlt!doAction.action";
    public static final String UPLOAD_FILE = "/app/uploadsvlt!uploadFile.action";
    /**
     * These two are .json paths, although the group around them is mostly .action entries.
     */
    public static final String RESOURCE_LIST = "/app/resource/list.json";
    public static final String VERSION_CHECK = "/app/version/check.json";

    // 登录与账号
    public static final String LOGIN = "/app/user/login.json";
    /**
     * Unlike the other paths in this group, this one is an .action path.
     */
    public static final String LOGIN_DO = "/app/login!doLogin.action";
    public static final String LOGIN_CHOOSE = "/app/user/loginChoose.json";
    public static final String LOGIN_FORCE = "/app/user/loginForce.json";
    public static final String LOGIN_MOBILE = "/app/user/loginMobile.json";
    public static final String LOGOUT = "/app/user/logout.json";
    public static final String REGISTER_MOBILE = "/app/user/registerMobile.json";
    public static final String SEND_MOBILE_CODE = "/app/user/sendMobileCode.json";
    public static final String HAS_PASSWORD = "/app/user/hasPassword.json";
    public static final String UPDATE_PASSWORD = "/app/user/updatePassword.json";
    public static final String UPDATE_MOBILE = "/app/user/updateMobile.json";
    public static final String CHANGE_ROLE = "/app/user/changeRole.json";
    public static final String FIND_PASSWORD_LIST = "/app/findpwd/list.json";
    public static final String FIND_PASSWORD_ACCOUNT_CHOOSE = "/app/findpwd/accountChoose.json";
    public static final String FIND_PASSWORD_MOBILE_SEND = "/app/findpwd/mobileSend.json";
    public static final String FIND_PASSWORD_MOBILE_VALID = "/app/findpwd/mobileValid.json";
    public static final String FIND_PASSWORD_UPDATE = "/app/findpwd/update.json";
    /**
     * It sits under /app/wx/ even though it is listed with the account paths.
     */
    public static final String WX_AUTH_TOKEN_CHECK = "/app/wx/authTokenCheck.json";

    // 企业
    public static final String ENTERPRISE_ACTIVATE = "/app/enterprise/activate.json";
    public static final String ENTERPRISE_ADD = "/app/enterprise/add.json";
    public static final String ENTERPRISE_APPROVE_USER = "/app/enterprise/approveUser.json";
    public static final String ENTERPRISE_CHANGE_ADMIN = "/app/enterprise/changeAdmin.json";
    public static final String ENTERPRISE_LIST_AGENCY = "/app/enterprise/listAgency.json";
    public static final String ENTERPRISE_LIST_APPLY_USERS = "/app/enterprise/listApplyUsers.json";
    public static final String ENTERPRISE_LIST_PAGE = "/app/enterprise/listPage.json";
    public static final String ENTERPRISE_LIST_USERS = "/app/enterprise/listUsers.json";
    public static final String ENTERPRISE_MY_DETAILS = "/app/enterprise/myDetails.json";
    public static final String ENTERPRISE_REG_JOIN = "/app/enterprise/regJoin.json";
    public static final String ENTERPRISE_REMOVE_USER = "/app/enterprise/removeUser.json";
    public static final String ENTERPRISE_SET_PERMISSION = "/app/enterprise/setPermission.json";
    public static final String ENTERPRISE_SIGN_AGENCY = "/app/enterprise/signAgency.json";
    public static final String ENTERPRISE_SWITCH = "/app/enterprise/switch.json";
    /**
     * It shares the /app/enterprise/ prefix, although its constant name lacks ENTERPRISE_.
     */
    public static final String INACTIVE_COMPANY_COUNT = "/app/enterprise/inactiveCount.json";

    // 电子合同与印章
    public static final String ECONTRACT_QUERY = "/app/econtract/query.json";
    public static final String ECONTRACT_SIGNED_DETAIL = "/app/econtract/signedDetail.json";
    public static final String ECONTRACT_UNSIGNED_DETAIL = "/app/econtract/unsignedDetail.json";
    public static final String ECONTRACT_UPDATE_SIGN = "/app/econtract/updateSign.json";
    /**
     * The seal paths use /app/seal/ and the contract paths use /app/econtract/; SAVE_PERSON_SIGN
     * is a seal path.
     */
    public static final String CORP_SEALS = "/app/seal/corpSeals.json";
    public static final String SEAL_IMAGE = "/app/seal/image.json";
    public static final String SEAL_STATUS = "/app/seal/status.json";
    public static final String SEAL_UPDATE_CONFIRM = "/app/seal/updateConfirm.json";
    public static final String SAVE_PERSON_SIGN = "/app/seal/savePersonSign.json";

    // 实名认证
    public static final String REALNAME_CHANNEL = "/app/realname/channel.json";
    public static final String REALNAME_CHECK = "/app/realname/check.json";
    public static final String REALNAME_FACE_ID = "/app/realname/faceId.json";
    public static final String REALNAME_FACE_VALID = "/app/realname/faceValid.json";
    public static final String REALNAME_GEN_CODE = "/app/realname/genCode.json";
    public static final String REALNAME_OCR_IDCARD = "/app/realname/ocrIdcard.json";
    public static final String REALNAME_OCR_SIGN = "/app/realname/ocrSign.json";
    public static final String REALNAME_RESULT = "/app/realname/result.json";
    public static final String REALNAME_RESULT_UPLOAD = "/app/realname/resultUpload.json";
    /**
     * These wx paths sit under /app/wx/ next to the realname ones in the same group.
     */
    public static final String WX_GET_ENTREPRENEUR = "/app/wx/getEntrepreneur.json";
    public static final String WX_SAVE_ENTREPRENEUR_VIDEO = "/app/wx/saveEntrepreneurVideo.json";
    public static final String WX_ENTREPRENEUR_UNSIGNED_DOCS = "/app/wx/entrepreneurUnsignedDocs.json";
    public static final String WX_UNSIGNED_DOCUMENT = "/app/wx/unsignedDocument.json";
    public static final String WX_UPDATE_SIGN = "/app/wx/updateSign.json";

    // 消息与资讯
    public static final String MESSAGE_COUNTS = "/app/message/counts.json";
    public static final String MESSAGE_LIST_QUERY = "/app/message/listQuery.json";
    public static final String MESSAGE_READ = "/app/message/read.json";
    public static final String MESSAGE_TYPE_TOP = "/app/message/typeTop.json";
    public static final String NEWS_LIST = "/app/news/list.json";
    public static final String NEWS_TYPE_LIST = "/app/news/typeList.json";
    /**
     * Image sets use /app/imageset/, which differs from the /app/image/ prefix of the ticket image
     * group.
     */
    public static final String IMAGE_SET_LIST_BY_TYPE = "/app/imageset/listByType.json";

    // 票据
    public static final String IMAGE_IDENTIFY = "/app/image/identify.json";
    /**
     * Each ticket image path shares the /app/image/ prefix, and each one is a separate action.
     */
    public static final String IMAGE_IDENTIFY_DETAIL = "/app/image/identifyDetail.json";
    public static final String UPLOAD_IMAGE_RECORD = "/app/image/uploadRecord.json";
    public static final String UPLOAD_IMAGE_HISTORY = "/app/image/uploadHistory.json";
    public static final String UPLOAD_IMAGE_RETRY = "/app/image/uploadRetry.json";
    public static final String DELETE_IMAGE_RECORD = "/app/image/deleteRecord.json";

    // 订单与支付
    public static final String SPD_SERVICE_ORDER_LIST = "/app/spd/serviceOrderList.json";
    public static final String SPD_TOPAY_COUNT = "/app/spd/toPayCount.json";
    /**
     * The payment paths use /app/wxpay/, while the order paths above use /app/spd/.
     */
    public static final String WXPAY_CREATE_ORDER = "/app/wxpay/createOrder.json";
    public static final String WXPAY_APP_CALLBACK = "/app/wxpay/appCallback.json";

    // 网页
    public static final String FINANCE_BASE_URL = "https://finance.example";
    public static final String AGREEMENT_YUN_URL = "https://www.example/app/html/agreement_yun.html";
    /**
     * The three page addresses share the same host and directory and differ only in the file name.
     */
    public static final String PROTOCOL_YUN_URL = "https://www.example/app/html/protocol_yun.html";
    public static final String PROTOCOL_DZFM_URL = "https://www.example/app/html/protocol_dzfm.html";
}
