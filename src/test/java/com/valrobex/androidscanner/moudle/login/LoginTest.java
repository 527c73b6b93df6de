/*
 * Exercises the account flows under Robolectric against a local server that runs outside the
 * sandbox: SMS-code and visitor login on LoginActivity, QQ and WeChat sign-in, phone binding,
 * password setting, the Home account menu, and FeedBackActivity. Before each test the default and
 * "login" preferences are cleared, Retrofit is switched to main-thread callbacks, and the OAID is
 * requested as the splash does; Retrofit is restored afterwards. Helpers chain the steps:
 * sendCodeAndEnterIt asks for a code and reads it back from the server, logIn and logInAsVisitor
 * wait until "loginBean" is stored, and openAccountMenu builds MainActivity and taps the avatar.
 * Server answers arrive on other threads, so waitFor pumps the main looper until a condition
 * holds.
 */
package com.valrobex.androidscanner.moudle.login;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotEquals;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.app.AppOpsManager;
import android.app.Dialog;
import android.content.Intent;
import android.content.pm.ApplicationInfo;
import android.content.pm.PackageInfo;
import android.graphics.Bitmap;
import android.graphics.Color;
import android.net.Uri;
import android.os.Bundle;
import android.os.Looper;
import android.view.View;
import android.widget.PopupWindow;
import android.webkit.WebView;
import android.widget.TextView;

import androidx.fragment.app.DialogFragment;
import androidx.lifecycle.LifecycleOwnerKt;

import java.io.File;
import java.io.FileOutputStream;
import java.util.function.BooleanSupplier;

import app.analytics.OaidListener;
import app.util4.SpUtils;

import com.tencent.mm.opensdk.modelmsg.SendAuth;
import com.umeng.commonsdk.UMConfigure;
import com.elmemex.base.WebViewActivity;
import com.elmemex.base.util.permission.PermissionDialog;
import com.valrobex.androidscanner.FeedBackActivity;
import com.valrobex.androidscanner.MainActivity;
import com.valrobex.androidscanner.R;
import com.valrobex.androidscanner.databinding.FragmentHomeLayoutBinding;
import com.valrobex.androidscanner.moudle.aas.AboutActivity;
import com.valrobex.androidscanner.moudle.aas.VideoGiftActivity;
import com.valrobex.androidscanner.moudle.pwd.SettingPwdActivity;
import com.valrobex.androidscanner.databinding.ActivitySettingPwdBinding;
import com.valrobex.androidscanner.moudle.vip.NewVipActivity;
import com.valrobex.androidscanner.wxapi.WXEntryActivity;

import kotlinx.coroutines.Job;
import kotlinx.coroutines.JobKt;

import org.json.JSONObject;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowActivity;
import org.robolectric.shadows.ShadowAlertDialog;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowEnvironment;
import org.robolectric.shadows.ShadowToast;
import org.robolectric.annotation.ConscryptMode;

/**
 * The account: phone number and SMS code login on LoginActivity against
 * the stand-in account server, gated by the agreement check box (the login is kept in the "login"
 * prefs as "loginBean"); QQ and WeChat sign-in; binding a phone; the account menu from Home's avatar
 * (log out, delete the account, about, agreements, documents, video gift, VIP); feedback.
 */
@RunWith(RobolectricTestRunner.class)
@ConscryptMode(ConscryptMode.Mode.OFF)
public class LoginTest {
    /**
     * The number the SMS-code tests type in and then look up with smsCode to read back the code
     * the server issued.
     */
    private static final String PHONE = "13800138000";

    /** The callbacks show toasts, so Retrofit answers on the main thread as on a device. */
    @Before
    public void retrofitAnswersOnTheMainThread() throws Exception {
        testsupport.RetrofitPlatform.useAndroid();
    }

    @org.junit.After
    public void putRetrofitBack() throws Exception {
        // Put back after every test so the main-thread callback setting does not carry over to
        // other test classes in the same JVM.
        testsupport.RetrofitPlatform.restore();
    }

