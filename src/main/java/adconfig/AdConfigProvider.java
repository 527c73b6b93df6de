package adconfig;

/**
 * Holds the ad settings in force. The app replaces the object at start; readers take it fresh.
 */
public class AdConfigProvider {
    public static AdConfig config = new AdConfig();
}
