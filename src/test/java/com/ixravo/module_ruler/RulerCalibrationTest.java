/*
 * Robolectric tests of the Tools tab's measuring screens: the on-screen ruler with its bank-card
 * and coin calibration, ranging from body height and tilt, the camera protractor, and the AR
 * ruler's route to an app market. Calibration results are relayed by hand: each finished screen's
 * result code and intent are read from its shadow and delivered with receiveResult to the screen
 * that started it, first the card or coin screen to CalibrationActivity, then that to
 * RulerActivity. The scale is stored under "px_key" as pixels per centimetre, while the ruler
 * view's scale is pixels per millimetre, a tenth of it. @Before clears every store, so no scale,
 * height or usage count carries over.
 */
package com.ixravo.module_ruler;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.Manifest;
import android.app.Dialog;
import android.content.Context;
import android.content.Intent;
import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.graphics.SurfaceTexture;
import android.hardware.camera2.CameraCharacteristics;
import android.hardware.camera2.CameraManager;
import android.util.Size;
import android.view.TextureView;
import android.hardware.Sensor;
import android.hardware.SensorManager;
import android.view.View;
import android.widget.EditText;
import android.widget.TextView;
import android.os.Looper;
import android.os.SystemClock;
import android.util.TypedValue;
import android.view.MotionEvent;
import android.widget.RadioButton;

import com.ixravo.module_ruler.ui.activity.BankProofreadActivity;
import com.ixravo.module_ruler.ui.activity.CalibrationActivity;
import com.ixravo.module_ruler.ui.activity.CoinProofreadActivity;
import com.ixravo.module_ruler.ui.activity.ConnectAppMarketActivity;
import com.ixravo.module_ruler.ui.activity.CycleRulerActivity;
import com.ixravo.module_ruler.ui.activity.RangingActivity;
import com.ixravo.module_ruler.ui.activity.RangingResultActivity;
import com.ixravo.module_ruler.ui.activity.RulerActivity;
import com.ixravo.module_ruler.ui.activity.RulerByARCode;
import com.ixravo.module_ruler.widget.BankProofreadView;
import com.ixravo.module_ruler.widget.CoinProofreadView;
import com.ixravo.module_ruler.widget.CycleRulerViewNew;
import com.ixravo.module_ruler.widget.MyRuleView;
import com.valrobex.androidscanner.MainActivity;
import com.valrobex.androidscanner.databinding.FragmentToolsBinding;

import app.pref.PreferenceStore;
import app.util4.SpUtils;
import measure.DipConverter;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.annotation.Config;
import org.robolectric.shadows.SensorEventBuilder;
import org.robolectric.shadows.ShadowActivity;
import org.robolectric.shadows.ShadowBuild;
import org.robolectric.shadows.ShadowCameraCharacteristics;
import org.robolectric.shadows.StreamConfigurationMapBuilder;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowSensor;
import org.robolectric.shadows.ShadowSensorManager;
import org.robolectric.annotation.ConscryptMode;

/**
 * The Tools tab opens the on-screen ruler; a bank-card calibration stores a new scale
 * (pixels per 10 mm) that the ruler then draws its marks at.
 */
@RunWith(RobolectricTestRunner.class)
@ConscryptMode(ConscryptMode.Mode.OFF)
// A phone-sized screen, so the card outline has room to be dragged.
@Config(qualifiers = "w360dp-h780dp")
public class RulerCalibrationTest {
    @Before
    public void freshInstall() {
        // Usage counts are cleared so count0 starts at 0 and reads 1 after a single tap.
        SpUtils.getDefault().preferences.edit().clear().commit();
        SpUtils.getInstance("use").preferences.edit().clear().commit();
        // The ruler's scale and the height entered for ranging.
        PreferenceStore.getInstance().preferences.edit().clear().commit();
        // A signed-in user without VIP: the tools' quota lets the first uses through.
        SpUtils.getInstance("login").preferences.edit().clear().putString("loginBean",
                "{\"ret\":0,\"data\":{\"id\":7,\"vip\":0,\"vipexpiretime\":\"\"}}").commit();
    }

