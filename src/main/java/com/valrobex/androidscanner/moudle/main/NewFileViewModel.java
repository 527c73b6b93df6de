/*
 * Tracks whether the file list is in Edit or Find mode and deletes chosen file records. The mode
 * lives in one state flow that starts as Find. toggleListState flips it, while cancelListState and
 * a confirmed delete set it back to Find, and a delete then starts loadData in the view model's
 * coroutine scope to rebuild the list. A shared flow of MessageState events is exposed read-only
 * as fileFlow.
 */
package com.valrobex.androidscanner.moudle.main;

import payment.util.ImageStorage;

import kotlinx.coroutines.channels.BufferOverflow;

import android.util.Log;

import androidx.lifecycle.ViewModel;

import app.files.LoadDataContinuationKt;
import app.files.MessageState;
import app.scanner.ScannerApp;
import toast.ToastUtil;

import java.util.List;

import androidx.lifecycle.ViewModelKt;

import kotlin.coroutines.EmptyCoroutineContext;
import kotlinx.coroutines.BuildersKt;
import kotlinx.coroutines.CoroutineStart;

import kotlinx.coroutines.flow.MutableSharedFlow;
import kotlinx.coroutines.flow.MutableStateFlow;
import kotlinx.coroutines.flow.SharedFlow;
import kotlinx.coroutines.flow.SharedFlowImpl;
import kotlinx.coroutines.flow.StateFlow;
import flow.StateFlowImpl;

public final class NewFileViewModel extends ViewModel {

    public final MutableStateFlow<ListState> listStateSource;
    /**
     * Same object as listStateSource, typed as StateFlow so observers can read the mode but not
     * set it.
     */
    public final StateFlow<ListState> listStateData;
    public final MutableSharedFlow<MessageState> fileEvents;
    public final ImageStorage imageStorage;
    public final SharedFlow<MessageState> fileFlow;
    public NewFileViewModel(){
        listStateSource = new StateFlowImpl<>(ListState.Find);
        this.listStateData = listStateSource;
        // Replay of 3, so a new collector first receives the last three events. The buffer
        // capacity is Integer.MAX_VALUE, with DROP_OLDEST discarding the oldest entry if it ever
        // fills.
        fileEvents = new SharedFlowImpl<>(3, Integer.MAX_VALUE, BufferOverflow.DROP_OLDEST);
        fileFlow = fileEvents;
        imageStorage = new ImageStorage();
    }

    public void toggleListState() {
        // Edit becomes Find, and Find becomes Edit.
        ListState listState = (listStateData.getValue() == ListState.Edit) ? ListState.Find : ListState.Edit;
        listStateSource.setValue(listState);
        Log.d("LogUtils","changeListState");
    }

    /** Leaves edit mode: the list is back in Find mode. */
    public void cancelListState() {
        listStateSource.setValue(ListState.Find);
    }

    /**
     * Deletes the records of the selected files, leaves edit mode and loads the list again; with
     * nothing selected it only says so.
     */
    public void confirmFoScanner(List<MessageState.FileDataBean> selected) {
        if (selected.isEmpty()) {
            ToastUtil.showToast(ScannerApp.appContext2, "没有选择删除项");
            return;
        }
        for (MessageState.FileDataBean data : selected) {
            imageStorage.deleteRecord(data.disBean.id);
        }
        // Clears the caller's list in place, so the caller sees it empty afterwards.
        selected.clear();
        listStateSource.setValue(ListState.Find);
        // Starts only after every deleteRecord call has returned and the mode is back to Find. The
        // job belongs to viewModelScope and is cancelled when the view model is cleared.
        BuildersKt.launch(ViewModelKt.getViewModelScope(this), EmptyCoroutineContext.INSTANCE, CoroutineStart.DEFAULT,
                (scope, continuation) -> LoadDataContinuationKt.loadData(this, continuation));
    }

    public enum ListState {
        Edit,
        Find
    }

    @Override
    public void onCleared() {
        super.onCleared();
        Log.d("LogUtils","onCleared-------------->");
    }
}
