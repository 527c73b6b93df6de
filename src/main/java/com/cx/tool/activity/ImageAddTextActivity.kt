/*
 * Lets the user place text on a photo. The lazy binding inflates the layout and checks its views.
 * onCreate loads the photo off the main thread, taking it from the shared bitmap cache or decoding
 * it at screen size. When the load finishes, it fills a two-row color grid and opens the text
 * input. Typed text flows through TextChangeWatcher into whichever item in ImageAddTextView is
 * selected, and the view's StateCallBack pushes selected or newly added text back into the
 * EditText. colorList is shared by the activity, its adapter and the swatch click listeners, and
 * it must be filled before the adapter is attached, as onCreate does.
 */
package com.cx.tool.activity

import com.valrobex.androidscanner.R
import android.graphics.Bitmap
import android.graphics.Color
import android.os.Bundle
import android.text.Editable
import android.text.TextWatcher
import android.util.LruCache
import android.view.ViewGroup
import android.view.inputmethod.InputMethodManager
import android.widget.EditText
import android.widget.ImageView
import android.widget.LinearLayout
import android.widget.RelativeLayout
import android.widget.TextView
import androidx.recyclerview.widget.GridLayoutManager
import androidx.recyclerview.widget.RecyclerView
import androidx.viewbinding.ViewBindings
import app.callback.ClickDispatcher
import app.callback.ColorItemClickListener
import app.callback.ViewClickHandler
import app.imaging.ImageLoader
import app.photo.ColorBean
import app.scanner.ScannerApp
import density.DensityUtils
import com.cx.tool.adapt.BaseViewHolder
import com.cx.tool.databinding.ActivityPhotoAddTextBinding
import com.cx.tool.databinding.ItemColorBinding
import com.cx.tool.view.ImageAddTextView
import ui.task.ClickHandler
import ui.task.ImageTaskRunnable

class ImageAddTextActivity : MBaseActivity() {
    /**
     * Inflated with no parent, so no container supplies layout params; the root is cast to
     * RelativeLayout when the binding is built. The first read, in setContentView, triggers all
     * the lookups.
     */
    val binding: ActivityPhotoAddTextBinding by lazy {
        val view = layoutInflater.inflate(R.layout.activity_photo_add_text, null, false)
        // Look up every required child view; the id tried last is reported when one is missing
        var id = R.id.add_text_title
        // The do-while(false) runs once and serves only so that break@bind can jump straight to
        // the throw below as soon as any lookup returns null.
        bind@ do {
            val titleText = ViewBindings.findChildViewById<TextView>(view, id) ?: break@bind
            id = R.id.image_add_text
            val imageAddText = ViewBindings.findChildViewById<ImageAddTextView>(view, id) ?: break@bind
            id = R.id.add_text_icon
            val iconImage = ViewBindings.findChildViewById<ImageView>(view, id) ?: break@bind
            id = androidx.legacy.v4.R.id.bottom
            val bottomLayout = ViewBindings.findChildViewById<LinearLayout>(view, id) ?: break@bind
            id = R.id.color_recycler
            val colorRecycler = ViewBindings.findChildViewById<RecyclerView>(view, id) ?: break@bind
            id = R.id.action_text
            val actionText = ViewBindings.findChildViewById<TextView>(view, id) ?: break@bind
            id = R.id.edit_layout
            val editLayout = ViewBindings.findChildViewById<LinearLayout>(view, id) ?: break@bind
            id = R.id.input_layout
            val inputLayout = ViewBindings.findChildViewById<LinearLayout>(view, id) ?: break@bind
            id = R.id.label_text
            val labelText = ViewBindings.findChildViewById<TextView>(view, id) ?: break@bind
            id = R.id.content_layout
            val contentLayout = ViewBindings.findChildViewById<RelativeLayout>(view, id) ?: break@bind
            id = R.id.text_input_et
            val textInputEt = ViewBindings.findChildViewById<EditText>(view, id) ?: break@bind
            return@lazy ActivityPhotoAddTextBinding(
                view as RelativeLayout, titleText, imageAddText, iconImage, bottomLayout, colorRecycler,
                actionText, editLayout, inputLayout, labelText, contentLayout, textInputEt
            )
        } while (false)
        // Reached only through a break, so id names the lookup that failed; for example, a missing
        // recycler reports R.id.color_recycler.
        throw NullPointerException("Missing required view with ID: " + view.resources.getResourceName(id))
    }
    /**
     * Shares the application-wide cache keyed by file path, so a bitmap already cached for this
     * path is reused instead of decoded again.
     */
    val bitmapCache: LruCache<String, Bitmap> by lazy { ScannerApp.bitmapCache }
    lateinit var photoPath: String
    val colorHexes = arrayListOf(
        "#F44336", "#E91E63", "#9C27B0",
        "#03A9F4", "#3F51B5", "#2196F3",
        "#4CAF50", "#FF5722",
        "#8BC34A", "#CDDC39", "#FFC107", "#FF9800",
        "#FF000000", "#FF07C874", "#BC673AB7",
        "#FFEB3B", "#2989B5", "#8C2403",
        "#FF767676", "#F44336"
    )
    val colorList = ArrayList<ColorBean>()

