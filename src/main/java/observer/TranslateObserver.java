package observer;

import android.util.Log;
import android.widget.Toast;

import com.valrobex.androidscanner.moudle.ocr.model.OcrDataVM;

import org.json.JSONArray;
import org.json.JSONObject;

import app.util4.ToastUtils;
import io.reactivex.observers.DisposableObserver;

/**
 * Takes the translation service's reply: the translated lines go to the view model's resultText,
 * an error reply or a failed request to a toast. The loading dialog closes either way.
 */
public class TranslateObserver extends DisposableObserver<String> {
    public final OcrDataVM vm;

    public TranslateObserver(OcrDataVM vm) {
        this.vm = vm;
    }

    @Override
    public void onNext(String reply) {
        vm.dismissDialog();
        try {
            JSONObject root = new JSONObject(reply);
            JSONArray results = root.optJSONArray("trans_result");
            if (results == null) {
                ToastUtils.showToast("翻译失败：" + root.optString("error_msg", reply), Toast.LENGTH_LONG);
                return;
            }
            StringBuilder sb = new StringBuilder();
            for (int i = 0; i < results.length(); i++) {
                if (i > 0) {
                    sb.append('\n');
                }
                sb.append(results.getJSONObject(i).optString("dst"));
            }
            vm.resultText.set(sb.toString());
        } catch (Exception e) {
            Log.e("LogUtils", "翻译结果解析失败：" + reply, e);
            ToastUtils.showToast("翻译失败", Toast.LENGTH_LONG);
        }
    }

    @Override
    public void onError(Throwable e) {
        vm.dismissDialog();
        Log.e("LogUtils", "翻译失败", e);
        ToastUtils.showToast("网络错误", Toast.LENGTH_LONG);
    }

    @Override
    public void onComplete() {
    }
}
