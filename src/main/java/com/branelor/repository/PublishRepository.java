/*
 * Wraps calls on IPublishApiService for address analysis, work types, sensitive-word checks,
 * business dictionaries, order closing, order detail and list, saving an order, the remaining
 * publish count and picture upload. Each method creates a fresh BaseLiveData, starts the service
 * call with a BaseObserver through request or requestWithDialog, and returns the live data before
 * the reply. On success the observer posts wrapData of the bean, on failure wrapResult of the
 * ApiError. Most success handlers also require a non-null payload, so such replies post nothing.
 * No fields are kept, so every call's outcome lives only in the live data it returns.
 */
package com.branelor.repository;

import androidx.lifecycle.Lifecycle;

import com.branelor.base.mvvm.ApiResult;
import com.branelor.base.mvvm.BaseLiveData;
import com.branelor.base.mvvm.BaseRepository;
import com.branelor.bean.AllTypeBean;
import com.branelor.bean.AnalyzeBean;
import com.branelor.bean.CloseOrderBean;
import com.branelor.bean.DictBean;
import com.branelor.bean.OrderDetailBean;
import com.branelor.bean.OrderListBean;
import com.branelor.bean.PicBean;
import com.branelor.bean.RemainCountBean;
import com.branelor.bean.SaveBean;
import com.branelor.bean.SensitiveBean;
import com.branelor.service.IPublishApiService;

import java.io.File;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;

import okhttp3.MediaType;
import okhttp3.MultipartBody;
import okhttp3.RequestBody;

import quaralix.esaisj.basic_core.base.ApiError;
import quaralix.esaisj.basic_core.base.BaseObserver;
import quaralix.esaisj.basic_core.base.RequestBodies;

/**
 * The type argument names the service interface these methods call; the constructor only forwards
 * the Lifecycle to BaseRepository.
 */
public class PublishRepository extends BaseRepository<IPublishApiService> {
    public PublishRepository(Lifecycle lifecycle) {
        super(lifecycle);
    }

    /**
     * Same flow as HomeRepository.analyzeAddress, but against IPublishApiService. A null bean or
     * payload posts nothing.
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
     * The city code is passed unchanged. Only replies with a non-null payload reach observers.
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
     * check whether the text contains sensitive words
     */
    public BaseLiveData<ApiResult<SensitiveBean>> containsSensitiveWord(String text) {
        // The text is the single entry under the key input, giving a body such as {"input":"abc"}.
        HashMap<String, Object> params = new HashMap<>();
        params.put("input", text);

        BaseLiveData<ApiResult<SensitiveBean>> sensitiveWordLiveData = new BaseLiveData<>();
        // Uses request rather than requestWithDialog, like the matching check in MainRepository.
        request(getService().containsSensitiveWord(RequestBodies.toJson(params, MediaType.parse("application/json;charset=utf-8"))), new BaseObserver<SensitiveBean>() {
            @Override
            public void onSuccess(SensitiveBean sensitiveBean) {
                if (sensitiveBean != null && sensitiveBean.payload != null) {
                    sensitiveWordLiveData.setValue(wrapData(sensitiveBean));
                }
            }

            @Override
            public void onError(ApiError error) {
                sensitiveWordLiveData.setValue(wrapResult(error));
            }
        });

        return sensitiveWordLiveData;
    }

    public BaseLiveData<ApiResult<DictBean>> getBusinessDict(ArrayList<String> params) {
        BaseLiveData<ApiResult<DictBean>> liveData = new BaseLiveData<>();

        // The list is serialized with the one-argument toJson, with no media type passed, unlike
        // the map bodies elsewhere in this class. A list of two keys becomes a JSON array of two
        // strings.
        requestWithDialog(getService().getBusinessDict(RequestBodies.toJson(params)), new BaseObserver<DictBean>() {
            @Override
            public void onSuccess(DictBean dictBean) {
                if (dictBean != null && dictBean.payload != null) {
                    liveData.setValue(wrapData(dictBean));
                }
            }

            @Override
            public void onError(ApiError error) {
                liveData.setValue(wrapResult(error));
            }
        });

        return liveData;
    }

