/*
 * Sets up a drawing screen over a photo. onCreate reads the path, builds colorList from the hex
 * strings, marks the first colour selected and makes it the pen colour. It then decodes the photo
 * at screen size off the main thread and gives it to the palette view. ColorAdapt draws colorList
 * as a one-row grid of swatches. onActivityResult applies a colour returned by the picker and
 * clears every swatch's selection. runSave lets outside listeners use loadData through this
 * activity.
 */
package com.cx.tool.activity

import android.content.Intent
import android.graphics.Bitmap
import android.graphics.Color
import android.os.Bundle
import android.view.View
import android.view.ViewGroup
import androidx.recyclerview.widget.GridLayoutManager
import androidx.recyclerview.widget.RecyclerView
import app.callback.ColorItemClickListener
import app.callback.ViewClickHandler
import app.imaging.ImageLoader
import app.photo.ColorBean
import com.cx.tool.R
import com.cx.tool.adapt.BaseViewHolder
import com.cx.tool.databinding.ActivityAddTextBinding
import com.cx.tool.databinding.ItemColorBinding
import com.cx.tool.view.PaletteView
import ui.action.ImageLabelColorPickListener
import ui.task.ClickHandler

/**
 * Marks a photo with freehand strokes. The photo comes under FilePathKey; done writes the marked
 * picture back over it and finishes with result code 67. The empty colour entry opens the colour
 * picker.
 */
class ImageAddLabelActivity : MBaseActivity() {
    /**
     * The binding is built by hand from the inflated view. If palette_view is missing from
     * activity_add_text, the !! throws on first access.
     */
    val binding: ActivityAddTextBinding by lazy {
        val view = layoutInflater.inflate(R.layout.activity_add_text, null, false)
        ActivityAddTextBinding(view, view.findViewById<PaletteView>(R.id.palette_view)!!)
    }
    /**
     * Assigned in onCreate before anything reads it. A missing extra becomes the empty string,
     * which the decode step then receives as its path.
     */
    lateinit var photoPath: String
    /**
     * Pen colours; the last, empty entry opens the colour picker.
     */
    private val colorHexes = arrayListOf(
        "#F44336", "#FF000000", "#FF07C874", "#2196F3", "#FFEB3B",
        "#FF9800", "#9C27B0", "#FFFFFFFF", "#FF767676", ""
    )
    @JvmField
    val colorList = ArrayList<ColorBean>()
    /**
     * The adapter reads colorList only when it binds, so filling the list in onCreate before the
     * adapter is set is enough.
     */
    private val colorAdapt = ColorAdapt()

    companion object {
        // Index of the colour selected at start. It must not point at the empty last entry,
        // because Color.parseColor would throw on it.
        const val DEFAULT_INDEX = 0
        const val LABEL_CODE = 1
        // The result code onActivityResult expects, checked alongside REQUEST_CODE as the request
        // code.
        const val LABEL_FLAG = 2
        const val REQUEST_CODE = 1
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        setContentView(binding.root)
        photoPath = intent.getStringExtra("FilePathKey") ?: ""
        // Every bean starts unselected. The empty last hex string becomes the picker entry in the
        // grid.
        colorList.addAll(colorHexes.map { ColorBean(it, false, 0) })
        // The selection flag and the pen colour are set from the same index, so the highlighted
        // swatch matches what the pen draws.
        colorList[DEFAULT_INDEX].isSelected = true
        binding.paletteView.setPenColor(Color.parseColor(colorList[DEFAULT_INDEX].color))
        val colors = findViewById<RecyclerView>(R.id.add_label_colors)!!
        // The span count equals the number of colours (10). With the grid's default vertical
        // orientation, all swatches therefore fit in a single row.
        colors.layoutManager = GridLayoutManager(activity, colorList.size)
        colors.adapter = colorAdapt
        findViewById<View>(R.id.add_label_back)!!.setOnClickListener(ClickHandler(this, 2))
        findViewById<View>(R.id.add_label_done)!!.setOnClickListener(ViewClickHandler(binding, this, 4))
        findViewById<View>(R.id.add_label_undo)!!.setOnClickListener(app.click.ViewClickHandler(binding, 3))
        findViewById<View>(R.id.add_label_redo)!!.setOnClickListener(app.click.ClickDispatcher(binding, 2))
        findViewById<View>(R.id.add_label_pick)!!.setOnClickListener(ImageLabelColorPickListener(this))
        // Decoding runs off the main thread, targeting the screen's pixel size. Only the callback
        // touches the view, and a null bitmap is passed on unchanged.
        loadData({
            val metrics = resources.displayMetrics
            ImageLoader.decodeSampled(photoPath, metrics.widthPixels, metrics.heightPixels)
        }) { bitmap: Bitmap? ->
            binding.paletteView.setImageBitmap(bitmap)
        }
    }

    /**
     * Runs save off the main thread, then hands its result to done on the main thread.
     */
    fun runSave(save: () -> Any?, done: (Any?) -> Unit) {
        loadData(save) { done(it) }
    }

    override fun onActivityResult(requestCode: Int, resultCode: Int, data: Intent?) {
        super.onActivityResult(requestCode, resultCode, data)
        // The colour picker answers with code 2 and the colour under colorPickerKey
        val picked = data?.getStringExtra("colorPickerKey")
        // All three conditions must hold. A different request code, another result code or a
        // missing colour leaves the pen and the swatches untouched.
        if (requestCode == REQUEST_CODE && resultCode == LABEL_FLAG && picked != null) {
            // Color.parseColor throws IllegalArgumentException if the returned string is not a
            // colour format it accepts.
            binding.paletteView.setPenColor(Color.parseColor(picked))
            // No preset swatch stays marked, since the picked colour need not be one of them.
            // notifyDataSetChanged rebinds every item so the grid shows this.
            colorList.forEach { it.isSelected = false }
            colorAdapt.notifyDataSetChanged()
        }
    }

    /**
     * Inner class so the adapter can read colorList and the activity's layoutInflater.
     */
    inner class ColorAdapt : RecyclerView.Adapter<RecyclerView.ViewHolder>() {
        override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): RecyclerView.ViewHolder {
            // Each holder keeps its item binding, so onBindViewHolder can cast it back instead of
            // looking up views again.
            val binding = ItemColorBinding.inflate(layoutInflater, parent, false)
            return BaseViewHolder(binding.root, binding)
        }

        override fun onBindViewHolder(holder: RecyclerView.ViewHolder, position: Int) {
            // Both casts hold because onCreateViewHolder always builds a BaseViewHolder carrying
            // an ItemColorBinding. Any other holder type would throw ClassCastException.
            val binding = (holder as BaseViewHolder<*>).binding as ItemColorBinding
            val bean = colorList[position]
            binding.colorImage.apply {
                // isNullOrEmpty catches the empty last entry: position 9 gets colour 0 and the
                // edit icon, while every other position is parsed as a hex colour.
                if (bean.color.isNullOrEmpty()) {
                    // Colour 0 makes the view show its picture: the picker entry
                    setColor(0)
                    setImageResource(android.R.drawable.ic_menu_edit)
                } else {
                    setColor(Color.parseColor(bean.color))
                }
                // Selection is applied on every bind, so changing isSelected takes effect on
                // screen only after the adapter is notified.
                setCheck(bean.isSelected)
            }
            // A new listener is attached on each bind, carrying this position's bean, the
            // activity, the item binding and the adapter.
            holder.itemView.setOnClickListener(
                ColorItemClickListener(bean, this@ImageAddLabelActivity, binding, this@ColorAdapt, 0)
            )
        }

        override fun getItemCount(): Int = colorList.size
    }
}
