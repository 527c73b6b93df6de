/*
 * Closes the papers helper of an auto-save screen when run. Branch 0 only closes it. Any other
 * branch first shows a toast saying the image was saved to the gallery, then closes it.
 */
package app.listeners;

import com.cx.tool.activity.scan.PapersAutoSaveActivity;

import toast.ToastUtil;

public final class SaveResultRunnable implements Runnable {
    /**
     * 0 gives a silent close; every other value gives the toast followed by the close.
     */
    public final int branch;
    public final PapersAutoSaveActivity activity;

    public SaveResultRunnable(PapersAutoSaveActivity papersAutoSaveActivity, int i) {
        this.branch = i;
        this.activity = papersAutoSaveActivity;
    }

    @Override // java.lang.Runnable
    public final void run() {
        switch (this.branch) {
            case 0:
                this.activity.papersHelper.close();
                return;
            default:
                PapersAutoSaveActivity papersAutoSaveActivity = this.activity;
                ToastUtil.show(papersAutoSaveActivity.activityContext, "已成功保存至图库");
                papersAutoSaveActivity.papersHelper.close();
                return;
        }
    }
}
