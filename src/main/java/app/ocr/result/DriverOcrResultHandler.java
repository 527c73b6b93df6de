/*
 * Fills the DriverOcr screen from a vehicle-license recognition response. onOcrResult takes the
 * raw JSON, hides the scan layout, and shows the result layout. For ten labels, it then copies the
 * nested "words" value under words_result into the matching TextView. The shown texts are then
 * joined into a summary stored in activity.resultText. The strings "" and "network" are treated as
 * failures: both close the dialog, and only "network" also shows a toast.
 */
package app.ocr.result;

import android.view.View;

import com.valrobex.androidscanner.databinding.ActivityDriverOcrBinding;

import com.valrobex.androidscanner.moudle.ocr.DriverOcrActivity;

import util.json.JsonUtils;

public final class DriverOcrResultHandler implements OcrResultListener {

    /**
     * Activity whose binding, dialog and resultText are updated; fixed at construction.
     */
    public final DriverOcrActivity activity;

    public DriverOcrResultHandler(DriverOcrActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onOcrResult(String result) {
        // Two sentinel strings bypass parsing: an empty result and the literal "network"; only the
        // second triggers the toast below.
        if (!"".equals(result) && !"network".equals(result)) {
            activity.dismissDialog();
            ((ActivityDriverOcrBinding) activity.binding).scanLayout.setVisibility(View.GONE);
            ((ActivityDriverOcrBinding) activity.binding).resultLayout.setVisibility(View.VISIBLE);
            // Each field is read in two steps: the label's object under words_result, then its
            // "words" string, so {"words_result":{"号牌号码":{"words":"X"}}} puts X in
            // plateNumberText.
            String wordsResult = JsonUtils.getString(result, "words_result");
            ((ActivityDriverOcrBinding) activity.binding).brandModelText.setText(JsonUtils.getString(JsonUtils.getString(wordsResult, "品牌型号"), "words"));
            ((ActivityDriverOcrBinding) activity.binding).issueDateText.setText(JsonUtils.getString(JsonUtils.getString(wordsResult, "发证日期"), "words"));
            ((ActivityDriverOcrBinding) activity.binding).useNatureText.setText(JsonUtils.getString(JsonUtils.getString(wordsResult, "使用性质"), "words"));
            ((ActivityDriverOcrBinding) activity.binding).engineNumberText.setText(JsonUtils.getString(JsonUtils.getString(wordsResult, "发动机号码"), "words"));
            ((ActivityDriverOcrBinding) activity.binding).plateNumberText.setText(JsonUtils.getString(JsonUtils.getString(wordsResult, "号牌号码"), "words"));
            ((ActivityDriverOcrBinding) activity.binding).ownerText.setText(JsonUtils.getString(JsonUtils.getString(wordsResult, "所有人"), "words"));
            ((ActivityDriverOcrBinding) activity.binding).addressText.setText(JsonUtils.getString(JsonUtils.getString(wordsResult, "住址"), "words"));
            ((ActivityDriverOcrBinding) activity.binding).registerDateText.setText(JsonUtils.getString(JsonUtils.getString(wordsResult, "注册日期"), "words"));
            ((ActivityDriverOcrBinding) activity.binding).vinText.setText(JsonUtils.getString(JsonUtils.getString(wordsResult, "车辆识别代号"), "words"));
            ((ActivityDriverOcrBinding) activity.binding).vehicleTypeText.setText(JsonUtils.getString(JsonUtils.getString(wordsResult, "车辆类型"), "words"));

            // Built from the TextViews rather than the JSON, one "label:value\n" line per field in
            // display order, ten lines in all.
            StringBuffer resultTxtBuf = new StringBuffer();
            resultTxtBuf.append("品牌型号:").append(((ActivityDriverOcrBinding) activity.binding).brandModelText.getText()).append("\n")
                    .append("发证日期:").append(((ActivityDriverOcrBinding) activity.binding).issueDateText.getText()).append("\n")
                    .append("使用性质:").append(((ActivityDriverOcrBinding) activity.binding).useNatureText.getText()).append("\n")
                    .append("发动机号码:").append(((ActivityDriverOcrBinding) activity.binding).engineNumberText.getText()).append("\n")
                    .append("号牌号码:").append(((ActivityDriverOcrBinding) activity.binding).plateNumberText.getText()).append("\n")
                    .append("所有人:").append(((ActivityDriverOcrBinding) activity.binding).ownerText.getText()).append("\n")
                    .append("住址:").append(((ActivityDriverOcrBinding) activity.binding).addressText.getText()).append("\n")
                    .append("注册日期:").append(((ActivityDriverOcrBinding) activity.binding).registerDateText.getText()).append("\n")
                    .append("车辆识别代号:").append(((ActivityDriverOcrBinding) activity.binding).vinText.getText()).append("\n")
                    .append("车辆类型:").append(((ActivityDriverOcrBinding) activity.binding).vehicleTypeText.getText()).append("\n");
            activity.resultText = resultTxtBuf.toString();
        } else {
            // An empty result closes the dialog without any message; only "network" posts
            // DriverOcrNetworkErrorToast through runOnUiThread.
            if ("network".equals(result)) {
                activity.runOnUiThread(new DriverOcrNetworkErrorToast(activity));
            }
            activity.dismissDialog();
        }

    }

}
