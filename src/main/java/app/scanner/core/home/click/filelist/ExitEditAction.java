/*
 * Command that returns the file list to its idle state. It sets the label back to "编辑" and
 * selectAll to false, then unchecks each item and takes it out of editing.
 */
package app.scanner.core.home.click.filelist;

import com.valrobex.androidscanner.moudle.main.model.FileVM;

// Leaves edit mode and clears both flags on every item.
public final class ExitEditAction implements ll11Ilii1i.iI1I1ilI1i.iI1I1ilI1i.lIliii1iii.iI1I1ilI1i.iI1I1ilI1i {

    public final FileVM fileVM;

    public ExitEditAction(FileVM vm) {
        this.fileVM = vm;
    }

    @Override
    public final void call() {
        this.fileVM.selectLabel.set("编辑");
        this.fileVM.selectAll.set(Boolean.FALSE);
        // With an empty items list, only the two fields are reset.
        for (int i = 0; i < this.fileVM.items.size(); i++) {
            FileItemVM fileItemVM = (FileItemVM) this.fileVM.items.get(i);
            fileItemVM.setChecked(false);
            fileItemVM.setEditing(false);
        }
    }
}
