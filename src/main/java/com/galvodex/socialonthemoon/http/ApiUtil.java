/*
 * Builds the app's HTTP layer on Retrofit and OkHttp and exposes each server endpoint as a static
 * method that returns a Retrofit Call that has not been sent yet. The private CommonService
 * interface declares each endpoint's path, its form fields or JSON body, and the BaseBean type
 * that Gson parses the response into. The public static wrappers forward their arguments to that
 * interface, and many of them add the shared page size requestSize as num. Every wrapper goes
 * through getCommonService, which asks getRetrofit for a shared Retrofit instance held in static
 * state. That instance is rebuilt whenever the token stored by UserInfoSetting differs from the
 * token it was built with. Callers then run the returned Call themselves and handle its BaseBean
 * result.
 */
package com.galvodex.socialonthemoon.http;

import android.util.Log;

import com.galvodex.socialonthemoon.app.App;
import com.galvodex.socialonthemoon.bean.ActBaseSearchVo;
import com.galvodex.socialonthemoon.bean.ActBaseVoV2;
import com.galvodex.socialonthemoon.bean.AppVersion;
import com.galvodex.socialonthemoon.bean.GroupInfo;
import com.galvodex.socialonthemoon.entity.BaseBean;
import com.galvodex.socialonthemoon.entity.LableListBean;
import com.galvodex.socialonthemoon.entity.UploadCertificate;
import com.galvodex.socialonthemoon.entity.WXPayOrderBean;
import com.galvodex.socialonthemoon.entity.home.CommentListBean;
import com.galvodex.socialonthemoon.entity.home.GiftListBean;
import com.galvodex.socialonthemoon.entity.home.HomeVideoListBean;
import com.galvodex.socialonthemoon.entity.home.IsomerismListBean;
import com.galvodex.socialonthemoon.entity.login.LoginBean;
import com.galvodex.socialonthemoon.entity.message.CommonMessageListBean;
import com.galvodex.socialonthemoon.entity.message.SystemMessageListBean;
import com.galvodex.socialonthemoon.entity.message.UnreadMessageNumBean;
import com.galvodex.socialonthemoon.entity.my.AuditResultBean;
import com.galvodex.socialonthemoon.entity.my.CharmListBean;
import com.galvodex.socialonthemoon.entity.my.OtherUserInfoBean;
import com.galvodex.socialonthemoon.entity.my.RechargeListBean;
import com.galvodex.socialonthemoon.entity.my.SeeInfoByPayBean;
import com.galvodex.socialonthemoon.entity.my.UserEvaluateListBean;
import com.galvodex.socialonthemoon.entity.my.UserInfoNumber;
import com.galvodex.socialonthemoon.entity.my.VipRechargeTemplateBean;
import com.galvodex.socialonthemoon.entity.plaza.EngagementListBean;
import com.galvodex.socialonthemoon.entity.plaza.SignUpListBean;
import com.galvodex.socialonthemoon.entity.plazaV2.ActDateInfo;
import com.galvodex.socialonthemoon.entity.plazaV2.ActSign;
import com.galvodex.socialonthemoon.http.interceptor.logging.Level;
import com.galvodex.socialonthemoon.http.interceptor.logging.LoggingInterceptor;
import com.galvodex.socialonthemoon.utils.UserInfoSetting;

import java.util.List;
import java.util.concurrent.TimeUnit;

import okhttp3.Cache;
import okhttp3.OkHttpClient;

import retrofit2.Call;
import retrofit2.Retrofit;
import retrofit2.converter.gson.GsonConverterFactory;
import retrofit2.http.Body;
import retrofit2.http.Field;
import retrofit2.http.FormUrlEncoded;
import retrofit2.http.Headers;
import retrofit2.http.POST;

/**
 * All state is static and shared by every caller in the process: two lazily built Retrofit
 * instances, the token the main one was built with, and the page size. The only rebuild is the
 * token check in getRetrofit; the upload instance, once built, is kept for good.
 */
public class ApiUtil {
    /**
     * Read once from the JVM system property api.host when the class loads, with a built-in server
     * as the fallback; changing the property afterwards has no effect. Retrofit requires a base
     * URL that ends in a slash. Every endpoint path below starts with a slash, so it resolves from
     * the host root and drops any path segments in this value.
     */
    public static final String HOST = System.getProperty("api.host", "http://api.datingapp.example/");//服务器正式环境, 可由 api.host 设置

    private static final int DEFAULT_CACHE_TIMEOUT = 40320;//缓存超时
    /**
     * Used only as the OkHttp connect timeout in both clients. Read, write and call timeouts keep
     * OkHttp's defaults, so a slow response is not cut off after six seconds.
     */
    private static final int DEFAULT_TIMEOUT = 6;//连接超时6秒

    /**
     * Main instance, built lazily by getRetrofit and replaced whenever the stored login token
     * changes; its client carries the logging interceptor built with the token and userId.
     */
    private static Retrofit retrofit;
    /**
     * The token the current retrofit was built with; getRetrofit compares the stored token against
     * it on every request. It starts as null, which is harmless because the null check on retrofit
     * short-circuits first.
     */
    private static String retrofitToken;//retrofit 请求头所用的 token
    /**
     * Separate instance built once with a plain client that has no interceptor, so none of the
     * token or userId values reach it, and login changes never rebuild it.
     */
    private static Retrofit uploadRetrofit;

    /**
     * Public and mutable: each paged wrapper that takes no size reads it at call time and sends it
     * as num. Setting it to 20 changes the page size of every later list request at once. Some
     * wrappers ignore it: they either take num from the caller or fix it at 20.
     */
    public static int requestSize = 10;//默认每页请求size

    /**
     * 配置Retrofit
     */
    private static Retrofit getRetrofit() {
        // 登录或退出后 token 改变，重建以使请求头跟随当前登录
        if (retrofit == null || !UserInfoSetting.getToken(App.applicationContext).equals(retrofitToken)) {
            // The new token is saved before building, so the next call matches and reuses this
            // instance. After a login, the stored token differs from the saved one, the comparison
            // fails once, and this branch rebuilds. Later calls skip the branch until the token
            // changes again. This branch needs App.applicationContext to be set before the first
            // request.
            retrofitToken = UserInfoSetting.getToken(App.applicationContext);
            new Cache(App.applicationContext.getCacheDir(), 10 * 1024 * 1024);
            // log拦截器
            LoggingInterceptor logging = new LoggingInterceptor.Builder()
                    .loggable(false)
                    .setLevel(Level.BASIC)
                    .log(Log.INFO)
                    .request("Request")
                    .response("Response")
                    .addHeader("token", UserInfoSetting.getToken(App.applicationContext))
                    .addHeader("userId", UserInfoSetting.getUserId(App.applicationContext))
                    .build();

            // The token and userId are read as strings and handed to the interceptor builder, so
            // they stay fixed for the life of this client; only the token-keyed rebuild brings in
            // new values. A change of userId with the same token does not trigger a rebuild.
            OkHttpClient.Builder builder = new OkHttpClient.Builder()
                    .addInterceptor(logging)
                    .connectTimeout(DEFAULT_TIMEOUT, TimeUnit.SECONDS);//请求连接超时为6秒

            // Gson parses each response into the declared BaseBean type and serializes the @Body
            // objects of the JSON endpoints. Each rebuild makes a new OkHttpClient and Retrofit;
            // Calls already created from the previous instance keep using the old client and its
            // header values.
            retrofit = new Retrofit.Builder()
                    .client(builder.build())
                    .baseUrl(HOST)
                    .addConverterFactory(GsonConverterFactory.create())
                    .build();
        }
        // When the token still matches, the cached instance is returned, so most requests cost
        // only a token lookup and one string comparison.
        return retrofit;
    }

    /**
     * 配置Retrofit -- 文件上传
     */
    private static Retrofit getUploadRetrofit() {
        // Built on first use and kept for the life of the process. There is no token check here
        // because nothing from the login state goes into this client.
        if (uploadRetrofit == null) {
            // Plain client: no logging interceptor and none of the token or userId values; only
            // the connect timeout is set.
            OkHttpClient.Builder builder = new OkHttpClient.Builder();
            //请求连接超时为6秒
            builder.connectTimeout(DEFAULT_TIMEOUT, TimeUnit.SECONDS);
            // Same host and Gson converter as the main instance, so the CommonService paths
            // resolve identically through either.
            uploadRetrofit = new Retrofit.Builder()
                    .client(builder.build())
                    .baseUrl(HOST)
                    .addConverterFactory(GsonConverterFactory.create())
                    .build();
        }
        return uploadRetrofit;
    }

    /**
     * create communal service.
     *
     * @return communal service.
     */
    private static CommonService getCommonService() {
        // Goes through getRetrofit on every call, so each wrapper picks up a token change before
        // it builds its request. A new service proxy is made each time. The returned Call is
        // unsent; like any Retrofit Call, it can be executed or enqueued only once, and clone()
        // makes a copy for a retry.
        return getRetrofit().create(CommonService.class);
    }

