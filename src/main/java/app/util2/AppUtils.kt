/*
 * Gathers unrelated helpers, mostly static functions in a companion object, on a class that also
 * implements four one-method interfaces. The helpers cover Sceneform geometry (projecting a world
 * point into a view, a sphere and oriented-box test, box corners, axis extraction) and
 * WOFF2-to-TTF decoding. The decoder checks the header and table directory, builds the sfnt
 * header, brotli-decompresses the table data and hands each font to Woff2Decoder. Other groups are
 * AES/CBC hex encryption, OCR result delivery to the photo translation screen, a size-capped pool
 * of buffer segments, and unit, file, property and toast helpers. Shared state is small:
 * mainHandler is created the first time an OCR result arrives off the main thread, and poolHead
 * with poolSize is only touched under the AppUtils class lock. encryptToHex and decryptFromHex
 * only round-trip because they use the same key source, IV source, transformation and charset.
 */
package app.util2

import android.app.Activity
import android.content.Context
import android.content.res.Resources
import android.graphics.Bitmap
import android.os.Environment
import android.os.Handler
import android.os.Looper
import android.text.TextUtils
import android.util.Log
import android.util.Size
import android.view.View
import android.widget.Toast
import androidx.fragment.app.Fragment
import app.bootstrap.AppInitApplication as ContextHolder
import auth.ErrorResults
import auth.RequestListener
import app.translate.Language
import app.translate.TranslateRequest as TranslationEntry
import app.translate.ui.LoginResultHandler as UploadTask
import cache.SizeDescriptor
import com.cx.translate.activity.PhotoTranslationActivity
import com.google.ar.core.Pose
import com.huawei.hiar.AREnginesApk
import com.google.ar.sceneform.Node
import com.google.ar.sceneform.SceneView
import com.google.ar.sceneform.collision.Box
import com.google.ar.sceneform.collision.Sphere
import com.google.ar.sceneform.math.MathHelper
import com.google.ar.sceneform.math.Matrix
import com.google.ar.sceneform.math.Quaternion
import com.google.ar.sceneform.math.Vector3
import com.google.ar.sceneform.rendering.ViewRenderable
import com.google.ar.sceneform.utilities.Preconditions
import com.valrobex.base.fragment.Camera2Fragment
import com.facebook.common.internal.Preconditions as Checks
import commons.ValueSupplier
import datautil.DataUtils
import org.brotli.dec.BrotliInputStream as BrotliStream
import dispatch.OcrResultRunnable
import elements.Element
import elements.ElementGroup
import elements.ElementSeparator
import elements.SimpleElement
import encoding.TextEncoding
import errors.ErrorMessages
import factory.ObjectFactory
import flow.ValueCollector
import fontio.ByteReader
import helpers.UiHelpers
import holders.ElementHolder
import http.HttpExecutor
import http.HttpRequest
import http.HttpResponse
import com.facebook.imagepipeline.image.EncodedImage as ImageInfo
import com.facebook.imageformat.ImageFormat as FormatType
import jobstate.EmptyJobState
import jobstate.StateBox
import android.util.Base64 as Base64Decoder
import keys.KeyDecoder
import com.facebook.common.memory.PooledByteBuffer as PooledBytes
import java.text.MessageFormat as MessageFormatter
import ocr.ApiResult as RecognitionResult
import ocr.TextBlock as RecognizedText
import ocr.TextRegion
import paths.ConfigPaths
import request.PendingRequest
import storage.StorageUtils
import symbols.NamedSymbol
import text.Strings
import values.NumberValue
import varint.VarInts
import woff2.FontOutput
import woff2.KnownTags
import woff2.Woff2Decoder
import woff2.Woff2Exception
import woff2.Woff2Tables
import java.io.ByteArrayInputStream
import java.io.File
import java.io.IOException
import java.lang.reflect.Method
import java.lang.reflect.ParameterizedType
import java.lang.reflect.Type
import java.net.URI
import java.net.URISyntaxException
import java.nio.charset.Charset
import java.nio.charset.UnsupportedCharsetException
import java.security.MessageDigest
import java.util.ArrayDeque
import java.util.Collections
import java.util.TreeMap
import javax.crypto.Cipher
import javax.crypto.spec.IvParameterSpec
import javax.crypto.spec.SecretKeySpec
import kotlin.math.abs
import org.json.JSONObject

/**
 * Each interface method is a one-line adapter. get always returns the boxed Int 2, and sizeOf
 * reports the size of a PooledBytes buffer, so any other argument fails the cast. getAnimationTime
 * forwards to SceneView's transformer function, and create returns a new empty ArrayDeque on every
 * call.
 */
class AppUtils() : SceneView.AnimationTimeTransformer, SizeDescriptor, ObjectFactory, ValueSupplier {

    /**
     * The secondary constructor ignores its argument and behaves exactly like the no-argument one.
     */
    constructor(source: Any?) : this()

    override fun get(): Any {
        return 2
    }

    override fun sizeOf(o: Any?): Int {
        return (o as PooledBytes).size()
    }

    override fun getAnimationTime(time: Long): Long {
        return SceneView.`_lambda$new$0$SceneView`(time)
    }

    override fun create(): Any {
        return ArrayDeque<Any>()
    }

