// Stand-in for MVVMHabit's me.goldze.mvvmhabit.binding.command.BindingAction (not served): the
// work a BindingCommand runs, taking nothing.
package me.goldze.mvvmhabit.binding.command;

public interface BindingAction {
    void call();
}
