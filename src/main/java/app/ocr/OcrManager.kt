/*
 * Sends image files, given by their path, to OCR web endpoints through OcrClient and collects the
 * recognized text. A shared instance and a static results list hold the batch. getInstance clears
 * the list, and handleOcrResult appends one FileEntry per handled page. getMoreDiscernData,
 * joinEntryNames, getServerHashId and getEntry read the list back in insertion order. Outcomes
 * reach the app through the single callback field, and each report is skipped while that field is
 * null.
 */
package app.ocr

import android.text.TextUtils
import android.util.Log
import app.file.FileEntry
import app.ocr.listener.AccurateBasicListener
import app.ocr.listener.BankCardListener
import app.ocr.listener.BusinessLicenseListener
import app.ocr.listener.DrivingLicenseListener
import app.ocr.listener.HandwritingListener
import app.ocr.listener.HouseholdRegisterListener
import app.ocr.listener.PassportListener
import app.ocr.listener.VehicleLicenseListener
import app.ocr.request.CardResult
import app.ocr.request.EmptyHolder
import app.ocr.request.IdCardRequest
import app.ocr.request.OcrTask
import app.ocr.request.ParamHolder
import app.scanner.ScannerApp
import app.translate.ui.LoginResultHandler
import app.util.sink.OcrClient
import app.util.sink.ValueSink
import errors.ErrorInfo
import org.json.JSONArray
import org.json.JSONException
import org.json.JSONObject
import java.io.File

/** 证件识别、手写识别、文字识别  */
class OcrManager {
    //识别回调监听
    @JvmField
    var callback: OcrCallback? = null

    /**
     * Picks the endpoint by the first substring found in cided, checked in this order and
     * case-sensitively; hashId is the image file path. If cided matches none of the substrings, or
     * matches IDCordAndYingHk, no request is sent and nothing is reported to the callback.
     */
    fun recognize(cided: String, hashId: String, isBackupPath: Boolean, pageIndex: Int) {
        val mContext = ScannerApp.getAppContext()
        if (cided.contains("YingHK")) {
            val httpListener = RecognizeCallback(this, 0)
            val request = OcrTask()
            request.files = File(hashId)
            OcrClient.getInstance(mContext).submit(request, BankCardListener(httpListener))
        } else if (cided.contains("YingYeZhiZ")) {
            val httpListener = CutItem(this, 0)
            val params = ParamHolder()
            params.fileParams["image"] = File(hashId)
            OcrClient.getInstance(mContext).post(
                params,
                BusinessLicenseListener(httpListener), "https://aip.baidubce.com/rest/2.0/ocr/v1/business_license?"
            )
        } else if (cided.contains("HuKouBen")) {
            val httpListener = AppContextProvider(this, 0)
            val params = ParamHolder()
            params.fileParams["image"] = File(hashId)
            OcrClient.getInstance(mContext).post(
                params,
                HouseholdRegisterListener(httpListener), "https://aip.baidubce.com/rest/2.0/ocr/v1/household_register?"
            )
        } else if (cided.contains("HuZhao")) {
            val httpListener = RecognizeCallback(this, 1)
            val params = ParamHolder()
            params.fileParams["image"] = File(hashId)
            OcrClient.getInstance(mContext).post(
                params,
                PassportListener(httpListener), "https://aip.baidubce.com/rest/2.0/ocr/v1/passport?"
            )
        } else if (cided.contains("JiaShiZ")) {
            val httpListener = CutItem(this, 1)
            val params = ParamHolder()
            params.fileParams["image"] = File(hashId)
            OcrClient.getInstance(mContext).post(
                params,
                DrivingLicenseListener(httpListener), "https://aip.baidubce.com/rest/2.0/ocr/v1/driving_license?"
            )
        } else if (cided.contains("IDCordAndYingHk")) {
            // 此类型不在这里识别
        } else if (cided.contains("XinShiZ") || cided.contains("Xin_ShiZ_X2")) {
            val httpListener = AppContextProvider(this, 1)
            val params = ParamHolder()
            params.fileParams["image"] = File(hashId)
            // Of the requests built in this method, only the vehicle license one asks the service
            // to detect image direction.
            params.stringParams["detect_direction"] = "true"
            OcrClient.getInstance(mContext).post(
                params,
                VehicleLicenseListener(httpListener),
                "https://aip.baidubce.com/rest/2.0/ocr/v1/vehicle_license?"
            )
        }
    }

