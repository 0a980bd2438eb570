/*
 * Serves the order publishing flow: address analysis, work-type and business-dictionary lookups,
 * picture upload, saving an order, today's remaining publish-order count, a filtered paged order
 * list, order detail in two forms, closing an order and a sensitive-word check. No state lives
 * here; createRepository ties a PublishRepository to lifecycleOwner's lifecycle, and every method
 * returns the repository call of the same name unchanged.
 */
package com.branelor.viewmodel

import com.branelor.base.mvvm.ApiResult
import com.branelor.base.mvvm.BaseLiveData
import com.branelor.base.mvvm.BaseViewModel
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
import com.branelor.repository.PublishRepository
import java.io.File

class PublishViewModel : BaseViewModel<PublishRepository>() {

    override fun initData() {
    }

    override fun createRepository(): PublishRepository {
        return PublishRepository(lifecycleOwner.lifecycle)
    }


    fun analyzeAddress(address:String) : BaseLiveData<ApiResult<AnalyzeBean>>{
        return mRepository.analyzeAddress(address)
    }

    fun getAllOfWorkType(categoryId: String) : BaseLiveData<ApiResult<AllTypeBean>>{
        return mRepository.getAllOfWorkType(categoryId)
    }

    fun uploadPic(files:List<File>): BaseLiveData<ApiResult<List<PicBean>>>{
        return mRepository.uploadPic(files)
    }

    fun save(params : HashMap<String, Any>) : BaseLiveData<ApiResult<SaveBean>>{
        return mRepository.save(params)
    }

    fun todayRemainPublishOrderCount() : BaseLiveData<ApiResult<RemainCountBean>>{
        return mRepository.todayRemainPublishOrderCount()
    }

    /**
     * filterStatus goes through as a raw Int; it is neither checked nor mapped here.
     */
    fun getOrderList(page:Int,pageSize:Int,filterStatus:Int) : BaseLiveData<ApiResult<OrderListBean>>{
        return mRepository.getOrderList(page, pageSize, filterStatus)
    }

    fun getOrderDetail(id : String) : BaseLiveData<ApiResult<OrderDetailBean>>{
        return mRepository.getOrderDetail(id)
    }

    /**
     * Takes the same order id as getOrderDetail and yields the same OrderDetailBean type, but goes
     * through a separate repository call, getOrderDetailMask.
     */
    fun getOrderDetailMask(id : String) : BaseLiveData<ApiResult<OrderDetailBean>>{
        return mRepository.getOrderDetailMask(id)
    }

    fun containsSensitiveWord(input: String): BaseLiveData<ApiResult<SensitiveBean>>{
        return mRepository.containsSensitiveWord(input)
    }

    fun closeOrder(id: String): BaseLiveData<ApiResult<CloseOrderBean>>{
        return mRepository.closeOrder(id)
    }

    /**
     * Passes the whole list in one repository call and gets back a single DictBean.
     */
    fun getBusinessDict(strList: ArrayList<String>): BaseLiveData<ApiResult<DictBean>>{
        return mRepository.getBusinessDict(strList)
    }
}
