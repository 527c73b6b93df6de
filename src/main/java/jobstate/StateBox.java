package jobstate;

/** Wraps a job's incomplete state so it can be told apart from a result value. */
public final class StateBox {
    public final Object state;

    public StateBox(Object state) {
        this.state = state;
    }
}
