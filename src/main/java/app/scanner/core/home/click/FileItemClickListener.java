/*
 * Click handler for one file row. Each click flips the bean's isSelect flag, shows the new value
 * on the row's selectFileCb view, and adds the bean to or removes it from the adapter's
 * selectedFiles collection, which every row's listener edits.
 */
package app.scanner.core.home.click;

import android.view.View;

import com.valrobex.androidscanner.databinding.NewItemFileLayoutBinding;
import com.valrobex.androidscanner.moudle.main.NewFileListAdapt;

import app.files.MessageState.FileDataBean;

// Toggles the item's selection and keeps the adapter's selected list in sync.
public final class FileItemClickListener implements View.OnClickListener {

    public final FileDataBean msgBean;
    public final NewItemFileLayoutBinding binding;
    public final NewFileListAdapt adapter;

    public FileItemClickListener(FileDataBean msg, NewItemFileLayoutBinding bind, NewFileListAdapt adapt) {
        this.msgBean = msg;
        this.binding = bind;
        this.adapter = adapt;
    }
    
    @Override
    public final void onClick(View view) {
        FileDataBean msgBean = this.msgBean;
        NewItemFileLayoutBinding this_apply = this.binding;
        NewFileListAdapt adapter = this.adapter;
        // The flag is flipped before the view update, so the checkbox shows the new state.
        msgBean.isSelect = !msgBean.isSelect;
        this_apply.selectFileCb.setSelected(msgBean.isSelect);
        // Membership follows contains, not isSelect, so the list and the flag agree after a click
        // only if they agreed before it; for example, a bean in the list with isSelect false
        // becomes true yet is removed.
        if (adapter.selectedFiles.contains(msgBean)) {
            adapter.selectedFiles.remove(msgBean);
        } else {
            adapter.selectedFiles.add(msgBean);
        }
    }
}