    /** The splash asks for the OAID on every start, before any screen can reach the login. */
    @Before
    public void splashFetchedTheOaid() {
        // OaidListener.INSTANCE receives the answer, as it would after the splash's request.
        UMConfigure.getOaid(RuntimeEnvironment.getApplication(), OaidListener.INSTANCE);
    }

    @Before
    public void freshInstall() {
        // Default preferences hold the app's general settings; the "login" file holds the user, so
        // clearing it starts each test signed out.
        SpUtils.getDefault().preferences.edit().clear().commit();
        // storedLogin reads this same file, so a null from it means no user is signed in.
        SpUtils.getInstance("login").preferences.edit().clear().commit();
    }

    /** Runs the main looper until the condition holds (the server answers on other threads). */
    private static void waitFor(BooleanSupplier condition) throws InterruptedException {
        // At most 200 rounds of 50 ms, about 10 seconds; on timeout it returns quietly and the
        // following assertions fail instead.
        for (int i = 0; i < 200 && !condition.getAsBoolean(); i++) {
            shadowOf(Looper.getMainLooper()).idle();
            Thread.sleep(50);
        }
        shadowOf(Looper.getMainLooper()).idle();
    }

    /**
     * The stand-in server runs outside Robolectric's sandbox, so its code store is read through
     * the class loader that started it.
     */
    private static String smsCode(String mobile) throws Exception {
        // getParent() skips Robolectric's sandbox loader; loading the class through the sandbox
        // would give a separate copy with its own, empty static state.
        Class<?> server = LoginTest.class.getClassLoader().getParent().loadClass("stubserver.StubServer");
        // A static method, so invoke gets a null receiver; it returns the code last issued for
        // that mobile number, and the callers assert it is non-null.
        return (String) server.getMethod("smsCode", String.class).invoke(null, mobile);
    }

    private static String lastFeedback() throws Exception {
        Class<?> server = LoginTest.class.getClassLoader().getParent().loadClass("stubserver.StubServer");
        // Returns the last feedback the server received as a JSON string, which
        // feedbackWithAPictureIsSent parses field by field.
        return (String) server.getMethod("lastFeedback").invoke(null);
    }

    private static String wechatCode(String openId) throws Exception {
        Class<?> server = LoginTest.class.getClassLoader().getParent().loadClass("stubserver.StubServer");
        // Has the server issue a sign-in code for the given openid, which then goes into the
        // WeChat reply.
        return (String) server.getMethod("wechatCode", String.class).invoke(null, openId);
    }

    private static String storedLogin() {
        // The login bean is stored as a JSON string under "loginBean"; null when nobody is signed
        // in.
        return SpUtils.getInstance("login").preferences.getString("loginBean", null);
    }

    private LoginActivity sendCodeAndEnterIt() throws Exception {
        LoginActivity activity = Robolectric.buildActivity(LoginActivity.class).setup().get();
        activity.binding.etUsername.setText(PHONE);
        // Typing into the field reaches the view model through data binding, so the request uses
        // what was typed.
        assertEquals(PHONE, activity.viewModel.phone.get());
        // tvTitle acts as the get-code button: once the code is sent it becomes disabled, and that
        // is the signal waitFor polls for.
        activity.binding.tvTitle.performClick();
        waitFor(() -> !activity.binding.tvTitle.isEnabled());
        assertEquals("获取验证码成功", ShadowToast.getTextOfLatestToast());
        String code = smsCode(PHONE);
        assertNotNull(code);
        activity.binding.etPassword.setText(code);
        // The typed code is checked in the view model too, since the login request is built from
        // there.
        assertEquals(code, activity.viewModel.password.get());
        return activity;
    }

