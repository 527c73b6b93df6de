/*
 * Shows up to two views placed in the public static zeroFlag array beforehand, each in its own
 * container, then empties the array. The binding comes from ContentBindingFactory, wrapped by
 * CutItem.createLazy and read through getBinding.
 */
package com.valrobex.androidscanner.ad;

import ui.task.ClickHandler;

import callbacks.Callback2;

import lazyinit.CutItem;

import android.os.Bundle;
import android.view.View;

import androidx.appcompat.app.AppCompatActivity;
import androidx.databinding.DataBindingUtil;

import com.valrobex.androidscanner.R;
import com.valrobex.androidscanner.databinding.ActivityCompleteAdBinding;

import checks.NullChecks;

import java.util.Arrays;

import lambdas.LambdaBase;

import lazyvalue.LazyValue;

public final class CompleteAdActivity extends AppCompatActivity {
    // Views for the two containers; cleared once they have been added
    public static final View[] zeroFlag = new View[2];
    public final LazyValue binding = CutItem.createLazy(new ContentBindingFactory(this));

    public final ActivityCompleteAdBinding getBinding() {
        Object value = this.binding.getValue();
        NullChecks.checkExpressionValue(value, "<get-binding>(...)");
        return (ActivityCompleteAdBinding) value;
    }

    @Override
    public void onCreate(Bundle bundle) {
        super.onCreate(bundle);
        setContentView(getBinding().getRoot());
        // Slot 0 goes to firstAdContainer and slot 1 to secondAdContainer. An empty slot leaves
        // its container with nothing added.
        View view = zeroFlag[0];
        if (view != null) {
            getBinding().firstAdContainer.addView(view);
        }
        View view2 = zeroFlag[1];
        if (view2 != null) {
            getBinding().secondAdContainer.addView(view2);
        }
        View[] viewArr = zeroFlag;
        // After clearing, a later launch finds both slots empty unless they are filled again. This
        // keeps the same view from being added a second time while it already has a parent, which
        // Android rejects.
        Arrays.fill(viewArr, null);
        getBinding().actionButton.setOnClickListener(new ClickHandler(this, 24));
    }

    // Sets the activity's content view and returns its binding on first access
    static final class ContentBindingFactory extends LambdaBase implements Callback2 {
        final CompleteAdActivity zeroFlag;

        ContentBindingFactory(CompleteAdActivity completeAdActivity) {
            super(0);
            this.zeroFlag = completeAdActivity;
        }

        @Override
        public Object invoke() {
            // DataBindingUtil.setContentView sets this activity's content and returns the binding,
            // and onCreate then sets the same root as content again.
            return (ActivityCompleteAdBinding) DataBindingUtil.setContentView(this.zeroFlag, R.layout.activity_complete_ad);
        }
    }
}
