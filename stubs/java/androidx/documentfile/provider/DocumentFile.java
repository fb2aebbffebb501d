// Stand-in for the DocumentFile class of androidx.documentfile (not to be had here):
// a file or folder in a document tree picked by the user; only the members the project calls.
package androidx.documentfile.provider;

public abstract class DocumentFile {
    public abstract DocumentFile[] listFiles();

    public abstract DocumentFile createDirectory(String displayName);

    public abstract boolean isDirectory();

    public abstract String getName();
}