    private static CommonService getUploadService() {
        return getUploadRetrofit().create(CommonService.class);
    }

    private interface CommonService {

        /**
         * @param userId
         * @param search     搜索名（活动名，活动详细介绍）
         * @param bigAge
         * @param smallAge
         * @param gender
         * @param baseType   搜索类型（1：直播 2：娱乐 3：运动 4：美容）
         * @param page       页数( 默认为1)
         * @param num        数量（默认为10）
         */
        @FormUrlEncoded
        @POST("/act_base/api/v1/selAllBase")
        Call<BaseBean<List<EngagementListBean>>> selAllBase(@Field("userId") String userId,
                                                            @Field("search") String search, @Field("bigAge") String bigAge, @Field("smallAge") String smallAge,
                                                            @Field("gender") String gender,
                                                            @Field("baseType") String baseType, @Field("page") int page, @Field("num") int num);

        /**
         * 广场
         */
        @Headers({"Content-Type: application/json", "Accept: application/json"})
        @POST("/act_base/api/v2/selAllBase")
        Call<BaseBean<List<ActDateInfo>>> selAllBaseV2(@Body ActBaseSearchVo searchVo);

        /**
         * 获取当前用户的活动
         */
        @FormUrlEncoded
        @POST("/act_base/api/v1/getAllBaseByUserId")
        Call<BaseBean<List<EngagementListBean>>> getAllBaseByUserId(@Field("userId") String userId, @Field("page") int page, @Field("num") int num);


        /**
         * 获取当前用户我报名的、关注的、自己创建的活动 (type == 1 报名的 2 关注的 3自己发起的)  多人版
         */
        @FormUrlEncoded
        @POST("/act_base/api/v2/getAllBaseByUserId")
        Call<BaseBean<List<ActDateInfo>>> getAllBaseByUserIdV2(@Field("userId") String userId, @Field("type") String type,
                                                               @Field("page") int page, @Field("num") int num);

        /**
         * 获取当前用户报名的活动
         */
        @FormUrlEncoded
        @POST("/act_base/api/v1/getMySignDate")
        Call<BaseBean<List<ActDateInfo>>> getMySignDate(@Field("userId") String userId, @Field("type") String type,
                                                        @Field("page") int page, @Field("num") int num);

        /**
         * 获取所有 系统消息
         */
        @FormUrlEncoded
        @POST("/news/api/v1/getAllSysNews")
        Call<BaseBean<List<SystemMessageListBean>>> getAllSysNews(@Field("userId") String userId, @Field("page") int page, @Field("num") int num);

        /**
         * 获取所有 系统消息
         */
        @FormUrlEncoded
        @POST("/news/api/v2/getAllSysNews")
        Call<BaseBean<List<SystemMessageListBean>>> getAllSysNewsV2(@Field("page") int page, @Field("num") int num);

        /**
         * 获取 消息 关注
         */
        @FormUrlEncoded
        @POST("/news_follow/api/v1/getAllSysNews")
        Call<BaseBean<List<CommonMessageListBean>>> getAllFocusNews(@Field("userId") String userId, @Field("page") int page, @Field("num") int num);

        /**
         * 获取 消息 评价
         */
        @FormUrlEncoded
        @POST("/news_eval/api/v1/getAllSysNews")
        Call<BaseBean<List<CommonMessageListBean>>> getAllEvalNews(@Field("userId") String userId, @Field("page") int page, @Field("num") int num);

        /**
         * 获取 消息 礼物
         */
        @FormUrlEncoded
        @POST("/news_gift/api/v1/getAllNews")
        Call<BaseBean<List<CommonMessageListBean>>> getAllGiftNews(@Field("userId") String userId, @Field("page") int page, @Field("num") int num);

        /**
         * 获取 消息 报名情况
         */
        @FormUrlEncoded
        @POST("/news_sign/api/v1/getAllSignNews")
        Call<BaseBean<List<CommonMessageListBean>>> getAllSignNews(@Field("userId") String userId, @Field("page") int page, @Field("num") int num);

        /**
         * 关注功能
         */
        @FormUrlEncoded
        @POST("/follow/api/v1/getAllFollow")
        Call<BaseBean<List<OtherUserInfoBean>>> getAllFollow(@Field("userId") String userId, @Field("page") int page, @Field("num") int num);

        /**
         * 刷视频获取
         * userId
         * search 搜索名 (可为空 为空时查询默认视频)
         * type 搜索类型(1(根据活动类型) 2(根据形态) default(默认)(视频根据活动类型 + 形态判断)
         * page 页数( 默认为1)
         * num 数量（默认为10） (传参就按传参数量 不去读默认)
         */
        @FormUrlEncoded
        @POST("/vedio/api/v1/selVedioBase")
        Call<BaseBean<List<HomeVideoListBean>>> selVedioBase(@Field("userId") String userId,
                                                             @Field("search") String search, @Field("bigAge") String bigAge, @Field("smallAge") String smallAge,
                                                             @Field("gender") String gender,
                                                             @Field("typeSearch") String typeSearch, @Field("page") int page, @Field("num") int num);

        /**
         * 查找附近的人
         */
        @FormUrlEncoded
        @POST("/user/api/v1/nearbyUser")
        Call<BaseBean<List<IsomerismListBean>>> nearbyUser(@Field("userId") String userId, @Field("gender") String gender, @Field("longitude") String longitude, @Field("latitude") String latitude, @Field("bigAge") String bigAge, @Field("smallAge") String smallAge, @Field("citySearch") String citySearch, @Field("styleId") String styleId, @Field("page") int page, @Field("num") int num);

        /**
         * 查询用户 支出
         */
        @FormUrlEncoded
        @POST("/user/api/v1/selUserConsume")
        Call<BaseBean<List<CharmListBean>>> selUserConsume(@Field("userId") String userId, @Field("state") String state, @Field("page") int page, @Field("num") int num);

        /**
         * 查询用户 收入
         */
        @FormUrlEncoded
        @POST("/user/api/v1/selUserIncome")
        Call<BaseBean<List<CharmListBean>>> selUserIncome(@Field("userId") String userId, @Field("state") String state, @Field("page") int page, @Field("num") int num);


        /**
         * 获取评论列表
         */
        @FormUrlEncoded
        @POST("/eval/api/v1/getListByTypeAndCommentId")
        Call<BaseBean<List<CommentListBean>>> getListByTypeAndCommentId(@Field("userId") String userId,
                                                                        @Field("baseId") String baseId, @Field("type") String type,
                                                                        @Field("page") int page, @Field("num") int num);

        /**
         * 获取送出礼物列表
         */
        @FormUrlEncoded
        @POST("/gift/api/v1/selAllGift")
        Call<BaseBean<GiftListBean>> selAllGift(@Field("userId") String userId, @Field("page") int page, @Field("num") int num);

        /**
         * 获取他人简介
         */
        @FormUrlEncoded
        @POST("/user/api/v1/getOtherUserInfo")
        Call<BaseBean<OtherUserInfoBean>> getOtherUserInfo(@Field("userId") String userId, @Field("lookUserId") String lookUserId);

        /**
         * 插入个人资料里面的身份证照片，多张用逗号隔开
         */
        @FormUrlEncoded
        @POST("/card_identy/api/v1/insertAccCardIdenty")
        Call<BaseBean<String>> insertAccCardIden(@Field("userId") String userId, @Field("cradFileUrls") String cradFileUrls, @Field("licenseFileUrls") String licenseFileUrls);

        /**
         * 插入个人资料里面的视频
         */
        @FormUrlEncoded
        @POST("/video_identy/api/v1/insertAccVedioIdenty")
        Call<BaseBean<String>> insertAccVedioIdenty(@Field("userId") String userId, @Field("videoUrl") String videoUrl, @Field("imageUrl") String imageUrl, @Field("vocationName") String vocationName);

        /**
         * 更新当前用户定位信息
         */
        @FormUrlEncoded
        @POST("/user/api/v1/updateUserLatitudeAndLongitude")
        Call<BaseBean<String>> updateUserLatitudeAndLongitude(@Field("userId") String userId, @Field("longitude") String longitude, @Field("latitude") String latitude);

        /**
         * 获取用户信息
         */
        @FormUrlEncoded
        @POST("/user/api/v1/getUserInfo")
        Call<BaseBean<OtherUserInfoBean>> getUserInfo(@Field("userId") String userId);

        /**
         * 获取会员充值信息
         */
        @FormUrlEncoded
        @POST("/info_template/api/v1/getMemberRechargeTempl")
        Call<BaseBean<List<VipRechargeTemplateBean>>> getMemberRechargeTempl(@Field("userId") String userId);

        /**
         * 获取余额口令
         */
        @FormUrlEncoded
        @POST("/user/api/v1/getMoney")
        Call<BaseBean<String>> getMoney(@Field("userId") String userId);

