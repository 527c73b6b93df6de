/*
 * Home view model whose judgeGoTo decides whether a requested screen may open. It reads a status
 * flag, a stored login JSON and a use counter from shared preferences. In trial status it counts
 * each open, and once the count is used up it posts a message instead of navigating, unless a VIP
 * login is valid. In the other status it redirects users with no stored login to NewVipActivity
 * and stops users whose VIP is invalid. Only calls that pass reach IIil111llI.
 */
package com.valrobex.androidscanner.moudle.main.model;

import json.GsonHelper;

import data.DataModel;

import android.app.Application;
import android.content.SharedPreferences;
import android.os.Bundle;
import android.util.Log;

import androidx.annotation.NonNull;

import com.valrobex.androidscanner.common.entity.LoginBean;
import com.valrobex.androidscanner.moudle.vip.NewVipActivity;

import mainui.ScanCommandHandler;
import mainui.VipCommandHandler;

import event.LoginEvent;

import org.greenrobot.eventbus.EventBus;
import me.goldze.mvvmhabit.binding.command.BindingCommand;

import app.splash.LoginUtils;

import app.util4.SpUtils;

import me.goldze.mvvmhabit.base.BaseViewModel;

public class HomeVM extends BaseViewModel<DataModel> {
    public BindingCommand scanCommand = new BindingCommand(new ScanCommandHandler(this, 1));
    public BindingCommand vipCommand = new BindingCommand(new VipCommandHandler(this, 1));

    public static final int DEFAULT_STATE = 0;

    public HomeVM(@NonNull Application application, DataModel repository) {
        super(application, repository);
    }

    @Override
    public void onDestroy() {

    }

    public final void judgeGoTo(Class<?> cls) {
        // Behaves like the two-argument form with no extras.
        judgeGoTo(cls, null);
    }

    /** The same gate, handing the opened screen its extras (a camera screen its mode). */
    public final void judgeGoTo(Class<?> cls, Bundle extras) {
        SharedPreferences sharedPreferences = SpUtils.getInstance("login_status").preferences;
        boolean limitReached = false;
        // A missing "status" key counts as true, which selects the trial branch.
        Boolean userStatus = sharedPreferences.getBoolean("status", true);
        SharedPreferences sp = SpUtils.getInstance("login").preferences;
        String loginBeanJson = sp.getString("loginBean", "");
        GsonHelper gsonHelper = new GsonHelper();
        LoginBean loginBean = gsonHelper.fromJson(loginBeanJson, LoginBean.class);

        if (userStatus) {
            //试用模式
          SpUtils useSp = SpUtils.getInstance("use");
          SharedPreferences.Editor editor;
          // Worked count: the first call finds no key and stores 1, and the next two store 2 and
          // 3. The fourth call reads 3 and is blocked. A blocked call leaves the count at 3.
          if (useSp.preferences.getInt("count0", -1) == -1)
          {
              editor = useSp.preferences.edit().putInt("count0", 1);
              editor.apply();
          }else if (useSp.preferences.getInt("count0", -1) >= 3) {
              limitReached = true;
          }else {
              int count = useSp.preferences.getInt("count0", -1) + 1;
              editor = useSp.preferences.edit().putInt("count0", count);
              editor.apply();
          }
          // The call is blocked only when no login bean was parsed or the VIP check fails. A valid
          // VIP passes even after the count is used up.
          if (limitReached && (loginBean==null|| !LoginUtils.isVipValid()))
          {
              BaseViewModel<DataModel>.UIChangeLiveData uc = lIliii1iii();
              (uc.I1i1I1I1I1 = uc.iI1I1ilI1i(uc.I1i1I1I1I1))
                      .postValue("\u514d\u8d39\u6b21\u6570\u5df2\u8017\u5c3d\uff0c\u662f\u5426\u524d\u5f80\u5145\u503c\u4f1a\u5458");
              return;
          }
        } else {
            //正式状态
           if ("".equals(loginBeanJson))
           {
               // An empty stored login JSON swaps the requested screen for NewVipActivity, and the
               // given extras still go along with it.
               cls=NewVipActivity.class;
           }else {
              if (LoginUtils.isVipValid())
              {
                  Log.d("BaseViewModel", "judgeGoTo: --------------------------");
              }else {
                  // Posts a LoginEvent and returns without navigating.
                  EventBus.getDefault().post(new LoginEvent(0, true));
                  return;
              }
           }
        }
        IIil111llI(cls, extras);
    }

}
