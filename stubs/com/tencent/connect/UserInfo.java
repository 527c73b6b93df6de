// Stand-in for the QQ open SDK's com.tencent.connect.UserInfo (not served). No QQ session can exist
// here (login always answers "not installed"), so the profile request answers the same way.
package com.tencent.connect;

import android.content.Context;

import com.tencent.connect.auth.QQToken;
import com.tencent.tauth.IUiListener;
import com.tencent.tauth.Tencent;
import com.tencent.tauth.UiError;

public class UserInfo {
    private final QQToken token;

    public UserInfo(Context context, QQToken token) {
        this.token = token;
    }

    public void getUserInfo(IUiListener listener) {
        if (listener != null) {
            listener.onError(new UiError(Tencent.ERROR_QQ_NOT_INSTALLED, "QQ is not installed", null));
        }
    }
}
