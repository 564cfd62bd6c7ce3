/*
 * Answers whether a float is above zero in the form of a resumable task: invoke unboxes the
 * number, create builds a fresh instance holding it as alpha, and invokeSuspend returns the
 * comparison.
 */
package unnamed;

public final class AlphaPredicateCoroutine extends TypedNode implements Invokable {
    public float alpha;

    public AlphaPredicateCoroutine(int i, Continuation continuation) {
        super(i, continuation);
    }

    @Override // unnamed.Invokable
    public final Object invoke(Object value, Object continuation) {
        float floatValue = ((Number) value).floatValue();
        AlphaPredicateCoroutine alphaPredicateCoroutine = (AlphaPredicateCoroutine) create((Continuation) continuation, Float.valueOf(floatValue));
        return alphaPredicateCoroutine.invokeSuspend(UnitValue.INSTANCE);
    }

    @Override // unnamed.TypedNode
    public final Continuation create(Continuation continuation, Object value) {
        float floatValue = ((Number) value).floatValue();
        // Each create call returns a new instance with its own alpha.
        AlphaPredicateCoroutine alphaPredicateCoroutine = new AlphaPredicateCoroutine(2, continuation);
        alphaPredicateCoroutine.alpha = floatValue;
        return alphaPredicateCoroutine;
    }

    @Override // unnamed.TypedNode
    public final Object invokeSuspend(Object result) {
        ExecutorProvider.throwOnFailure(result);
        // The comparison is strict, so 0.5f gives true while 0.0f, -0.0f and NaN give false.
        return Boolean.valueOf(this.alpha > 0.0f);
    }
}
