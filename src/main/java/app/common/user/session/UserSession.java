package app.common.user.session;

import app.splash.LoginUtils;

import kotlin.ResultKt;

/**
 * The signed-in user as the stored login ("loginBean" in the "login" preferences) tells it.
 */
public final class UserSession {
    private UserSession() {
    }

    public static boolean isLoggedIn() {
        return LoginUtils.isLoggedIn();
    }

    public static int getUserId() {
        return LoginUtils.getUserId();
    }

    /** A VIP is a user whose VIP expiry lies in the future. */
    public static boolean isVip() {
        return LoginUtils.isVipValid();
    }

    /** Visitor accounts (type 3) have no phone number bound yet. */
    public static boolean needsPhoneBinding() {
        return LoginUtils.isVipType();
    }

    public static void throwOnFailure(Object result) {
        ResultKt.throwOnFailure(result);
    }
}