    private static void touch(BankProofreadView view, int action, float x, float y) {
        // Down time and event time are the same instant, with meta state 0; the event is recycled
        // after dispatch because obtain takes it from a shared pool.
        long now = SystemClock.uptimeMillis();
        MotionEvent event = MotionEvent.obtain(now, now, action, x, y, 0);
        view.dispatchTouchEvent(event);
        event.recycle();
    }

    @Test
    public void toolsTabOpensRulerAndBankCardCalibrationSetsItsScale() {
        MainActivity main = Robolectric.buildActivity(MainActivity.class).setup().get();
        ((RadioButton) main.binding.radioGroup.getChildAt(1)).performClick();
        shadowOf(Looper.getMainLooper()).idle();
        // One tap on the ruler entry counts one use under "count0" and starts the ruler while
        // quota is left.
        main.toolsFragment.getView().findViewById(com.valrobex.androidscanner.R.id.circular).performClick();
        Intent rulerIntent = shadowOf(main).getNextStartedActivity();
        assertNotNull(rulerIntent);
        assertEquals(1, SpUtils.getInstance("use").getInt("count0"));
        assertEquals(RulerActivity.class.getName(), rulerIntent.getComponent().getClassName());

        // No calibration yet: the ruler draws 10 mm per centimetre of the screen.
        RulerActivity ruler = Robolectric.buildActivity(RulerActivity.class, rulerIntent).setup().get();
        MyRuleView ruleView = (MyRuleView) ruler.findViewCached(2131297200);
        // For COMPLEX_UNIT_MM, applyDimension converts with the display's xdpi divided by 25.4, so
        // this is pixels per millimetre, the scale an uncalibrated ruler starts at.
        float screenMm = TypedValue.applyDimension(TypedValue.COMPLEX_UNIT_MM, 1f,
                ruler.getResources().getDisplayMetrics());
        assertEquals(screenMm, ruleView.scale, 0.001f);

        // The ruler's calibrate button opens the calibration choice, which opens the bank card.
        ruler.findViewCached(2131296427).performClick();
        // The calibrate button starts CalibrationActivity for a result with request code 123; the
        // same intent is handed back to receiveResult later.
        ShadowActivity.IntentForResult toCalibration = shadowOf(ruler).getNextStartedActivityForResult();
        assertEquals(CalibrationActivity.class.getName(), toCalibration.intent.getComponent().getClassName());
        assertEquals(123, toCalibration.requestCode);
        CalibrationActivity calibration = Robolectric.buildActivity(CalibrationActivity.class, toCalibration.intent).setup().get();
        calibration.findViewById(R.id.calibration_bank_text).performClick();
        ShadowActivity.IntentForResult toBank = shadowOf(calibration).getNextStartedActivityForResult();
        assertEquals(BankProofreadActivity.class.getName(), toBank.intent.getComponent().getClassName());

        // The card's outline is dragged by its corner until it is 200 px wide: the upright card's
        // short side, 53.98 mm, is then 200 px on this screen.
        BankProofreadActivity bank = Robolectric.buildActivity(BankProofreadActivity.class, toBank.intent).setup().get();
        BankProofreadView card = (BankProofreadView) bank.findViewCached(2131296386);
        // The outline is inset 3 × DipConverter.dp from the view's corner.
        float margin = 3 * DipConverter.dp;
        // getUnitCMLength is pixels per centimetre, so multiplying by 5.398 gives the outline's
        // current width for a card side of 53.98 mm.
        float width = card.getUnitCMLength() * 5.398f;
        float right = margin + width;
        // The height keeps the card's 85.20 to 53.98 mm proportion, which puts the lower right
        // corner at (right, bottom) before the drag.
        float bottom = margin + width * 85.200f / 53.98f;
        touch(card, MotionEvent.ACTION_DOWN, right, bottom);
        // Only x moves, to 200 px past the inset, which makes the short side 200 px.
        touch(card, MotionEvent.ACTION_MOVE, margin + 200f, bottom);
        touch(card, MotionEvent.ACTION_UP, margin + 200f, bottom);
        // 200 px over 5.398 cm is about 37.05 px per cm, or about 3.705 px per mm.
        float pixelsPerCm = 200f / 53.98f * 10f;
        assertEquals(pixelsPerCm, card.getUnitCMLength(), 0.01f);

        // The confirm button sets a result and finishes; the test reads both from the shadow.
        bank.findViewCached(2131297019).performClick();
        ShadowActivity bankShadow = shadowOf(bank);
        assertEquals(true, bank.isFinishing());
        shadowOf(calibration).receiveResult(toBank.intent, bankShadow.getResultCode(), bankShadow.getResultIntent());
        ShadowActivity calibrationShadow = shadowOf(calibration);
        assertEquals(true, calibration.isFinishing());
        // Calibration passes the scale on to the ruler with result code 321.
        assertEquals(321, calibrationShadow.getResultCode());
        shadowOf(ruler).receiveResult(toCalibration.intent, calibrationShadow.getResultCode(), calibrationShadow.getResultIntent());

        // The new scale is stored and the ruler now draws pixelsPerCm / 10 pixels per millimetre.
        assertEquals(pixelsPerCm, PreferenceStore.getInstance().preferences.getFloat("px_key", 0f), 0.01f);
        assertEquals(pixelsPerCm / 10f, ruleView.scale, 0.001f);
        // A ruler built without an intent reads the stored scale, so the value outlives the screen
        // that received it.
        RulerActivity reopened = Robolectric.buildActivity(RulerActivity.class).setup().get();
        assertEquals(pixelsPerCm / 10f, ((MyRuleView) reopened.findViewCached(2131297200)).scale, 0.001f);
    }

