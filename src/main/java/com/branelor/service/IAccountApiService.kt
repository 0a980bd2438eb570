/*
 * Declares the Retrofit endpoints for the merchant account area. These cover sign-in and
 * registration, account closing, the merchant profile, SMS captcha, one-tap login config, picture
 * upload, content checks, market deep links and worker violation reports. Each method returns an
 * RxJava Observable that Retrofit fills from the HTTP response, and the request is sent only when
 * a caller subscribes. Bodies arrive as a prebuilt RequestBody, a form field map or multipart
 * parts, so building the JSON or parts is the caller's job.
 */
package com.branelor.service

import com.branelor.base.mvvm.BaseBean
import com.branelor.bean.AuthConfig
import com.branelor.bean.BooleanBean
import com.branelor.bean.CommonPayload
import com.branelor.bean.LoginBean
import com.branelor.bean.MarketDeepLinkBean
import com.branelor.bean.PicBean
import com.branelor.bean.ReportDetailsBean
import com.branelor.bean.SensitiveBean
import com.branelor.bean.UserBean
import com.branelor.bean.VerifyOperationBean
import com.branelor.bean.WorkerBean

import io.reactivex.Observable

import okhttp3.MultipartBody
import okhttp3.RequestBody

import retrofit2.http.Body
import retrofit2.http.FieldMap
import retrofit2.http.FormUrlEncoded
import retrofit2.http.GET
import retrofit2.http.Multipart
import retrofit2.http.POST
import retrofit2.http.Part
import retrofit2.http.Query

interface IAccountApiService {
    //登录注册
    @POST("/merchantapi/account/login")
    fun login(@Body body: RequestBody?): Observable<LoginBean?>?

    @POST("/merchantapi/account/register")
    fun register(@Body body: RequestBody?): Observable<LoginBean?>?

    @GET("/merchantapi/account/checkAccountHasExist")
    fun checkAccountHasExist(@Query("phoneNumber") phoneNum: String?): Observable<BooleanBean?>?


    //注销账号
    @POST("/merchantapi/account/close")
    fun close(): Observable<BooleanBean>?

    //注销账号(新)
    @GET("/merchantapi/account/accountHasClosed")
    fun accountHasClosed(): Observable<BooleanBean>?

    //更新商家信息
    @FormUrlEncoded
    @POST("/merchantapi/merchant/updateMerchantInfo")
    fun updateMerchantInfo(@FieldMap fields: Map<String?, String?>?): Observable<BaseBean?>?

    //获取商家信息
    @GET("/merchantapi/merchant/getMerchantInfo")
    fun getMerchantInfo(): Observable<UserBean?>?

    //退出登录
    @POST("/merchantapi/account/logout")
    fun logout(): Observable<BaseBean?>?

    //发送验证码
    @POST("/merchantapi/captcha/sendSmsCaptcha")
    fun sendSmsCaptcha(@Query("phoneNumber") phoneNumber: String?): Observable<BaseBean?>?

    /**
     * 登录
     *
     * @param body RequestBody
     * @return Observable<LoginBean>?
     */
    @POST("merchantapi/account/loginV2")
    fun loginV2(@Body body: RequestBody?): Observable<LoginBean?>

    //一键登录配置信息
    @GET("merchantapi/app/sdkConfig/getMobileAuthAppConfig")
    fun getMobileAuthAppConfig(): Observable<CommonPayload<AuthConfig>?>?

    /**
     * 批量上传图片
     */
    @Multipart
    @POST("/merchantapi/file/upload")
    fun uploadPic(@Part body: List<MultipartBody.Part?>?): Observable<List<PicBean?>?>?

    //论据合规检测
    @POST("/merchantapi/botCheckerService/verify")
    fun verifyOperation(@Body body: RequestBody?): Observable<VerifyOperationBean>

    //敏感词判断
    @POST("/merchantapi/sensitiveWord/containsSensitiveWord")
    fun containsSensitiveWord(@Body body: RequestBody?): Observable<SensitiveBean>?
    //市场deeplink检测
    @GET("/merchantapi/deeplink/getMarketDeepLink")
    fun getMarketDeepLink(@Query("marketName") marketName: String?,@Query("jumpType") jumpType: String?): Observable<MarketDeepLinkBean>?
    //工人违规上报获取
    @GET("/merchantapi/reportWorkerViolation/getReportWorkerListPage")
    fun getReportWorkerListPage(@Query("page") page: Int,@Query("pageSize") pageSize: Int): Observable<WorkerBean>
    //工人违规上报详情获取
    @GET("/merchantapi/reportWorkerViolation/getReportDetails")
    fun getReportDetails(@Query("workerId") workerId: String?): Observable<ReportDetailsBean>
    //工人违规上报处理
    @POST("/merchantapi/reportWorkerViolation/reportWorker")
    fun reportWorker(@Body body: RequestBody?): Observable<BooleanBean>?
    //工人违规上报记录查看
    @GET("/merchantapi/reportWorkerViolation/getReportWorkerRecord")
    fun getReportWorkerRecord(@Query("workerId") workerUserId: String?): Observable<BooleanBean>
}
