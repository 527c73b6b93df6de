/*
 * Sets up process-wide state when the app starts and publishes it through static fields that the
 * rest of the app reads. onCreate runs the steps in order: image loading, storage directories,
 * main-thread handler, shared preferences, the optional X5 core, the database session, the bitmap
 * cache and the screen size. The static fields are unset until onCreate has run, so getScanPath
 * and bitmapCache depend on it having finished.
 */
package app.scanner;

import dao.DaoHelper;

import density.DensityUtils;

import app.imaging.PrefsManager;

import kotlin.jvm.internal.Intrinsics;

import app.bootstrap.AppInitApplication;

import dao.DaoMaster;

import android.annotation.SuppressLint;
import android.content.Context;
import android.database.sqlite.SQLiteOpenHelper;
import android.graphics.Bitmap;
import android.graphics.Point;
import android.os.Handler;
import android.os.Looper;
import android.util.Log;
import android.util.LruCache;
import android.view.WindowManager;

import com.tencent.smtt.sdk.QbSdk;

import java.io.File;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;

public class ScannerApp extends AppInitApplication {

    /**
     * Cache budget in KB, an eighth of the heap limit: a 256 MB limit gives 262144 KB / 8 = 32768
     * KB. As an instance field it is computed when the application object is built, before
     * onCreate creates the cache with it.
     */
    public int cacheSize = (int)(Runtime.getRuntime().maxMemory() / 1024) / 8;//获取最大运行内存最大值并设置缓存大小
    public static LruCache<String, Bitmap> bitmapCache;//创建一个Bitmap作为内存缓存的类
    /**
     * The list is final, so anyone holding it sees the changes made by replacePathList.
     */
    public static final List<String> pathList = new ArrayList<>();
    @SuppressLint("StaticFieldLeak")
    public static Context appContext2;
    public static File cacheDir;
    public static File scanDir;
    public static String packageName;
    public static Handler mainHandler2;
    public static String pendingText = "";

    public static void replacePathList(List<String> newList){
        // The identity check matters, because clearing pathList when newList is the same object
        // would empty the source before copying. Null or empty input leaves the current paths
        // untouched.
        if(newList == null || newList.isEmpty() || newList == pathList)
            return;
        pathList.clear();
        for(int a = 0; a < newList.size(); a++) {
            String path = newList.get(a);
            pathList.add(path);
        }
    }

    @Override
    public void onCreate() {
        super.onCreate();
        // The AR ruler's screens show their animations in Fresco's drawee views.
        com.facebook.drawee.backends.pipeline.Fresco.initialize(this);
        cacheDir = getExternalCacheDir();
        File f = getExternalFilesDir(null);
        // Scan output goes into a subfolder of the app-specific external files directory, and
        // getScanPath returns this path.
        scanDir = new File(f.toString() + "/almighty_scanner");
        appContext2 = getApplicationContext();
        mainHandler2 = new Handler(Looper.getMainLooper());

        // The singleton, its preferences (named after the package) and one shared editor are set
        // in this order, because each step reads the one before it.
        PrefsManager.instance = new PrefsManager();
        PrefsManager.instance.prefs = getSharedPreferences(appContext2.getPackageName(), MODE_PRIVATE);//初始化SharedPreferences
        PrefsManager prefsManager = PrefsManager.instance;
        prefsManager.editor = prefsManager.prefs.edit();//初始化editor

        // The X5 core loads only when the LOAD_X5 key exists, whatever its value, and the TBS
        // settings are applied before the environment is initialised.
        if(PrefsManager.getInstance().prefs.contains("LOAD_X5")){
            HashMap<String, Object> map = new HashMap<>();
            map.put("use_speedy_classloader", true);
            map.put("use_dexloader_service", true);
            QbSdk.initTbsSettings(map);
            QbSdk.setDownloadWithoutWifi(true);//允许在非WiFi网络下下载
            QbSdk.initX5Environment(appContext2, new X5InitCallback(this));
            Log.d("LogUtils","initX5--->");
        }

        //初始化DAO对象
        Intrinsics.checkNotNullParameter(appContext2, "context");
        // getWritableDatabase creates or upgrades discern_file.db here, on the main thread during
        // startup.
        SQLiteOpenHelper helper = new DaoMaster.DbOpenHelper(appContext2, "discern_file.db", null);
        DaoMaster daoMaster = new DaoMaster(helper.getWritableDatabase());
        // The session is published through DaoHelper.mDaoSession for the rest of the app.
        DaoHelper.mDaoSession = daoMaster.newSession();
        // Sizes are counted in KB to match cacheSize. A bitmap under 1024 bytes counts as 0, and a
        // 1000x1000 ARGB_8888 bitmap (4,000,000 bytes) counts as 3906.
        bitmapCache = new LruCache<String, Bitmap>(cacheSize){
            //在每次存入缓存的时候调用
            @Override
            protected int sizeOf(String key, Bitmap value) {
                //条目大小按KB计算
                return value.getByteCount() / 1024;
            }
            @Override
            protected void entryRemoved(boolean evicted, String key, Bitmap oldValue, Bitmap newValue) {
                super.entryRemoved(evicted, key, oldValue, newValue);
                // Only bitmaps pushed out for space are recycled. Ones replaced by put or taken
                // out by remove may still be held by callers, so they stay usable.
                if (evicted) {//true表示因空间不足被移除，false表示被put替换或被remove移除。
                    if (oldValue != null && !oldValue.isRecycled()) {
                        //被淘汰的Bitmap尚未回收时，回收它
                        oldValue.recycle();
                        Log.e("LogUtils", "回收资源");
                    }
                }
                Log.i("LogUtils:", "evicted状态：" + evicted);
            }
        };

        //获取分辩率宽高
        WindowManager wm = (WindowManager) appContext2.getSystemService(Context.WINDOW_SERVICE);
        Point outSize = new Point();
        wm.getDefaultDisplay().getSize(outSize);
        DensityUtils.screenWidth = outSize.x;
        // The height is stored as 80% of the display height, truncated: 2340 pixels gives 1872.
        DensityUtils.screenHeight = (int)(0.8 * outSize.y);
        Log.d("LogUtils", "bmp w="+DensityUtils.screenWidth + "，h=" +DensityUtils.screenHeight);

        packageName = getPackageName();
        Log.d("LogUtils", "packName="+packageName);

    }

    public static String getScanPath(){
        return scanDir.getPath();
    }

    @Override
    public void attachBaseContext(Context base) {
        super.attachBaseContext(base);
    }

}
