/*
 * Holds a process-wide Integer LiveData for the find-number state, reached through CutItem.lazy.
 * Its static block asks for the holder while the class loads; the private constructor leaves the
 * static instance as the sole object.
 */
package com.valrobex.base.viewmodel;

import lazyinit.CutItem;

import androidx.lifecycle.MutableLiveData;
import androidx.lifecycle.ViewModel;

import lazyvalue.LazyValue;
import lazyvalue.LiveDataRef;

public final class FindNumViewModel extends ViewModel {

    public static final FindNumViewModel instance = new FindNumViewModel();
    /**
     * Assigned before the static block runs, because static initializers execute in textual order.
     */
    public static final LazyValue findNumLazy = CutItem.lazy(FindNumViewModel$FindNumStateFactory.instance);
    private FindNumViewModel(){}
    static {
       // Creates the lazy state as soon as the class is loaded.
       MutableLiveData findNumState = (MutableLiveData) ((LiveDataRef) findNumLazy).getValue();
    }
}
