/*
 * Command that deletes each file item whose bean status is 1. It walks FileVM.items by index and
 * deletes each matching bean through the repository's fileDao; a failed delete is printed and the
 * loop moves on to the next item. Afterwards it calls loadFiles, sets the label to "全选" with
 * selectAll true, and marks every item in items as checked.
 */
package app.scanner.core.home.click.filelist;

import com.valrobex.androidscanner.common.entity.FileBean;
import com.valrobex.androidscanner.moudle.main.model.FileVM;

import java.util.ArrayList;
import java.util.Iterator;

import app.scanner.core.data.repository.FileRepository;
import ll11Ilii1i.iI1I1ilI1i.iI1I1ilI1i.iI1I1ilI1i.I1iIi11l1i;

// Deletes the files whose status marks them as selected, then reloads the list.
public final class DeleteSelectedAction implements ll11Ilii1i.iI1I1ilI1i.iI1I1ilI1i.lIliii1iii.iI1I1ilI1i.iI1I1ilI1i {

    public final FileVM fileVM;

    public DeleteSelectedAction(FileVM vm) {
        this.fileVM = vm;
    }

    @Override
    public final void call() {
        ArrayList arrayList = new ArrayList();
        for (int i = 0; i < this.fileVM.items.size(); i++) {
            FileItemVM fileItemVM = (FileItemVM) this.fileVM.items.get(i);
            // Status 1 is the only value treated as selected; beans with any other status are left
            // in place.
            if (fileItemVM.fileBean.get().getStatus() == 1) {
                arrayList.add(fileItemVM.fileBean.get());
                FileRepository fileRepository = this.fileVM.fileRepository;
                FileBean bean = fileItemVM.fileBean.get();
                try {
                    fileRepository.fileDao.delete(bean);
                } catch (Exception e) {
                    e.printStackTrace();
                }
            }
        }
        this.fileVM.loadFiles();
        // The label and flags are set after loadFiles, so they apply to the items present once
        // that call returns.
        this.fileVM.selectLabel.set("全选");
        this.fileVM.selectAll.set(Boolean.TRUE);
        Iterator<I1iIi11l1i> it = this.fileVM.items.iterator();
        while (it.hasNext()) {
            ((FileItemVM) it.next()).setChecked(true);
        }
    }
}