    @Test
    public void phoneAndSmsCodeLogInAndStoreTheUser() throws Exception {
        LoginActivity activity = sendCodeAndEnterIt();
        // Ticks the agreement box; without this the login button only shows a warning, as
        // withoutTheAgreementNoLoginHappens shows.
        activity.binding.ivLogo.performClick();
        assertTrue(activity.agreementChecked);
        activity.binding.btnLogin.performClick();
        // A successful login finishes LoginActivity, so the test waits on that instead of on the
        // stored bean.
        waitFor(activity::isFinishing);

        assertTrue(activity.isFinishing());
        // The bean is the server's whole answer: "msg" is "OK" and "data" holds the user's mobile,
        // id and token.
        JSONObject bean = new JSONObject(storedLogin());
        assertEquals("OK", bean.getString("msg"));
        JSONObject user = bean.getJSONObject("data");
        assertEquals(PHONE, user.getString("mobile"));
        assertTrue(user.getInt("id") > 0);
        assertFalse(user.getString("token").isEmpty());
    }

    @Test
    public void withoutTheAgreementNoLoginHappens() throws Exception {
        LoginActivity activity = sendCodeAndEnterIt();
        assertFalse(activity.agreementChecked);
        activity.binding.btnLogin.performClick();
        // No state change is expected here, so there is nothing to poll for; a fixed half-second
        // wait between two idles gives any stray request time to land.
        shadowOf(Looper.getMainLooper()).idle();
        Thread.sleep(500);
        shadowOf(Looper.getMainLooper()).idle();

        assertEquals("请先勾选下方按钮", ShadowToast.getTextOfLatestToast());
        // assertNotEquals accepts both GONE and INVISIBLE: only a visible spinner would mean a
        // request started.
        assertNotEquals(View.VISIBLE, activity.binding.progressBar.getVisibility());
        assertNull(storedLogin());
        assertFalse(activity.isFinishing());
    }

    /** QQ sign-in (stand-in: no QQ app here) ends without a login. */
    @Test
    public void qqSignInEndsWithoutALogin() {
        LoginActivity activity = Robolectric.buildActivity(LoginActivity.class).setup().get();
        activity.binding.ivLogo.performClick();
        View qq = new View(activity);
        // A bare View carrying the button's id is handed straight to onClick, so the handler picks
        // its action from the id alone.
        qq.setId(2131296855);
        activity.onClick(qq);
        shadowOf(Looper.getMainLooper()).idle();

        assertNull(storedLogin());
        assertFalse(activity.isFinishing());
    }

    /** Logs in with the code the server sent, as the first test does, and waits for the stored user. */
    private JSONObject logIn() throws Exception {
        LoginActivity activity = sendCodeAndEnterIt();
        activity.binding.ivLogo.performClick();
        activity.binding.btnLogin.performClick();
        // Waits on the stored bean rather than on finishing, because callers go on to use the
        // stored user.
        waitFor(() -> storedLogin() != null);
        return new JSONObject(storedLogin()).getJSONObject("data");
    }

    /** The login screen's visitor entry, after the agreement is ticked. */
    private static JSONObject logInAsVisitor() throws Exception {
        LoginActivity login = Robolectric.buildActivity(LoginActivity.class).setup().get();
        login.binding.ivLogo.performClick();
        // With the agreement ticked, this view starts the visitor login, which stores a bean just
        // like a phone login.
        login.binding.tvForgotPassword.performClick();
        waitFor(() -> storedLogin() != null);
        return new JSONObject(storedLogin()).getJSONObject("data");
    }

    /** Home's avatar opens the account menu. */
    private static PopupWindow openAccountMenu() {
        MainActivity main = Robolectric.buildActivity(MainActivity.class).setup().get();
        // One idle lets the home fragment attach and bind before its views are touched.
        shadowOf(Looper.getMainLooper()).idle();
        ((FragmentHomeLayoutBinding) main.homeFragment.binding).addImage.performClick();
        // The popup is looked up through the application shadow, which records the latest
        // PopupWindow shown.
        PopupWindow menu = shadowOf(RuntimeEnvironment.getApplication()).getLatestPopupWindow();
        assertTrue(menu.isShowing());
        return menu;
    }

