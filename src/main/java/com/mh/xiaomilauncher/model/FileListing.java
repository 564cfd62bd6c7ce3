package com.mh.xiaomilauncher.model;

import java.util.List;

/** The result of listing one folder, handed from the loader to the UI thread. */
public class FileListing {
    private final List<FileListEntry> children;

    public FileListing(List<FileListEntry> children) {
        this.children = children;
    }

    public List<FileListEntry> getChildren() {
        return children;
    }
}
