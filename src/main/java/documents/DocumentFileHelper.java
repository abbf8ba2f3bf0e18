/*
 * Wraps one DocumentFile and re-wraps each child, so callers browse a granted tree through this
 * type alone; name and Uri come straight from the wrapped file.
 */
package documents;

import android.content.Context;
import android.net.Uri;

import androidx.documentfile.provider.DocumentFile;

/**
 * A document of a granted tree (Storage Access Framework), over androidx DocumentFile.
 */
public class DocumentFileHelper {
    private final DocumentFile file;

    private DocumentFileHelper(DocumentFile file) {
        this.file = file;
    }

    public static DocumentFileHelper fromTreeUri(Context context, Uri treeUri) {
        DocumentFile root = DocumentFile.fromTreeUri(context, treeUri);
        // DocumentFile can give no root for the Uri; callers then get null and must check before
        // listing.
        return root == null ? null : new DocumentFileHelper(root);
    }

    public DocumentFileHelper[] listFiles() {
        DocumentFile[] children = file.listFiles();
        DocumentFileHelper[] result = new DocumentFileHelper[children.length];
        // One wrapper per child, in the same order; an empty folder gives an empty array.
        for (int i = 0; i < children.length; i++) {
            result[i] = new DocumentFileHelper(children[i]);
        }
        return result;
    }

    /** Hidden as on a file system: the name starts with a dot. */
    public boolean isHidden() {
        String name = file.getName();
        // A file with no name counts as not hidden.
        return name != null && name.startsWith(".");
    }

    public String getName() {
        return file.getName();
    }

    public Uri getUri() {
        return file.getUri();
    }
}
