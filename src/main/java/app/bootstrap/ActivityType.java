package app.bootstrap;

/**
 * The screens that the start chain opens by role. The app's Application fills each activityClass
 * in its onCreate; a role whose class is still null is skipped by its reader.
 */
public enum ActivityType {
    MainActivity,
    SplashActivity,
    SplashActivityAD,
    GuideActivity;

    public Class<?> activityClass;
}
