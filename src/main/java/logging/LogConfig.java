package logging;

/**
 * Switch for the app's diagnostic logging; the release app turns it off at start.
 */
public class LogConfig {
    public static boolean enabled = true;
}
