/*
 * Groups unrelated helpers in one class. Instance methods send logs and device data through the
 * static report client, decode and save bitmaps, scan storage for files by suffix, and build or
 * split file paths. Companion functions cover blocking RxJava subscription, starting and
 * cancelling coroutines, iText raw-image setup and layout measurement, US date formats, hashing,
 * DES encryption, list builders and picking a device-ID provider by brand. Both reporting methods
 * need reportClient set to an RpcDataReportClient first. updateImageAttributes reads the image
 * fields that updateRawParameters or updateCcittParameters write, so it runs after them.
 */
package app.util3

import io.reactivex.internal.observers.LambdaObserver
import io.reactivex.internal.observers.BlockingObserver

import com.itextpdf.layout.renderer.IRenderer

import android.Manifest
import android.content.ContentResolver
import android.content.Context
import android.graphics.Bitmap
import android.graphics.BitmapFactory
import android.graphics.Point
import android.net.Uri
import android.os.Build
import android.provider.MediaStore
import android.text.TextUtils
import android.view.WindowManager

import androidx.documentfile.provider.DocumentFile

import com.alipay.tscenter.biz.rpc.deviceFp.BugTrackMessageService
import com.alipay.tscenter.biz.rpc.report.general.model.DataReportRequest
import com.alipay.tscenter.biz.rpc.report.general.model.DataReportResult

import app.imaging.BitmapUtils
import app.imaging.StoragePath
import app.log.ExceptionLogger
import app.securityreport.DataReportClient
import app.securityreport.DataReportTask
import app.securityreport.RpcDataReportClient
import app.securityreport.model.DeviceReportRequest
import app.securityreport.model.DeviceReportResult

import app.util4.PermissionChecker

import app.bootstrap.AppInitApplication as BaseApp

import dirs.AppDirs

import oaid.DeviceIdProvider
import oaid.HuaweiProvider
import oaid.LenovoProvider
import oaid.MeizuProvider
import oaid.OppoProvider
import oaid.SamsungProvider
import oaid.VivoProvider
import oaid.XiaomiNubiaProvider

import io.reactivex.Observer
import io.reactivex.ObservableSource

import io.reactivex.internal.util.NotificationLite

import java.io.BufferedOutputStream
import java.io.File
import java.io.FileOutputStream
import java.io.IOException
import java.security.MessageDigest
import java.security.NoSuchAlgorithmException
import java.text.DateFormat
import java.text.SimpleDateFormat
import java.util.Collections
import java.util.Locale
import java.util.Objects
import java.util.concurrent.CancellationException
import java.util.concurrent.LinkedBlockingQueue

import javax.crypto.Cipher
import javax.crypto.SecretKey
import javax.crypto.SecretKeyFactory
import javax.crypto.spec.DESKeySpec
import javax.crypto.spec.IvParameterSpec

import kotlin.coroutines.Continuation
import kotlin.coroutines.CoroutineContext
import kotlin.coroutines.intrinsics.createCoroutineUnintercepted
import kotlin.coroutines.intrinsics.intercepted
import kotlinx.coroutines.InternalCoroutinesApi
import kotlinx.coroutines.Job
import kotlinx.coroutines.internal.resumeCancellableWith
import io.reactivex.functions.Action
import io.reactivex.functions.Consumer
import io.reactivex.internal.functions.Functions

import io.reactivex.internal.disposables.DisposableHelper

import model.PdfSource as DocumentItem

import org.json.JSONException
import org.json.JSONObject

import app.imaging.PrefsManager

import app.util.DeviceInfo as TimeUtils

import token.TokenCallback

/**
 * 公用工具
 */
class CommonUtils : CommonUtilSdk, TokenCallback {

    /**
     * 日志收集
     * @param content
     * @return
     */
    fun collectLog(content: String?): Boolean {
        // The cast needs reportClient to already hold an RpcDataReportClient; if it is null or of
        // another type, the cast throws before anything is sent.
        val client = reportClient as RpcDataReportClient
        // This check on the raw content decides whether anything is sent at all; when it returns
        // true the method returns false without calling the service.
        val blank = com.alipay.sdk.m.z.a.a(content)
        var success = false
        if (!blank) {
            val logService: BugTrackMessageService? = client.bugTrackMessageService
            if (logService != null) {
                var logCollectResult: String? = null
                // Any exception from the remote call is swallowed, so logCollectResult stays null
                // and the method reports false, not an error.
                try {
                    logCollectResult =
                        logService.logCollect(com.alipay.sdk.m.z.a.f(content))
                } catch (e: Throwable) {
                }
                if (!com.alipay.sdk.m.z.a.a(logCollectResult)) {
                    // JSONObject.get throws JSONException when "success" is missing, and the cast
                    // throws if the value is not a Boolean; neither is caught here.
                    val jsonObject = JSONObject(logCollectResult)
                    success = jsonObject["success"] as Boolean
                }
            }
        }
        return success
    }

