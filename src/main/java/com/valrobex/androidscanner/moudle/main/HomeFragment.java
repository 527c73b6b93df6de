/*
 * Home screen fragment that wires its layout's tiles to scanning and recognition features, gates
 * each tap behind a free-use counter or a VIP check, and reports each launched feature to
 * analytics. Setup runs in il1III1iII, which binds the click listeners and starts loading a native
 * ad. A tap lands in onClick, which reads the "login_status" and "login" preferences to choose a
 * gate, then dispatches to a start method or to handleToolClick. Most camera features first set a
 * run state on the shared CameraViewModel.instance and then open an activity through
 * startActivityWithMode. The QR scanner returns through onActivityResult under request code 127,
 * and a sticky VipEvent received while registered can open the VIP page.
 */
package com.valrobex.androidscanner.moudle.main;

import json.GsonHelper;

import android.annotation.SuppressLint;
import android.app.Activity;
import android.content.Intent;
import android.os.Bundle;
import android.text.TextUtils;
import android.util.Log;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;

import androidx.annotation.Nullable;
import androidx.fragment.app.FragmentActivity;
import androidx.lifecycle.ViewModelProviders;

import com.baidu.camera.ui.camera.MCameraActivity;
import com.bytedance.sdk.openadsdk.R;
import com.cx.tool.activity.IndentPhotoActivity;
import com.cx.tool.activity.PDFToolActivity;
import com.cx.translate.activity.PhotoTranslationActivity;
import com.valrobex.androidscanner.common.app.AppViewModelFactory;
import com.valrobex.androidscanner.common.app.MyApplication;
import com.valrobex.androidscanner.common.entity.LoginBean;
import com.valrobex.androidscanner.databinding.FragmentHomeLayoutBinding;
import com.valrobex.androidscanner.moudle.login.BindPhoneActivity;
import com.valrobex.androidscanner.moudle.login.LoginActivity;
import com.valrobex.androidscanner.moudle.main.model.HomeVM;
import com.valrobex.androidscanner.moudle.scan.ScanResultActivity;
import com.valrobex.androidscanner.moudle.vip.NewVipActivity;
import com.valrobex.base.activity.Camera2Activity;
import com.valrobex.base.activity.MapDepotActivity;
import com.valrobex.base.viewmodel.CameraViewModel;
import com.umeng.analytics.MobclickAgent;

import app.bootstrap.AppGlobals;

import app.util4.ToastUtils;
import app.util4.SpUtils;

import app.splash.LoginUtils;

import app.files.HomeMenuClickListener;
import app.files.HomeVipClickListener;
import app.files.HomeModeClickListener;

import app.pay.PackageUtils;

import app.ads.AdPageBuilder;

import app.cardtype.CardType;

import app.scanner.ScannerApp;

import qrcode.ScanConfig;

import event.VipEvent;

import strings.StringUtils;

import me.goldze.mvvmhabit.base.BaseFragment;
import me.goldze.mvvmhabit.zxinglibrary.android.CaptureActivity;

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;

public class HomeFragment extends BaseFragment<FragmentHomeLayoutBinding, HomeVM> implements View.OnClickListener {

    /**
     * Index handed to the custom click listeners; the second row of layouts receives defaultIndex
     * + 1, so the listeners get 0 or 1.
     */
    public final static int defaultIndex = 0;


    @Override
    public int initContentView(LayoutInflater inflater, @Nullable ViewGroup container, @Nullable Bundle savedInstanceState) {
        return R.layout.fragment_home_layout;
    }

    @Override
    public int initVariableId() {
        return 8;
    }

