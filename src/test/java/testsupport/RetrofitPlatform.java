package testsupport;

import java.lang.reflect.Constructor;
import java.lang.reflect.Field;

import sun.misc.Unsafe;

/**
 * On a device Retrofit hands each answer to the main thread; it picks that by the VM name, which on
 * this JVM host is not "Dalvik", and keeps its pick in a static that outlives one test. A test of a
 * screen whose callbacks touch views takes Android's pick for its run and puts the JVM's back after;
 * the app's Retrofit clients are built anew each time so that they take the current pick.
 */
public final class RetrofitPlatform {
    private static Object jvmPlatform;

    private RetrofitPlatform() {
    }

    public static void useAndroid() throws Exception {
        set(null);
    }

    public static void restore() throws Exception {
        set(jvmPlatform);
    }

    private static void set(Object platform) throws Exception {
        Class<?> type = Class.forName("retrofit2.Platform", true, RetrofitPlatform.class.getClassLoader());
        Field field = type.getDeclaredField("PLATFORM");
        Field unsafeField = Unsafe.class.getDeclaredField("theUnsafe");
        unsafeField.setAccessible(true);
        Unsafe unsafe = (Unsafe) unsafeField.get(null);
        Object base = unsafe.staticFieldBase(field);
        long offset = unsafe.staticFieldOffset(field);
        if (jvmPlatform == null) {
            jvmPlatform = unsafe.getObject(base, offset);
        }
        if (platform == null) {
            Constructor<?> android = Class.forName("retrofit2.Platform$Android", true, type.getClassLoader()).getDeclaredConstructor();
            android.setAccessible(true);
            platform = android.newInstance();
        }
        unsafe.putObject(base, offset, platform);
        app.net.RetrofitClient.instance = null;
        app.net.AccountApi.instance = null;
    }
}
