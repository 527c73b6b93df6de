package items;

import androidx.annotation.NonNull;
import androidx.databinding.ObservableField;

import com.valrobex.androidscanner.common.entity.FileBean;
import com.valrobex.androidscanner.moudle.main.model.FileVM;

import app.listeners.ScanActionHandler;
import me.goldze.mvvmhabit.binding.command.BindingCommand;
import me.goldze.mvvmhabit.bus.event.SingleLiveEvent;
import ui.task.ResultDispatcher;
import ui.task.ScanActionDispatcher;

/**
 * One row of the file list: the stored file, whether its check box shows (edit mode) and the row's
 * clicks. A file is checked when its status is 1. Opening a row posts its file on the list's
 * shared open event.
 */
public class FileItemVM extends ItemViewModel<FileVM> {
    public ObservableField<FileBean> fileBean = new ObservableField<>();
    public ObservableField<Boolean> checkVisible = new ObservableField<>(false);
    public SingleLiveEvent<FileBean> deleteEvent;
    public SingleLiveEvent<FileBean> clickEvent;

    public BindingCommand itemCommand = new BindingCommand(new ResultDispatcher(this, 4));
    public BindingCommand iconCommand = new BindingCommand(new ScanActionHandler(this, 4));
    public BindingCommand checkCommand = new BindingCommand(new ScanActionDispatcher(this, 3));

    public FileItemVM(@NonNull FileVM viewModel, FileBean bean, SingleLiveEvent<FileBean> deleteEvent,
                      SingleLiveEvent<FileBean> openEvent) {
        super(viewModel);
        this.fileBean.set(bean);
        this.deleteEvent = deleteEvent;
        this.clickEvent = openEvent;
    }

    /** Shows or hides the row's check box. */
    public void setCheckVisible(boolean visible) {
        checkVisible.set(visible);
    }

    /** Checks or unchecks the row's file. */
    public void setChecked(boolean checked) {
        FileBean bean = fileBean.get();
        if (bean == null) {
            return;
        }
        bean.setStatus(checked ? 1 : 0);
        // Same object back in the field, so the change has to be announced.
        fileBean.notifyChange();
    }
}
