package unnamed;

import java.io.File;
import java.io.FileFilter;

/** 5: the games' sound cache files of older versions (every file not named "v2_..."), to be removed. */
public final class SoundFileFilter implements FileFilter {
    public final byte kind;

    public SoundFileFilter(byte kind) {
        this.kind = kind;
    }

    @Override
    public boolean accept(File file) {
        return !file.getName().startsWith("v2_");
    }
}