        /**
         * 获取用户状态口令
         */
        @FormUrlEncoded
        @POST("/user/api/v1/getUserAuth")
        Call<BaseBean<String>> getUserAuth(@Field("userId") String userId);

        /**
         * 生成上传视频凭证
         */
        @FormUrlEncoded
        @POST("/vedio/api/v1/createUploadVideo")
        Call<BaseBean<UploadCertificate>> createUploadVideo(@Field("userId") String userId, @Field("fileName") String fileName, @Field("title") String title);

        /**
         * 获取我的冲洗认证评价列表
         */
        @FormUrlEncoded
        @POST("/eval_user/api/v1/lookEvaluate")
        Call<BaseBean<List<UserEvaluateListBean>>> getListByUserId(@Field("userId") String userId);


        /**
         * 获取审核详情
         */
        @FormUrlEncoded
        @POST("/card_identy/api/v1/getDescByUserId")
        Call<BaseBean<AuditResultBean>> getDescByUserId(@Field("userId") String userId);

        /**
         * 获取未读消息数
         */
        @FormUrlEncoded
        @POST("/news/api/v1/getUnreadNum")
        Call<BaseBean<UnreadMessageNumBean>> getUnreadNum(@Field("userId") String userId);

        /**
         * 获取未读消息数
         */
        @POST("/news/api/v2/getUnreadNum")
        Call<BaseBean<String>> getUnreadNumV2();

        /**
         * 评论
         */
        @FormUrlEncoded
        @POST("/eval/api/v1/saveEval")
        Call<BaseBean<String>> saveEval(@Field("userId") String userId, @Field("commentId") String commentId,
                                        @Field("type") String type, @Field("content") String content);


        /**
         * 用户视频点赞或取消点赞
         */
        @FormUrlEncoded
        @POST("/like/api/v1/insertRecLike")
        Call<BaseBean<String>> insertRecLike(@Field("userId") String userId, @Field("videoId") String videoId, @Field("type") String type);

        /**
         * 用户关注或取消关注
         */
        @FormUrlEncoded
        @POST("/follow/api/v1/addOrDelFollow")
        Call<BaseBean<String>> addOrDelFollow(@Field("userId") String userId, @Field("followUserId") String followUserId, @Field("type") String type);

        /**
         * 设置活动在线状态
         */
        @FormUrlEncoded
        @POST("/act_base/api/v1/setActState")
        Call<BaseBean<String>> setActState(@Field("id") String id, @Field("state") String state);

        /**
         * 设置照片 已看过 -- 已审核标识等
         */
        @FormUrlEncoded
        @POST("/user/api/v1/addPhoroRedis")
        Call<BaseBean<String>> addPhoroRedis(@Field("userId") String userId, @Field("pahotId") String photoId, @Field("type") String type);

        /**
         * 付费查看图片
         */
        @FormUrlEncoded
        @POST("/pay/api/v1/buyPhoto")
        Call<BaseBean<SeeInfoByPayBean>> buyPhoto(@Field("userId") String userId, @Field("photoUserId") String photoUserId);

        /**
         * 设置隐藏 或 不隐藏资料
         */
        @FormUrlEncoded
        @POST("/user/api/v1/setConceal")
        Call<BaseBean<String>> setConceal(@Field("userId") String userId, @Field("type") String type);

        /**
         * 购买查看消息
         */
        @FormUrlEncoded
        @POST("/pay/api/v1/buyChat")
        Call<BaseBean<SeeInfoByPayBean>> buyChat(@Field("userId") String userId, @Field("chatUserId") String chatUserId);


        /**
         * 购买查看微信
         */
        @FormUrlEncoded
        @POST("/pay/api/v1/buyLookWeChat")
        Call<BaseBean<SeeInfoByPayBean>> buyLookWeChat(@Field("userId") String userId, @Field("weChatUserId") String weChatUserId);

        /**
         * 查看某人微信
         */
        @FormUrlEncoded
        @POST("/user/api/v1/lookWeixin")
        Call<BaseBean<SeeInfoByPayBean>> lookWeixin(@Field("userId") String userId, @Field("weChatUserId") String weChatUserId);

        /**
         * 查看或聊天
         */
        @FormUrlEncoded
        @POST("/user/api/v1/lookChat")
        Call<BaseBean<SeeInfoByPayBean>> lookChat(@Field("userId") String userId, @Field("chatUserId") String chatUserId);

        /**
         * 报名 加入活动
         */
        @FormUrlEncoded
        @POST("/pay/api/v1/insertSign")
        Call<BaseBean<String>> insertSign(@Field("userId") String userId, @Field("baseId") String baseId, @Field("price") String price);

        /**
         * 报名 加入派对下场
         */
        @FormUrlEncoded
        @POST("/pay/api/v1/joinPartyDate")
        Call<BaseBean<ActDateInfo>> insertSignParty(@Field("userId") String userId, @Field("dateId") String dateId);

        /**
         * 设置照片是否付费查看 以及价格
         */
        @FormUrlEncoded
        @POST("/photo/api/v1/setPhoteIsBuy")
        Call<BaseBean<String>> setPhoteIsBuy(@Field("userId") String userId, @Field("type") String type, @Field("price") String price);

        /**
         * 保存用户举报信息
         */
        @FormUrlEncoded
        @POST("/report/api/v1/saveReport")
        Call<BaseBean<String>> saveReport(@Field("userId") String userId, @Field("toUserId") String toUserId, @Field("content") String content);

        /**
         * 发布 视频
         */
        @FormUrlEncoded
        @POST("/vedio/api/v1/insertVideo")
        Call<BaseBean<String>> insertVideo(@Field("userId") String userId, @Field("fileUrl") String fileUrl, @Field("title") String title);

        /**
         * 获取用户图片
         */
        @FormUrlEncoded
        @POST("/photo/api/v1/getAllByUserId")
        Call<BaseBean<List<OtherUserInfoBean.PhotoListBean>>> getAllByUserId(@Field("userId") String userId,
                                                                             @Field("lookUserId") String lookUserId, @Field("num") int num, @Field("page") int page);

        /**
         * 获取用户视频
         */
        @FormUrlEncoded
        @POST("/photo/api/v1/getAllVideoByUserId")
        Call<BaseBean<List<HomeVideoListBean>>> getAllVideoByUserId(@Field("userId") String userId,
                                                                    @Field("lookUserId") String lookUserId, @Field("num") int num, @Field("page") int page);

        /**
         * 获取我喜欢的视频列表
         */
        @FormUrlEncoded
        @POST("/like/api/v1/getAllByUserId")
        Call<BaseBean<List<HomeVideoListBean>>> getMyLikeVideoList(@Field("userId") String userId, @Field("num") int num, @Field("page") int page);

        /**
         * 阿里支付 统一下单
         */
        @FormUrlEncoded
        @POST("/pay/api/v1/aliPay")
        Call<BaseBean<String>> aliPay(@Field("userId") String userId, @Field("price") String price, @Field("type") String type, @Field("params") String params);

        /**
         * 微信支付 统一下单
         */
        @FormUrlEncoded
        @POST("/pay/api/v1/weixinPay")
        Call<BaseBean<WXPayOrderBean>> weixinPay(@Field("userId") String userId, @Field("price") String price, @Field("type") String type, @Field("params") String params);

        /**
         * 保存设置的 照片
         */
        @FormUrlEncoded
        @POST("/photo/api/v1/savePhoto")
        Call<BaseBean<String>> savePhoto(@Field("userId") String userId, @Field("fileUrl") String fileUrl,
                                         @Field("fileType") String fileType, @Field("state") String state);


        /**
         * 我要发起
         */
        @FormUrlEncoded
        @POST("/act_base/api/v1/updateMyABase")
        Call<BaseBean<String>> updateMyABase(@Field("userId") String userId, @Field("actBaseId") String actBaseId);

        /**
         * 删除照片或视频
         */
        @FormUrlEncoded
        @POST("/photo/api/v1/delPhotes")
        Call<BaseBean<String>> delPhotes(@Field("userId") String userId, @Field("ids") String ids, @Field("type") String type);

        /**
         * 保存个人认证评价
         */
        @FormUrlEncoded
        @POST("/eval_user/api/v1/saveUserEval")
        Call<BaseBean<String>> saveUserEval(@Field("userId") String userId, @Field("isEvaluateId") String isEvaluateId, @Field("lableId") String lableId, @Field("lableName") String lableName);

        /**
         * 修改个人信息接口
         */
        @FormUrlEncoded
        @POST("/user/api/v1/updateInfo")
        Call<BaseBean<String>> updateInfo(@Field("id") String id, @Field("headimage") String headimage,
                                          @Field("nickname") String nickname, @Field("age") String age, @Field("signature") String signature,
                                          @Field("whereCity") String whereCity, @Field("trystCity") String trystCity,
                                          @Field("wechat") String wechat, @Field("stature") String stature,
                                          @Field("height") String height, @Field("weight") String weight,
                                          @Field("latitude") String latitude, @Field("longitude") String longitude,
                                          @Field("styleLableId") String styleLableId, @Field("interestLableId") String interestLableId);