    companion object {
        const val DEFAULT_INDEX = 0
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        setContentView(binding.root)
        photoPath = intent.getStringExtra("FilePathKey") ?: ""
        // The first lambda produces the bitmap, where a cache hit wins and otherwise the file is
        // decoded and sampled against the screen width and height. The second lambda receives that
        // bitmap and builds the UI.
        loadData({
            bitmapCache.get(photoPath) ?: ImageLoader.decodeSampled(
                photoPath, DensityUtils.screenWidth, DensityUtils.screenHeight
            )
        }) { bitmap ->
            colorList.addAll(colorHexes.map { ColorBean(it, false, 0) })
            // Black ("#FF000000") is the preselected text color
            colorList[12].isSelected = true
            // The paint takes its color from the same bean that is checked, so the drawing color
            // matches the highlighted swatch from the start.
            binding.imageAddText.textPaint.setColor(Color.parseColor(colorList[12].color))
            binding.colorRecycler.adapter = ColorAdapt()
            // 20 colors divided by 2 gives 10 columns, so the palette lays out as two rows of ten.
            binding.colorRecycler.layoutManager = GridLayoutManager(activity, colorList.size / 2)
            binding.imageAddText.setImageBitmap(bitmap)
            // Opens the input row right away, so the user can type before any text item exists.
            showEditLayout()
        }
        binding.backButton.setOnClickListener(ClickHandler(this, 3))
        // Keeps the EditText and the panels in step with the view: selecting an item or adding
        // text copies it into the field, deleting drops back to the edit row, and editing reopens
        // the input row.
        binding.imageAddText.setOnStateCallBack(object : ImageAddTextView.StateCallBack {
            override fun onTextAdded(text: String) {
                // setText fires TextChangeWatcher, which writes the same text back into the
                // selected item and adjusts its size again.
                binding.textInputEt.setText(text)
            }

            override fun onItemSelected(text: String) {
                binding.textInputEt.setText(text)
            }

            override fun onItemDeleted() {
                setEditMode(true)
            }

            override fun onItemEdit() {
                showEditLayout()
            }
        })
        binding.textInputEt.addTextChangedListener(TextChangeWatcher(binding))
        binding.undoIcon.setOnClickListener(ClickDispatcher(binding, this, 1))
        binding.doneButton.setOnClickListener(app.callback.ClickHandler(binding, this, 5))
        binding.closeLayout.setOnClickListener(ViewClickHandler(this, binding, 5))
    }

    /** Runs save off the main thread with the progress dialog up, then hands its result to done. */
    fun runTask(save: () -> Any?, done: (Any?) -> Unit) {
        loadData(save) { done(it) }
    }

    /**
     * The reverse of setEditMode(true): the input row is shown and the edit row is hidden.
     */
    fun showEditLayout() {
        showViews(binding.inputLayout)
        hideViews(arrayOf(binding.editLayout))
        // ImageTaskRunnable (task 1, focus and keyboard) runs 30 ms later, after inputLayout has been made visible.
        binding.textInputEt.postDelayed(ImageTaskRunnable(binding, this, 1), 30L)
    }

    /**
     * With mode false, only the focus and keyboard are dropped, and the visible panels stay as
     * they are.
     */
    fun setEditMode(mode: Boolean) {
        val view = binding.textInputEt
        if (mode) {
            showViews(binding.editLayout)
            hideViews(arrayOf(binding.inputLayout))
        }
        view.clearFocus()
        val imm = (view.context.getSystemService(INPUT_METHOD_SERVICE) as InputMethodManager)
        // The keyboard is hidden through the field's window token with flags 0, meaning no extra
        // conditions.
        imm.hideSoftInputFromWindow(view.windowToken, 0)
    }

    class TextChangeWatcher(val binding: ActivityPhotoAddTextBinding) : TextWatcher {
        override fun beforeTextChanged(s: CharSequence?, start: Int, count: Int, after: Int) = Unit
        override fun onTextChanged(s: CharSequence?, start: Int, before: Int, count: Int) = Unit
        /**
         * When no item is selected, find returns null and the change is ignored, so the typed text
         * reaches no item.
         */
        override fun afterTextChanged(s: Editable?) {
            val view = binding.imageAddText
            val text = s.toString()
            // Apply the typed text to the currently selected text item
            val item = view.items.find { it.info.selected }
            item?.apply {
                info.text = text
                // The size is adjusted before redraw, so the frame that gets drawn already uses
                // the adjusted size.
                view.adjustTextSize(this)
                view.redraw()
            }
        }
    }

    /**
     * Declared inner because it reads the activity's colorList and layoutInflater.
     */
    inner class ColorAdapt : RecyclerView.Adapter<RecyclerView.ViewHolder>() {
        override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): RecyclerView.ViewHolder {
            val binding = ItemColorBinding.inflate(layoutInflater, parent, false)
            return BaseViewHolder(binding.root, binding)
        }

        override fun onBindViewHolder(holder: RecyclerView.ViewHolder, position: Int) {
            // The cast holds because onCreateViewHolder wraps every row in a BaseViewHolder that
            // carries an ItemColorBinding.
            val binding = (holder as BaseViewHolder<*>).binding as ItemColorBinding
            val bean = colorList[position]
            binding.colorImage.apply {
                setColor(Color.parseColor(bean.color))
                setCheck(bean.isSelected)
                // A new listener is attached on every bind, so a recycled row never keeps the bean
                // of its previous position. It receives the bean, the activity, the row binding
                // and this adapter.
                holder.itemView.setOnClickListener(
                    ColorItemClickListener(bean, this@ImageAddTextActivity, binding, this@ColorAdapt, 1)
                )
            }
        }

        /**
         * Matches the 20 entries added in the load callback, since the adapter is attached only
         * after they are added.
         */
        override fun getItemCount(): Int = colorList.size
    }
}
