package com.ixravo.module_ruler;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.robolectric.Shadows.shadowOf;

import android.Manifest;
import android.app.Dialog;
import android.content.Context;
import android.content.Intent;
import android.hardware.Sensor;
import android.hardware.SensorManager;
import android.widget.EditText;
import android.widget.TextView;
import android.os.Looper;
import android.os.SystemClock;
import android.util.TypedValue;
import android.view.MotionEvent;
import android.widget.RadioButton;

import com.ixravo.module_ruler.ui.activity.BankProofreadActivity;
import com.ixravo.module_ruler.ui.activity.CalibrationActivity;
import com.ixravo.module_ruler.ui.activity.RangingActivity;
import com.ixravo.module_ruler.ui.activity.RangingResultActivity;
import com.ixravo.module_ruler.ui.activity.RulerActivity;
import com.ixravo.module_ruler.widget.BankProofreadView;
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
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowSensor;
import org.robolectric.shadows.ShadowSensorManager;
import org.robolectric.annotation.ConscryptMode;

/**
 * Issue 10: the Tools tab opens the on-screen ruler; a bank-card calibration stores a new scale
 * (pixels per 10 mm) that the ruler then draws its marks at.
 */
@RunWith(RobolectricTestRunner.class)
@ConscryptMode(ConscryptMode.Mode.OFF)
// A phone-sized screen, so the card outline has room to be dragged.
@Config(qualifiers = "w360dp-h780dp")
public class RulerCalibrationTest {
    @Before
    public void freshInstall() {
        SpUtils.getDefault().preferences.edit().clear().commit();
        SpUtils.getInstance("use").preferences.edit().clear().commit();
        // A signed-in user without VIP: the tools' quota lets the first uses through.
        SpUtils.getInstance("login").preferences.edit().clear().putString("loginBean",
                "{\"ret\":0,\"data\":{\"id\":7,\"vip\":0,\"vipexpiretime\":\"\"}}").commit();
    }

    private static void touch(BankProofreadView view, int action, float x, float y) {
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
        main.toolsFragment.getView().findViewById(com.valrobex.androidscanner.R.id.circular).performClick();
        Intent rulerIntent = shadowOf(main).getNextStartedActivity();
        assertNotNull(rulerIntent);
        assertEquals(1, SpUtils.getInstance("use").getInt("count0"));
        assertEquals(RulerActivity.class.getName(), rulerIntent.getComponent().getClassName());

        // No calibration yet: the ruler draws 10 mm per centimetre of the screen.
        RulerActivity ruler = Robolectric.buildActivity(RulerActivity.class, rulerIntent).setup().get();
        MyRuleView ruleView = (MyRuleView) ruler.findViewCached(2131297200);
        float screenMm = TypedValue.applyDimension(TypedValue.COMPLEX_UNIT_MM, 1f,
                ruler.getResources().getDisplayMetrics());
        assertEquals(screenMm, ruleView.scale, 0.001f);

        // The ruler's calibrate button opens the calibration choice, which opens the bank card.
        ruler.findViewCached(2131296427).performClick();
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
        float margin = 3 * DipConverter.dp;
        float width = card.getUnitCMLength() * 5.398f;
        float right = margin + width;
        float bottom = margin + width * 85.200f / 53.98f;
        touch(card, MotionEvent.ACTION_DOWN, right, bottom);
        touch(card, MotionEvent.ACTION_MOVE, margin + 200f, bottom);
        touch(card, MotionEvent.ACTION_UP, margin + 200f, bottom);
        float pixelsPerCm = 200f / 53.98f * 10f;
        assertEquals(pixelsPerCm, card.getUnitCMLength(), 0.01f);

        bank.findViewCached(2131297019).performClick();
        ShadowActivity bankShadow = shadowOf(bank);
        assertEquals(true, bank.isFinishing());
        shadowOf(calibration).receiveResult(toBank.intent, bankShadow.getResultCode(), bankShadow.getResultIntent());
        ShadowActivity calibrationShadow = shadowOf(calibration);
        assertEquals(true, calibration.isFinishing());
        assertEquals(321, calibrationShadow.getResultCode());
        shadowOf(ruler).receiveResult(toCalibration.intent, calibrationShadow.getResultCode(), calibrationShadow.getResultIntent());

        // The new scale is stored and the ruler now draws pixelsPerCm / 10 pixels per millimetre.
        assertEquals(pixelsPerCm, PreferenceStore.getInstance().preferences.getFloat("px_key", 0f), 0.01f);
        assertEquals(pixelsPerCm / 10f, ruleView.scale, 0.001f);
        RulerActivity reopened = Robolectric.buildActivity(RulerActivity.class).setup().get();
        assertEquals(pixelsPerCm / 10f, ((MyRuleView) reopened.findViewCached(2131297200)).scale, 0.001f);
    }

    /** Holds the phone still at the given tilt from straight down, in degrees, long enough for its filter to settle. */
    private static void tilt(ShadowSensorManager sensors, Sensor accelerometer, double degrees) {
        double r = Math.toRadians(degrees);
        float[] gravity = {0f, (float) (9.81 * Math.sin(r)), (float) (9.81 * Math.cos(r))};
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
        Dialog tall = ShadowDialog.getLatestDialog();
        ((EditText) tall.findViewById(R.id.et_height)).setText("170");
        tall.findViewById(R.id.btn_next).performClick();
        assertEquals(170, PreferenceStore.getInstance().preferences.getInt("tall_key", 0));

        // Aimed at the foot of the object 60 degrees from straight down, then at its top 100 degrees.
        tilt(sensors, accelerometer, 60);
        ranging.findViewCached(R.id.ranging_measure_button).performClick();
        tilt(sensors, accelerometer, 100);
        ranging.findViewCached(R.id.ranging_measure_button).performClick();

        Intent resultIntent = shadowOf(ranging).getNextStartedActivity();
        assertEquals(RangingResultActivity.class.getName(), resultIntent.getComponent().getClassName());
        // Eye level is 93 % of the height: distance = 158.1 cm x tan 60 degrees.
        double eyeLevel = 170 * 0.93;
        double distance = eyeLevel * Math.tan(Math.toRadians(60));
        double height = eyeLevel - distance / Math.tan(Math.toRadians(100));
        assertEquals(distance, resultIntent.getFloatExtra("distance", 0f), 0.5);
        assertEquals(height, resultIntent.getFloatExtra("height", 0f), 0.5);
        RangingResultActivity result = Robolectric.buildActivity(RangingResultActivity.class, resultIntent).setup().get();
        assertEquals(String.format("距离：%.2f米", distance / 100),
                ((TextView) result.findViewById(R.id.ranging_distance_text)).getText().toString());
    }
}
