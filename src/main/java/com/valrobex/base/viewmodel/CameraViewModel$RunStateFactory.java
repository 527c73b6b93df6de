/*
 * Supplies the starting camera run state: a shared, argument-free callback whose invoke builds a
 * new MutableLiveData already holding CardType.DanZhangTake, which CameraViewModel hands to
 * CutItem.lazy.
 */
package com.valrobex.base.viewmodel;

import callbacks.Callback2;

import androidx.lifecycle.MutableLiveData;

import app.cardtype.CardType;

import kotlin.jvm.internal.Lambda;

public final class CameraViewModel$RunStateFactory extends Lambda implements Callback2 {
    public static final CameraViewModel$RunStateFactory instance;

    public CameraViewModel$RunStateFactory() {
        // Arity 0 matches invoke, which takes no arguments.
        super(0);
    }

    static {
        instance = new CameraViewModel$RunStateFactory();
    }

    @Override
    public Object invoke() {
        // Each call yields a fresh holder, so sharing depends on the lazy wrapper calling this
        // once.
        MutableLiveData state = new MutableLiveData();
        state.setValue(CardType.DanZhangTake);
        return state;
    }
}
