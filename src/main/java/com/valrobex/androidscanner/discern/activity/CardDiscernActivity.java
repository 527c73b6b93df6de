package com.valrobex.androidscanner.discern.activity;

import android.content.Context;
import android.os.Bundle;
import android.view.View;
import android.widget.EditText;

import com.valrobex.androidscanner.R;
import com.valrobex.androidscanner.databinding.ActivityCordDiscernBinding;
import com.valrobex.base.activity.StatusBarActivity;

import org.json.JSONObject;

import java.util.ArrayList;
import java.util.List;

import app.cardtype.CardType;
import app.discern.task.CopyTextListener;
import app.discern.ui.CardDiscernCallback;
import app.discern.ui.CardDiscernClickListener;
import app.ocr.OcrManager;
import app.popup.LoadingDialog;
import app.scanner.ScannerApp;
import ui.task.ClickHandler;

/**
 * 证件识别: recognises the card photos just taken (ScannerApp.pathList, else the last photo) as the
 * card type passed under "PapersTypeKey", and shows the fields as editable text to copy, share as a
 * Word file, or translate. An ID card's first photo is its front, the second its back.
 */
public class CardDiscernActivity extends StatusBarActivity {
    public static final int REQUEST_CODE = 1001;
    public static final int DISCERN_CODE = 1002;
    /** ClickHandler's case for this screen's share button (any id past its listed cases). */
    private static final int SHARE_CLICK = 29;

    public ActivityCordDiscernBinding binding;
    public Context mContext;
    public LoadingDialog loadDialog;
    /** Every recognised line so far; the callback appends to it and shows it whole. */
    public final StringBuilder resultBuilder = new StringBuilder();
    private String cardType;

    public static String getCardType(CardDiscernActivity activity) {
        return activity.cardType;
    }

    public static StringBuilder getResultBuilder(CardDiscernActivity activity) {
        return activity.resultBuilder;
    }

    public static ActivityCordDiscernBinding getBinding(CardDiscernActivity activity) {
        return activity.binding;
    }

    /** The words of one field of a card reply, ending with a newline ("\n" alone when absent). */
    public static String getJsonValue(CardDiscernActivity activity, String key, JSONObject result) {
        JSONObject field = result.optJSONObject(key);
        String words = field == null ? "" : field.optString("words");
        return words + "\n";
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        View root = getLayoutInflater().inflate(R.layout.activity_cord_discern, null);
        // The result field is where results are shown, copied from and translated from.
        EditText result = root.findViewById(R.id.et_result);
        binding = new ActivityCordDiscernBinding(root, result, result, result);
        setContentView(root);
        mContext = this;
        loadDialog = new LoadingDialog(this);
        root.findViewById(R.id.iv_back).setOnClickListener(new CardDiscernClickListener(this, 0));
        root.findViewById(R.id.tv_translate).setOnClickListener(new CardDiscernClickListener(this, 1));
        root.findViewById(R.id.tv_copy).setOnClickListener(new CopyTextListener(this));
        root.findViewById(R.id.tv_share).setOnClickListener(new ClickHandler(this, SHARE_CLICK));

        cardType = getIntent().getStringExtra("PapersTypeKey");
        if (cardType == null) {
            cardType = "";
        }
        List<String> paths = new ArrayList<>();
        for (String path : ScannerApp.pathList) {
            if (path != null && !path.isEmpty()) {
                paths.add(path);
            }
        }
        if (paths.isEmpty() && !ScannerApp.pendingText.isEmpty()) {
            paths.add(ScannerApp.pendingText);
        }
        OcrManager manager = OcrManager.getInstance();
        manager.callback = new CardDiscernCallback(this);
        boolean idCard = cardType.equals(CardType.IDCord.getKey()) || cardType.equals(CardType.IDCordDan.getKey());
        for (int i = 0; i < paths.size(); i++) {
            if (idCard) {
                manager.recognizeIdCard(i == 0 ? "front" : "back", paths.get(i));
            } else {
                manager.recognize(cardType, paths.get(i), false, i);
            }
        }
    }
}
