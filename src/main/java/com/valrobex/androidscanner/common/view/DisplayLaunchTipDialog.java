package com.valrobex.androidscanner.common.view;

import android.content.Context;
import android.graphics.Color;
import android.os.Bundle;
import android.text.SpannableString;
import android.text.SpannableStringBuilder;
import android.text.Spanned;
import android.text.method.LinkMovementMethod;
import android.text.style.ForegroundColorSpan;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.fragment.app.DialogFragment;

import app.menu.click.PrivacyPolicySpan;
import app.menu.click.UserAgreementSpan;
import app.util4.SpUtils;

import com.valrobex.androidscanner.R;

/**
 * First-launch tip of the welcome screen: asks the user to agree to the user agreement and the
 * privacy policy, whose titles open them in WebKitActivity. Agreeing stores "is_agree_key" and
 * starts the welcome screen over, which then moves on; declining closes the welcome screen.
 */
public class DisplayLaunchTipDialog extends DialogFragment {
    public Context context;
    public AgreeListener listener;

    @Override
    public void onAttach(Context context) {
        super.onAttach(context);
        this.context = context;
    }

    @Nullable
    @Override
    public View onCreateView(@NonNull LayoutInflater inflater, @Nullable ViewGroup container, @Nullable Bundle savedInstanceState) {
        // Not cancelable, so only the two buttons close it.
        setCancelable(false);
        View view = LayoutInflater.from(context).inflate(R.layout.dialog_agreement, container, false);
        SpannableString agreement = new SpannableString("《用户服务协议》");
        agreement.setSpan(new UserAgreementSpan(this), 0, agreement.length(), Spanned.SPAN_EXCLUSIVE_EXCLUSIVE);
        agreement.setSpan(new ForegroundColorSpan(Color.parseColor("#0E67FF")), 0, agreement.length(), Spanned.SPAN_EXCLUSIVE_EXCLUSIVE);
        SpannableString privacy = new SpannableString("《隐私政策》");
        privacy.setSpan(new PrivacyPolicySpan(this), 0, privacy.length(), Spanned.SPAN_EXCLUSIVE_EXCLUSIVE);
        privacy.setSpan(new ForegroundColorSpan(Color.parseColor("#0E67FF")), 0, privacy.length(), Spanned.SPAN_EXCLUSIVE_EXCLUSIVE);
        TextView textView = view.findViewById(R.id.agreement_title_text);
        textView.setText(new SpannableStringBuilder("在您使用前请仔细阅读").append(agreement).append("和").append(privacy).append("，点击“同意”意味着您已阅读并同意。"));
        // Without it the text view does not pass touches to the two spans.
        textView.setMovementMethod(LinkMovementMethod.getInstance());
        view.findViewById(R.id.confirm_button).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                SpUtils.getDefault().preferences.edit().putBoolean("is_agree_key", true).commit();
                dismiss();
                if (getActivity() != null) {
                    getActivity().recreate();
                }
            }
        });
        view.findViewById(R.id.dialog_cancel_button).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                dismiss();
                if (getActivity() != null) {
                    getActivity().finish();
                }
            }
        });
        return view;
    }

    /**
     * What the welcome screen hangs on the dialog; it has nothing to be told.
     */
    public interface AgreeListener {
    }
}