        /**
         * 申请提现
         */
        @FormUrlEncoded
        @POST("/cash/api/v1/applyDeposit")
        Call<BaseBean<String>> applyDeposit(@Field("userId") String userId, @Field("money") String money, @Field("aliAccount") String aliAccount, @Field("username") String username);

        /**
         * 查看报名情况
         */
        @FormUrlEncoded
        @POST("/act_base/api/v1/lookSign")
        Call<BaseBean<List<SignUpListBean>>> lookSign(@Field("userId") String userId, @Field("baseId") String baseId, @Field("num") int num, @Field("page") int page);

        /**
         * 登陆
         */
        @FormUrlEncoded
        @POST("/user/api/v1/login")
        Call<BaseBean<LoginBean>> loginPassword(@Field("phone") String phone, @Field("password") String password);


        /**
         * 验证码登陆
         */
        @FormUrlEncoded
        @POST("/user/api/v1/codeLogin")
        Call<BaseBean<LoginBean>> loginVcode(@Field("phone") String phone, @Field("message") String message);

        /**
         * 获取验证码
         */
        @FormUrlEncoded
        @POST("/user/api/v1/getMesByPhone")
        Call<BaseBean<String>> getCode(@Field("phone") String phone, @Field("type") int type);


        /**
         * 用户推广处获取推荐码
         * phone 推荐人手机号（要注册的人填写的手机号）
         */
        @FormUrlEncoded
        @POST("/user/api/v1/getInviteCode")
        Call<BaseBean<String>> getInviteCode(@Field("phone") String phone);

        /**
         * 充值功能获取各个充值相应的信息（ 默认查询默认模板 冲更多 查询 不是 默认的模板数据 ）
         */
        @FormUrlEncoded
        @POST("/info_template/api/v1/getRechargeTempl")
        Call<BaseBean<List<RechargeListBean>>> getRechargeTempl(@Field("userId") String userId);

        /**
         * 查询标签信息
         */
        @FormUrlEncoded
        @POST("/lable/api/v1/getListByType")
        Call<BaseBean<List<LableListBean>>> getListByType(@Field("userId") String userId, @Field("type") String type);

        /**
         * 退出登陆
         * userId
         * token
         */
        @FormUrlEncoded
        @POST("/user/api/v1/logOut")
        Call<BaseBean<String>> logout(@Field("userId") String userId, @Field("token") String token);

        /**
         * 注册
         */
        @FormUrlEncoded
        @POST("/user/api/v1/register")
        Call<BaseBean<Object>> register(@Field("phone") String phone, @Field("message") String message,
                                        @Field("password") String password, @Field("invitationCode") String invitationCode);

        /**
         * 发送礼物接口
         */
        @FormUrlEncoded
        @POST("/pay/api/v1/sendGift")
        Call<BaseBean<String>> sendGift(@Field("userId") String userId, @Field("receiveUserId") String receiveUserId, @Field("num") String num,
                                        @Field("giftName") String giftName, @Field("giftPrice") String giftPrice, @Field("giftId") String giftId);

        /**
         * 修改密码
         */
        @FormUrlEncoded
        @POST("/user/api/v1/updatePwd")
        Call<BaseBean<String>> updatePwd(@Field("userId") String userId, @Field("phone") String phone, @Field("code") String code,
                                         @Field("newPwd") String newPwd);

        /**
         * 找回密码
         */
        @FormUrlEncoded
        @POST("/user/api/v1/retrievePwd")
        Call<BaseBean<String>> retrievePwd(@Field("userId") String userId, @Field("phone") String phone, @Field("message") String message,
                                           @Field("password") String password);

        /**
         * 填写个人信息
         */
        @FormUrlEncoded
        @POST("/user/api/v1/updateUserInfo")
        Call<BaseBean<Object>> updateUserInfo(@Field("userId") String userId,
                                              @Field("headimage") String headimage,
                                              @Field("nickname") String nickname,
                                              @Field("age") String age,
                                              @Field("gender") String gender,
                                              @Field("whereCity") String whereCity,
                                              @Field("trystCity") String trystCity,
                                              @Field("wechat") String wechat,
                                              @Field("styleLableIds") String styleLableIds,
                                              @Field("interestLableIds") String interestLableIds,
                                              @Field("phone") String phone,
                                              @Field("password") String password,
                                              @Field("invitationCode") String invitationCode,
                                              @Field("height") String height,
                                              @Field("weight") String weight,
                                              @Field("stature") String stature,
                                              @Field("signature") String signature);

        /**
         * 发布活动
         */
        @FormUrlEncoded
        @POST("/act_base/api/v1/insertBase")
        Call<BaseBean<String>> insertBase(@Field("userId") String userId,
                                          @Field("title") String title,
                                          @Field("introduce") String introduce,
                                          @Field("place") String place,
                                          @Field("activityDate") String activityDate,
                                          @Field("activityTime") String activityTime,
                                          @Field("num") String num,
                                          @Field("type") String type,
                                          @Field("basePrice") String basePrice,
                                          @Field("activePicturesUrls") String activePicturesUrls,
                                          @Field("actLableId") String actLableId,
                                          @Field("actLableName") String actLableName,
                                          @Field("activityType") String activityType);

        /**
         * 发布 多人活动
         */
        @Headers({"Content-Type: application/json", "Accept: application/json"})
        @POST("/act_base/api/v2/insertBase")
        Call<BaseBean<String>> insertBaseV2(@Body ActBaseVoV2 baseVo);

        /**
         * 查找活动群聊信息
         */
        @FormUrlEncoded
        @POST("/news_group_chat/api/v1/findGroupNameById")
        Call<BaseBean<GroupInfo>> findGroupNameById(@Field("groupId") String groupId);

        /**
         * 获取多人派对详情
         */
        @FormUrlEncoded
        @POST("/act_base/api/v1/getDateDetail")
        Call<BaseBean<ActDateInfo>> getActBaseDetail(@Field("dateId") String dateId);

        /**
         * 活动信息接口
         */
        @FormUrlEncoded
        @POST("/news_group_chat/api/v1/queryGroupUserPage")
        Call<BaseBean<List<IsomerismListBean>>> getGroupUsers(@Field("groupId") String groupId, @Field("page") Integer page, @Field("num") Integer num, @Field("userId") String userId);

        /**
         * 加入单人派对
         */
        @FormUrlEncoded
        @POST("/pay/api/v1/joinSingleDate")
        Call<BaseBean<ActSign>> joinSingleDate(@Field("dateId") String dateId, @Field("userId") String userId);

        /**
         * 一对一 设置报名状态(接受或拒绝)
         */
        @FormUrlEncoded
        @POST("/act_base/api/v1/setOneToOneActState")
        Call<BaseBean<ActSign>> setOneToOneActState(@Field("signId") String signId, @Field("state") String state, @Field("userId") String userId);

        /**
         * 我发起 多人
         */
        @FormUrlEncoded
        @POST("/act_base/api/v2/updateMyABase")
        Call<BaseBean> updateMyABaseV2(@Field("actDateId") String actDateId, @Field("userId") String userId);

        /**
         * 加入黑名单
         */
        @FormUrlEncoded
        @POST("/chat/api/v1/blacklistAdd")
        Call<BaseBean> blacklistAdd(@Field("blackUserId") String blackUserId);

        /**
         * 查询当前用户黑名单列表
         */
        @POST("/chat/api/v1/blacklistQuery")
        Call<BaseBean<List<OtherUserInfoBean>>> blacklistQuery();

        /**
         * 移除黑名单
         */
        @FormUrlEncoded
        @POST("/chat/api/v1/blacklistRemove")
        Call<BaseBean> blacklistRemove(@Field("blackUserId") String blackUserId);

        /**
         * 获取会话设置的免打扰状态
         */
        @FormUrlEncoded
        @POST("/chat/api/v1/chatNotificationGet")
        Call<BaseBean<String>> chatNotificationGet(@Field("conversationType") String conversationType, @Field("targetId") String targetId);

        /**
         * 设置会话消息提醒状态
         */
        @FormUrlEncoded
        @POST("/chat/api/v1/chatNotificationSet")
        Call<BaseBean<String>> chatNotificationSet(@Field("conversationType") String conversationType, @Field("targetId") String targetId, @Field("isMuted") String isMuted);


        /**
         * 群聊 --- 查看报名情况
         */
        @FormUrlEncoded
        @POST("/act_base/api/v2/lookSign")
        Call<BaseBean<List<IsomerismListBean>>> lookSignV2(@Field("baseId") String baseId, @Field("page") Integer page, @Field("num") Integer num);

        /**
         * 群聊 --- 退出群聊
         */
        @FormUrlEncoded
        @POST("/news_group_chat/api/v1/quitGroupChat")
        Call<BaseBean> quitGroupChat(@Field("quitUserId") String quitUserId, @Field("groupChatId") String groupChatId);