    /**
     * 上报设备数据，最多等待约 300 秒的上报结果
     *
     * @return
     */
    @Throws(InterruptedException::class)
    fun reportDevice(requestInfo: DeviceReportRequest?): DeviceReportResult? {
        // The platform request is built only when requestInfo is non-null; a null requestInfo
        // leads straight to a null result.
        var dataReportRequest: DataReportRequest? = DataReportRequest()
        if (requestInfo == null) {
            dataReportRequest = null
        } else {
            dataReportRequest!!.os = requestInfo.os
            dataReportRequest.rpcVersion = requestInfo.rpcVersion
            // bizType is always "1"; the four token fields travel in the bizData string map rather
            // than as request fields.
            dataReportRequest.bizType = "1"
            val bizData = HashMap<String, String?>()
            bizData["apdid"] = requestInfo.apdid
            bizData["apdidToken"] = requestInfo.apdidToken
            bizData["umidToken"] = requestInfo.umidToken
            bizData["dynamicKey"] = requestInfo.dynamicKey
            dataReportRequest.bizData = bizData
            dataReportRequest.deviceData = requestInfo.deviceData
        }
        val client = reportClient as RpcDataReportClient
        val dataReportResult: DataReportResult?
        if (dataReportRequest == null) {
            dataReportResult = null
        } else {
            // When the service is missing, no task is started and no wait happens; the result is
            // whatever RpcDataReportClient.lastResult already holds.
            if (client.dataReportService != null) {
                // Clearing the static result first lets the loop below wait for a value that
                // arrives after this call.
                RpcDataReportClient.lastResult = null
                Thread(DataReportTask(client, dataReportRequest, 0)).start()
                // The counter drops 50 for each 50 ms sleep and the loop runs while it is at least
                // 0, so it waits about 300 seconds at most (6001 polls), ending early once
                // lastResult is non-null.
                var i = 300000
                while (RpcDataReportClient.lastResult == null && i >= 0) {
                    Thread.sleep(50L)
                    i -= 50
                }
            }
            dataReportResult = RpcDataReportClient.lastResult
        }
        // A null platform result gives a null return; otherwise success and resultCode are always
        // copied, and the other fields only when resultData exists.
        var umidTokenInfo: DeviceReportResult? = null
        if (dataReportResult != null) {
            umidTokenInfo = DeviceReportResult()
            umidTokenInfo.success = dataReportResult.success
            umidTokenInfo.resultCode = dataReportResult.resultCode
            val resultData = dataReportResult.resultData
            if (resultData != null) {
                umidTokenInfo.apdid = resultData["apdid"]
                umidTokenInfo.apdidToken = resultData["apdidToken"]
                umidTokenInfo.dynamicKey = resultData["dynamicKey"]
                umidTokenInfo.timeInterval = resultData["timeInterval"]
                umidTokenInfo.webrtcUrl = resultData["webrtcUrl"]
                umidTokenInfo.timestamp = ""
                val drmSwitch = resultData["drmSwitch"]
                // Each character of drmSwitch is a separate flag: "101" sets logSwitch to "1" and
                // agentSwitch to "1", while "10" sets only logSwitch, because agentSwitch needs at
                // least three characters.
                if (!com.alipay.sdk.m.z.a.a(drmSwitch)) {
                    if (drmSwitch!!.length >= 1) {
                        umidTokenInfo.logSwitch = "" + drmSwitch[0]
                    }
                    if (drmSwitch.length >= 3) {
                        umidTokenInfo.agentSwitch = "" + drmSwitch[2]
                    }
                }
                // apseDegrade is set only when the key is present, so otherwise it keeps the value
                // DeviceReportResult starts with.
                if (resultData.containsKey("apse_degrade")) {
                    umidTokenInfo.apseDegrade = resultData["apse_degrade"]
                }
            }
        }
        return umidTokenInfo
    }

