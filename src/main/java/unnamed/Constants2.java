/*
 * Holds a shared default e82 value, set to EmitFunctionReference.EMIT.
 */
package unnamed;

public abstract class Constants2 {
    public static final e82 DEFAULT_VALUE = EmitFunctionReference.EMIT;
}