        /**
         * 群聊 --- 踢出群聊
         */
        @FormUrlEncoded
        @POST("/news_group_chat/api/v1/quitedGroupChat")
        Call<BaseBean> quitedGroupChat(@Field("quitUserId") String quitUserId, @Field("groupChatId") String groupChatId, @Field("userId") String userId);

        /**
         * 群聊 开启 关闭 多人派对
         */
        @FormUrlEncoded
        @POST("/news_group_chat/api/v1/confirmPartyStart")
        Call<BaseBean> confirmPartyStart(@Field("groupId") String groupId, @Field("isConfirm") String isConfirm);

        /**
         * 群聊 开始派对
         */
        @FormUrlEncoded
        @POST("/pay/api/v1/startActDate")
        Call<BaseBean> startActDate(@Field("partyId") String partyId);

        /**
         * 判断当前用户是看过某人主页 从而决定是否弹出一封got打招呼功能
         */
        @FormUrlEncoded
        @POST("/user/api/v1/lookSomeone")
        Call<BaseBean> lookSomeone(@Field("beLookedUserId") String beLookedUserId);

        /**
         * 查询其他用户简单信息
         */
        @FormUrlEncoded
        @POST("/user/api/v1/getOtherSimple")
        Call<BaseBean<OtherUserInfoBean>> getOtherSimple(@Field("otherId") String otherId);

        /**
         * 升级
         */
        @FormUrlEncoded
        @POST("/version/api/v1/get")
        Call<BaseBean<AppVersion>> getAppVersion(@Field("type") String type);

        /**
         * 他人送礼记录
         * othersId 他人id
         */
        @FormUrlEncoded
        @POST("/gift/api/v1/myGiftList")
        Call<BaseBean<List<GiftListBean.ReceiveGiftBean>>> getMyGiftList(@Field("othersId") String othersId);

        /**
         * 查看他人的相关分享和被分享的数量
         * othersId 他人id
         */
        @FormUrlEncoded
        @POST("/user/api/v1/getUserInfoNum")
        Call<BaseBean<UserInfoNumber>> getUserInfoNum(@Field("othersId") String othersId);

        /**
         * 随机查看用户
         */
        @FormUrlEncoded
        @POST("/user/api/v1/lookUserList")
        Call<BaseBean<List<IsomerismListBean>>> lookUserList(@Field("page") Integer page, @Field("num") Integer num);
    }

    /**
     * Fills in num from requestSize, so callers pass only the filters and the page. Any filter
     * passed as null is left out of the form. baseType takes the codes 1 to 4 listed on
     * selAllBase, unchecked here.
     */
    public static Call<BaseBean<List<EngagementListBean>>> getEngagementList(String userId,
                                                                            String search, String bigAge, String smallAge,
                                                                            String gender, String baseType, int page) {
        return getCommonService().selAllBase(userId, search, bigAge, smallAge, gender, baseType, page, requestSize);
    }

    /**
     * 广场
     */
    public static Call<BaseBean<List<ActDateInfo>>> getEngagementV2List(ActBaseSearchVo searchVo) {
        // searchVo becomes the whole JSON body. Gson leaves out null fields by default, so unset
        // filters are absent rather than sent as null. A null searchVo itself fails when Retrofit
        // builds the request.
        return getCommonService().selAllBaseV2(searchVo);
    }

    /**
     * 获取当前用户的活动
     */
    public static Call<BaseBean<List<EngagementListBean>>> getAllBaseByUserId(String userId, int page) {
        // Only the user id and page vary; num is the shared requestSize. Results use the older
        // EngagementListBean shape, while the v2 wrapper below returns ActDateInfo.
        return getCommonService().getAllBaseByUserId(userId, page, requestSize);
    }

    /**
     * 获取当前用户我报名的、关注的、自己创建的活动 (type == 1 报名的 2 关注的 3自己发起的)
     */
    public static Call<BaseBean<List<ActDateInfo>>> getAllBaseByUserIdV2(String userId, String type, int page) {
        // type goes out as a string, and nothing here checks it against the codes 1, 2 and 3 in
        // the note above.
        return getCommonService().getAllBaseByUserIdV2(userId, type, page, requestSize);
    }

    public static Call<BaseBean<List<ActDateInfo>>> getMySignDate(String userId, String type, int page) {
        // Same parameters and ActDateInfo result as getAllBaseByUserIdV2, but a different
        // endpoint; type is forwarded unchecked and num comes from requestSize.
        return getCommonService().getMySignDate(userId, type, page, requestSize);
    }

    /**
     * 获取所有 系统消息
     */
    public static Call<BaseBean<List<SystemMessageListBean>>> getAllSysNews(String userId, int page) {
        // Version 1 sends the user id along with the page and num.
        return getCommonService().getAllSysNews(userId, page, requestSize);
    }

    /**
     * 获取所有 系统消息
     */
    public static Call<BaseBean<List<SystemMessageListBean>>> getAllSysNewsV2(int page) {
        // Sends only page and num, with no userId field, unlike version 1; both versions parse
        // into the same SystemMessageListBean list.
        return getCommonService().getAllSysNewsV2(page, requestSize);
    }

    /**
     * 获取 消息 关注
     */
    public static Call<BaseBean<List<CommonMessageListBean>>> getAllFocusNews(String userId, int page) {
        // The follow, evaluation, gift and sign-up news wrappers share one shape: user id, page
        // and requestSize go in, and a CommonMessageListBean list comes out; only the endpoint
        // differs.
        return getCommonService().getAllFocusNews(userId, page, requestSize);
    }

    /**
     * 获取 消息 评价
     */
    public static Call<BaseBean<List<CommonMessageListBean>>> getAllEvalNews(String userId, int page) {
        // Same request shape as getAllFocusNews, on the evaluation endpoint.
        return getCommonService().getAllEvalNews(userId, page, requestSize);
    }

    /**
     * 获取 消息 礼物
     */
    public static Call<BaseBean<List<CommonMessageListBean>>> getAllGiftNews(String userId, int page) {
        // Same request shape again; this endpoint's path ends in getAllNews rather than
        // getAllSysNews.
        return getCommonService().getAllGiftNews(userId, page, requestSize);
    }

    /**
     * 获取 消息 报名情况
     */
    public static Call<BaseBean<List<CommonMessageListBean>>> getAllSignNews(String userId, int page) {
        // Sign-up news endpoint, with the same request and result shape as the three wrappers
        // above.
        return getCommonService().getAllSignNews(userId, page, requestSize);
    }

    /**
     * 关注功能
     */
    public static Call<BaseBean<List<OtherUserInfoBean>>> getAllFollow(String userId, int page) {
        // Followed users come back as OtherUserInfoBean, the type also used for full profiles, one
        // requestSize page at a time.
        return getCommonService().getAllFollow(userId, page, requestSize);
    }

    /**
     * 刷视频获取
     * userId
     * search 搜索名 (可为空 为空时查询默认视频)
     * type 搜索类型(1(根据活动类型) 2(根据形态) default(默认)(视频根据活动类型 + 形态判断)
     * page 页数( 默认为1)
     * num 数量（默认为10） (传参就按传参数量 不去读默认)
     */
    public static Call<BaseBean<List<HomeVideoListBean>>> selVedioBase(String userId, String search, String bigAge, String smallAge,
                                                                      String gender, String typeSearch, int page) {
        // The type described in the note is sent under the key typeSearch. The note says a passed
        // num overrides the server default, and here num is always requestSize. A null search is
        // left out of the form.
        return getCommonService().selVedioBase(userId, search, bigAge, smallAge, gender, typeSearch, page, requestSize);
    }

    /**
     * 查找附近的人
     */
    public static Call<BaseBean<List<IsomerismListBean>>> nearbyUser(String userId, String gender, String longitude, String latitude, String bigAge, String smallAge, String citySearch, String styleId, int page) {
        // Coordinates go longitude first, then latitude, matching the form keys. updateInfo takes
        // them in the opposite order, so check positions when copying arguments between the two.
        // Optional filters passed as null are left out of the form.
        return getCommonService().nearbyUser(userId, gender, longitude, latitude, bigAge, smallAge, citySearch, styleId, page, requestSize);
    }

    /**
     * 查询用户 支出
     */
    public static Call<BaseBean<List<CharmListBean>>> selUserConsume(String userId, String state, int page) {
        // Expenses and income use the same request shape and CharmListBean result; state is
        // forwarded unchecked.
        return getCommonService().selUserConsume(userId, state, page, requestSize);
    }

    /**
     * 查询用户 收入
     */
    public static Call<BaseBean<List<CharmListBean>>> selUserIncome(String userId, String state, int page) {
        // Mirror of selUserConsume on the income endpoint.
        return getCommonService().selUserIncome(userId, state, page, requestSize);
    }