    /**
     * decode sampled bitmap
     */
    fun decodeSampledBitmap(
        dest: String?
    ): Bitmap? {
        if (dest == null) return null
        val context = BaseApp.appContext
        // The first pass only reads the image size into outWidth and outHeight and allocates no
        // pixels.
        val option: BitmapFactory.Options = BitmapFactory.Options().apply {
            inJustDecodeBounds = true
        }
        BitmapFactory.decodeFile(dest, option)
        try {
            // The target edge is the image's shorter side, capped at 2560 and then at the screen
            // width. For example, a 4000x3000 image on a 1080-wide screen gives 3000, then 2560,
            // then 1080.
            var min = Math.min(option.outWidth, option.outHeight)
            min = Math.min(min, 2560)

            //获取设备屏幕大小
            val w: WindowManager =
                context?.getSystemService(Context.WINDOW_SERVICE) as WindowManager
            val point = Point()
            w.defaultDisplay.getSize(point)
            val min1 = Math.min(min, point.x)
            option.inSampleSize = BitmapUtils.calculateInSampleSize(option, min1, min1)
            option.inScaled = true
            // RGB_565 uses 2 bytes per pixel instead of 4 and drops alpha, halving memory for the
            // decoded bitmap.
            option.inPreferredConfig = Bitmap.Config.RGB_565
            option.inJustDecodeBounds = false
            val realVal = BitmapFactory.decodeFile(dest, option)
            android.util.Log.i("LogUtils:", "处理后的文件大小：${option.inSampleSize} ,min=$min1")
            return realVal
        } catch (e: IOException) {
            e.printStackTrace()
        } catch (e: NullPointerException) {
            e.printStackTrace()
        }
        return null
    }

    /**
     * files scan / documents
     * @param scanDir
     * @param fileList
     * @param fileType
     */
    fun scanDocuments(
        scanDir: String,
        fileList: MutableList<Any?>,
        fileType: String?
    ) {
        var scanDir1 = scanDir
        val context = BaseApp.appContext
        // Above Android 10, folders under /Android/data/ cannot be read as plain files, so they
        // are opened as a storage-access tree URI; every other path, and every path on older
        // versions, uses a plain file.
        val files: DocumentFile =
            if (Build.VERSION.SDK_INT > Build.VERSION_CODES.Q) {
                if (scanDir1.contains("/Android/data/")) {
                    android.util.Log.d("LogUtils", "----------AndroidData---------$scanDir1")
                    // The trailing slash is removed and the storage root prefix stripped, then
                    // slashes are encoded. For example, "/storage/emulated/0/Android/data/x/"
                    // becomes "Android%2Fdata%2Fx", which is appended after "primary%3A".
                    scanDir1 =
                        if (scanDir1.endsWith("/")) scanDir1.substring(
                            0,
                            scanDir1.length - 1
                        ) else scanDir1
                    val modifyScanDir =
                        scanDir1.replace(StoragePath.storageRoot, "").replace("/storage/emulated/0/", "").replace("/", "%2F")
                    // fromTreeUri returning null throws here because of the non-null assertion.
                    DocumentFile.fromTreeUri(
                        context,
                        Uri.parse(DocumentItem.BLUE_BUTTON_URI.toString() + "/document/primary%3A" + modifyScanDir)
                    )!!
                } else {
                    DocumentFile.fromFile(File(scanDir1))
                }
            } else {
                DocumentFile.fromFile(File(scanDir1))
            }
        if (!files.exists()) {
            android.util.Log.i("LogUtils:", "转换文件目录不存在")
            return
        }
        val filesArray = files.listFiles()
        // Subfolders are scanned depth-first through the shared instance, and their URIs are
        // turned back into decoded paths so the recursive call sees a path string again.
        for (file in filesArray) {
            if (file.isDirectory) {
                val dirUri = Uri.decode(
                    StoragePath.resolvePath(file.uri.toString())
                )
                shared.scanDocuments(dirUri, fileList, fileType)
            }
            if (file.isFile) {
                var fileName = file.name
                if (fileName == null) {
                    fileName = "未知"
                }
                // fileType is asserted non-null for every file and the suffix match is
                // case-sensitive, so ".pdf" does not match "A.PDF"; unnamed files are checked as
                // "未知".
                if (fileName.endsWith(fileType!!))
                    fileList.add(DocumentItem(file))
                android.util.Log.d("LogUtils", "扫描文档:${fileName}")
            }
        }
    }

    /**
     * apply writes the preference asynchronously, so a read right after this call can still see
     * the old value on disk.
     */
    override fun saveToken(token: String?) {
        PrefsManager.getInstance().prefs.edit().putString("token", token).apply()
    }

    fun createAppDirectory() {
        val context = BaseApp.appContext
        val granted = PermissionChecker.isGranted(
            context,
            Manifest.permission.MANAGE_EXTERNAL_STORAGE
        )
        // Nothing is created unless PermissionChecker reports the all-files permission; the image
        // folder is created before the base folder.
        if (granted) {
            AppDirs.createDir(AppDirs.imageDir)
            AppDirs.createDir(AppDirs.baseDir)
            android.util.Log.i("LogUtils:", "目录创建成功")
        }
    }

