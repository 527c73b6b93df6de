/*
 * Shows a payment confirmation dialog with an agreement line and agree and cancel buttons.
 * InflateConfirmBinding inflates the layout lazily, the first time onCreate reads binding.
 * onCreate then sizes the window to its content and builds the agreement text. The bracketed title
 * in that text is coloured and clickable, and opens WebViewActivity with type_key 6 when
 * isAutoRenew is set, otherwise 2. The agree and cancel buttons get handler objects built from
 * this dialog with codes 26 and 5.
 */
package com.valrobex.androidscanner.moudle.vip.dialog;

import com.valrobex.androidscanner.R;
import android.app.Dialog;
import android.content.Context;
import android.content.Intent;
import android.graphics.Color;
import android.os.Bundle;
import android.text.SpannableString;
import android.text.SpannableStringBuilder;
import android.text.Spanned;
import android.text.method.LinkMovementMethod;
import android.text.style.ForegroundColorSpan;
import android.view.View;
import android.view.Window;
import android.view.WindowManager;
import android.widget.TextView;

import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBindings;

import app.click.ViewClickHandler;
import app.listeners2.ClickHandler;
import app.span.ClickableSpanCallback;
import app.span.ClickableSpanCallback2;

import com.elmemex.base.WebViewActivity;
import com.valrobex.androidscanner.databinding.DialogConfirmPaymentBinding;

import kotlin.Lazy;
import kotlin.LazyKt;
import kotlin.Unit;
import kotlin.jvm.functions.Function0;
import kotlin.jvm.internal.Lambda;

public final class ConfirmPaymentDialog extends Dialog {

    public static final int DEFAULT_VALUE = 0;
    public final Context context;
    public final boolean isAutoRenew;
    public final Function0<Unit> onConfirm;
    /**
     * Yields one DialogConfirmPaymentBinding on the first getValue and the same instance
     * afterwards, so both reads in onCreate share one view tree.
     */
    public final Lazy binding;

    public ConfirmPaymentDialog(Context context, boolean isAutoRenew, Function0<Unit> onConfirm) {
        super(context, R.style.CustomDialog);
        this.context = context;
        this.isAutoRenew = isAutoRenew;
        this.onConfirm = onConfirm;
        binding = LazyKt.lazy(new InflateConfirmBinding());
    }

    final class InflateConfirmBinding extends Lambda implements Function0 {
        @Override
        public Object invoke() {
            View inflate = ConfirmPaymentDialog.this.getLayoutInflater().inflate(R.layout.dialog_confirm_payment, null, false);
            // i holds the id being looked up, so the exception below names the first missing view.
            // For example, if action_text is absent, i is its id when the throw runs.
            int i = R.id.agree_button;
            TextView textView = (TextView) ViewBindings.findChildViewById(inflate, R.id.agree_button);
            if (textView != null) {
                i = R.id.action_text;
                TextView textView2 = (TextView) ViewBindings.findChildViewById(inflate, R.id.action_text);
                if (textView2 != null) {
                    i = R.id.cancel_button;
                    TextView textView3 = (TextView) ViewBindings.findChildViewById(inflate, R.id.cancel_button);
                    if (textView3 != null) {
                        // The layout's root must be a ConstraintLayout, or this cast throws
                        // ClassCastException.
                        return new DialogConfirmPaymentBinding((ConstraintLayout) inflate, textView, textView2, textView3);
                    }
                }
            }
            throw new NullPointerException("Missing required view with ID: ".concat(inflate.getResources().getResourceName(i)));
        }

        public InflateConfirmBinding() {
            // Arity 0 matches invoke, which takes no arguments.
            super(0);
        }
    }

    @Override
    public void onCreate(Bundle bundle) {
        // Declared inside onCreate so it can be passed to the span classes. It captures the
        // enclosing dialog to reach context and isAutoRenew.
        final class OpenAgreementAction extends Lambda implements Function0 {
            public OpenAgreementAction() {
                super(0);
            }

            @Override
            public Object invoke() {
                Intent intent = new Intent(ConfirmPaymentDialog.this.context, WebViewActivity.class);
                intent.putExtra("type_key", ConfirmPaymentDialog.this.isAutoRenew ? 6 : 2);
                ConfirmPaymentDialog.this.context.startActivity(intent);
                return Unit.INSTANCE;
            }
        }

        super.onCreate(bundle);
        setContentView(((DialogConfirmPaymentBinding) binding.getValue()).root);
        Window window = getWindow();
        // getWindow may return null, so each write is guarded. The dialog sizes to its content.
        WindowManager.LayoutParams attributes = window == null ? null : window.getAttributes();
        if (attributes != null) {
            attributes.width = WindowManager.LayoutParams.WRAP_CONTENT;
        }
        if (attributes != null) {
            attributes.height = WindowManager.LayoutParams.WRAP_CONTENT;
        }
        DialogConfirmPaymentBinding port = (DialogConfirmPaymentBinding) binding.getValue();
        // A ClickableSpan only receives taps when its TextView has a LinkMovementMethod. Without
        // it the title would be coloured but would not respond.
        port.agreementText.setMovementMethod(new LinkMovementMethod());
        TextView textView2 = port.agreementText;
        boolean isAutoRenew = this.isAutoRenew;
        OpenAgreementAction openAgreementAction = new OpenAgreementAction();
        SpannableStringBuilder spannableStringBuilder = new SpannableStringBuilder();
        // The two branches differ only in the title text and span class. In both, the plain
        // 10-character prefix comes first.
        if (isAutoRenew) {
            SpannableString spannableString = new SpannableString("《自动续费协议》");
            // Exclusive at both ends, so the colour and click cover only the bracketed title and
            // not text added after it.
            spannableString.setSpan(new ForegroundColorSpan(Color.parseColor("#0432FD")), 0, spannableString.length(), Spanned.SPAN_EXCLUSIVE_EXCLUSIVE);
            spannableString.setSpan(new ClickableSpanCallback(openAgreementAction), 0, spannableString.length(), Spanned.SPAN_EXCLUSIVE_EXCLUSIVE);
            // Appending keeps the title's spans, shifted by the prefix, so the 8-character title
            // is coloured and clickable over builder positions 10 to 18.
            spannableStringBuilder.append("请确保您已阅读并同意").append((CharSequence) spannableString);
            textView2.setText(spannableStringBuilder);
        } else {
            SpannableString spannableString2 = new SpannableString("《会员协议》");
            spannableString2.setSpan(new ForegroundColorSpan(Color.parseColor("#0432FD")), 0, spannableString2.length(), Spanned.SPAN_EXCLUSIVE_EXCLUSIVE);
            // Here the 6-character title spans positions 10 to 16 of the built text.
            spannableString2.setSpan(new ClickableSpanCallback2(openAgreementAction), 0, spannableString2.length(), Spanned.SPAN_EXCLUSIVE_EXCLUSIVE);
            spannableStringBuilder.append("请确保您已阅读并同意").append((CharSequence) spannableString2);
            textView2.setText(spannableStringBuilder);
        }
        // Each handler receives the dialog and an integer code. What each code does is defined in
        // those handler classes.
        port.agreeButton.setOnClickListener(new ViewClickHandler(this, 26));
        port.cancelButton.setOnClickListener(new ClickHandler(this, 5));
    }
}
