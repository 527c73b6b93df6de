// Stand-in for MVVMHabit's me.goldze.mvvmhabit.base.BaseModel (not served): the base of the
// repositories a BaseViewModel holds.
package me.goldze.mvvmhabit.base;

public class BaseModel {

    public BaseModel() {
    }

    /** Called when the view model holding this model is cleared. */
    public void onCleared() {
    }
}
