/*
 * Shows a text passed in by intent next to its translation. onCreate reads the text, may choose a
 * language pair from its share of Chinese characters, binds the views and starts the first
 * translate call. translate sends an asynchronous request built from the shared Language pair, and
 * its callbacks write either the joined results or a failure message into the translated view. The
 * language popup calls onShow to snapshot the pair and onDismiss to translate again only if the
 * pair changed. mCheck routes clicks for going back, copying either text, and opening the language
 * menu.
 */
package com.cx.translate.activity;

import android.view.Gravity;
import com.valrobex.androidscanner.R;
import translate.net.VolleyHolder;
import translate.net.ResponseAdapter;
import translate.net.BaiduTranslateRequest;

import relay.CallbackRelay;

import kotlin.jvm.functions.Function1;
import kotlin.jvm.functions.Function2;

import android.content.Context;
import android.os.Bundle;
import android.util.Log;
import android.view.View;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.TextView;
import android.widget.Toast;

import androidx.constraintlayout.widget.Guideline;

import com.valrobex.base.activity.StatusBarActivity;

import kotlin.jvm.internal.Intrinsics;

import kotlin.jvm.internal.Lambda;

import volley.Request;
import volley.RequestQueue;

import java.util.regex.Matcher;
import java.util.regex.Pattern;

import utils.ClipboardUtils;

import app.ui.popup.LanguagePopupWindow;

import app.translate.Language;

import collections.ArrayListUtils;

import app.util4.AppContext;

import app.click.ClickDispatcher;
import app.click.ViewClickHandler;

import kotlin.Lazy;
import kotlin.Unit;

/**
 * 翻译结果页面
 */
public final class MTranslateActivity extends StatusBarActivity implements LanguagePopupWindow.PopupListener {
    public static final int NONE = 0;
    public int pageIndex = 1;
    public TextView originalTextView;//原文字
    public TextView translatedTextView;//译文字
    public TextView changeLanguageButton;
    public Guideline middleGuideline;
    public TextView nowLanguageRightTextView;
    public Button resetScanButton;
    public ImageView pageUpImageView;
    /**
     * Holds the text from the "translate" extra and is null when that extra is missing. onDismiss
     * and translate both check it for null before using it.
     */
    public String translateText;
    public LanguagePopupWindow languageMenuWindow;
    public String sourceLanguage = "";//记录的源文字语言代号，未记录时为空
    public String targetLanguage = "";//记录的译文语言代号，未记录时为空

    /**
     * Compares the live settings with the snapshot taken by onShow. Closing the menu
     * without a change keeps the current translation. Before any snapshot both fields are empty,
     * so any non-empty setting counts as a change.
     */
    @Override
    public void onDismiss() {
        if (!(Intrinsics.areEqual(targetLanguage, Language.targetLanguage) && Intrinsics.areEqual(sourceLanguage, Language.sourceLanguage))) {  //不同语言交换才进行全面刷新
            if (translateText != null) {                                                       //避免空对象风险
                // This placeholder stays visible until the asynchronous result or error callback
                // replaces it.
                translatedTextView.setText("识别中...");
                translate(translateText);
            } else {
                translatedTextView.setText("无翻译内容");
            }
            // The label is refreshed only when the pair changed, at the same time a new request is
            // sent.
            nowLanguageRightTextView.setText(Language.companion.getLanguagePair());
        }
    }

