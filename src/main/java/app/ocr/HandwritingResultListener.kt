/*
 * Handles the raw JSON returned by a handwriting OCR request. When isYinYeZhiZhao is true, the
 * text goes to OcrManager.handleOcrResult, which records a page in the shared results list and
 * then reports it. Otherwise the words are joined here and only reported to the manager's
 * callback, and the raw response goes to onError if parsing fails.
 */
package app.ocr

import android.util.Log
import app.ocr.listener.ResultListener
import org.json.JSONArray
import org.json.JSONException
import org.json.JSONObject

class HandwritingResultListener internal constructor(
    private val isYinYeZhiZhao: Boolean,
    private val ocrManager: OcrManager, hashId: String
) : ResultListener {
    private val hashId: String
    override fun onResult(originalResult: String) {
        if (isYinYeZhiZhao) {
            ocrManager.handleOcrResult(originalResult, hashId)
        } else {
            val sb = StringBuilder()
            try {
                val words_result = JSONObject(originalResult).get("words_result").toString()
                val jsonArray = JSONArray(words_result)
                for (i in 0 until jsonArray.length()) {
                    val jsonObject = jsonArray[i] as JSONObject
                    // Each item is followed by a tab, so items "a" and "b" give "a\tb\t", trailing
                    // tab included.
                    sb.append(jsonObject.getString("words") + "\t")
                }
                Log.i("LogUtils:", "手写识别成功")
                if (ocrManager.callback != null) {
                    ocrManager.callback!!.onSuccess(sb.toString())
                }
            } catch (exception: JSONException) {
                Log.e(
                    "LogUtils", "手写JSONException解析失败： ${exception.message} \t $originalResult"
                )
                if (ocrManager.callback != null) {
                    ocrManager.callback!!.onError(originalResult)
                }
            }
        }
    }

    init {
        this.hashId = hashId
    }
}