    /** Holds the phone still at the given tilt from straight down, in degrees, long enough for its filter to settle. */
    private static void tilt(ShadowSensorManager sensors, Sensor accelerometer, double degrees) {
        // Tilt is measured from straight down.
        double r = Math.toRadians(degrees);
        // Gravity is split between y and z: at 0° all 9.81 is on z, 60° gives y 8.50 and z 4.91,
        // and 100° gives y 9.66 and z −1.70, which is past horizontal.
        float[] gravity = {0f, (float) (9.81 * Math.sin(r)), (float) (9.81 * Math.cos(r))};
        // 100 equal readings with rising timestamps give the filter time to settle on this tilt
        // before the button is pressed.
        for (int i = 0; i < 100; i++) {
            sensors.sendSensorEventToListeners(SensorEventBuilder.newBuilder(accelerometer, gravity)
                    .setTimestamp(i).build());
        }
    }

    @Test
    public void rangingWithAGivenHeightAndTiltGivesTheComputedDistance() {
        shadowOf(RuntimeEnvironment.getApplication()).grantPermissions(Manifest.permission.CAMERA);
        SensorManager sensorManager = (SensorManager) RuntimeEnvironment.getApplication().getSystemService(Context.SENSOR_SERVICE);
        ShadowSensorManager sensors = shadowOf(sensorManager);
        // The accelerometer is registered with the sensor manager so the screen can subscribe to
        // it and receive the events that tilt sends.
        Sensor accelerometer = ShadowSensor.newInstance(Sensor.TYPE_ACCELEROMETER);
        sensors.addSensor(accelerometer);

        MainActivity main = Robolectric.buildActivity(MainActivity.class).setup().get();
        ((RadioButton) main.binding.radioGroup.getChildAt(1)).performClick();
        shadowOf(Looper.getMainLooper()).idle();
        ((FragmentToolsBinding) main.toolsFragment.binding).imageEntry.performClick();
        Intent rangingIntent = shadowOf(main).getNextStartedActivity();
        assertEquals(RangingActivity.class.getName(), rangingIntent.getComponent().getClassName());

        // No height stored yet: the height dialog opens over the guide; 170 cm is entered.
        RangingActivity ranging = Robolectric.buildActivity(RangingActivity.class, rangingIntent).setup().get();
        shadowOf(Looper.getMainLooper()).idle();
        // After the idle, the height dialog is the latest dialog shown.
        Dialog tall = ShadowDialog.getLatestDialog();
        ((EditText) tall.findViewById(R.id.et_height)).setText("170");
        tall.findViewById(R.id.btn_next).performClick();
        // 170 is stored as an int under "tall_key", the key that the refusal test later checks
        // stays 0.
        assertEquals(170, PreferenceStore.getInstance().preferences.getInt("tall_key", 0));

        // Aimed at the foot of the object 60 degrees from straight down, then at its top 100 degrees.
        tilt(sensors, accelerometer, 60);
        // The first press records the foot angle and the second the top angle, after which the
        // result screen is started.
        ranging.findViewCached(R.id.ranging_measure_button).performClick();
        tilt(sensors, accelerometer, 100);
        ranging.findViewCached(R.id.ranging_measure_button).performClick();

        Intent resultIntent = shadowOf(ranging).getNextStartedActivity();
        assertEquals(RangingResultActivity.class.getName(), resultIntent.getComponent().getClassName());
        // Eye level is 93 % of the height: distance = 158.1 cm x tan 60 degrees.
        double eyeLevel = 170 * 0.93;
        // tan 60° ≈ 1.732, so the distance is about 158.1 × 1.732 ≈ 273.8 cm.
        double distance = eyeLevel * Math.tan(Math.toRadians(60));
        // tan 100° ≈ −5.671, so 273.8 / −5.671 ≈ −48.3 and the height is 158.1 + 48.3 ≈ 206.4 cm;
        // an angle past 90° puts the top above eye level.
        double height = eyeLevel - distance / Math.tan(Math.toRadians(100));
        assertEquals(distance, resultIntent.getFloatExtra("distance", 0f), 0.5);
        assertEquals(height, resultIntent.getFloatExtra("height", 0f), 0.5);
        RangingResultActivity result = Robolectric.buildActivity(RangingResultActivity.class, resultIntent).setup().get();
        // The distance is shown in metres with two decimals, so 273.8 cm reads "距离：2.74米".
        assertEquals(String.format("距离：%.2f米", distance / 100),
                ((TextView) result.findViewById(R.id.ranging_distance_text)).getText().toString());
    }

