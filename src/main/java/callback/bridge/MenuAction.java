/*
 * Shared menu handlers, each tagged with a fixed integer code, that also act as a host-name
 * resolver. Selecting a menu item branches on the handler's own code, and lookup passes host names
 * to DiscernHelper.
 */
package callback.bridge;

import event.EventSource.Listener;
import net.DiscernHelper;
import net.HostLookup;

import com.valrobex.androidscanner.common.view.OperateMenuDialog;
import com.valrobex.androidscanner.moudle.ocr.CompanyTicketOcrActivity;
import com.valrobex.androidscanner.moudle.ocr.DriverGoActivity;
import com.valrobex.androidscanner.moudle.ocr.DriverOcrActivity;
import com.valrobex.androidscanner.moudle.ocr.IDCardActivity;

import java.net.UnknownHostException;
import java.util.List;

public final class MenuAction implements OperateMenuDialog.MenuListener, HostLookup, DiscernHelper, Listener {

    /**
     * Preallocated instances for codes 4 through 29; since menuCode is the only state, any two
     * instances with the same code behave the same.
     */
    public static final MenuAction MENU_ITEM_4 = new MenuAction(4);
    public static final MenuAction MENU_ITEM_5 = new MenuAction(5);
    public static final MenuAction MENU_ITEM_6 = new MenuAction(6);
    public static final MenuAction MENU_ITEM_7 = new MenuAction(7);
    public static final MenuAction MENU_ITEM_8 = new MenuAction(8);
    public static final MenuAction MENU_ITEM_9 = new MenuAction(9);
    public static final MenuAction MENU_ITEM_10 = new MenuAction(10);
    public static final MenuAction MENU_ITEM_11 = new MenuAction(11);
    public static final MenuAction MENU_ITEM_12 = new MenuAction(12);
    public static final MenuAction MENU_ITEM_13 = new MenuAction(13);
    public static final MenuAction MENU_ITEM_14 = new MenuAction(14);
    public static final MenuAction MENU_ITEM_15 = new MenuAction(15);
    public static final MenuAction MENU_ITEM_16 = new MenuAction(16);
    public static final MenuAction MENU_ITEM_17 = new MenuAction(17);
    public static final MenuAction MENU_ITEM_18 = new MenuAction(18);
    public static final MenuAction MENU_ITEM_19 = new MenuAction(19);
    public static final MenuAction MENU_ITEM_20 = new MenuAction(20);
    public static final MenuAction MENU_ITEM_21 = new MenuAction(21);
    public static final MenuAction MENU_ITEM_22 = new MenuAction(22);
    public static final MenuAction MENU_ITEM_23 = new MenuAction(23);
    public static final MenuAction MENU_ITEM_24 = new MenuAction(24);
    public static final MenuAction MENU_ITEM_25 = new MenuAction(25);
    public static final MenuAction MENU_ITEM_26 = new MenuAction(26);
    public static final MenuAction MENU_ITEM_27 = new MenuAction(27);
    public static final MenuAction MENU_ITEM_28 = new MenuAction(28);
    public static final MenuAction MENU_ITEM_29 = new MenuAction(29);

    /**
     * Set once at construction and the only input to the branch chosen in onItemSelected.
     */
    public final int menuCode;

    public MenuAction(int i) {
        menuCode = i;
    }

    @Override
    public void onItemSelected(int i) {
        switch (menuCode) {
            case 0: {
                int value = CompanyTicketOcrActivity.DEFAULT_VALUE;
                return;
            }
            case 1: {
                int index = DriverGoActivity.DEFAULT_INDEX;
                return;
            }
            case 2: {
                int index = DriverOcrActivity.DEFAULT_INDEX;
                return;
            }
            default: {
                int type = IDCardActivity.DEFAULT_TYPE;
                return;
            }
        }
    }

    @Override
    public List lookup(String s) throws UnknownHostException {
        return DiscernHelper.resolve(s);
    }
}
