package navigation;

/**
 * Screens of the shared tool modules that the app fills in at start (see MyApplication), so those
 * modules can open them without depending on the app's own package.
 */
public class DensityUtils {
    public static Class<?> newWordActivity;
    public static Class<?> translateActivity;
    public static Class<?> fileScannerActivity;
    public static Class<?> papersScannerActivity;
    public static Class<?> papersAutoSaveActivity;
    public static Class<?> cardDiscernActivity;
    public static Class<?> tableDiscernActivity;
    public static Class<?> imageEnhanceActivity;
    public static Class<?> photoSearchProblemActivity;
    public static Class<?> imageToPdfActivity;
    public static Class<?> createIndentPhotoActivity;
    public static Class<?> imageBeWordActivity;
}
