/*
 * Wraps calls on IAccountApiService for login, SMS captcha, merchant info, logout, worker reports,
 * sensitive-word checks, picture upload and account closing. Each method builds its own
 * BaseLiveData and starts the service call through request, requestWithDialog or execute. It
 * returns the live data before the reply arrives. The BaseObserver later fills it with wrapData on
 * success or wrapResult on an ApiError. Request bodies are built here in three ways: maps
 * serialized to UTF-8 JSON through RequestBodies, multipart parts for files, or a RequestBody the
 * caller already built. No state is kept between calls.
 */
package com.branelor.repository;

import androidx.lifecycle.Lifecycle;

import com.branelor.base.mvvm.ApiResult;
import com.branelor.base.mvvm.BaseBean;
import com.branelor.base.mvvm.BaseLiveData;
import com.branelor.base.mvvm.BaseRepository;
import com.branelor.bean.BooleanBean;
import com.branelor.bean.LoginBean;
import com.branelor.bean.PicBean;
import com.branelor.bean.ReportDetailsBean;
import com.branelor.bean.SensitiveBean;
import com.branelor.bean.UserBean;
import com.branelor.bean.WorkerBean;
import com.branelor.service.IAccountApiService;

import java.io.File;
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
public class MainRepository extends BaseRepository<IAccountApiService> {
    public MainRepository(Lifecycle lifecycle) {
        super(lifecycle);
    }

    public BaseLiveData<ApiResult<LoginBean>> loginV2(HashMap<String, Object> param) {
        // Built with ApiResult.partial wrapping a new, empty LoginBean and false, where every
        // other method here uses the no-argument constructor.
        final BaseLiveData<ApiResult<LoginBean>> liveData = new BaseLiveData<>(ApiResult.partial(new LoginBean()), false);
        // The login map is serialized to a UTF-8 JSON body before the call.
        request(getService().loginV2(RequestBodies.toJson(param, MediaType.parse("application/json;charset=utf-8"))), new BaseObserver<LoginBean>() {
            @Override
            public void onSuccess(LoginBean loginBean) {
                // Only the payload is tested here, not loginBean itself. A reply with a null
                // payload posts nothing new.
                if (loginBean.payload != null) {
                    liveData.setValue(wrapData(loginBean));
                }
            }

            @Override
            public void onError(ApiError error) {
                liveData.setValue(wrapResult(error));
            }
        });

        return liveData;
    }

    public BaseLiveData<ApiResult<BaseBean>> sendSmsCaptcha(String username) {
        final BaseLiveData<ApiResult<BaseBean>> liveData = new BaseLiveData<>();
        // The username is sent as given, and any non-null BaseBean is posted without a payload
        // check.
        requestWithDialog(getService().sendSmsCaptcha(username), new BaseObserver<BaseBean>() {
            @Override
            public void onSuccess(BaseBean baseBean) {
                if (baseBean != null) {
                    liveData.setValue(wrapData(baseBean));
                }
            }

            @Override
            public void onError(ApiError error) {
                liveData.setValue(wrapResult(error));
            }
        });

        return liveData;
    }

