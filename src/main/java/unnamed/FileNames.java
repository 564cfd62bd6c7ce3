package unnamed;

/** The length of the name prefix ObjectComparator 9 orders files by; no file sets it. */
final class FileNames {
    static byte prefixLength;

    private FileNames() {
    }
}
