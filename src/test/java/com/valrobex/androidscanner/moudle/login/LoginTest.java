package com.valrobex.androidscanner.moudle.login;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotEquals;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.os.Looper;
import android.view.View;

import java.util.function.BooleanSupplier;

import app.analytics.OaidListener;
import app.util4.SpUtils;

import com.umeng.commonsdk.UMConfigure;

import org.json.JSONObject;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowToast;

/**
 * Job 12: phone number and SMS code login on LoginActivity against the stand-in account server,
 * gated by the agreement check box; the login is kept in the "login" prefs as "loginBean".
 */
@RunWith(RobolectricTestRunner.class)
public class LoginTest {
    private static final String PHONE = "13800138000";

    /**
     * On a device Retrofit hands its answers to the main thread, which the callbacks rely on (they
     * show toasts); Retrofit picks that from the VM name once, when its Platform class starts.
     */
    @Before
    public void retrofitAnswersOnTheMainThread() throws Exception {
        String vm = System.getProperty("java.vm.name");
        System.setProperty("java.vm.name", "Dalvik");
        try {
            Class<?> platform = Class.forName("retrofit2.Platform", true, LoginTest.class.getClassLoader());
            java.lang.reflect.Method get = platform.getDeclaredMethod("get");
            get.setAccessible(true);
            assertEquals("Android", get.invoke(null).getClass().getSimpleName());
        } finally {
            System.setProperty("java.vm.name", vm);
        }
    }

    /** The splash asks for the OAID on every start, before any screen can reach the login. */
    @Before
    public void splashFetchedTheOaid() {
        UMConfigure.getOaid(RuntimeEnvironment.getApplication(), OaidListener.INSTANCE);
    }

    @Before
    public void freshInstall() {
        SpUtils.getDefault().preferences.edit().clear().commit();
        SpUtils.getInstance("login").preferences.edit().clear().commit();
    }

    /** Runs the main looper until the condition holds (the server answers on other threads). */
    private static void waitFor(BooleanSupplier condition) throws InterruptedException {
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
        Class<?> server = LoginTest.class.getClassLoader().getParent().loadClass("stubserver.StubServer");
        return (String) server.getMethod("smsCode", String.class).invoke(null, mobile);
    }

    private static String storedLogin() {
        return SpUtils.getInstance("login").preferences.getString("loginBean", null);
    }

    private LoginActivity sendCodeAndEnterIt() throws Exception {
        LoginActivity activity = Robolectric.buildActivity(LoginActivity.class).setup().get();
        activity.binding.etUsername.setText(PHONE);
        assertEquals(PHONE, activity.viewModel.phone.get());
        activity.binding.tvTitle.performClick();
        waitFor(() -> !activity.binding.tvTitle.isEnabled());
        assertEquals("获取验证码成功", ShadowToast.getTextOfLatestToast());
        String code = smsCode(PHONE);
        assertNotNull(code);
        activity.binding.etPassword.setText(code);
        assertEquals(code, activity.viewModel.password.get());
        return activity;
    }

    @Test
    public void phoneAndSmsCodeLogInAndStoreTheUser() throws Exception {
        LoginActivity activity = sendCodeAndEnterIt();
        activity.binding.ivLogo.performClick();
        assertTrue(activity.agreementChecked);
        activity.binding.btnLogin.performClick();
        waitFor(activity::isFinishing);

        assertTrue(activity.isFinishing());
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
        shadowOf(Looper.getMainLooper()).idle();
        Thread.sleep(500);
        shadowOf(Looper.getMainLooper()).idle();

        assertEquals("请先勾选下方按钮", ShadowToast.getTextOfLatestToast());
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
        qq.setId(2131296855);
        activity.onClick(qq);
        shadowOf(Looper.getMainLooper()).idle();

        assertNull(storedLogin());
        assertFalse(activity.isFinishing());
    }
}
