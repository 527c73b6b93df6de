package checks;

/**
 * Kotlin's failure for a null passed where a non-null parameter is declared: its message, and its
 * stack trace started at the method that got the null.
 */
public final class ParameterChecks {

    private ParameterChecks() {
    }

    /** "Parameter specified as non-null is null: method C.m, parameter name", C.m being the checking method's caller. */
    public static String describeParameter(String paramName) {
        StackTraceElement[] trace = Thread.currentThread().getStackTrace();
        StackTraceElement caller = trace[Math.min(3, trace.length - 1)];
        return "Parameter specified as non-null is null: method " + caller.getClassName() + "."
                + caller.getMethodName() + ", parameter " + paramName;
    }

    /** Drops the frames up to and including the last one of className. */
    public static <T extends Throwable> T trimStackTrace(T throwable, String className) {
        StackTraceElement[] trace = throwable.getStackTrace();
        int last = -1;
        for (int i = 0; i < trace.length; i++) {
            if (className.equals(trace[i].getClassName())) {
                last = i;
            }
        }
        StackTraceElement[] kept = new StackTraceElement[trace.length - last - 1];
        System.arraycopy(trace, last + 1, kept, 0, kept.length);
        throwable.setStackTrace(kept);
        return throwable;
    }
}