    /**
     * 获取评论列表
     */
    public static Call<BaseBean<List<CommentListBean>>> getListByTypeAndCommentId(String userId,
                                                                                  String baseId, String type, int page) {
        // baseId and type are sent as given, and the page size comes from requestSize.
        return getCommonService().getListByTypeAndCommentId(userId, baseId, type, page, requestSize);
    }

    /**
     * 获取送出礼物列表
     */
    public static Call<BaseBean<GiftListBean>> selAllGift(String userId, int page, int num) {
        // One of the paged calls where the caller sets num; the result is a single GiftListBean,
        // not a list.
        return getCommonService().selAllGift(userId, page, num);
    }

    /**
     * 获取他人简介
     */
    public static Call<BaseBean<OtherUserInfoBean>> getOtherUserInfo(String userId, String lookUserId) {
        // userId is the viewer and lookUserId the profile being viewed; both go into the form.
        return getCommonService().getOtherUserInfo(userId, lookUserId);
    }

    /**
     * 插入个人资料里面的身份证照片，多张用逗号隔开
     */
    public static Call<BaseBean<String>> insertAccCardIden(String userId, String cradFileUrls, String licenseFileUrls) {
        // Each URL argument is a single string, with several files joined by commas. The first is
        // sent under the key cradFileUrls, spelled as it stands.
        return getCommonService().insertAccCardIden(userId, cradFileUrls, licenseFileUrls);
    }

    /**
     * 插入个人资料里面的视频
     */
    public static Call<BaseBean<String>> insertAccVedioIdenty(String userId, String videoUrl, String imageUrl, String vocationName) {
        // Only URLs and the vocation name are sent; no file data passes through this call.
        return getCommonService().insertAccVedioIdenty(userId, videoUrl, imageUrl, vocationName);
    }

    /**
     * 更新当前用户定位信息
     */
    public static Call<BaseBean<String>> updateUserLatitudeAndLongitude(String userId, String longitude, String latitude) {
        // Longitude then latitude, both as strings; nothing here checks their range or format.
        return getCommonService().updateUserLatitudeAndLongitude(userId, longitude, latitude);
    }

    /**
     * 获取用户信息
     */
    public static Call<BaseBean<OtherUserInfoBean>> getUserInfo(String userId) {
        // Returns OtherUserInfoBean, the same type as getOtherUserInfo, but needs only the user
        // id.
        return getCommonService().getUserInfo(userId);
    }

    /**
     * 获取会员充值信息
     */
    public static Call<BaseBean<List<VipRechargeTemplateBean>>> getMemberRechargeTempl(String userId) {
        // VIP templates, a separate list from the general recharge templates of getRechargeTempl.
        return getCommonService().getMemberRechargeTempl(userId);
    }

    /**
     * 获取余额口令
     */
    public static Call<BaseBean<String>> getMoney(String userId) {
        // The balance comes back as a String inside BaseBean; turning it into a number is left to
        // the caller.
        return getCommonService().getMoney(userId);
    }

    /**
     * 获取用户状态口令
     */
    public static Call<BaseBean<String>> getUserAuth(String userId) {
        // The status also comes back as a String for the caller to interpret.
        return getCommonService().getUserAuth(userId);
    }

    /**
     * 生成上传视频凭证
     */
    public static Call<BaseBean<UploadCertificate>> createUploadVideo(String userId, String fileName, String title) {
        // Returns an UploadCertificate for the named file; publishing a video is a separate call,
        // insertVideo.
        return getCommonService().createUploadVideo(userId, fileName, title);
    }

    /**
     * 获取我的冲洗认证评价列表
     */
    public static Call<BaseBean<List<UserEvaluateListBean>>> getListByUserId(String userId) {
        // Posts to the eval_user lookEvaluate endpoint; getAllByUserId below is an unrelated photo
        // list with a similar name.
        return getCommonService().getListByUserId(userId);
    }

    /**
     * 获取审核详情
     */
    public static Call<BaseBean<AuditResultBean>> getDescByUserId(String userId) {
        // A single AuditResultBean for the given user.
        return getCommonService().getDescByUserId(userId);
    }

    /**
     * 获取未读消息数
     */
    public static Call<BaseBean<UnreadMessageNumBean>> getUnreadNum(String userId) {
        // Version 1 parses the result into UnreadMessageNumBean; version 2 returns a String.
        return getCommonService().getUnreadNum(userId);
    }

    /**
     * 获取未读消息数
     */
    public static Call<BaseBean<String>> getUnreadNumV2() {
        // Takes no parameters, so the POST goes out with an empty body and no form encoding.
        return getCommonService().getUnreadNumV2();
    }

    /**
     * 评论
     */
    public static Call<BaseBean<String>> saveEval(String userId, String commentId, String type, String content) {
        // commentId and type identify the commented item and are sent unchecked; content is
        // form-encoded, so the form encoding escapes any text.
        return getCommonService().saveEval(userId, commentId, type, content);
    }


    /**
     * 用户视频点赞或取消点赞
     */
    public static Call<BaseBean<String>> insertRecLike(String userId, String videoId, String type) {
        // type picks like or unlike on the same endpoint.
        return getCommonService().insertRecLike(userId, videoId, type);
    }

    /**
     * 用户关注或取消关注
     */
    public static Call<BaseBean<String>> addOrDelFollow(String userId, String followUserId, String type) {
        // One endpoint handles both follow and unfollow, chosen by type.
        return getCommonService().addOrDelFollow(userId, followUserId, type);
    }


    /**
     * 设置活动在线状态
     *
     * @param state: 0下线 1上线
     */
    public static Call<BaseBean<String>> setActState(String id, String state) {
        // state is a string code, 0 for offline and 1 for online per the note; id is sent under
        // the key id, not userId.
        return getCommonService().setActState(id, state);
    }


    /**
     * 设置照片 已看过 redis标识等
     */
    public static Call<BaseBean<String>> addPhoroRedis(String userId, String photoId, String type) {
        // photoId is sent under the form key pahotId, as the interface declares it; renaming that
        // key changes what the server receives.
        return getCommonService().addPhoroRedis(userId, photoId, type);
    }


    /**
     * 付费查看图片
     */
    public static Call<BaseBean<SeeInfoByPayBean>> buyPhoto(String userId, String photoUserId) {
        // buyPhoto, buyChat, buyLookWeChat, lookWeixin and lookChat all parse into
        // SeeInfoByPayBean, so one result handler shape covers them.
        return getCommonService().buyPhoto(userId, photoUserId);
    }

    /**
     * 设置隐藏 或 不 隐藏资料
     *
     * @param type 1：隐藏   0:不隐藏
     */
    public static Call<BaseBean<String>> setConceal(String userId, String type) {
        // Per the note, type 1 hides and 0 shows the profile; the value is not checked here.
        return getCommonService().setConceal(userId, type);
    }


    /**
     * 购买聊天
     */
    public static Call<BaseBean<SeeInfoByPayBean>> buyChat(String userId, String chatUserId) {
        // lookChat posts the same two fields to the user endpoint instead of this pay endpoint.
        return getCommonService().buyChat(userId, chatUserId);
    }

    /**
     * 购买查看微信
     */
    public static Call<BaseBean<SeeInfoByPayBean>> buyLookWeChat(String userId, String weChatUserId) {
        // lookWeixin posts the same two fields to the user endpoint instead of this pay endpoint.
        return getCommonService().buyLookWeChat(userId, weChatUserId);
    }


    /**
     * 查看某人微信
     */
    public static Call<BaseBean<SeeInfoByPayBean>> lookWeixin(String userId, String weChatUserId) {
        // Same fields as buyLookWeChat, on the user endpoint rather than the pay endpoint.
        return getCommonService().lookWeixin(userId, weChatUserId);
    }

    /**
     * 查看或聊天
     */
    public static Call<BaseBean<SeeInfoByPayBean>> lookChat(String userId, String chatUserId) {
        // Same fields as buyChat, on the user endpoint rather than the pay endpoint.
        return getCommonService().lookChat(userId, chatUserId);
    }

    /**
     * 报名 加入活动
     */
    public static Call<BaseBean<String>> insertSign(String userId, String baseId, String price) {
        // price travels as a string, so its formatting is up to the caller.
        return getCommonService().insertSign(userId, baseId, price);
    }

    /**
     * 报名 加入派对下场
     */
    public static Call<BaseBean<ActDateInfo>> insertSignParty(String userId, String dateId) {
        // Returns the ActDateInfo of the joined party, unlike the plain String of insertSign; the
        // endpoint is joinPartyDate.
        return getCommonService().insertSignParty(userId, dateId);
    }

    /**
     * 设置照片是否付费查看 以及价格
     *
     * @param type 0 不需要 其余需要。传递实际价格即可 后台自动计算
     */
    public static Call<BaseBean<String>> setPhoteIsBuy(String userId, String type, String price) {
        // Per the note, type 0 means free and any other value means paid, with price as the actual
        // amount.
        return getCommonService().setPhoteIsBuy(userId, type, price);
    }


