package app.ocr.result;

import android.view.View;

import com.valrobex.androidscanner.moudle.ocr.DriverGoActivity;

import util.json.JsonUtils;

public final class DriverGoResultHandler implements OcrResultListener {


    public final DriverGoActivity activity;

    public DriverGoResultHandler(DriverGoActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onOcrResult(String result) {
        // Only "" counts as failure here, so a "network" string goes down the parsing path.
        if (!"".equals(result)) {
            activity.hideLoading();
            activity.binding.emptyLayout.setVisibility(View.GONE);
            activity.binding.resultLayout.setVisibility(View.VISIBLE);
            String wordsResult = JsonUtils.getString(result, "words_result");
            // Field values come from activity.getWordValue, keyed by the Chinese labels under
            // words_result.
            activity.binding.licenseNumberTv.setText(activity.getWordValue(wordsResult, "证号"));
            activity.binding.validPeriodTv.setText(activity.getWordValue(wordsResult, "有效期限"));
            activity.binding.vehicleClassTv.setText(activity.getWordValue(wordsResult, "准驾车型"));
            activity.binding.addressTv.setText(activity.getWordValue(wordsResult, "住址"));
            activity.binding.firstIssueDateTv.setText(activity.getWordValue(wordsResult, "初次领证日期"));
            activity.binding.nameTv.setText(activity.getWordValue(wordsResult, "姓名"));
            activity.binding.nationalityTv.setText(activity.getWordValue(wordsResult, "国籍"));
            activity.binding.birthDateTv.setText(activity.getWordValue(wordsResult, "出生日期"));
            activity.binding.genderTv.setText(activity.getWordValue(wordsResult, "性别"));
            activity.binding.validUntilTv.setText(activity.getWordValue(wordsResult, "至"));
            // Read back from the TextViews, so the copied text matches the screen.
            StringBuffer resultTxtBuf = new StringBuffer();
            resultTxtBuf
                    .append("证号:").append(activity.binding.licenseNumberTv.getText()).append("\n")
                    .append("有效期限:").append(activity.binding.validPeriodTv.getText()).append("\n")
                    .append("准驾车型:").append(activity.binding.vehicleClassTv.getText()).append("\n")
                    .append("住址:").append(activity.binding.addressTv.getText()).append("\n")
                    .append("初次领证日期:").append(activity.binding.firstIssueDateTv.getText()).append("\n")
                    .append("姓名:").append(activity.binding.nameTv.getText()).append("\n")
                    .append("国籍:").append(activity.binding.nationalityTv.getText()).append("\n")
                    .append("出生日期:").append(activity.binding.birthDateTv.getText()).append("\n")
                    .append("性别:").append(activity.binding.genderTv.getText()).append("\n")
                    .append("至:").append(activity.binding.validUntilTv.getText()).append("\n");
            // Ten "label:value" lines, each ending in a newline, in display order.
            activity.resultText = resultTxtBuf.toString();
        } else {
            // Here an empty result always gets the network-error toast before loading is hidden.
            activity.runOnUiThread(new DriverGoNetworkErrorToast(activity));
            activity.hideLoading();
        }
    }

}
