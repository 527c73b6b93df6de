/*
 * Backs a file list screen. loadData reads every stored FileBean through the file DAO and wraps
 * each one in a FileItemVM in the observable items list, which itemBinding renders. All item view
 * models share deleteEvent and openEvent, so the screen observes one pair of events for the whole
 * list. The delete, edit and back commands each pass through a handler object built with this view
 * model and a numeric code.
 */
package com.valrobex.androidscanner.moudle.main.model;

import ui.task.ResultDispatcher;
import ui.task.ScanActionDispatcher;

import items.ItemViewModel;

import data.DataModel;

import android.app.Application;

import androidx.annotation.NonNull;
import androidx.databinding.ObservableArrayList;
import androidx.databinding.ObservableField;
import androidx.databinding.ObservableList;

import com.valrobex.androidscanner.common.entity.FileBean;

import mainui.CutItem;

import items.FileItemVM;

import java.util.List;

import me.goldze.mvvmhabit.binding.command.BindingCommand;

import app.db.EntityDao;

import app.db.FileRepository;

import me.tatarka.bindingcollectionadapter2.ItemBinding;

import app.listeners.ScanActionHandler;

import me.goldze.mvvmhabit.base.BaseViewModel;
import me.goldze.mvvmhabit.bus.event.SingleLiveEvent;

public class FileVM extends BaseViewModel<DataModel> {

    public ObservableList<ItemViewModel> items = new ObservableArrayList<>();

    public static final int DEFAULT_TYPE = 0x0;
    public ObservableField<String> title = new ObservableField<>();
    /**
     * No initial value is given, so get() returns null until something sets it.
     */
    public ObservableField<Boolean> isEditMode = new ObservableField<>();

    public ItemBinding<ItemViewModel> itemBinding = ItemBinding.of(CutItem.INSTANCE);

    public BindingCommand deleteCommand = new BindingCommand(new ScanActionHandler(this, 5));
    public BindingCommand editCommand = new BindingCommand(new ResultDispatcher(this, 5));
    public BindingCommand backCommand = new BindingCommand(new ScanActionDispatcher(this, 4));
    public EntityDao<FileBean> fileRepository = FileRepository.instance.fileDao;

    public SingleLiveEvent<FileBean> deleteEvent = new SingleLiveEvent<>();
    public SingleLiveEvent<FileBean> openEvent = new SingleLiveEvent<>();

    public FileVM(@NonNull Application application, DataModel repository) {
        super(application, repository);
        // Gives the title a fixed text as soon as the view model is created.
        title.set("\u7f16\u8f91");
    }

    public void loadData() {
        // Clearing first stops a repeated loadData from appending a second copy of the rows
        // already shown.
        items.clear();
        //查询所有文件条目
        List<FileBean> result = fileRepository.logger.loadAll(fileRepository.entityClass);
        for (int i = 0; i < result.size(); i++) {
            FileBean info = result.get(i);
            // Every row receives the same two event objects, so an event from any row reaches the
            // single observer of deleteEvent or openEvent.
            FileItemVM cutVM = new FileItemVM(this, info,deleteEvent,openEvent);
            items.add(cutVM);
        }
    }

    @Override
    public void onDestroy() {

    }
}
