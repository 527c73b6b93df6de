/*
 * Creates a new AnimatorHolder on each invoke call; the shared instance is passed to
 * LazyInit.lazyOf as the factory for a lazily built holder.
 */
package com.valrobex.base.activity;

import callbacks.Callback2;

import functions.BaseLambda;

import anim.AnimatorHolder;

/**
 * <pre>
 *  工厂类：创建AnimatorHolder对象
 * </pre>
 */
public final class AnimatorHolderFactory extends BaseLambda implements Callback2 {

    public static final AnimatorHolderFactory instance = new AnimatorHolderFactory();

    public AnimatorHolderFactory() {
        super(0);
    }

    @Override
    public Object invoke() {
        AnimatorHolder animatorHolder = new AnimatorHolder();
        return animatorHolder;
    }
}
