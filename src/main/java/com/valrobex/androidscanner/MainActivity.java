/*
 * Hosts the app's main screen: a three-page ViewPager of home, tools and new-file fragments kept
 * in step with a bottom radio group. On start it reloads the saved login record to refresh user
 * info and starts an OCR recognition whose results are toasted. Each resume hides and drops all ad
 * views for valid VIP users, and jumps to the third page once after a file save. Back presses open
 * a dialog instead of closing, and resume and pause are reported to analytics.
 */
package com.valrobex.androidscanner;

import app.net.AccountApi;

import json.GsonHelper;

import app.util.sink.OcrClient;

import app.util.sink.ValueSink;

import errors.ErrorInfo;

import android.annotation.SuppressLint;
import android.os.Bundle;
import android.util.TypedValue;
import android.view.View;
import android.widget.RadioButton;

import androidx.annotation.NonNull;
import androidx.fragment.app.Fragment;
import androidx.lifecycle.ViewModelProviders;
import androidx.viewpager.widget.ViewPager;

import app.ads.AdPageBuilder;
import app.feedback.ui.LoginCallback;
import app.feedback.ui.MainTabListener;
import app.ocr.request.TimedRecord;
import app.splash.LoginUtils;
import app.util4.SpUtils;
import toast.ToastUtil;
import file.ops.FileUtils2;

import com.valrobex.androidscanner.ad.ui.BackDialog;
import com.valrobex.androidscanner.common.app.AppViewModelFactory;
import com.valrobex.androidscanner.common.app.MyApplication;
import com.valrobex.androidscanner.common.app.MyPagerAdapter;
import com.valrobex.androidscanner.common.entity.LoginBean;
import com.valrobex.androidscanner.databinding.ActivityMainBinding;
import com.valrobex.androidscanner.moudle.MainViewModel;
import com.valrobex.androidscanner.moudle.main.HomeFragment;
import com.valrobex.androidscanner.moudle.main.NewFileFragment;
import com.valrobex.androidscanner.moudle.main.ToolsFragment;
import com.valrobex.base.activity.SaveSucceedActivity;
import com.umeng.analytics.MobclickAgent;

import java.util.Map;

import me.goldze.mvvmhabit.base.BaseActivity;
import me.goldze.mvvmhabit.base.BaseViewModel;

public class MainActivity extends BaseActivity<ActivityMainBinding, MainViewModel> {

    public static final int initialTabIndex = 0;
    public final HomeFragment homeFragment = new HomeFragment();
    public final ToolsFragment toolsFragment = new ToolsFragment();
    public final NewFileFragment newFileFragment = new NewFileFragment();
    public Fragment[] fragments;

    @Override
    public int initContentView(Bundle savedInstanceState) {
        return R.layout.activity_main;
    }

    @Override
    public int initVariableId() {
        // 数据绑定中 ViewModel 变量的 id
        return 8;
    }

    @Override
    public MainViewModel initViewModel() {
        //使用自定义的ViewModelFactory来创建ViewModel
        return ViewModelProviders.of(this, AppViewModelFactory.getInstance(getApplication())).get(MainViewModel.class);

    }

    @Override
    public void initData() {

        // The saved login is JSON stored under the "loginBean" key of the "login" preferences
        // file.
        String string = SpUtils.getInstance("login").preferences.getString("loginBean", "");
        // A failed parse or missing data object throws, which is caught below, so a bad stored
        // value only skips the user-info refresh.
        try {
            if (string != null){
                GsonHelper gson = new GsonHelper();
                LoginBean shopBean = gson.fromJson(string, LoginBean.class);
                LoginBean.DataBean data = shopBean.data;
                int id = data.getId();
                // An id of 0 is treated as not logged in, so no request is sent.
                if (id != 0)
                    AccountApi.getInstance().getUserInfo(String.valueOf(id)
                            ,new LoginCallback(this,gson));
            }
        }catch (Exception e){
            e.printStackTrace();
        }
        MyApplication application = MyApplication.instance;
        OcrClient ocrClient  = OcrClient.getInstance(null);
        // Each recognized record's value is shown as a toast; errors passed to subscribe produce
        // no action.
        ocrClient.recognize(new ValueSink<TimedRecord>() {
            @Override
            public void accept(TimedRecord timedRecord) {
                String value = timedRecord.value;
                ToastUtil.showToast(getApplicationContext(), value);
            }

            @Override
            public void subscribe(ErrorInfo error) {

            }
        },getApplicationContext());

    }


