package app.ocr.result;

import android.view.View;

import com.valrobex.androidscanner.moudle.ocr.DriverOcrActivity;

import util.json.JsonUtils;

public final class DriverOcrResultHandler implements OcrResultListener {

    public final DriverOcrActivity activity;

    public DriverOcrResultHandler(DriverOcrActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onOcrResult(String result) {
        // Two sentinel strings mean failure: "" (nothing recognised) and "network". Any other
        // value is parsed as JSON.
        if (!"".equals(result) && !"network".equals(result)) {
            activity.hideLoading();
            activity.binding.emptyLayout.setVisibility(View.GONE);
            activity.binding.resultLayout.setVisibility(View.VISIBLE);
            // Each field is read in two steps: the named entry under words_result, then its
            // "words" value. For example, {"words_result":{"号牌号码":{"words":"A1"}}} puts "A1" in
            // plateNumberTv.
            String wordsResult = JsonUtils.getString(result, "words_result");
            activity.binding.brandModelTv.setText(JsonUtils.getString(JsonUtils.getString(wordsResult, "品牌型号"), "words"));
            activity.binding.issueDateTv.setText(JsonUtils.getString(JsonUtils.getString(wordsResult, "发证日期"), "words"));
            activity.binding.useNatureTv.setText(JsonUtils.getString(JsonUtils.getString(wordsResult, "使用性质"), "words"));
            activity.binding.engineNumberTv.setText(JsonUtils.getString(JsonUtils.getString(wordsResult, "发动机号码"), "words"));
            activity.binding.plateNumberTv.setText(JsonUtils.getString(JsonUtils.getString(wordsResult, "号牌号码"), "words"));
            activity.binding.ownerTv.setText(JsonUtils.getString(JsonUtils.getString(wordsResult, "所有人"), "words"));
            activity.binding.addressTv.setText(JsonUtils.getString(JsonUtils.getString(wordsResult, "住址"), "words"));
            activity.binding.registerDateTv.setText(JsonUtils.getString(JsonUtils.getString(wordsResult, "注册日期"), "words"));
            activity.binding.vinTv.setText(JsonUtils.getString(JsonUtils.getString(wordsResult, "车辆识别代号"), "words"));
            activity.binding.vehicleTypeTv.setText(JsonUtils.getString(JsonUtils.getString(wordsResult, "车辆类型"), "words"));

            // Built from the TextViews after they are filled, so the copied text always matches
            // what is shown.
            StringBuffer resultTxtBuf = new StringBuffer();
            resultTxtBuf.append("品牌型号:").append(activity.binding.brandModelTv.getText()).append("\n")
                    .append("发证日期:").append(activity.binding.issueDateTv.getText()).append("\n")
                    .append("使用性质:").append(activity.binding.useNatureTv.getText()).append("\n")
                    .append("发动机号码:").append(activity.binding.engineNumberTv.getText()).append("\n")
                    .append("号牌号码:").append(activity.binding.plateNumberTv.getText()).append("\n")
                    .append("所有人:").append(activity.binding.ownerTv.getText()).append("\n")
                    .append("住址:").append(activity.binding.addressTv.getText()).append("\n")
                    .append("注册日期:").append(activity.binding.registerDateTv.getText()).append("\n")
                    .append("车辆识别代号:").append(activity.binding.vinTv.getText()).append("\n")
                    .append("车辆类型:").append(activity.binding.vehicleTypeTv.getText()).append("\n");
            // Ten "label:value" lines, each ending in a newline, in display order.
            activity.resultText = resultTxtBuf.toString();
        } else {
            // Only the "network" sentinel shows a toast. An empty result just hides the loading
            // state and keeps the current layout.
            if ("network".equals(result)) {
                // Posted to the UI thread.
                activity.runOnUiThread(new DriverOcrNetworkErrorToast(activity));
            }
            activity.hideLoading();
        }

    }

}