    /**
     * position to fileName
     * @param dest
     * @param reName 追加在文件名后的内容
     * @return
     */
    fun extractFileName(dest: String, reName: String?): String {
        // The name is the text between the last "/" and the last ".": "/a/b/photo.jpg" with reName
        // "_1" gives "photo_1". With no dot, or a dot only before the last slash, substring throws
        // and the fallback name is used.
        val start = dest.lastIndexOf("/")
        var end = dest.lastIndexOf(".")
        lateinit var fileName: String
        try {
            fileName = dest.substring(start + 1, end)
        } catch (e: Exception) {
            android.util.Log.e("LogUtils", "文件名获取异常:$dest")
            fileName = "新的图片"
        }
        if (!TextUtils.isEmpty(reName)) return "$fileName$reName"
        return fileName
    }

    fun buildImagePath(name: String): String {
        // A timestamp is inserted between the name and ".jpg", which keeps repeated saves with the
        // same name apart.
        return AppDirs.imageDir + File.separator + name + TimeUtils.timestamp() + ".jpg"
    }

    fun splitPaths(paths: String): List<String> {
        // Empty pieces are dropped, so "a/#//#/b" yields ["a", "b"] and an empty input yields an
        // empty list.
        val parts = paths.split("/#/")
        val list = ArrayList<String>()
        for (part in parts) {
            if (part.length > 0) {
                list.add(part)
            }
        }
        return list
    }

    fun saveBitmapAsJpeg(bitmap: Bitmap?, path: String) {
        try {
            // The app directories are created first so the target folder can exist;
            // FileOutputStream creates or truncates the file, so a null bitmap leaves an empty
            // file.
            createAppDirectory()
            val file = File(path)
            BufferedOutputStream(FileOutputStream(file)).use { outputStream ->
                if (bitmap != null) {
                    bitmap.compress(Bitmap.CompressFormat.JPEG, 80, outputStream)
                }
                outputStream.flush()
            }
        } catch (e: Exception) {
            // Failures are only printed, so callers cannot tell whether the image was written.
            println(e.message)
        }
    }

