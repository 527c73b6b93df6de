/*
 * Handles clicks on the bind-phone screen, and the mode given at construction picks the action.
 * Mode 0 flips the activity's countingDown flag and swaps the back image between the checked and
 * unchecked icons; any other mode opens the web view activity with type_key 1.
 */
package app.login.ui;

import com.valrobex.androidscanner.R;
import android.content.Intent;
import android.view.View;

import com.elmemex.base.WebViewActivity;
import com.valrobex.androidscanner.moudle.login.BindPhoneActivity;

public final class BindPhoneClickListener2 implements View.OnClickListener
{

    public final BindPhoneActivity activity;
    public final int mode;

    public BindPhoneClickListener2(BindPhoneActivity activity, int mode)
    {
        this.mode = mode;
        this.activity = activity;
    }

    @Override
    public final void onClick(View view)
    {
        switch (mode)
        {
            case 0:
            {
                // Toggling first lets the next line pick the icon from the new value.
                activity.countingDown = !activity.countingDown;

                //设置图片
                activity.binding.backImage.setImageResource(activity.countingDown ? R.drawable.ic_check_on : R.drawable.ic_check_off);
                break;
            }
            default:
            {
                Intent intent = new Intent(activity, WebViewActivity.class);
                intent.putExtra("type_key", 1);
                activity.startActivity(intent);
                break;
            }
        }
    }
}
