/*
 * Function type that combines four arbitrary objects into one result.
 */
package unnamed;

public interface QuadFunction extends BaseFunction {
  Object combine(Object obj, Object obj2, Object obj3, Object obj4);
}
