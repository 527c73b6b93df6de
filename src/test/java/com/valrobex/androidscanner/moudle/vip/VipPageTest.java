package com.valrobex.androidscanner.moudle.vip;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.AlertDialog;
import android.app.Dialog;
import android.content.DialogInterface;
import android.os.Looper;
import android.view.View;
import android.view.ViewGroup;
import android.webkit.WebView;

import app.splash.LoginUtils;
import app.util4.SpUtils;

import com.valrobex.androidscanner.moudle.vip.bean.VipItemBean;
import com.valrobex.androidscanner.moudle.vip.dialog.ConfirmPaymentDialog;
import com.valrobex.androidscanner.moudle.vip.dialog.VipPageBackDialog;

import java.time.Duration;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowDialog;

/** Issue 13: the VIP page lists its plans, paying leaves the user without VIP (billing answers unpaid), back leaves. */
@RunWith(RobolectricTestRunner.class)
public class VipPageTest {
    private static Object jvmPlatform;

    /**
     * On a device Retrofit hands each answer to the main thread; it picks that by the VM name, which on
     * this JVM host is not "Dalvik", and keeps its pick in a static. For this test the pick is Android's
     * (put back afterwards), and the app's AccountApi is built anew so that it takes it.
     */
    private static void retrofitPlatform(Object platform) throws Exception {
        Class<?> type = Class.forName("retrofit2.Platform", true, VipPageTest.class.getClassLoader());
        java.lang.reflect.Field field = type.getDeclaredField("PLATFORM");
        java.lang.reflect.Field unsafeField = sun.misc.Unsafe.class.getDeclaredField("theUnsafe");
        unsafeField.setAccessible(true);
        sun.misc.Unsafe unsafe = (sun.misc.Unsafe) unsafeField.get(null);
        if (jvmPlatform == null) {
            jvmPlatform = unsafe.getObject(unsafe.staticFieldBase(field), unsafe.staticFieldOffset(field));
        }
        if (platform == null) {
            java.lang.reflect.Constructor<?> android = Class.forName("retrofit2.Platform$Android", true, type.getClassLoader()).getDeclaredConstructor();
            android.setAccessible(true);
            platform = android.newInstance();
        }
        unsafe.putObject(unsafe.staticFieldBase(field), unsafe.staticFieldOffset(field), platform);
        app.net.RetrofitClient.instance = null;
        app.net.AccountApi.instance = null;
    }

    @org.junit.After
    public void putRetrofitBack() throws Exception {
        retrofitPlatform(jvmPlatform);
    }

    @Before
    public void loggedInWithoutVip() throws Exception {
        retrofitPlatform(null);
        SpUtils.getDefault().preferences.edit().clear().commit();
        SpUtils.getInstance("login").preferences.edit().clear()
                .putString("loginBean", "{\"ret\":200,\"data\":{\"id\":10001,\"type\":0,\"vip\":0,\"vipexpiretime\":\"\",\"mobile\":\"13800000000\"}}")
                .commit();
    }

    private static void idle() {
        shadowOf(Looper.getMainLooper()).idle();
    }

    private static String payPage(View view) {
        if (view instanceof WebView) {
            return shadowOf((WebView) view).getLastLoadedUrl();
        }
        if (view instanceof ViewGroup) {
            for (int i = 0; i < ((ViewGroup) view).getChildCount(); i++) {
                String url = payPage(((ViewGroup) view).getChildAt(i));
                if (url != null) {
                    return url;
                }
            }
        }
        return null;
    }

    private static String failureNotice() {
        for (Dialog dialog : ShadowDialog.getShownDialogs()) {
            if (dialog instanceof AlertDialog && dialog.isShowing()) {
                String message = String.valueOf(shadowOf((AlertDialog) dialog).getMessage());
                if (message.startsWith("支付失败")) {
                    return message;
                }
            }
        }
        return null;
    }

    @Test
    public void plansFromTheServerPayingLeavesNoVipAndBackLeaves() throws Exception {
        NewVipActivity vip = Robolectric.buildActivity(NewVipActivity.class).setup().get();
        for (int i = 0; i < 250 && vip.binding.vipList.getAdapter() == null; i++) {
            idle();
            Thread.sleep(20);
        }
        idle();
        assertNotNull("the plan list was never built", vip.binding.vipList.getAdapter());

        // The stand-in pay server offers no subscription plan (passport.AlipaySubscription answers 404),
        // so there is no trial item: the page shows its four fixed plans.
        assertNull(vip.subscriptionInfo);
        List<String> names = new ArrayList<>();
        for (VipItemBean item : vip.adapter.items) {
            assertFalse(item.isTryVip());
            names.add(item.getName());
        }
        assertEquals(Arrays.asList("永久会员", "年度会员", "季度会员", "月度会员"), names);
        assertEquals(4, vip.binding.vipList.getAdapter().getItemCount());
        assertEquals("VIP13", vip.payData.vipItem.getVipType());

        // The pay button: agreement unchecked, so the confirm dialog comes first; agreeing starts the payment.
        vip.binding.titleText.performClick();
        idle();
        Dialog confirm = ShadowDialog.getLatestDialog();
        assertTrue(confirm instanceof ConfirmPaymentDialog);
        ((ConfirmPaymentDialog) confirm).binding.getValue();
        View agree = confirm.findViewById(com.valrobex.androidscanner.R.id.agree_button);
        agree.performClick();
        idle();
        assertTrue(vip.binding.agreementCheckBox.isChecked());
        assertFalse(confirm.isShowing());
        // PayUtils opened the pay server's H5 page for the chosen plan inside the price area.
        String payUrl = payPage(vip.binding.priceLayout);
        assertNotNull("no pay page was opened", payUrl);
        assertTrue(payUrl, payUrl.contains("/pay/") && payUrl.contains("trade=VIP13_10001_") && payUrl.contains("subject=永久会员"));

        // Eight seconds later the page asks whether payment was made; the user says yes and the app checks.
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(9));
        AlertDialog asked = (AlertDialog) ShadowDialog.getLatestDialog();
        assertTrue(asked.isShowing());
        asked.getButton(DialogInterface.BUTTON_POSITIVE).performClick();
        // The check asks the account server, which has taken no payment: the page says payment failed.
        String said = null;
        for (int i = 0; i < 250 && said == null; i++) {
            idle();
            Thread.sleep(20);
            said = failureNotice();
        }
        assertNotNull("no payment-failed notice", said);
        assertFalse(LoginUtils.isVipValid());
        assertFalse(vip.isFinishing());

        // Back: with no subscription offer there is no VipPageBackDialog; the page closes.
        vip.onBackPressed();
        idle();
        assertFalse(ShadowDialog.getLatestDialog() instanceof VipPageBackDialog);
        assertTrue(vip.isFinishing());
    }
}
