// Stand-in for the TreeDocumentFile class of androidx.documentfile: a document inside a tree
// granted by ACTION_OPEN_DOCUMENT_TREE, worked through DocumentsContract and the ContentResolver.
package androidx.documentfile.provider;

import android.content.Context;
import android.database.Cursor;
import android.net.Uri;
import android.provider.DocumentsContract;
import android.provider.DocumentsContract.Document;

import java.util.ArrayList;

public class TreeDocumentFile extends DocumentFile {
    public Context mContext;
    public Uri mUri;

    /**
     * The parent argument is ignored here, whereas androidx's TreeDocumentFile keeps it and
     * returns it from getParentFile.
     */
    public TreeDocumentFile(DocumentFile parent, Context context, Uri uri) {
        mContext = context;
        mUri = uri;
    }

    public static Uri createFile(Context context, Uri parentDocumentUri, String mimeType, String displayName) {
        try {
            return DocumentsContract.createDocument(context.getContentResolver(), parentDocumentUri, mimeType, displayName);
        } catch (Exception e) {
            return null;
        }
    }

    @Override
    public DocumentFile[] listFiles() {
        ArrayList<DocumentFile> files = new ArrayList<>();
        Uri children = DocumentsContract.buildChildDocumentsUriUsingTree(mUri, DocumentsContract.getDocumentId(mUri));
        try (Cursor c = mContext.getContentResolver().query(children, new String[] {Document.COLUMN_DOCUMENT_ID}, null, null)) {
            while (c != null && c.moveToNext()) {
                files.add(new TreeDocumentFile(this, mContext, DocumentsContract.buildDocumentUriUsingTree(mUri, c.getString(0))));
            }
        } catch (RuntimeException e) {
            // an unreadable folder lists as empty
        }
        return files.toArray(new DocumentFile[0]);
    }

    @Override
    public DocumentFile createDirectory(String displayName) {
        Uri uri = createFile(mContext, mUri, Document.MIME_TYPE_DIR, displayName);
        return uri == null ? null : new TreeDocumentFile(this, mContext, uri);
    }

    @Override
    public boolean isDirectory() {
        return Document.MIME_TYPE_DIR.equals(query(Document.COLUMN_MIME_TYPE));
    }

    @Override
    public String getName() {
        return query(Document.COLUMN_DISPLAY_NAME);
    }

    private String query(String column) {
        try (Cursor c = mContext.getContentResolver().query(mUri, new String[] {column}, null, null)) {
            return c != null && c.moveToFirst() ? c.getString(0) : null;
        } catch (RuntimeException e) {
            return null;
        }
    }
}
