/*
 * A three-argument function reference whose invoke casts its arguments and calls emit on the
 * target. The shared EMIT instance carries the emit method's JVM descriptor, taking an object and
 * a continuation.
 */
package unnamed;

public final class EmitFunctionReference extends FunctionRefBase implements TriFunction {

    public static final EmitFunctionReference EMIT = new EmitFunctionReference(3, EmitTarget.class, "emit", "emit(Ljava/lang/Object;Lkotlin/coroutines/Continuation;)Ljava/lang/Object;", 0);


    public EmitFunctionReference(int arity, Class owner, String name, String signature, int flags) {
        super(arity, owner, name, signature, flags);
    }

    @Override
    public final Object invoke(Object target, Object value, Object continuation) {
        // A target that is not an EmitTarget, or a continuation that is not a ContinuationHandle,
        // fails here with ClassCastException.
        return ((EmitTarget) target).emit(value, (ContinuationHandle) continuation);
    }
}
