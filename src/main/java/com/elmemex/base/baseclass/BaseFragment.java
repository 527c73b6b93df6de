/*
 * Splits a fragment's view setup into two steps: onCreateView inflates getLayoutId() without
 * attaching it, and onViewCreated then calls setupRenderer(), an empty hook by default. Subclasses
 * can therefore look up views of the finished layout there.
 */
package com.elmemex.base.baseclass;

import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.fragment.app.Fragment;

/**
 * Base of the ruler fragments: inflates the layout getLayoutId() names, then runs
 * setupRenderer() once the view exists.
 */
public abstract class BaseFragment extends Fragment {

    public abstract int getLayoutId();

    public void setupRenderer() {
    }

    @Nullable
    @Override
    public View onCreateView(@NonNull LayoutInflater inflater, @Nullable ViewGroup container, @Nullable Bundle savedInstanceState) {
        // attachToRoot is false because the fragment manager adds the returned view to the
        // container itself.
        return inflater.inflate(getLayoutId(), container, false);
    }

    @Override
    public void onViewCreated(@NonNull View view, @Nullable Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);
        setupRenderer();
    }
}