    /**
     * 再次显示界面
     */
    @Override
    public void onResume() {
        super.onResume();
        //判断是否开通会员
        if (LoginUtils.isVipValid()) {
            // 隐藏并清空所有广告视图
            for (Object item : AdPageBuilder.adControllerMap.entrySet()) {
                Map.Entry entry = (Map.Entry) item;
                Object[] views = (Object[]) entry.getValue();
                for (Object o : views) {
                    View view = (View) o;
                    if (view == null) {
                        continue;
                    }
                    view.setVisibility(View.GONE);
                }
            }
            // The map is cleared after hiding, so later resumes find no views to hide.
            AdPageBuilder.adControllerMap.clear();
        }
//       保存文件后跳转
        if (SaveSucceedActivity.state.equals("ok")){
            binding.viewPager.setCurrentItem(2,false);

            // Resetting the flag makes the jump happen only once per save.
            SaveSucceedActivity.state="";
        }
        //友盟统计
        MobclickAgent.onResume(this);
    }

    @SuppressLint("NonConstantResourceId")
    @Override
    public void initView() {
        // The array order fixes the page indices (home 0, tools 1, new file 2) and must match the
        // radio group's child order, because onPageSelected checks the child at the same index.
        fragments=new Fragment[]{homeFragment, toolsFragment, newFileFragment};
        MyPagerAdapter myPagerAdapter=new MyPagerAdapter(getSupportFragmentManager(), fragments);
        binding.viewPager.setAdapter(myPagerAdapter);
        binding.viewPager.setCurrentItem(0,false);
        // With the limit equal to the page count (3), every fragment stays alive while switching
        // pages.
        binding.viewPager.setOffscreenPageLimit(fragments.length);
        // Converting 0 dp gives a 0 px margin, so pages sit edge to edge.
        int pagerPadding = (int) TypedValue.applyDimension(TypedValue.COMPLEX_UNIT_DIP, 0, getResources().getDisplayMetrics());
        binding.viewPager.setPageMargin(pagerPadding);
        // Tab taps are handled by MainTabListener, while swipes are synced back to the tabs by the
        // listener below.
        binding.radioGroup.setOnCheckedChangeListener(new MainTabListener(this));
        binding.viewPager.addOnPageChangeListener(new ViewPager.OnPageChangeListener() {
            @Override
            public void onPageScrolled(int position, float positionOffset, int positionOffsetPixels) {

            }

            @Override
            public void onPageSelected(int position) {
                // Checking the button at the same index keeps the tab highlight in step with
                // swipes.
                RadioButton childAt = (RadioButton)binding.radioGroup.getChildAt(position);
                childAt.setChecked(true);

            }

            @Override
            public void onPageScrollStateChanged(int state) {

            }
        });

    }




    @Override
    public void onBackPressed() {

        // super is not called, so the activity is not finished here; the dialog is shown instead.
        new BackDialog(this, R.style.BackDialog).show();
    }


    @Override
    public void onPause() {
        // Paired with the MobclickAgent.onResume call so analytics sees the start and end of each
        // visit.
        super.onPause();
        //友盟统计
        MobclickAgent.onPause(this);
    }

    @Override
    public void onRequestPermissionsResult(int requestCode, @NonNull String[] permissions, @NonNull int[] grantResults) {
        if (requestCode == 1){
            FileUtils2 fileUtils2 = new FileUtils2();
        }
        super.onRequestPermissionsResult(requestCode, permissions, grantResults);
    }

}
