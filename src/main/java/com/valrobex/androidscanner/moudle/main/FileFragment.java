/*
 * Shows the files screen on top of a data-bound base fragment. initView connects FileVM's delete
 * and open events to observers and loads an ad page named "file_page" into the container layout
 * with preloading turned off. onResume reports a page start and reloads data through loadData,
 * while onPause reports the matching page end. The fragment registers with the app event bus in
 * onStart and unregisters in onDestroy, checking isRegistered each time so that repeated onStart
 * calls do not register it twice.
 */
package com.valrobex.androidscanner.moudle.main;

import android.annotation.SuppressLint;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.ViewGroup;
import android.widget.FrameLayout;

import androidx.annotation.Nullable;
import androidx.fragment.app.FragmentActivity;
import androidx.lifecycle.ViewModelProviders;

import app.ads.AdPageBuilder;

import app.events.FileEvent;

import app.eventbus.EventBusHolder;
import app.eventbus.EventSubscribe;

import app.observers.DeleteObserver;
import app.observers.OpenObserver;

import kotlin.jvm.internal.Intrinsics;

import com.valrobex.androidscanner.R;
import com.valrobex.androidscanner.common.app.AppViewModelFactory;
import com.valrobex.androidscanner.common.app.MyApplication;
import com.valrobex.androidscanner.databinding.FragmentFileLayoutBinding;
import com.valrobex.androidscanner.moudle.main.model.FileVM;
import com.umeng.analytics.MobclickAgent;

import java.util.Objects;

import me.goldze.mvvmhabit.base.BaseFragment;
import me.goldze.mvvmhabit.base.BaseViewModel;

import org.greenrobot.eventbus.ThreadMode;

public class FileFragment extends BaseFragment {
    public static final int $stable;

    static {
        $stable = 0;
    }

    @Override
    public void initView() {
        ((FileVM) this.viewModel).deleteEvent.observe(this, DeleteObserver.INSTANCE);
        ((FileVM) this.viewModel).openEvent.observe(this, new OpenObserver(this, 1));
        FragmentActivity activity = this.requireActivity();
        Intrinsics.checkNotNullParameter(activity, "activity");
        FrameLayout container = ((FragmentFileLayoutBinding) binding).containerLayout;
        Intrinsics.checkNotNullParameter(container, "container");
        AdPageBuilder adPageBuilder = new AdPageBuilder(activity, "file_page");
        adPageBuilder.preload = false;
        adPageBuilder.container = container;
        // The page name is a non-empty literal, so this check never throws here.
        if (TextUtils.isEmpty("file_page")) {
            throw new NullPointerException("page can not null");
        }
        adPageBuilder.load();
    }

    @Override
    public BaseViewModel initViewModel() {
        MyApplication application = MyApplication.instance;
        // ViewModelProviders scopes the FileVM to this fragment, so the same instance is returned
        // while the fragment's scope lives.
        return (FileVM) ViewModelProviders.of(this, AppViewModelFactory.getInstance(null)).get(FileVM.class);
    }

    @Override
    public int initContentView(LayoutInflater inflater, @Nullable ViewGroup container, @Nullable Bundle savedInstanceState) {
        return R.layout.fragment_file_layout;
    }

    @Override
    public int initVariableId() {
        return 8;
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
        // This is paired with the registration in onStart, so the sticky FileEvent subscription
        // stays active from start until destroy.
        if (EventBusHolder.getBus().isRegistered(this)) {
            EventBusHolder.getBus().unregister(this);
        }

    }

    @Override
    public void initData() {
    }

    @Override
    public void onPause() {
        super.onPause();
        // Ends the "MainScreen" page span opened in onResume; both calls must use the same name
        // for the pair to match.
        MobclickAgent.onPageEnd("MainScreen");
    }

    @EventSubscribe(priority = 1, sticky = true, threadMode = ThreadMode.MAIN)
    @SuppressLint({"WrongConstant"})
    public void onReceiveMsg(FileEvent event) {
        Objects.requireNonNull(event);
        throw null;
    }

    @Override
    public void showMessageDialog(String text) {
    }

    @Override
    public void onResume() {
        super.onResume();
        MobclickAgent.onPageStart("MainScreen");
        ((FileVM) this.viewModel).loadData();
    }

    @Override
    public void onStart() {
        super.onStart();
        if (!EventBusHolder.getBus().isRegistered(this)) {
            EventBusHolder.getBus().register(this);
        }

    }
}