    @Test
    public void aWrongCodeIsRefused() throws Exception {
        LoginActivity activity = sendCodeAndEnterIt();
        String code = activity.viewModel.password.get();
        // Changes only the first digit so the code always differs from the real one: "1234"
        // becomes "9234", and "9876" becomes "0876".
        activity.binding.etPassword.setText(code.charAt(0) == '9' ? "0" + code.substring(1) : "9" + code.substring(1));
        activity.binding.ivLogo.performClick();
        activity.binding.btnLogin.performClick();
        // Polling for the exact error text tells this refusal apart from the earlier "code sent"
        // toast.
        waitFor(() -> "验证码错误".equals(ShadowToast.getTextOfLatestToast()));

        assertEquals("验证码错误", ShadowToast.getTextOfLatestToast());
        assertNull(storedLogin());
        assertFalse(activity.isFinishing());
    }

    @Test
    public void anEmptyPhoneNumberGetsNoCode() {
        LoginActivity activity = Robolectric.buildActivity(LoginActivity.class).setup().get();
        // No number has been typed, so the phone value is empty when the code is requested.
        activity.binding.tvTitle.performClick();
        shadowOf(Looper.getMainLooper()).idle();

        assertEquals("手机格式错误", ShadowToast.getTextOfLatestToast());
        // The button stays enabled because no code request went out, so no countdown started.
        assertTrue(activity.binding.tvTitle.isEnabled());
        assertNotEquals(View.VISIBLE, activity.binding.progressBar.getVisibility());
    }

    @Test
    public void theAccountMenuLogsOut() throws Exception {
        JSONObject user = logIn();
        PopupWindow menu = openAccountMenu();
        TextView id = menu.getContentView().findViewById(R.id.menu_tv_id);
        // The menu shows the signed-in user's numeric id as plain text.
        assertEquals(String.valueOf(user.getInt("id")), id.getText().toString());

        menu.getContentView().findViewById(R.id.status_bar_menu_screen_textView).performClick();
        // Logging out needs a confirmation in an alert dialog before the bean is removed.
        ShadowAlertDialog.getLatestAlertDialog().findViewById(R.id.confirmButton).performClick();
        shadowOf(Looper.getMainLooper()).idle();

        assertNull(storedLogin());
        // The same TextView now shows the sign-in prompt, so the menu updates in place after
        // logout.
        assertEquals("点击登录", id.getText().toString());
    }

    @Test
    public void theAccountMenuDeletesTheAccount() throws Exception {
        logIn();
        PopupWindow menu = openAccountMenu();
        // Opens a DialogFragment registered under the tag that findFragmentByTag uses below.
        menu.getContentView().findViewById(R.id.status_bar_menu_screen_icon).performClick();
        shadowOf(Looper.getMainLooper()).idle();
        // The menu's content view was inflated with MainActivity as its context, which gives
        // access to its fragment manager.
        MainActivity main = (MainActivity) menu.getContentView().getContext();
        DialogFragment dialog = (DialogFragment) main.getSupportFragmentManager().findFragmentByTag("注销");
        dialog.requireView().findViewById(R.id.confirm).performClick();
        waitFor(() -> "注销成功".equals(ShadowToast.getTextOfLatestToast()));

        assertEquals("注销成功", ShadowToast.getTextOfLatestToast());
        assertNull(storedLogin());
        // The menu no longer shows the deleted user's id.
        assertEquals("点击登录", ((TextView) menu.getContentView().findViewById(R.id.menu_tv_id)).getText().toString());
        // The server no longer knows the account: the same phone signs up anew.
        assertTrue(logIn().getBoolean("is_register"));
    }

    @Test
    public void aVisitorBindsAPhoneFromTheAccountMenu() throws Exception {
        int visitorId = logInAsVisitor().getInt("id");

        PopupWindow menu = openAccountMenu();
        View guest = menu.getContentView().findViewById(R.id.menu_tv_guest);
        // The guest row is visible while a visitor is signed in; clicking it starts
        // BindPhoneActivity.
        assertEquals(View.VISIBLE, guest.getVisibility());
        guest.performClick();
        Intent started = shadowOf(RuntimeEnvironment.getApplication()).getNextStartedActivity();
        assertEquals(BindPhoneActivity.class.getName(), started.getComponent().getClassName());

        String phone = "13900139000";
        // Built from the started intent, so the bind screen gets whatever extras the menu put in
        // it.
        BindPhoneActivity bind = Robolectric.buildActivity(BindPhoneActivity.class, started).setup().get();
        bind.binding.phoneEdit.setText(phone);
        bind.binding.sendCodeText.performClick();
        waitFor(() -> !bind.binding.sendCodeText.isEnabled());
        bind.binding.codeEdit.setText(smsCode(phone));
        bind.binding.backImage.performClick();
        bind.binding.submitButton.performClick();
        waitFor(bind::isFinishing);

        assertEquals("绑定成功", ShadowToast.getTextOfLatestToast());
        JSONObject user = new JSONObject(storedLogin()).getJSONObject("data");
        // The same id after binding shows the phone was attached to the visitor account rather
        // than creating a new one.
        assertEquals(visitorId, user.getInt("id"));
        assertEquals(phone, user.getString("mobile"));
    }

