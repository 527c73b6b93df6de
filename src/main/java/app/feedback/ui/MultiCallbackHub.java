/*
 * Gives several SDKs and libraries one object to call back into. It binds every VIP list item to
 * item_vip, tests response bodies for the text "type", turns local quality-control init error
 * codes into a message and records the device OAID in AppGlobals. The remaining callbacks only
 * read a static field of a screen class.
 */
package app.feedback.ui;

import com.valrobex.androidscanner.R;
import rx.functions.Func1;

import okhttp3.ResponseBody;

import app.bootstrap.AppGlobals;

import com.alibaba.sdk.android.oss.callback.OSSProgressCallback;
import com.tencent.smtt.sdk.TbsReaderView;
import com.valrobex.androidscanner.FeedBackActivity;
import com.valrobex.androidscanner.ad.SplashActivity;
import com.valrobex.androidscanner.common.view.OperateMenuDialog;
import com.valrobex.androidscanner.discern.activity.TableDiscernActivity;
import com.valrobex.androidscanner.moudle.login.LoginActivity;
import com.valrobex.androidscanner.moudle.ocr.BankScanActivity;
import com.valrobex.androidscanner.moudle.ocr.IDCardActivity;
import com.valrobex.androidscanner.moudle.ocr.TicketOcrActivity;
import com.valrobex.androidscanner.moudle.scan.ScanResultActivity;
import com.valrobex.androidscanner.moudle.vip.VipActivity;
import com.valrobex.androidscanner.moudle.vip.module.VipViewModule;
import com.umeng.commonsdk.listener.OnGetOaidListener;

import java.io.IOException;

import me.tatarka.bindingcollectionadapter2.ItemBinding;
import me.tatarka.bindingcollectionadapter2.OnItemBind;

import com.baidu.ocr.ui.camera.CameraNativeHelper;

/**
 * One class serving many callback interfaces. Shared instances differ only by mode. Only call and
 * onItemClick branch on mode; the other callbacks ignore it.
 */
public final class MultiCallbackHub implements OSSProgressCallback, OnGetOaidListener, TbsReaderView.ReaderCallback, CameraNativeHelper.CameraNativeInitCallback, OperateMenuDialog.ItemCallback, unidentified.LibraryCallback, OnItemBind, Func1 {
    /**
     * Each TYPE_ constant is the instance for one mode and is created in the static block.
     * Declaration order does not follow mode; TYPE_DEFAULT is mode 0 and TYPE_PICK is mode 1.
     */
    public static final MultiCallbackHub TYPE_FOURTEEN;
    public static final MultiCallbackHub TYPE_FIFTEEN;
    public static final MultiCallbackHub TYPE_SIX;
    public static final MultiCallbackHub TYPE_TEN;
    public static final MultiCallbackHub TYPE_SEVENTEEN;
    public static final MultiCallbackHub TYPE_NINE;
    public static final MultiCallbackHub TYPE_EIGHTEEN;
    public static final MultiCallbackHub TYPE_NINETEEN;
    public static final MultiCallbackHub TYPE_TWENTY;
    public static final MultiCallbackHub TYPE_TWO;
    public static final MultiCallbackHub TYPE_TWENTY_ONE;
    public static final MultiCallbackHub TYPE_TWENTY_TWO;
    public static final MultiCallbackHub TYPE_TWENTY_THREE;
    public static final MultiCallbackHub TYPE_TWENTY_FOUR;
    public static final MultiCallbackHub TYPE_TWENTY_FIVE;
    public static final MultiCallbackHub TYPE_TWENTY_SIX;
    public static final MultiCallbackHub TYPE_TWENTY_SEVEN;
    public static final MultiCallbackHub TYPE_TWENTY_EIGHT;
    public static final MultiCallbackHub TYPE_TWENTY_NINE;
    public static final MultiCallbackHub TYPE_TWELVE;
    public static final MultiCallbackHub TYPE_ELEVEN;
    public static final MultiCallbackHub TYPE_SIXTEEN;
    public static final MultiCallbackHub TYPE_THREE;
    public static final MultiCallbackHub TYPE_DEFAULT;
    public static final MultiCallbackHub TYPE_PICK;
    public static final MultiCallbackHub TYPE_THIRTEEN;
    // Selects which callback behaviour this instance has
    public final int mode;

    /**
     * Accepts any int. A mode without its own case takes the default branch in both call and
     * onItemClick, so new MultiCallbackHub(42) behaves there like mode 0.
     */
    public MultiCallbackHub(int i) {
        this.mode = i;
    }

