package com.valrobex.androidscanner.moudle.main;

import cut.CutItem;

import kotlinx.coroutines.channels.BufferOverflow;

import android.util.Log;

import androidx.lifecycle.ViewModel;

import app.files.MessageState;

import kotlinx.coroutines.flow.MutableSharedFlow;
import kotlinx.coroutines.flow.MutableStateFlow;
import kotlinx.coroutines.flow.SharedFlow;
import kotlinx.coroutines.flow.SharedFlowImpl;
import kotlinx.coroutines.flow.StateFlow;
import flow.StateFlowImpl;

public final class NewFileViewModel extends ViewModel {

    public final MutableStateFlow<ListState> listStateSource;
    public final StateFlow<ListState> listStateData;
    public final MutableSharedFlow<MessageState> fileEvents;
    public final CutItem tools;
    public final SharedFlow<MessageState> fileFlow;
    public NewFileViewModel(){
        // The list starts in Find mode. listStateData is the same object, exposed only through the
        // read-only type.
        listStateSource = new StateFlowImpl<>(ListState.Find);
        this.listStateData = listStateSource;
        // When the buffer is full the oldest events are dropped instead of making the sender wait.
        fileEvents = new SharedFlowImpl<>(3, Integer.MAX_VALUE, BufferOverflow.DROP_OLDEST);
        fileFlow = fileEvents;
        tools = CutItem.DEFAULT;
    }

    public void toggleListState() {
        // Only Edit goes back to Find; any other state goes to Edit.
        ListState listState = (listStateData.getValue() == ListState.Edit) ? ListState.Find : ListState.Edit;
        listStateSource.setValue(listState);
        Log.d("LogUtils","changeListState");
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
