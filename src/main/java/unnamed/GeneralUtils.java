/*
 * Static helpers for crash reporting, numeric clamping, packing float bits into a long, and
 * writing, parent-directory creation and moving of files. The file helpers reject null arguments
 * by calling getClass, which throws NullPointerException. moveFile tries a rename first, then
 * falls back to copying and deleting the source.
 */
package unnamed;

import android.content.Context;
import android.util.Log;

import java.io.File;
import java.io.FileInputStream;
import java.io.FileOutputStream;
import java.io.IOException;
import java.io.InputStream;
import java.io.OutputStream;
import java.util.ArrayDeque;

public abstract class GeneralUtils {
    public static final TaggedDefaults defaultOptions = new TaggedDefaults((byte) 11);

    /**
     * Exceptions while recording are logged and swallowed, so reporting does not replace the
     * caller's original failure.
     */
    public static void reportCrash(Context context, Throwable error) {
        try {
            CrashDropBox.record(context, error);
        } catch (Exception e) {
            Log.e("CrashUtils", "Error adding exception to DropBox!", e);
        }
    }

    /**
     * The lower bound is tested first: clampInt(15, 0, 10) gives 10 and clampFloat(-2f, 0f, 1f)
     * gives 0f.
     */
    public static float clampFloat(float value, float minValue, float maxValue) {
        return value < minValue ? minValue : value > maxValue ? maxValue : value;
    }

    public static int clampInt(int value, int minValue, int maxValue) {
        return value < minValue ? minValue : value > maxValue ? maxValue : value;
    }

    public static final long doubleToLong(double d) {
        return packFloatBits((float) d, 4294967296L);
    }

    public static final long intToLong(int i) {
        return packFloatBits(i, 4294967296L);
    }

    /**
     * Raw float bits go in the low 32 bits, masked so a negative pattern cannot sign-extend, and j
     * is ORed above them. With j = 2^32, as both callers pass, 1.0f (bits 0x3F800000) becomes
     * 0x13F800000.
     */
    public static final long packFloatBits(float f, long j) {
        long packed = j | (Float.floatToRawIntBits(f) & 4294967295L);
        UnitType[] unitTypes = UnitTypes.VALUES;
        return packed;
    }

    public static void writeBytes(File file, byte[] bytes) throws IOException {
        WriteMode[] modes = new WriteMode[0];
        file.getClass();
        ReadOnlySet modeSet = SetFactory.copyOf(modes);
        // Overwrites the file unless the mode set, built from an empty mode array, contains
        // APPEND; the stream is closed even if write fails.
        try (OutputStream fileOutputStream = new FileOutputStream(file, modeSet.contains(WriteMode.APPEND))) {
            fileOutputStream.write(bytes);
        }
    }

    public static void ensureParentDirs(File file) throws IOException {
        file.getClass();
        // Canonical form gives a relative name a real parent, and a null parent means there is
        // nothing to create. The result of mkdirs is ignored and isDirectory decides, so an
        // already existing directory passes.
        File parentFile = file.getCanonicalFile().getParentFile();
        if (parentFile != null) {
            parentFile.mkdirs();
            if (parentFile.isDirectory()) {
                return;
            }
            ZipLog.raise("Unable to create parent directories of ".concat(file.toString()));
        }
    }

    public static void moveFile(File file, File file2) {
        try {
            file.getClass();
            file2.getClass();
            if (!file.equals(file2)) {
                if (!file.renameTo(file2)) {
                    if (!file.equals(file2)) {
                        // Rename failed, so copy the contents and delete the source
                        ReadOnlySet modeSet = SetFactory.copyOf(new WriteMode[0]);
                        // Opened streams go on the closer's stack so close releases whichever of
                        // them were opened, on success or failure.
                        CloseableStack closer = new CloseableStack();
                        ArrayDeque stack = closer.stack;
                        try {
                            InputStream input = new FileInputStream(file);
                            stack.addFirst(input);
                            OutputStream output = new FileOutputStream(file2, modeSet.contains(WriteMode.APPEND));
                            stack.addFirst(output);
                            int bufferSize = StreamBuffers.bufferSize;
                            byte[] buffer = new byte[8192];
                            while (true) {
                                int read = input.read(buffer);
                                if (read == -1) {
                                    break;
                                }
                                output.write(buffer, 0, read);
                            }
                        } catch (Throwable e) {
                            try {
                                // Records the failure on the closer, then rethrows IOException,
                                // RuntimeException and Error as they are and wraps any other
                                // checked throwable; the finally block still closes the streams.
                                closer.thrown = e;
                                Object support = ThrowableSupport.INSTANCE;
                                if (IOException.class.isInstance(e)) {
                                    throw (Throwable) IOException.class.cast(e);
                                }
                                if (e instanceof RuntimeException) {
                                    throw (RuntimeException) e;
                                }
                                if (!(e instanceof Error)) {
                                    throw new RuntimeException(e);
                                }
                                throw (Error) e;
                            } finally {
                                closer.close();
                            }
                        }
                        closer.close();
                        // If the source can't be deleted after copying, the copy is deleted and
                        // the source is named in the raised error; if that deletion fails too, the
                        // destination is named instead.
                        if (!file.delete()) {
                            if (!file2.delete()) {
                                ZipLog.raise("Unable to delete ".concat(file2.toString()));
                                return;
                            }
                            ZipLog.raise("Unable to delete ".concat(file.toString()));
                            return;
                        }
                    } else {
                        ArgumentErrors.raise(TextFormat.format("Source %s and destination %s must be different", file, file2));
                    }
                }
                return;
            }
            ArgumentErrors.raise(TextFormat.format("Source %s and destination %s must be different", file, file2));
        } catch (Throwable undeclared) {
            // Rethrows whatever was caught unchanged, checked IOException included, though the
            // method declares none.
            throw sneakyThrow(undeclared);
        }
    }

    private static <T extends Throwable> RuntimeException sneakyThrow(Throwable thrown) throws T {
        throw (T) thrown;
    }
}
