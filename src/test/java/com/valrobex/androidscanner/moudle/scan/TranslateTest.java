package com.valrobex.androidscanner.moudle.scan;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.os.Looper;
import android.widget.ListView;

import com.valrobex.androidscanner.R;
import com.valrobex.androidscanner.common.view.OperateLanaugerDialog;

import app.util4.SpUtils;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.annotation.ConscryptMode;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowToast;

/**
 * The recognised text goes from ScanResultActivity to TranslateActivity, which sends it to
 * the translation service with the languages picked and shows the service's answer.
 */
@RunWith(RobolectricTestRunner.class)
// Robolectric's Conscrypt provider breaks the JVM's own TLS (binary EC curves), which the service's
// HTTPS connection to the stand-in server uses.
@ConscryptMode(ConscryptMode.Mode.OFF)
public class TranslateTest {
    private static final String TEXT = "扫描全能王\n第二行";

    @Before
    public void clearPrefs() {
        SpUtils.getDefault().preferences.edit().clear().commit();
    }

    private static void waitFor(java.util.function.BooleanSupplier done) throws InterruptedException {
        for (int i = 0; i < 500 && !done.getAsBoolean(); i++) {
            shadowOf(Looper.getMainLooper()).idle();
            Thread.sleep(20);
        }
        shadowOf(Looper.getMainLooper()).idle();
    }

    @Test
    public void theTextIsSentWithThePickedLanguagesAndTheAnswerShown() throws Exception {
        Intent in = new Intent().putExtra("title", "二维码识别").putExtra("content", TEXT);
        ScanResultActivity result = Robolectric.buildActivity(ScanResultActivity.class, in).setup().get();
        result.findViewById(R.id.translate_text).performClick();
        Intent started = shadowOf(result).getNextStartedActivity();
        assertNotNull(started);
        assertEquals(TranslateActivity.class.getName(), started.getComponent().getClassName());

        TranslateActivity translate = Robolectric.buildActivity(TranslateActivity.class, started).setup().get();
        assertEquals(TEXT, translate.binding.inputText.getText().toString());
        assertEquals("中文", translate.binding.resultText.getText().toString());
        assertEquals("英语", translate.binding.tipText.getText().toString());

        // Chinese to English: the stand-in service has no engine, so each line comes back marked
        // with the target language.
        translate.binding.translateText.performClick();
        String english = "[en] 扫描全能王\n[en] 第二行";
        waitFor(() -> english.equals(translate.binding.titleText.getText().toString()));
        assertEquals(english, translate.binding.titleText.getText().toString());

        // The target picked from the language sheet is the one sent: Chinese to Chinese comes back
        // line by line as it went.
        translate.binding.bottomLayout.performClick();
        OperateLanaugerDialog sheet = (OperateLanaugerDialog) ShadowDialog.getLatestDialog();
        ListView list = sheet.listView;
        list.getAdapter().getView(0, null, list).performClick();
        assertEquals("中文", translate.binding.tipText.getText().toString());
        assertTrue(!sheet.isShowing());
        translate.binding.translateText.performClick();
        waitFor(() -> TEXT.equals(translate.binding.titleText.getText().toString()));
        assertEquals(TEXT, translate.viewModel.resultText.get());
        assertEquals(TEXT, translate.binding.titleText.getText().toString());
    }

    @Test
    public void anEmptyTextIsRefusedByTheServiceAndTheErrorShown() throws Exception {
        Intent in = new Intent().putExtra("content", "");
        TranslateActivity translate = Robolectric.buildActivity(TranslateActivity.class, in).setup().get();
        translate.binding.translateText.performClick();
        waitFor(() -> ShadowToast.getLatestToast() != null);
        assertEquals("翻译失败：PARAM_FROM_TO_OR_Q_EMPTY", ShadowToast.getTextOfLatestToast());
        assertEquals("", translate.binding.titleText.getText().toString());
    }
}
