package items;

import androidx.annotation.NonNull;

import me.goldze.mvvmhabit.base.BaseViewModel;

/**
 * View model of one row of a list, made by the list's own view model and living with it (the
 * VIP page's plan rows).
 */
public class ItemViewModel<VM extends BaseViewModel> extends BaseViewModel {
    public ItemViewModel(@NonNull VM viewModel) {
        super(viewModel);
    }
}
