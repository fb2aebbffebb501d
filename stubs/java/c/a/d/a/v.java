// Stand-in for an obfuscated helper class of Google's libraries (preconditions, documents,
// sign-in helpers). Only the members that the project calls, grouped by the area that calls them.
package c.a.d.a;

public final class v {
    private v() {
    }

    // core

    // billing
    public static <T> T f(T reference, String message) {
        if (reference == null) {
            throw new NullPointerException(message);
        }
        return reference;
    }

    /** The first element, or null for a null or empty list. */
    public static <T> T a(java.util.List<T> list) {
        return list == null || list.isEmpty() ? null : list.get(0);
    }

    // play
}