    /**
     * 记录当前语言
     */
    @Override
    public void onShow() {
        sourceLanguage = Language.sourceLanguage;     // 对应源文字语言代号
        targetLanguage = Language.targetLanguage;      //  对应译文语言代号
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        lightStatusBar = true;
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_m_translate);
        translateText = getIntent().getStringExtra("translate");
        // A missing extra shows the no-content text and leaves the Language pair as it is, and
        // translate later returns at once on null. Auto-detection runs only when UseCamera is
        // absent or differs from 拍照翻译, so camera results keep the pair that is already set.
        if (translateText == null) {
            ((TextView) findViewById(R.id.new_content_tv)).setText("无翻译内容");
        } else if (getIntent().getStringExtra("UseCamera") == null || !Intrinsics.areEqual(getIntent().getStringExtra("UseCamera"), "拍照翻译")) {
            if (translateText.length() > 0) {
                // The class covers U+4E00 to U+9FA5, the common CJK ideographs. Each find matches
                // one character, so length ends up as the count of such characters.
                Pattern chpatten = Pattern.compile("[\u4e00-\u9fa5]"); //中文正则匹配
                Matcher matcher = chpatten.matcher(translateText);
                int length = 0;
                while (matcher.find()) {
                    length = length + 1;
                }
                // Integer division is used here. For "你好ab", 2 >= 4/2 = 2, so the pair becomes zh
                // to en. For "你abc", 1 >= 2 fails, so it becomes auto to zh. A one-character text
                // gives 1/2 = 0, so it always takes the zh to en branch.
                if (length >= translateText.length() / 2) {
                    Language.companion.setSourceLanguage("zh"); // 对应源文字语言代号
                    Language.companion.setTargetLanguage("en"); // 对应译文语言代号
                } else {
                    Language.companion.setSourceLanguage("auto"); // 对应源文字语言代号
                    Language.companion.setTargetLanguage("zh"); // 对应译文语言代号
                }
            }
        }
        languageMenuWindow = new LanguagePopupWindow(this, this);
        TextView originalView = findViewById(R.id.original_view);
        // Without original_view, onCreate stops here before binding the other views or starting a
        // translation.
        if (originalView == null) {
            return;
        }
        originalTextView = originalView;
        View findViewById2 = findViewById(R.id.new_content_tv);
        Intrinsics.checkNotNullExpressionValue(findViewById2, "findViewById(R.id.new_content_tv)");
        translatedTextView = (TextView) findViewById2;
        View findViewById3 = findViewById(R.id.reset_scan_btn);
        Intrinsics.checkNotNullExpressionValue(findViewById3, "findViewById(R.id.reset_scan_btn)");
        resetScanButton = (Button) findViewById3;
        View findViewById4 = findViewById(R.id.lan_right);
        Intrinsics.checkNotNullExpressionValue(findViewById4, "findViewById(R.id.lan_right)");
        nowLanguageRightTextView = (TextView) findViewById4;
        View findViewById5 = findViewById(R.id.change_lau);
        Intrinsics.checkNotNullExpressionValue(findViewById5, "findViewById(R.id.change_lau)");
        changeLanguageButton = (TextView) findViewById5;
        View findViewById6 = findViewById(R.id.middle_line);
        Intrinsics.checkNotNullExpressionValue(findViewById6, "findViewById(R.id.middle_line)");
        middleGuideline = (Guideline) findViewById6;
        View findViewById7 = findViewById(R.id.page_up_iv);
        Intrinsics.checkNotNullExpressionValue(findViewById7, "findViewById(R.id.page_up_iv)");
        pageUpImageView = (ImageView) findViewById7;
        // When there is no extra, setText(null) shows empty text.
        originalTextView.setText(translateText);
        resetScanButton.setOnClickListener(new ClickDispatcher(this, 12));
        pageUpImageView.setOnClickListener(new ViewClickHandler(this, 9));
        languageMenuWindow.setLanguages(ArrayListUtils.toList(Language.languages)); //初始化菜单显示单例中对应语言类型
        nowLanguageRightTextView.setText(Language.companion.getLanguagePair());
        // The first request uses whatever pair is in Language now, whether it was chosen above or
        // already set before.
        translate(translateText);
    }


    /**
     * 翻译接口
     */
    public final void translate(String content) {
        // Null content returns without sending a request or changing the UI.
        if (content == null) {
            return;
        }
        // The pair is read once, so a language change made after this call does not affect this
        // request.
        String from = Language.sourceLanguage;
        String to = Language.targetLanguage;
        // Receives the source texts and the translated results as two arrays.
        final class ResultCallback extends Lambda implements Function2 {
            @Override
            public Object invoke(Object o, Object o2) {
                String[] srcText = (String[]) o;
                String[] txtResults = (String[]) o2;
                Intrinsics.checkNotNullParameter(srcText, "srcText");
                Intrinsics.checkNotNullParameter(txtResults, "translateText");
                StringBuffer builder = new StringBuffer();
                int i = 0;
                // Each result is followed by a blank line, so the results "a" and "b" become
                // "a\n\nb\n\n".
                for (int count = txtResults.length; i < count; ++i) {
                    String txt = txtResults[i];
                    // srcText[0] is read on every pass, so srcText must hold at least one element
                    // whenever there are results.
                    Log.i("LogUtils:", "翻译内容：" + srcText[0] + "     E->“ " + txt);
                    String new_text = Intrinsics.stringPlus(txt, "\n\n");
                    builder.append(new_text);
                }
                // An empty results array replaces the placeholder with empty text.
                translatedTextView.setText(builder.toString());
                return Unit.INSTANCE;
            }

            ResultCallback() {
                super(2);
            }
        }

        ResultCallback onResult = new ResultCallback();
        // On failure, it shows the failure text and makes the reset scan button visible.
        final class ErrorCallback extends Lambda implements Function1 {
            public Object invoke(Object o) {
                String errorMsg = (String) o;
                Intrinsics.checkNotNullParameter(errorMsg, "msg");
                Log.i("LogUtils:", Intrinsics.stringPlus("翻译失败：", errorMsg));
                translatedTextView.setText("翻译失败");
                resetScanButton.setVisibility(View.VISIBLE);
                return Unit.INSTANCE;
            }

            ErrorCallback() {
                super(1);
            }
        }

        ErrorCallback onError = new ErrorCallback();
        Intrinsics.checkNotNullParameter(from, "from");
        Intrinsics.checkNotNullParameter(to, "to");
        // The same onError goes to both the response adapter and the error relay, so both failure
        // paths end in one handler.
        ResponseAdapter listener = new ResponseAdapter(onResult, onError);
        CallbackRelay errorListener = new CallbackRelay(onError, 1);
        Request request = new BaiduTranslateRequest(listener, errorListener, content, from, to);
        // The queue comes from a Lazy holder and is created on its first getValue.
        RequestQueue queue = (RequestQueue) ((Lazy) VolleyHolder.requestQueue).getValue();
        // 将请求加入请求队列
        request.mRequestQueue = queue;
        // The request set is locked on itself, and any other code that touches mCurrentRequests
        // must hold that same monitor.
        synchronized (queue.mCurrentRequests) {
            queue.mCurrentRequests.add(request);
        }
        // incrementAndGet on the shared counter gives each request its own increasing sequence
        // number.
        request.mSequence = queue.mSequenceGenerator.incrementAndGet();
        // After the marker, a request with mShouldCache false goes straight to the network queue,
        // and any other request goes to the cache queue.
        request.addMarker("add-to-queue");
        (!request.mShouldCache ? queue.mNetworkQueue : queue.mCacheQueue).add(request);
    }

    /**
     * Dispatches on the clicked view's id, and only the four ids below have any effect.
     */
    public final void mCheck(View view) {
        Intrinsics.checkNotNullParameter(view, "view");
        switch (view.getId()) {
            case R.id.translate_back:
                finish();
                break;
            case R.id.copy_translated:
                // This copies whatever is shown at the moment, which may still be the placeholder
                // or the failure text.
                String text = translatedTextView.getText().toString();
                // The clipboard copy uses the application-wide context from AppContext, while the
                // toast uses this activity.
                Context context = AppContext.context;
                Intrinsics.checkNotNullExpressionValue(context, "getContext()");
                ClipboardUtils.copy(text, context);
                Toast.makeText(this, "复制成功", Toast.LENGTH_SHORT).show();
                break;
            case R.id.copy_original:
                String text1 = originalTextView.getText().toString();
                Context con = AppContext.context;
                Intrinsics.checkNotNullExpressionValue(con, "getContext()");
                ClipboardUtils.copy(text1, con);
                Toast.makeText(this, "复制成功", Toast.LENGTH_SHORT).show();
                break;
            case R.id.change_lau:
                int[] location = new int[2];
                changeLanguageButton.getLocationOnScreen(location);
                // The button's height is added to the button's top y on screen, so the menu
                // starts at its bottom edge. For example, 200 + 50 puts the menu at y 250. With
                // Gravity.TOP, y counts from the top of the window.
                int startY = location[1] + changeLanguageButton.getHeight();
                languageMenuWindow.showAtLocation(changeLanguageButton, Gravity.TOP, 0, startY); //具体参照languageMenuWindow显示菜单
        }
    }
}