    @Test
    public void rangingOpensWhenTheCameraIsAllowedWhileTheScreenTurns() {
        org.robolectric.android.controller.ActivityController<MainActivity> main =
                Robolectric.buildActivity(MainActivity.class).setup();
        ((RadioButton) main.get().binding.radioGroup.getChildAt(1)).performClick();
        shadowOf(Looper.getMainLooper()).idle();
        ((FragmentToolsBinding) main.get().toolsFragment.binding).imageEntry.performClick();
        // Confirming the app's own permission dialog leads on to the system's camera request.
        ShadowDialog.getLatestDialog().findViewById(com.valrobex.androidscanner.R.id.permission_confirm_button).performClick();
        shadowOf(Looper.getMainLooper()).idle();
        // The system request is recorded as an activity started for a result; its intent is kept
        // so the answer can be delivered later.
        Intent prompt = shadowOf(main.get()).getNextStartedActivityForResult().intent;

        // The screen turns while the camera prompt is up (the old screen's windows go with it, as on
        // a device), and the user allows the camera.
        android.os.IBinder screen = main.get().getActivityToken();
        // After recreate, main.get() is the new MainActivity, which has to act on the permission
        // answer that arrives next.
        main.recreate();
        android.view.WindowManagerGlobal.getInstance().closeAll(screen, "MainActivity", "Activity");
        shadowOf(Looper.getMainLooper()).idle();
        shadowOf(RuntimeEnvironment.getApplication()).grantPermissions(Manifest.permission.CAMERA);
        // The extras name CAMERA with result 0, which is PackageManager.PERMISSION_GRANTED, the
        // form in which a permission answer reaches the activity.
        shadowOf(main.get()).receiveResult(prompt, android.app.Activity.RESULT_OK, new Intent()
                .putExtra(android.content.pm.PackageManager.EXTRA_REQUEST_PERMISSIONS_NAMES, new String[]{Manifest.permission.CAMERA})
                .putExtra(android.content.pm.PackageManager.EXTRA_REQUEST_PERMISSIONS_RESULTS, new int[]{0}));
        shadowOf(Looper.getMainLooper()).idle();
        // Once the camera is allowed, the new screen opens ranging.
        assertEquals(RangingActivity.class.getName(), shadowOf(main.get()).getNextStartedActivity().getComponent().getClassName());
    }

