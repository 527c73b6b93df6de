// Stand-in for MVVMHabit's me.goldze.mvvmhabit.binding.command.BindingConsumer (not served): the
// work a BindingCommand runs, taking the value the view hands it.
package me.goldze.mvvmhabit.binding.command;

public interface BindingConsumer<T> {
    void call(T t);
}
