/*
 * Command that moves FileVM.selectLabel through a three-state cycle, choosing a branch by the
 * label's current text. "编辑" becomes "全选", with selectAll true and every item checked. "全选"
 * becomes "取消全选" and sets each item to editing. "取消全选" becomes "全选" again and turns editing off.
 */
package app.scanner.core.home.click.filelist;

import com.valrobex.androidscanner.moudle.main.model.FileVM;

import ll11Ilii1i.iI1I1ilI1i.iI1I1ilI1i.iI1I1ilI1i.I1iIi11l1i;

// Steps the file list through edit, select-all and deselect-all.
public final class SelectAllAction implements ll11Ilii1i.iI1I1ilI1i.iI1I1ilI1i.lIliii1iii.iI1I1ilI1i.iI1I1ilI1i {

    public final FileVM fileVM;

    public SelectAllAction(FileVM vm) {
        this.fileVM = vm;
    }
    
    @Override
    public final void call() {
        me.goldze.mvvmhabit.utils.KLog.iI1I1ilI1i(this.fileVM.selectLabel.get());
        // The constant is the receiver of equals, so a null label or any other text matches no
        // branch and leaves all state unchanged.
        if ("编辑".equals(this.fileVM.selectLabel.get())) {
            this.fileVM.selectLabel.set("全选");
            this.fileVM.selectAll.set(Boolean.TRUE);
            for (I1iIi11l1i item : this.fileVM.items) {
                ((FileItemVM) item).setChecked(true);
            }
        } else if ("全选".equals(this.fileVM.selectLabel.get())) {
            this.fileVM.selectLabel.set("取消全选");
            // This branch and the next change only the editing flags; they leave selectAll and the
            // checked flags as they were.
            for (int i = 0; i < this.fileVM.items.size(); i++) {
                ((FileItemVM) this.fileVM.items.get(i)).setEditing(true);
            }
        } else if ("取消全选".equals(this.fileVM.selectLabel.get())) {
            this.fileVM.selectLabel.set("全选");
            for (int i2 = 0; i2 < this.fileVM.items.size(); i2++) {
                ((FileItemVM) this.fileVM.items.get(i2)).setEditing(false);
            }
        }
    }
}
