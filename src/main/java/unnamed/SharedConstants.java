/*
 * Holds one shared TaggedHandler, created with the tag byte 11, under the name defaultErrorCode.
 */
package unnamed;

public abstract class SharedConstants {
   public static final TaggedHandler defaultErrorCode = new TaggedHandler((byte)11);
}