    @Test
    public void circleRulerOpensTheCameraUnderItsProtractorAndReadsTheAngleTouched() {
        shadowOf(RuntimeEnvironment.getApplication()).grantPermissions(Manifest.permission.CAMERA);
        CameraManager cameras = RuntimeEnvironment.getApplication().getSystemService(CameraManager.class);
        // One back-facing camera with id "0" and a single 1280 × 720 output size, for the screen
        // to find and open.
        CameraCharacteristics back = ShadowCameraCharacteristics.newCameraCharacteristics();
        shadowOf(back).set(CameraCharacteristics.LENS_FACING, CameraCharacteristics.LENS_FACING_BACK);
        shadowOf(back).set(CameraCharacteristics.SCALER_STREAM_CONFIGURATION_MAP,
                StreamConfigurationMapBuilder.newBuilder().addOutputSize(new Size(1280, 720)).build());
        shadowOf(cameras).addCamera("0", back);

        MainActivity main = Robolectric.buildActivity(MainActivity.class).setup().get();
        ((RadioButton) main.binding.radioGroup.getChildAt(1)).performClick();
        shadowOf(Looper.getMainLooper()).idle();
        ((FragmentToolsBinding) main.toolsFragment.binding).pdfEntry.performClick();
        Intent cycleIntent = shadowOf(main).getNextStartedActivity();
        assertEquals(CycleRulerActivity.class.getName(), cycleIntent.getComponent().getClassName());

        // The preview's surface comes up and the back camera opens under the protractor.
        CycleRulerActivity ruler = Robolectric.buildActivity(CycleRulerActivity.class, cycleIntent).setup().get();
        TextureView preview = (TextureView) ruler.getCachedView(R.id.previewTextureView);
        SurfaceTexture surface = new SurfaceTexture(0);
        preview.setSurfaceTexture(surface);
        // No surface appears by itself here, so the texture is set and the view's listener is
        // called directly with the view's size, as the system would call it.
        preview.getSurfaceTextureListener().onSurfaceTextureAvailable(surface, preview.getWidth(), preview.getHeight());
        // The idle lets the camera-open and session callbacks run before cameraDevice and
        // captureSession are checked.
        shadowOf(Looper.getMainLooper()).idle();
        assertNotNull(ruler.cameraDevice);
        assertNotNull(ruler.captureSession);

        // A touch up and to the left of the protractor's centre, as far up as to the left, reads 45 degrees.
        CycleRulerViewNew protractor = (CycleRulerViewNew) ruler.findViewById(R.id.cycleRulerView);
        // Drawing once into an offscreen bitmap lets the view lay out its drawing before arcTop is
        // read for the centre.
        protractor.draw(new Canvas(Bitmap.createBitmap(protractor.getWidth(), protractor.getHeight(), Bitmap.Config.ARGB_8888)));
        float centreX = protractor.getWidth() / 2f;
        // The centre sits arcTop above the view's bottom edge.
        float centreY = protractor.getHeight() - protractor.arcTop;
        long now = SystemClock.uptimeMillis();
        // The touch is 100 px left and 100 px up from the centre, and the arctangent of 100 / 100
        // is 45°.
        MotionEvent down = MotionEvent.obtain(now, now, MotionEvent.ACTION_DOWN, centreX - 100f, centreY - 100f, 0);
        protractor.dispatchTouchEvent(down);
        down.recycle();
        assertEquals(45, protractor.angle);
    }

