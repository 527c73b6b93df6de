/*
 * Helpers for the scanner's image files: decoding a picture scaled to the screen, building names
 * and JPEG paths in the image and cache folders, splitting "/#/"-joined strings, writing bitmaps
 * as JPEG, and walking a directory tree for files with a given suffix. On Android versions above Q
 * the walk goes through DocumentFile, using a tree Uri for paths under Android/data. saveBitmap
 * calls createAppDirs first, which creates the image and work folders only when all-files access
 * is granted.
 */
package app.filescan

import app.imaging.BitmapUtils
import app.permission.PermissionChecker3
import app.scanner.ScannerApp
import app.util.DeviceInfo
import app.scanner.common.model.ScannedFile
import app.scanner.common.storage.StorageDirs

import android.Manifest
import android.content.Context
import android.graphics.Bitmap
import android.graphics.BitmapFactory
import android.graphics.Point
import android.net.Uri
import android.os.Build
import android.text.TextUtils
import android.util.Log
import android.view.WindowManager

import androidx.documentfile.provider.DocumentFile

import java.io.BufferedOutputStream
import java.io.File
import java.io.FileOutputStream
import java.io.IOException

object FileHelper {
    /**
     * Decodes in two passes: a bounds-only pass reads the size, then a target of min(shorter side,
     * 2560, screen width) is passed as both width and height to get the sample size. Example:
     * 4000x3000 on a 1080-wide screen gives 3000, then 2560, then 1080. A null path or a caught
     * IOException or NullPointerException returns null.
     */
    fun decodeScaledBitmap(path: String?): Bitmap? {
        if (null == path) return null
        val context = ScannerApp.appContext2

        val options = BitmapFactory.Options()
        options.inJustDecodeBounds = true
        // With inJustDecodeBounds set, only outWidth and outHeight are filled and no pixels are
        // loaded.
        BitmapFactory.decodeFile(path, options)

        try {
            var minSize = options.outWidth
            if (options.outWidth > options.outHeight) {
                minSize = options.outHeight
            }
            //最小边不超过 2560
            if (minSize > 2560) {
                minSize = 2560
            }
            val display = (context.getSystemService(Context.WINDOW_SERVICE) as WindowManager)
                .getDefaultDisplay()
            val screenSize = Point()
            display.getSize(screenSize)

            if (minSize > screenSize.x) {
                minSize = screenSize.x
            }


            var scale =
                BitmapUtils.calculateInSampleSize(
                    options,
                    minSize,
                    minSize
                )

            options.inSampleSize = scale
            options.inScaled = true
            // RGB_565 uses two bytes per pixel and has no alpha channel.
            options.inPreferredConfig = Bitmap.Config.RGB_565
            // Must be cleared, or the second decode would again return no bitmap.
            options.inJustDecodeBounds = false

            val bitmap = BitmapFactory.decodeFile(path, options)
            Log.i("LogUtils:", "处理后的文件大小：$scale ,min=$minSize")
            return bitmap

        } catch (e: IOException) {
            e.printStackTrace()
        } catch (e: NullPointerException) {
            e.printStackTrace()
        }

        return null
    }

    /**
     * 文件的名称
     */
    fun getFileName(path: String, endWith: String): String {
        // Takes the text between the first "/" and the first "."; "a/b/c.jpg" gives "b/c". With no
        // "/" it starts at index 0; with no ".", or a "." before the "/", substring throws and the
        // fallback name is used.
        val fromIndex = path.indexOf("/")
        val end = path.indexOf(".")
        var originalName: String
        try {
            originalName = path.substring(fromIndex + 1, end)
        } catch (e: Exception) {
            Log.e("LogUtils", "文件名获取异常:$path")
            originalName = "新的图片"
        }
        if (!TextUtils.isEmpty(endWith)) {
            return originalName + endWith
        }
        return originalName
    }



