/*
 * Supplies the starting find-number state: a shared, argument-free callback whose invoke builds a
 * new MutableLiveData holding the Integer 0, passed by FindNumViewModel to CutItem.lazy.
 */
package com.valrobex.base.viewmodel;

import callbacks.Callback2;

import androidx.lifecycle.MutableLiveData;

import kotlin.jvm.internal.Lambda;

public final class FindNumViewModel$FindNumStateFactory extends Lambda implements Callback2 {
    public static final FindNumViewModel$FindNumStateFactory instance;

    public FindNumViewModel$FindNumStateFactory() {
        super(0);
    }

    static {
        instance = new FindNumViewModel$FindNumStateFactory();
    }

    @Override
    public Object invoke() {
        MutableLiveData state = new MutableLiveData<Integer>();
        // The int 0 is autoboxed to Integer.
        state.setValue(0);
        return state;
    }
}