    @Test
    public void withNoArEngineTheArRulerGoesToTheAppMarketForIt() {
        shadowOf(RuntimeEnvironment.getApplication()).grantPermissions(Manifest.permission.CAMERA);
        // A Huawei phone of the AR Engine list, without the AR Engine service.
        ShadowBuild.setModel("JAD-AL00");
        MainActivity main = Robolectric.buildActivity(MainActivity.class).setup().get();
        ((RadioButton) main.binding.radioGroup.getChildAt(1)).performClick();
        shadowOf(Looper.getMainLooper()).idle();
        ((FragmentToolsBinding) main.toolsFragment.binding).fileEntry.performClick();
        Intent arIntent = shadowOf(main).getNextStartedActivity();
        assertEquals(RulerByARCode.class.getName(), arIntent.getComponent().getClassName());
        assertEquals(1, arIntent.getIntExtra("measure_type_key", 0));

        RulerByARCode ar = Robolectric.buildActivity(RulerByARCode.class, arIntent).setup().get();
        // Without the engine service, the ruler starts the app-market screen and finishes itself.
        Intent marketScreen = shadowOf(ar).getNextStartedActivity();
        assertEquals(ConnectAppMarketActivity.class.getName(), marketScreen.getComponent().getClassName());
        assertTrue(ar.isFinishing());

        // Its dialog's go button opens the AR Engine service's page in an app market.
        ConnectAppMarketActivity market = Robolectric.buildActivity(ConnectAppMarketActivity.class, marketScreen).setup().get();
        assertTrue(market.dialog.isShowing());
        market.dialog.getButton(android.content.DialogInterface.BUTTON_POSITIVE).performClick();
        shadowOf(Looper.getMainLooper()).idle();
        Intent toMarket = shadowOf(market).getNextStartedActivity();
        // The market link asks for the engine service by its package id.
        assertEquals("market://details?id=com.huawei.arengine.service", toMarket.getDataString());
    }

