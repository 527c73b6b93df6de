package adconfig;

import java.util.Map;

/**
 * Ad settings of the app: which kinds of ad are on, the splash timeout in milliseconds, the
 * splash logo resource and the screen that follows the splash.
 */
public class AdConfig {
    public int mode;
    public boolean adEnabled;
    public boolean splashAdEnabled;
    public boolean interstitialAdEnabled;
    public boolean bannerAdEnabled;
    public int splashTimeout;
    public int resId;
    public Class<?> mainActivityClass;
    public Map<String, Object> extraSettings;
    public Map<String, Object> extraParams;
}