    /**
     * 保存用户举报信息
     */
    public static Call<BaseBean<String>> saveReport(String userId, String toUserId, String content) {
        // toUserId is the reported user, and content is free text sent as given.
        return getCommonService().saveReport(userId, toUserId, content);
    }


    /**
     * 发布 视频
     */
    public static Call<BaseBean<String>> insertVideo(String userId, String fileUrl, String title) {
        // Sends only the URL and title; no file data passes through this call.
        return getCommonService().insertVideo(userId, fileUrl, title);
    }


    /**
     * 获取用户图片
     */
    public static Call<BaseBean<List<OtherUserInfoBean.PhotoListBean>>> getAllByUserId(String userId,
                                                                                      String lookUserId, int num, int page) {
        // Parameters run num then page, the reverse of most list wrappers here, and that order is
        // kept all the way to the form. Swapping them at a call site silently asks for the wrong
        // page: getAllByUserId(me, other, 10, 2) asks for page 2 with 10 items.
        return getCommonService().getAllByUserId(userId, lookUserId, num, page);
    }

    /**
     * 获取用户视频
     */
    public static Call<BaseBean<List<HomeVideoListBean>>> getAllVideoByUserId(String userId,
                                                                              String lookUserId, int num, int page) {
        // Same num-then-page order as getAllByUserId; the viewed user's videos come back as
        // HomeVideoListBean.
        return getCommonService().getAllVideoByUserId(userId, lookUserId, num, page);
    }

    /**
     * 获取我喜欢的视频
     */
    public static Call<BaseBean<List<HomeVideoListBean>>> getMyLikeVideoList(String userId, int num, int page) {
        // num comes before page again, and the caller sets the page size instead of requestSize.
        return getCommonService().getMyLikeVideoList(userId, num, page);
    }

    /**
     * 阿里支付 统一下单
     */
    public static Call<BaseBean<String>> aliPay(String userId, String price, String type, String params) {
        // price, type and params pass through unchanged; the order comes back as a String.
        return getCommonService().aliPay(userId, price, type, params);
    }

    /**
     * 微信支付 统一下单
     */
    public static Call<BaseBean<WXPayOrderBean>> weixinPay(String userId, String price, String type, String params) {
        // Same fields as aliPay, but the result is parsed into WXPayOrderBean instead of a String.
        return getCommonService().weixinPay(userId, price, type, params);
    }


    /**
     * 保存设置的 照片
     *
     * @param userId
     * @param fileUrl
     * @param fileType 4：锁屏权限  5：正常权限
     * @param state    1 2 4为头像，分别代表私密 公开 锁屏， 0 其余为普通文件 1私密 2公开 3正常 4锁屏
     */
    public static Call<BaseBean<String>> savePhoto(String userId, String fileUrl, String fileType, String state) {
        // fileType and state are string codes whose meanings are listed above; nothing here checks
        // that the combination is valid.
        return getCommonService().savePhoto(userId, fileUrl, fileType, state);
    }

    /**
     * 我要发起
     */
    public static Call<BaseBean<String>> updateMyABase(String userId, String actBaseId) {
        // userId goes first here; updateMyABaseV2 reverses the order and uses the key actDateId.
        return getCommonService().updateMyABase(userId, actBaseId);
    }


    /**
     * 删除照片或视频
     */
    public static Call<BaseBean<String>> delPhotes(String userId, String ids, String type) {
        // ids is a single string field; type is forwarded unchecked.
        return getCommonService().delPhotes(userId, ids, type);
    }

    /**
     * 保存个人认证评价
     */
    public static Call<BaseBean<String>> saveUserEval(String userId, String isEvaluateId, String labelId, String labelName) {
        // labelId and labelName are sent under the form keys lableId and lableName, spelled as the
        // interface declares them.
        return getCommonService().saveUserEval(userId, isEvaluateId, labelId, labelName);
    }

    /**
     * Fifteen string fields for profile edits, with the first sent under the key id. Latitude
     * comes before longitude here, the reverse of nearbyUser and updateUserLatitudeAndLongitude.
     * Any field passed as null is left out of the form.
     */
    public static Call<BaseBean<String>> updateInfo(String id, String headimage,
                                                    String nickname, String age, String signature,
                                                    String whereCity, String trystCity, String wechat,
                                                    String stature, String height, String weight,
                                                    String latitude, String longitude,
                                                    String styleLableId, String interestLableId) {
        // Arguments are forwarded in declaration order, which matches the interface, so adding a
        // parameter means changing both lists in step.
        return getCommonService().updateInfo(id, headimage, nickname, age, signature, whereCity, trystCity, wechat, stature,
                height, weight, latitude, longitude, styleLableId, interestLableId);
    }

    /**
     * 申请提现
     */
    public static Call<BaseBean<String>> applyDeposit(String userId, String money, String aliAccount, String username) {
        // money is a string amount; aliAccount and username are sent unchanged.
        return getCommonService().applyDeposit(userId, money, aliAccount, username);
    }


    /**
     * 查看报名情况
     */
    public static Call<BaseBean<List<SignUpListBean>>> lookSign(String userId, String baseId, int num, int page) {
        // num comes before page, as in the photo wrappers; lookSignV2 instead returns
        // IsomerismListBean with a fixed page size.
        return getCommonService().lookSign(userId, baseId, num, page);
    }

    /**
     * 登陆
     */
    public static Call<BaseBean<LoginBean>> login(String phone, String credential, int loginType) {
        // Starts null and stays null for any loginType other than 1 or 2, so callers must check
        // the result before running it.
        Call<BaseBean<LoginBean>> call = null;
        // Type 1 selects password login, where credential is sent as password; type 2 selects code
        // login, where it is sent as message. For example, login(phone, "1234", 2) posts phone and
        // message to codeLogin.
        if (loginType == 1) {
            call = getCommonService().loginPassword(phone, credential);
        } else if (loginType == 2) {
            call = getCommonService().loginVcode(phone, credential);
        }
        return call;
    }

    /**
     * 获取验证码
     */
    public static Call<BaseBean<String>> getCode(String phone, int type) {
        // type is an int here, unlike most codes in this class, and is sent as its decimal text.
        return getCommonService().getCode(phone, type);
    }


    /**
     * 用户推广处获取推荐码
     * phone 推荐人手机号（要注册的人填写的手机号）
     */
    public static Call<BaseBean<String>> getInviteCode(String phone) {
        // The only field is phone; no user id is sent.
        return getCommonService().getInviteCode(phone);
    }

    /**
     * 充值功能获取各个充值相应的信息（ 默认查询默认模板 冲更多 查询 不是 默认的模板数据 ）
     */
    public static Call<BaseBean<List<RechargeListBean>>> getRechargeTempl(String userId) {
        // Only the user id is sent; the note above describes how the endpoint picks templates.
        return getCommonService().getRechargeTempl(userId);
    }

    /**
     * 查询标签信息
     */
    public static Call<BaseBean<List<LableListBean>>> getListByType(String userId, String type) {
        // type selects the label category, and the result is parsed into a LableListBean list.
        return getCommonService().getListByType(userId, type);
    }

    /**
     * 退出登陆
     * userId
     * token
     */
    public static Call<BaseBean<String>> logout(String userId, String token) {
        // token is sent as a form field as well. After the stored token changes, the next request
        // through getRetrofit rebuilds the client.
        return getCommonService().logout(userId, token);
    }

    /**
     * 注册
     */
    public static Call<BaseBean<Object>> register(String phone, String message, String password, String invitationCode) {
        // The Object type argument leaves Gson no bean to map into, so the typed payload arrives
        // as generic maps, lists, strings or numbers.
        return getCommonService().register(phone, message, password, invitationCode);
    }

    /**
     * 发送礼物接口
     */
    public static Call<BaseBean<String>> sendGift(String userId, String receiveUserId, String num,
                                                  String giftName, String giftPrice, String giftId) {
        // All six values are strings forwarded as given; no total is computed here.
        return getCommonService().sendGift(userId, receiveUserId, num, giftName, giftPrice, giftId);
    }

    /**
     * 修改密码
     */
    public static Call<BaseBean<String>> updatePwd(String userId, String phone, String code, String newPwd) {
        // Sends the verification value under the key code and the new password as newPwd;
        // retrievePwd uses the keys message and password instead.
        return getCommonService().updatePwd(userId, phone, code, newPwd);
    }

    /**
     * 找回密码
     */
    public static Call<BaseBean<String>> retrievePwd(String userId, String phone, String message, String password) {
        // Same four-value shape as updatePwd, but with the keys message and password.
        return getCommonService().retrievePwd(userId, phone, message, password);
    }