    @Test
    public void calibratingWithAEuroCoinPickedFromTheListsSetsTheRulersScale() {
        RulerActivity ruler = Robolectric.buildActivity(RulerActivity.class).setup().get();
        ruler.findViewCached(2131296427).performClick();
        ShadowActivity.IntentForResult toCalibration = shadowOf(ruler).getNextStartedActivityForResult();
        CalibrationActivity calibration = Robolectric.buildActivity(CalibrationActivity.class, toCalibration.intent).setup().get();
        calibration.findViewById(R.id.calibration_coin_text).performClick();
        ShadowActivity.IntentForResult toCoin = shadowOf(calibration).getNextStartedActivityForResult();
        assertEquals(CoinProofreadActivity.class.getName(), toCoin.intent.getComponent().getClassName());
        // The coin screen is started with request code 3.
        assertEquals(3, toCoin.requestCode);

        // The currency list offers RMB, USD and EUR; EUR selects its first coin, 2 euros (25.75 mm).
        CoinProofreadActivity coin = Robolectric.buildActivity(CoinProofreadActivity.class, toCoin.intent).setup().get();
        // Tapping the currency text opens a popup holding the currency list.
        coin.findViewCached(R.id.coin_type_text).performClick();
        shadowOf(Looper.getMainLooper()).idle();
        androidx.recyclerview.widget.RecyclerView kinds = coin.coinKindWindow.getPopupWindow().getContentView()
                .findViewById(R.id.dialog_recycler_view);
        // The popup's list is measured at exactly 600 px wide and at most 600 px tall, then laid
        // out so its rows exist as children; index 2 is EUR, the third entry after RMB and USD.
        kinds.measure(View.MeasureSpec.makeMeasureSpec(600, View.MeasureSpec.EXACTLY),
                View.MeasureSpec.makeMeasureSpec(600, View.MeasureSpec.AT_MOST));
        kinds.layout(0, 0, 600, kinds.getMeasuredHeight());
        kinds.getChildAt(2).performClick();
        assertEquals("2欧元", ((TextView) coin.findViewCached(R.id.coin_name_text)).getText().toString());

        // The circle's lower right corner is dragged until the circle is 180 px across.
        CoinProofreadView circle = (CoinProofreadView) coin.findViewCached(R.id.coin_proofread_view);
        float right = circle.right;
        float bottom = circle.bottom;
        // grow is how many pixels the circle's current width falls short of 180.
        float grow = 180f - (circle.right - circle.left);
        long now = SystemClock.uptimeMillis();
        for (float[] step : new float[][]{{MotionEvent.ACTION_DOWN, 0}, {MotionEvent.ACTION_MOVE, grow}, {MotionEvent.ACTION_UP, grow}}) {
            // The corner moves by grow on both axes together, which keeps width and height equal;
            // the action codes travel as floats in the array and are cast back to int.
            MotionEvent event = MotionEvent.obtain(now, now, (int) step[0], right + step[1], bottom + step[1], 0);
            circle.dispatchTouchEvent(event);
            event.recycle();
        }
        // 180 px over 2.575 cm is about 69.90 px per cm.
        float pixelsPerCm = 180f / 25.75f * 10f;
        assertEquals(pixelsPerCm, circle.getUnitCMLength(), 0.01f);

        coin.findViewCached(R.id.proofread_ok_button).performClick();
        assertTrue(coin.isFinishing());
        // The same relay as for the bank card: coin to calibration, then calibration to the ruler.
        shadowOf(calibration).receiveResult(toCoin.intent, shadowOf(coin).getResultCode(), shadowOf(coin).getResultIntent());
        shadowOf(ruler).receiveResult(toCalibration.intent, shadowOf(calibration).getResultCode(), shadowOf(calibration).getResultIntent());
        assertEquals(pixelsPerCm, PreferenceStore.getInstance().preferences.getFloat("px_key", 0f), 0.01f);
        // About 69.90 / 10 ≈ 6.990 px per mm.
        assertEquals(pixelsPerCm / 10f, ((MyRuleView) ruler.findViewCached(2131297200)).scale, 0.001f);
    }

    @Test
    public void rangingRefusesAnEmptyOrUnreadableHeight() {
        // With no height stored, the height dialog opens at once.
        RangingActivity ranging = Robolectric.buildActivity(RangingActivity.class).setup().get();
        shadowOf(Looper.getMainLooper()).idle();
        Dialog tall = ShadowDialog.getLatestDialog();
        // An empty field is refused with a toast, and the dialog stays open.
        tall.findViewById(R.id.btn_next).performClick();
        assertEquals("身高不可为空", org.robolectric.shadows.ShadowToast.getTextOfLatestToast());
        assertTrue(tall.isShowing());
        ((EditText) tall.findViewById(R.id.et_height)).setText("3000000000");
        // 3000000000 is above Integer.MAX_VALUE, 2147483647, so it cannot be held as an int
        // height.
        tall.findViewById(R.id.btn_next).performClick();
        assertEquals("身高格式不正确", org.robolectric.shadows.ShadowToast.getTextOfLatestToast());
        assertTrue(tall.isShowing());
        // After both refusals the activity's height and the stored "tall_key" are still 0.
        assertEquals(0, ranging.height);
        assertEquals(0, PreferenceStore.getInstance().preferences.getInt("tall_key", 0));
    }
}
