/*
 * Asks the user to confirm deleting their account and, on confirm, sends a signed unregister
 * request. onCreateView wires the two buttons. The confirm button reads a popup, a user JSON
 * string and a dialog from callback, which must be a DeleteUserCallback, and passes them to
 * deleteAccount. deleteAccount parses the user, puts the user id into a sorted map, and shows the
 * popup's vipLayout. It then enqueues the request with a LogoutCallback bound to that popup.
 */
package com.valrobex.androidscanner.common.view;

import app.menu.click.LogoutCallback;

import app.net.AccountApi;
import app.net.SignUtil;

import app.crypto.Encryptor;
import app.params.RequestParams;
import app.sign.SignGenerator;

import json.GsonHelper;

import android.content.Context;
import android.content.DialogInterface;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.fragment.app.DialogFragment;

import com.valrobex.androidscanner.R;
import com.valrobex.androidscanner.common.entity.LoginBean;

import java.util.Map;
import java.util.TreeMap;

import util.MessageFormatter;



public class DialogDeleteUser extends DialogFragment {
    public Context context;
    public Callback2 callback;

    @Override
    public void onAttach(Context context) {
        super.onAttach(context);
        this.context = context;
    }

    @Nullable
    @Override
    public View onCreateView(@NonNull LayoutInflater inflater, @Nullable ViewGroup container, @Nullable Bundle savedInstanceState) {

        // Back presses and outside taps do not close it, so only the two buttons end the dialog.
        setCancelable(false);
        View view = LayoutInflater.from(context).inflate(R.layout.delete_acount, container, false);
        view.findViewById(R.id.confirm).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                // The cast throws ClassCastException if callback holds any other Callback2.
                deleteAccount(((DeleteUserCallback) callback).popup, ((DeleteUserCallback) callback).userTag, ((DeleteUserCallback) callback).dialog);

            }
        });
        // Cancel dismisses the DialogFragment held by the callback, and no request is sent.
        view.findViewById(R.id.cancel).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                ((DeleteUserCallback) callback).dialog.dismiss();
            }
        });
        return view;
    }

    /**
     * If fromJson returns null, no request is sent, but the dialog is still dismissed.
     */
    private void deleteAccount(AccountMenuPopWin popup, String data, DialogFragment dialog) {

        LoginBean user = new GsonHelper().fromJson(data, LoginBean.class);
        if (user != null) {
            // TreeMap iterates keys in sorted order, which fixes the order in which SignUtil
            // receives them.
            TreeMap<String, String> params = new TreeMap<>();
            params.put("id", String.valueOf(user.getData().getId()));

            popup.vipLayout.setVisibility(View.VISIBLE);

            AccountApi api = AccountApi.getInstance();
            LogoutCallback logoutCallback = new LogoutCallback(popup);
            String body = SignUtil.buildSignString(params);
            long timestamp = System.currentTimeMillis();
            // The nonce comes from MessageFormatter.randomInt with bound 10000. Together with
            // timestamp, it goes into both the sign and the request parameters.
            int nonce = MessageFormatter.randomInt(10000);
            // signed request parameters for the unregister call
            Map requestParams = RequestParams.buildRequestParams("passport.unregister", timestamp, nonce,
                    Encryptor.encrypt(SignGenerator.generateSign("YOUR_APP_SECRET",
                    timestamp, nonce, "passport.unregister"), body), params);
            // enqueue returns without waiting, so the dialog is dismissed below before the result
            // arrives.
            api.mApi.toDelete(requestParams).enqueue(logoutCallback);
        }

        dialog.dismiss();

    }

    public interface Callback2 {}
}
