/*
 * Static helpers that each build one exception and throw it, several composing the message with a
 * StringBuilder from a prefix and values. Helpers for checked types that declare no throws clause,
 * such as IOException, FileNotFoundException, GeneralSecurityException and RemoteException, create
 * the exception inside a try block. They hand it from the catch to sneakyThrow, which rethrows the
 * same object. The others throw directly, some declaring their exception type.
 */
package unnamed;

import android.os.RemoteException;

import java.io.FileNotFoundException;
import java.io.IOException;
import java.security.GeneralSecurityException;

public final class ThrowHelpers {

    public static void throwStreamError() throws StreamStateException { throw new StreamStateException(); }
    /**
     * The capacity argument only presizes the builder; a longer message still grows it.
     */
    public static void throwNegativeSize(int capacity, int size) { throw new IllegalStateException(new StringBuilder(capacity).append("serialized size must be non-negative, was ").append(size).toString()); }
    public static void throwNullSubfield(int capacity, int field, Object source) { throw new IllegalStateException(new StringBuilder(capacity).append("Source subfield ").append(field).append(" is present but null: ").append(source).toString()); }
    public static void throwNullSourceField(int field, Object source) { throw new IllegalStateException("Source subfield " + field + " is present but null: " + source.toString()); }
    /**
     * The throw and catch are only a route into sneakyThrow, so the IOException leaves unchanged
     * while this method declares no checked exception.
     */
    public static void throwIOException(Object value, String prefix) { try { throw new IOException(new StringBuilder(prefix).append(value).toString()); } catch (Throwable ex) { throw sneakyThrow(ex); } }
    public static void throwValidationError(String message) throws ValidationException { throw new ValidationException(message); }
    public static void throwIOExceptionWithDetails(String prefix, Object value, Object o1, Object o2) { try { throw new IOException(new StringBuilder(prefix).append(value).append(o1).append(o2).toString()); } catch (Throwable ex) { throw sneakyThrow(ex); } }
    public static void throwWrapped(Throwable cause) { throw new WrappedException(cause, (byte) 15); }
    public static void throwDecodeError() throws MessageDecodeException { throw new MessageDecodeException(); }
    public static void throwFileNotFound(Object value, String prefix) { try { throw new FileNotFoundException(new StringBuilder(prefix).append(value).toString()); } catch (Throwable ex) { throw sneakyThrow(ex); } }
    public static void throwSecurityError(String message) { try { throw new GeneralSecurityException(message); } catch (Throwable ex) { throw sneakyThrow(ex); } }
    public static void throwIllegalState(Throwable cause) { throw new IllegalStateException(cause); }
    public static void throwRemoteError() { try { throw new RemoteException(); } catch (Throwable ex) { throw sneakyThrow(ex); } }
    public static void throwParseError(String message) { try { throw new MessageParseException(message); } catch (Throwable ex) { throw sneakyThrow(ex); } }
    public static void throwProtocolError(String message) { try { throw new ProtocolFormatException(message); } catch (Throwable ex) { throw sneakyThrow(ex); } }

    // Rethrows a checked exception without declaring it
    @SuppressWarnings("unchecked")
    private static <T extends Throwable> RuntimeException sneakyThrow(Throwable t) throws T {
        // The cast to T is erased and checks nothing. The RuntimeException return type lets
        // callers write throw sneakyThrow(ex), though the method never returns.
        throw (T) t;
    }
}