    public BaseLiveData<ApiResult<BaseBean>> updateMerchantInfo(HashMap<String, String> param) {
        final BaseLiveData<ApiResult<BaseBean>> liveData = new BaseLiveData<>();
        // The String map goes to the service as is, not converted to a JSON body, unlike loginV2
        // and containsSensitiveWord.
        request(getService().updateMerchantInfo(param), new BaseObserver<BaseBean>() {
            @Override
            public void onSuccess(BaseBean bean) {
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

    public BaseLiveData<ApiResult<BaseBean>> logout() {
        final BaseLiveData<ApiResult<BaseBean>> liveData = new BaseLiveData<>();
        // Takes no argument; any non-null reply is posted.
        requestWithDialog(getService().logout(), new BaseObserver<BaseBean>() {
            @Override
            public void onSuccess(BaseBean bean) {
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

    public BaseLiveData<ApiResult<ReportDetailsBean>> getReportDetails(String workerId) {
        final BaseLiveData<ApiResult<ReportDetailsBean>> liveData = new BaseLiveData<>();
        // The workerId string is passed unchanged. Only the bean is null-checked, so a
        // ReportDetailsBean with a null payload still reaches observers.
        requestWithDialog(getService().getReportDetails(workerId), new BaseObserver<ReportDetailsBean>() {
            @Override
            public void onSuccess(ReportDetailsBean reportDetailsBean) {
                if (reportDetailsBean != null) {
                    liveData.setValue(wrapData(reportDetailsBean));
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
     * get report worker list
     */
    public BaseLiveData<ApiResult<WorkerBean>> getReportWorkerListPage(int currentPage, int pageSize) {
        final BaseLiveData<ApiResult<WorkerBean>> liveData = new BaseLiveData<>();
        // currentPage and pageSize go as two separate ints. HomeRepository.getWorkerList instead
        // packs its paging into a map.
        requestWithDialog(getService().getReportWorkerListPage(currentPage, pageSize), new BaseObserver<WorkerBean>() {
            @Override
            public void onSuccess(WorkerBean bean) {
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

    public BaseLiveData<ApiResult<SensitiveBean>> containsSensitiveWord(String checkText) {
        // The text becomes the only entry under the key input, so checking abc sends
        // {"input":"abc"} as UTF-8 JSON.
        HashMap<String, Object> params = new HashMap<>();
        params.put("input", checkText);

        BaseLiveData<ApiResult<SensitiveBean>> sensitiveWordLiveData = new BaseLiveData<>();
        request(getService().containsSensitiveWord(RequestBodies.toJson(params, MediaType.parse("application/json;charset=utf-8"))), new BaseObserver<SensitiveBean>() {
            @Override
            public void onSuccess(SensitiveBean sensitiveBean) {
                // Both the bean and its payload must be non-null for a result to be posted;
                // otherwise observers get nothing for this check.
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

    public BaseLiveData<ApiResult<BooleanBean>> reportWorker(RequestBody params) {
        BaseLiveData<ApiResult<BooleanBean>> liveData = new BaseLiveData<>();

        // This is the only method here that uses execute, with false as its first argument. The
        // caller's prebuilt RequestBody is sent without any change.
        execute(false, getService().reportWorker(params), new BaseObserver<BooleanBean>() {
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

    public BaseLiveData<ApiResult<UserBean>> getMerchantInfo() {
        BaseLiveData<ApiResult<UserBean>> liveData = new BaseLiveData<>();
        // Takes no argument; a non-null UserBean is posted whether or not its payload is set.
        request(getService().getMerchantInfo(), new BaseObserver<UserBean>() {
            @Override
            public void onSuccess(UserBean userBean) {
                if (userBean != null) {
                    liveData.setValue(wrapData(userBean));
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

        // Each file becomes one form part named files, carrying its file name and labeled
        // image/jpeg whatever its real format. Three files give three parts under that same name.
        MultipartBody.Builder builder = new MultipartBody.Builder().setType(MultipartBody.FORM);
        // An empty list leaves the builder with no parts. OkHttp's MultipartBody.Builder.build()
        // throws IllegalStateException in that case, before any request starts.
        for (File file : files) {
            RequestBody requestBody = RequestBody.create(MediaType.parse("image/jpeg"), file);
            builder.addFormDataPart("files", file.getName(), requestBody);
        }

        // Only the parts list of the built body is handed to the service, not the MultipartBody
        // itself.
        requestWithDialog(getService().uploadPic(builder.build().parts()), new BaseObserver<List<PicBean>>() {
            @Override
            public void onSuccess(List<PicBean> picBeans) {
                // Only a null list is skipped; an empty list of PicBean is still wrapped and
                // posted.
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

    /**
     * account has been closed
     */
    public BaseLiveData<ApiResult<BooleanBean>> accountHasClosed() {
        BaseLiveData<ApiResult<BooleanBean>> liveData = new BaseLiveData<>();
        // Takes no argument and posts any non-null BooleanBean. close differs only in the service
        // method it calls.
        requestWithDialog(getService().accountHasClosed(), new BaseObserver<BooleanBean>() {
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

    /**
     * check account exists
     */
    public BaseLiveData<ApiResult<BooleanBean>> checkAccountHasExist(String phoneNumber) {
        BaseLiveData<ApiResult<BooleanBean>> liveData = new BaseLiveData<>();
        // The phone number is passed unchanged; the reply is posted whenever the bean is non-null,
        // with no payload check.
        requestWithDialog(getService().checkAccountHasExist(phoneNumber), new BaseObserver<BooleanBean>() {
            @Override
            public void onError(ApiError error) {
                liveData.setValue(wrapResult(error));
            }

            @Override
            public void onSuccess(BooleanBean booleanBean) {
                if (booleanBean != null) {
                    liveData.setValue(wrapData(booleanBean));
                }
            }
        });
        return liveData;
    }

    /**
     * close account
     */
    public BaseLiveData<ApiResult<BooleanBean>> close() {
        BaseLiveData<ApiResult<BooleanBean>> liveData = new BaseLiveData<>();
        // Same flow as accountHasClosed, but calls the service's close method.
        requestWithDialog(getService().close(), new BaseObserver<BooleanBean>() {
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