    @Test
    public void feedbackWithAPictureIsSent() throws Exception {
        PopupWindow menu = openAccountMenu();
        menu.getContentView().findViewById(R.id.status_bar_menu_item_single_icon).performClick();
        Intent started = shadowOf(RuntimeEnvironment.getApplication()).getNextStartedActivity();
        assertEquals(FeedBackActivity.class.getName(), started.getComponent().getClassName());
        FeedBackActivity feedback = Robolectric.buildActivity(FeedBackActivity.class, started).setup().get();

        // The user has given the app access to all files (Android reads that off the shared storage).
        ShadowEnvironment.addExternalDir("sdcard");
        shadowOf(RuntimeEnvironment.getApplication()).grantPermissions("android.permission.MANAGE_EXTERNAL_STORAGE");
        feedback.findViewById(R.id.first_image).performClick();
        // Picking a picture starts an ACTION_PICK intent for a result; the test answers it itself
        // below.
        ShadowActivity.IntentForResult pick = shadowOf(feedback).getNextStartedActivityForResult();
        assertEquals(Intent.ACTION_PICK, pick.intent.getAction());
        // A small red JPEG in the cache directory serves as the picked picture.
        File picture = new File(feedback.getCacheDir(), "screenshot.jpg");
        Bitmap bitmap = Bitmap.createBitmap(64, 48, Bitmap.Config.ARGB_8888);
        bitmap.eraseColor(Color.RED);
        try (FileOutputStream out = new FileOutputStream(picture)) {
            bitmap.compress(Bitmap.CompressFormat.JPEG, 90, out);
        }
        // Delivers the file Uri as a successful pick, which the screen then uploads.
        shadowOf(feedback).receiveResult(pick.intent, Activity.RESULT_OK, new Intent().setData(Uri.fromFile(picture)));
        // firstImageUrl is filled once the upload answers, so polling for a non-empty value waits
        // out the upload.
        waitFor(() -> !feedback.firstImageUrl.isEmpty());
        assertEquals("上传成功", ShadowToast.getTextOfLatestToast());

        feedback.getBinding().body.setText("识别结果缺了一行");
        feedback.getBinding().qq.setText("12345");
        feedback.findViewById(R.id.submit_button).performClick();
        waitFor(() -> "反馈已提交".equals(ShadowToast.getTextOfLatestToast()));

        assertEquals("反馈已提交", ShadowToast.getTextOfLatestToast());
        // After a successful submit the text body is cleared.
        assertEquals("", feedback.getBinding().body.getText().toString());
        JSONObject kept = new JSONObject(lastFeedback());
        assertEquals("识别结果缺了一行", kept.getString("content"));
        // The server receives the entered QQ number prefixed with "--" in the wx_qq field.
        assertEquals("--12345", kept.getString("wx_qq"));
        // The uploaded picture's URL goes out unchanged as img_one.
        assertEquals(feedback.firstImageUrl, kept.getString("img_one"));
    }