    static {
        // No shared instance exists for modes 4, 5, 7 or 8. The branches for 5 and 7 in onItemClick
        // are reached only through new MultiCallbackHub(5) or new MultiCallbackHub(7).
        TYPE_DEFAULT = new MultiCallbackHub(0);
        // Of these shared instances only TYPE_THREE gets its own branch in call. All the others
        // share the default branch, whose test is the same and which differs only in the static
        // field it reads first.
        TYPE_PICK = new MultiCallbackHub(1);
        TYPE_TWO = new MultiCallbackHub(2);
        TYPE_THREE = new MultiCallbackHub(3);
        TYPE_SIX = new MultiCallbackHub(6);
        TYPE_NINE = new MultiCallbackHub(9);
        TYPE_TEN = new MultiCallbackHub(10);
        TYPE_ELEVEN = new MultiCallbackHub(11);
        TYPE_TWELVE = new MultiCallbackHub(12);
        TYPE_THIRTEEN = new MultiCallbackHub(13);
        TYPE_FOURTEEN = new MultiCallbackHub(14);
        TYPE_FIFTEEN = new MultiCallbackHub(15);
        TYPE_SIXTEEN = new MultiCallbackHub(16);
        TYPE_SEVENTEEN = new MultiCallbackHub(17);
        TYPE_EIGHTEEN = new MultiCallbackHub(18);
        TYPE_NINETEEN = new MultiCallbackHub(19);
        TYPE_TWENTY = new MultiCallbackHub(20);
        TYPE_TWENTY_ONE = new MultiCallbackHub(21);
        TYPE_TWENTY_TWO = new MultiCallbackHub(22);
        TYPE_TWENTY_THREE = new MultiCallbackHub(23);
        TYPE_TWENTY_FOUR = new MultiCallbackHub(24);
        TYPE_TWENTY_FIVE = new MultiCallbackHub(25);
        TYPE_TWENTY_SIX = new MultiCallbackHub(26);
        TYPE_TWENTY_SEVEN = new MultiCallbackHub(27);
        TYPE_TWENTY_EIGHT = new MultiCallbackHub(28);
        TYPE_TWENTY_NINE = new MultiCallbackHub(29);
    }

    @Override
    public void onItemBind(ItemBinding itemBinding, int i, Object obj) {
        int vipInit = VipViewModule.DEFAULT_VIP_TYPE;
        // Every item, whatever its position i or value, uses binding variable id 8 and the
        // item_vip layout, so the list shows a single row type.
        itemBinding.set(8, R.layout.item_vip);
    }

    @Override
    public Object call(Object obj) {
        int i = this.mode;
        // Starts true, so a body that cannot be read counts as not containing "type".
        boolean result = true;
        switch (i) {
            case 3:
                ResponseBody body = (ResponseBody) obj;
                int loginInit = LoginActivity.defaultCode;
                try {
                    // A plain substring test on the whole body text, not a JSON key lookup:
                    // {"type":1} and prototype both give false, while {"code":0} gives true.
                    // string() consumes the body, so it cannot be read again afterwards.
                    if (body.string().contains("type")) {
                        result = false;
                    }
                } catch (IOException e) {
                    e.printStackTrace();
                }
                return Boolean.valueOf(result);
            default:
                ResponseBody body2 = (ResponseBody) obj;
                int vipInit = VipActivity.defaultPosition;
                try {
                    // Same test as mode 3, used for every other mode.
                    if (body2.string().contains("type")) {
                        result = false;
                    }
                } catch (IOException e) {
                    e.printStackTrace();
                }
                return Boolean.valueOf(result);
        }
    }

    @Override
    public void onError(int i, Throwable e) {
        int idCardInit = IDCardActivity.DEFAULT_TYPE;
        // Codes 10, 11 and 12 map to fixed texts in that order; any other code is written as its
        // decimal digits, so 42 gives "42".
        String reason = i != 10 ? i != 11 ? i != 12 ? String.valueOf(i) : "本地质量控制" : "授权本地质量控制token获取失败" : "加载so失败，请确保apk中存在ui部分的so";
        String msg = "本地质量控制初始化错误，错误原因：" + reason;
    }

    @Override
    public void onGetOaid(String str) {
        int splashInit = SplashActivity.DEFAULT_CODE;
        AppGlobals appGlobals = AppGlobals.instance;
        // A null OAID is stored as "unknown", so AppGlobals.oaid is never null after this
        // call.
        if (str == null) {
            str = "unknown";
        }
        // The field is static, so the latest OAID delivered replaces any earlier value for every
        // reader of AppGlobals.oaid.
        AppGlobals.oaid = str;
    }

    @Override
    public void onCallBackAction(Integer num, Object obj, Object obj1) {
        int tableInit = TableDiscernActivity.LOAD_FLAG;
    }

    @Override
    public void onProgress(Object obj, long currentSize, long totalSize) {
        int feedbackInit = FeedBackActivity.initFlag;
        // For currentSize 512 and totalSize 2048 the text is "PutObject   currentSize: 512
        // totalSize: 2048", with three spaces after PutObject.
        String msg = "PutObject   currentSize: " + currentSize + " totalSize: " + totalSize;
    }

    @Override
    public void onItemClick(int i) {
        // Only mode chooses the branch; the clicked position i does not affect which field is
        // read.
        int current = this.mode;
        switch (current) {
            case 5:
                int bankInit = BankScanActivity.DEFAULT_VALUE;
                return;
            case 7:
                int ticketInit = TicketOcrActivity.DEFAULT_VALUE;
                return;
            default:
                int scanInit = ScanResultActivity.defaultValue;
                return;
        }
    }
}
