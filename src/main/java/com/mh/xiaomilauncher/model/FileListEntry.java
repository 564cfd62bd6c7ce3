/*
 * Wraps either a java.io.File or a DocumentFile as one file-list row, caching its size and
 * modification date and carrying a selection flag. Each constructor sets exactly one of file and
 * documentFile. Name and directory checks use file when it is set, else the document. The MIME
 * type uses the document when it is set, else the file's extension. getDocumentUri turns a plain
 * file into a file Uri, so callers can hand both kinds on as a Uri.
 */
package com.mh.xiaomilauncher.model;

import android.net.Uri;
import android.webkit.MimeTypeMap;

import androidx.documentfile.provider.DocumentFile;

import java.io.File;
import java.util.Date;
import java.util.Locale;

/**
 * One row of the file explorer list: a plain file, or a document of a granted folder tree
 * (SD card, USB, Android 11+ "show all").
 */
public class FileListEntry {
    private File file;
    private DocumentFile documentFile;
    private boolean selected;
    private long size;
    private Date lastModified;

    public FileListEntry(File file) {
        setFile(file);
    }

    public FileListEntry(String path) {
        this(new File(path));
    }

    public FileListEntry(DocumentFile documentFile) {
        this.documentFile = documentFile;
        // Size and date are read once here and cached; the getters never query the document again,
        // so only setSize and setLastModified change them.
        this.size = documentFile.length();
        this.lastModified = new Date(documentFile.lastModified());
    }

    public File getFile() {
        return file;
    }

    public void setFile(File file) {
        this.file = file;
        this.size = file.length();
        this.lastModified = new Date(file.lastModified());
    }

    public DocumentFile getDocumentFile() {
        return documentFile;
    }

    public Uri getDocumentUri() {
        return documentFile != null ? documentFile.getUri() : Uri.fromFile(file);
    }

    public String getName() {
        return file != null ? file.getName() : documentFile.getName();
    }

    public boolean isDirectory() {
        return file != null ? file.isDirectory() : documentFile.isDirectory();
    }

    /** A file that can be neither read nor written; such rows cannot be selected. */
    public boolean isProtected() {
        // Only a plain file can count as protected; a document row always gives false here.
        return file != null && !file.canRead() && !file.canWrite();
    }

    public boolean isSelected() {
        return selected;
    }

    public void setIsSelected(boolean selected) {
        this.selected = selected;
    }

    public long getSize() {
        return size;
    }

    public void setSize(long size) {
        this.size = size;
    }

    public Date getLastModified() {
        return lastModified;
    }

    public void setLastModified(Date lastModified) {
        this.lastModified = lastModified;
    }

    public String getMimeType() {
        if (documentFile != null) {
            return documentFile.getType();
        }
        String name = file.getName();
        int dot = name.lastIndexOf('.');
        // Takes the text after the last dot, lower-cased, so "a.tar.GZ" looks up "gz". A name with
        // no dot gives null, and so does an extension MimeTypeMap does not know.
        return dot < 0 ? null : MimeTypeMap.getSingleton().getMimeTypeFromExtension(name.substring(dot + 1).toLowerCase(Locale.ROOT));
    }
}
