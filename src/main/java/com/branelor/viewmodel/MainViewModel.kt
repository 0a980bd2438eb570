/*
 * Backs account and worker-report screens: login, reading and updating merchant info, closing an
 * account and checking whether one is closed or exists, SMS captcha, logout, reporting a worker's
 * status with a paged list and details of reports, picture upload and a sensitive-word check. Each
 * method returns the BaseLiveData produced by MainRepository, which createRepository binds to
 * lifecycleOwner's lifecycle, and the view model keeps no state between calls.
 */
package com.branelor.viewmodel

import com.branelor.base.mvvm.ApiResult
import com.branelor.base.mvvm.BaseBean
import com.branelor.base.mvvm.BaseLiveData
import com.branelor.base.mvvm.BaseViewModel
import com.branelor.bean.BooleanBean
import com.branelor.bean.LoginBean
import com.branelor.bean.PicBean
import com.branelor.bean.ReportDetailsBean
import com.branelor.bean.SensitiveBean
import com.branelor.bean.UserBean
import com.branelor.bean.WorkerBean
import com.branelor.repository.MainRepository
import java.io.File
import okhttp3.MediaType.Companion.toMediaTypeOrNull
import quaralix.esaisj.basic_core.base.toJsonBody

class MainViewModel : BaseViewModel<MainRepository>() {

    override fun initData() {
    }

    override fun createRepository(): MainRepository {
        return MainRepository(lifecycleOwner.lifecycle)
    }


    fun loginV2(params: HashMap<String, Any>) : BaseLiveData<ApiResult<LoginBean>> {
        return mRepository.loginV2(params)
    }

    fun getMerchantInfo() : BaseLiveData<ApiResult<UserBean>> {
        return mRepository.getMerchantInfo()
    }

    /**
     * The public name differs from the repository's: this calls close(), not a method named
     * closeAccount.
     */
    fun closeAccount() : BaseLiveData<ApiResult<BooleanBean>> {
        return mRepository.close()
    }

    fun accountHasClosed() : BaseLiveData<ApiResult<BooleanBean>> {
        return mRepository.accountHasClosed()
    }

    fun checkAccountHasExist(phone: String) : BaseLiveData<ApiResult<BooleanBean>> {
        return mRepository.checkAccountHasExist(phone)
    }

    fun sendSmsCaptcha(phoneNumber: String) : BaseLiveData<ApiResult<BaseBean>> {
        return mRepository.sendSmsCaptcha(phoneNumber)
    }
    fun logout() : BaseLiveData<ApiResult<BaseBean>>{
        return mRepository.logout()
    }

    /**
     * Unlike the other methods, this one encodes the map itself: toJsonBody turns params into a
     * request body tagged application/json with a UTF-8 charset, and the repository receives only
     * that body, not the map.
     */
    fun reportWorkerStatus(params: HashMap<String,Any>) : BaseLiveData<ApiResult<BooleanBean>>{
        val body = params.toJsonBody("application/json;charset=utf-8".toMediaTypeOrNull())
        return mRepository.reportWorker(body)
    }

    fun getReportWorkerListPage(page:Int,pageSize:Int) : BaseLiveData<ApiResult<WorkerBean>>{
        return mRepository.getReportWorkerListPage(page, pageSize)
    }

    fun getReportDetails(workerId : String) : BaseLiveData<ApiResult<ReportDetailsBean>>{
        return mRepository.getReportDetails(workerId)
    }

    /**
     * The files go over as one list and the result holds a List of PicBean, so a single call
     * covers several pictures.
     */
    fun uploadPic(files: List<File>): BaseLiveData<ApiResult<List<PicBean>>>{
        return mRepository.uploadPic(files)
    }

    /**
     * Unlike loginV2 and reportWorkerStatus, this map takes only String values.
     */
    fun updateMerchantInfo(params: HashMap<String,String>) : BaseLiveData<ApiResult<BaseBean>>{
        return mRepository.updateMerchantInfo(params)
    }

    fun containsSensitiveWord(input: String): BaseLiveData<ApiResult<SensitiveBean>>{
        return mRepository.containsSensitiveWord(input)
    }
}
