/*
 * Holds final references to the views of a login form, along with a bindable field for its view
 * model. A generated subclass locates 22 views and passes them to the constructor, which fills the
 * view fields from the parameters of the same names. mViewModel is not assigned anywhere in this
 * class.
 */
package com.valrobex.androidscanner.databinding;

import android.view.View;
import android.widget.Button;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.ProgressBar;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.databinding.Bindable;
import androidx.databinding.ViewDataBinding;

import com.valrobex.androidscanner.moudle.login.module.LoginVM;

public abstract class ActivityLoginBinding extends ViewDataBinding {
  @NonNull
  public final TextView tvTitle;

  @NonNull
  public final ImageView ivLogo;

  @NonNull
  public final Button btnLogin;

  @NonNull
  public final EditText etUsername;

  @NonNull
  public final RelativeLayout layoutUsername;

  @NonNull
  public final ImageView ivUsernameClear;

  @NonNull
  public final EditText etPassword;

  @NonNull
  public final RelativeLayout layoutPassword;

  @NonNull
  public final ImageView ivPasswordToggle;

  @NonNull
  public final TextView tvForgotPassword;

  @NonNull
  public final ProgressBar progressBar;

  @NonNull
  public final TextView tvRegister;

  @NonNull
  public final TextView tvAgreement;

  /**
   * Starts as null, and no code in this class assigns it, so readers must allow for a binding with
   * no view model set.
   */
  @Bindable
  public LoginVM mViewModel;

  /**
   * Views are matched by position, so a subclass must pass all 22 in exactly this order.
   */
  public ActivityLoginBinding(Object _bindingComponent, View _root, int _localFieldCount,
      View topBack, TextView tvTitle, ImageView ivLogo, TextView tvSlogan, Button btnLogin,
      TextView tvUsernameLabel, EditText etUsername, RelativeLayout layoutUsername,
      ImageView ivUsernameClear, TextView tvUsernameError, TextView tvPasswordHint, EditText etPassword,
      TextView tvPasswordLabel, RelativeLayout layoutPassword, TextView tvError, ImageView ivPasswordToggle,
      View emptyPwd, TextView tvForgotPassword, ProgressBar progressBar,
      RelativeLayout layoutBottom, TextView tvRegister, TextView tvAgreement) {
    // The super call must come first; it takes the root and the observed-field count before any
    // field is set.
    super(_bindingComponent, _root, _localFieldCount);
    // A null argument is stored as it is despite @NonNull, because Java does not enforce that
    // annotation at runtime.
    this.tvTitle = tvTitle;
    this.ivLogo = ivLogo;
    this.btnLogin = btnLogin;
    this.etUsername = etUsername;
    this.layoutUsername = layoutUsername;
    this.ivUsernameClear = ivUsernameClear;
    this.etPassword = etPassword;
    this.layoutPassword = layoutPassword;
    this.ivPasswordToggle = ivPasswordToggle;
    this.tvForgotPassword = tvForgotPassword;
    this.progressBar = progressBar;
    this.tvRegister = tvRegister;
    this.tvAgreement = tvAgreement;
  }
}