    @Test
    public void theAccountMenuOpensAboutAndThePrivacyPolicy() {
        PopupWindow menu = openAccountMenu();
        menu.getContentView().findViewById(R.id.status_bar_menu_item_single).performClick();
        Intent about = shadowOf(RuntimeEnvironment.getApplication()).getNextStartedActivity();
        assertEquals(AboutActivity.class.getName(), about.getComponent().getClassName());
        AboutActivity aboutScreen = Robolectric.buildActivity(AboutActivity.class, about).setup().get();
        String version = app.bootstrap.AppGlobals.versionName.getValue();
        // The about screen shows the app's version name prefixed with "V".
        assertEquals("V" + version, aboutScreen.binding.versionText.getText().toString());

        // A fresh MainActivity and menu are built because the first choice left the menu.
        menu = openAccountMenu();
        menu.getContentView().findViewById(R.id.status_bar_menu_item_continuous).performClick();
        Intent policy = shadowOf(RuntimeEnvironment.getApplication()).getNextStartedActivity();
        assertEquals(WebViewActivity.class.getName(), policy.getComponent().getClassName());
        // type_key 1 leads to the privacy policy page, as the title and loaded asset below
        // confirm.
        assertEquals(1, policy.getIntExtra("type_key", 0));
        WebViewActivity web = Robolectric.buildActivity(WebViewActivity.class, policy).setup().get();
        assertEquals("隐私政策", web.getTitle().toString());
        WebView page = web.findViewById(R.id.show);
        // The policy page is loaded from the app's bundled assets, not over the network.
        assertEquals("file:///android_asset/agreement/privacy.html", shadowOf(page).getLastLoadedUrl());
        // Choosing an entry dismisses the menu.
        assertFalse(menu.isShowing());
    }

    /**
     * With WeChat on the phone, its button hands the sign-in request to WeChat; WeChat answers the
     * app's WXEntryActivity with the code its server issued, signed as the open SDK checks.
     */
    @Test
    public void weChatSignsInThroughTheWeChatApp() throws Exception {
        PackageInfo wechat = new PackageInfo();
        wechat.packageName = "com.tencent.mm";
        wechat.applicationInfo = new ApplicationInfo();
        wechat.applicationInfo.packageName = "com.tencent.mm";
        // Registering a package under WeChat's name makes the device appear to have WeChat
        // installed, which the open SDK checks before sending the request.
        shadowOf(RuntimeEnvironment.getApplication().getPackageManager()).installPackage(wechat);
        // On a device the app's process is named after its package (the register request sends it);
        // Robolectric leaves the name empty.
        RuntimeEnvironment.getApplication().getApplicationInfo().processName = RuntimeEnvironment.getApplication().getPackageName();

        LoginActivity activity = Robolectric.buildActivity(LoginActivity.class).setup().get();
        activity.binding.ivLogo.performClick();
        View button = new View(activity);
        button.setId(2131296863);
        // Same id-based dispatch as the QQ test, here for the WeChat button.
        activity.onClick(button);
        // The spinner shows while the app waits for WeChat's answer.
        assertEquals(View.VISIBLE, activity.binding.progressBar.getVisibility());

        SendAuth.Resp answer = new SendAuth.Resp();
        answer.errCode = 0;
        // errCode 0 marks success; the code comes from the server for this openid, so the app's
        // exchange of it resolves to that user.
        answer.code = wechatCode("o_wx_user_1");
        answer.state = "wechat_sdk_demo_test";
        Bundle extras = new Bundle();
        // toBundle writes the response fields into extras in the layout the SDK reads back.
        answer.toBundle(extras);
        String content = "weixin://sendresp?appid=YOUR_WECHAT_APP_ID";
        int sdkVersion = 0x28000000;
        // The extras reproduce a message from the WeChat package: token key, command type,
        // content, SDK version, sending package, and a checksum computed from the same content,
        // version and package values.
        Intent reply = new Intent(activity, WXEntryActivity.class).putExtras(extras)
                .putExtra("wx_token_key", "com.tencent.mm.openapi.token")
                .putExtra("_wxapi_command_type", 1)
                .putExtra("_mmessage_content", content)
                .putExtra("_mmessage_sdkVersion", sdkVersion)
                .putExtra("_mmessage_appPackage", "com.tencent.mm")
                .putExtra("_mmessage_checksum", com.tencent.mm.opensdk.channel.a.a.a(content, sdkVersion, "com.tencent.mm"));
        WXEntryActivity entry = Robolectric.buildActivity(WXEntryActivity.class, reply).setup().get();
        // Both the entry screen and the login screen close once the sign-in succeeds.
        waitFor(() -> entry.isFinishing() && activity.isFinishing());

        assertEquals("微信登录成功", ShadowToast.getTextOfLatestToast());
        assertTrue(activity.isFinishing());
        JSONObject user = new JSONObject(storedLogin()).getJSONObject("data");
        assertEquals("o_wx_user_1", user.getString("openid"));
        assertTrue(user.getInt("id") > 0);
        // Each step's flow completes after its one answer, so the sign-in's coroutine ends too.
        Job screenJob = JobKt.getJob(LifecycleOwnerKt.getLifecycleScope(entry).getCoroutineContext());
        waitFor(() -> !screenJob.getChildren().iterator().hasNext());
        assertFalse(screenJob.getChildren().iterator().hasNext());
    }

