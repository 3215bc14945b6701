/*
 * Base screen for views built from a view binding and a view model. onCreate inflates the
 * subclass's binding and sets its root as content, then gets the view model from the first type
 * argument of the direct generic superclass. It then runs initData, setListener and loadData in
 * that order, so each hook can rely on binding and mViewModel being set.
 */
package com.zendetor.job.base;

import android.content.Context;
import android.os.Bundle;

import androidx.appcompat.app.AppCompatActivity;
import androidx.lifecycle.ViewModel;
import androidx.lifecycle.ViewModelProvider;
import androidx.viewbinding.ViewBinding;

import java.lang.reflect.ParameterizedType;

public abstract class BaseActivity<VM extends ViewModel, VB extends ViewBinding> extends AppCompatActivity {
    protected VB binding;
    protected VM mViewModel;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        binding = getViewBinding();
        setContentView(binding.getRoot());
        // This works only when the concrete class directly extends BaseActivity with concrete type
        // arguments; otherwise the ParameterizedType or Class cast fails.
        mViewModel = new ViewModelProvider(this).get((Class<VM>) ((ParameterizedType) getClass().getGenericSuperclass()).getActualTypeArguments()[0]);
        initData(savedInstanceState);
        setListener();
        loadData();
    }

    protected Context getContext() {
        return this;
    }

    protected boolean isLogin() {
        return SystemConst.getUserInfoBean() != null;
    }

    protected abstract VB getViewBinding();

    protected abstract void initData(Bundle savedInstanceState);

    protected abstract void setListener();

    protected abstract void loadData();
}
