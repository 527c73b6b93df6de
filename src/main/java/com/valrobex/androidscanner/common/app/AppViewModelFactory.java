/*
 * Supplies every ViewModel in the app through one process-wide factory that passes the same
 * Application and DataModel repository to each constructor. getInstance lazily builds the single
 * instance and takes its repository from ToastUtil.getRepository(). create checks the requested
 * class against a fixed list of fifteen ViewModel types in order and builds a new object for the
 * first match. A class outside the list makes create throw IllegalArgumentException. A new object
 * comes back on every call, so any reuse of ViewModels depends on the caller's ViewModelProvider
 * store.
 */
package com.valrobex.androidscanner.common.app;

import textformat.SaveLabelBitmap;

import payment.util.TextUtil;

import injection.ToastUtil;

import data.DataModel;

import android.annotation.SuppressLint;
import android.app.Application;

import androidx.annotation.NonNull;
import androidx.lifecycle.ViewModel;
import androidx.lifecycle.ViewModelProvider;

import com.valrobex.androidscanner.moudle.MainViewModel;
import com.valrobex.androidscanner.moudle.aas.model.AasVM;
import com.valrobex.androidscanner.moudle.login.module.BindVM;
import com.valrobex.androidscanner.moudle.login.module.LoginVM;
import com.valrobex.androidscanner.moudle.main.model.FileVM;
import com.valrobex.androidscanner.moudle.main.model.HomeVM;
import com.valrobex.androidscanner.moudle.main.model.ToolsVM;
import com.valrobex.androidscanner.moudle.ocr.model.OcrDataVM;
import com.valrobex.androidscanner.moudle.pwd.module.SettingPwdVM;
import com.valrobex.androidscanner.moudle.register.model.RegisterVM;
import com.valrobex.androidscanner.moudle.sms.module.SmsVM;
import com.valrobex.androidscanner.moudle.tools.model.CameraVM;
import com.valrobex.androidscanner.moudle.tools.model.RecognitionResultVM;
import com.valrobex.androidscanner.moudle.vip.module.NewVipViewModule;
import com.valrobex.androidscanner.moudle.vip.module.VipViewModule;

/**
 * Builds every listed ViewModel with the same Application and shared DataModel.
 */
public class AppViewModelFactory extends ViewModelProvider.NewInstanceFactory {
    /**
     * Volatile so that a thread reading it outside the lock sees a fully built factory; the lint
     * suppression covers holding the Application in a static field.
     */
    @SuppressLint("StaticFieldLeak")
    public static volatile AppViewModelFactory instance;

    public final Application application;
    public final DataModel repository;
	
    /**
     * Both values are stored unchanged and handed to every ViewModel that create builds.
     */
    public AppViewModelFactory(Application application, DataModel repository) {
        this.application = application;
        this.repository = repository;
    }

    /**
     * Double-checked locking: only the first call builds the factory, so the application passed on
     * any later call is ignored.
     */
    public static AppViewModelFactory getInstance(Application application) {
        if (instance == null) {
            synchronized (AppViewModelFactory.class) {
                if (instance == null) {
                    instance = new AppViewModelFactory(application, ToastUtil.getRepository());
                }
            }
        }
        return instance;
    }

    /**
     * isAssignableFrom is true when modelClass equals the listed type or is one of its supertypes.
     * So a request for MainViewModel.class matches the first branch, and a request for
     * ViewModel.class itself also matches that branch and returns a MainViewModel. Because of
     * this, order matters: a listed type that subclasses an earlier one would be caught by the
     * earlier branch.
     */
    @NonNull
    @Override
    @SuppressWarnings("unchecked")
    public <T extends ViewModel> T create(@NonNull Class<T> modelClass) {
        // Each branch casts unchecked to T; this is sound because the built object's class is
        // assignable to modelClass.
        if (modelClass.isAssignableFrom(MainViewModel.class)) {
            return (T) new MainViewModel(application, repository);
        } else if(modelClass.isAssignableFrom(HomeVM.class)) {
            return (T) new HomeVM(application, repository);
        } else if(modelClass.isAssignableFrom(ToolsVM.class)) {
            return (T) new ToolsVM(application, repository);
        } else if(modelClass.isAssignableFrom(FileVM.class)) {
            return (T) new FileVM(application, repository);
        } else if(modelClass.isAssignableFrom(AasVM.class)) {
            return (T) new AasVM(application, repository);
        } else if(modelClass.isAssignableFrom(OcrDataVM.class)) {
            return (T) new OcrDataVM(application, repository);
        } else if(modelClass.isAssignableFrom(VipViewModule.class)) {
            return (T) new VipViewModule(application, repository);
        } else if(modelClass.isAssignableFrom(LoginVM.class)) {
            return (T) new LoginVM(application, repository);
        } else if(modelClass.isAssignableFrom(BindVM.class)) {
            return (T) new BindVM(application, repository);
        } else if(modelClass.isAssignableFrom(RegisterVM.class)) {
            return (T) new RegisterVM(application, repository);
        } else if(modelClass.isAssignableFrom(SmsVM.class)) {
            return (T) new SmsVM(application, repository);
        } else if(modelClass.isAssignableFrom(SettingPwdVM.class)) {
            return (T) new SettingPwdVM(application, repository);
        } else if(modelClass.isAssignableFrom(CameraVM.class)) {
            return (T) new CameraVM(application, repository);
        } else if(modelClass.isAssignableFrom(RecognitionResultVM.class)) {
            return (T) new RecognitionResultVM(application, repository);
        } else if(modelClass.isAssignableFrom(NewVipViewModule.class)) {
            return (T) new NewVipViewModule(application, repository);
        } else {
            throw new IllegalArgumentException(SaveLabelBitmap.appendClassName(modelClass,
                    TextUtil.newBuilder("Unknown ViewModel class: ")));
        }
    }
}
