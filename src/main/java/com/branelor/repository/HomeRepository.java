/*
 * Wraps calls on IHomeApiService for address analysis, work types, province/city/district lists,
 * worker list and detail, and a skip-button flag. Every method follows one pattern. It creates a
 * fresh BaseLiveData and hands the service call plus a BaseObserver to request or
 * requestWithDialog from BaseRepository. It then returns the live data at once, before any reply.
 * Later the observer sets the value: a success goes through wrapData, an ApiError through
 * wrapResult. No fields hold state, so each call's result exists only in the live data it returns,
 * and callers must observe that object.
 */
package com.branelor.repository;

import androidx.lifecycle.Lifecycle;

import com.branelor.base.mvvm.ApiResult;
import com.branelor.base.mvvm.BaseLiveData;
import com.branelor.base.mvvm.BaseRepository;
import com.branelor.bean.AllTypeBean;
import com.branelor.bean.AnalyzeBean;
import com.branelor.bean.BooleanBean;
import com.branelor.bean.LocBean;
import com.branelor.bean.WorkerBean;
import com.branelor.service.IHomeApiService;

import java.util.HashMap;

import okhttp3.MediaType;

import quaralix.esaisj.basic_core.base.ApiError;
import quaralix.esaisj.basic_core.base.BaseObserver;
import quaralix.esaisj.basic_core.base.RequestBodies;

/**
 * The type argument names the service interface these methods call; the Lifecycle given to the
 * constructor goes straight to BaseRepository.
 */
public class HomeRepository extends BaseRepository<IHomeApiService> {
    public HomeRepository(Lifecycle lifecycle) {
        super(lifecycle);
    }

    /**
     * The address is passed to the service unchanged. A reply whose bean or payload is null sets
     * no value, so an observer sees neither data nor error for that call.
     */
    public BaseLiveData<ApiResult<AnalyzeBean>> analyzeAddress(String address) {
        final BaseLiveData<ApiResult<AnalyzeBean>> liveData = new BaseLiveData<>();
        requestWithDialog(getService().analyzeAddress(address), new BaseObserver<AnalyzeBean>() {
            @Override
            public void onSuccess(AnalyzeBean bean) {
                if (bean != null && bean.payload != null) {
                    liveData.setValue(wrapData(bean));
                }
            }

            @Override
            public void onError(ApiError error) {
                liveData.setValue(wrapResult(error));
            }
        });

        return liveData;
    }

    /**
     * Keyed by cityCode. The payload check means a reply with a null payload never reaches
     * observers.
     */
    public BaseLiveData<ApiResult<AllTypeBean>> getAllOfWorkType(String cityCode) {
        final BaseLiveData<ApiResult<AllTypeBean>> liveData = new BaseLiveData<>();
        requestWithDialog(getService().getAllOfWorkType(cityCode), new BaseObserver<AllTypeBean>() {
            @Override
            public void onSuccess(AllTypeBean bean) {
                if (bean != null && bean.payload != null) {
                    liveData.setValue(wrapData(bean));
                }
            }

            @Override
            public void onError(ApiError error) {
                liveData.setValue(wrapResult(error));
            }
        });

        return liveData;
    }

    /**
     * The province, city and district lookups check only that the bean is non-null, not its
     * payload. A LocBean with a null payload is still wrapped and delivered, unlike in the address
     * and work-type calls.
     */
    public BaseLiveData<ApiResult<LocBean>> getProvinceList() {
        final BaseLiveData<ApiResult<LocBean>> liveData = new BaseLiveData<>();
        requestWithDialog(getService().getProvinceList(), new BaseObserver<LocBean>() {
            @Override
            public void onSuccess(LocBean bean) {
                if (bean != null) {
                    liveData.setValue(wrapData(bean));
                }
            }

            @Override
            public void onError(ApiError error) {
                liveData.setValue(wrapResult(error));
            }
        });

        return liveData;
    }

