/*
 * Binds a logger to a fixed level and two flags, so each call passes only a message and up to
 * three arguments. Every overload forwards to p0 and fills the unused argument slots with null.
 */
package unnamed;

public final class LogEmitter {
    public final boolean includeDetails;
    public final boolean includeStack;
    public final byte level;
    public final voa logger;

    public LogEmitter(voa logger, int level, boolean includeStack, boolean includeDetails) {
        this.logger = logger;
        // The level is narrowed to a byte, so values outside -128..127 wrap; 300 becomes 44.
        this.level = (byte)level;
        this.includeStack = includeStack;
        this.includeDetails = includeDetails;
    }

    public final void log(String message) {
        this.logger.p0(this.level, this.includeStack, this.includeDetails, message, null, null, null);
    }

    public final void log(Object arg, String message) {
        this.logger.p0(this.level, this.includeStack, this.includeDetails, message, arg, null, null);
    }

    public final void log(Object arg, Object arg2, String message) {
        this.logger.p0(this.level, this.includeStack, this.includeDetails, message, arg, arg2, null);
    }

    public final void log(String message, Object arg, Object arg2, Object arg3) {
        this.logger.p0(this.level, this.includeStack, this.includeDetails, message, arg, arg2, arg3);
    }
}
