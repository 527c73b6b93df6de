/*
 * Fills the DriverGo screen from a driver's-license recognition response. onOcrResult takes the
 * raw JSON string, closes the dialog, and swaps the scan layout for the result layout. It then
 * pulls the words_result section and, for each of ten labels, asks the activity's prepareWords for
 * a value and puts it in the matching TextView. The shown texts are then joined into a plain-text
 * summary stored in activity.resultText. An empty result instead shows a network-error toast and
 * closes the dialog.
 */
package app.ocr.result;

import android.view.View;

import com.valrobex.androidscanner.databinding.ActivityDriverGoBinding;

import com.valrobex.androidscanner.moudle.ocr.DriverGoActivity;

import util.json.JsonUtils;

public final class DriverGoResultHandler implements OcrResultListener {


    /**
     * Activity whose binding, dialog and resultText this handler reads and writes; set once in the
     * constructor.
     */
    public final DriverGoActivity activity;

    public DriverGoResultHandler(DriverGoActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onOcrResult(String result) {
        // Only the empty string counts as failure here; every other string goes on to parsing.
        if (!"".equals(result)) {
            activity.dismissDialog();
            ((ActivityDriverGoBinding) activity.binding).scanLayout.setVisibility(View.GONE);
            ((ActivityDriverGoBinding) activity.binding).resultLayout.setVisibility(View.VISIBLE);
            // words_result is extracted once and passed to prepareWords for every field, with the
            // Chinese label as the lookup key.
            String wordsResult = JsonUtils.getString(result, "words_result");
            ((ActivityDriverGoBinding) activity.binding).licenseNumberText.setText(activity.prepareWords(wordsResult, "证号"));
            ((ActivityDriverGoBinding) activity.binding).validPeriodText.setText(activity.prepareWords(wordsResult, "有效期限"));
            ((ActivityDriverGoBinding) activity.binding).vehicleClassText.setText(activity.prepareWords(wordsResult, "准驾车型"));
            ((ActivityDriverGoBinding) activity.binding).addressText.setText(activity.prepareWords(wordsResult, "住址"));
            ((ActivityDriverGoBinding) activity.binding).firstIssueDateText.setText(activity.prepareWords(wordsResult, "初次领证日期"));
            ((ActivityDriverGoBinding) activity.binding).nameText.setText(activity.prepareWords(wordsResult, "姓名"));
            ((ActivityDriverGoBinding) activity.binding).nationalityText.setText(activity.prepareWords(wordsResult, "国籍"));
            ((ActivityDriverGoBinding) activity.binding).birthDateText.setText(activity.prepareWords(wordsResult, "出生日期"));
            ((ActivityDriverGoBinding) activity.binding).genderText.setText(activity.prepareWords(wordsResult, "性别"));
            ((ActivityDriverGoBinding) activity.binding).validUntilText.setText(activity.prepareWords(wordsResult, "至"));
            // The summary reads back each TextView after it was set, so it matches what is shown;
            // each line is "label:value\n", e.g. a gender of 男 yields "性别:男\n", ten lines in all.
            StringBuffer resultTxtBuf = new StringBuffer();
            resultTxtBuf
                    .append("证号:").append(((ActivityDriverGoBinding) activity.binding).licenseNumberText.getText()).append("\n")
                    .append("有效期限:").append(((ActivityDriverGoBinding) activity.binding).validPeriodText.getText()).append("\n")
                    .append("准驾车型:").append(((ActivityDriverGoBinding) activity.binding).vehicleClassText.getText()).append("\n")
                    .append("住址:").append(((ActivityDriverGoBinding) activity.binding).addressText.getText()).append("\n")
                    .append("初次领证日期:").append(((ActivityDriverGoBinding) activity.binding).firstIssueDateText.getText()).append("\n")
                    .append("姓名:").append(((ActivityDriverGoBinding) activity.binding).nameText.getText()).append("\n")
                    .append("国籍:").append(((ActivityDriverGoBinding) activity.binding).nationalityText.getText()).append("\n")
                    .append("出生日期:").append(((ActivityDriverGoBinding) activity.binding).birthDateText.getText()).append("\n")
                    .append("性别:").append(((ActivityDriverGoBinding) activity.binding).genderText.getText()).append("\n")
                    .append("至:").append(((ActivityDriverGoBinding) activity.binding).validUntilText.getText()).append("\n");
            activity.resultText = resultTxtBuf.toString();
        } else {
            // Failure path: the toast goes through runOnUiThread, and the dialog is dismissed here
            // as well, so it closes whichever branch runs.
            activity.runOnUiThread(new DriverGoNetworkErrorToast(activity));
            activity.dismissDialog();
        }
    }

}
