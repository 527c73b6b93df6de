/*
 * Shows a focusable popup list whose rows come from parallel string arrays: data[0] gives each
 * row's title and an optional data[1] gives its unit text. The content view, RecyclerView, adapter
 * and PopupWindow are all lazy. The init block builds the content view and attaches the adapter,
 * but the PopupWindow itself is only created when popupWindow is first read. A row click passes
 * its position to the listener set through setOnItemClickListener.
 */
package com.ixravo.module_ruler.widget

import android.content.Context
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.PopupWindow
import android.widget.TextView
import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.RecyclerView
import com.ixravo.module_ruler.R

class PopupWindowView(
    private val context: Context?,
    private val data: Array<ArrayList<String>>,
    @JvmField val anchorView: View?,
    private val backgroundColor: Int
) {

    private val contentView: ViewGroup by lazy {
        val view = LayoutInflater.from(context).inflate(R.layout.dialog_recycler_view, null)
        // Zero means no override, so the layout's own background is kept.
        if(backgroundColor != 0){
            view.setBackgroundColor(backgroundColor)
        }
        view as ViewGroup
    }

    private val recyclerView: RecyclerView by lazy {
        contentView.findViewById<RecyclerView>(R.id.dialog_recycler_view)!!
    }

    val adapter: RecyclerViewAdapter by lazy { RecyclerViewAdapter() }

    val popupWindow: PopupWindow by lazy {
        PopupWindow(contentView, ViewGroup.LayoutParams.WRAP_CONTENT, ViewGroup.LayoutParams.WRAP_CONTENT).apply {
            // Focusable so the popup takes input focus while it is shown.
            isFocusable = true
        }
    }
    var textColor: Int? = null

    init {
        recyclerView.layoutManager = LinearLayoutManager(context)
        recyclerView.adapter = adapter
    }

    inner class RecyclerViewAdapter: RecyclerView.Adapter<RecyclerView.ViewHolder>(){
        override fun getItemCount(): Int {
            // Row count comes only from data[0], and an empty array gives an empty list; any
            // data[1] must be at least as long as data[0].
            if(data.size == 0) return 0
            return data[0].size
        }

        override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): RecyclerView.ViewHolder {
            return ItemViewHolder(LayoutInflater.from(context).inflate(R.layout.item_popup_window, contentView, false))
        }

        override fun onBindViewHolder(holder: RecyclerView.ViewHolder, position: Int) {
            (holder as ItemViewHolder).titleView.text = data[0][position]
            // The unit text is set only when a second array exists.
            if(data.size >= 2){
                (holder as ItemViewHolder).unitView.text = data[1][position]
            }
            // textColor is read at bind time, so a change affects only rows bound after it.
            if(textColor!=null){
                (holder as ItemViewHolder).titleView.setTextColor(textColor!!)
                (holder as ItemViewHolder).unitView.setTextColor(textColor!!)
            }
            // The listener is read at click time, so one set after binding still gets clicks.
            holder.itemView.setOnClickListener {
                listener?.onItemClick(position)
            }
        }

    }

    inner class ItemViewHolder(itemView: View) : RecyclerView.ViewHolder(itemView) {
        val titleView: TextView by lazy {
            itemView.findViewById<TextView>(R.id.title)!!
        }
        val unitView: TextView by lazy {
            itemView.findViewById<TextView>(R.id.unit_view)!!
        }
    }


    private var listener: OnItemClickListener? = null

    fun setOnItemClickListener(listener: OnItemClickListener) {
        this.listener = listener
    }

    interface OnItemClickListener {
        fun onItemClick(position: Int)
    }
}
