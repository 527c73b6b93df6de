/*
 * Robolectric tests of the AR ruler opened from the Tools tab: the length between two points,
 * undo, saving a picture, a closed outline's area, clearing it, and the paths taken when no AR
 * engine can be used. ScriptedScene is reset and installed before each test and reset after it, so
 * a camera pose or engine set in one test cannot leak into another. openArRuler builds the
 * activity from the intent the Tools entry starts and brings the chosen renderer's surface up.
 * addPointUnder then moves the scene's camera and draws frames around the add tap, so points can
 * only be added once openArRuler has handed back the renderer.
 */
package com.ixravo.module_ruler;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.Manifest;
import android.content.Intent;
import android.opengl.GLSurfaceView;
import android.os.Looper;
import android.widget.RadioButton;
import android.widget.TextView;

import com.huawei.hiar.ScriptedScene;
import com.ixravo.module_ruler.ui.activity.RulerByARCode;
import com.valrobex.androidscanner.MainActivity;
import com.valrobex.androidscanner.databinding.FragmentToolsBinding;

import java.lang.reflect.Proxy;

import javax.microedition.khronos.egl.EGLConfig;
import javax.microedition.khronos.opengles.GL10;

import app.util4.SpUtils;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.annotation.ConscryptMode;
import org.robolectric.shadows.ShadowBuild;

/**
 * The AR ruler on a phone with Huawei's AR Engine. The stand-in engine is a camera held
 * over a flat floor (ScriptedScene); GL does nothing here, so the test draws the renderer's frames
 * itself, as the surface's GL thread would.
 */
@RunWith(RobolectricTestRunner.class)
@ConscryptMode(ConscryptMode.Mode.OFF)
public class ArRulerTest {
    /**
     * Every GL10 call returns null; for a method with a primitive return type the proxy would
     * throw NullPointerException, so this only serves renderers whose GL calls return void or an
     * object.
     */
    private static final GL10 GL = (GL10) Proxy.newProxyInstance(GL10.class.getClassLoader(),
            new Class<?>[]{GL10.class}, (proxy, method, args) -> null);

    @Before
    public void freshInstallOnAPhoneWithTheArEngine() {
        SpUtils.getDefault().preferences.edit().clear().commit();
        SpUtils.getInstance("use").preferences.edit().clear().commit();
        // A signed-in user without VIP: the tools' quota lets the first uses through.
        SpUtils.getInstance("login").preferences.edit().clear().putString("loginBean",
                "{\"ret\":0,\"data\":{\"id\":7,\"vip\":0,\"vipexpiretime\":\"\"}}").commit();
        // The camera permission is granted up front so the ruler can open its camera without a
        // permission prompt.
        shadowOf(RuntimeEnvironment.getApplication()).grantPermissions(Manifest.permission.CAMERA);
        // A Huawei phone of the AR Engine list, with the AR Engine service.
        ShadowBuild.setModel("JAD-AL00");
        // Resetting before installing clears any engine or camera pose a failed earlier test left
        // behind before this test sets its own.
        ScriptedScene.reset();
        ScriptedScene.installEngine();
    }

    @After
    public void noEngineAgain() {
        ScriptedScene.reset();
    }

    /** Opens the AR ruler from the Tools tab's entry and brings its surface up. */
    private static RulerByARCode openArRuler(int measureType, GLSurfaceView.Renderer[] renderer) {
        MainActivity main = Robolectric.buildActivity(MainActivity.class).setup().get();
        ((RadioButton) main.binding.radioGroup.getChildAt(1)).performClick();
        // The tab switch is handled through the main looper, so it is idled before the tools
        // fragment's binding is read.
        shadowOf(Looper.getMainLooper()).idle();
        FragmentToolsBinding tools = (FragmentToolsBinding) main.toolsFragment.binding;
        (measureType == 2 ? tools.photoEntry : tools.fileEntry).performClick();
        Intent arIntent = shadowOf(main).getNextStartedActivity();
        // The chosen type travels under "measure_type_key"; with 0 as the default, a missing extra
        // fails the check, since the types used are 1 and 2.
        assertEquals(measureType, arIntent.getIntExtra("measure_type_key", 0));
        RulerByARCode ar = Robolectric.buildActivity(RulerByARCode.class, arIntent).setup().get();
        shadowOf(Looper.getMainLooper()).idle();
        // Type 2, used by the area tests, draws with the legacy renderer, and type 1, used by the
        // length tests, draws with the AR renderer.
        GLSurfaceView.Renderer drawer = measureType == 2
                ? ((com.ixravo.module_ruler.ui.fragment.HuaweiArFragment) ar.callback).getLegacyRenderer()
                : ((com.ixravo.module_ruler.ui.fragment.HuaweiArFragment) ar.callback).getArRenderer();
        // The surface callbacks a GL thread would make come first and in the same order, with the
        // screen's full size as the viewport, before any frame is drawn.
        drawer.onSurfaceCreated(GL, new EGLConfig() { });
        drawer.onSurfaceChanged(GL, ar.getResources().getDisplayMetrics().widthPixels,
                ar.getResources().getDisplayMetrics().heightPixels);
        // The renderer goes back through the one-element array because the method's return value
        // is already the activity.
        renderer[0] = drawer;
        return ar;
    }

