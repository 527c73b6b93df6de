package command;

import app.task.VoidTask;

/**
 * A click bound from a layout to a view model: execute runs the given action.
 */
public class FileAction {
    private final VoidTask action;

    public FileAction(VoidTask action) {
        this.action = action;
    }

    public void execute() {
        if (action != null) {
            action.call();
        }
    }
}