    /**
     * 填写个人信息
     *
     * @param userId           主键id
     * @param headImage        头像
     * @param nickName         昵称
     * @param age              年龄
     * @param gender           性别
     * @param whereCity        所在城市
     * @param trystCity        试玩城市
     * @param wechat           微信
     * @param styleLableIds    个人形态
     * @param interestLableIds 兴趣标签
     * @param phone
     * @param password
     * @param invitationCode   邀请码
     * @param height           身高
     * @param weight           体重
     * @param stature          体型
     * @param signature        个性签名
     */
    public static Call<BaseBean<Object>> updateUserInfo(String userId, String headImage, String nickName, String age,
                                                        String gender, String whereCity, String trystCity, String wechat,
                                                        String styleLableIds, String interestLableIds,
                                                        String phone, String password, String invitationCode,
                                                        String height, String weight, String stature,
                                                        String signature) {
        // Seventeen fields forwarded in order; phone, password and invitationCode go along with
        // the profile, and any null is left out of the form.
        return getCommonService().updateUserInfo(userId, headImage, nickName, age, gender, whereCity, trystCity, wechat, styleLableIds,
                interestLableIds, phone, password, invitationCode, height, weight, stature, signature);
    }

    /**
     * 发布活动
     *
     * @param type: 活动类型(1：直播 2：娱乐 3：运动 4：美容)
     */
    public static Call<BaseBean<String>> insertBase(String userId,
                                                    String title,
                                                    String introduce,
                                                    String place,
                                                    String activityDate,
                                                    String activityTime,
                                                    String num,
                                                    String type,
                                                    String basePrice,
                                                    String activePicturesUrls,
                                                    String actLableId,
                                                    String actLableName,
                                                    String activityType) {
        // Thirteen form fields forwarded in declaration order; num is a string here, unlike the
        // int page sizes elsewhere, and activePicturesUrls is a single string.
        return getCommonService().insertBase(userId, title, introduce, place, activityDate, activityTime,
                num, type, basePrice, activePicturesUrls, actLableId, actLableName, activityType);
    }

    /**
     * 新发布 多人 派对
     */
    public static Call<BaseBean<String>> insertBaseV2(ActBaseVoV2 baseVo) {
        // Gson builds the JSON body from ActBaseVoV2, as with the square search. Null fields are
        // left out, and a null baseVo fails when the request is built.
        return getCommonService().insertBaseV2(baseVo);
    }

    /**
     * 查找活动群聊信息
     */
    public static Call<BaseBean<GroupInfo>> findGroupNameById(String groupId) {
        // Looks up the group by its id alone; no user id is sent.
        return getCommonService().findGroupNameById(groupId);
    }

    /**
     * 获取多人派对详情
     */
    public static Call<BaseBean<ActDateInfo>> getActBaseDetail(String dateId) {
        // Posts dateId to the getDateDetail endpoint.
        return getCommonService().getActBaseDetail(dateId);
    }

    /**
     * 活动信息接口
     *
     * @param groupId
     * @param userId
     * @param page
     */
    public static Call<BaseBean<List<IsomerismListBean>>> getGroupUsers(String groupId, String userId, int page) {
        // Reorders its arguments for the interface, which takes groupId, page, num, userId, and
        // fixes the page size at 20 instead of requestSize. For example, getGroupUsers(g, u, 3)
        // sends groupId g, page 3, num 20 and userId u.
        return getCommonService().getGroupUsers(groupId, page, 20, userId);
    }

    /**
     * 加入单人派对
     */
    public static Call<BaseBean<ActSign>> joinSingleDate(String dateId, String userId) {
        // dateId comes first and userId second, the reverse of insertSignParty; the result is an
        // ActSign.
        return getCommonService().joinSingleDate(dateId, userId);
    }

    /**
     * 一对一 设置报名状态(接受或拒绝)
     */
    public static Call<BaseBean<ActSign>> setOneToOneActState(String signId, String state, String userId) {
        // state is sent as a string, unchecked, and an ActSign comes back.
        return getCommonService().setOneToOneActState(signId, state, userId);
    }

    /**
     * 我发起-- 多人 派对
     */
    public static Call<BaseBean> updateMyABaseV2(String actDateId, String userId) {
        // Raw BaseBean result: with no type argument, any payload is untyped.
        return getCommonService().updateMyABaseV2(actDateId, userId);
    }

    /**
     * 加入黑名单
     */
    public static Call<BaseBean> blacklistAdd(String blackUserId) {
        // Only the blocked user's id is sent; the raw BaseBean result has no typed payload.
        return getCommonService().blacklistAdd(blackUserId);
    }

    /**
     * 查询当前用户黑名单
     */
    public static Call<BaseBean<List<OtherUserInfoBean>>> blacklistQuery() {
        // Has no fields, so this POST has an empty body, as in getUnreadNumV2; the list is parsed
        // as OtherUserInfoBean.
        return getCommonService().blacklistQuery();
    }

    /**
     * 移除黑名单
     */
    public static Call<BaseBean> blacklistRemove(String blackUserId) {
        // Counterpart of blacklistAdd, with the same single field.
        return getCommonService().blacklistRemove(blackUserId);
    }

    /**
     * 获取会话设置的免打扰状态
     *
     * @param conversationType 会话类型（私聊：PRIVATE 群聊：GROUP）
     * @param targetId         会话 id
     */
    public static Call<BaseBean<String>> chatNotificationGet(String conversationType, String targetId) {
        // The state comes back as a String for the caller to parse.
        return getCommonService().chatNotificationGet(conversationType, targetId);
    }

    /**
     * 设置会话消息提醒状态
     *
     * @param conversationType 会话类型（私聊：PRIVATE 群聊：GROUP）
     */
    public static Call<BaseBean<String>> chatNotificationSet(String conversationType, String targetId, String isMuted) {
        // isMuted is a string, passed through unchecked.
        return getCommonService().chatNotificationSet(conversationType, targetId, isMuted);
    }

    /**
     * 群聊 --- 查看报名情况
     */
    public static Call<BaseBean<List<IsomerismListBean>>> lookSignV2(String baseId, Integer page) {
        // Page size is fixed at 20, as in getGroupUsers. page is an Integer, so passing null
        // leaves the page field out of the form.
        return getCommonService().lookSignV2(baseId, page, 20);
    }

    /**
     * 群聊 --- 退出群聊
     */
    public static Call<BaseBean> quitGroupChat(String quitUserId, String groupChatId) {
        // Two fields only; quitedGroupChat posts the same two plus userId to a different endpoint.
        return getCommonService().quitGroupChat(quitUserId, groupChatId);
    }

    /**
     * 群聊 --- 踢出群聊
     */
    public static Call<BaseBean> quitedGroupChat(String quitUserId, String groupChatId, String userId) {
        // Adds userId to the two fields of quitGroupChat, on its own endpoint.
        return getCommonService().quitedGroupChat(quitUserId, groupChatId, userId);
    }

    /**
     * 群聊 --- 开启多人派对
     */
    public static Call<BaseBean> confirmPartyStart(String groupId, String isConfirm) {
        // isConfirm is a string flag forwarded unchecked.
        return getCommonService().confirmPartyStart(groupId, isConfirm);
    }

    /**
     * 群聊 --- 开始活动
     *
     * @param partyId 活动 id
     */
    public static Call<BaseBean> startActDate(String partyId) {
        // Posts partyId to the pay endpoint startActDate; the raw BaseBean result has no typed
        // payload.
        return getCommonService().startActDate(partyId);
    }

    /**
     * 判断当前用户是看过某人主页 从而决定是否弹出一封got打招呼功能
     */
    public static Call<BaseBean> lookSomeone(String beLookedUserId) {
        // Only the viewed user's id is sent, and the answer comes back in a raw BaseBean.
        return getCommonService().lookSomeone(beLookedUserId);
    }

    /**
     * 查找单个 其他用户信息
     */
    public static Call<BaseBean<OtherUserInfoBean>> getOtherSimple(String otherId) {
        // Sent under the key otherId; shares the OtherUserInfoBean result type with
        // getOtherUserInfo.
        return getCommonService().getOtherSimple(otherId);
    }

    /**
     * 升级
     */
    public static Call<BaseBean<AppVersion>> getAppVersion(String type) {
        // type is forwarded unchecked, and the result is parsed into AppVersion.
        return getCommonService().getAppVersion(type);
    }

    /**
     * 他人送礼记录
     *
     * @param othersId 他人id
     */
    public static Call<BaseBean<List<GiftListBean.ReceiveGiftBean>>> getMyGiftList(String othersId) {
        // The result is a list of ReceiveGiftBean, the nested type of GiftListBean, for othersId.
        return getCommonService().getMyGiftList(othersId);
    }

    /**
     * 查看他人的相关分享和被分享的数量
     */
    public static Call<BaseBean<UserInfoNumber>> getUserInfoNum(String othersId) {
        // The counts come back in a single UserInfoNumber bean for othersId.
        return getCommonService().getUserInfoNum(othersId);
    }

    /**
     * 随机查看用户
     */
    public static Call<BaseBean<List<IsomerismListBean>>> lookUserList(int page) {
        // page is boxed from int to the interface's Integer, so it is never null here; num is
        // requestSize.
        return getCommonService().lookUserList(page, requestSize);
    }
}
