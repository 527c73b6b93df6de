/*
 * Shows a consent dialog whose text is built from styled pieces: two clickable agreement titles
 * and four black permission headings, each followed by its explanation. The layout binding comes
 * from BindingInflater, wrapped by CutItem.createLazy and read through getBinding, and the
 * finished text is written into the binding's titleText view in onCreate. Tapping either title
 * starts WebViewActivity, told apart only by a type_key extra of 0 or 1.
 */
package com.valrobex.androidscanner.ad;

import lazyinit.CutItem;

import android.app.Dialog;
import android.content.Context;
import android.content.Intent;
import android.graphics.Color;
import android.os.Bundle;
import android.text.SpannableString;
import android.text.SpannableStringBuilder;
import android.text.Spanned;
import android.text.method.LinkMovementMethod;
import android.text.style.ClickableSpan;
import android.text.style.ForegroundColorSpan;
import android.view.LayoutInflater;
import android.view.View;

import androidx.databinding.DataBindingUtil;

import com.elmemex.base.WebViewActivity;
import com.valrobex.androidscanner.R;
import com.valrobex.androidscanner.databinding.DialogAgreementBinding;

import checks.NullChecks;

import lambdas.LambdaBase;

import callbacks.Callback2;

import lazyvalue.LazyValue;

import app.pay.PackageUtils;

public final class AgreementDialog extends Dialog {
    public static final int STABILITY;
    public final LazyValue binding;

    static {
        STABILITY = 0;
    }

    public AgreementDialog(Context context) {
        super(context);
        this.binding = CutItem.createLazy(new BindingInflater(context));
    }

    /**
     * Reads the value from the lazy wrapper and passes it to NullChecks with the property label
     * before casting it to DialogAgreementBinding.
     */
    public final DialogAgreementBinding getBinding() {
        Object value = this.binding.getValue();
        NullChecks.checkExpressionValue(value, "<get-binding>(...)");
        return (DialogAgreementBinding) value;
    }

    @Override // android.app.Dialog
    public void onCreate(Bundle bundle) {
        super.onCreate(bundle);
        // Puts the binding's root view in the dialog; the titleText filled at the end of this
        // method is a view of that binding.
        setContentView(getBinding().getRoot());
        // The app label from the package manager is used only in the greeting line.
        CharSequence loadLabel = getContext().getApplicationInfo().loadLabel(getContext().getPackageManager());
        NullChecks.checkExpressionValue(loadLabel, "context.applicationInfo.…l(context.packageManager)");
        // Each span below covers its whole string, for example 0 to 8 for the eight-character
        // service agreement title and 0 to 6 for the privacy policy title. The first two strings
        // get both a click handler and a blue colour, and the other four get only black.
        SpannableString spannableString = new SpannableString("《用户服务协议》");
        SpannableString spannableString2 = new SpannableString("《隐私政策》");
        SpannableString spannableString3 = new SpannableString("读取手机状态和身份");
        SpannableString spannableString4 = new SpannableString("麦克风");
        SpannableString spannableString5 = new SpannableString("访问手机存储设备");
        SpannableString spannableString6 = new SpannableString("相机权限");
        // Exclusive at both ends, so text appended right before or after a span does not take on
        // its link or colour.
        spannableString.setSpan(new UserAgreementSpan(this), 0, spannableString.length(), Spanned.SPAN_EXCLUSIVE_EXCLUSIVE);
        spannableString.setSpan(new ForegroundColorSpan(Color.parseColor("#0E67FF")), 0, spannableString.length(), Spanned.SPAN_EXCLUSIVE_EXCLUSIVE);
        spannableString2.setSpan(new PrivacyPolicySpan(this), 0, spannableString2.length(), Spanned.SPAN_EXCLUSIVE_EXCLUSIVE);
        spannableString2.setSpan(new ForegroundColorSpan(Color.parseColor("#0E67FF")), 0, spannableString2.length(), Spanned.SPAN_EXCLUSIVE_EXCLUSIVE);
        spannableString3.setSpan(new ForegroundColorSpan(Color.parseColor("#000000")), 0, spannableString3.length(), Spanned.SPAN_EXCLUSIVE_EXCLUSIVE);
        spannableString4.setSpan(new ForegroundColorSpan(Color.parseColor("#000000")), 0, spannableString4.length(), Spanned.SPAN_EXCLUSIVE_EXCLUSIVE);
        spannableString5.setSpan(new ForegroundColorSpan(Color.parseColor("#000000")), 0, spannableString5.length(), Spanned.SPAN_EXCLUSIVE_EXCLUSIVE);
        spannableString6.setSpan(new ForegroundColorSpan(Color.parseColor("#000000")), 0, spannableString6.length(), Spanned.SPAN_EXCLUSIVE_EXCLUSIVE);
        // Appending a SpannableString keeps its spans, so the links and colours survive in the
        // built text. The greeting uses the package manager label, while the permission lines use
        // PackageUtils.getAppName.
        SpannableStringBuilder append = new SpannableStringBuilder().append("尊敬的用户欢迎使用“" + ((Object) loadLabel) + "“\n在您使用前请仔细阅读").append(spannableString).append("和").append(spannableString2).append(",包括将严格遵守您同意的各项条款使用您的信息,以便为您提供更好的服务。\n点击“同意”意味着您以阅读并同意。\n\n").append(spannableString3).append("\n友盟统计需要，获取设备唯一标识信息，用于统计用户使用情况\n\n").append(spannableString4).append("\n用于阿里反馈sdk的语音反馈功能\n\n").append(spannableString5).append("\n" + PackageUtils.getAppName(getContext()) + "需要该权限来存储导出的文件\n\n").append(spannableString6).append("\n" + PackageUtils.getAppName(getContext()) + "需要调用摄像头来提供识别服务");
        // The builder itself is passed, so the spans it carries reach the TextView.
        getBinding().titleText.setText(append);
        // Without LinkMovementMethod the TextView does not pass taps to the ClickableSpans, so the
        // two titles would be coloured but open nothing.
        getBinding().titleText.setMovementMethod(LinkMovementMethod.getInstance());
    }

