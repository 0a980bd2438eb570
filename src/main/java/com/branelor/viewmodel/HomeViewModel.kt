/*
 * Gives screens one entry point for province, city and district lookups, address analysis, a
 * skip-button flag, worker list and detail queries and work-type lookups, each returned as a
 * BaseLiveData wrapping an ApiResult. It holds no state of its own: createRepository builds a
 * HomeRepository bound to lifecycleOwner's lifecycle, and every public method forwards its
 * arguments to the repository method of the same name and returns that result untouched.
 */
package com.branelor.viewmodel

import com.branelor.base.mvvm.ApiResult
import com.branelor.base.mvvm.BaseLiveData
import com.branelor.base.mvvm.BaseViewModel
import com.branelor.bean.AllTypeBean
import com.branelor.bean.AnalyzeBean
import com.branelor.bean.BooleanBean
import com.branelor.bean.LocBean
import com.branelor.bean.WorkerBean
import com.branelor.repository.HomeRepository

//获取省市区

class HomeViewModel : BaseViewModel<HomeRepository>() {

    override fun initData() {
    }

    override fun createRepository(): HomeRepository {
        return HomeRepository(lifecycleOwner.lifecycle)
    }

    fun getProvinceList(): BaseLiveData<ApiResult<LocBean>>{
      return  mRepository.getProvinceList()
    }

    fun getCityByAreaCode(code:String): BaseLiveData<ApiResult<LocBean>>{
        return mRepository.getCityByAreaCode(code)
    }

    fun getDistrictByAreaCode(code: String):BaseLiveData<ApiResult<LocBean>>{
        return mRepository.getDistrictByAreaCode(code)
    }

    fun showSkipBtn():BaseLiveData<ApiResult<BooleanBean>>{
        return mRepository.showSkipBtn()
    }

    fun analyzeAddress(address:String) : BaseLiveData<ApiResult<AnalyzeBean>>{
        return mRepository.analyzeAddress(address)
    }
    /**
     * This is the only method here that reshapes its input: the read-only Map is copied into a new
     * HashMap, null values included, so the repository gets a mutable map separate from the
     * caller's.
     */
    fun getWorkerList(page:Int,pageSize:Int,params:Map<String,Any?>) : BaseLiveData<ApiResult<WorkerBean>>{
        return mRepository.getWorkerList(page, pageSize, HashMap(params))
    }

    fun getWorkerDetail(params:HashMap<String,Any>) : BaseLiveData<ApiResult<WorkerBean>>{
        return mRepository.getWorkerDetail(params)
    }

    fun getAllOfWorkType(categoryId: String) : BaseLiveData<ApiResult<AllTypeBean>>{
        return mRepository.getAllOfWorkType(categoryId)
    }


}
