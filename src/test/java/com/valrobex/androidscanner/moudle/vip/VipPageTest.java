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
import android.content.Intent;
import android.os.Looper;
import android.view.View;
import android.view.ViewGroup;
import android.webkit.WebView;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import app.splash.LoginUtils;
import app.util4.SpUtils;

import com.baidu.camera.ui.camera.MCameraActivity;
import com.valrobex.androidscanner.MainActivity;
import com.valrobex.androidscanner.databinding.FragmentHomeLayoutBinding;
import com.valrobex.androidscanner.moudle.login.LoginActivity;
import com.valrobex.androidscanner.moudle.vip.bean.VipItemBean;
import com.valrobex.androidscanner.moudle.vip.dialog.ConfirmPaymentDialog;
import com.valrobex.androidscanner.moudle.vip.dialog.VipPageBackDialog;

import java.time.Duration;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;
import java.util.function.BooleanSupplier;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowToast;
import org.robolectric.annotation.ConscryptMode;

/** The VIP page lists its plans with the pay server's, paying leaves the user without VIP (billing answers unpaid), back offers the plan. */
@RunWith(RobolectricTestRunner.class)
@ConscryptMode(ConscryptMode.Mode.OFF)
public class VipPageTest {
    @org.junit.After
    public void putRetrofitBack() throws Exception {
        testsupport.RetrofitPlatform.restore();
    }