    fun createAppDirs() {
        // 目标权限 是否赋予
        val permission = Manifest.permission.MANAGE_EXTERNAL_STORAGE
        if (PermissionChecker3.hasPermissions(ScannerApp.appContext2, listOf(permission))) {
            StorageDirs.createDir(StorageDirs.imageDir)
            StorageDirs.createDir(StorageDirs.workDir)
            Log.i("LogUtils:", "目录创建成功")
        }
    }

    /**
     * Recurses into subfolders and appends every matching file to the caller's list; nothing is
     * cleared or de-duplicated, so repeated calls accumulate.
     */
    fun scanFiles(scanDir: String, fileList: MutableList<ScannedFile>, fileSuffix: String) {
        val context = ScannerApp.appContext2
        val dirDocument: DocumentFile
        if (Build.VERSION.SDK_INT > Build.VERSION_CODES.Q) {
            val rootPath = StoragePaths.externalRootPath
            if (scanDir.contains("/Android/data/")) {
                Log.d("LogUtils", "----------AndroidData---------$scanDir")
                // Android/data 下的目录转换为文档树 Uri
                val suffix = "$rootPath".trimEnd('/') + "/"
                var reTemp = scanDir
                if (reTemp.endsWith("/")) {
                    reTemp = reTemp.substring(0, reTemp.length - 1)
                }
                reTemp = reTemp.replace(suffix, "")
                reTemp = reTemp.replace("/", "%2F")
                val documentScanPath = StoragePaths.storageRoot + "/document/primary%3A$reTemp"
                dirDocument = DocumentFile.fromTreeUri(context, Uri.parse(documentScanPath))!!
            } else {
                //可供自己访问的本地目录
                dirDocument = DocumentFile.fromFile(File(scanDir))
            }
        } else {
            dirDocument = DocumentFile.fromFile(File(scanDir))
        }

        if (!dirDocument.exists()) {
            Log.i("LogUtils:", "转换文件目录不存在")
            return
        }

        for (document in dirDocument.listFiles()) {
            if (document.isDirectory) {
                val documentUri = document.uri
                // The child's Uri is turned back into a decoded file path, so each recursive call
                // picks its branch again from that path.
                var dirPath = Uri.decode(StoragePaths.toFilePath(documentUri.toString()))
                scanFiles(dirPath, fileList, fileSuffix)
            }
            if (document.isFile) {
                val fileName = if (document.name == null) "未知" else document.name
                fileName?.let {
                    // endsWith is case-sensitive, and an empty suffix matches every file.
                    if (fileName.endsWith(fileSuffix)) {
                        fileList.add(ScannedFile(document))
                    }
                    Log.d("LogUtils", "扫描文档:$fileName")
                }

            }
        }
    }


    fun buildJpgPath(name: String): String {
        return StorageDirs.imageDir +
            File.separator + name + DeviceInfo.fileSuffix() + ".jpg"
    }

    /** A JPEG path in the app's cache folder, for pictures that are not kept. */
    fun getTemporaryPath(name: String): String {
        return ScannerApp.cacheDir.toString() +
            File.separator + name + DeviceInfo.fileSuffix() + ".jpg"
    }

    /**
     * Empty pieces from leading, trailing or doubled separators are dropped: "a/#//#/b" splits to
     * ["a", "", "b"] and returns ["a", "b"].
     */
    fun splitData(nData: String): List<String> {
        val inData = nData.split("/#/")
        val list: MutableList<String> = ArrayList()
        for (data in inData) {
            if (data.length > 0) list.add(data)
        }
        return list
    }

    /**
     * Writes JPEG at quality 80; a null bitmap still creates or truncates the file, leaving it
     * empty. Errors are only printed, so the caller gets no failure signal.
     */
    fun saveBitmap(bitmap: Bitmap?, path: String) {
        try {
            // Without the folders (no permission), a missing parent makes FileOutputStream throw,
            // which the catch below swallows.
            createAppDirs()
            val file = File(path)
            BufferedOutputStream(FileOutputStream(file)).use { bos ->
                bitmap?.compress(Bitmap.CompressFormat.JPEG, 80, bos)
                bos.flush()
            }
        } catch (e: Exception) {
            println(e.message)
        }
    }
}
