package app.task;

import me.goldze.mvvmhabit.binding.command.BindingAction;

/**
 * Work that takes no argument and returns nothing, run through call: the action a BindingCommand runs.
 */
public interface VoidTask extends BindingAction {
    void call();
}