    @Override
    @SuppressLint("RtlHardcoded")
    public void il1III1iII() {
        // For every channel except "_huawei", "_vivo" and "_honor", the login status is forced to
        // false, which sends later taps in onClick down the login-based gate rather than the
        // free-use counter.
        if (!MyApplication.channel.equals("_huawei") && !MyApplication.channel.equals("_vivo") && !MyApplication.channel.equals("_honor"))
            SpUtils.getInstance("login_status").preferences.edit().putBoolean("status", false).apply();

        //获取APK名称
        binding.titleText.setText(PackageUtils.getAppName(requireContext()));
        //listener
        binding.addImage.setOnClickListener(new HomeMenuClickListener(HomeFragment.this, defaultIndex));
        // All feature tiles share this fragment as listener, so onClick tells them apart by view
        // id.
        binding.scanText.setOnClickListener(this);
        binding.importText.setOnClickListener(this);
        binding.statusText.setOnClickListener(this);
        binding.countText.setOnClickListener(this);
        // The bottom grid's tools go through the default branch of onClick and then
        // handleToolClick.
        binding.bottomContent.actionText.setOnClickListener(this);
        binding.bottomContent.dateText.setOnClickListener(this);
        binding.bottomContent.detailText.setOnClickListener(this);
        binding.bottomContent.pageCountText.setOnClickListener(this);
        binding.bottomContent.priceText.setOnClickListener(this);
        binding.bottomContent.titleText.setOnClickListener(this);
        binding.bottomContent.sizeText.setOnClickListener(this);
        binding.bottomContent.statusText.setOnClickListener(this);
        binding.bottomContent.subtitleText.setOnClickListener(this);
        binding.bottomContent.summaryText.setOnClickListener(this);
        //VIP
        binding.iconImage.setOnClickListener(new HomeVipClickListener(HomeFragment.this, defaultIndex));

        //加载广告
        FragmentActivity activity = requireActivity();
        FrameLayout container = binding.frameRoot;
        // The ad is tied to the "scanning_page" slot and rendered into frameRoot; autoShow is
        // turned off before load(), so showing is left to the builder and its container rather
        // than triggered automatically by the load.
        AdPageBuilder nativeAd = new AdPageBuilder(activity, "scanning_page");
        nativeAd.autoShow = false;
        nativeAd.container = container;
        if (TextUtils.isEmpty("scanning_page")) {
            throw new NullPointerException("page can not null");
        }
        nativeAd.load();

        // These four layouts use the custom listener classes instead of onClick, so they bypass
        // the free-use and VIP gates in this fragment.
        binding.topLayout.setOnClickListener(new HomeModeClickListener(HomeFragment.this, defaultIndex));
        binding.importLayout.setOnClickListener(new HomeMenuClickListener(HomeFragment.this, defaultIndex + 1));
        binding.scanLayout.setOnClickListener(new HomeVipClickListener(HomeFragment.this, defaultIndex + 1));
        binding.addLayout.setOnClickListener(new HomeModeClickListener(HomeFragment.this, defaultIndex + 1));

    }

    @Override
    public void initData() {
    }

    @Override
    public HomeVM initViewModel() {
        MyApplication app = MyApplication.instance;
        AppViewModelFactory factory = AppViewModelFactory.getInstance(null);
        // The factory is passed to ViewModelProviders.of(this, ...), so HomeVM is scoped to this
        // fragment and reused across configuration changes.
        return ViewModelProviders.of(this, factory).get(HomeVM.class);
    }