    companion object {
        @JvmField
        var mainHandler: Handler? = null
        @JvmField
        var appContext: Context? = null
        @JvmField
        var instance: AppUtils? = null
        @JvmField
        var isFallbackEnabled = false
        /**
         * Head of a singly linked free list of BufferSegment objects, chained through next.
         * obtainPooledInstance and recyclePooled read and write it only inside
         * synchronized(AppUtils::class.java).
         */
        @JvmField
        var poolHead: BufferSegment? = null
        @JvmField
        var isConfigured = false
        /**
         * Bytes held by the free list, counted as 8192 per pooled segment. recyclePooled refuses
         * to grow it past 65536, so at most 8 segments are kept.
         */
        @JvmField
        var poolSize: Long = 0
        @JvmField
        var currentRequest: PendingRequest? = null
        @JvmField
        val COMPLETING_ALREADY = NamedSymbol("COMPLETING_ALREADY")
        @JvmField
        val COMPLETING_WAITING_CHILDREN = NamedSymbol("COMPLETING_WAITING_CHILDREN")
        @JvmField
        val COMPLETING_RETRY = NamedSymbol("COMPLETING_RETRY")
        @JvmField
        val TOO_LATE_TO_CANCEL = NamedSymbol("TOO_LATE_TO_CANCEL")
        @JvmField
        val SEALED = NamedSymbol("SEALED")
        @JvmField
        val EMPTY_INACTIVE = EmptyJobState(false)
        @JvmField
        val EMPTY_ACTIVE = EmptyJobState(true)
        /**
         * Shared transformer instance whose getAnimationTime simply forwards to SceneView, so one
         * instance can serve every caller.
         */
        @JvmField
        val ANIMATION_TIME_TRANSFORMER: SceneView.AnimationTimeTransformer = AppUtils()
        @JvmField
        val BASE64_ALPHABET = byteArrayOf(
            65, 66, 67, 68, 69, 70, 71, 72, 73, 74, 75, 76, 77, 78, 79, 80, 81, 82, 83,
            84, 85, 86, 87, 88, 89, 90, 97, 98, 99, 100, 101, 102, 103, 104, 105, 106, 107, 108, 109, 110, 111, 112,
            113, 114, 115, 116, 117, 118, 119, 120, 121, 122, 48, 49, 50, 51, 52, 53, 54, 55, 56, 57, 43, 47
        )
        /**
         * isWebpFormat compares with ===, so callers must pass these exact instances; a FormatType
         * with the same name built elsewhere does not match.
         */
        @JvmField
        val JPEG_FORMAT = FormatType("JPEG", "jpeg")
        @JvmField
        val PNG_FORMAT = FormatType("PNG", "png")
        @JvmField
        val GIF_FORMAT = FormatType("GIF", "gif")
        @JvmField
        val BMP_FORMAT = FormatType("BMP", "bmp")
        @JvmField
        val ICO_FORMAT = FormatType("ICO", "ico")
        /**
         * The WebP variants are created with an empty extension argument, unlike JPEG, PNG, GIF,
         * BMP, ICO and HEIF.
         */
        @JvmField
        val WEBP_SIMPLE_FORMAT = FormatType("WEBP_SIMPLE", "")
        @JvmField
        val WEBP_LOSSLESS_FORMAT = FormatType("WEBP_LOSSLESS", "")
        @JvmField
        val WEBP_EXTENDED_FORMAT = FormatType("WEBP_EXTENDED", "")
        @JvmField
        val WEBP_EXTENDED_ALPHA_FORMAT = FormatType("WEBP_EXTENDED_WITH_ALPHA", "")
        @JvmField
        val WEBP_ANIMATED_FORMAT = FormatType("WEBP_ANIMATED", "")
        @JvmField
        val HEIF_FORMAT = FormatType("HEIF", "heif")
        @JvmField
        val ENABLED_OPTION_FORMAT_PLACEHOLDER = FormatType("", "")

        /**
         * 将世界坐标转换为视图坐标的工具方法
         *
         * @param node 模型节点
         * @param worldPos 节点世界坐标
         * @param viewRenderable 渲染对象
         * @return 节点所在视图中的坐标
         */
        @JvmStatic
        fun worldToViewPosition(
            node: Node?,
            worldPos: Vector3?,
            viewRenderable: ViewRenderable?
        ): Vector3 {
            // Each check throws with its message before any dereference, so the !! operators below
            // cannot hit a null argument. The point is moved into the node's local space, scaled
            // from meters to pixels, then shifted by the renderable's alignment; the returned z is
            // always 0.
            Preconditions.checkNotNull(node, "Parameter \"node\" was null.")
            Preconditions.checkNotNull(worldPos, "Parameter \"worldPos\" was null.")
            Preconditions.checkNotNull(viewRenderable, "Parameter \"viewRenderable\" was null.")
            val localPos: Vector3 = node!!.worldToLocalPoint(worldPos)
            val view: View = viewRenderable!!.getView()
            val viewWidth = view.getWidth()
            val viewHeight = view.getHeight()
            // Same value as viewWidth, read again from the view. Dividing this pixel width by the
            // sizer's width in meters gives pixels per meter. Example: 400 px over 0.5 m gives
            // 800, so a local x of 0.1 m becomes 80 px.
            val layoutWidth: Int = viewRenderable.getView().getWidth()
            val size: Vector3 = viewRenderable.getSizer().getSize(viewRenderable.getView())
            val widthMeters: Float = size.x
            var pixels2Meters = 0f
            // 防除零异常
            if (widthMeters != 0f) pixels2Meters = layoutWidth / widthMeters
            // Float-to-Int conversion truncates toward zero, so 12.9 becomes 12 and -12.9 becomes
            // -12. With a zero sizer width both coordinates stay 0 and only the alignment shifts
            // below apply.
            var posX = (localPos.x * pixels2Meters).toInt()
            var posY = (localPos.y * pixels2Meters).toInt()
            val halfWidth = viewWidth / 2
            val halfHeight = viewHeight / 2
            // Y is flipped because local y grows upward while view y grows downward, and the
            // ordinal picks how far the origin sits above the view's bottom edge. Example with
            // viewHeight 200 and posY 50: ordinal 0 gives 150, ordinal 1 gives 200 - (50 + 100) =
            // 50, and ordinal 2 gives 200 - 250 = -50. Any other ordinal leaves posY unflipped.
            when (viewRenderable.getVerticalAlignment().ordinal) {
                0 -> posY = viewHeight - posY
                1 -> posY = viewHeight - (posY + halfHeight)
                2 -> posY = viewHeight - (posY + viewHeight)
                else -> {}
            }
            // Ordinal 0 keeps posX, ordinal 1 adds half the view width and ordinal 2 adds the full
            // width. With viewWidth 400 and posX 80 these give 80, 280 and 480.
            when (viewRenderable.getHorizontalAlignment().ordinal) {
                1 -> posX += halfWidth
                2 -> posX += viewWidth
                else -> {}
            }
            return Vector3(posX.toFloat(), posY.toFloat(), 0f)
        }

        /**
         * AES加密并转为十六进制字符串，失败时返回 null
         */
        @JvmStatic
        fun encryptToHex(`val`: String?): String? {
            // Any exception in key decoding, cipher setup or encryption leaves bytesRet null and
            // makes the method return null. This includes a null argument hitting !!.
            // decryptFromHex reverses the output because it uses the same key, IV, transformation
            // and charset.
            var bytesRet: ByteArray? = null
            try {
                val seedData: ByteArray = KeyDecoder.decode(byteArrayOf())
                val clearText: ByteArray = `val`!!.toByteArray(Charset.defaultCharset())

                // 使用CBC模式
                val skeySpec = SecretKeySpec(seedData, "AES")
                // 使用CBC模式和PKCS5Padding填充
                val cipher: Cipher = Cipher.getInstance("AES/CBC/PKCS5Padding")
                val ivSpec = IvParameterSpec(AppUtils.getAesIv())
                cipher.init(Cipher.ENCRYPT_MODE, skeySpec, ivSpec)
                // PKCS5 padding always rounds up to a whole 16-byte block, so a 5-byte input
                // yields 16 bytes and a 16-byte input yields 32. The hex string is twice the
                // ciphertext length.
                bytesRet = cipher.doFinal(clearText)
            } catch (e: Exception) {
            }
            var hex: String? = null
            if (bytesRet != null) {
                val hs = StringBuffer(bytesRet.size * 2)
                val HEX = "0123456789ABCDEF"
                for (b in bytesRet) {
                    // Each byte becomes two uppercase hex digits, high nibble first, and masking
                    // with 15 removes sign extension. Byte -1 widens to int -1, and both (-1 shr
                    // 4) and 15 and (-1 and 15) give 15, so it prints FF. Byte 10 prints 0A.
                    hs.append(HEX[b.toInt() shr 4 and 15])
                    hs.append(HEX[b.toInt() and 15])
                }
                hex = hs.toString()
            }
            return hex
        }

        @JvmStatic
        fun isLargeImage(info: ImageInfo?): Boolean {
            // A null image is never large. For rotations of 90 or 270 degrees the stored width and
            // height are swapped before calling isLargeSize, so the check uses the displayed
            // dimensions. Any other angle, including 0 and 180, uses them unchanged.
            if (info == null) {
                return false
            }
            info.parseMetaData()
            val orientation = info.rotationAngle
            if (orientation != 90 && orientation != 270) {
                info.parseMetaData()
                val width = info.width
                info.parseMetaData()
                return isLargeSize(width, info.height)
            }
            info.parseMetaData()
            val height = info.height
            info.parseMetaData()
            return isLargeSize(height, info.width)
        }

        /**
         * 删除指定的全局配置文件
         *
         * @param name 配置名称
         * @return 文件已删除时返回空字符串，否则返回 null
         */
        @JvmStatic
        fun deleteSystemConfig(name: String?): String? {
            // The in-memory system property is cleared first and any failure there is ignored, so
            // the file step below still runs.
            try {
                System.clearProperty(name)
            } catch (e: Throwable) {
                // ignore
            }
            var systemSet: String? = ""
            if (DataUtils.isEmpty("")) {
                // The file sits under the external storage root, in the folder ConfigPaths
                // resolves for .SystemConfig, with the given name appended.
                val dir = Strings.concat(ConfigPaths.resolve(".SystemConfig"), File.separator, name)
                try {
                    if (StorageUtils.isExternalStorageAvailable()) {
                        val file = File(Environment.getExternalStorageDirectory().getAbsolutePath(), dir)
                        // Returning systemSet here only reports that a file was found and delete
                        // was attempted; the boolean result of delete is not checked. A missing
                        // file, unavailable storage or an exception all fall through to the null
                        // assignment.
                        if (file.exists()) {
                            file.delete()
                            return systemSet
                        }
                    }
                } catch (e: Exception) {
                    // ignore
                }
                systemSet = null
            }
            return systemSet
        }

        /**
         * 拼接Activity类名与日志内容（不输出）
         */
        @JvmStatic
        fun logActivityMessage(activity: Activity, context: String?) {
            val msg = activity.getLocalClassName() + "-->" + context
        }

        @JvmStatic
        fun dpToPx(context: Context, dp: Float): Int {
            // Adding 0.5 before truncating rounds a non-negative result to the nearest pixel: 5 dp
            // at density 2.75 is 13.75, plus 0.5 is 14.25, giving 14. The 0.5 is a Double, so the
            // sum is computed in double precision; dpToPxOf does the same in float.
            val density: Float = context.getResources().getDisplayMetrics().density
            return (dp * density + 0.5).toInt()
        }

        @JvmStatic
        fun clearSystemConfigValue(tag: String?, name: String?) {
            try {
                // Performs the same cleanup as deleteSystemConfig, keyed by tag, but returns
                // nothing. The file is deleted only when the path names a regular file, so a
                // directory with that name is left alone.
                System.clearProperty(tag)
            } catch (e: Throwable) {
                // ignore
            }
            if (StorageUtils.isExternalStorageAvailable()) {
                val dir = Strings.concat(ConfigPaths.resolve(".SystemConfig"), File.separator, tag)
                try {
                    if (StorageUtils.isExternalStorageAvailable()) {
                        val sd = File(Environment.getExternalStorageDirectory(), dir)
                        val f = sd.exists() && sd.isFile()
                        if (f) {
                            sd.delete()
                        }
                    }
                } catch (e: Exception) {
                    // ignore
                }
            }
        }

        /**
         * 预估参数占用的字节大小（简化版）
         * @param args 数组参数
         * @return 预估字节大小
         */
        @JvmStatic
        fun estimateArgsSize(args: Array<Any?>): Int {
            // Each argument costs one marker byte plus a payload. Null, Boolean, Double and
            // NumberValue count 8 bytes. Any other argument is cast to String and costs its
            // length, times 1 or 2 as TextEncoding.needsWideEncoding decides, plus 3. Example:
            // [null, "abc"] with narrow text gives 2 + 8 + (3 + 3) = 16.
            var bytes = args.size * 1 // 每个参数的标记字节

            for (arg in args) {
                var size = 8
                if (arg != null) {
                    val type: Class<*> = arg.javaClass
                    if (type != Boolean::class.javaObjectType && type != Double::class.javaObjectType
                        && type != NumberValue::class.java
                    ) {
                        // 字符串类型
                        val str: String = arg as String
                        size = str.length * (if (TextEncoding.needsWideEncoding(str)) 2 else 1) + 3
                    }
                }
                bytes += size
            }

            return bytes
        }

        @JvmStatic
        fun regionMatches(data: ByteArray, pattern: ByteArray, start: Int): Boolean {
            // The length check runs before the loop, so the loop never reads past data. Example
            // with 4 data bytes and a 2-byte pattern: start 2 compares bytes 2 and 3, while start
            // 3 returns false because 3 + 2 > 4. An empty pattern matches at any start up to
            // data.size.
            if (start + pattern.size > data.size) {
                return false
            }
            for (i in pattern.indices) {
                if (data[start + i] != pattern[i]) {
                    return false
                }
            }
            return true
        }

        /**
         * 十六进制字符串AES解密，失败时返回 null
         */
        @JvmStatic
        fun decryptFromHex(enc: String?): String? {
            return try {
                val seedData: ByteArray = KeyDecoder.decode(byteArrayOf())
                // Every two hex characters become one byte. Integer.valueOf with radix 16 accepts
                // either letter case, and toByte keeps the low 8 bits, so "FF" gives 255 and then
                // -1. An odd-length string loses its last character, since the array holds length
                // / 2 bytes.
                val bytes = ByteArray(enc!!.length / 2)
                for (i in bytes.indices) {
                    bytes[i] = Integer.valueOf(enc.substring(2 * i, 2 * i + 2), 16).toByte()
                }

                // 使用CBC模式解密
                val skeySpec = SecretKeySpec(seedData, "AES")
                // 使用与加密相同的PKCS5Padding填充
                val cipher: Cipher = Cipher.getInstance("AES/CBC/PKCS5Padding")
                val ivSpec = IvParameterSpec(AppUtils.getAesIv())
                cipher.init(Cipher.DECRYPT_MODE, skeySpec, ivSpec)
                // A non-hex pair, a null argument, a wrong key or broken padding all throw inside
                // the try. Each becomes a null result rather than an exception.
                val decrypted: ByteArray = cipher.doFinal(bytes)
                String(decrypted, Charset.defaultCharset())
            } catch (e: Exception) {
                null
            }
        }

        /**
         * 执行收集动作，动作失败时把原有异常附加到新异常上再抛出
         */
        @JvmStatic
        suspend fun invokeSafely(
            collector: ValueCollector,
            action: suspend ValueCollector.(Throwable?) -> Unit,
            cause: Throwable?
        ) {
            // The action runs with collector as its receiver and cause as its argument. If it
            // throws something other than cause itself, cause is attached as suppressed so both
            // failures reach the caller. The identity check is needed because
            // Throwable.addSuppressed rejects a throwable suppressing itself with
            // IllegalArgumentException. On success nothing is thrown, even when cause is non-null.
            try {
                collector.action(cause)
            } catch (e: Throwable) {
                if (cause != null && cause !== e) {
                    e.addSuppressed(cause)
                }
                throw e
            }
        }

        /**
         * 请求access_token，服务器返回500时最多尝试3次
         */
        @JvmStatic
        fun fetchAccessToken(appKey: String?, secretKey: String?, callback: RequestListener?): JSONObject {
            return try {
                // The request carries the client-credentials grant, with appKey and secretKey as
                // client id and secret. The callback is stored on the request for HttpExecutor to
                // use.
                val request = HttpRequest()
                request.uri = URI("https://aip.baidubce.com/oauth/2.0/token")
                request.params.put("grant_type", "client_credentials")
                request.params.put("client_id", appKey)
                request.params.put("client_secret", secretKey)
                request.callback = callback

                //最多尝试3次
                var responseCode = 500
                var response: HttpResponse? = null
                var i = 0
                // responseCode starts at 500 so the loop runs at least once. It repeats only while
                // the server answers 500 and stops after three calls. Trace: 500, 500, 200 makes
                // three calls and uses the 200 body; three 500s stop with the third 500 response.
                while (responseCode == 500 && i < 3) {
                    response = HttpExecutor.execute(request)
                    responseCode = response.code
                    i++
                }
                val authResult: String = response!!.body()
                // A non-empty body is parsed as JSON whatever the status code. An empty body
                // becomes an ErrorResults object carrying the last status code.
                if (authResult != "") {
                    val result = JSONObject(authResult)
                    result
                } else {
                    ErrorResults.build(responseCode, "Server response code: $responseCode")
                }
            } catch (e: URISyntaxException) {
                e.printStackTrace()
                ErrorResults.build(-1, "unknown error")
            }
        }

        /**
         * 将woff2字体字节数组解码为ttf字体字节数组
         *
         * @param data woff2格式的字节数组
         * @return ttf格式的字节数组
         */
        @JvmStatic
        fun decodeWoff2(data: ByteArray): ByteArray {
            // A first reader peeks at totalSfntSize, 16 bytes into the header, only to size the
            // output array. FontOutput writes into that array, and it is returned at the end. A
            // second reader then parses the header field by field from offset 0.
            val length: Int = data.size
            var tableDataOffset = 0
            val sizeReader = ByteReader(data, 0, length)
            // 跳到头部中的 totalSfntSize
            sizeReader.skip(16)
            val totalSfntSize = sizeReader.readInt()
            val result = ByteArray(totalSfntSize)
            val output = FontOutput(result, totalSfntSize)
            val fileLength = data.size
            val metadata = Woff2Decoder.RebuildMetadata()
            val header = Woff2Decoder.Woff2Header()
            val reader = ByteReader(data, 0, fileLength)
            // 'wOF2'
            if (reader.readInt() != 2001684018) {
                throw Woff2Exception("Incorrect woff2 signature")
            }
            // The header fields read below come in this order. First flavor, then total length,
            // which must equal the array size, then the table count, which must be non-zero. Then
            // 6 skipped bytes covering a reserved field and the totalSfntSize already read, then
            // the compressed length and 4 skipped version bytes. Last come metadata offset and
            // length, a discarded original metadata length, and the private block offset and
            // length.
            header.flavor = reader.readInt()
            if (fileLength != reader.readInt()) {
                throw Woff2Exception("Reading woff2 header exception")
            }
            header.numTables = reader.readShort()
            if (header.numTables.toInt() == 0) {
                throw Woff2Exception("Reading woff2 header exception")
            }
            reader.skip(6)
            header.compressedLength = reader.readInt()
            reader.skip(4)
            val metaOffset = reader.readInt()
            val metaLength = reader.readInt()
            reader.readInt()
            // An offset of 0 means the block is absent. Otherwise the offset must lie inside the
            // file and the length must fit after it. The check uses subtraction, so offset plus
            // length cannot overflow.
            if (metaOffset != 0 && (metaOffset >= fileLength || fileLength - metaOffset < metaLength)) {
                throw Woff2Exception("Reading woff2 header exception")
            }
            val privOffset = reader.readInt()
            val privLength = reader.readInt()
            if (privOffset != 0 && (privOffset >= fileLength || fileLength - privOffset < privLength)) {
                throw Woff2Exception("Reading woff2 header exception")
            }
            val numTables = header.numTables.toInt()
            val tables = arrayOfNulls<Woff2Tables.Table>(numTables)
            header.tables = tables
            var tableIndex = 0
            // Each directory entry starts with a flag byte. Its low 6 bits index KnownTags.TAGS,
            // with 63 meaning an explicit 4-byte tag follows, and its top 2 bits are the transform
            // version. Lengths follow as base-128 variable-length integers.
            while (tableIndex < numTables) {
                val table = Woff2Tables.Table()
                tables[tableIndex] = table
                val flagByte = reader.readByte().toInt() and 0xff
                val knownTagIndex = flagByte and 0x3f
                val tag: Int = if (knownTagIndex == 63) {
                    reader.readInt()
                } else {
                    KnownTags.TAGS[knownTagIndex]
                }
                val xformVersion = flagByte shr 6 and 3
                // 'glyf' = 1735162214, 'loca' = 1819239265：这两张表版本0表示有变换，其余表版本非0表示有变换
                val transformed = if (tag != 1735162214 && tag != 1819239265) xformVersion != 0 else xformVersion == 0
                // flags keeps the 2-bit version in its low bits and marks transformed tables with
                // bit 0x100. The check below tests that bit.
                val flags = xformVersion or (if (transformed) 256 else 0)
                val origLength = VarInts.readBase128(reader)
                val transformLength: Int
                // Only a transformed table stores a separate transformLength, and a transformed
                // loca must have length 0 in the compressed stream. An untransformed table
                // occupies origLength bytes there.
                if ((flags and 0x100) != 0) {
                    transformLength = VarInts.readBase128(reader)
                    if (tag == 1819239265 && transformLength != 0) {
                        throw Woff2Exception("Reading woff2 tables directory exception")
                    }
                } else {
                    transformLength = origLength
                }
                // Tables sit back to back in the decompressed stream, so each srcOffset is the sum
                // of the earlier lengths, and a sum that wraps negative is rejected. Example:
                // lengths 100 and 40 give offsets 0 and 100.
                val tableEnd = tableDataOffset + transformLength
                if (tableEnd < tableDataOffset) {
                    throw Woff2Exception("Reading woff2 tables directory exception")
                }
                table.srcOffset = tableDataOffset
                table.srcLength = transformLength
                table.tag = tag
                table.flags = flags
                table.transformLength = transformLength
                table.dstLength = origLength
                tableIndex++
                tableDataOffset = tableEnd
            }
            // numTables was already checked to be non-zero, so the last table exists. Its end is
            // the total decompressed size, 100 + 40 = 140 in the example above, and a wrap below
            // its start is rejected.
            val headerTables = header.tables
            val lastTable = headerTables[headerTables.size - 1]
            val lastOffset = lastTable.srcOffset
            header.uncompressedSize = lastTable.srcLength + lastOffset
            if (header.uncompressedSize < lastOffset) {
                throw Woff2Exception("Reading woff2 header exception")
            }
            header.headerVersion = 0
            // 'ttcf' 字体集合
            if (header.flavor == 1953784678) {
                // For a collection, a directory follows the tables. It holds a version that must
                // be 65536 or 131072, a font count, and for each font a table count, a flavor and
                // that many indices into the shared table array.
                val version = reader.readInt()
                header.headerVersion = version
                if (version != 65536 && version != 131072) {
                    throw Woff2Exception("Reading collection woff2 header exception")
                }
                val numFonts = VarInts.read255UShort(reader)
                header.ttcFonts = arrayOfNulls<Woff2Decoder.TtcFont>(numFonts)
                for (fontIndex in 0 until numFonts) {
                    val font = Woff2Decoder.TtcFont()
                    header.ttcFonts[fontIndex] = font
                    val fontTableCount = VarInts.read255UShort(reader)
                    font.flavor = reader.readInt()
                    font.tableIndices = ShortArray(fontTableCount)
                    var glyfTable: Woff2Tables.Table? = null
                    var locaTable: Woff2Tables.Table? = null
                    for (j in 0 until fontTableCount) {
                        val index = VarInts.read255UShort(reader)
                        val allTables = header.tables
                        if (index >= allTables.size) {
                            throw Woff2Exception("Reading collection woff2 header exception")
                        }
                        font.tableIndices[j] = index.toShort()
                        val entry = allTables[index]
                        val entryTag = entry.tag
                        if (entryTag == 1819239265) {
                            locaTable = entry
                        }
                        if (entryTag == 1735162214) {
                            glyfTable = entry
                        }
                    }
                    // Each font in the collection must reference both the glyf and loca tables or
                    // neither; a font with only one of them is rejected.
                    if ((glyfTable == null) != (locaTable == null)) {
                        throw Woff2Exception("Reading collection woff2 header exception")
                    }
                }
            }
            Woff2Decoder.computeOffsetToFirstTable(header)
            // The compressed stream starts right after everything parsed so far, so the reader's
            // position here is its offset.
            val compressedOffset = reader.position
            header.compressedOffset = compressedOffset
            if (compressedOffset > 2147483647L) {
                throw Woff2Exception("Reading woff2 header exception")
            }
            // The compressed block is padded to a 4-byte boundary: offset 48 plus length 101 ends
            // at 149, rounded up to 152. The metadata and private blocks, when present, must each
            // start exactly at the previous end. After padding the last block, the end must equal
            // the file length rounded up to 4, so no gaps or trailing bytes are allowed.
            var dataEnd = compressedOffset + header.compressedLength
            if (Long.MAX_VALUE - dataEnd >= 3L) {
                dataEnd = (dataEnd + 3L) and 3L.inv()
            }
            if (dataEnd > fileLength) {
                throw Woff2Exception("Reading woff2 header exception")
            }
            if (metaOffset != 0) {
                if (dataEnd != metaOffset.toLong()) {
                    throw Woff2Exception("Reading woff2 header exception")
                }
                dataEnd = alignTo4(metaOffset + metaLength).toLong()
                if (dataEnd > 2147483647L) {
                    throw Woff2Exception("Reading woff2 header exception")
                }
            }
            if (privOffset != 0) {
                if (dataEnd != privOffset.toLong()) {
                    throw Woff2Exception("Reading woff2 header exception")
                }
                dataEnd = alignTo4(privOffset + privLength).toLong()
                if (dataEnd > 2147483647L) {
                    throw Woff2Exception("Reading woff2 header exception")
                }
            }
            if (dataEnd != alignTo4(fileLength).toLong()) {
                throw Woff2Exception("Reading woff2 header exception")
            }
            val headerSize = Woff2Decoder.computeOffsetToFirstTable(header).toInt()
            val headerBytes = ByteArray(headerSize)
            // asList wraps the array without copying, so sorting list below reorders header.tables
            // itself into Table's natural order.
            val list = header.tables.asList()
            if (header.headerVersion != 0) {
                // 集合中每个字体的表按标签排序
                for (font in header.ttcFonts) {
                    // Within each font the indices are rewritten in ascending tag order through a
                    // TreeMap from tag to index, while the shared table array keeps its order.
                    val map = TreeMap<Int, Short>()
                    for (s1 in font.tableIndices) {
                        map.put(header.tables[s1.toInt()].tag, s1)
                    }
                    var slot: Short = 0
                    for (entry in map.entries) {
                        font.tableIndices[slot.toInt()] = entry.value
                        slot++
                    }
                }
            } else {
                Collections.sort(list as MutableList<Woff2Tables.Table>)
            }
            if (header.headerVersion != 0) {
                // For a collection, the flavor, version and font count are written first, each
                // nested storeU32 taking the position returned by the inner call. One placeholder
                // offset per font follows. offsetIndex stays at the first placeholder so the loop
                // below can fill the placeholders in.
                var offsetIndex = DataUtils.storeU32(
                    headerBytes,
                    DataUtils.storeU32(headerBytes, DataUtils.storeU32(headerBytes, 0, header.flavor), header.headerVersion),
                    header.ttcFonts.size
                )
                var tableOffset = offsetIndex
                for (i in 0 until header.ttcFonts.size) {
                    tableOffset = DataUtils.storeU32(headerBytes, tableOffset, 0)
                }
                // Headers with version 131072 reserve three more words, written as zeros.
                if (header.headerVersion == 131072) {
                    tableOffset = DataUtils.storeU32(
                        headerBytes,
                        DataUtils.storeU32(headerBytes, DataUtils.storeU32(headerBytes, tableOffset, 0), 0), 0
                    )
                }
                metadata.fontInfos = arrayOfNulls<Woff2Decoder.FontInfo>(header.ttcFonts.size)
                var fontIndex = 0
                while (true) {
                    val ttcFonts = header.ttcFonts
                    if (fontIndex >= ttcFonts.size) {
                        break
                    }
                    val font = ttcFonts[fontIndex]
                    // Each font's sfnt header starts where the previous one ended; its position
                    // goes into the font's placeholder and is kept in dstOffset. Every table then
                    // gets a 16-byte directory entry holding its tag and three zero words.
                    // tableEntryByTag records where that entry sits in headerBytes.
                    offsetIndex = DataUtils.storeU32(headerBytes, offsetIndex, tableOffset)
                    font.dstOffset = tableOffset
                    tableOffset = Woff2Decoder.storeOffsetTable(headerBytes, tableOffset, font.flavor, font.tableIndices.size)
                    metadata.fontInfos[fontIndex] = Woff2Decoder.FontInfo()
                    for (s1 in font.tableIndices) {
                        val tag = header.tables[s1.toInt()].tag
                        metadata.fontInfos[fontIndex].tableEntryByTag.put(tag, tableOffset)
                        tableOffset = DataUtils.storeU32(
                            headerBytes,
                            DataUtils.storeU32(
                                headerBytes,
                                DataUtils.storeU32(
                                    headerBytes,
                                    DataUtils.storeU32(headerBytes, tableOffset, tag), 0
                                ), 0
                            ), 0
                        )
                    }
                    val dstOffset = font.dstOffset
                    // The checksum covers only this font's offset table and entries, from
                    // dstOffset to the current end.
                    font.headerChecksum = Woff2Tables.computeChecksum(headerBytes, dstOffset, tableOffset - dstOffset)
                    fontIndex++
                }
            } else {
                // A single font uses one FontInfo and writes its entries in the sorted list order,
                // with the same 16-byte tag-plus-zeros layout as the collection case.
                metadata.fontInfos = arrayOfNulls<Woff2Decoder.FontInfo>(1)
                var tableOffset = Woff2Decoder.storeOffsetTable(headerBytes, 0, header.flavor, header.numTables.toInt())
                metadata.fontInfos[0] = Woff2Decoder.FontInfo()
                for (i in 0 until header.numTables.toInt()) {
                    metadata.fontInfos[0].tableEntryByTag.put(list[i].tag, tableOffset)
                    tableOffset = DataUtils.storeU32(
                        headerBytes,
                        DataUtils.storeU32(
                            headerBytes,
                            DataUtils.storeU32(
                                headerBytes,
                                DataUtils.storeU32(headerBytes, tableOffset, list[i].tag), 0
                            ), 0
                        ), 0
                    )
                }
            }
            output.write(headerBytes, 0, output.position, headerSize)
            metadata.headerChecksum = Woff2Tables.computeChecksum(headerBytes, 0, headerSize)
            val uncompressedSize = header.uncompressedSize
            // Compares the decompressed table size to the file size. A 10,000-byte file claiming
            // 2,000,000 bytes gives 200 and is rejected before the buffer is allocated.
            val ratio = uncompressedSize.toFloat() / fileLength
            if (ratio > 100.0f) {
                throw Woff2Exception(MessageFormatter.format("Implausible compression ratio {0}", ratio))
            }
            val uncompressed = ByteArray(uncompressedSize)
            val compressedStart = header.compressedOffset.toInt()
            val compressedLength = header.compressedLength
            var remaining = uncompressedSize
            try {
                val brotli = BrotliStream(ByteArrayInputStream(data, compressedStart, compressedLength))
                // read may return fewer bytes than requested, so the loop keeps filling from where
                // it stopped. Three cases raise Woff2Exception: the stream ending before the
                // declared size, extra data after it, and any IOException.
                while (remaining > 0) {
                    val read = brotli.read(uncompressed, uncompressedSize - remaining, remaining)
                    if (read < 0) {
                        throw Woff2Exception("Woff2 brotli decoding exception")
                    }
                    remaining -= read
                }
                if (brotli.read() != -1) {
                    throw Woff2Exception("Woff2 brotli decoding exception")
                }
            } catch (e: IOException) {
                throw Woff2Exception("Woff2 brotli decoding exception")
            }
            if (remaining != 0) {
                throw Woff2Exception("Woff2 brotli decoding exception")
            }
            // Each font is rebuilt from the shared decompressed buffer into output, which writes
            // into result; a plain font is the single entry.
            for (i in 0 until metadata.fontInfos.size) {
                Woff2Decoder.reconstructFont(uncompressed, 0, header.uncompressedSize, metadata, header, i, output)
            }
            return result
        }

        /**
         * 以错误码生成识别结果并返回
         *
         * @param errorCode 错误码
         * @param uploadTask 上传task
         */
        @JvmStatic
        fun postResult(errorCode: Int, uploadTask: UploadTask?) {
            // Wraps the code and ErrorMessages' text for it in a result object, then sends it
            // through the same delivery path as a recognizer result, including the hop to the main
            // thread.
            showOcrResult(createResult(errorCode, ErrorMessages.messageFor(errorCode)), uploadTask)
        }

        /**
         * 解析ocr结果实体类
         *
         * @param ocrResult 返回的ocr数据
         * @param uploadTask 上传task 包含用户选择的图片，以及相关工具
         */
        @JvmStatic
        fun showOcrResult(
            ocrResult: RecognitionResult,
            uploadTask: UploadTask?
        ) {
            // Off the main thread, the result and task are wrapped in OcrResultRunnable and posted
            // to the main looper, and nothing else happens on the calling thread. The handler is
            // created on first use and kept in mainHandler.
            if (Looper.myLooper() !== Looper.getMainLooper()) { //如果识别结果不是主线程，转发给主线程
                val runGoRunnable: Runnable = OcrResultRunnable(ocrResult, uploadTask)
                if (mainHandler == null) {
                    mainHandler = Handler(Looper.getMainLooper())
                }
                mainHandler!!.post(runGoRunnable)
                return
            }
            if (uploadTask == null) {
                return
            }
            // The task must carry a PhotoTranslationActivity as its target and a Bitmap as its
            // arg; other types fail these casts.
            val activity: PhotoTranslationActivity = uploadTask.target as PhotoTranslationActivity
            val img: Bitmap = uploadTask.arg as Bitmap
            if (activity.loadingDialog.showing) { //关闭加载弹窗
                activity.loadingDialog.dismiss()
            }
            //识别失败
            if (ocrResult.code != 0) {
                // On failure the activity returns to camera mode and restarts the preview. Code
                // 69004 gets its own toast text and every other failure uses empty text; the code
                // and message go to the log.
                activity.setCameraMode(true)
                val cameraFragment: Camera2Fragment = activity.cameraFragment
                cameraFragment.restartPreview()
                UiHelpers.showToast(activity, if (ocrResult.code == 69004) "该图片没有识别到文字哦" else "")
                Log.e("LogUtils", "" + ocrResult.message + "" + ocrResult.code)
            } else {
                val results = ArrayList<TranslationEntry>()
                //有数据
                if (ocrResult.items.isNotEmpty()) {
                    // Items that are not RecognizedText are skipped. Each kept item becomes a
                    // TranslationEntry with its source and translated text, the current source and
                    // target languages from Language, and a TextRegion built from its rect and
                    // source text.
                    for (any in ocrResult.items) {
                        if (any is RecognizedText) {
                            val src: String = any.src
                            val dst: String = any.dst
                            val translateType: String = Language.sourceLanguage
                            val buttonType: String = Language.targetLanguage
                            val region = TextRegion()
                            region.bounds = any.rect
                            region.text = src
                            results.add(TranslationEntry(src, dst, translateType, buttonType, region))
                        }
                        activity.drawTextOverlay(results, img, false)
                    }
                    // The collected entries are stored on the activity and camera mode is switched
                    // off. With a zero code and no items, nothing changes beyond the dialog
                    // dismissal.
                    activity.textBlocks = results
                    activity.setCameraMode(false)
                }
            }
        }

        /**
         * 传入的string按ASCII转换为byte
         */
        @JvmStatic
        fun toAsciiBytes(`val`: String): ByteArray {
            // Characters outside ASCII are encoded as the replacement byte '?' rather than
            // throwing. The catch only covers a platform that lacks the charset, and it rethrows
            // the error unchecked.
            try {
                return `val`.toByteArray(charset("ASCII"))
            } catch (e: UnsupportedCharsetException) {
                throw RuntimeException("ASCII not found!", e)
            }
        }

        @JvmStatic
        fun mergeElements(
            list: Element?,
            index: Int,
            graphemes: List<*>,
            backgroundColor: ElementSeparator?
        ): Element? {
            // The result depends on what list is. A SimpleElement is wrapped as the first child of
            // a new ElementGroup, and an ElementGroup is reused and modified in place. Anything
            // else, null included, starts from an empty group. Example: SimpleElement A with
            // graphemes [B], no separator and index -1 gives the group [A, B].
            val output: Element
            val result: ElementGroup
            if (list is SimpleElement) {
                result = ElementGroup()
                output = result
                result.elements.add(list)
            } else if (list is ElementGroup) {
                result = list
                output = result
            } else {
                // With no existing element and exactly one grapheme, that grapheme's element is
                // returned alone, without a group. Only index 0 or a negative index is accepted in
                // that case.
                if (graphemes.size == 1) {
                    if (index > 0) {
                        throw IndexOutOfBoundsException()
                    }
                    return (graphemes[0] as ElementHolder).element
                }
                result = ElementGroup()
                output = result
            }
            insertElements(index, graphemes, backgroundColor, result)
            return output
        }

        @JvmStatic
        fun insertElements(index: Int, glyphs: List<*>, backgroundColor: ElementSeparator?, result: ElementGroup) {
            // A negative index means append after the current last element. index advances after
            // every add, so the new elements keep their list order. With a separator, every
            // element is followed by it, the last included: inserting [B, C] with separator S at
            // the end of [A] gives [A, B, S, C, S].
            var index = index
            if (index < 0) {
                index = result.size()
            }
            val iterator: Iterator<*> = glyphs.iterator()
            if (backgroundColor != null) {
                while (iterator.hasNext()) {
                    val glyph: ElementHolder = iterator.next() as ElementHolder
                    result.elements.add(index++, glyph.element)
                    result.elements.add(index++, backgroundColor)
                }
            } else {
                while (iterator.hasNext()) {
                    val glyphLineBackgroundColor: ElementHolder = iterator.next() as ElementHolder
                    result.elements.add(index++, glyphLineBackgroundColor.element)
                }
            }
        }

        @JvmStatic
        fun checkBounds(offX: Int, offY: Int, scanWidth: Int, scanHeight: Int, bufferSize: Int) {
            Checks.checkArgument(scanHeight >= 0)
            Checks.checkArgument(offX >= 0)
            Checks.checkArgument(scanWidth >= 0)
            Checks.checkArgument(offX + scanHeight <= bufferSize)
            Checks.checkArgument(scanWidth + scanHeight <= offY)
        }

        /**
         * 校验条件的方法，可以用来检查传入的状态是否符合预期。
         *
         * @param b 要校验的boolean条件
         */
        @JvmStatic
        fun checkArgument(b: Boolean) {
            // Throws with no message, so a failure carries only its stack trace.
            if (!b) {
                throw IllegalArgumentException()
            }
        }

        /**
         * 解析整数，为空或解析失败时返回0
         */
        @JvmStatic
        fun parseIntOrZero(value: String?): Int {
            // Null and empty strings return 0 before any parsing. The trim drops leading and
            // trailing characters up to and including the space, so " 42 " parses as 42. Decimals
            // such as "4.2", non-digits and values beyond Int range such as "3000000000" throw
            // NumberFormatException, which also gives 0.
            if (TextUtils.isEmpty(value)) {
                return 0
            }
            return try {
                value!!.trim { it <= ' ' }.toInt()
            } catch (e: Exception) {
                0
            }
        }

        /**
         * 创建错误结果
         *
         * @param errorCode 错误码
         * @param msg 错误信息
         * @return 结果
         */
        @JvmStatic
        fun createResult(errorCode: Int, msg: String?): RecognitionResult {
            // Only code and message are set here. showOcrResult reads items only when code is 0,
            // so an error result never needs them.
            val baseLocalOcrResult = RecognitionResult()
            baseLocalOcrResult.code = errorCode
            baseLocalOcrResult.message = msg
            return baseLocalOcrResult
        }

        /**
         * 宽和高按比例换算后都不小于2048时，认为是大图
         */
        @JvmStatic
        fun isLargeSize(width: Int, height: Int): Boolean {
            // Both sides are scaled by 4/3 before the comparison, which puts the threshold at 1536
            // raw pixels: 1536 scales to 2048 and passes, while 1535 scales to 2046 and fails. A
            // 4000 x 1500 image is not large because its short side fails.
            return toScaledSize(width) >= 2048.0f && toScaledSize(height) >= 2048
        }

        /**
         * 检查球体与长方体是否相交
         *
         * @param sphere 球体
         * @param box    长方体
         * @return 是否相交
         */
        @JvmStatic
        fun sphereIntersectsBox(sphere: Sphere?, box: Box?): Boolean {
            Preconditions.checkNotNull(sphere, "Parameter \"sphere\" was null.")
            Preconditions.checkNotNull(box, "Parameter \"box\" was null.")
            // Projecting the center offset onto each box axis and clamping to that axis' half
            // extent gives the box point closest to the sphere's center. The sphere intersects
            // when that point lies within the radius. Example with an axis-aligned box at the
            // origin, half extents 1, and a sphere at (3, 0, 0): the closest point is (1, 0, 0) at
            // squared distance 4. A radius of 1.5 (squared 2.25) misses; a radius of 2.5 (squared
            // 6.25) hits.
            val sphereCenter: Vector3 = sphere!!.getCenter()

            // Closest point on the box, starting at the box center.
            val centerOBBSpace = Vector3(box!!.getCenter())

            // Vector from the box center to the sphere center.
            val centerDifference: Vector3 = Vector3.subtract(sphereCenter, box.getCenter())
            val obbRotationMat4: Matrix = box.getRawRotationMatrix()
            val obbHalfExtent: Vector3 = box.getExtents()

            // Easily distinguish x, y, and z axes in the obb rotation matrix.
            val axisX: Vector3 = getAxisX(obbRotationMat4)
            val axisY: Vector3 = getAxisY(obbRotationMat4)
            val axisZ: Vector3 = getAxisZ(obbRotationMat4)

            // Like the center of the varying sized "slab" cross-sectioning the obb.
            var closetObbSpacePointX: Float = Vector3.dot(centerDifference, axisX)

            // Clamp the center of the varying sized "slab" to be no larger than the
            // extents of the obb.
            if (closetObbSpacePointX > obbHalfExtent.x) {
                closetObbSpacePointX = obbHalfExtent.x
            } else if (closetObbSpacePointX < -obbHalfExtent.x) {
                closetObbSpacePointX = -obbHalfExtent.x
            }
            centerOBBSpace.set(Vector3.add(centerOBBSpace, axisX.scaled(closetObbSpacePointX)))
            var closetObbSpacePointY: Float = Vector3.dot(centerDifference, axisY)
            if (closetObbSpacePointY > obbHalfExtent.y) {
                closetObbSpacePointY = obbHalfExtent.y
            } else if (closetObbSpacePointY < -obbHalfExtent.y) {
                closetObbSpacePointY = -obbHalfExtent.y
            }
            centerOBBSpace.set(Vector3.add(centerOBBSpace, axisY.scaled(closetObbSpacePointY)))
            var closetObbSpacePointZ: Float = Vector3.dot(centerDifference, axisZ)
            if (closetObbSpacePointZ > obbHalfExtent.z) {
                closetObbSpacePointZ = obbHalfExtent.z
            } else if (closetObbSpacePointZ < -obbHalfExtent.z) {
                closetObbSpacePointZ = -obbHalfExtent.z
            }
            centerOBBSpace.set(Vector3.add(centerOBBSpace, axisZ.scaled(closetObbSpacePointZ)))

            // Distance from closest point on obb to the sphere center.
            val sphereObbDifference: Vector3 = Vector3.subtract(centerOBBSpace, sphere.getCenter())
            val sphereObbDistanceSquared: Float = Vector3.dot(sphereObbDifference, sphereObbDifference)
            val sphereRadius: Float = sphere.getRadius()
            // Comparing squared lengths avoids a square root, and a point exactly at the radius
            // counts as intersecting.
            if (sphereObbDistanceSquared > sphere.getRadius() * sphereRadius) {
                // Distance from closest point on obb to sphere center is bigger than the
                // sphere's radius.
                return false
            }
            if (MathHelper.almostEqualRelativeAndAbs(sphereObbDistanceSquared, 0.0f)) {
                // If the closest point coincides with the sphere center, test whether it is
                // also the obb's center. If it is, there is no collision.
                val obbSphereDifference: Vector3 = Vector3.subtract(centerOBBSpace, box.getCenter())
                val obbRadius: Float = Vector3.dot(obbSphereDifference, obbSphereDifference)
                if (MathHelper.almostEqualRelativeAndAbs(obbRadius, 0.0f)) {
                    return false
                }
            }

            // Sphere intersects bounding box.
            return true
        }

        /**
         * 根据obb的变换矩阵获取obb的x轴方向
         */
        @JvmStatic
        fun getAxisX(obbRotationMat4: Matrix): Vector3 {
            // Matrix data holds 16 floats, and elements 0, 4 and 8 take one value from each of the
            // first three groups of four. getAxisY takes 1, 5, 9 and getAxisZ takes 2, 6, 10, so
            // together they read the upper-left 3 x 3 block with stride 4.
            val obbRotationMat4Data: FloatArray = obbRotationMat4.data

            // Geometric x axis of obb in world coordinates.
            return Vector3(obbRotationMat4Data[0], obbRotationMat4Data[4], obbRotationMat4Data[8])
        }

        /**
         * 读取AES初始向量，失败时返回全零向量
         */
        @JvmStatic
        fun getAesIv(): ByteArray {
            try {
                // Any failure falls back to 16 zero bytes, the IV length AES in CBC mode requires.
                return KeyDecoder.decode(Base64Decoder.decode("".toByteArray(charset("UTF-8")), 2))
            } catch (e: Exception) {
                return ByteArray(16)
            }
        }

        /**
         * 按照1：4/3的比例获取长图判断宽
         */
        @JvmStatic
        fun toScaledSize(width: Int): Int {
            // 1.3333334f is 4/3 rounded to float, and the product is truncated, so 300 gives 400
            // and 100 gives 133.
            return (width * 1.3333334f).toInt()
        }

        /**
         * 获取变换矩阵中y轴方向向量
         */
        @JvmStatic
        fun getAxisY(matrix: Matrix): Vector3 {
            val matrixData: FloatArray = matrix.data
            return Vector3(matrixData[1], matrixData[5], matrixData[9])
        }

        /**
         * dp px转换
         */
        @JvmStatic
        fun systemDpToPx(dp: Int): Int {
            // Uses the system display density instead of a context's, and truncates instead of
            // rounding: 5 dp at density 2.75 gives 13, where dpToPx gives 14.
            return (dp * Resources.getSystem().getDisplayMetrics().density).toInt()
        }

        /**
         * sha1摘要
         */
        @JvmStatic
        fun sha1Hex(input: String?): String? {
            return try {
                // Empty input returns null before hashing. Any exception, including a null input
                // reaching !!, also yields null.
                if (DataUtils.isEmpty(input)) {
                    return null
                }
                val digest: MessageDigest = MessageDigest.getInstance("SHA-1")
                digest.update(input!!.toByteArray(charset("UTF-8")))
                val hashBytes: ByteArray = digest.digest()
                val sb = StringBuilder()
                for (b in hashBytes) {
                    sb.append(String.format("", b))
                }
                sb.toString()
            } catch (e: Exception) {
                null
            }
        }

        /**
         * 获取Type对应的class
         */
        @JvmStatic
        fun getRawClass(type: Type): Class<*> {
            // A Class is returned as is, and a ParameterizedType is reduced to its raw type, so
            // List<String> gives List. Type variables, wildcards and generic array types throw
            // IllegalArgumentException.
            return if (type is Class<*>) {
                type
            } else if (type is ParameterizedType) {
                // 递归处理（比如 List<List<String>> → List）
                getRawClass(type.getRawType())
            } else {
                throw IllegalArgumentException("TODO")
            }
        }

        /**
         * 根据实际支持的尺寸来寻找最接近的size
         *
         * @param swappedDimensions 当前采集的大小是否需要交换，宽高
         * @param width 当前的宽
         * @param height 当前的高
         * @param choices 支持的大小
         * @return 最接近目标的值
         */
        @JvmStatic
        fun findClosestSize(swappedDimensions: Boolean, width: Int, height: Int, choices: List<Size>): Size? {
            // When swappedDimensions is true the target is compared as height by width. An exact
            // match wins outright. Otherwise the option whose width/height ratio differs least
            // from the target's is chosen, and the earliest option wins ties because the
            // comparison is strict. An empty choices list returns null.
            val w: Int = if (swappedDimensions) height else width
            val h: Int = if (swappedDimensions) width else height

            for (option in choices) {
                if (option.getWidth() == w && option.getHeight() == h) {
                    return option
                }
            }

            // If not found, choose the best match.
            val targetRatio: Float = w.toFloat() / h
            var closestSize: Size? = null
            var minDiff = Float.MAX_VALUE

            for (option in choices) {
                val optionRatio: Float = option.getWidth().toFloat() / option.getHeight()
                val aspectDiff: Float = abs(targetRatio - optionRatio)
                if (aspectDiff < minDiff) {
                    minDiff = aspectDiff
                    closestSize = option
                }
            }
            return closestSize
        }

        /**
         * 获取变换矩阵中z轴方向向量
         */
        @JvmStatic
        fun getAxisZ(matrix: Matrix): Vector3 {
            val matrixData: FloatArray = matrix.data
            return Vector3(matrixData[2], matrixData[6], matrixData[10])
        }

        /**
         * 将ar核心的pos类型，转换为 sceneFrom的四元数
         */
        @JvmStatic
        fun poseToQuaternion(pose: Pose): Quaternion {
            // Only the rotation part of the pose is used and the translation is dropped.
            // Components are passed in x, y, z, w order.
            return Quaternion(pose.qx(), pose.qy(), pose.qz(), pose.qw())
        }

        /**
         * 同Toast
         */
        @JvmStatic
        fun postToastMessage(fragment: Fragment?, message: String?) {
            // The toast is posted to the application's main looper and built with the application
            // context, so it can be requested from any thread.
            val mainHandler = Handler(ContextHolder.appContext.getMainLooper())
            mainHandler.post(Runnable {
                Toast.makeText(
                    ContextHolder.appContext,
                    message,
                    Toast.LENGTH_LONG
                ).show()
            })
        }

        @JvmStatic
        fun obtainPooledInstance(): BufferSegment {
            // Pops the head of the free list under the class lock and clears its next link, so the
            // caller gets an unlinked segment. poolSize drops by one segment's 8192. When the list
            // is empty, a new BufferSegment is created outside the lock.
            synchronized(AppUtils::class.java) {
                val instance: BufferSegment? = poolHead
                if (instance != null) {
                    poolHead = instance.next
                    instance.next = null
                    poolSize -= 8192L
                    return instance
                }
            }
            return BufferSegment()
        }

        @JvmStatic
        fun unwrapValue(value: Any?): Any? {
            // A StateBox with a non-null state yields that state. A StateBox with a null state,
            // and any other value, are returned unchanged.
            if (value is StateBox) {
                val state = value.state
                if (state != null) {
                    return state
                }
            }
            return value
        }

        @JvmStatic
        fun getScreenHeight(context: Context): Int {
            // Height in pixels from the display metrics of the context's resources.
            return context.getResources().getDisplayMetrics().heightPixels
        }

        /**
         * 计算从偏移处开始、不超过给定长度的可用长度
         *
         * @param o 偏移值
         * @param l 长度
         * @param ml 总长度
         * @return 可用长度
         */
        @JvmStatic
        fun clampOffset(o: Int, l: Int, ml: Int): Int {
            // Returns how many of l items fit from offset o in a range of length ml. With o 10, l
            // 5 and ml 12 it gives min(2, 5) = 2. An o past ml gives 0, and o 0 with ml 20 gives
            // 5.
            return Math.min(Math.max(0, ml - o), l)
        }

        @JvmStatic
        fun recyclePooled(instance: BufferSegment) {
            // A segment still linked into a list is rejected, and shared segments are dropped
            // rather than pooled. Under the lock the pool grows by 8192 per segment up to 65536:
            // an eighth pooled segment is accepted and a ninth is discarded without error. pos and
            // limit are reset so a reused segment starts empty.
            if (instance.next != null || instance.prev != null) {
                throw IllegalArgumentException()
            }
            if (instance.shared) {
                return
            }
            synchronized(AppUtils::class.java) {
                val newSize = poolSize + 8192L
                if (newSize > 65536L) {
                    return
                }
                poolSize = newSize
                instance.next = poolHead
                instance.limit = 0
                instance.pos = 0
                poolHead = instance
            }
        }

        @JvmStatic
        fun dpToPxOf(context: Context, dp: Float): Int {
            val density: Float = context.getResources().getDisplayMetrics().density
            // Uses the same rounding as dpToPx, but adds the 0.5 in float: 5 dp at density 2.75
            // gives 14.25, which truncates to 14.
            return ((dp * density) + 0.5f).toInt()
        }

        /**
         * 计算长方体的8个顶点坐标
         */
        @JvmStatic
        fun getBoxCorners(obb: Box?): List<Vector3> {
            // Extents are treated as half sizes along the box's rotated axes, so each corner is
            // the center plus or minus each scaled axis. The list holds the X, Y, Z sign patterns
            // in this order: +++, -++, +-+, ++-, ---, +--, -+-, --+.
            Preconditions.checkNotNull(obb, "Parameter \"box\" was null.")
            val center: Vector3 = obb!!.getCenter()
            val size: Vector3 = obb.getExtents()
            val rotate: Matrix = obb.getRawRotationMatrix()
            val axisX: Vector3 = getAxisX(rotate)
            val axisY: Vector3 = getAxisY(rotate)
            val axisZ: Vector3 = getAxisZ(rotate)
            val scaledX: Vector3 = axisX.scaled(size.x)
            val scaledY: Vector3 = axisY.scaled(size.y)
            val scaledZ: Vector3 = axisZ.scaled(size.z)
            val corners = ArrayList<Vector3>(8)
            corners.add(Vector3.add(Vector3.add(Vector3.add(center, scaledX), scaledY), scaledZ))
            corners.add(Vector3.add(Vector3.add(Vector3.subtract(center, scaledX), scaledY), scaledZ))
            corners.add(Vector3.add(Vector3.subtract(Vector3.add(center, scaledX), scaledY), scaledZ))
            corners.add(Vector3.subtract(Vector3.add(Vector3.add(center, scaledX), scaledY), scaledZ))
            corners.add(Vector3.subtract(Vector3.subtract(Vector3.subtract(center, scaledX), scaledY), scaledZ))
            corners.add(Vector3.subtract(Vector3.subtract(Vector3.add(center, scaledX), scaledY), scaledZ))
            corners.add(Vector3.subtract(Vector3.add(Vector3.subtract(center, scaledX), scaledY), scaledZ))
            corners.add(Vector3.add(Vector3.subtract(Vector3.subtract(center, scaledX), scaledY), scaledZ))
            return corners
        }

        /**
         * 四字节对齐
         */
        @JvmStatic
        fun alignTo4(x: Int): Int {
            // Adding 3 and then clearing the low two bits rounds up to a multiple of 4: 5 gives 8,
            // 8 stays 8, and 0 stays 0. Values within 3 of Int.MAX_VALUE would overflow, so they
            // are returned unaligned.
            if (Int.MAX_VALUE - x < 3) { // Forced align overflow
                return x
            }
            return x + 3 shr 2 shl 2
        }

        @JvmStatic
        fun isPrimitiveOrWrapper(clazz: Class<*>): Boolean {
            // isPrimitive is true for the eight primitive classes and for void. The remaining
            // checks accept String, the boxed wrapper classes and Void. Any other class, arrays
            // included, returns false.
            return (clazz.isPrimitive
                    || clazz == String::class.java
                    || clazz == Int::class.javaObjectType
                    || clazz == Long::class.javaObjectType
                    || clazz == Double::class.javaObjectType
                    || clazz == Float::class.javaObjectType
                    || clazz == Boolean::class.javaObjectType
                    || clazz == Short::class.javaObjectType
                    || clazz == Char::class.javaObjectType
                    || clazz == Byte::class.javaObjectType
                    || clazz == Void::class.java)
        }

        /**
         * 读取系统属性，失败时返回默认值
         *
         * @param configName 属性名称
         * @param defaultValue 默认值
         * @return 属性值
         */
        @JvmStatic
        fun getSystemProperty(configName: String?, defaultValue: String?): String? {
            // android.os.SystemProperties is a hidden class, so it is reached by reflection. Its
            // get method is static, so the receiver passed to invoke is ignored. A missing class
            // or method, a denied call or any other failure leaves result at defaultValue.
            var result: String? = defaultValue
            var cls: Class<*>? = null
            try {
                cls = Class.forName("android.os.SystemProperties")
                val set: Method = cls.getMethod("get", String::class.java, String::class.java)
                result = set.invoke(cls, configName, defaultValue) as String?
            } catch (e: Exception) {
                // ignore
            }
            return result
        }

        /** Whether Huawei's AR Engine is installed and ready, so an AR session can start. */
        @JvmStatic
        fun isArSupported(context: Context): Boolean {
            return AREnginesApk.isAREngineApkReady(context)
        }

        @JvmStatic
        fun postToastOnActivity(activity: Activity, msg: String) {
            // Posting to the activity's main looper lets this be called from a background thread,
            // and the toast uses the activity as its context.
            val postToast = Runnable {
                Toast.makeText(activity, msg, Toast.LENGTH_LONG).show()
            }
            Handler(activity.getMainLooper()).post(postToast)
        }

        @JvmStatic
        fun isWebpFormat(format: FormatType?): Boolean {
            // Matches only the four static WebP variants, by identity, so WEBP_ANIMATED_FORMAT and
            // null return false.
            return (format === WEBP_SIMPLE_FORMAT ||
                    format === WEBP_LOSSLESS_FORMAT ||
                    format === WEBP_EXTENDED_FORMAT ||
                    format === WEBP_EXTENDED_ALPHA_FORMAT)
        }

        @JvmStatic
        fun getScreenWidth(context: Context): Int {
            // Width in pixels from the display metrics of the context's resources.
            return context.getResources().getDisplayMetrics().widthPixels
        }
    }
}