    /**
     * Appends each recorded entry's index followed by "/#/", so indexes 6 and 10 give "6/#/10/#/";
     * an empty list gives an empty string.
     */
    fun getMoreDiscernData(): String {
        val buffer = StringBuilder()
        for (entity in results) {
            buffer.append(String.format("%s/#/", entity.index))
        }
        return buffer.toString()
    }

    /**
     * Parses one page's words_result array, records it as a new FileEntry for the hashId path and
     * reports the text to the callback. On a JSONException it still records an entry, with 识别失败 as
     * both texts, and passes the raw response to onError, so every handled page gets exactly one
     * entry.
     */
    fun handleOcrResult(originalResult: String?, hashId: String) {
        val sb = StringBuilder()
        val builder2 = StringBuilder()
        try {
            val words_result = JSONObject(originalResult).get("words_result").toString()
            val jsonArray = JSONArray(words_result)
            Log.i("LogUtils:", "文字识别结果：$originalResult")
            for (i in 0 until jsonArray.length()) {
                val jsonObject = jsonArray[i] as JSONObject
                sb.append(jsonObject.getString("words") + "\n")
                // sb holds the lines separated by single newlines and is what the callback
                // receives. builder2 indents each line by four spaces and leaves a blank line
                // after it. Both forms go into the entry.
                builder2.append("    " + jsonObject.getString("words") + "\n\n")
            }
            // The index runs on from the previous entry by twice this page's line count. A first
            // page of 3 lines gets 6, and a following page of 2 lines gets 6 + 4 = 10.
            val index: Int =
                if (results.size > 0) results.get(results.size - 1).index + jsonArray.length() * 2 else 0 + jsonArray.length() * 2
            Log.i("LogUtils:", "文字识别成功")
            // 取路径中最后一个分隔符之后的文件名
            val separator = File.separator
            val separatorIndex = hashId.lastIndexOf(separator)
            // Keeps the text after the last separator as the entry name, so "/a/b/c.jpg" gives
            // "c.jpg"; a path without a separator is used whole.
            val fileName = if (separatorIndex == -1) hashId else hashId.substring(separatorIndex + 1)
            results.add(
                FileEntry(
                    hashId,
                    fileName,
                    builder2.toString(), sb.toString(), index
                )
            )
            if (callback != null) {
                callback!!.onSuccess(sb.toString())
            }
        } catch (exception: JSONException) {
            val separator = File.separator
            val separatorIndex = hashId.lastIndexOf(separator)
            val fileName = if (separatorIndex == -1) hashId else hashId.substring(separatorIndex + 1)
            // A failed page reuses the previous entry's index, or 0 when the list is empty, so it
            // does not advance the count.
            results.add(
                FileEntry(
                    hashId,
                    fileName, "识别失败", "识别失败", if (results.size > 0) results.get(results.size - 1).index else 0
                )
            )
            Log.e("LogUtils", "JSONException解析失败： " + exception.message)
            Log.e("LogUtils", "失败信息： $originalResult")
            if (callback != null) {
                callback!!.onError(originalResult)
            }
        }
    }

    /**
     * Sends an ID card image with cided as the card side and direction detection on. A null result
     * is dropped without any callback, and an error reaches onError with its message.
     */
    fun recognizeIdCard(cided: String, hashId: String) {
        val request = IdCardRequest()
        request.imageFile = File(hashId)
        request.idCardSide = cided
        request.detectDirection = true
        OcrClient.getInstance(ScannerApp.getAppContext()).recognizeIdCard(request,
            object : ValueSink<CardResult> {
                override fun accept(result: CardResult?) {
                    if (null != result) {
                        Log.i("LogUtils:", "身份证识别成功")
                        if (callback != null) {
                            callback!!.onIdCardSuccess(result)
                        }
                    }
                }

                override fun subscribe(t: ErrorInfo) {
                    Log.e("LogUtils", "身份证识别失败：" + t.message)
                    if (callback != null) {
                        callback!!.onError(t.message!!)
                    }
                }
            })
    }