    @Override
    @SuppressLint({"WrongConstant", "NonConstantResourceId"})
    public void onClick(View view) {
        // A missing "status" key reads as true, so a fresh install on a channel not reset in
        // il1III1iII uses the free-use counter path.
        boolean status = SpUtils.getInstance("login_status").preferences.getBoolean("status", true);
        String loginStr = SpUtils.getInstance("login").preferences.getString("loginBean", "");
        GsonHelper gson = new GsonHelper();
        // Login-based gate: status false means free uses are never counted, and access depends
        // only on a stored login and a valid VIP.
        if (!status) {

            // With no stored login bean, every tap opens the VIP page regardless of which tile was
            // pressed.
            if (loginStr.isEmpty()) {
                Intent intent = new Intent(getContext(), NewVipActivity.class);
                startActivity(intent);
            } else {
                switch (view.getId()) {
                    case R.id.count_text:
                        if (LoginUtils.isVipValid()) {
                            startCertificateScan();
                        } else {
                            startActivity(new Intent(requireContext(), NewVipActivity.class));
                        }
                        break;
                    case R.id.status_text:
                        if (LoginUtils.isVipValid()) {
                            startTableRecognition();
                        } else {
                            startActivity(new Intent(requireContext(), NewVipActivity.class));
                        }
                        break;
                    case R.id.import_text:
                        if (LoginUtils.isVipValid()) {
                            startIdCardScan();
                        } else {
                            startActivity(new Intent(requireContext(), NewVipActivity.class));
                        }
                        break;
                    case R.id.scan_text:
                        if (LoginUtils.isVipValid()) {
                            startPhotoLiteracy();
                        } else {
                            startActivity(new Intent(requireContext(), NewVipActivity.class));
                        }
                        break;
                    // Any id not matched above, including the bottom grid tools, is forwarded to
                    // handleToolClick once VIP is valid.
                    default:
                        if (LoginUtils.isVipValid()) {
                            handleToolClick(view);
                        } else {
                            startActivity(new Intent(requireContext(), NewVipActivity.class));
                        }
                        break;
                }
            }
            return;
        }

        // The free-use counter lives in the "use" preferences file and is shared by all tiles,
        // since every branch passes index 0.
        SpUtils spUtils = SpUtils.getInstance("use");

        switch (view.getId()) {
            //证件扫描
            case R.id.count_text:
                // consumeFreeUse runs first in the ||, so a free use is spent on each tap while
                // any remain, even for a VIP user; the VIP check is only consulted once the free
                // count is exhausted.
                if (consumeFreeUse(0, spUtils) || LoginUtils.isVipValid()) {
                    startCertificateScan();
                } else {
                    startActivity(new Intent(requireContext(), NewVipActivity.class));
                }
                break;
            //表格识别
            case R.id.status_text:
                if (consumeFreeUse(0, spUtils) || LoginUtils.isVipValid()) {
                    startTableRecognition();
                } else {
                    startActivity(new Intent(requireContext(), NewVipActivity.class));
                }
                break;
            case R.id.import_text:
                //消耗使用次数
                if (consumeFreeUse(0, spUtils) || LoginUtils.isVipValid()) {
                    startIdCardScan();
                } else {
                    startActivity(new Intent(requireContext(), NewVipActivity.class));
                }
                break;
            case R.id.scan_text:
                //扣除一次授权次数
                if (consumeFreeUse(0, spUtils) || LoginUtils.isVipValid()) {
                    startPhotoLiteracy();
                } else {
                    startActivity(new Intent(requireContext(), NewVipActivity.class));
                }
                break;
            //默认其他功能项
            default:
                // The same shared counter gates the bottom grid tools, so three taps on any mix of
                // tiles use up the free allowance.
                if (consumeFreeUse(0, spUtils) || LoginUtils.isVipValid()) {
                    handleToolClick(view);
                } else {
                    startActivity(new Intent(requireContext(), NewVipActivity.class));
                }
                break;
        }

    }


