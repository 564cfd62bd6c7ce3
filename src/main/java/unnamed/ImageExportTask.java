/*
 * Runnable that either reverses a swap of rows in the view-item database or renders pages and
 * saves them as JPEG images, depending on which constructor built it. The database path puts the
 * old row back, removes the new one and can move child rows back under the old folder name. The
 * export path renders each page from the PreviewState and writes it to a new document in a Storage
 * Access Framework tree, or to one fixed URI. It posts progress to the UI thread for each page,
 * then posts a final SolverTask with the number of pages saved.
 */
package unnamed;

import android.content.Context;
import android.graphics.Bitmap;
import android.net.Uri;
import android.provider.DocumentsContract;

import desktop.DB.ViewItemDAO;
import desktop.DB.ViewItemTable;

import java.util.List;

/**
 * One runnable carries two jobs. Mode 0 updates the database (the newer home's folder-rename undo, nothing
 * constructs it) and mode 1 exports pages. Fields hold
 * different types per mode, so the casts in run depend on which constructor built the task.
 */
public final class ImageExportTask implements Runnable {
    public final byte mode;
    public final Object target;
    public final Object source;
    public final Object secondary;
    public final boolean enabled;
    public final String title;
    public final Object extra;
    public final int index;
    public final Object details;

    public ImageExportTask(PreviewState state, boolean useSaf, Uri treeUri, int totalPages, ImageMetadata exif, Bitmap tiffBmp,
                           Context appContext, String fileName) {
        this.mode = (byte) 1;
        this.target = state;
        this.enabled = useSaf;
        this.source = treeUri;
        this.index = totalPages;
        this.secondary = exif;
        this.extra = tiffBmp;
        this.details = appContext;
        this.title = fileName;
    }

    public ImageExportTask(ViewItemDAO database, ViewItemTable oldRow, ViewItemTable newRow, boolean updateChildren, String oldName, String newName,
                           int version, ItemInfo2 itemInfo) {
        this.mode = (byte) 0;
        this.target = database;
        this.source = oldRow;
        this.secondary = newRow;
        this.enabled = updateChildren;
        this.title = oldName;
        this.extra = newName;
        this.index = version;
        this.details = itemInfo;
    }

    @Override
    public final void run() {
        // Only 0 selects the database path; every other mode value falls through to the export
        // branch.
        switch (this.mode) {
            case 0:
                ViewItemDAO database = (ViewItemDAO) this.target;
                ViewItemTable oldRow = (ViewItemTable) this.source;
                ViewItemTable newRow = (ViewItemTable) this.secondary;
                boolean updateChildren = this.enabled;
                String oldName = this.title;
                String newName = (String) this.extra;
                int version = this.index;
                ItemInfo2 itemInfo = (ItemInfo2) this.details;
                // Insert runs before delete, so the old row is back in place before the replacing
                // row is removed.
                database.insert(oldRow);
                database.delete(newRow);
                if (updateChildren) {
                    if (!oldName.equals(newName)) {
                        // Rows listed under the new name and this version are given the old name
                        // as their parent folder again; when both names match, this relabelling is
                        // skipped.
                        for (ViewItemTable child : (List<ViewItemTable>) database.getAllPageDataAsc(newName, version)) {
                            child.parentFolder = oldName;
                            database.update(child);
                        }
                    }
                    // This runs whenever updateChildren is set, even when the names match.
                    HomeRepository.moveFolderContents(database, oldName, version, itemInfo.container, 0);
                }
                break;
            default:
                PreviewState state = (PreviewState) this.target;
                boolean useSaf = this.enabled;
                Uri treeUri = (Uri) this.source;
                int totalPages = this.index;
                ImageMetadata exif = (ImageMetadata) this.secondary;
                Bitmap tiffBmp = (Bitmap) this.extra;
                Context appContext = (Context) this.details;
                String fileName = this.title;
                Uri parentTree = null;
                // A tree URI that getTreeDocumentId rejects leaves parentTree null, so every page
                // is rendered but none is written.
                if (useSaf) {
                    try {
                        parentTree = DocumentsContract.buildDocumentUriUsingTree(treeUri, DocumentsContract.getTreeDocumentId(treeUri));
                    } catch (IllegalArgumentException unused) {
                    }
                }
                int successCount = 0;
                // When totalPages is zero or negative, the loop does not run and the final report
                // shows zero saved.
                for (int pageIndex = 0; pageIndex < totalPages; ++pageIndex) {
                    int currentPage = pageIndex + 1;
                    // Progress is posted before rendering and carries the zero-based index, so the
                    // first update reports page 0.
                    PhotoKitUtils2.runOnUi(new PreviewProgressTask(state, pageIndex, totalPages, (byte) 2));
                    Bitmap renderedPage = state.renderPhoto(pageIndex, exif, tiffBmp);
                    if (renderedPage != null) {
                        // Without SAF, every page is written to the same treeUri, so each write
                        // replaces the one before it.
                        Uri targetUri = treeUri;
                        if (useSaf) {
                            targetUri = null;
                            if (parentTree != null) {
                                try {
                                    // Names are one-based: with fileName "Scan" and three pages,
                                    // the files are "Scan 1.jpg", "Scan 2.jpg" and "Scan 3.jpg".
                                    String name = fileName + " " + currentPage + ".jpg";
                                    targetUri = DocumentsContract.createDocument(
                                            appContext.getContentResolver(), parentTree, "image/jpeg", name);
                                } catch (Exception e) {
                                    // A page that cannot be created is skipped.
                                }
                            }
                        }
                        if (targetUri != null) {
                            // A page counts as saved only when writeBitmap returns true; 94 is the
                            // JPEG quality it is given.
                            if (PhotoKitUtils2.writeBitmap(appContext, targetUri, renderedPage,
                                    Bitmap.CompressFormat.JPEG, 94)) {
                                successCount++;
                            }
                        }
                        // Each rendered bitmap is recycled whether or not it was saved, so only
                        // one page's pixels stay held at a time.
                        renderedPage.recycle();
                    }
                }
                PhotoKitUtils2.runOnUi(new SolverTask(state, successCount, Integer.valueOf(totalPages), appContext, (byte) 24));
                break;
        }
    }
}
