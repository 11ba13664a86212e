/*
 * Holds the server endpoints as string constants built from two roots: ROOTURL, which is ROOTURL1
 * followed by an "/m" segment, and ROOTURL1 itself for static pages. Each value is a compile-time
 * constant concatenation, so it is inlined into the classes that use it, and a change to a root
 * reaches callers only when they are recompiled. Endpoints are grouped by the path segment after
 * the root: /alteration, /health, /login, /collect or /market.
 */
package com.elvitro.yidiantong.utils;

/**
 * 存放本项目所有的请求地址
 */
public class Urlutils {

    /**
     * Prefix for the API paths; it equals ROOTURL1 plus "/m", and JS_UPIMG depends on that by
     * writing the segment out itself.
     */
    public static final String ROOTURL = "https://www.app-server.example/m";
    /**
     * Root without the "/m" segment, used for the static pages and for JS_UPIMG.
     */
    public static final String ROOTURL1 = "https://www.app-server.example";


    /**
     * Keep the grouping segment after ROOTURL when adding an endpoint, since the paths here are
     * organised by it.
     */
    public static final String YAOPINNAME = ROOTURL + "/alteration/findDrugMuHu";                                                       //获取药品的名称
    /**
     * Same path as GETINSTRUMENT, so both names reach one endpoint.
     */
    public static final String QIXIENAME = ROOTURL +"/alteration/findAppInstrument";                                                        //获取器械的名称
    public static final String ROLETOEXCHANGE = ROOTURL + "/alteration/isUser";                                                         //判断角色是否转换
    public static final String COMPLETE_INFORMATION = ROOTURL + "/alteration/saveUserInfor";                                          //完善用户信息
    public static final String UPLOADHISTORYIMAGE = ROOTURL + "/health/upload";                                                         //上传病例资料图片
    public static final String ALL_BANK_LIST = ROOTURL + "/login/getBanks";                                                            // 获取所有银行卡
    public static final String USER_BANK = ROOTURL + "/login/getUserBanks";                                                           // 获取我的银行卡
    public static final String MY_INFORMATION_POST = ROOTURL + "/login/saveUserInfor";                                                // 用户信息修改   post
    /**
     * Built on ROOTURL1 because this static page sits outside the /m prefix.
     */
    public static final String MY_JIFEN_RULES = ROOTURL1 + "/static/userPointRule/scoreRule.jsp";                                       //JS--积分规则展示
    public static final String EXCHANGE_JIFEN = ROOTURL + "/login/exchangePoints";                                                    //兑换积分为现金
    public static final String GET_SHOP_STORE = ROOTURL + "/login/getStoreList";                                                    //获取仓库的列表
    public static final String GET_SHOP_CONMPANY = ROOTURL + "/login/getCompanyByLocation";                                           // 根据地址获取公司表
    /**
     * Writes "/m" after ROOTURL1 instead of using ROOTURL, so it equals ROOTURL plus
     * /health/uploadBaoKa only while the two roots keep that relationship.
     */
    public static final String JS_UPIMG = ROOTURL1+"/m/health/uploadBaoKa";                                                        //js上传图片
    public static final String COLLECT_DELETE = ROOTURL + "/alteration/deleteMyCollect";                                              //删除我的收藏
    public static final String GETDRUG = ROOTURL + "/health/getDrug";                                                                 //根据条形码获取药品名称
    /**
     * Under /alteration, while MY_COLLECT uses a similar path under /collect; the two are
     * different endpoints.
     */
    public static final String COLLECT_LIST = ROOTURL + "/alteration/myCollect";                                                      //我的关注
    public static final String USER_MY_JIFEN2 = ROOTURL + "/login/getExchangeDetails";                                                    //我的积分明细
    /**
     * Under /collect, separate from COLLECT_DELETE, which is under /alteration.
     */
    public static final String EVENT_DELETE_COLLECT = ROOTURL + "/collect/deleteCollect";                                             //删除关注
    public static final String ADDPATIENT = ROOTURL + "/health/createHy";                                                             //创建还原患者
    public static final String DISCUSS_FABU = ROOTURL + "/health/publishComment";                                                     //发布评论
    public static final String GETAPPLICATIONLIST = ROOTURL + "/health/getAuthorizedList";                                             //获取已授权列表
    public static final String ADDPATIENTAUTHORIZATION = ROOTURL + "/health/applyAuthorise";                                          //添加授权对象
    public static final String UPLOADXIAOPAO = ROOTURL + "/health/uploadXiaoPao";                                                     //上传小泡
    public static final String SETREMINDER = ROOTURL + "/health/setReminder";                                                          //服药提醒设置
    public static final String FINDREMINDER = ROOTURL + "/health/findReminder";                                                       //得到设置服用的药品
    public static final String CLICKAUTHORISE = ROOTURL + "/health/authorise";                                                          //授权
    public static final String CLICKCONCELAUTHORISE = ROOTURL + "/health/cancelAuthorise";                                           // 取消授权
    /**
     * Under /login/inforActivity, which is distinct from GETINFOMATION and GETACTIVITY.
     */
    public static final String EVENT_GET = ROOTURL + "/login/inforActivity";                                                           //活动详情的号接口
    public static final String EVENT_ACTIVITY_GET = ROOTURL + "/login/getActivityPage";                                             //主页面活动数据
    public static final String EVENT_INFOR_GET = ROOTURL + "/login/getInforPage";                                                          //活动数据
    public static final String GETMAININFO = ROOTURL + "/login/getIndex";                                                              //得到用户的首页信息 判断角色类型
    public static final String USER_MY_JiFEN = ROOTURL + "/login/getUserPoints";                                                       //我的积分
    public static final String GETINFOMATION = ROOTURL + "/login/getInforById";                                                        //活动详情页面
    public static final String MY_DOCTOR = ROOTURL + "/login/getAppDoctor";                                                            //当前用户的医生
    public static final String MY_CITY = ROOTURL + "/collect/mycity";                                                                   //我的城市
    /**
     * Uses /login/sendMsg, while USER_GETVERFICATION uses /login/getCode; the two are different
     * endpoints.
     */
    public static final String CREATEGETVERFICATION = ROOTURL + "/login/sendMsg";                                                 // 获取手机的短信 注册
    public static final String USER_FORGET_PSW = ROOTURL + "/login/forgetPwd";                                                        //忘记密码
    public static final String USER_LOGIN = ROOTURL + "/alteration/login";                                                             //登录
    public static final String USER_GETVERFICATION = ROOTURL + "/login/getCode";                                                     // 获取手机的短息
    /**
     * Under /alteration, while USER_REGISTER_DY registers through a separate path under /login.
     */
    public static final String USER_REGISTER = ROOTURL + "/alteration/register";                                                  // 用户注册
    public static final String USER_CHECK = ROOTURL + "/login/validateUser";                                                       // 检验用户名是否已被注册

