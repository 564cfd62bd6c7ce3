/*
 * One operation that maps an animation scope, a float and a continuation to an object.
 */
package unnamed;

public interface Evaluator {
    Object evaluate(AnimationScope scope, float value, CoroutineCallback continuation);
}