    /** The next button, lit once six characters are typed, sends the new password. */
    @Test
    public void aNewPasswordGoesOutWithTheNextButton() throws Exception {
        // Logs in first so the password screen runs for a signed-in user.
        LoginActivity login = sendCodeAndEnterIt();
        login.binding.ivLogo.performClick();
        login.binding.btnLogin.performClick();
        waitFor(login::isFinishing);
        Intent intent = new Intent(RuntimeEnvironment.getApplication(), SettingPwdActivity.class)
                .putExtra("phone", PHONE).putExtra("code", smsCode(PHONE)).putExtra("add_find_key", "find_pwd");
        SettingPwdActivity settings = Robolectric.buildActivity(SettingPwdActivity.class, intent).setup().get();
        // The binding field is declared with a general type, so it is cast to this screen's
        // binding class.
        ActivitySettingPwdBinding binding = (ActivitySettingPwdBinding) settings.binding;
        // Six characters are typed, the length at which the next button lights up.
        binding.passwordInput.setText("abc123");
        binding.nextButton.performClick();
        waitFor(settings::isFinishing);

        assertEquals("密码设置成功", ShadowToast.getTextOfLatestToast());
        assertTrue(settings.isFinishing());
    }

    @Test
    public void bindingWithAWrongCodeIsRefused() throws Exception {
        logInAsVisitor();
        String before = storedLogin();
        String phone = "13700137000";
        // Built without an intent: the bind screen is opened directly rather than from the menu.
        BindPhoneActivity bind = Robolectric.buildActivity(BindPhoneActivity.class).setup().get();
        bind.binding.phoneEdit.setText(phone);
        bind.binding.sendCodeText.performClick();
        waitFor(() -> !bind.binding.sendCodeText.isEnabled());
        String code = smsCode(phone);
        // The same one-digit change as in aWrongCodeIsRefused, so the code is always wrong.
        bind.binding.codeEdit.setText(code.charAt(0) == '9' ? "0" + code.substring(1) : "9" + code.substring(1));
        bind.binding.backImage.performClick();
        bind.binding.submitButton.performClick();
        waitFor(() -> "验证码错误".equals(ShadowToast.getTextOfLatestToast()));

        assertEquals("验证码错误", ShadowToast.getTextOfLatestToast());
        assertFalse(bind.isFinishing());
        // The stored bean is unchanged, so a refused bind leaves the visitor's login as it was.
        assertEquals(before, storedLogin());
    }

    @Test
    public void signedOutMyDocumentsAsksToLogIn() {
        PopupWindow menu = openAccountMenu();
        // No user is signed in after freshInstall, so My Documents sends the user to LoginActivity
        // instead.
        menu.getContentView().findViewById(R.id.status_bar_menu_item_continuous_textView).performClick();
        Intent started = shadowOf(RuntimeEnvironment.getApplication()).getNextStartedActivity();
        assertEquals(LoginActivity.class.getName(), started.getComponent().getClassName());
        assertFalse(menu.isShowing());
    }

