package app.util3

import I111iIIlll.iII1l1Ii1l_2

import II11illill.Ili11ilIi1_2
import II11illill.li11IIlIli_2

import IiiI1IlIl1.IIllIIIllI_2
import IiiI1IlIl1.il1III1iII_2

import Iiilil1liI.l1li1l1ill_2

import android.content.Context
import android.graphics.Bitmap
import android.graphics.BitmapFactory
import android.graphics.Point
import android.net.Uri
import android.os.Build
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
import oaid.XiaomiNubiaProvider

import ii1IiIiIll.ilI1I1I1lI
import ii1IiIiIll.l1liIlI1ll_2

import ill11lII1l.l1lIillll1_2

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

import app.function.IliIiii1ll_2

import liiII1II1l.I1i1I1I1I1_2

import app.pool.IIlilIiIII_2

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
        val client = reportClient as RpcDataReportClient
        val blank = Iiilil1liI.lIliii1iii.I1lIIlilli(content)
        var success = false
        if (!blank) {
            val logService: BugTrackMessageService? = client.bugTrackMessageService
            if (logService != null) {
                var logCollectResult: String? = null
                try {
                    logCollectResult =
                        logService.logCollect(Iiilil1liI.lIliii1iii.Ili11ilIi1(content))
                } catch (e: Throwable) {
                }
                if (!Iiilil1liI.lIliii1iii.I1lIIlilli(logCollectResult)) {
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
        var dataReportRequest: DataReportRequest? = DataReportRequest()
        if (requestInfo == null) {
            dataReportRequest = null
        } else {
            dataReportRequest!!.os = requestInfo.os
            dataReportRequest.rpcVersion = requestInfo.rpcVersion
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
            if (client.dataReportService != null) {
                RpcDataReportClient.lastResult = null
                Thread(DataReportTask(client, dataReportRequest, 0)).start()
                var i = 300000
                while (RpcDataReportClient.lastResult == null && i >= 0) {
                    Thread.sleep(50L)
                    i -= 50
                }
            }
            dataReportResult = RpcDataReportClient.lastResult
        }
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
                if (Iiilil1liI.lIliii1iii.l1li1l1ill(drmSwitch)) {
                    if (drmSwitch!!.length >= 1) {
                        umidTokenInfo.logSwitch = "" + drmSwitch[0]
                    }
                    if (drmSwitch.length >= 3) {
                        umidTokenInfo.agentSwitch = "" + drmSwitch[2]
                    }
                }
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
        val option: BitmapFactory.Options = BitmapFactory.Options().apply {
            inJustDecodeBounds = true
        }
        BitmapFactory.decodeFile(dest, option)
        try {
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
        val files: DocumentFile =
            if (Build.VERSION.SDK_INT > Build.VERSION_CODES.Q) {
                if (scanDir1.contains("/Android/data/")) {
                    android.util.Log.d("LogUtils", "----------AndroidData---------$scanDir1")
                    scanDir1 =
                        if (scanDir1.endsWith("/")) scanDir1.substring(
                            0,
                            scanDir1.length - 1
                        ) else scanDir1
                    val modifyScanDir =
                        scanDir1.replace(StoragePath.storageRoot, "").replace("/storage/emulated/0/", "").replace("/", "%2F")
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
                if (fileName.endsWith(fileType!!))
                    fileList.add(DocumentItem(file))
                android.util.Log.d("LogUtils", "扫描文档:${fileName}")
            }
        }
    }

    override fun saveToken(token: String?) {
        PrefsManager.getInstance().prefs.edit().putString("token", token).apply()
    }

    fun createAppDirectory() {
        val context = BaseApp.appContext
        val granted = PermissionChecker.isGranted(
            context,
            "android.permission.MANAGE_EXTERNAL_STORAGE"
        )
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
        return AppDirs.imageDir + File.separator + name + TimeUtils.timestamp() + ".jpg"
    }

    fun splitPaths(paths: String): List<String> {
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
            createAppDirectory()
            val file = File(path)
            BufferedOutputStream(FileOutputStream(file)).use { outputStream ->
                if (bitmap != null) {
                    bitmap.compress(Bitmap.CompressFormat.JPEG, 80, outputStream)
                }
                outputStream.flush()
            }
        } catch (e: Exception) {
            println(e.message)
        }
    }

    companion object {

        @JvmField
        var reportClient: DataReportClient? = null

        @Volatile
        @JvmField
        var instance: CommonUtils? = null

        @JvmField
        var listener: TokenCallback? = null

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

        @JvmField
        val RANGE_SHIFTS_FIRST = intArrayOf(0, 0, 8, 8, 0, 16, 8, 16, 16)

        @JvmField
        val RANGE_SHIFTS_SECOND = intArrayOf(0, 8, 0, 8, 16, 0, 16, 8, 16)

        @JvmField
        val defaultInstance = CommonUtils()

        @JvmStatic
        fun <T> blockingSubscribe(
            source: l1liIlI1ll_2<T>,
            onNext: IliIiii1ll_2<in T>?,
            onError: IliIiii1ll_2<in Throwable>?,
            onComplete: l1ilIiillI.iI1I1ilI1i_2?
        ) {
            Objects.requireNonNull(onNext, "onNext is null")
            Objects.requireNonNull(onError, "onError is null")
            Objects.requireNonNull(onComplete, "onComplete is null")
            blockingSubscribeObserver(
                source,
                Ili11ilIi1_2<T>(onNext!!, onError!!, onComplete!!, illIli1ilI.iI1I1ilI1i_2.IIil111llI)
            )
        }

        /**
         * 在当前线程中阻塞地把事件逐个交给 observer
         */
        @JvmStatic
        fun <T> blockingSubscribeObserver(source: l1liIlI1ll_2<T>, observer: ilI1I1I1lI<in T>) {
            val queue = LinkedBlockingQueue<Any>()
            val blockingObserver = li11IIlIli_2<T>(queue)
            observer.onSubscribe(blockingObserver)
            source.subscribe(blockingObserver)
            var disposed: Boolean
            var value: Any?
            do {
                val current = blockingObserver.get()
                val disposedState = I1i1I1I1I1_2.DISPOSED
                disposed = true
                if (current === disposedState) {
                    return
                }
                value = queue.poll()
                if (value == null) {
                    try {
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
            } while (!disposed && value !== li11IIlIli_2.il1III1iII && !l1lIillll1_2.I1i1I1I1I1(value, observer))
        }

        @JvmStatic
        fun createVendorAdapter(context: Context?): DeviceIdProvider? {
            val brand = Build.BRAND
            if (TextUtils.isEmpty(brand)) return null
            return when {
                brand.equals("huawei", true) || brand.equals("honor", true) || brand.equals(
                    "华为",
                    true
                ) -> HuaweiProvider()
                brand.equals("xiaomi", true) || brand.equals("redmi", true) || brand.equals(
                    "meitu",
                    true
                ) || brand.equals("小米", true) || brand.equals("blackshark", true) -> XiaomiNubiaProvider(
                    1
                )
                brand.equals("vivo", true) -> iI1ill1lil.IliIiii1ll_2()
                brand.equals("oppo", true) || brand.equals("oneplus", true) || brand.equals(
                    "realme",
                    true
                ) -> OppoProvider()
                brand.equals("lenovo", true) || brand.equals("zuk", true) -> LenovoProvider()
                brand.equals("nubia", true) -> XiaomiNubiaProvider(0)
                brand.equals("samsung", true) -> SamsungProvider()
                else -> {
                    val emuiVersion = getSystemProperty("ro.build.version.emui")
                    val hwVersion = getSystemProperty("hw_sc.build.platform.version")
                    if (!(TextUtils.isEmpty(emuiVersion) && TextUtils.isEmpty(hwVersion))) return HuaweiProvider()
                    if (brand.equals("meizu", true) || brand.equals("mblu", true)) MeizuProvider()
                    else null
                }
            }
        }

        @JvmStatic
        fun <R, T> startCoroutineCancellable(
            block: IIllIIIllI_2<R, i11IIiIll1.IIil111llI_2<T>, Any?>,
            receiver: R,
            completion: i11IIiIll1.IIil111llI_2<T>,
            onCancellation: il1III1iII_2<*, *>?,
            flags: Int
        ) {
            try {
                IIlilIiIII_2.l1lIillll1(
                    I1IlI1lil1.lIliii1iii.llIi11Ii1l(I1IlI1lil1.lIliii1iii.l1lIillll1(block, receiver, completion)),
                    l11IIiIiII.l1lIillll1_2.iI1I1ilI1i, null
                )
            } catch (e: Throwable) {
                completion.resumeWith(I1IlI1lil1.lIliii1iii.l1li1l1ill(e))
                throw e
            }
        }

        @JvmStatic
        fun updateImageAttributes(image: lIl1I111ii.Ili11ilIi1_2, attributes: Map<String, Any>?) {
            val components = image.li11IIlIli
            var ccittType = image.IlI1II11iI
            if (ccittType > 255) {
                if (!image.l1liIlI1ll) {
                    image.li11IIlIli = 1
                }
                image.IIiiiliIli = 1
                image.ilI1I1I1lI = "CCITTFaxDecode"
                ccittType -= 257
                val map = HashMap<String, Any>()
                if (ccittType != 0) {
                    map["K"] = ccittType
                }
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
                map["Columns"] = image.IIil111llI
                map["Rows"] = image.I1lIIlilli
                image.l1li1l1ill = map
            } else {
                if (components != 1) {
                    if (components != 3) {
                        if (image.ll11Ilii1i) {
                            image.l1lIillll1 = floatArrayOf(1.0f, 0.0f, 1.0f, 0.0f, 1.0f, 0.0f, 1.0f, 0.0f)
                        }
                    } else if (image.ll11Ilii1i) {
                        image.l1lIillll1 = floatArrayOf(1.0f, 0.0f, 1.0f, 0.0f, 1.0f, 0.0f)
                    }
                } else if (image.ll11Ilii1i) {
                    image.l1lIillll1 = floatArrayOf(1.0f, 0.0f)
                }
                if (attributes != null) {
                    image.lli1ll1iI1 = attributes
                }
                if (image.l1liIlI1ll) {
                    val bitsPerComponent = image.IIiiiliIli
                    if (bitsPerComponent == 1 || bitsPerComponent > 8) {
                        image.li11IIlIli = -1
                    }
                }
                if (image.IIllIIIllI) {
                    image.ilI1I1I1lI = "FlateDecode"
                }
            }
        }

        @JvmStatic
        fun updateCcittParameters(
            image: lIl1I111ii.Ili11ilIi1_2,
            width: Int,
            height: Int,
            reverseBits: Boolean,
            ccittType: Int,
            parameters: Int,
            data: ByteArray?,
            transparency: IntArray?
        ) {
            if (transparency != null && transparency.size != 2) {
                throw ll1I1lliil.iI1I1ilI1i_2("Transparency length must be equal to 2 with CCITT images")
            }
            if (ccittType != 256 && ccittType != 257 && ccittType != 258) {
                throw ll1I1lliil.iI1I1ilI1i_2("CCITT compression type must be CCITTG4, CCITTG3_1D or CCITTG3_2D.")
            }
            if (reverseBits) {
                iIi1iiliil.IIil111llI_2.l1li1l1ill(data)
            }
            image.I1lIIlilli = height
            image.IIil111llI = width
            image.li11IIlIli = parameters
            image.IlI1II11iI = ccittType
            image.IliIiii1ll = data
            image.lIliii1iii = transparency
        }

        @JvmStatic
        @Throws(Exception::class)
        fun encryptString(key: String, text: String): ByteArray {
            val bytesRawData = text.toByteArray()
            try {
                val desKeySpec = DESKeySpec(key.toByteArray())
                val factory = SecretKeyFactory.getInstance("DES")
                val secretKey: SecretKey = factory.generateSecret(desKeySpec)
                val cipher = Cipher.getInstance("DES/CBC/PKCS5Padding")
                // 使用密钥字节作为向量
                val iv = IvParameterSpec(key.toByteArray())
                cipher.init(Cipher.ENCRYPT_MODE, secretKey, iv)
                return cipher.doFinal(bytesRawData)
            } catch (e: Exception) {
                throw Exception(e)
            }
        }

        @JvmStatic
        fun cancelContext(
            context: i11IIiIll1.IliIiii1ll_2,
            cause: CancellationException?,
            mask: Int,
            marker: Any?
        ) {
            val job: iII1l1Ii1l_2? = context.get(iII1l1Ii1l_2.lIliii1iii.ll11Ilii1i)
            if (job != null) {
                job.IIil111llI(cause)
            }
        }

        @JvmStatic
        fun ensureActive(context: i11IIiIll1.IliIiii1ll_2) {
            val job: iII1l1Ii1l_2? = context.get(iII1l1Ii1l_2.lIliii1iii.ll11Ilii1i)
            if (job != null && !job.isActive) {
                throw job.l1li1l1ill()
            }
        }

        @JvmStatic
        fun measureHeight(renderer: l1li1l1ill_2): illi1IiI1i.iI1I1ilI1i_2 {
            val result: iI1llIIlil.lIliii1iii = renderer.lIliIiIIiI(
                i1IIlI1lIi.lIliii1iii(
                    iI1llIIlil.iI1I1ilI1i_2(1, iiIlli1i1l.IliIiii1ll_2(0.0f, 0.0f, 32760.0f, 1.0E6f))
                )
            )
            return if (result.iI1I1ilI1i == 3) illi1IiI1i.iI1I1ilI1i_2(0.0f, 0.0f, 0.0f)
            else illi1IiI1i.iI1I1ilI1i_2(0.0f, result.lIliii1iii.lIliii1iii.IIIiliIIIi, 0.0f)
        }

        @JvmStatic
        fun updateRawParameters(
            image: lIl1I111ii.Ili11ilIi1_2,
            width: Int,
            height: Int,
            components: Int,
            bitsPerComponent: Int,
            data: ByteArray?
        ) {
            image.I1lIIlilli = height
            image.IIil111llI = width
            if (components != 1 && components != 3 && components != 4) {
                throw ll1I1lliil.iI1I1ilI1i_2("Components must be 1, 3 or 4.")
            }
            if (bitsPerComponent != 1 && bitsPerComponent != 2 && bitsPerComponent != 4 && bitsPerComponent != 8) {
                throw ll1I1lliil.iI1I1ilI1i_2("Bits per component must be 1, 2, 4 or 8.")
            }
            image.li11IIlIli = components
            image.IIiiiliIli = bitsPerComponent
            image.IliIiii1ll = data
        }

        @JvmStatic
        fun getUsDateTimeFormat(dateStyle: Int, timeStyle: Int): DateFormat {
            val builder = StringBuilder()
            val datePattern: String = when (dateStyle) {
                0 -> "EEEE, MMMM d, yyyy"
                1 -> "MMMM d, yyyy"
                2 -> "MMM d, yyyy"
                3 -> "M/d/yy"
                else -> throw IllegalArgumentException(
                    I1Iliili11.I1i1I1I1I1_2.IliIiii1ll("Unknown DateFormat style: ", dateStyle)
                )
            }
            val withDate = builder.append(datePattern).append(" ")
            val timePattern: String = when (timeStyle) {
                0, 1 -> "h:mm:ss a z"
                2 -> "h:mm:ss a"
                3 -> "h:mm a"
                else -> throw IllegalArgumentException(
                    I1Iliili11.I1i1I1I1I1_2.IliIiii1ll("Unknown DateFormat style: ", timeStyle)
                )
            }
            val pattern = withDate.append(timePattern).toString()
            return SimpleDateFormat(pattern, Locale.US)
        }

        @JvmStatic
        fun <T> optimizeReadOnlyList(list: List<T>): List<T> {
            var result = list
            val size = list.size
            if (size != 0) {
                if (size == 1) {
                    result = listOfSingle(list[0])
                }
            } else {
                result = iIl11l1l1i.l1lIillll1_2.ll11Ilii1i
            }
            return result
        }

        @JvmStatic
        fun combine(first: String?, second: String?): String {
            return II1lli1lii.lIliii1iii.IliIiii1ll(first, second)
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
            return I1IlI1lil1.I1lIIlilli_2.IliIiii1ll(s)
        }

        @JvmStatic
        fun isWithinThumbnailSize(width: Int, height: Int): Boolean {
            return width != Int.MIN_VALUE && height != Int.MIN_VALUE && width <= 512 && height <= 384
        }

        @JvmStatic
        fun isMediaStoreUri(uri: Uri?): Boolean {
            return uri != null && "content" == uri.scheme && "media" == uri.authority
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
            return Math.abs(a - b) < 0.009999999776482582
        }

        @JvmStatic
        fun sha1Digest(): MessageDigest {
            try {
                return MessageDigest.getInstance("SHA-1")
            } catch (e: NoSuchAlgorithmException) {
                throw RuntimeException(e)
            }
        }

        @JvmStatic
        fun <T> listOfElements(vararg elements: T): List<T> {
            return if (elements.size > 0) iIl11l1l1i.lIliii1iii.IlI1l1i1II(elements)
            else iIl11l1l1i.l1lIillll1_2.ll11Ilii1i
        }

        @JvmStatic
        fun getSystemProperty(key: String?): String? {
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
            else ArrayList(iIl11l1l1i.iI1I1ilI1i_2(elements, true))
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
            return 1 shl (32 - Integer.numberOfLeadingZeros(value - 1))
        }
    }
}
