/*
 * Null checks and null-tolerant equality. Each check throws a NullPointerException whose stack
 * trace has first passed through sanitizeStackTrace, so the trace starts at the code that called
 * the check rather than inside this class.
 */
package util.check;

import java.util.Arrays;

public class ParamChecksKt {

    /**
     * Uses message as given, while checkNotNullValue appends " must not be null" to the name it
     * receives.
     */
    public static void throwIfNull(Object value, String message) {

        if (value == null) {
            NullPointerException npe = new NullPointerException(message);

            throw sanitizeStackTrace(npe);
        }
    }

    public static void checkNotNullValue(Object value, String fieldOrParameterName) {

        if (value == null) {
            NullPointerException npe = new NullPointerException(fieldOrParameterName + " must not be null");

            throw sanitizeStackTrace(npe);
        }
    }

    public static void checkParameterIsNotNull(Object value, String paramName) {

        if (value == null) {

            // frame 1 is the method whose parameter was null
            final StackTraceElement caller = new Throwable().getStackTrace()[1];
            NullPointerException npe = new NullPointerException("Parameter specified as non-null is null: " +
                    "method " + caller.getClassName() + "." + caller.getMethodName() + ", parameter " + paramName);

            throw sanitizeStackTrace(npe);
        }
    }


    public static <T extends Throwable> T sanitizeStackTrace(T throwable) {
        final String checksClassName = ParamChecksKt.class.getName();
        final StackTraceElement[] stackTrace = throwable.getStackTrace();
        int size = stackTrace.length;

        // Keeps the index of the last frame belonging to this class. Example: frames
        // [checkParameterIsNotNull, Caller.foo, Main.main] give 0, so the new trace is
        // [Caller.foo, Main.main]. With no match it stays -1 and the whole trace is kept.
        int lastIntrinsic = -1;
        for (int i = 0; i < size; i++) {
            if (checksClassName.equals(stackTrace[i].getClassName())) {
                lastIntrinsic = i;
            }
        }

        StackTraceElement[] newStackTrace = Arrays.copyOfRange(stackTrace, lastIntrinsic + 1, size);
        throwable.setStackTrace(newStackTrace);

        return throwable;
    }

    /**
     * Two nulls are equal, and null against non-null is false. Otherwise first.equals decides, so
     * an asymmetric equals follows the first argument.
     */
    public static boolean areEqual(Object first, Object second) {

        boolean equ;

        if(first == null) {
            equ = second == null;
        } else {
            equ = first.equals(second);
        }

        return equ;
    }
}
