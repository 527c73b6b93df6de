package checks;

/**
 * Kotlin's parameter-null message and stack-trace trimming under the names the code calls.
 */
public final class ParameterChecks {

    private ParameterChecks() {
    }

    /** The message for a null parameter, naming the method that received it. */
    public static String describeParameter(String paramName) {
        StackTraceElement[] stack = Thread.currentThread().getStackTrace();
        // 0 is getStackTrace, 1 this method, 2 the check helper, 3 the method whose parameter it is.
        String method = "";
        if (stack.length > 3) {
            StackTraceElement caller = stack[3];
            method = caller.getClassName() + "." + caller.getMethodName();
        }
        return "Parameter specified as non-null is null: method " + method + ", parameter " + paramName;
    }

    /** Drops the frames up to and including the last one of the given class. */
    public static <T extends Throwable> T trimStackTrace(T throwable, String classNameToDrop) {
        StackTraceElement[] stack = throwable.getStackTrace();
        int last = -1;
        for (int i = 0; i < stack.length; i++) {
            if (classNameToDrop.equals(stack[i].getClassName())) {
                last = i;
            }
        }
        StackTraceElement[] kept = new StackTraceElement[stack.length - last - 1];
        System.arraycopy(stack, last + 1, kept, 0, kept.length);
        throwable.setStackTrace(kept);
        return throwable;
    }
}
