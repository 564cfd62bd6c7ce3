package unnamed;

import android.content.Context;

import androidx.documentfile.provider.DocumentFile;

/** A document tree the user granted, with the context its files are written through (BackupStore). */
public final class DocumentFileWrapper {
    public final Context context;
    public final DocumentFile document;

    public DocumentFileWrapper(Context context, DocumentFile document) {
        this.context = context;
        this.document = document;
    }
}
