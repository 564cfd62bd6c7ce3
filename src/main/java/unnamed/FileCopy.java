package unnamed;

import java.io.File;
import java.io.IOException;
import java.nio.file.Files;
import java.nio.file.StandardCopyOption;

/** Copies a file into a directory under its own name. */
public final class FileCopy {
    private FileCopy() {
    }

    public static void copy(File source, File targetDir) throws IOException {
        Files.copy(source.toPath(), new File(targetDir, source.getName()).toPath(), StandardCopyOption.REPLACE_EXISTING);
    }
}
