/*
 * Provides one shared no-argument callback whose invoke builds a new AreaArFragment on each call,
 * so a lazy holder can create the fragment only when first asked.
 */
package com.ixravo.module_ruler.ui.activity;

import callback.Callback0;

import com.ixravo.module_ruler.ui.fragment.AreaArFragment;

import kotlin.jvm.internal.Lambda;

public final class AreaFragmentFactory extends Lambda implements Callback0
{
    public static final AreaFragmentFactory INSTANCE;
    
    public AreaFragmentFactory() {
        super(0);
    }

    @Override
    public Object invoke() {
        return new AreaArFragment();
    }
    
    static {
        INSTANCE = new AreaFragmentFactory();
    }
}
