/*
 * Static array helpers in the style of the Kotlin standard library: ranged copies and fills,
 * null-safe lookups, linear searches, conversion to lists and sets, joining bytes into text, and
 * deep structural equality. Each method works only on its arguments and keeps no state. The
 * $default variants read a bit mask that says which parameters take their defaults, then do the
 * same work as the full overload, either by delegating to it or inline. Most overloads take the
 * offsets first and the arrays last; the long copyInto takes the arrays first.
 */
package unnamed;

import java.io.IOException;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.LinkedHashSet;
import java.util.List;
import java.util.Set;

public abstract class ArrayOpsKt extends loa {
    public static void copyInto(int destinationOffset, int startIndex, int endIndex, byte[] source, byte[] destination) {
        // Copies endIndex - startIndex elements, so start 2, end 5 and offset 0 copy source[2..4]
        // into destination[0..2]. System.arraycopy throws IndexOutOfBoundsException on bad bounds,
        // and it copies correctly even when source and destination are the same array.
        System.arraycopy(source, startIndex, destination, destinationOffset, endIndex - startIndex);
    }

    public static void copyInto(int destinationOffset, int startIndex, int endIndex, int[] source, int[] destination) {
        System.arraycopy(source, startIndex, destination, destinationOffset, endIndex - startIndex);
    }

    public static void copyInto(int destinationOffset, int startIndex, int endIndex, Object[] source, Object[] destination) {
        System.arraycopy(source, startIndex, destination, destinationOffset, endIndex - startIndex);
    }

    public static void copyInto(long[] source, long[] destination, int destinationOffset, int startIndex, int endIndex) {
        System.arraycopy(source, startIndex, destination, destinationOffset, endIndex - startIndex);
    }

    // Mask bit 2 selects the default destination offset, bit 8 the default end; copying starts at 0
    public static void copyInto$default(int destinationOffset, int endIndex, int mask, int[] source, int[] destination) {
        // Copying always starts at 0, so mask 10 (bits 2 and 8) copies the whole source to
        // destination index 0, whatever offset and end were passed.
        copyInto((mask & 2) != 0 ? 0 : destinationOffset, 0, (mask & 8) != 0 ? source.length : endIndex, source, destination);
    }

    // Mask bit 4 selects the default start, bit 8 the default end; copying goes to offset 0
    public static void copyInto$default(int startIndex, int endIndex, int mask, Object[] source, Object[] destination) {
        if ((mask & 4) != 0) {
            startIndex = 0;
        }
        if ((mask & 8) != 0) {
            endIndex = source.length;
        }
        // Mask 12 (bits 4 and 8) copies the whole source to the front of destination.
        copyInto(0, startIndex, endIndex, source, destination);
    }

    public static byte[] copyOfRange(byte[] array, int fromIndex, int toIndex) {
        // loa.d receives toIndex and the array length before the copy. The result holds toIndex -
        // fromIndex elements, so 1 to 3 on a five-byte array yields elements 1 and 2.
        loa.d(toIndex, array.length);
        return Arrays.copyOfRange(array, fromIndex, toIndex);
    }

    public static Object[] copyOfRange(Object[] array, int fromIndex, int toIndex) {
        loa.d(toIndex, array.length);
        return Arrays.copyOfRange(array, fromIndex, toIndex);
    }

    public static void fill(long[] array, long element) {
        Arrays.fill(array, 0, array.length, element);
    }

    /**
     * Arrays.fill throws IllegalArgumentException when fromIndex > toIndex, and
     * ArrayIndexOutOfBoundsException when either bound is outside the array.
     */
    public static void fill(int fromIndex, int toIndex, Object element, Object[] array) {
        Arrays.fill(array, fromIndex, toIndex, element);
    }

    public static void fill(Object element, Object[] array) {
        fill(0, array.length, element, array);
    }

    /**
     * Only bit 4 of the mask is read, and it makes the array length the end. Filling always starts
     * at 0, so mask 4 fills the whole array.
     */
    public static void fill$default(int[] array, int element, int toIndex, int mask) {
        if ((mask & 4) != 0) {
            toIndex = array.length;
        }
        Arrays.fill(array, 0, toIndex, element);
    }

    /**
     * Null elements are dropped, so the list can be shorter than the array, while the order of the
     * remaining elements is kept.
     */
    public static ArrayList toArrayList(Object[] array) {
        ArrayList arrayList = new ArrayList();
        for (Object obj : array) {
            if (obj != null) {
                arrayList.add(obj);
            }
        }
        return arrayList;
    }

