/*
 * Shows a popup with two lists built from the same languages. Picking in the first list sets the
 * source language, and picking in the second sets the target language, both through
 * Language.companion. Call setLanguages with a non-empty list before showing. Each show rebuilds
 * both adapters and calls the PopupListener's onShow before the window appears; dismiss calls
 * onDismiss after it closes.
 */
package app.ui.popup;

import app.translate.Language;

import payment.util.TextUtil;

import android.app.Activity;
import android.content.Context;
import android.util.Log;
import android.view.LayoutInflater;
import android.view.View;
import android.view.WindowManager;
import android.widget.LinearLayout;
import android.widget.PopupWindow;

import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.cx.translate.R;
import com.cx.translate.adapt.LanguageAdapter;

import java.util.List;

public class LanguagePopupWindow extends PopupWindow {
    public RecyclerView countryList;
    public RecyclerView languageList;
    public List<Language> languages;
    public Context context;
    public PopupListener listener;

    /**
     * Requires a non-empty list: the log line reads element 0, so an empty list throws
     * IndexOutOfBoundsException and null throws NullPointerException.
     */
    public void setLanguages(List<Language> languages){
        this.languages = languages;
        Log.d("SelectPicPopupWindow", TextUtil.newBuilder("SelectPicPopupWindow: 放置数据  33").append(languages.get(0).code).toString());
    }

    public LanguagePopupWindow(Activity activity, PopupListener listener) {
        super(activity);
        this.context = activity;
        this.listener=listener;
        // The view is inflated without a parent, so the window size is set explicitly to wrap its
        // content.
        LayoutInflater inflater = (LayoutInflater) activity.getSystemService(Context.LAYOUT_INFLATER_SERVICE);
        View view = inflater.inflate(R.layout.layout_language_select, null);
        LinearLayout languageInput = view.findViewById(R.id.ll_country);
        countryList =view.findViewById(R.id.country_list);
        languageList=view.findViewById(R.id.language_list);
        setContentView(view);
        setWidth(WindowManager.LayoutParams.WRAP_CONTENT);
        setHeight(WindowManager.LayoutParams.WRAP_CONTENT);
        setFocusable(true);
        setAnimationStyle(R.style.PopupWindowAnim);
        setBackgroundDrawable(activity.getResources().getDrawable(android.R.color.transparent));
        Log.d("SelectPicPopupWindow","SelectPicPopupWindow: 初始化成功");

    }

    public final void setupAdapters(Context context){
        // Without languages the method returns early, and the lists keep whatever adapters they
        // had, possibly none. The callers still show the window.
        if(languages ==null || languages.isEmpty()){
            Log.e("SelectPicPopupWindow","SelectPicPopupWindow: 初始化失败  22 ");
            return ;
        }
        // Each adapter receives the static source or target value as it stands at this show.
        LanguageAdapter countryAdapter=new LanguageAdapter(languages,Language.sourceLanguage);
        countryAdapter.onItemSelectListener = new CountrySelectListener();
        countryList.setLayoutManager(new LinearLayoutManager(context));
        countryList.setAdapter(countryAdapter);
        LanguageAdapter languageAdapter=new LanguageAdapter(languages,Language.targetLanguage);
        languageAdapter.onItemSelectListener = new LanguageSelectListener();
        languageList.setLayoutManager(new LinearLayoutManager(context));
        languageList.setAdapter(languageAdapter);
        Log.d("SelectPicPopupWindow","SelectPicPopupWindow: 初始化成功  22 ");
    }

    @Override
    public void dismiss() {
        // listener comes from the constructor and must not be null; every dismiss call reaches it
        // after the window closes.
        super.dismiss();
        Log.d("dismiss", "dismiss: ");
        listener.onDismiss();
    }

    @Override
    public void showAsDropDown(View anchor) {
        // The adapters are rebuilt on every show, so they use the languages and selections current
        // at that moment.
        setupAdapters(context);
        listener.onShow();
        super.showAsDropDown(anchor);
    }

    @Override
    public void showAtLocation(View parent, int gravity, int x, int y) {
        setupAdapters(context);
        listener.onShow();
        Log.d("SelectPicPopupWindow","SelectPicPopupWindow: 初始化成功  33");
        super.showAtLocation(parent, gravity, x, y);
    }

    /**
     * A non-static inner class, so it holds a reference to the popup. The name argument is used
     * only in the log.
     */
    public class CountrySelectListener implements LanguageAdapter.OnItemSelectListener{
        @Override
        public void onSelect(String name, String code) {
            Log.d("SelectPicPopupWindow","country: "+name+"\tlanguage："+code);
            Language.companion.setSourceLanguage(code);
        }
    }
    /**
     * Only the code is used; it becomes the target language.
     */
    public class LanguageSelectListener implements LanguageAdapter.OnItemSelectListener{
        @Override
        public void onSelect(String name, String code) {
            Language.companion.setTargetLanguage(code);
        }
    }

    public interface PopupListener{
        void onShow();
        void onDismiss();
    }
}
