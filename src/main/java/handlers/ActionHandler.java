package handlers;

/** Holder of the action type a dispatcher answers through call(). */
public final class ActionHandler {
    private ActionHandler() {
    }

    /** An action that takes nothing and gives nothing back. */
    public interface Action {
        void call();
    }
}
