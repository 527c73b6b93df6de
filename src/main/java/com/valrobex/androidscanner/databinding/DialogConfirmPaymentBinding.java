package com.valrobex.androidscanner.databinding;

import android.view.View;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;

/**
 * View binding of the payment confirmation dialog: the agreement line and the agree and cancel
 * buttons. ConfirmPaymentDialog looks the views up itself and hands them to the constructor.
 */
public final class DialogConfirmPaymentBinding implements ViewBinding {
  @NonNull
  public final ConstraintLayout root;

  @NonNull
  public final TextView agreeButton;

  @NonNull
  public final TextView agreementText;

  @NonNull
  public final TextView cancelButton;

  public DialogConfirmPaymentBinding(@NonNull ConstraintLayout root, @NonNull TextView agreeButton,
      @NonNull TextView agreementText, @NonNull TextView cancelButton) {
    this.root = root;
    this.agreeButton = agreeButton;
    this.agreementText = agreementText;
    this.cancelButton = cancelButton;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return root;
  }
}