    /**
     * Concatenates each entry's title with no separator; an empty list gives an empty string.
     */
    val joinEntryNames: String
        get() {
            var fileIds = ""
            for (entity in results) {
                fileIds += entity.title
            }
            return fileIds
        }

    /**
     * A null path returns at once with no request and no callback. isYinYeZhiZhao decides whether
     * the result is recorded through handleOcrResult or only reported to the callback.
     */
    fun recognizeHandwriting(hashId: String?, isYinYeZhiZhao: Boolean) {
        if (hashId == null) {
            return
        }
        val mAppContext = ScannerApp.getAppContext()
        val httpListener = HandwritingResultListener(isYinYeZhiZhao, this, hashId)
        val paramHolder = ParamHolder()
        paramHolder.fileParams["image"] = File(hashId)
        paramHolder.stringParams["detect_direction"] = "true"
        val url: String = "https://aip.baidubce.com/rest/2.0/ocr/v1/handwriting?"
        OcrClient.getInstance(mAppContext).post(paramHolder, HandwritingListener(httpListener), url)
    }

    /**
     * 通用文字识别
     */
    fun recognizeText(hashId: String, languageCodeData: String?) {
        val mAppContext = ScannerApp.getAppContext()
        val httpListener = LoginResultHandler(this, hashId, 1)
        val request = EmptyHolder()
        // Direction detection, vertex locations and small recognition granularity are requested on
        // every call.
        request.setDetectDirection(true)
        request.setStringParam("vertexes_location", "true")
        request.setStringParam("recognize_granularity", "small")
        request.fileParams["image"] = File(hashId)
        // A given language code is sent as language_type; without one, the service is asked to
        // detect the language.
        if (languageCodeData != null) {
            request.setStringParam("language_type", languageCodeData)
        } else {
            request.setStringParam("detect_language", "true")
        }
        Log.i("LogUtils:", "文字识别：$languageCodeData")
        OcrClient.getInstance(mAppContext).send(
            request,
            AccurateBasicListener(httpListener),
            "https://aip.baidubce.com/rest/2.0/ocr/v1/accurate_basic?"
        )
    }

    /**
     * Builds a "/#/"-terminated list of the entries' file paths. When hashId is non-empty, a path
     * containing the scan path is moved under hashId and keeps its part from the last "/". For
     * example, hashId "/save" with "<scan>/p1.jpg" gives "/save/p1.jpg/#/". Other paths are listed
     * unchanged, and so are all paths when hashId is null or empty.
     */
    fun getServerHashId(hashId: String?): String {
        val moreDiscernData = StringBuilder()
        for (entity in results) {
            val filePath = entity.filePath
            if (!TextUtils.isEmpty(hashId)) {
                val discernPath = ScannerApp.getScanPath()
                if (filePath.contains(discernPath)) {
                    // 识别目录下的文件改存到指定目录
                    val savePath = hashId + filePath.substring(filePath.lastIndexOf("/"), entity.filePath.length)
                    moreDiscernData.append("$savePath/#/")
                    Log.d("LogUtils", "保存路径：$savePath")
                    continue
                }
            }
            moreDiscernData.append("$filePath/#/")
            Log.i("LogUtils:", "直接保存路径")
        }
        return moreDiscernData.toString()
    }

    //扫描识别回调接口
    interface OcrCallback {
        /**
         * Receives the raw response when parsing fails, or the error message when ID card
         * recognition fails.
         */
        fun onError(originalResult: String?)
        fun onSuccess(saveResult: String?)
        fun onIdCardSuccess(idcard: CardResult)
    }

    /**
     * Returns the entry at index, which defaults to the first, or null when the list is empty or
     * index is at or past its end.
     */
    fun getEntry(index: Int = 0): FileEntry? {
        return if (results.isEmpty() || index >= results.size) {
            null
        } else results[index]
    }

    /**
     * results is static, so every OcrManager object, not only instance, reads and appends to the
     * same list.
     */
    companion object {
        //识别结果列表
        @JvmField
        val results: ArrayList<FileEntry> = ArrayList()

        @JvmField
        val instance: OcrManager = OcrManager()

        /**
         * Each call clears results before returning the shared manager, so calling it in the
         * middle of a batch discards the pages recorded so far.
         */
        @JvmStatic
        fun getInstance(): OcrManager {
            results.clear()
            return instance
        }
    }
}
