package event;

/**
 * Outcome of a sign-in, posted on the event bus to the login screen. A set {@code success} shows
 * {@code message}; otherwise {@code wechat} tells a finished WeChat sign-in (code 666) from a
 * failed one.
 */
public class LoginEvent {
    public final int code;
    public final boolean wechat;
    public final boolean success;
    public final String message;

    public LoginEvent(int code, boolean wechat) {
        this(code, wechat, false, null);
    }

    public LoginEvent(int code, boolean wechat, boolean success, String message) {
        this.code = code;
        this.wechat = wechat;
        this.success = success;
        this.message = message;
    }
}
