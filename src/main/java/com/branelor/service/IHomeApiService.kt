/*
 * Declares the Retrofit endpoints behind the home screens: work types and categories, province,
 * city and district lookups, worker search, agreement text, address parsing and the skip-button
 * flag. Each call returns an RxJava Observable that sends its request on subscription.
 */
package com.branelor.service

import com.branelor.bean.AllTypeBean
import com.branelor.bean.AnalyzeBean
import com.branelor.bean.BooleanBean
import com.branelor.bean.LocBean
import com.branelor.bean.WorkTypeBean
import com.branelor.bean.WorkerBean

import io.reactivex.Observable

import okhttp3.RequestBody
import okhttp3.ResponseBody

import retrofit2.http.Body
import retrofit2.http.GET
import retrofit2.http.POST
import retrofit2.http.Query
import retrofit2.http.QueryMap

/**
 * getWorkerList and getWorkerDetail post to the same path; getWorkerList also turns each map entry
 * into a query parameter, so a map of "a" to 1 adds ?a=1, while getWorkerDetail sends only the
 * body. City and district lookups take the area code from the level above, and showAll is sent as
 * true or false. getAgreementPolicyContent returns the raw ResponseBody, so the caller must read
 * and close it.
 */
interface IHomeApiService {

    //获取任务配置参数
    @GET("/merchantapi/baseData/getWorkType")
    fun getWorkType(@Query("categoryId") categoryId: String?): Observable<WorkTypeBean?>?

    //获取任务配置参数(新)
    @GET("/merchantapi/baseData/getWorkCategory")
    fun getWorkCategory(@Query("parentId") parentId: String?): Observable<WorkTypeBean?>?


    //获取地区省列表
    @GET("/merchantapi/baseData/getProvinceList")
    fun getProvinceList(): Observable<LocBean?>

    //获取地区市级列表
    @GET("/merchantapi/baseData/getCityByAreaCode")
    fun getCityByAreaCode(@Query("parentAreaCode") parentAreaCode: String?, @Query("showAll") showAll: Boolean): Observable<LocBean?>

    //获取地区区级列表
    @GET("/merchantapi/baseData/getDistrictByAreaCode")
    fun getDistrictByAreaCode(@Query("parentAreaCode") parentAreaCode: String?, @Query("showAll") showAll: Boolean): Observable<LocBean?>

    //根据关键字获取工人列表
    @POST("/merchantapi/workerBaseData/getWorkerListPage")
    fun getWorkerList(@QueryMap map: Map<String, Int>?, @Body body: RequestBody?): Observable<WorkerBean?>?

    @POST("/merchantapi/workerBaseData/getWorkerListPage")
    fun getWorkerDetail(@Body body: RequestBody?): Observable<WorkerBean?>?

    //获取服务协议
    @GET("/merchantapi/agreementPolicy/getAgreementPolicyContent")
    fun getAgreementPolicyContent(@Query("type") type: String): Observable<ResponseBody>

   //获取工种列表
    @GET("/merchantapi/baseData/getAllOfWorkType")
    fun getAllOfWorkType(@Query("categoryId") categoryId: String?): Observable<AllTypeBean?>?
   //解析地址
    @GET("/merchantapi/baseData/analyzeAddress")
    fun analyzeAddress(@Query("address") address: String?): Observable<AnalyzeBean?>
    //判断是否展示跳过按钮
    @GET("/merchantapi/account/showSkipBtn")
    fun showSkipBtn(): Observable<BooleanBean>?
}