    public static Float firstOrNull(float[] array) {
        if (array.length == 0) {
            return null;
        }
        return Float.valueOf(array[0]);
    }

    public static Object firstOrNull(Object[] array) {
        if (array.length == 0) {
            return null;
        }
        return array[0];
    }

    /**
     * For an empty array the bounds passed are 0 and -1.
     */
    public static y23 indices(int[] array) {
        return new y23(0, array.length - 1, 1);
    }

    public static int lastIndex(long[] array) {
        return array.length - 1;
    }

    /**
     * A null element inside the range also yields null, so callers can't tell it apart from an
     * out-of-range index.
     */
    public static Object getOrNull(Object[] array, int index) {
        if (index < 0 || index >= array.length) {
            return null;
        }
        return array[index];
    }

    /**
     * Returns the first match or -1. A null needle is matched by reference; any other needle is
     * matched by elem.equals, so the needle's own equals decides.
     */
    public static int indexOf(Object elem, Object[] array) {
        if (elem == null) {
            int length = array.length;
            for (int i = 0; i < length; i++) {
                if (array[i] == null) {
                    return i;
                }
            }
        } else {
            int length = array.length;
            for (int i = 0; i < length; i++) {
                if (elem.equals(array[i])) {
                    return i;
                }
            }
        }
        return -1;
    }

    /**
     * Builds prefix, then the elements joined by separator, then postfix. Bit 2 of mask drops the
     * "[" prefix, bit 4 drops the "]" postfix and bit 32 discards transform; separator is always
     * used as given. For {1, 2} with separator ", " and mask 32 the result is "[1, 2]"; with mask
     * 38 it is "1, 2".
     */
    public static String joinToString$default(byte[] array, String separator, a47 transform, int mask) throws IOException {
        String prefix;
        String postfix = "";
        if ((mask & 2) != 0) {
            prefix = "";
        } else {
            prefix = "[";
        }
        if ((mask & 4) == 0) {
            postfix = "]";
        }
        if ((mask & 32) != 0) {
            transform = null;
        }
        // The Appendable casts are why IOException is declared; StringBuilder's own append methods
        // never throw it.
        StringBuilder sb = new StringBuilder();
        ((Appendable) sb).append((CharSequence) prefix);
        int count = 0;
        for (byte b : array) {
            count++;
            if (count > 1) {
                ((Appendable) sb).append((CharSequence) separator);
            }
            // Without a transform, bytes are printed as signed ints, so 0xFF becomes "-1".
            if (transform != null) {
                ((Appendable) sb).append((CharSequence) transform.e(Byte.valueOf(b)));
            } else {
                ((Appendable) sb).append((CharSequence) String.valueOf((int) b));
            }
        }
        ((Appendable) sb).append((CharSequence) postfix);
        return sb.toString();
    }

    public static Float lastOrNull(float[] array) {
        if (array.length == 0) {
            return null;
        }
        return Float.valueOf(array[array.length - 1]);
    }

    /**
     * Linear scan that keeps the largest value seen, so {3, 9, 2} returns 9. The empty case calls
     * jl2.o before returning 0.
     */
    public static int max(int[] array) {
        if (array.length != 0) {
            int i = array[0];
            int last = array.length - 1;
            // A one-element array returns its only value without entering the loop; otherwise the
            // loop stops when index reaches the last position.
            if (1 <= last) {
                int index = 1;
                while (true) {
                    int value = array[index];
                    if (i < value) {
                        i = value;
                    }
                    if (index == last) {
                        return i;
                    }
                    index++;
                }
            } else {
                return i;
            }
        } else {
            jl2.o();
            return 0;
        }
    }

    /**
     * Empty arrays map to hq1.w and single elements to nk0.m. Longer arrays are copied first, so
     * the returned list is backed by the copy and later writes to the caller's array do not show
     * through.
     */
    public static List asList(Object[] array) {
        int length = array.length;
        if (length != 0) {
            if (length != 1) {
                Object[] copy = Arrays.copyOf(array, array.length);
                List list = Arrays.asList(copy);
                return list;
            }
            return nk0.m(array[0]);
        }
        return hq1.w;
    }