    public static final String DETAILHISTORYSAVE = ROOTURL + "/health/addJosMedical";                                                   //新增医嘱
    public static final String GETMEDICINETYM = ROOTURL + "/health/getDrugTym";                                                          //药品规格
    public static final String GETMYPATIENTS = ROOTURL + "/health/getHyList";                                                            //获取我的患者
    public static final String GETPHARMACYRECORD = ROOTURL + "/health/getAppMar";                                                      //获取购药记录
    public static final String ADDAPPMAR = ROOTURL + "/health/addAppMar";                                                              //添加购药记录
    public static final String HISTORYSAVE = ROOTURL + "/health/addRecord";                                                              //保存病历
    /**
     * Identical to GETINFOMATION, so both names resolve to one endpoint.
     */
    public static final String GETACTIVITY = ROOTURL + "/login/getInforById";                                                            //推送界面对应的数据
    /**
     * Same /market/upload path as USER_REGISTER_PIC.
     */
    public static final String UPLOADHISUPLOAD = ROOTURL + "/market/upload";                                                             //营销版上传用户头像
    public static final String GETDICTIONARY = ROOTURL + "/health/getDict";                                                             //获取药品剂量单位
    public static final String UPLOADIMAGEWORK = ROOTURL + "/login/uploadIdPhoto";                                //上传身份证照片
    public static final String USER_REGISTER_DY = ROOTURL + "/login/registerDy";                  //注册

    public static final String USER_REGISTER_PIC = ROOTURL + "/market/upload";  //注册上传图片

    public static final String MY_COLLECT = ROOTURL + "/collect/myCollect";  // 我的收藏

    /**
     * 我要卖列表
     */
    public static final String MY_SALES_LIST = ROOTURL + "/market/getMyMarketSaler";
    /**
     * 我要卖点击添加
     */
    public static final String ADD_MY_SALES = ROOTURL + "/market/addMarketSaler";
    /**
     * 我要卖列表删除
     */
    public static final String DELETE_SALES = ROOTURL + "/market/deleteMySaler";
    /**
     * 盖章发送到其他人
     */
    public static final String SALES_SENDCODE = ROOTURL + "/market/sendToSaler";

    /**
     * Points at the static agreement.html page under ROOTURL1, not at an /m API path.
     */
    public static final String CONTACT_WAY = ROOTURL1+"/static/agreement.html";                  //联系方式

    /**
     * Uses /login/getAvatar, while SEARCH_USER_INFO uses the separate getAvatarAndroid path.
     */
    public static final String GETPATIENTHISTOGETACATAR = ROOTURL + "/login/getAvatar";                //获取患者的头像
    public static final String GETPATIENTHISTORYTLIST = ROOTURL + "/health/getMedicalByUserId";       // 获取历史病例列表

    /**
     * Same path as QIXIENAME.
     */
    public static final String GETINSTRUMENT = ROOTURL + "/alteration/findAppInstrument";    //获取器械
    public static final String GETINSTRUMENTACTIVITY = ROOTURL + "/login/getInstrumentActivity";    //得到器械活动盘点

    public static final String SEARCH_USER_INFO = ROOTURL + "/login/getAvatarAndroid";                 // 搜索用户头像名字
    public static final String MY_NOTICE_DELETE = ROOTURL + "/health/deleteMessage";              //删除消息

    public static final String USER_RESETPSW = ROOTURL + "/login/resetPwd";                       //修改密码
    public static final String USER_MY_INFORMATION = ROOTURL + "/login/getUserInfor";               //用户信息
    public static final String UPLOADIMAGE = ROOTURL + "/login/uploadImage";                     //  上传图像到图片服务器
    public static final String MY_NOTICE = ROOTURL + "/health/myMessageList";                     //我的消息
    public static final String GETCARDLIST = ROOTURL + "/collect/cartList";                             //得到全息影像评论列表
    /**
     * Points at the static contact.html page under ROOTURL1.
     */
    public static final String USER_AGREEMENT = ROOTURL1+"/static/contact.html";                //用户协议

    // 医工版专家部分基本信息
    public final static String EXPERT_LIST = ROOTURL + "/collect/doctorList";                  //专家列表
    /**
     * EXPERT_LIST and this detail endpoint both sit under /collect.
     */
    public final static String EXPERT_DETAILS = ROOTURL + "/collect/doctorDetail";             //专家详情
    /**
     * Under /health, unlike the other two expert endpoints, which sit under /collect.
     */
    public static final String EXPERT_DETAILS_LIST = ROOTURL + "/health/getDoctor";           //专家摘要
}
