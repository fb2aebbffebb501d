// Stand-in for an obfuscated helper class of Google's libraries (preconditions, documents,
// sign-in helpers). Only the members that the project calls, grouped by the area that calls them.
package c.a.d.a;

public final class v {
    private v() {
    }

    // core
    /** The document's MIME type; null when missing or on error. */
    public static String a(android.content.Context context, android.net.Uri documentUri) {
        try (android.database.Cursor c = context.getContentResolver().query(documentUri,
                new String[] {android.provider.DocumentsContract.Document.COLUMN_MIME_TYPE}, null, null)) {
            return c != null && c.moveToFirst() ? c.getString(0) : null;
        } catch (RuntimeException e) {
            return null;
        }
    }

    // billing
    public static <T> T f(T reference, String message) {
        return b(reference, message);
    }

    /** The first element, or null for a null or empty list. */
    public static <T> T a(java.util.List<T> list) {
        return list == null || list.isEmpty() ? null : list.get(0);
    }

    // play
    public static d.b.b.a.a.a.a.b_2 a(android.app.Activity activity,
            com.google.android.gms.auth.api.signin.GoogleSignInOptions options) {
        return new d.b.b.a.a.a.a.b_2(activity, options);
    }

    public static d.b.b.a.c.a.g<d.b.b.a.a.a.a.d_2> a(d.b.b.a.a.a.a.d_2 result, d.b.b.a.c.a.e_2 client) {
        com.google.android.gms.common.api.internal.BasePendingResult<d.b.b.a.a.a.a.d_2> done =
                new com.google.android.gms.common.api.internal.BasePendingResult<d.b.b.a.a.a.a.d_2>() {
                };
        done.a(result);
        return done;
    }

    public static <T> T b(T value) {
        return b(value, "null reference");
    }

    public static <T> T b(T value, Object message) {
        if (value == null) {
            throw new NullPointerException(String.valueOf(message));
        }
        return value;
    }
}