    @SuppressLint({"NonConstantResourceId"})
    public final void handleToolClick(View view) {
        // Each case logs the event name to logcat, sends the same name to MobclickAgent, and then
        // opens the feature; ids with no case do nothing.
        int id = view.getId();
        switch (id) {
            //文字识别
            case R.id.summary_text:
                Log.i("LogUtils:", "发送埋点：10010_handwriting_recognition");
                MobclickAgent.onEvent(ScannerApp.context, "10010_handwriting_recognition");
                // The run state on the shared CameraViewModel must be set before Camera2Activity
                // starts so the camera opens in the matching capture mode, single-page here and
                // multi-page (DuoZhangTake) for batch cases.
                CameraViewModel.instance.setRunState(CardType.ShouXieTake);
                startActivityWithMode(Camera2Activity.class, "文字识别");
                break;
            case R.id.detail_text:
                Log.i("LogUtils:", "发送埋点：10009_picture_to_word");
                MobclickAgent.onEvent(ScannerApp.context, "10009_picture_to_word");
                CameraViewModel.instance.setRunState(CardType.DanZhangTake);
                startActivityWithMode(Camera2Activity.class, "图片转Word");
                break;
            //老照片修复
            case R.id.page_count_text:
                /**
                 * 检测是否是华为渠道供应包
                 */
                if (AppGlobals.getChannel().equals("_huawei")) {

                    // On the Huawei channel, a VIP-type account is sent to phone binding first and
                    // the repair feature does not open on this tap.
                    boolean isVip = LoginUtils.isVipType();
                    if (isVip) {
                        ToastUtils.showToast("请先绑定手机号", 0);

                        Intent intent = new Intent(requireContext(), BindPhoneActivity.class);
                        startActivity(intent);
                        return;
                    }
                    // The user counts as logged in only if the stored bean parses to non-null and
                    // its data carries a non-empty mobile number.
                    boolean isLogin = true;
                    try {
                        String loginInfo = SpUtils.getInstance("login").preferences.getString("loginBean", "");
                        LoginBean loginBean = new GsonHelper().fromJson(loginInfo, LoginBean.class);
                        if (loginBean == null || loginBean.data.getMobile().length() <= 0) {
                            isLogin = false;
                        }
                    } catch (Exception e) {
                        isLogin = false;
                        e.printStackTrace();
                    }
                    if (!isLogin) {
                        //未进行登录或者登录异常；
                        ToastUtils.showToast("请先使用手机号登陆", 0);

                        Intent intent = new Intent(requireContext(), LoginActivity.class);
                        startActivity(intent);
                        return;
                    }
                }

                // Reached on non-Huawei channels, or on Huawei once both the VIP-type and
                // phone-login checks pass.
                Log.i("LogUtils:", "发送埋点：10011_old_photo_repair");
                MobclickAgent.onEvent(ScannerApp.context, "10011_old_photo_repair");
                CameraViewModel.instance.setRunState(CardType.DanZhangTake);
                startActivityWithMode(Camera2Activity.class, "老照片修复");
                break;
            case R.id.bottom_size_text:
                Log.i("LogUtils:", "发送埋点：10012_id_photo");
                MobclickAgent.onEvent(ScannerApp.context, "10012_id_photo");
                // An empty mode string means no "UseCamera" extra is attached for activities that
                // do not need a camera mode.
                startActivityWithMode(IndentPhotoActivity.class, "");
                break;
            case R.id.bottom_status_text:
                Log.i("LogUtils:", "发送埋点：10013_pdf_tools");
                MobclickAgent.onEvent(ScannerApp.context, "10013_pdf_tools");
                CameraViewModel.instance.setRunState(CardType.DanZhangTake);
                startActivityWithMode(PDFToolActivity.class, "");
                break;
            case R.id.bottom_subtitle_text:
                Log.i("LogUtils:", "发送埋点：10014_photo_translation");
                MobclickAgent.onEvent(ScannerApp.context, "10014_photo_translation");
                startActivityWithMode(PhotoTranslationActivity.class, "");
                break;
            case R.id.bottom_title_text:
                Log.i("LogUtils:", "发送埋点：10015_batch_scan");
                MobclickAgent.onEvent(ScannerApp.context, "10015_batch_scan");
                CameraViewModel.instance.setRunState(CardType.DuoZhangTake);
                startActivityWithMode(Camera2Activity.class, "文件扫描");
                break;
            case R.id.bottom_price_text:
                Log.i("LogUtils:", "发送埋点：10017_batch_identification");
                MobclickAgent.onEvent(ScannerApp.context, "10017_batch_identification");
                CameraViewModel.instance.setRunState(CardType.DuoZhangTake);
                startActivityWithMode(Camera2Activity.class, "文字识别");
                break;
            case R.id.date_text:
                Log.i("LogUtils:", "发送埋点：10016_picture_to_pdf");
                MobclickAgent.onEvent(ScannerApp.context, "10016_picture_to_pdf");
                startActivityWithMode(MapDepotActivity.class, "");
                break;
            case R.id.bottom_action_text:
                Log.i("LogUtils:", "发送埋点：10018_qr_code_scanning");
                MobclickAgent.onEvent(ScannerApp.context, "10018_qr_code_scanning");
                // QR scanning uses startActivityForResult so the decoded text comes back to
                // onActivityResult.
                Intent intent = new Intent(getActivity(), CaptureActivity.class);
                ScanConfig config = new ScanConfig();
                config.playBeep = false;
                config.shake = false;
                // The laser, frame and text colours all use the same colour resource id, and beep
                // and vibration are off.
                config.laserColor = R.color.colorAccent;
                config.frameColor = R.color.colorAccent;
                config.textColor = R.color.colorAccent;
                config.fullScreenScan = false;//是否全屏扫描，设为false则只会在扫描框中扫描
                intent.putExtra("zxingConfig", config);
                // Request code 127 must match the first branch of onActivityResult or the scan
                // result is dropped.
                startActivityForResult(intent, 127);
                break;
        }
    }