    /** A login the account server does not know (its ids start above 10000), so it never holds VIP there. */
    @Before
    public void loggedInWithoutVip() throws Exception {
        testsupport.RetrofitPlatform.useAndroid();
        SpUtils.getDefault().preferences.edit().clear().commit();
        SpUtils.getInstance("login").preferences.edit().clear()
                .putString("loginBean", "{\"ret\":200,\"data\":{\"id\":7,\"type\":0,\"vip\":0,\"vipexpiretime\":\"\",\"mobile\":\"13800000000\"}}")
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

    /** Taps the plan at this position in the page's list. */
    private static void tapPlan(NewVipActivity vip, int position) {
        RecyclerView list = vip.binding.vipList;
        list.scrollToPosition(position);
        list.measure(View.MeasureSpec.makeMeasureSpec(1080, View.MeasureSpec.EXACTLY), View.MeasureSpec.makeMeasureSpec(600, View.MeasureSpec.EXACTLY));
        list.layout(0, 0, 1080, 600);
        list.findViewHolderForAdapterPosition(position).itemView.performClick();
        idle();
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
    public void theMembershipScreensBackImageClosesIt() {
        VipActivity membership = Robolectric.buildActivity(VipActivity.class).setup().get();
        membership.binding.backImage.performClick();
        assertTrue(membership.isFinishing());
    }

    @Test
    public void plansFromTheServerPayingLeavesNoVipAndBackOffersThePlan() throws Exception {
        NewVipActivity vip = Robolectric.buildActivity(NewVipActivity.class).setup().get();
        for (int i = 0; i < 250 && vip.binding.vipList.getAdapter() == null; i++) {
            idle();
            Thread.sleep(20);
        }
        idle();
        assertNotNull("the plan list was never built", vip.binding.vipList.getAdapter());

        // The pay server offers one auto-renew plan (passport.AlipaySubscription), so a user with no VIP
        // expiry sees its trial first, selected, before the page's four fixed plans.
        assertNotNull(vip.subscriptionInfo);
        assertTrue(vip.subscriptionInfo.getData().isSubscription());
        VipItemBean trial = vip.adapter.items.get(0);
        assertTrue(trial.isTryVip());
        assertEquals("VIP108", trial.getVipType());
        assertEquals(1.0f, trial.getPrice(), 0.001f);
        assertEquals("VIP108", vip.payData.vipItem.getVipType());
        List<String> names = new ArrayList<>();
        for (VipItemBean item : vip.adapter.items.subList(1, vip.adapter.items.size())) {
            assertFalse(item.isTryVip());
            names.add(item.getName());
        }
        assertEquals(Arrays.asList("永久会员", "年度会员", "季度会员", "月度会员"), names);
        assertEquals(5, vip.binding.vipList.getAdapter().getItemCount());

        // The user picks the permanent plan.
        tapPlan(vip, 1);
        assertEquals("VIP13", vip.payData.vipItem.getVipType());

        // The pay button: agreement unchecked, so the confirm dialog comes first; agreeing starts the payment.
        vip.binding.titleText.performClick();
        idle();
        Dialog confirm = ShadowDialog.getLatestDialog();
        assertTrue(confirm instanceof ConfirmPaymentDialog);
        ((ConfirmPaymentDialog) confirm).binding.getValue();
        TextView agree = confirm.findViewById(com.valrobex.androidscanner.R.id.agree_button);
        assertEquals("同意", agree.getText().toString());
        assertTrue(testsupport.OnScreen.shown(agree));
        agree.performClick();
        idle();
        assertTrue(vip.binding.agreementCheckBox.isChecked());
        assertFalse(confirm.isShowing());
        // PayUtils opened the pay server's H5 page for the chosen plan inside the price area.
        String payUrl = payPage(vip.binding.priceLayout);
        assertNotNull("no pay page was opened", payUrl);
        assertTrue(payUrl, payUrl.contains("/pay/") && payUrl.contains("trade=VIP13_7_") && payUrl.contains("subject=永久会员"));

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

        // Back: the user still has no VIP expiry and a plan is on offer, so VipPageBackDialog offers it.
        vip.onBackPressed();
        idle();
        Dialog back = ShadowDialog.getLatestDialog();
        assertTrue(back instanceof VipPageBackDialog);
        assertTrue(back.isShowing());
        assertFalse(vip.isFinishing());
    }

    private static void waitFor(BooleanSupplier condition) throws InterruptedException {
        for (int i = 0; i < 250 && !condition.getAsBoolean(); i++) {
            idle();
            Thread.sleep(20);
        }
        idle();
    }

    /** The stand-in server runs outside Robolectric's sandbox; its test calls go through its own class loader. */
    private static Object server(String method, String arg) throws Exception {
        Class<?> server = VipPageTest.class.getClassLoader().getParent().loadClass("stubserver.StubServer");
        return server.getMethod(method, String.class).invoke(null, arg);
    }

    /** A real account on the account server: phone and SMS code on the login screen. */
    private static void logInWithAPhone(String phone) throws Exception {
        SpUtils.getInstance("login").preferences.edit().clear().commit();
        // The splash asks for the OAID on every start; the login request carries it.
        com.umeng.commonsdk.UMConfigure.getOaid(org.robolectric.RuntimeEnvironment.getApplication(), app.analytics.OaidListener.INSTANCE);
        LoginActivity login = Robolectric.buildActivity(LoginActivity.class).setup().get();
        login.binding.etUsername.setText(phone);
        login.binding.tvTitle.performClick();
        waitFor(() -> !login.binding.tvTitle.isEnabled());
        login.binding.etPassword.setText((String) server("smsCode", phone));
        login.binding.ivLogo.performClick();
        login.binding.btnLogin.performClick();
        waitFor(login::isFinishing);
        assertTrue(login.isFinishing());
    }

    @Test
    public void anOrderThePayServerMarksPaidMakesTheUserVip() throws Exception {
        logInWithAPhone("13600136000");
        assertFalse(LoginUtils.isVipValid());
        NewVipActivity vip = Robolectric.buildActivity(NewVipActivity.class).setup().get();
        waitFor(() -> vip.binding.vipList.getAdapter() != null);
        tapPlan(vip, 1);
        assertEquals("VIP13", vip.payData.vipItem.getVipType());
        vip.binding.titleText.performClick();
        idle();
        ConfirmPaymentDialog confirm = (ConfirmPaymentDialog) ShadowDialog.getLatestDialog();
        confirm.findViewById(com.valrobex.androidscanner.R.id.agree_button).performClick();
        idle();
        String payUrl = payPage(vip.binding.priceLayout);
        assertNotNull("no pay page was opened", payUrl);

        // The user pays on that page: only this test's call tells the stand-in pay server so.
        assertTrue((Boolean) server("payOrder", payUrl));
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(9));
        ((AlertDialog) ShadowDialog.getLatestDialog()).getButton(DialogInterface.BUTTON_POSITIVE).performClick();
        waitFor(vip::isFinishing);

        assertTrue(vip.isFinishing());
        assertEquals("支付成功", ShadowToast.getTextOfLatestToast());
        assertTrue(LoginUtils.isVipValid());
        assertNull(failureNotice());

        // The gates open: Home's VIP-only driving-licence scan goes to the camera, not to the VIP page.
        MainActivity main = Robolectric.buildActivity(MainActivity.class).setup().get();
        shadowOf(RuntimeEnvironment.getApplication()).clearNextStartedActivities();
        ((FragmentHomeLayoutBinding) main.homeFragment.binding).importLayout.performClick();
        Intent next = shadowOf(RuntimeEnvironment.getApplication()).getNextStartedActivity();
        assertEquals(MCameraActivity.class.getName(), next.getComponent().getClassName());
        assertEquals(2, next.getIntExtra("localLoad", 0));
    }

    private static String shownNotice(String text) {
        for (Dialog dialog : ShadowDialog.getShownDialogs()) {
            if (dialog instanceof AlertDialog && dialog.isShowing()
                    && text.equals(String.valueOf(shadowOf((AlertDialog) dialog).getMessage()))) {
                return text;
            }
        }
        return null;
    }

    /** Cancelling auto-renew asks the account server, which has no renewal for a user who never paid. */
    @Test
    public void cancellingAutoRenewWithoutOneShowsTheServersAnswer() throws Exception {
        logInWithAPhone("13500135000");
        NewVipActivity vip = Robolectric.buildActivity(NewVipActivity.class).setup().get();
        waitFor(() -> vip.binding.vipList.getAdapter() != null);
        assertEquals(View.VISIBLE, vip.binding.terminate.getVisibility());

        vip.binding.terminate.performClick();
        idle();
        AlertDialog ask = (AlertDialog) ShadowDialog.getLatestDialog();
        assertEquals("确定要解除支付宝的签约吗？", String.valueOf(shadowOf(ask).getMessage()));
        ask.getButton(DialogInterface.BUTTON_POSITIVE).performClick();
        waitFor(() -> shownNotice("没有可解约的自动续费") != null);

        assertNotNull(shownNotice("没有可解约的自动续费"));
        assertFalse(LoginUtils.isVipValid());
    }
}
