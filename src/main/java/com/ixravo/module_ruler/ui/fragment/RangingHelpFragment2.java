/*
 * Inflates the second ranging help page and attaches a click listener to its btn_next text view
 * after the view is created. viewCache holds the button found on the root view so repeated lookups
 * skip findViewById. onDestroyView clears the cache so that a view built again later is searched
 * afresh. The public listener field is never assigned in this class.
 */
package com.ixravo.module_ruler.ui.fragment;

import callbacks.Callback2;

import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.fragment.app.Fragment;

import app.click.ClickDispatcher;

import com.ixravo.module_ruler.R;

import java.util.LinkedHashMap;
import java.util.Map;

import kotlin.Unit;

/**
 * 描述：测距帮助第二页
 */
public final class RangingHelpFragment2 extends Fragment {
    public static final int DEFAULT_VALUE = 0;
    public Callback2<Unit> listener;

    public Map<Integer, View> viewCache = new LinkedHashMap<>();

    @Override
    public void onDestroyView() {
        super.onDestroyView();
        viewCache.clear();
    }

    @Override
    public void onViewCreated(@NonNull View view, @Nullable Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);
        // 先从缓存中取按钮，没有再从根视图查找并缓存
        View button = viewCache.get(R.id.btn_next);
        if (button == null) {
            // getView is non-null here because onViewCreated runs only after onCreateView has
            // returned a view.
            View root = getView();
            if (root != null) {
                button = root.findViewById(R.id.btn_next);
                if (button != null) {
                    viewCache.put(R.id.btn_next, button);
                }
            }
        }
        ((TextView) button).setOnClickListener(new ClickDispatcher(this, 20));
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        // The container is passed only for layout parameters; attaching is left to the fragment
        // manager, hence false.
        return inflater.inflate(R.layout.fragment_ranging_help_2, container, false);
    }
}