    /**
     * 证件扫描
     */
    public final void startCertificateScan() {
        Log.i("LogUtils:", "发送埋点：10003_Identification_of_certificates");
        MobclickAgent.onEvent(ScannerApp.context, "10003_Identification_of_certificates");
        // Type 3 maps to startLocalCamera(4) in startScanByType, so this path also logs the id
        // card event after its own certificate event.
        final int type = 3;
        startScanByType(type);
    }

    /**
     * 拍照识字
     */
    public final void startPhotoLiteracy() {
        Log.i("LogUtils:", "发送埋点：10000_photo_literacy");
        MobclickAgent.onEvent(ScannerApp.context, "10000_photo_literacy");
        // Photo literacy and table recognition both use single-page capture; only the mode string
        // differs.
        CameraViewModel.instance.setRunState(CardType.DanZhangTake);
        startActivityWithMode(Camera2Activity.class, "文字识别");
    }

    /**
     * 获取相机页面
     *
     * @param type 类型
     */
    public final void startScanByType(int type) {
        // Types 0 to 3 launch the local camera with type + 1, and type 5 launches it with 6; for
        // example type 2 logs the bank card event and calls startLocalCamera(3). Any other type,
        // including 4, falls through without doing anything.
        switch (type) {
            case 3:
                Log.i("LogUtils:", "发送埋点：10004_id_card_scanning");
                MobclickAgent.onEvent(ScannerApp.context, "10004_id_card_scanning");
                startLocalCamera(4);
                break;
            case 2:
                //银行卡
                Log.i("LogUtils:", "发送埋点：10005_bank_card_scanning");
                MobclickAgent.onEvent(ScannerApp.context, "10005_bank_card_scanning");
                startLocalCamera(3);
                break;
            case 1:
                Log.i("LogUtils:", "发送埋点：10006_driving_license_scanning");
                MobclickAgent.onEvent(ScannerApp.context, "10006_driving_license_scanning");
                startLocalCamera(2);
                break;
            case 0:
                //驾驶证
                Log.i("LogUtils:", "发送埋点：10006_driving_license_scanning");
                MobclickAgent.onEvent(ScannerApp.context, "10006_driving_license_scanning");
                startLocalCamera(1);
                break;
            case 5:
                Log.i("LogUtils:", "发送埋点：10007_general_bill_scanning");
                MobclickAgent.onEvent(ScannerApp.context, "10007_general_bill_scanning");
                startLocalCamera(6);
                break;

        }
    }

    /**
     * 文件扫描
     */
    public final void startIdCardScan() {
        Log.i("LogUtils:", "发送埋点：10004_id_card_scanning");
        MobclickAgent.onEvent(ScannerApp.context, "10004_id_card_scanning");
        // Despite the event name, this opens Camera2Activity in "文件扫描" mode with single-page
        // capture.
        CameraViewModel.instance.setRunState(CardType.DanZhangTake);
        startActivityWithMode(Camera2Activity.class, "文件扫描");
    }

    /**
     * 表格识别
     */
    public final void startTableRecognition() {
        Log.i("LogUtils:", "发送埋点：10001_document_photography");
        MobclickAgent.onEvent(ScannerApp.context, "10001_document_photography");
        CameraViewModel.instance.setRunState(CardType.DanZhangTake);
        startActivityWithMode(Camera2Activity.class, "表格识别");
    }


    public final boolean checkVipAndRedirect() {


        // Returns the VIP state and, when it is false, also opens the VIP page, so a caller can
        // simply stop on false.
        boolean isVip = LoginUtils.isVipValid();


        if (!isVip) {
            Intent intent = new Intent(requireContext(), NewVipActivity.class);
            startActivity(intent);
        }

        return isVip;

    }


    /**
     * The mode is sent under the "UseCamera" extra only when non-empty; a null mode would throw on
     * isEmpty().
     */
    public final void startActivityWithMode(Class<? extends Activity> clazz, String mode) {
        Intent intent = new Intent(getContext(), clazz);
        if (!mode.isEmpty()) {
            intent.putExtra("UseCamera", mode);
        }
        startActivity(intent);
    }