    /** Holds the camera 1.2 m over the floor at (x, z), lets a frame show it, then taps the add button. */
    private static void addPointUnder(RulerByARCode ar, GLSurfaceView.Renderer renderer, float x, float z) {
        // y is the height, so with the camera always 1.2 m up, the distances between points come
        // from x and z alone.
        ScriptedScene.holdCameraAt(x, 1.2f, z);
        // A frame before the tap lets the renderer take up the new camera pose, so the tap adds
        // the point under where the camera now is.
        renderer.onDrawFrame(GL);
        ar.findViewById(R.id.ar_back_text).performClick();
        // A second frame lets work the tap queued for the renderer run, and idling the main looper
        // lets the text updates posted from it appear.
        renderer.onDrawFrame(GL);
        shadowOf(Looper.getMainLooper()).idle();
    }

    @Test
    public void twoPointsHalfAMetreApartShowFiftyCentimetres() {
        GLSurfaceView.Renderer[] renderer = new GLSurfaceView.Renderer[1];
        RulerByARCode ar = openArRuler(1, renderer);
        addPointUnder(ar, renderer[0], 0f, 0f);
        // (0, 0) to (0.3, 0.4) m is a 3-4-5 triangle: the square root of 0.09 + 0.16 is 0.5 m,
        // shown as 50.00 cm.
        addPointUnder(ar, renderer[0], 0.3f, 0.4f);
        assertEquals("测量出的长度为50.00cm", ((TextView) ar.findViewById(R.id.ar_measure_text)).getText().toString());
    }

    @Test
    public void undoTakesBackTheEndPointAndItsLength() {
        GLSurfaceView.Renderer[] renderer = new GLSurfaceView.Renderer[1];
        RulerByARCode ar = openArRuler(1, renderer);
        addPointUnder(ar, renderer[0], 0f, 0f);
        addPointUnder(ar, renderer[0], 0.3f, 0.4f);
        TextView length = ar.findViewById(R.id.ar_measure_text);
        assertEquals(android.view.View.VISIBLE, length.getVisibility());

        // Undo is followed by a frame and an idle for the same reason as when a point is added.
        ar.findViewById(R.id.ar_start_text).performClick();
        renderer[0].onDrawFrame(GL);
        shadowOf(Looper.getMainLooper()).idle();
        // With the end point gone, the prompt asks for an end point again and the length text is
        // hidden.
        assertEquals("添加终点", ((TextView) ar.findViewById(R.id.ar_result_text)).getText().toString());
        assertEquals(android.view.View.GONE, length.getVisibility());
    }

    @Test
    public void saveKeepsAPictureOfTheMeasurement() {
        // All-files access, which the save asks for.
        android.app.Application app = RuntimeEnvironment.getApplication();
        // An external storage directory is added for the public Pictures folder to live in.
        org.robolectric.shadows.ShadowEnvironment.addExternalDir("sdcard");
        // The package is mapped to the app's uid, so the all-files access set next is found for
        // this app.
        shadowOf(app.getPackageManager()).setPackagesForUid(app.getApplicationInfo().uid, app.getPackageName());
        shadowOf(app.getSystemService(android.app.AppOpsManager.class)).setMode(
                android.app.AppOpsManager.OPSTR_MANAGE_EXTERNAL_STORAGE, app.getApplicationInfo().uid,
                app.getPackageName(), android.app.AppOpsManager.MODE_ALLOWED);
        GLSurfaceView.Renderer[] renderer = new GLSurfaceView.Renderer[1];
        RulerByARCode ar = openArRuler(1, renderer);
        addPointUnder(ar, renderer[0], 0f, 0f);
        addPointUnder(ar, renderer[0], 0.3f, 0.4f);

        // Tapping this image saves the measurement; the idle lets the save and the dialog that
        // reports it finish on the main looper.
        ar.findViewById(R.id.ar_permission_image).performClick();
        shadowOf(Looper.getMainLooper()).idle();
        java.io.File[] pictures = android.os.Environment.getExternalStoragePublicDirectory(
                android.os.Environment.DIRECTORY_PICTURES).listFiles((dir, name) -> name.startsWith("measure_"));
        assertEquals(1, pictures.length);
        assertTrue(pictures[0].length() > 0);
        String message = shadowOf(org.robolectric.shadows.ShadowAlertDialog.getLatestAlertDialog()).getMessage().toString();
        assertTrue(message, message.startsWith("保存成功，保存路径：内部存储"));
    }

    @Test
    public void fourCornersClosedAtTheFirstGiveTheRectanglesArea() {
        GLSurfaceView.Renderer[] renderer = new GLSurfaceView.Renderer[1];
        RulerByARCode ar = openArRuler(2, renderer);
        // The four corners trace a rectangle 50 cm along x and 40 cm along z.
        addPointUnder(ar, renderer[0], 0f, 0f);
        addPointUnder(ar, renderer[0], 0.5f, 0f);
        addPointUnder(ar, renderer[0], 0.5f, 0.4f);
        addPointUnder(ar, renderer[0], 0f, 0.4f);
        // Back over the first corner, the aim snaps to it and the tap closes the outline.
        addPointUnder(ar, renderer[0], 0.01f, 0.01f);
        // 0.5 m by 0.4 m is 0.2 m², which is 2000.00 cm².
        assertEquals("测量出的面积为2000.00cm²", ((TextView) ar.findViewById(R.id.ar_measure_text)).getText().toString());
    }

