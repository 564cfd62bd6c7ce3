package unnamed;

/** The edit state of a PhotoKitFileManager page: modified once its working file was replaced. */
public final class EditFlags {
    public boolean modified;
}