    @Override
    public void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        String title;
        String content;
        // Each branch is taken only with RESULT_OK, so cancelled or failed launches are ignored.
        if (requestCode == 127 && resultCode == Activity.RESULT_OK) {
            // The QR branch returns early on null data before reading "codedContent".
            if (data == null) {
                return;
            }
            title = "二维码识别";
            content = data.getStringExtra("codedContent");
            Bundle bundle = new Bundle();
            bundle.putString("title", title);
            bundle.putString("content", content);
            startActivity(ScanResultActivity.class, bundle);
        } else if (requestCode == 106 && resultCode == Activity.RESULT_OK) {
            title = "文字识别";
            content = data.getStringExtra("outputFilePath");
            Bundle bundle = new Bundle();
            bundle.putString("title", title);
            bundle.putString("filePath", content);
            startActivity(ScanResultActivity.class, bundle);
        } else if (requestCode == 110 && resultCode == Activity.RESULT_OK) {
            title = "拍照识字";
            content = data.getStringExtra("outputFilePath");
            Bundle bundle = new Bundle();
            bundle.putString("title", title);
            bundle.putString("filePath", content);
            startActivity(ScanResultActivity.class, bundle);
        }


    }

    @Override
    public void onDestroy() {
        super.onDestroy();
        // Registration happens in onResume and is kept through onPause, so events are received
        // while the fragment is paused, until onDestroy removes it; the isRegistered checks
        // prevent double registration or unregistering twice.
        if (EventBus.getDefault().isRegistered(this)) {
            EventBus.getDefault().unregister(this);
        }
    }

    @Override
    public void onPause() {
        super.onPause();
        //友盟用户统计
        MobclickAgent.onPageEnd("MainScreen");
    }

    @Override
    public void onResume() {
        super.onResume();
        //友盟用户统计
        MobclickAgent.onPageStart("MainScreen");
        if (!EventBus.getDefault().isRegistered(this)) {
            EventBus.getDefault().register(this);
        }
    }

    /**
     * Being sticky, the last posted VipEvent is delivered as soon as onResume registers, not only
     * when it is posted later; delivery happens on the main thread, which allows starting an
     * activity here.
     */
    @Subscribe(priority = 1, sticky = true, threadMode = ThreadMode.MAIN)
    public void onReceiveMsg(VipEvent event) {
        // 响应事件
        if (event.valid) {
            // A valid event with code 666 is ignored; any other code on a valid event opens the
            // VIP page.
            if (event.code != 666) {
                startActivity(new Intent(requireContext(), NewVipActivity.class));
            }
        }
    }

    /**
     * 用户操作赠送的次数；
     */
    @SuppressLint("WrongConstant")
    public final boolean consumeFreeUse(int index, SpUtils spUtils) {
        // Counts taps per index key, "count" followed by the index, and returns true while a free
        // use is still available, writing the new count back each time.
        boolean isFreeUse = false;
        // A stored -1 is treated as first use and jumps straight to 1.
        if (spUtils.getInt("count" + index) == -1) {//刚开始使用
            spUtils.putInt2("count" + index, 0 + 1);
            isFreeUse = true;
        } else if (spUtils.getInt("count" + index) < 3) {//使用中
            int count = spUtils.getInt("count"+index);
            spUtils.putInt2(StringUtils.concat("count", index), count+1);
            isFreeUse = true;
        } else {//免费使用次数用光
            isFreeUse = false;
        }
        // Once false, the counter is no longer written, so later calls stay false until the
        // preference is reset elsewhere.
        return isFreeUse;
    }


    @Override
    public void IIIiliIIIi(String data) {
        // Opens the VIP page whatever data is passed in.
        startActivity(new Intent(requireContext(), NewVipActivity.class));
    }

    /**
     * 启动相机调出本地相册功能
     */
    public final void startLocalCamera(int type) {
        Intent intent = new Intent(getActivity(), MCameraActivity.class);
        // The type chosen by startScanByType travels to MCameraActivity as the int extra
        // "localLoad".
        intent.putExtra("localLoad", type);//传入值
        startActivity(intent);
    }
}
