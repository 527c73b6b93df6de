/*
 * Lets the user edit a piece of text passed in by the caller, choose source and target languages
 * from a picker dialog, and send the text to a remote translation API. The chosen languages live
 * in the fromLanguage and toLanguage fields, which start as the first two entries of the language
 * list and change when the user makes a choice in the dialog. A translate click signs the request
 * with an MD5 of app id, text, salt and key. It shows a progress dialog through the view model and
 * runs the call on an IO scheduler. The result reaches TranslateObserver on the main thread, and
 * the subscription is kept in the view model's CompositeDisposable.
 */
package com.valrobex.androidscanner.moudle.scan;

import android.content.ClipData;
import android.content.ClipboardManager;
import android.content.Context;
import android.os.Bundle;
import android.view.View;
import android.widget.Toast;

import androidx.lifecycle.ViewModelProviders;

import com.valrobex.androidscanner.R;
import com.valrobex.androidscanner.common.app.AppViewModelFactory;
import com.valrobex.androidscanner.common.app.MyApplication;
import com.valrobex.androidscanner.common.entity.LanguageInfo;
import com.valrobex.androidscanner.common.view.OperateLanaugerDialog;
import com.valrobex.androidscanner.databinding.ActivityTranslateBinding;
import com.valrobex.androidscanner.moudle.ocr.model.OcrDataVM;
import com.umeng.analytics.MobclickAgent;

import java.math.BigInteger;
import java.security.MessageDigest;
import java.security.NoSuchAlgorithmException;
import java.util.List;

import app.util4.ToastUtils;

import scheduler.IoDispatcher;

import data.DataModel;

import mainthread.MainThreadScheduler;

import observer.TranslateObserver;

import io.reactivex.disposables.CompositeDisposable;
import io.reactivex.disposables.Disposable;

import text.Strings;

import me.goldze.mvvmhabit.base.BaseActivity;

public class TranslateActivity extends BaseActivity<ActivityTranslateBinding,OcrDataVM> implements View.OnClickListener {
    public static final int DEFAULT_VALUE = 0;
    /**
     * Used only as a source of the default language list; its entries 0 and 1 become the initial
     * source and target.
     */
    public LanguageInfo languageInfo = new LanguageInfo();
    /**
     * Supplies the source code for translateLang; replaced by the choice made in the intro_bar
     * dialog.
     */
    public LanguageInfo fromLanguage;
    /**
     * Supplies the target code for translateLang; replaced by the choice made in the file_info_bar
     * dialog.
     */
    public LanguageInfo toLanguage;

    public String content;

    @Override
    public void initViewObservable() {
        binding.resultLayout.setOnClickListener(this);
        binding.bottomLayout.setOnClickListener(this);
        binding.translateText.setOnClickListener(this);
        binding.copyText.setOnClickListener(this);
        binding.clearText.setOnClickListener(this);
        binding.backImage.setOnClickListener(v -> onBackPressed());
        binding.inputText.setText(content);
        // Touching anywhere in the scroll area moves focus to the input box. Returning false
        // leaves the touch unconsumed, so the scroll view still scrolls.
        binding.scrollView.setOnTouchListener((v, event) -> {
            //输入框获取焦点
            if(!binding.inputText.isFocused()){
                binding.inputText.setFocusable(true);
                binding.inputText.requestFocus();
            }
            return false;
        });
        // Each initLanguageData call returns a list that must hold at least two entries, or get(1)
        // throws.
        fromLanguage=languageInfo.initLanguageData().get(0);
        toLanguage=languageInfo.initLanguageData().get(1);
        // resultText shows the source language name and tipText shows the target name.
        binding.resultText.setText(languageInfo.initLanguageData().get(0).getName());
        binding.tipText.setText(languageInfo.initLanguageData().get(1).getName());
    }

    @Override
    public void initData() {
        // Text passed by the caller under "content"; initViewObservable puts it into inputText.
        content= getIntent().getStringExtra("content");
    }

    @Override
    public int initContentView(Bundle savedInstanceState) {
        return R.layout.activity_translate;
    }

    @Override
    public int initVariableId() {
        return 8;
    }

    @Override
    public OcrDataVM initViewModel() {
        MyApplication application = MyApplication.instance;
        return ViewModelProviders.of(this, AppViewModelFactory.getInstance(application)).get(OcrDataVM.class);
    }

    @Override
    public void onPause() {
        super.onPause();
        MobclickAgent.onPause(this);
    }

    @Override
    public void onResume() {
        super.onResume();
        MobclickAgent.onResume(this);
    }

