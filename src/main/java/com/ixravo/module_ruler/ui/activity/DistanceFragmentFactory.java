/*
 * Provides one shared no-argument callback whose invoke returns a fresh DistanceArFragment on
 * every call, letting a lazy holder defer building the fragment until it is first needed.
 */
package com.ixravo.module_ruler.ui.activity;

import callback.Callback0;

import com.ixravo.module_ruler.ui.fragment.DistanceArFragment;

import kotlin.jvm.internal.Lambda;

public final class DistanceFragmentFactory extends Lambda implements Callback0
{
    public static final DistanceFragmentFactory INSTANCE;
    
    public DistanceFragmentFactory() {
        super(0);
    }

    @Override
    public Object invoke() {
        return new DistanceArFragment();
    }
    
    static {
        INSTANCE = new DistanceFragmentFactory();
    }
}