    companion object {

        /**
         * Must be set to an RpcDataReportClient before collectLog or reportDevice is called, since
         * both cast it.
         */
        @JvmField
        var reportClient: DataReportClient? = null

        @Volatile
        @JvmField
        var instance: CommonUtils? = null

        @JvmField
        var listener: TokenCallback? = null

        /**
         * scanDocuments recurses through this instance, not through the instance the scan started
         * on.
         */
        @JvmField
        val shared = CommonUtils()

        // 区间编码表：起始偏移与对应的附加位数
        @JvmField
        val OFFSETS_FROM_ONE = intArrayOf(
            1, 5, 9, 13, 17, 25, 33, 41, 49, 65, 81, 97, 113, 145, 177, 209, 241, 305,
            369, 497, 753, 1265, 2289, 4337, 8433, 16625
        )

        @JvmField
        val BITS_FROM_ONE = intArrayOf(
            2, 2, 2, 2, 3, 3, 3, 3, 4, 4, 4, 4, 5, 5, 5, 5, 6, 6, 7, 8, 9, 10, 11, 12,
            13, 24
        )

        @JvmField
        val OFFSETS_FROM_ZERO = intArrayOf(
            0, 1, 2, 3, 4, 5, 6, 8, 10, 14, 18, 26, 34, 50, 66, 98, 130, 194, 322, 578,
            1090, 2114, 6210, 22594
        )

        @JvmField
        val BITS_FROM_ZERO = intArrayOf(0, 0, 0, 0, 0, 0, 1, 1, 2, 2, 3, 3, 4, 4, 5, 5, 6, 7, 8, 9, 10, 12, 14, 24)

        @JvmField
        val OFFSETS_FROM_TWO = intArrayOf(
            2, 3, 4, 5, 6, 7, 8, 9, 10, 12, 14, 18, 22, 30, 38, 54, 70, 102, 134, 198,
            326, 582, 1094, 2118
        )

        @JvmField
        val BITS_FROM_TWO = intArrayOf(0, 0, 0, 0, 0, 0, 0, 0, 1, 1, 2, 2, 3, 3, 4, 4, 5, 5, 6, 7, 8, 9, 10, 24)

        /**
         * The two shift tables both hold nine entries, each 0, 8 or 16.
         */
        @JvmField
        val RANGE_SHIFTS_FIRST = intArrayOf(0, 0, 8, 8, 0, 16, 8, 16, 16)

        @JvmField
        val RANGE_SHIFTS_SECOND = intArrayOf(0, 8, 0, 8, 16, 0, 16, 8, 16)

        @JvmField
        val defaultInstance = CommonUtils()

        @JvmStatic
        fun <T> blockingSubscribe(
            source: ObservableSource<T>,
            onNext: Consumer<in T>?,
            onError: Consumer<in Throwable>?,
            onComplete: Action?
        ) {
            // The null checks run before the LambdaObserver is built, so a missing callback fails
            // with a clear message instead of failing later inside the stream.
            Objects.requireNonNull(onNext, "onNext is null")
            Objects.requireNonNull(onError, "onError is null")
            Objects.requireNonNull(onComplete, "onComplete is null")
            blockingSubscribeObserver(
                source,
                LambdaObserver<T>(onNext!!, onError!!, onComplete!!, Functions.emptyConsumer())
            )
        }

        /**
         * 在当前线程中阻塞地把事件逐个交给 observer
         */
        @JvmStatic
        fun <T> blockingSubscribeObserver(source: ObservableSource<T>, observer: Observer<in T>) {
            // The BlockingObserver puts each event into this queue and the loop below drains it on
            // the calling thread, so every callback runs on the thread that called this method.
            val queue = LinkedBlockingQueue<Any>()
            val blockingObserver = BlockingObserver<T>(queue)
            // Passing blockingObserver to onSubscribe lets the downstream observer dispose it, and
            // that disposal stops the loop.
            observer.onSubscribe(blockingObserver)
            source.subscribe(blockingObserver)
            var disposed: Boolean
            var value: Any?
            do {
                val current = blockingObserver.get()
                val disposedState = DisposableHelper.DISPOSED
                // disposed is assumed true and only cleared if the observer is still live after an
                // item is taken, so an item taken after disposal is dropped instead of delivered.
                disposed = true
                if (current === disposedState) {
                    return
                }
                value = queue.poll()
                if (value == null) {
                    try {
                        // take blocks until the next event. An interrupt disposes the upstream and
                        // delivers the InterruptedException to onError.
                        value = queue.take()
                    } catch (e: InterruptedException) {
                        blockingObserver.dispose()
                        observer.onError(e)
                        return
                    }
                }
                if (blockingObserver.get() !== disposedState) {
                    disposed = false
                }
            } while (!disposed && value !== BlockingObserver.TERMINATED && !NotificationLite.acceptFull(value, observer))
        }

        @JvmStatic
        fun createVendorAdapter(context: Context?): DeviceIdProvider? {
            val brand = Build.BRAND
            // A null or empty brand gives no provider. Otherwise the known brand groups are
            // matched first, ignoring case.
            if (TextUtils.isEmpty(brand)) return null
            return when {
                brand.equals("huawei", true) || brand.equals("honor", true) || brand.equals(
                    "华为",
                    true
                ) -> HuaweiProvider()
                // This provider class is built with 1 for this brand group and with 0 for the
                // single brand checked later.
                brand.equals("xiaomi", true) || brand.equals("redmi", true) || brand.equals(
                    "meitu",
                    true
                ) || brand.equals("小米", true) || brand.equals("blackshark", true) -> XiaomiNubiaProvider(
                    1
                )
                brand.equals("vivo", true) -> VivoProvider()
                brand.equals("oppo", true) || brand.equals("oneplus", true) || brand.equals(
                    "realme",
                    true
                ) -> OppoProvider()
                brand.equals("lenovo", true) || brand.equals("zuk", true) -> LenovoProvider()
                brand.equals("nubia", true) -> XiaomiNubiaProvider(0)
                brand.equals("samsung", true) -> SamsungProvider()
                else -> {
                    // When no brand matches, either of these two system properties being non-empty
                    // selects the same provider as the first branch. getSystemProperty returns ""
                    // on failure, so unreadable properties count as empty.
                    val emuiVersion = getSystemProperty("ro.build.version.emui")
                    val hwVersion = getSystemProperty("hw_sc.build.platform.version")
                    if (!(TextUtils.isEmpty(emuiVersion) && TextUtils.isEmpty(hwVersion))) return HuaweiProvider()
                    if (brand.equals("meizu", true) || brand.equals("mblu", true)) MeizuProvider()
                    else null
                }
            }
        }

        @JvmStatic
        @OptIn(InternalCoroutinesApi::class)
        @Suppress("UNCHECKED_CAST")
        fun <R, T> startCoroutineCancellable(
            block: Function2<R, Continuation<T>, Any?>,
            receiver: R,
            completion: Continuation<T>,
            onCancellation: Function1<*, *>?,
            flags: Int
        ) {
            // The coroutine is created without a dispatcher, wrapped by the context's interceptor,
            // then started by resuming it with Unit. If any of these steps throws, completion
            // receives the failure and the exception is also rethrown to the caller.
            try {
                (block as suspend R.() -> T).createCoroutineUnintercepted(receiver, completion).intercepted().resumeCancellableWith(
                    Result.success(Unit), null
                )
            } catch (e: Throwable) {
                completion.resumeWith(Result.failure(e))
                throw e
            }
        }

        @JvmStatic
        fun updateImageAttributes(image: com.itextpdf.io.image.RawImageData, attributes: Map<String, Any>?) {
            val components = image.colorEncodingComponentsNumber
            var ccittType = image.typeCcitt
            // Values above 255 mark a CCITT image; updateCcittParameters accepts only 256, 257 and
            // 258.
            if (ccittType > 255) {
                if (!image.mask) {
                    image.colorEncodingComponentsNumber = 1
                }
                image.bpc = 1
                image.filter = "CCITTFaxDecode"
                // Subtracting 257 gives the K parameter: 256 becomes -1, 258 becomes 1, and 257
                // becomes 0, which is left out of the map.
                ccittType -= 257
                val map = HashMap<String, Any>()
                if (ccittType != 0) {
                    map["K"] = ccittType
                }
                // In the CCITT branch the component count holds the flag bits that
                // updateCcittParameters stored, so each bit switches on one decode parameter.
                if ((components and 1) != 0) {
                    map["BlackIs1"] = true
                }
                if ((components and 2) != 0) {
                    map["EncodedByteAlign"] = true
                }
                if ((components and 4) != 0) {
                    map["EndOfLine"] = true
                }
                if ((components and 8) != 0) {
                    map["EndOfBlock"] = false
                }
                map["Columns"] = image.width
                map["Rows"] = image.height
                image.decodeParms = map
            } else {
                // For inverted images the Decode array swaps each component's range to [1, 0]: one
                // pair for 1 component, three pairs for 3, and four pairs for any other count.
                if (components != 1) {
                    if (components != 3) {
                        if (image.inverted) {
                            image.decode = floatArrayOf(1.0f, 0.0f, 1.0f, 0.0f, 1.0f, 0.0f, 1.0f, 0.0f)
                        }
                    } else if (image.inverted) {
                        image.decode = floatArrayOf(1.0f, 0.0f, 1.0f, 0.0f, 1.0f, 0.0f)
                    }
                } else if (image.inverted) {
                    image.decode = floatArrayOf(1.0f, 0.0f)
                }
                // Attributes are applied only to non-CCITT images.
                if (attributes != null) {
                    image.imageAttributes = attributes
                }
                if (image.mask) {
                    val bitsPerComponent = image.bpc
                    // Masks whose bits per component are 1 or above 8 get a component count of -1.
                    if (bitsPerComponent == 1 || bitsPerComponent > 8) {
                        image.colorEncodingComponentsNumber = -1
                    }
                }
                if (image.deflated) {
                    image.filter = "FlateDecode"
                }
            }
        }

        @JvmStatic
        fun updateCcittParameters(
            image: com.itextpdf.io.image.RawImageData,
            width: Int,
            height: Int,
            reverseBits: Boolean,
            ccittType: Int,
            parameters: Int,
            data: ByteArray?,
            transparency: IntArray?
        ) {
            // Both checks run before any field or the data is touched, so a rejected call leaves
            // the image unchanged.
            if (transparency != null && transparency.size != 2) {
                throw com.itextpdf.io.IOException("Transparency length must be equal to 2 with CCITT images")
            }
            if (ccittType != 256 && ccittType != 257 && ccittType != 258) {
                throw com.itextpdf.io.IOException("CCITT compression type must be CCITTG4, CCITTG3_1D or CCITTG3_2D.")
            }
            if (reverseBits) {
                // The bit order is reversed inside the caller's array, so the caller's buffer
                // changes too.
                com.itextpdf.io.codec.TIFFFaxDecoder.reverseBits(data)
            }
            image.height = height
            image.width = width
            // For CCITT images this field holds the flag bits that updateImageAttributes later
            // tests, not a colour component count.
            image.colorEncodingComponentsNumber = parameters
            image.typeCcitt = ccittType
            image.data = data
            image.transparency = transparency
        }

        @JvmStatic
        @Throws(Exception::class)
        fun encryptString(key: String, text: String): ByteArray {
            val bytesRawData = text.toByteArray()
            try {
                // DESKeySpec reads the first 8 bytes of the key and needs at least 8. The IV takes
                // every key byte, and CBC mode with DES needs an 8-byte IV, so the key's UTF-8
                // form must be exactly 8 bytes.
                val desKeySpec = DESKeySpec(key.toByteArray())
                val factory = SecretKeyFactory.getInstance("DES")
                val secretKey: SecretKey = factory.generateSecret(desKeySpec)
                val cipher = Cipher.getInstance("DES/CBC/PKCS5Padding")
                // 使用密钥字节作为向量
                val iv = IvParameterSpec(key.toByteArray())
                cipher.init(Cipher.ENCRYPT_MODE, secretKey, iv)
                // PKCS5 padding rounds the output up to the next multiple of 8: a 5-byte text
                // gives 8 bytes and an 8-byte text gives 16.
                return cipher.doFinal(bytesRawData)
            } catch (e: Exception) {
                // Every failure, including a bad key or a missing algorithm, is wrapped in a plain
                // Exception.
                throw Exception(e)
            }
        }

        @JvmStatic
        fun cancelContext(
            context: CoroutineContext,
            cause: CancellationException?,
            mask: Int,
            marker: Any?
        ) {
            // A context without a Job is left alone.
            val job: Job? = context.get(Job)
            if (job != null) {
                job.cancel(cause)
            }
        }

        @JvmStatic
        @OptIn(InternalCoroutinesApi::class)
        fun ensureActive(context: CoroutineContext) {
            val job: Job? = context.get(Job)
            // isActive is also false for a completed Job, so this throws after completion as well
            // as after cancellation.
            if (job != null && !job.isActive) {
                throw job.getCancellationException()
            }
        }

        @JvmStatic
        fun measureHeight(renderer: IRenderer): com.itextpdf.kernel.geom.Vector {
            // The renderer is laid out on page 1 in an area 32760 wide and 1,000,000 high, so
            // almost any content fits and the occupied height is its natural height.
            val result: com.itextpdf.layout.layout.LayoutResult = renderer.layout(
                com.itextpdf.layout.layout.LayoutContext(
                    com.itextpdf.layout.layout.LayoutArea(1, com.itextpdf.kernel.geom.Rectangle(0.0f, 0.0f, 32760.0f, 1.0E6f))
                )
            )
            // Status 3 is LayoutResult.NOTHING: nothing fit, so the height is 0. Otherwise the
            // height of the occupied box is returned as the y component.
            return if (result.status == 3) com.itextpdf.kernel.geom.Vector(0.0f, 0.0f, 0.0f)
            else com.itextpdf.kernel.geom.Vector(0.0f, result.occupiedArea.bBox.height, 0.0f)
        }

        @JvmStatic
        fun updateRawParameters(
            image: com.itextpdf.io.image.RawImageData,
            width: Int,
            height: Int,
            components: Int,
            bitsPerComponent: Int,
            data: ByteArray?
        ) {
            // Width and height are set before validation, so a call rejected for bad components or
            // bits still changes the image size.
            image.height = height
            image.width = width
            if (components != 1 && components != 3 && components != 4) {
                throw com.itextpdf.io.IOException("Components must be 1, 3 or 4.")
            }
            if (bitsPerComponent != 1 && bitsPerComponent != 2 && bitsPerComponent != 4 && bitsPerComponent != 8) {
                throw com.itextpdf.io.IOException("Bits per component must be 1, 2, 4 or 8.")
            }
            image.colorEncodingComponentsNumber = components
            image.bpc = bitsPerComponent
            image.data = data
        }

        @JvmStatic
        fun getUsDateTimeFormat(dateStyle: Int, timeStyle: Int): DateFormat {
            val builder = StringBuilder()
            // Styles follow the DateFormat constants FULL 0, LONG 1, MEDIUM 2 and SHORT 3. For
            // example, (2, 3) gives "MMM d, yyyy h:mm a".
            val datePattern: String = when (dateStyle) {
                0 -> "EEEE, MMMM d, yyyy"
                1 -> "MMMM d, yyyy"
                2 -> "MMM d, yyyy"
                3 -> "M/d/yy"
                else -> throw IllegalArgumentException(
                    "Unknown DateFormat style: " + dateStyle
                )
            }
            val withDate = builder.append(datePattern).append(" ")
            val timePattern: String = when (timeStyle) {
                // FULL and LONG times share one pattern that includes the zone.
                0, 1 -> "h:mm:ss a z"
                2 -> "h:mm:ss a"
                3 -> "h:mm a"
                else -> throw IllegalArgumentException(
                    "Unknown DateFormat style: " + timeStyle
                )
            }
            val pattern = withDate.append(timePattern).toString()
            return SimpleDateFormat(pattern, Locale.US)
        }

        @JvmStatic
        fun <T> optimizeReadOnlyList(list: List<T>): List<T> {
            var result = list
            val size = list.size
            // Size 0 gives the shared empty list and size 1 a singleton; any larger list is
            // returned as the same object.
            if (size != 0) {
                if (size == 1) {
                    result = listOfSingle(list[0])
                }
            } else {
                result = emptyList()
            }
            return result
        }

        @JvmStatic
        fun combine(first: String?, second: String?): String {
            // Kotlin turns a null operand into "null", so combine(null, "a") is "nulla".
            return first + second
        }

        @JvmStatic
        fun md5Hex(s: String?): String {
            if (s == null || s.length == 0) {
                throw IllegalArgumentException("String to encript cannot be null or zero length")
            }
            val buffer = StringBuffer()
            try {
                val instance = MessageDigest.getInstance("MD5")
                instance.update(s.toByteArray())
                val bs = instance.digest()
                for (i in bs.indices) {
                    // Masking with 0xff turns the signed byte into 0 to 255, and values below 16
                    // get a leading zero. A byte of 10 becomes "0a" and -1 becomes "ff", so the
                    // result is always 32 lowercase hex characters.
                    val value = bs[i].toInt() and 0xff
                    buffer.append(if (value < 16) "0" + Integer.toHexString(value) else Integer.toHexString(value))
                }
            } catch (e: NoSuchAlgorithmException) {
                e.printStackTrace()
            }
            return buffer.toString()
        }

        @JvmStatic
        fun mergeJson(jsonA: JSONObject?, jsonB: JSONObject?): JSONObject {
            val jsonTemp = JSONObject()
            try {
                val arrays = arrayOf(jsonA, jsonB)
                // jsonB is copied after jsonA, so a key present in both takes jsonB's value.
                for (jsonC in arrays) {
                    if (jsonC == null) {
                        continue
                    }
                    val it: Iterator<*> = jsonC.keys()
                    while (it.hasNext()) {
                        val key = it.next() as String
                        jsonTemp.put(key, jsonC[key])
                    }
                }
            } catch (e: JSONException) {
                ExceptionLogger.log(e)
            }
            return jsonTemp
        }

        @JvmStatic
        fun newStringBuilder(s: String?): StringBuilder {
            return StringBuilder(s)
        }

        @JvmStatic
        fun isWithinThumbnailSize(width: Int, height: Int): Boolean {
            // Int.MIN_VALUE is excluded on its own; any other value, including negatives, passes
            // when it is at most 512 wide and at most 384 high.
            return width != Int.MIN_VALUE && height != Int.MIN_VALUE && width <= 512 && height <= 384
        }

        @JvmStatic
        fun isMediaStoreUri(uri: Uri?): Boolean {
            // Only content URIs whose authority is exactly MediaStore's "media" match; other
            // providers and file URIs do not.
            return uri != null && ContentResolver.SCHEME_CONTENT == uri.scheme && MediaStore.AUTHORITY == uri.authority
        }

        @JvmStatic
        fun throwIndexOverflow() {
            throw ArithmeticException("Index overflow has happened.")
        }

        @JvmStatic
        fun <T> listOfSingle(element: T): List<T> {
            val list: List<T> = Collections.singletonList(element)
            return list
        }

        @JvmStatic
        fun nearlyEqual(a: Double, b: Double): Boolean {
            // The threshold is the float 0.01f widened to a double, just under 0.01: 1.0 and 1.005
            // count as equal, while 1.0 and 1.02 do not.
            return Math.abs(a - b) < 0.009999999776482582
        }

        @JvmStatic
        fun sha1Digest(): MessageDigest {
            try {
                // getInstance returns a new digest on each call, so callers do not share state
                // between threads.
                return MessageDigest.getInstance("SHA-1")
            } catch (e: NoSuchAlgorithmException) {
                throw RuntimeException(e)
            }
        }

        @JvmStatic
        fun <T> listOfElements(vararg elements: T): List<T> {
            // asList wraps the vararg array without copying, so the list has a fixed size.
            return if (elements.size > 0) elements.asList()
            else emptyList()
        }

        @JvmStatic
        fun getSystemProperty(key: String?): String? {
            // The result stays "" when reflection fails, so callers see the same value as for a
            // missing property.
            var value: String? = ""
            try {
                val klass = Class.forName("android.os.SystemProperties")
                val method = klass.getDeclaredMethod("get", String::class.java)
                value = method.invoke(null, key) as String?
            } catch (_: Throwable) {
            }
            return value
        }

        @JvmStatic
        fun <T> arrayListOfElements(vararg elements: T): ArrayList<T> {
            return if (elements.size == 0) ArrayList()
            else ArrayList(elements.asList())
        }

        @JvmStatic
        fun md5Digest(): MessageDigest {
            try {
                return MessageDigest.getInstance("MD5")
            } catch (e: NoSuchAlgorithmException) {
                throw RuntimeException(e)
            }
        }

        @JvmStatic
        fun nextPowerOfTwo(value: Int): Int {
            // The result is the smallest power of two not below value: 5 gives 1 shl 3 = 8, 8
            // stays 8, and 1 gives 1. A value of 0 or below gives 1 because a shift of 32 wraps to
            // 0. Values above 2^30 give Int.MIN_VALUE.
            return 1 shl (32 - Integer.numberOfLeadingZeros(value - 1))
        }
    }
}