    @Override
    public void onClick(View v) {
        OperateLanaugerDialog operateLanaugerDialog;
        switch (v.getId()){
            // Each open builds a new dialog with a fresh list. The listener and list are set
            // before the adapter is attached and the dialog is shown. Picking a language updates
            // both the label and fromLanguage.
            case R.id.intro_bar:
                operateLanaugerDialog = new OperateLanaugerDialog(this);
                List<LanguageInfo> lanauger = new LanguageInfo().initLanguageData();
                operateLanaugerDialog.listener = new OperateLanaugerDialog.LanguageListener() {
                     @Override
                     public void onLanguageSelected(LanguageInfo languageInfo) {
                         binding.resultText.setText(languageInfo.getName());
                         fromLanguage=languageInfo;
                     }
                 };
                operateLanaugerDialog.languages = lanauger;
                operateLanaugerDialog.listView.setAdapter(operateLanaugerDialog.new LanguageAdapter2());
                operateLanaugerDialog.show();
                break;
            // Same flow as the source picker, but the choice updates tipText and toLanguage.
            case R.id.file_info_bar:
                operateLanaugerDialog = new OperateLanaugerDialog(this);
                List<LanguageInfo> lanauger1 = new LanguageInfo().initLanguageData();

                operateLanaugerDialog.listener = new OperateLanaugerDialog.LanguageListener() {
                    @Override
                    public void onLanguageSelected(LanguageInfo languageInfo) {
                        binding.tipText.setText(languageInfo.getName());
                        toLanguage=languageInfo;
                    }
                };
                operateLanaugerDialog.languages = lanauger1;
                operateLanaugerDialog.listView.setAdapter(operateLanaugerDialog.new LanguageAdapter2());
                operateLanaugerDialog.show();
                break;
            case R.id.wait_bar:
                // Sends whatever is currently in the input box, which may include the user's edits
                // to the passed-in content.
                String transContent=binding.inputText.getText().toString();
                OcrDataVM vm = viewModel;
                LanguageInfo from = fromLanguage;
                LanguageInfo to = toLanguage;
                // The salt is the current time in milliseconds as a decimal string. The same value
                // goes into the signature and the request, so the two match.
                String salt = "" + System.currentTimeMillis();
                //签名原文：appid + 原文 + salt + 密钥
                String signSource = new StringBuffer().append("YOUR_APP_ID").append(transContent).append(salt)
                        .append("YOUR_SECRET_KEY").toString();
                byte[] digest;
                try {
                    digest = MessageDigest.getInstance("md5").digest(signSource.getBytes());
                } catch (NoSuchAlgorithmException e) {
                    throw new RuntimeException("没有md5这个算法！");
                }
                // Signum 1 makes the 16 digest bytes a positive number, but the hex string drops
                // leading zeros. For example, a digest starting 0x00 0x3f gives 30 characters, so
                // the loop below adds two zeros.
                String sign = new BigInteger(1, digest).toString(16);
                //md5结果左侧补0至32位
                while (sign.length() < 32) {
                    sign = Strings.concat("0", sign);
                }
                // Shows a progress dialog with the text "translating" through the view model's UI
                // event before the request starts.
                vm.uc.showDialogEvent.postValue("翻译中...");
                DataModel dataModel = vm.model;
                // The network call runs on the IO scheduler. Results are delivered on the main
                // thread to a TranslateObserver that holds the view model.
                Disposable disposable = dataModel.apiService.translateLang(transContent, from.getCode(), to.getCode(),
                        "YOUR_APP_ID", salt, sign).subscribeOn(IoDispatcher.IO)
                        .observeOn(MainThreadScheduler.mainThread())
                        .subscribeWith(new TranslateObserver(vm));
                // Creates the container on first use, so that disposing it from the view model
                // cancels a translation still in flight.
                if (vm.mCompositeDisposable == null) {
                    vm.mCompositeDisposable = new CompositeDisposable();
                }
                vm.mCompositeDisposable.add(disposable);
                break;
            case R.id.copy_content_text:
                // Puts the input box text on the clipboard as plain text and shows a long toast.
                ClipboardManager cm = (ClipboardManager) getSystemService(Context.CLIPBOARD_SERVICE);
                ClipData mClipData = ClipData.newPlainText("Label", binding.inputText.getText().toString());
                cm.setPrimaryClip(mClipData);
                ToastUtils.showToast("已复制成功",Toast.LENGTH_LONG);
                break;
            case R.id.copy_all_text:
                // Same as the case above, but it copies titleText instead of the input box.
                ClipboardManager cm1 = (ClipboardManager) getSystemService(Context.CLIPBOARD_SERVICE);
                ClipData mClipData1 = ClipData.newPlainText("Label", binding.titleText.getText().toString());
                cm1.setPrimaryClip(mClipData1);
                ToastUtils.showToast("已复制成功",Toast.LENGTH_LONG);
                break;
        }
    }

}
