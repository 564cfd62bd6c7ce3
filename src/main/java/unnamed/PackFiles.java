package unnamed;

import java.io.File;

/** The files of an unpacked local icon pack (getExternalFilesDir("theme_packs")/<pack id>/). */
public final class PackFiles {

    /** Extensions an icon file may have, in the order they are tried. */
    static final String[] EXTENSIONS = {".png", ".webp", ".jpg", ".jpeg", ".xml"};

    /** The icon file named name (as is, or with one of EXTENSIONS) in the pack folder, or null. */
    public static File find(File dir, String name) {
        if (dir == null || name == null || name.isEmpty()) return null;
        File exact = new File(dir, name);
        if (exact.isFile()) return exact;
        for (String extension : EXTENSIONS) {
            File file = new File(dir, name + extension);
            if (file.isFile()) return file;
        }
        return null;
    }
}
