/*
 * Wraps another BaseFileSystem and passes every operation straight to it, with three changes. list
 * returns a sorted copy of the children. metadataOrNull rebuilds metadata that has a symlink
 * target. sink first creates any missing parent directories, through this class's own
 * createDirectory. The only state is the final delegate, so the wrapper adds no caching.
 */
package unnamed;

import java.util.ArrayList;
import java.util.Iterator;
import java.util.List;
import java.util.Map;

public final class ForwardingPathStore extends BaseFileSystem {
    public final BaseFileSystem delegate;

    public ForwardingPathStore(BaseFileSystem delegate) {
        this.delegate = delegate;
    }

    @Override
    public final void close() {
        this.delegate.close();
    }

    @Override
    public final WriteSink appendingSink(ZipPath path) {
        return this.delegate.appendingSink(path);
    }

    @Override
    public final void atomicMove(ZipPath source, ZipPath target) {
        this.delegate.atomicMove(source, target);
    }

    @Override
    public final void createDirectory(ZipPath path) {
        this.delegate.createDirectory(path);
    }

    @Override
    public final void delete(ZipPath path) {
        this.delegate.delete(path);
    }

    /**
     * Copies the delegate's children into a new list and sorts it. Callers therefore get a fresh,
     * ordered list whatever order the delegate uses.
     */
    @Override
    public final List list(ZipPath path) {
        Iterable children = this.delegate.list(path);
        ArrayList arrayList = new ArrayList();
        Iterator it = children.iterator();
        while (it.hasNext()) {
            Object next = it.next();
            ((ZipPath) next).getClass();
            arrayList.add(next);
        }
        CollectionUtils.sort(arrayList);
        return arrayList;
    }

    @Override
    public final PathMetadata metadataOrNull(ZipPath path) {
        // A null from the delegate means the path has no metadata, and it is returned unchanged.
        PathMetadata metadata = this.delegate.metadataOrNull(path);
        if (metadata == null) {
            return null;
        }
        ZipPath zipPath = (ZipPath) metadata.symlinkTarget;
        if (zipPath == null) {
            return metadata;
        }
        // Builds a new PathMetadata with the same flags, size, times and extras, and the symlink
        // target typed as ZipPath.
        return new PathMetadata(metadata.isRegularFile, metadata.isDirectory, zipPath, (Long) metadata.size, (Long) metadata.createdAtMillis, (Long) metadata.lastModifiedAtMillis, (Long) metadata.lastAccessedAtMillis, (Map) metadata.extras);
    }

    @Override
    public final OpenFileHandle openReadOnly(ZipPath path) {
        return this.delegate.openReadOnly(path);
    }

    @Override
    public final String toString() {
        return ClassReflection.forClass(ForwardingPathStore.class).getSimpleName() + "(" + this.delegate + ')';
    }

    /**
     * Ensures that the parent directories exist before asking the delegate for a sink.
     */
    @Override
    public final WriteSink sink(ZipPath path) {
        ZipPath parent = path.parent();
        if (parent != null) {
            // 先创建所有尚不存在的父目录，由外到内
            CircularDeque missingParents = new CircularDeque();
            // The walk stops at the first parent that exists. For a/b/c/file where only a exists,
            // the deque becomes [a/b, a/b/c], so a/b is created before a/b/c.
            while (parent != null && !exists(parent)) {
                missingParents.addFirst(parent);
                parent = parent.parent();
            }
            Iterator it = missingParents.iterator();
            while (it.hasNext()) {
                createDirectory((ZipPath) it.next());
            }
        }
        return this.delegate.sink(path);
    }

    @Override
    public final ReadSource source(ZipPath path) {
        return this.delegate.source(path);
    }
}