    @Test
    public void feedbackWithoutTextIsNotSent() {
        FeedBackActivity feedback = Robolectric.buildActivity(FeedBackActivity.class).setup().get();
        // A QQ number but no body: the submit must be refused.
        feedback.getBinding().qq.setText("12345");
        feedback.findViewById(R.id.submit_button).performClick();
        shadowOf(Looper.getMainLooper()).idle();

        assertEquals("提交内容不可为空", ShadowToast.getTextOfLatestToast());
        // The refused submit leaves the form as typed.
        assertEquals("12345", feedback.getBinding().qq.getText().toString());
    }

    @Test
    public void pickingAFeedbackPictureWithoutStorageAccessAsksForIt() {
        FeedBackActivity feedback = Robolectric.buildActivity(FeedBackActivity.class).setup().get();
        ShadowEnvironment.addExternalDir("sdcard");
        AppOpsManager ops = feedback.getSystemService(AppOpsManager.class);
        // MODE_DEFAULT for the all-files access operation leaves access ungranted, so tapping the
        // picture slot must ask for it first.
        ops.setMode(AppOpsManager.OP_MANAGE_EXTERNAL_STORAGE, feedback.getApplicationInfo().uid, feedback.getPackageName(), AppOpsManager.MODE_DEFAULT);
        feedback.findViewById(R.id.first_image).performClick();
        shadowOf(Looper.getMainLooper()).idle();

        Dialog dialog = ShadowDialog.getLatestDialog();
        assertTrue(dialog instanceof PermissionDialog);
        assertTrue(dialog.isShowing());
        assertEquals("访问手机相册需要存储权限,是否前往授权？", ((TextView) dialog.findViewById(R.id.permission_message_text)).getText().toString());
        // No pick intent was started, so the gallery stays closed until access is granted.
        assertNull(shadowOf(feedback).getNextStartedActivityForResult());
    }

    @Test
    public void withoutWeChatOnThePhoneTheWeChatButtonSaysSo() {
        LoginActivity activity = Robolectric.buildActivity(LoginActivity.class).setup().get();
        activity.binding.ivLogo.performClick();
        View button = new View(activity);
        button.setId(2131296863);
        activity.onClick(button);
        // Without a package installed under WeChat's name, the button only shows a toast.
        shadowOf(Looper.getMainLooper()).idle();

        assertEquals("您的设备未安装微信客户端", ShadowToast.getTextOfLatestToast());
        assertNotEquals(View.VISIBLE, activity.binding.progressBar.getVisibility());
        // No activity is started and the spinner stays hidden, so nothing waits on an answer that
        // cannot come.
        assertNull(shadowOf(activity).getNextStartedActivity());
    }

    @Test
    public void theLoginScreensAgreementLinkOpensThePrivacyPolicy() {
        LoginActivity activity = Robolectric.buildActivity(LoginActivity.class).setup().get();
        // The agreement link opens the same policy page as the account menu, type_key 1.
        activity.binding.tvAgreement.performClick();
        Intent started = shadowOf(activity).getNextStartedActivity();
        assertEquals(WebViewActivity.class.getName(), started.getComponent().getClassName());
        assertEquals(1, started.getIntExtra("type_key", 0));
    }

    @Test
    public void theAccountMenuOpensTheVideoGiftAndVipPages() {
        PopupWindow menu = openAccountMenu();
        // This icon opens the video gift page; the camera item below opens the VIP page.
        menu.getContentView().findViewById(R.id.status_bar_menu_item_continuous_icon).performClick();
        Intent gift = shadowOf(RuntimeEnvironment.getApplication()).getNextStartedActivity();
        assertEquals(VideoGiftActivity.class.getName(), gift.getComponent().getClassName());
        // The gift page is built and must not finish itself during setup.
        assertFalse(Robolectric.buildActivity(VideoGiftActivity.class, gift).setup().get().isFinishing());

        menu = openAccountMenu();
        menu.getContentView().findViewById(R.id.status_bar_menu_item_camera).performClick();
        Intent vip = shadowOf(RuntimeEnvironment.getApplication()).getNextStartedActivity();
        assertEquals(NewVipActivity.class.getName(), vip.getComponent().getClassName());
        assertFalse(menu.isShowing());
    }
}
