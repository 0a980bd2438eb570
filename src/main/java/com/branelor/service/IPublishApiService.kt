/*
 * Declares the Retrofit endpoints for publishing and managing orders. These cover saving, closing,
 * listing and viewing orders, plus work-type lookups, picture upload, the remaining daily publish
 * count, the sensitive-word check, address parsing and the business dictionary. Several methods
 * use the same server paths as IAccountApiService and IHomeApiService, so a changed path has to be
 * updated in each interface that declares it. Every call returns an RxJava Observable that sends
 * its request on subscription.
 */
package com.branelor.service

import com.branelor.bean.AllTypeBean
import com.branelor.bean.AnalyzeBean
import com.branelor.bean.CloseOrderBean
import com.branelor.bean.DictBean
import com.branelor.bean.OrderDetailBean
import com.branelor.bean.OrderListBean
import com.branelor.bean.PicBean
import com.branelor.bean.RemainCountBean
import com.branelor.bean.SaveBean
import com.branelor.bean.SensitiveBean
import com.branelor.bean.WorkTypeBean

import io.reactivex.Observable

import okhttp3.MultipartBody
import okhttp3.RequestBody

import retrofit2.http.Body
import retrofit2.http.GET
import retrofit2.http.Multipart
import retrofit2.http.POST
import retrofit2.http.Part
import retrofit2.http.Path
import retrofit2.http.Query

interface IPublishApiService {
    //保存发布任务
    @POST("/merchantapi/order/save")
    fun save(@Body body: RequestBody?): Observable<SaveBean?>?

    //获取工种配置
    @GET("/merchantapi/baseData/getWorkType")
    fun getWorkType(@Query("categoryId") categoryId: String?): Observable<WorkTypeBean?>?

    //获取工种配置(新)
    @GET("/merchantapi/baseData/getWorkCategory")
    fun getWorkCategory(@Query("parentId") parentId: String?): Observable<WorkTypeBean?>?

    //批量上传图片
    @Multipart
    @POST("/merchantapi/file/upload")
    fun uploadPic(@Part body: List<MultipartBody.Part?>?): Observable<List<PicBean?>?>?

    //今日剩余可发布订单数
    @GET("/merchantapi/order/todayRemainPublishOrderCount")
    fun todayRemainPublishOrderCount(): Observable<RemainCountBean>?

    //关键词判断
    @POST("/merchantapi/sensitiveWord/containsSensitiveWord")
    fun containsSensitiveWord(@Body body: RequestBody?): Observable<SensitiveBean?>?

    //关闭订单
    @POST("/merchantapi/order/close/{id}")
    fun closeOrder(@Path("id") id: String?): Observable<CloseOrderBean?>?

    /**
     * 订单列表
     *
     * @return Observable<OrderListBean>
     */
    @GET("/merchantapi/order/list")
    fun getOrderList(@Query("page") page: Int, @Query("pageSize") pageSize: Int, @Query("filterStatus") filterStatus: Int): Observable<OrderListBean?>?

    /**
     * 订单详情
     *
     * @param id 订单id
     */
    @GET("/merchantapi/order/detail/{id}")
    fun getOrderDetail(@Path("id") id: String?): Observable<OrderDetailBean?>?

    /**
     * 订单详情 打码隐私
     *
     * @param id 订单id
     */
    @GET("/merchantapi/order/detailDataMask/{id}")
    fun getOrderDetailMask(@Path("id") id: String?): Observable<OrderDetailBean?>?

    //获取所有工种列表
    @GET("/merchantapi/baseData/getAllOfWorkType")
    fun getAllOfWorkType(@Query("categoryId") categoryId: String?): Observable<AllTypeBean?>?

    //解析地址
    @GET("/merchantapi/baseData/analyzeAddress")
    fun analyzeAddress(@Query("address") address: String?): Observable<AnalyzeBean?>?

    //获取任务词汇字典
    @POST("/merchantapi/baseData/getBusinessDict")
    fun getBusinessDict(@Body body: RequestBody?): Observable<DictBean?>?
}