    public BaseLiveData<ApiResult<CloseOrderBean>> closeOrder(String orderId) {
        final BaseLiveData<ApiResult<CloseOrderBean>> liveData = new BaseLiveData<>();
        // The order id is passed unchanged. Both the bean and its payload must be non-null before
        // anything is posted.
        requestWithDialog(getService().closeOrder(orderId), new BaseObserver<CloseOrderBean>() {
            @Override
            public void onSuccess(CloseOrderBean bean) {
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
     * get the masked order detail
     */
    public BaseLiveData<ApiResult<OrderDetailBean>> getOrderDetailMask(String orderId) {
        final BaseLiveData<ApiResult<OrderDetailBean>> liveData = new BaseLiveData<>();
        // Differs from getOrderDetail only in the service method called; both post the same
        // OrderDetailBean type.
        requestWithDialog(getService().getOrderDetailMask(orderId), new BaseObserver<OrderDetailBean>() {
            @Override
            public void onSuccess(OrderDetailBean orderDetailBean) {
                if (orderDetailBean != null && orderDetailBean.payload != null) {
                    liveData.setValue(wrapData(orderDetailBean));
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
     * get orderItem detail
     */
    public BaseLiveData<ApiResult<OrderDetailBean>> getOrderDetail(String orderId) {
        final BaseLiveData<ApiResult<OrderDetailBean>> liveData = new BaseLiveData<>();
        // Only replies with a non-null payload are posted, so a missing detail leaves observers
        // without a value rather than with an error.
        requestWithDialog(getService().getOrderDetail(orderId), new BaseObserver<OrderDetailBean>() {
            @Override
            public void onSuccess(OrderDetailBean orderDetailBean) {
                if (orderDetailBean != null && orderDetailBean.payload != null) {
                    liveData.setValue(wrapData(orderDetailBean));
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
     * get the order list
     */
    public BaseLiveData<ApiResult<OrderListBean>> getOrderList(int page, int pageSize, int type) {
        final BaseLiveData<ApiResult<OrderListBean>> liveData = new BaseLiveData<>();
        // page, pageSize and type go to the service as separate ints. Nothing here checks their
        // ranges, so zero or negative values reach the server unchanged.
        requestWithDialog(getService().getOrderList(page, pageSize, type), new BaseObserver<OrderListBean>() {
            @Override
            public void onSuccess(OrderListBean orderListBean) {
                if (orderListBean != null && orderListBean.payload != null) {
                    liveData.setValue(wrapData(orderListBean));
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
     * save order
     */
    public BaseLiveData<ApiResult<SaveBean>> save(HashMap<String, Object> param) {
        final BaseLiveData<ApiResult<SaveBean>> liveData = new BaseLiveData<>();
        // The order map is serialized to a UTF-8 JSON body and sent through request.
        request(getService().save(RequestBodies.toJson(param, MediaType.parse("application/json;charset=utf-8"))), new BaseObserver<SaveBean>() {
            @Override
            public void onSuccess(SaveBean bean) {
                // Only the bean is null-checked, so a SaveBean with a null payload is still
                // posted.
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
     * get today's remaining publish order count
     */
    public BaseLiveData<ApiResult<RemainCountBean>> todayRemainPublishOrderCount() {
        final BaseLiveData<ApiResult<RemainCountBean>> liveData = new BaseLiveData<>();
        // Takes no argument; a RemainCountBean is posted only when its payload is non-null.
        requestWithDialog(getService().todayRemainPublishOrderCount(), new BaseObserver<RemainCountBean>() {
            @Override
            public void onSuccess(RemainCountBean bean) {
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

    public BaseLiveData<ApiResult<List<PicBean>>> uploadPic(List<File> files) {
        BaseLiveData<ApiResult<List<PicBean>>> liveData = new BaseLiveData<>();

        // Identical to MainRepository.uploadPic. Each file becomes a part named files, labeled
        // image/jpeg, and an empty list makes OkHttp's build() throw IllegalStateException before
        // any request.
        MultipartBody.Builder builder = new MultipartBody.Builder().setType(MultipartBody.FORM);
        for (File file : files) {
            RequestBody requestBody = RequestBody.create(MediaType.parse("image/jpeg"), file);
            builder.addFormDataPart("files", file.getName(), requestBody);
        }

        // The parts list, not the built body, is handed to the service.
        requestWithDialog(getService().uploadPic(builder.build().parts()), new BaseObserver<List<PicBean>>() {
            @Override
            public void onSuccess(List<PicBean> picBeans) {
                // Only a null list is skipped; an empty list is still wrapped and posted.
                if (picBeans != null) {
                    liveData.setValue(wrapData(picBeans));
                }
            }

            @Override
            public void onError(ApiError error) {
                liveData.setValue(wrapResult(error));
            }
        });

        return liveData;
    }
}
