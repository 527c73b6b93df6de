/*
 * Shows a fixed list of ID photo sizes. onCreate builds nine PhotoInfo entries through spec and
 * gives them to IdPhotoSearchAdapt, whose item click listener receives this activity. selectPhoto
 * stores the choice in the companion field selectedPhoto, so the value is shared beyond this
 * instance. showPreview builds the shooting-tips dialog.
 */
package com.cx.tool.activity

import android.os.Bundle
import android.view.View
import androidx.appcompat.app.AlertDialog
import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.RecyclerView
import app.callback.DialogButtonClickListener
import app.callback.IndentPhotoItemClickListener
import app.photo.PhotoInfo
import com.cx.tool.R
import com.cx.tool.adapt.IdPhotoSearchAdapt
import ui.task.ClickHandler

/**
 * ID photo: lists the photo specifications; picking one keeps it for CreateIndentPhotoActivity and
 * opens the camera in its "证件照" mode.
 */
class IndentPhotoActivity : MBaseActivity() {
    /**
     * Filled in onCreate. A recreated activity is a new instance with an empty list, so entries
     * are not doubled.
     */
    @JvmField
    val photoList = ArrayList<PhotoInfo>()

    companion object {
        const val DEFAULT_INDEX = 0
        const val INDENT_CODE = 0
        const val INDENT_MODE = 0

        /** The specification picked last; CreateIndentPhotoActivity makes the photo to it. */
        internal var selectedPhoto: PhotoInfo? = null

        // Every spec gets the same background options; only the id, title and two sizes come from
        // the caller.
        private fun spec(id: Int, title: String, pixels: String, print: String) = PhotoInfo().apply {
            this.id = id
            specificationTitle = title
            pixelSize = pixels
            printSize = print
            background = "白底/蓝底/红底"
        }
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        setContentView(R.layout.activity_indent_photo)
        // Ids run 1 to 9 in display order. Sizes repeat, for example ids 3 and 7 are both
        // 390x567px, so a size alone does not identify an entry.
        photoList.add(spec(1, "一寸", "295x413px", "25x35mm"))
        photoList.add(spec(2, "小一寸", "260x378px", "22x32mm"))
        photoList.add(spec(3, "大一寸", "390x567px", "33x48mm"))
        photoList.add(spec(4, "二寸", "413x579px", "35x49mm"))
        photoList.add(spec(5, "小二寸", "413x531px", "35x45mm"))
        photoList.add(spec(6, "身份证", "358x441px", "26x32mm"))
        photoList.add(spec(7, "护照", "390x567px", "33x48mm"))
        photoList.add(spec(8, "驾驶证", "260x378px", "22x32mm"))
        photoList.add(spec(9, "社保卡", "358x441px", "26x32mm"))
        val adapt = IdPhotoSearchAdapt(activity, photoList)
        adapt.onItemClickListener = IndentPhotoItemClickListener(this)
        val list = findViewById<RecyclerView>(R.id.indent_photo_list)!!
        list.layoutManager = LinearLayoutManager(activity)
        list.adapter = adapt
        findViewById<View>(R.id.indent_photo_back)!!.setOnClickListener { finish() }
        findViewById<View>(R.id.indent_photo_tip)!!.setOnClickListener(ClickHandler(this, 6))
    }

    fun selectPhoto(photoInfo: PhotoInfo) {
        // Kept in the companion object, so the value outlives this activity until it is
        // overwritten, and it is null before the first pick.
        selectedPhoto = photoInfo
    }

    /** Shows how to take the photo. */
    fun showPreview() {
        // The dialog is built with the activity's context, and its button uses a shared listener
        // constant rather than a new object.
        AlertDialog.Builder(activity)
            .setTitle("拍摄须知")
            .setMessage("请在光线均匀的环境下，正对镜头拍摄，保持画面中只有一人。")
            .setPositiveButton("知道了", DialogButtonClickListener.INDENT_PHOTO_DISMISS)
            .show()
    }
}
