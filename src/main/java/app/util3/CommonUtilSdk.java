package app.util3;

/** The app's common-utility service, as CommonUtils provides it. */
public interface CommonUtilSdk {
}
