/*
 * Collects up to five code characters entered through one EditText and mirrors them into five
 * digit views, each with a divider. The text and key listeners attached to the input are given
 * this view. The shared codes list holds the state: refreshCodeViews redraws the digits and
 * dividers from it and then posts the joined code on the default EventBus as a CutItem with code
 * 0.
 */
package com.valrobex.androidscanner.common.view;

import android.content.Context;
import android.graphics.Color;
import android.util.AttributeSet;
import android.view.LayoutInflater;
import android.view.View;
import android.view.inputmethod.InputMethodManager;
import android.widget.EditText;
import android.widget.RelativeLayout;
import android.widget.TextView;

import java.util.ArrayList;
import java.util.List;

import com.valrobex.androidscanner.R;

import org.greenrobot.eventbus.EventBus;
import message.CutItem;
import app.menu.click.PhoneCodeWatcher;
import app.menu.click.PhoneCodeKeyListener;

public class PhoneCode extends RelativeLayout {

    public TextView digit1;
    public TextView digit2;
    public TextView digit3;
    public TextView digit4;
    public TextView digit5;
    public View divider1;
    public View divider2;
    public View divider3;
    public View divider4;
    public View divider5;
    public EditText codeInput;
    public Context context;
    /**
     * Each entry fills one slot, in order. refreshCodeViews shows only the first five entries, but
     * getPhoneCode joins all of them.
     */
    public List<String> codes = new ArrayList<String>();


    public PhoneCode(Context context, AttributeSet attrs) {
        super(context, attrs);
        this.context = context;
        final InputMethodManager closeKeyboard = (InputMethodManager) context.getSystemService(context.INPUT_METHOD_SERVICE);

        // Inflating with this as the root attaches the layout's children directly to this
        // RelativeLayout.
        View view = LayoutInflater.from(this.context).inflate(R.layout.pin_code_view, this);

        digit1 = view.findViewById(R.id.digit1);
        digit2 = view.findViewById(R.id.digit2);
        digit3 = view.findViewById(R.id.digit3);
        digit4 = view.findViewById(R.id.digit4);
        digit5 = view.findViewById(R.id.digit5);

        codeInput = view.findViewById(R.id.code_input);

        divider1 = view.findViewById(R.id.divider1);
        divider2 = view.findViewById(R.id.divider2);
        divider3 = view.findViewById(R.id.divider3);
        divider4 = view.findViewById(R.id.divider4);
        divider5 = view.findViewById(R.id.divider5);

        //设置输入监听
        codeInput.addTextChangedListener(new PhoneCodeWatcher(this));

        codeInput.setOnKeyListener(new PhoneCodeKeyListener(this));

    }

    /**
     * Slots beyond the list size get "", so removed entries clear their digit. For example, with
     * ["4","7"] digit1 shows 4, digit2 shows 7, and digits 3 to 5 are blank.
     */
    public static void refreshCodeViews(PhoneCode phoneCode) {
        String code1 = "";
        String code2 = "";
        String code3 = "";
        String code4 = "";
        String code5 = "";

        if (phoneCode.codes.size() >= 1) {
            code1 = phoneCode.codes.get(0);
        }

        if (phoneCode.codes.size() >= 2) {
            code2 = phoneCode.codes.get(1);
        }

        if (phoneCode.codes.size() >= 3) {
            code3 = phoneCode.codes.get(2);
        }

        if (phoneCode.codes.size() >= 4) {
            code4 = phoneCode.codes.get(3);
        }

        if (phoneCode.codes.size() >= 5) {
            code5 = phoneCode.codes.get(4);
        }

        phoneCode.digit1.setText(code1);
        phoneCode.digit2.setText(code2);
        phoneCode.digit3.setText(code3);
        phoneCode.digit4.setText(code4);
        phoneCode.digit5.setText(code5);

        // Every divider is first reset to lightBlue (#999999), and only the divider marking the
        // position is then set to grey (#3F8EED).
        int lightBlue = Color.parseColor("#999999");
        int grey = Color.parseColor("#3F8EED");

        phoneCode.divider1.setBackgroundColor(lightBlue);
        phoneCode.divider2.setBackgroundColor(lightBlue);
        phoneCode.divider3.setBackgroundColor(lightBlue);
        phoneCode.divider4.setBackgroundColor(lightBlue);
        phoneCode.divider5.setBackgroundColor(lightBlue);

        // Size 0, 1 or 2 highlights divider 1, 2 or 3. Size 3 highlights divider 4, and size 4 or
        // 5 highlights both divider 4 and divider 5.
        if (phoneCode.codes.size() == 0) {
            phoneCode.divider1.setBackgroundColor(grey);
        }

        if (phoneCode.codes.size() == 1) {
            phoneCode.divider2.setBackgroundColor(grey);
        }

        if (phoneCode.codes.size() == 2) {
            phoneCode.divider3.setBackgroundColor(grey);
        }

        if (phoneCode.codes.size() >= 3) {
            phoneCode.divider4.setBackgroundColor(grey);
        }


        if (phoneCode.codes.size() >= 4) {
            phoneCode.divider5.setBackgroundColor(grey);
        }

        // An event is posted on every refresh, whatever the size. For example, with two entries
        // the posted code is those two characters joined.
        if (phoneCode.codes.size() == 5) {
            EventBus.getDefault().post(new CutItem(0, phoneCode.getPhoneCode()));
        } else {
            EventBus.getDefault().post(new CutItem(0, phoneCode.getPhoneCode()));
        }


    }

    /**
     * Joins the entries in list order, so an empty list gives "".
     */
    public String getPhoneCode() {
        StringBuilder ret = new StringBuilder();
        for (String str : codes) {
            ret.append(str);
        }

        return ret.toString();
    }
}
