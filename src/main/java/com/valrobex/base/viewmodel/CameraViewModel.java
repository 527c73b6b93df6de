/*
 * Keeps the camera run state as one process-wide CardType LiveData: the holder built by the
 * factory is reached through CutItem.lazy, exposed read-only as runState, and written through
 * setRunState. The private constructor leaves the static instance as the only one created here.
 */
package com.valrobex.base.viewmodel;

import lazyinit.CutItem;

import android.util.Log;

import androidx.lifecycle.LiveData;
import androidx.lifecycle.MutableLiveData;
import androidx.lifecycle.ViewModel;

import app.cardtype.CardType;

import lazyvalue.LazyValue;
import lazyvalue.LiveDataRef;

public final class CameraViewModel extends ViewModel {
    public static final CameraViewModel instance = new CameraViewModel();

    public static final LazyValue runStateLazy = CutItem.lazy(CameraViewModel$RunStateFactory.instance);
    /**
     * Fetched while the class initializes, after runStateLazy is assigned, since static fields
     * initialize in textual order.
     */
    public static final LiveData<CardType> runState = (MutableLiveData) ((LiveDataRef) runStateLazy).getValue();

    /**
     * Looks the holder up through the lazy value on every call; setValue must run on the main
     * thread.
     */
    public final void setRunState(CardType runState){
        ((MutableLiveData) ((LiveDataRef) runStateLazy).getValue()).setValue(runState);
    }

    @Override
    public void onCleared(){
        super.onCleared();
        Log.e("LogUtils", "------------onCleared--------------");
    }


    private CameraViewModel() {
        super();
    }

}
