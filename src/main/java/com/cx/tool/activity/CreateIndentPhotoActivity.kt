package com.cx.tool.activity

import android.graphics.Color
import android.os.Bundle
import android.view.View
import android.widget.TextView
import app.callback.ClickHandler
import app.callback.ForegroundCutoutTask
import app.callback.IdentificationPhotoAction
import app.callback.IndentPhotoClickListener
import app.photo.PhotoInfo
import app.segment.SegmentHolder
import com.cx.tool.R
import com.cx.tool.databinding.ActivityCreateIdentificationBinding
import com.cx.tool.view.IdentificationView
import ui.action.ColorBgClickListener

/**
 * Makes the ID photo: cuts the person out of the photo under FilePathKey, lays the cut-out on a
 * plain background at the picked specification's size, and saves the photo and a sheet of copies
 * to the gallery. FileIdKey tells how the photo was taken: 1 (front camera) is mirrored first, a
 * negative value (from the album) is saved again as JPEG first.
 */
class CreateIndentPhotoActivity : MBaseActivity() {
    @JvmField
    var binding: ActivityCreateIdentificationBinding? = null
    @JvmField
    var imagePath: String = ""
    @JvmField
    var flipMode = 0
    /** White, blue and red backgrounds. */
    @JvmField
    val colorBg = arrayListOf(Color.WHITE, Color.parseColor("#FF438EDB"), Color.parseColor("#FFD9001B"))
    @JvmField
    val segmenterLazy: Lazy<SegmentHolder> = lazy { SegmentHolder() }
    private val photoInfo: PhotoInfo? = IndentPhotoActivity.selectedPhoto

    companion object {
        const val REQUEST_CODE = 0

        @JvmStatic
        fun getSelectedPhoto(activity: CreateIndentPhotoActivity): PhotoInfo? = activity.photoInfo

        @JvmStatic
        fun getPhotoInfo(activity: CreateIndentPhotoActivity): PhotoInfo? = activity.photoInfo
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        val view = layoutInflater.inflate(R.layout.activity_create_identification, null, false)
        val photo = view.findViewById<IdentificationView>(R.id.identification_view)!!
        val bind = ActivityCreateIdentificationBinding(
            view, photo, photo, photo, photo, view.findViewById<View>(R.id.create_id_colors)!!
        )
        binding = bind
        setContentView(view)
        imagePath = intent.getStringExtra("FilePathKey") ?: ""
        flipMode = intent.getIntExtra("FileIdKey", 0)
        photoInfo?.specificationTitle?.let { findViewById<TextView>(R.id.create_id_title)!!.text = it }
        findViewById<View>(R.id.create_id_back)!!.setOnClickListener { finish() }
        findViewById<View>(R.id.create_id_save)!!.setOnClickListener(IndentPhotoClickListener(this, bind))
        findViewById<View>(R.id.create_id_white)!!.setOnClickListener(ClickHandler(bind, this, 0))
        findViewById<View>(R.id.create_id_blue)!!.setOnClickListener(ColorBgClickListener(bind, this))
        findViewById<View>(R.id.create_id_red)!!.setOnClickListener(IndentPhotoClickListener(bind, this))
        photo.setBackgroundColor(colorBg[0])
        startTask(ForegroundCutoutTask(this), IdentificationPhotoAction(this))
    }

    /**
     * Runs task off the main thread with the progress dialog up, then hands its result to done.
     */
    fun startTask(task: Function0<*>, done: Function1<*, *>) {
        @Suppress("UNCHECKED_CAST")
        val receiver = done as Function1<Any?, *>
        loadData({ task.invoke() }) { receiver.invoke(it) }
    }
}
