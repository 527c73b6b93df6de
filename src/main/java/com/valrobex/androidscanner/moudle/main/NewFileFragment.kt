/*
 * Shows a list of file entries from an activity-scoped NewFileViewModel, switches the list between
 * browse and edit modes, deletes the selected entries and shows an ad. The fileFlow collector
 * rebuilds the shared items list: a MessageStart marker clears it, each FileDataBean is appended,
 * and a MessageEnd marker redraws the adapter. The listStateData collector sets every item's
 * isShowEdit flag and the button visibility. onPause and onResume rely on onViewCreated having
 * assigned fileViewModel first.
 */
package com.valrobex.androidscanner.moudle.main

import android.os.Bundle
import android.text.TextUtils
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.fragment.app.Fragment
import androidx.lifecycle.ViewModelProvider
import androidx.lifecycle.lifecycleScope
import androidx.lifecycle.viewModelScope
import androidx.recyclerview.widget.LinearLayoutManager
import app.ads.AdPageBuilder
import app.files.MessageState
import app.files.loadData
import app.view.hide
import app.view.show
import com.valrobex.androidscanner.databinding.FragmentNewFileBinding
import kotlinx.coroutines.flow.transform
import kotlinx.coroutines.launch
import payment.util.ImageStorage

class NewFileFragment : Fragment() {
    /**
     * Inflated once on first access, so onCreateView returns the same root every time.
     */
    val fileBinding: FragmentNewFileBinding by lazy {
        FragmentNewFileBinding.inflate(layoutInflater)
    }
    lateinit var fileViewModel: NewFileViewModel

    companion object {
        const val defaultIndex = 0
    }

    /**
     * The list given to NewFileListAdapt; only the fileFlow collector adds or clears entries.
     */
    val items: ArrayList<MessageState.FileDataBean> = arrayListOf()
    override fun onCreateView(
        inflater: LayoutInflater, container: ViewGroup?,
        savedInstanceState: Bundle?
    ): View {
        return fileBinding.root
    }

    override fun onPause() {
        super.onPause()
        // toggleListState is called on pause only when the state is Edit; any other state is left
        // as it is.
        if (fileViewModel.listStateData.value == NewFileViewModel.ListState.Edit) {
            fileViewModel.toggleListState()
        }
    }

    override fun onResume() {
        super.onResume()
        // The flag is shared through ImageStorage; it is cleared right after the reload starts, so
        // later resumes skip reloading until it is set again.
        if (ImageStorage.needRefresh) {
            fileViewModel.viewModelScope.launch {
                fileViewModel.loadData()
            }
            ImageStorage.needRefresh = false
        }
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        // Scoped to the activity, so the view model and its state are shared with the activity and
        // outlive this fragment's view.
        fileViewModel = ViewModelProvider(requireActivity())[NewFileViewModel::class.java]

        val recyclerView = fileBinding.fileList
        recyclerView.layoutManager = LinearLayoutManager(requireContext())
        recyclerView.adapter = NewFileListAdapt(requireContext(), items)

        fileBinding.apply {

            delFileTv.setOnClickListener {
                // The cast relies on the adapter set above being NewFileListAdapt.
                fileViewModel.confirmFoScanner((fileList.adapter as NewFileListAdapt).selectedFiles)
            }
            editFileTv.setOnClickListener {
                fileViewModel.toggleListState()
            }
            cancelEditTv.setOnClickListener {
                fileViewModel.cancelListState()
            }
        }

        viewLifecycleOwner.lifecycleScope.launch {
            // For example, Start, two beans, then End leaves two items and redraws the list once.
            fileViewModel.fileFlow.transform { emit(it) }.collect {
                if (it is MessageState.MessageBean) {
                    when (it) {
                        MessageState.MessageStart -> {
                            items.clear()
                        }

                        MessageState.MessageEnd -> {
                            fileBinding.fileList.adapter?.notifyDataSetChanged()
                        }

                        else -> {}
                    }
                    "接收消息:${it.message}"
                } else if (it is MessageState.FileDataBean) {
                    items.add(it)
                    "接收消息:${it.disBean}"
                }
            }
        }

        viewLifecycleOwner.lifecycleScope.launch {
            /***
             * 监听flow 状态
             */
            fileViewModel.listStateData.collect {
                // Find clears isShowEdit on each item and shows only the edit button; any other
                // state sets it and shows delete and cancel. Items added later keep their own
                // flag.
                if (it == NewFileViewModel.ListState.Find) {
                    items.forEach {
                        it.isShowEdit = false
                    }

                    hide(fileBinding.cancelEditTv, isGone = false)
                    show(fileBinding.editFileTv)
                    hide(fileBinding.delFileTv)
                } else {
                    items.forEach {
                        it.isShowEdit = true
                    }
                    show(fileBinding.delFileTv, fileBinding.cancelEditTv)
                    hide(fileBinding.editFileTv, isGone = false)
                }
                fileBinding.fileList.adapter?.notifyDataSetChanged()
            }
        }

        //加载数据
        fileViewModel.viewModelScope.launch {
            // Runs in viewModelScope, so the load is not cancelled when this view is destroyed.
            fileViewModel.loadData()
        }

        // Loads the ad for the "file_page" key into frameAd with its close button hidden.
        AdPageBuilder(requireActivity(), "file_page").apply {
            showCloseButton = false
            adContainer = fileBinding.frameAd
            if (TextUtils.isEmpty("file_page")) {
                throw NullPointerException("page can not null")
            }
        }.show()
    }
}