    /**
     * LinkedHashSet collapses duplicates and keeps first-seen order, so {b, a, b} gives {b, a}.
     * Empty and single-element arrays return nq1.w and lmb.l instead of a new set.
     */
    public static Set toSet(Object[] array) {
        int length = array.length;
        if (length != 0) {
            if (length != 1) {
                LinkedHashSet linkedHashSet = new LinkedHashSet(wy3.c(array.length));
                for (Object obj : array) {
                    linkedHashSet.add(obj);
                }
                return linkedHashSet;
            }
            return lmb.l(array[0]);
        }
        return nq1.w;
    }

    /**
     * Linear search in which index becomes -1 when the end is reached without a match, so the
     * result is true only on a hit.
     */
    public static boolean contains(int[] array, int i) {
        int length = array.length;
        int index = 0;
        while (true) {
            if (index >= length) {
                index = -1;
                break;
            } else if (i == array[index]) {
                break;
            } else {
                index++;
            }
        }
        return index >= 0;
    }

    /**
     * Compares two arrays element by element and descends into nested arrays. The same array
     * reference, or the same reference at a given position, counts as a match. Differing lengths,
     * or a null on only one side, mean not equal.
     */
    public static boolean contentDeepEquals(Object[] first, Object[] second) {
        if (first == second) {
            return true;
        }
        if (first.length != second.length) {
            return false;
        }
        int length = first.length;
        for (int i = 0; i < length; i++) {
            Object element = first[i];
            Object otherElement = second[i];
            if (element != otherElement) {
                if (element == null || otherElement == null) {
                    return false;
                }
                // Nested Object[] values recurse. Primitive arrays, and the w fields of fz6, uz6,
                // kz6 and pz6, go through Arrays.equals, so {new int[]{1}} equals {new int[]{1}}.
                if (element instanceof Object[] && otherElement instanceof Object[]) {
                    if (!contentDeepEquals((Object[]) element, (Object[]) otherElement)) {
                        return false;
                    }
                } else if (element instanceof byte[] && otherElement instanceof byte[]) {
                    if (!Arrays.equals((byte[]) element, (byte[]) otherElement)) {
                        return false;
                    }
                } else if (element instanceof short[] && otherElement instanceof short[]) {
                    if (!Arrays.equals((short[]) element, (short[]) otherElement)) {
                        return false;
                    }
                } else if (element instanceof int[] && otherElement instanceof int[]) {
                    if (!Arrays.equals((int[]) element, (int[]) otherElement)) {
                        return false;
                    }
                } else if (element instanceof long[] && otherElement instanceof long[]) {
                    if (!Arrays.equals((long[]) element, (long[]) otherElement)) {
                        return false;
                    }
                } else if (element instanceof float[] && otherElement instanceof float[]) {
                    if (!Arrays.equals((float[]) element, (float[]) otherElement)) {
                        return false;
                    }
                } else if (element instanceof double[] && otherElement instanceof double[]) {
                    if (!Arrays.equals((double[]) element, (double[]) otherElement)) {
                        return false;
                    }
                } else if (element instanceof char[] && otherElement instanceof char[]) {
                    if (!Arrays.equals((char[]) element, (char[]) otherElement)) {
                        return false;
                    }
                } else if (element instanceof boolean[] && otherElement instanceof boolean[]) {
                    if (!Arrays.equals((boolean[]) element, (boolean[]) otherElement)) {
                        return false;
                    }
                } else if (element instanceof fz6 && otherElement instanceof fz6) {
                    if (!Arrays.equals(((fz6) element).w, ((fz6) otherElement).w)) {
                        return false;
                    }
                } else if (element instanceof uz6 && otherElement instanceof uz6) {
                    if (!Arrays.equals(((uz6) element).w, ((uz6) otherElement).w)) {
                        return false;
                    }
                } else if (element instanceof kz6 && otherElement instanceof kz6) {
                    if (!Arrays.equals(((kz6) element).w, ((kz6) otherElement).w)) {
                        return false;
                    }
                } else if (element instanceof pz6 && otherElement instanceof pz6) {
                    if (!Arrays.equals(((pz6) element).w, ((pz6) otherElement).w)) {
                        return false;
                    }
                } else if (!element.equals(otherElement)) {
                    // Pairs that match no branch above, such as int[] against long[], fall to
                    // element.equals. Arrays inherit identity equals, so such array pairs are
                    // unequal.
                    return false;
                }
            }
        }
        return true;
    }
}
