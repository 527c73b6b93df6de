package mainui;

import com.valrobex.androidscanner.R;

import items.ItemViewModel;
import me.tatarka.bindingcollectionadapter2.ItemBinding;
import me.tatarka.bindingcollectionadapter2.OnItemBind;

/**
 * Binds each row of the file list to item_file_layout, the row handed to the layout's variable
 * "item" (id 8).
 */
public final class CutItem implements OnItemBind<ItemViewModel> {
    public static final CutItem INSTANCE = new CutItem();

    @Override
    public void onItemBind(ItemBinding itemBinding, int position, ItemViewModel item) {
        itemBinding.set(8, R.layout.item_file_layout);
    }
}