    // Inflates the dialog's layout binding on first access
    public static final class BindingInflater extends LambdaBase implements Callback2 {
        /**
         * Context from the dialog's constructor, used to get the LayoutInflater.
         */
        public final Context zeroFlag;

        public BindingInflater(Context context) {
            super(0);
            this.zeroFlag = context;
        }

        @Override
        public Object invoke() {
            // Inflated with a null parent and attachToParent false, so the view comes back
            // unattached and the dialog's setContentView places it.
            return (DialogAgreementBinding) DataBindingUtil.inflate(LayoutInflater.from(this.zeroFlag), R.layout.dialog_agreement, null, false);
        }
    }

    /**
     * Handles taps on the service agreement title by starting WebViewActivity from the dialog's
     * context with type_key 0.
     */
    public static final class UserAgreementSpan extends ClickableSpan {
        final AgreementDialog zeroFlag;

        UserAgreementSpan(AgreementDialog agreementDialog) {
            this.zeroFlag = agreementDialog;
        }

        @Override // android.text.style.ClickableSpan
        public void onClick(View widget) {
            NullChecks.checkParameter(widget, "widget");
            Intent intent = new Intent(this.zeroFlag.getContext(), WebViewActivity.class);
            intent.putExtra("type_key", 0);
            this.zeroFlag.getContext().startActivity(intent);
        }
    }

    /**
     * Same as UserAgreementSpan except that type_key is 1, which is the only difference between
     * the two launches.
     */
    public static final class PrivacyPolicySpan extends ClickableSpan {
        final AgreementDialog zeroFlag;

        PrivacyPolicySpan(AgreementDialog agreementDialog) {
            this.zeroFlag = agreementDialog;
        }

        @Override // android.text.style.ClickableSpan
        public void onClick(View widget) {
            NullChecks.checkParameter(widget, "widget");
            Intent intent = new Intent(this.zeroFlag.getContext(), WebViewActivity.class);
            intent.putExtra("type_key", 1);
            this.zeroFlag.getContext().startActivity(intent);
        }
    }
}
