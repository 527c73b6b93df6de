/*
 * Lists six fixed question-and-answer beans through an anonymous adapter over helpList. Each bind
 * sets the answer's visibility and the row's selection from the bean's isOpen flag. Each click
 * goes through ItemClickHandler, which is handed a callback that rebinds just that row.
 */
package com.cx.tool.activity

import android.os.Bundle
import android.view.View
import android.view.ViewGroup
import android.widget.TextView
import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.RecyclerView
import app.callback.ItemClickHandler
import callbacks.Callback2
import app.photo.OnLineHelpBean
import com.cx.tool.R

/**
 * Online help: common questions; tapping one opens or closes its answer.
 */
class OnLineHelpActivity : MBaseActivity() {
    /**
     * Kept on the activity instance, so open/closed state lasts only as long as this instance.
     * isOpen starts false for all six entries.
     */
    private val helpList = arrayListOf(
        OnLineHelpBean("1", "老照片修复需要多久？", "修复中,大概需要10-60秒，请耐心等待。", false),
        OnLineHelpBean("2", "为什么PDF工具里找不到我的文件？", "体积较大的文件（超过20MB）不会出现在列表中。", false),
        OnLineHelpBean("3", "PDF输出长图失败？", "页面过多（超过10页）的PDF无法输出长图。", false),
        OnLineHelpBean("4", "证件照提示没有检测到人物？", "没有检测到人物图像或头像数量大于1，请保证画面中只有一个人像。", false),
        OnLineHelpBean("5", "拍照搜题失败？", "搜题失败，请确保题目清晰。", false),
        OnLineHelpBean("6", "PDF提示文件无效？", "文件已删除或是加密文件，请选择其他文件。", false)
    )

    /**
     * Looks up both text views once per holder rather than on every bind.
     */
    class OnLineHelpViewHolder(itemView: View) : RecyclerView.ViewHolder(itemView) {
        val titleText: TextView = itemView.findViewById<TextView>(R.id.on_line_help_title)!!
        val contentText: TextView = itemView.findViewById<TextView>(R.id.on_line_help_content)!!
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        setContentView(R.layout.activity_on_line_help)
        findViewById<View>(R.id.on_line_help_back)!!.setOnClickListener { finish() }
        val list = findViewById<RecyclerView>(R.id.on_line_help_list)!!
        list.layoutManager = LinearLayoutManager(activity)
        list.adapter = object : RecyclerView.Adapter<OnLineHelpViewHolder>() {
            override fun onCreateViewHolder(parent: ViewGroup, viewType: Int) = OnLineHelpViewHolder(
                layoutInflater.inflate(R.layout.item_on_line_help, parent, false)
            )

            override fun onBindViewHolder(holder: OnLineHelpViewHolder, position: Int) {
                val bean = helpList[position]
                // The title is prefixed with the bean's q, for example "1. 老照片修复需要多久？".
                holder.titleText.text = bean.q + ". " + bean.title
                holder.contentText.text = bean.content
                // Visibility and selection are set on every bind because holders are recycled.
                // Skipping either would leave a reused row showing an earlier item's state.
                holder.contentText.visibility = if (bean.isOpen) View.VISIBLE else View.GONE
                holder.itemView.isSelected = bean.isOpen
                val adapter = this
                holder.itemView.setOnClickListener(ItemClickHandler(bean, holder, object : Callback2<Unit> {
                    override fun invoke() {
                        // bindingAdapterPosition is read when the callback runs, not at bind time,
                        // so it gives the row's current position even if items have moved since
                        // the bind.
                        adapter.notifyItemChanged(holder.bindingAdapterPosition)
                    }
                }, 0))
            }

            override fun getItemCount() = helpList.size
        }
    }
}
