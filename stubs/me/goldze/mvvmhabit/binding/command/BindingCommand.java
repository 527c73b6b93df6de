// Stand-in for MVVMHabit's me.goldze.mvvmhabit.binding.command.BindingCommand (not served): what a
// view model hands a layout to run when a view is clicked.
package me.goldze.mvvmhabit.binding.command;

public class BindingCommand<T> {
    private BindingAction execute;
    private BindingConsumer<T> consumer;

    public BindingCommand(BindingAction execute) {
        this.execute = execute;
    }

    public BindingCommand(BindingConsumer<T> execute) {
        this.consumer = execute;
    }

    /** Runs the action, if this command has one. */
    public void execute() {
        if (execute != null) {
            execute.call();
        }
    }

    /** Hands parameter to the consumer, if this command has one. */
    public void execute(T parameter) {
        if (consumer != null) {
            consumer.call(parameter);
        }
    }
}
