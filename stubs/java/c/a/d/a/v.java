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

    // play
}
