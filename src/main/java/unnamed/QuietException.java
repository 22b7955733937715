/*
 * A single shared exception with no stack trace. Both the constructor and the fillInStackTrace
 * override install an empty trace, so throwing INSTANCE involves no stack walk.
 */
package unnamed;

public final class QuietException extends RuntimeException {
    public static final QuietException INSTANCE = new QuietException();

    @Override
    public synchronized Throwable fillInStackTrace() {
        setStackTrace(new StackTraceElement[0]);
        return this;
    }


    private QuietException() {
        setStackTrace(new StackTraceElement[0]);
    }
}