    @Test
    public void withAnOutdatedArCoreTheArRulerOffersItsInstall() {
        // Not a phone of the AR Engine list, so the ruler asks ARCore, whose installed service app
        // is older than the library needs.
        ShadowBuild.setModel("Pixel 7");
        android.content.pm.PackageInfo arCore = new android.content.pm.PackageInfo();
        arCore.packageName = "com.google.ar.core";
        arCore.setLongVersionCode(1);
        arCore.applicationInfo = new android.content.pm.ApplicationInfo();
        arCore.applicationInfo.packageName = arCore.packageName;
        arCore.applicationInfo.enabled = true;
        shadowOf(RuntimeEnvironment.getApplication().getPackageManager()).installPackage(arCore);
        MainActivity main = Robolectric.buildActivity(MainActivity.class).setup().get();
        ((RadioButton) main.binding.radioGroup.getChildAt(1)).performClick();
        shadowOf(Looper.getMainLooper()).idle();
        ((FragmentToolsBinding) main.toolsFragment.binding).photoEntry.performClick();
        RulerByARCode ar = Robolectric.buildActivity(RulerByARCode.class, shadowOf(main).getNextStartedActivity()).setup().get();
        shadowOf(Looper.getMainLooper()).idle();
        android.app.AlertDialog install = org.robolectric.shadows.ShadowAlertDialog.getLatestAlertDialog();
        assertEquals("手机需要安装Google Play Services for AR组件，是否前往安装",
                shadowOf(install).getMessage().toString());
        // Accepting the dialog starts a view intent for the install file and finishes the ruler.
        install.getButton(android.content.DialogInterface.BUTTON_POSITIVE).performClick();
        shadowOf(Looper.getMainLooper()).idle();
        Intent download = shadowOf(ar).getNextStartedActivity();
        assertEquals(Intent.ACTION_VIEW, download.getAction());
        // The download link ends with the file name URL-encoded, so its spaces appear as %20.
        assertTrue(download.getDataString().endsWith("Google%20Play%20Services%20for%20AR.apk"));
        assertTrue(ar.isFinishing());
    }

    @Test
    public void clearDropsTheOutlineAndItsArea() {
        GLSurfaceView.Renderer[] renderer = new GLSurfaceView.Renderer[1];
        RulerByARCode ar = openArRuler(2, renderer);
        addPointUnder(ar, renderer[0], 0f, 0f);
        // Three corners and then the first again close a right triangle with legs of 60 and 50 cm,
        // whose area is 60 × 50 / 2 = 1500 cm².
        addPointUnder(ar, renderer[0], 0.6f, 0f);
        addPointUnder(ar, renderer[0], 0f, 0.5f);
        addPointUnder(ar, renderer[0], 0f, 0f);
        TextView area = ar.findViewById(R.id.ar_measure_text);
        assertEquals("测量出的面积为1500.00cm²", area.getText().toString());
        assertEquals("测量结果可能存在误差，仅供参考", ((TextView) ar.findViewById(R.id.ar_result_text)).getText().toString());

        // This button clears the outline: the area is hidden and the prompt goes back to asking
        // for a start point.
        ar.findViewById(R.id.back_image).performClick();
        shadowOf(Looper.getMainLooper()).idle();
        assertEquals(android.view.View.GONE, area.getVisibility());
        assertEquals("添加起点", ((TextView) ar.findViewById(R.id.ar_result_text)).getText().toString());
    }

    @Test
    public void withNoArEngineAndNoStoreToGetOneTheArRulerSaysThePhoneCannot() {
        // Neither on the AR Engine list nor with ARCore, and no Play Store to ask about ARCore.
        ShadowBuild.setModel("Pixel 7");
        // Binding to this install-service action is made to fail, which leaves the ruler no store
        // to ask.
        shadowOf(RuntimeEnvironment.getApplication()).declareActionUnbindable("com.google.android.play.core.install.BIND_INSTALL_SERVICE");
        MainActivity main = Robolectric.buildActivity(MainActivity.class).setup().get();
        ((RadioButton) main.binding.radioGroup.getChildAt(1)).performClick();
        shadowOf(Looper.getMainLooper()).idle();
        ((FragmentToolsBinding) main.toolsFragment.binding).fileEntry.performClick();
        RulerByARCode ar = Robolectric.buildActivity(RulerByARCode.class, shadowOf(main).getNextStartedActivity()).setup().get();
        shadowOf(Looper.getMainLooper()).idle();
        assertEquals("手机不支持该功能", org.robolectric.shadows.ShadowToast.getTextOfLatestToast());
        assertTrue(ar.isFinishing());
        // No AR callback is created when the phone cannot run AR.
        assertEquals(null, ar.callback);
    }
}
