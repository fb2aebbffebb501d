// Stand-in for the device's storage provider that the folder picker (ACTION_OPEN_DOCUMENT_TREE)
// returns: a DocumentsProvider over a local folder. Document ids are paths below it ("root/a/b").
package com.android.externalstorage;

import android.database.Cursor;
import android.database.MatrixCursor;
import android.os.CancellationSignal;
import android.os.ParcelFileDescriptor;
import android.provider.DocumentsContract.Document;
import android.provider.DocumentsContract.Root;
import android.provider.DocumentsProvider;

import java.io.File;
import java.io.FileNotFoundException;
import java.io.IOException;

public class StandInStorageProvider extends DocumentsProvider {
    public static final String AUTHORITY = "com.android.externalstorage.documents";
    private static final String[] COLUMNS = {Document.COLUMN_DOCUMENT_ID, Document.COLUMN_DISPLAY_NAME,
            Document.COLUMN_MIME_TYPE, Document.COLUMN_FLAGS, Document.COLUMN_SIZE};

    /** The folder holding the document "root". */
    public File mBase;

    @Override
    public boolean onCreate() {
        mBase = new File(getContext().getCacheDir(), "storage");
        new File(mBase, "root").mkdirs();
        return true;
    }

    @Override
    public Cursor queryRoots(String[] projection) {
        MatrixCursor c = new MatrixCursor(projection != null ? projection
                : new String[] {Root.COLUMN_ROOT_ID, Root.COLUMN_DOCUMENT_ID, Root.COLUMN_FLAGS});
        c.newRow().add(Root.COLUMN_ROOT_ID, "root").add(Root.COLUMN_DOCUMENT_ID, "root")
                .add(Root.COLUMN_FLAGS, Root.FLAG_SUPPORTS_CREATE);
        return c;
    }

    @Override
    public Cursor queryDocument(String documentId, String[] projection) throws FileNotFoundException {
        MatrixCursor c = new MatrixCursor(projection != null ? projection : COLUMNS);
        addRow(c, documentId);
        return c;
    }

    @Override
    public Cursor queryChildDocuments(String parentDocumentId, String[] projection, String sortOrder)
            throws FileNotFoundException {
        MatrixCursor c = new MatrixCursor(projection != null ? projection : COLUMNS);
        String[] names = file(parentDocumentId).list();
        if (names != null) {
            for (String name : names) {
                addRow(c, parentDocumentId + "/" + name);
            }
        }
        return c;
    }

    @Override
    public ParcelFileDescriptor openDocument(String documentId, String mode, CancellationSignal signal)
            throws FileNotFoundException {
        return ParcelFileDescriptor.open(file(documentId), ParcelFileDescriptor.parseMode(mode));
    }

    @Override
    public String createDocument(String parentDocumentId, String mimeType, String displayName)
            throws FileNotFoundException {
        String id = parentDocumentId + "/" + displayName;
        File f = file(id);
        try {
            // An existing name fails here with FileNotFoundException. Android's file-backed
            // document providers instead create the document under a free name with a number
            // appended, such as "a (1)".
            if (Document.MIME_TYPE_DIR.equals(mimeType) ? f.mkdir() : f.createNewFile()) {
                return id;
            }
        } catch (IOException e) {
            // reported below
        }
        throw new FileNotFoundException("Cannot create " + id);
    }

    @Override
    public void deleteDocument(String documentId) {
        // A failed delete is silently ignored here, whereas Android's file-backed document
        // providers throw IllegalStateException.
        delete(file(documentId));
    }

    @Override
    public boolean isChildDocument(String parentDocumentId, String documentId) {
        return documentId.startsWith(parentDocumentId + "/");
    }

    private File file(String documentId) {
        return new File(mBase, documentId);
    }

    private void addRow(MatrixCursor c, String documentId) throws FileNotFoundException {
        File f = file(documentId);
        if (!f.exists()) {
            throw new FileNotFoundException(documentId);
        }
        boolean dir = f.isDirectory();
        c.newRow().add(Document.COLUMN_DOCUMENT_ID, documentId).add(Document.COLUMN_DISPLAY_NAME, f.getName())
                .add(Document.COLUMN_MIME_TYPE, dir ? Document.MIME_TYPE_DIR : "application/octet-stream")
                .add(Document.COLUMN_FLAGS, Document.FLAG_SUPPORTS_DELETE
                        | (dir ? Document.FLAG_DIR_SUPPORTS_CREATE : Document.FLAG_SUPPORTS_WRITE))
                .add(Document.COLUMN_SIZE, f.length());
    }

    private static void delete(File f) {
        File[] children = f.listFiles();
        if (children != null) {
            for (File child : children) {
                delete(child);
            }
        }
        f.delete();
    }
}
