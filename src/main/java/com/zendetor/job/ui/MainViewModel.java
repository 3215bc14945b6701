/*
 * Talks to the backend at BuildConfig.BASE_URL on the RxJava io scheduler. getConfig parses the
 * config response, stores it in SystemConst for other screens, and posts a Resource that observers
 * unwrap with a callback. loginLog posts the stored token to loginLog and discards the reply.
 */
package com.zendetor.job.ui;

import androidx.lifecycle.MutableLiveData;
import androidx.lifecycle.ViewModel;

import com.blankj.utilcode.util.GsonUtils;
import com.zendetor.job.BuildConfig;
import com.zendetor.job.base.Resource;
import com.zendetor.job.base.SystemConst;
import com.zendetor.job.bean.ConfigBean;

import io.reactivex.Observable;
import io.reactivex.schedulers.Schedulers;

import java.io.InputStreamReader;
import java.net.URL;
import java.net.URLConnection;

public class MainViewModel extends ViewModel {
    private final MutableLiveData<Resource<ConfigBean>> configLiveData = new MutableLiveData<>();

    public MutableLiveData<Resource<ConfigBean>> getConfigLiveData() {
        return configLiveData;
    }

    public void getConfig() {
        Observable.fromCallable(() -> GsonUtils.fromJson(new InputStreamReader(new URL(BuildConfig.BASE_URL + "config").openStream()), ConfigBean.class))
                .subscribeOn(Schedulers.io())
                .subscribe(config -> {
                    SystemConst.setConfig(config);
                    // postValue is needed because this runs on an io thread; on failure
                    // SystemConst keeps its previous config.
                    configLiveData.postValue(callback -> callback.onSuccess(config));
                }, e -> configLiveData.postValue(callback -> callback.onFailed(e.toString())));
    }

    public void loginLog() {
        // The token is read on the calling thread before the request, so a user must already be
        // stored.
        String token = SystemConst.getUserInfoBean().getToken();
        Observable.fromCallable(() -> {
            URLConnection connection = new URL(BuildConfig.BASE_URL + "loginLog").openConnection();
            connection.setDoOutput(true);
            connection.getOutputStream().write(token.getBytes());
            return connection.getInputStream().read();
        }).subscribeOn(Schedulers.io()).subscribe(reply -> {
        }, Throwable::printStackTrace);
    }
}