    public BaseLiveData<ApiResult<LocBean>> getCityByAreaCode(String provinceCode) {
        final BaseLiveData<ApiResult<LocBean>> liveData = new BaseLiveData<>();
        // A fixed true goes as the service's second argument, so callers cannot vary it.
        requestWithDialog(getService().getCityByAreaCode(provinceCode, true), new BaseObserver<LocBean>() {
            @Override
            public void onSuccess(LocBean bean) {
                if (bean != null) {
                    liveData.setValue(wrapData(bean));
                }
            }

            @Override
            public void onError(ApiError error) {
                liveData.setValue(wrapResult(error));
            }
        });

        return liveData;
    }

    public BaseLiveData<ApiResult<LocBean>> getDistrictByAreaCode(String cityCode) {
        final BaseLiveData<ApiResult<LocBean>> liveData = new BaseLiveData<>();
        // Sends the same fixed true as getCityByAreaCode, so the two differ only in the service
        // method and the code passed.
        requestWithDialog(getService().getDistrictByAreaCode(cityCode, true), new BaseObserver<LocBean>() {
            @Override
            public void onSuccess(LocBean bean) {
                if (bean != null) {
                    liveData.setValue(wrapData(bean));
                }
            }

            @Override
            public void onError(ApiError error) {
                liveData.setValue(wrapResult(error));
            }
        });

        return liveData;
    }

    /**
     * get the worker list
     */
    public BaseLiveData<ApiResult<WorkerBean>> getWorkerList(int page, int pageSize, HashMap<String, Object> param) {
        final BaseLiveData<ApiResult<WorkerBean>> liveData = new BaseLiveData<>();

        // Paging travels in its own map rather than in the JSON body. For page 2 and pageSize 20
        // the map holds page=2 and pageSize=20, while the filter entries in param are serialized
        // to a UTF-8 JSON body.
        HashMap<String, Integer> pageMap = new HashMap<>();
        pageMap.put("page", page);
        pageMap.put("pageSize", pageSize);
        // Goes through request rather than requestWithDialog, unlike the detail and lookup calls
        // in this class.
        request(getService().getWorkerList(pageMap, RequestBodies.toJson(param, MediaType.parse("application/json;charset=utf-8"))), new BaseObserver<WorkerBean>() {
            @Override
            public void onSuccess(WorkerBean bean) {
                if (bean != null && bean.payload != null) {
                    liveData.setValue(wrapData(bean));
                }
            }

            @Override
            public void onError(ApiError error) {
                liveData.setValue(wrapResult(error));
            }
        });

        return liveData;
    }

    /**
     * get worker detail
     */
    public BaseLiveData<ApiResult<WorkerBean>> getWorkerDetail(HashMap<String, Object> params) {
        final BaseLiveData<ApiResult<WorkerBean>> liveData = new BaseLiveData<>();
        // The whole params map becomes the JSON body; nothing is added to or removed from it here.
        requestWithDialog(getService().getWorkerDetail(RequestBodies.toJson(params, MediaType.parse("application/json;charset=utf-8"))), new BaseObserver<WorkerBean>() {
            @Override
            public void onSuccess(WorkerBean bean) {
                if (bean != null && bean.payload != null) {
                    liveData.setValue(wrapData(bean));
                }
            }

            @Override
            public void onError(ApiError error) {
                liveData.setValue(wrapResult(error));
            }
        });

        return liveData;
    }

    public BaseLiveData<ApiResult<BooleanBean>> showSkipBtn() {
        BaseLiveData<ApiResult<BooleanBean>> liveData = new BaseLiveData<>();

        // Takes no argument, and only the bean itself is null-checked, so a BooleanBean with a
        // null payload is still delivered.
        request(getService().showSkipBtn(), new BaseObserver<BooleanBean>() {
            @Override
            public void onError(ApiError error) {
                liveData.setValue(wrapResult(error));
            }

            @Override
            public void onSuccess(BooleanBean bean) {
                if (bean != null) {
                    liveData.setValue(wrapData(bean));
                }
            }
        });

        return liveData;
    }
}
