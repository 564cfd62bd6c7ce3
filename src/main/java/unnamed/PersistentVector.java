/*
 * Immutable list of more than 32 elements, kept as a trie of 32-slot arrays plus a tail array
 * holding the last 1 to 32 elements. The trie holds exactly tailOffset() elements in full leaves,
 * and shift gives its depth in steps of 5, with 0 meaning the root is itself a leaf. Updates copy
 * the tail and the trie arrays they change and return a new vector, leaving this one unchanged.
 * Appends push a full tail into the trie, while inserts and removals move one element between
 * neighbouring leaves through a ValueHolder carry.
 */
package unnamed;

import java.util.Arrays;
import java.util.ListIterator;

public final class PersistentVector extends ImmutableListBase {

    public final Object[] root;
    public final Object[] tail;
    public final int size;
    /**
     * Right-shift applied at the root level; each level down uses 5 less, and leaves are at 0.
     */
    public final int shift;

    public PersistentVector(Object[] tmpBuffer, Object[] newTail, int size, int shift) {
        this.root = tmpBuffer;
        this.tail = newTail;
        this.size = size;
        this.shift = shift;
        if (!(getSize() > 32)) {
            String text = "Trie-based persistent vector should have at least 33 elements, got " + getSize();
            Errors.illegalArgument(text);
        }
        int i = newTail.length;
    }

    /**
     * Inserts newItem at index below this level and returns the copied subtree. A leaf shifts the
     * entries after the slot one place right and spills its old slot 31 into carry.value. Each
     * later non-null sibling then takes that value at position 0, so carry ends holding the last
     * leaf's spill.
     */
    public static Object[] insertLeaf(Object[] buffer, int shift, int index, Object newItem, ValueHolder carry) {
        Object tmp;
        int curIndex = TrieIndex.indexSegment(index, shift);

        if (shift == 0) {
            Object[] localBuffer;

            if (curIndex == 0) {
                localBuffer = new Object[32];
            } else {
                localBuffer = Arrays.copyOf(buffer, 32);
            }
            ArrayOpsKt.copyIntoObjects(curIndex + 1, curIndex, 31, buffer, localBuffer);

            carry.value = buffer[31];
            localBuffer[curIndex] = newItem;

            return localBuffer;
        }
        Object[] localBuffer = Arrays.copyOf(buffer, 32);
        int nextShift = shift - 5;
        Object tmpChild = buffer[curIndex];
        tmpChild.getClass();
        localBuffer[curIndex] = insertLeaf((Object[]) tmpChild, nextShift, index, newItem, carry);
        // Siblings to the right are visited until slot 32 or the first null, which marks the end
        // of the stored leaves.
        while (true) {
            curIndex++;
            if (curIndex >= 32) {
                break;
            }
            tmp = localBuffer[curIndex];
            if (tmp == null) {
                break;
            }
            tmp = buffer[curIndex];
            tmp.getClass();
            localBuffer[curIndex] = insertLeaf((Object[]) tmp, nextShift, 0, carry.value, carry);
        }
        return localBuffer;
    }

    /**
     * Detaches the rightmost leaf along the path to index into carry.value, and returns the copied
     * path with that slot cleared.
     */
    public static Object[] popLeaf(Object[] buffer, int shift, int index, ValueHolder carry) {
        Object[] tmpBuffer = null;
        int curIndex = TrieIndex.indexSegment(index, shift);
        if (shift == 5) {
            carry.value = buffer[curIndex];
        } else {
            Object tmp = buffer[curIndex];
            tmp.getClass();
            tmpBuffer = popLeaf((Object[]) tmp, shift - 5, index, carry);
        }
        // A null result means the subtree became empty, because the detached child sat in slot 0,
        // so the parent clears its slot as well.
        if (tmpBuffer == null && curIndex == 0) {
            return null;
        }
        Object[] localBuffer = Arrays.copyOf(buffer, 32);
        localBuffer[curIndex] = tmpBuffer;
        return localBuffer;
    }

    /**
     * Returns chunk with the element at index replaced, copying each array on the way from this
     * level down to the leaf.
     */
    public static Object[] setInTree(int shift, int index, Object obj, Object[] chunk) {
        int slot = TrieIndex.indexSegment(index, shift);
        Object[] objArrCopyOf = Arrays.copyOf(chunk, 32);

        if (shift == 0) {
            objArrCopyOf[slot] = obj;
        } else {
            Object element = chunk[slot];
            element.getClass();
            objArrCopyOf[slot] = setInTree(shift - 5, index, obj, (Object[]) element);
        }
        return objArrCopyOf;
    }

    @Override
    public final int getSize() {
        return this.size;
    }

    @Override
    public final ImmutableListBase insertAt(int i, Object obj) {
        // i == size is allowed and means append.
        IndexChecks.checkPositionIndex(i, size);
        if (i == size) {
            return append(obj);
        }
        int iTailOffset = tailOffset();
        Object[] objArr = root;

        if (i >= iTailOffset) {
            return appendWithTail(i - iTailOffset, obj, objArr);
        }
        // The element pushed out of the last trie leaf becomes the first tail element, through
        // appendWithTail at position 0.
        ValueHolder carry = new ValueHolder(null);
        Object[] newRoot = insertLeaf(objArr, shift, i, obj, carry);
        return appendWithTail(0, carry.value, newRoot);
    }

    @Override
    public final ImmutableListBase append(Object obj) {
        int iTailOffset = tailOffset();
        int size = this.size;
        Object[] localBuffer;
        Object[] buffer = this.root;
        Object[] curTail = this.tail;

        if (size - iTailOffset < 32) {//check if we have space in our current tail
            localBuffer = Arrays.copyOf(curTail, 32);
            localBuffer[size - iTailOffset] = obj;
            return new PersistentVector(buffer, localBuffer, size + 1, this.shift);
        }
        // A full tail moves into the trie, and obj starts a new tail.
        localBuffer = new Object[32];
        localBuffer[0] = obj;

        return pushRoot(buffer, curTail, localBuffer);
    }

    @Override
    public final Object get(int i) {
        IndexChecks.checkElementIndex(i, getSize());
        Object tmpBuffer;
        // Example with shift 5 and size 100: i = 40 reads root slot 1, then slot 40 & 31 = 8 of
        // that leaf.
        if (tailOffset() <= i) {
            tmpBuffer = tail;
        } else {
            Object[] buffer = root;
            int k;
            for (k = this.shift; k > 0; k -= 5) {
                Object taken = buffer[TrieIndex.indexSegment(i, k)];
                taken.getClass();
                buffer = (Object[]) taken;
            }
            tmpBuffer = buffer;
        }
        return ((Object[]) tmpBuffer)[i & 31];
    }

    @Override
    public final VectorBuilder asTransient() {
        return new VectorBuilder(this, root, tail, shift);
    }

    @Override
    public final ImmutableListBase modify(ElementFilter function) {
        VectorBuilder builder = new VectorBuilder(this, root, tail, shift);
        builder.removeAllWhere(function);
        return builder.build();
    }

    @Override
    public final ImmutableListBase removeAt(int index) {
        IndexChecks.checkElementIndex(index, getSize());
        int offset = tailOffset();
        Object[] objArr = root;
        Object[] objArr2 = tail;
        int i = shift;
        if (index >= offset) {
            return sliceTail(objArr, offset, i, index - offset);
        }
        // tail[0] starts as the carry. popTail moves each later trie element one place left and
        // appends the carry to the last leaf, so sliceTail then removes tail slot 0.
        ValueHolder carry = new ValueHolder(objArr2[0]);
        return sliceTail(popTail(objArr, i, index, carry), offset, i, 0);
    }

    @Override
    public final ImmutableListBase setAt(int i, Object obj) {
        IndexChecks.checkElementIndex(i, size);
        int iTailOffset = tailOffset();
        Object[] localBuffer;
        Object[] objArr = root;
        Object[] objArr2 = tail;
        int i2 = shift;
        if (iTailOffset <= i) {
            localBuffer = Arrays.copyOf(objArr2, 32);
            localBuffer[i & 31] = obj;
            return new PersistentVector(objArr, localBuffer, size, i2);
        }
        localBuffer = setInTree(i2, i, obj, objArr);
        return new PersistentVector(localBuffer, objArr2, size, i2);
    }

    @Override
    public final ListIterator listIterator(int i) {
        IndexChecks.checkPositionIndex(i, this.size);
        int trieHeight = (this.shift / 5) + 1;
        int count = this.size;
        Object[] objArr = this.root;
        Object[] objArr2 = this.tail;
        return new VectorIterator(i, count, trieHeight, objArr, objArr2);
    }

    /**
     * Inserts obj at tail position index over trie root objArr. If the tail has room, later
     * entries shift right; if it is full, its last entry starts a new tail and the edited tail is
     * pushed into the trie.
     */
    public final PersistentVector appendWithTail(int index, Object obj, Object[] objArr) {
        Object[] objArrCopyOf;
        Object[] objArr2;
        int iTailOffset = tailOffset();
        int size = this.size;
        Object[] curTail = this.tail;
        int tailCount = size - iTailOffset;
        objArrCopyOf = Arrays.copyOf(curTail, 32);
        if (tailCount < 32) {
            ArrayOpsKt.copyIntoObjects(index + 1, index, tailCount, curTail, objArrCopyOf);
            objArrCopyOf[index] = obj;
            return new PersistentVector(objArr, objArrCopyOf, size + 1, this.shift);
        }
        Object lastElement = curTail[31];
        ArrayOpsKt.copyIntoObjects(index + 1, index, tailCount - 1, curTail, objArrCopyOf);
        objArrCopyOf[index] = obj;
        objArr2 = new Object[32];
        objArr2[0] = lastElement;

        return pushRoot(objArr, objArrCopyOf, objArr2);
    }

    /**
     * size >> 5 counts full leaves, including the full tail being pushed. When that exceeds the 1
     * << shift leaves the root can address, a new root one level up takes the old root in slot 0.
     * Example: shift 5 and size 1056 give 33 > 32, so shift becomes 10.
     */
    public final PersistentVector pushRoot(Object[] buffer, Object[] buffer2, Object[] newNode) {
        int iShift;
        int size = this.size;
        int shift = this.shift;
        if ((size >> 5) > (1 << shift)) {
            Object[] objArrNewPath = new Object[32];
            objArrNewPath[0] = buffer;

            iShift = shift + 5;
            objArrNewPath = newPath(iShift, objArrNewPath, buffer2);
            return new PersistentVector(objArrNewPath, newNode, size + 1, iShift);
        }
        iShift = shift;
        Object[] objArrNewPath2 = newPath(iShift, buffer, buffer2);
        return new PersistentVector(objArrNewPath2, newNode, size + 1, iShift);
    }

    /**
     * Copies src, or creates a node when src is null for a branch not built yet. It then places
     * buffer as the leaf for index getSize() - 1, the last element of the tail being pushed; slots
     * at shift 5 hold leaves.
     */
    public final Object[] newPath(int existingIndex, Object[] src, Object[] buffer) {
        Object taken;
        int bufferIndex = TrieIndex.indexSegment(getSize() - 1, existingIndex);
        Object[] res;

        if (src != null) {
            res = Arrays.copyOf(src, 32);
        } else {
            res = new Object[32];
        }
        if (existingIndex == 5) {
            res[bufferIndex] = buffer;
        } else {
            taken = res[bufferIndex];
            res[bufferIndex] = newPath(existingIndex - 5, (Object[]) taken, buffer);
        }
        return res;
    }

    /**
     * Removes the element at tryingIndex below level bufferIndex and returns the copy. A leaf
     * shifts left from the removed slot, puts node.value in slot 31 and hands its element at
     * offset back through node.value. Later children are therefore handled right to left, before
     * the target child.
     */
    public final Object[] popTail(Object[] instanceBuffer, int bufferIndex, int tryingIndex, ValueHolder node) {
        Object localBuffer;
        int offset = TrieIndex.indexSegment(tryingIndex, bufferIndex);
        Object[] instance;
        if (bufferIndex == 0) {
            Object[] res;
            if (offset == 0) {
                res = new Object[32];
            } else {
                res = Arrays.copyOf(instanceBuffer, 32);
            }
            ArrayOpsKt.copyIntoObjects(offset, offset + 1, 32, instanceBuffer, res);
            res[31] = node.value;
            node.value = instanceBuffer[offset];
            return res;
        }
        Object[] resNodes;
        // The last used child: slot 31 when the node is full, otherwise the slot holding the
        // trie's last element.
        int resultOffsetEnd = instanceBuffer[31] == null ? TrieIndex.indexSegment(tailOffset() - 1, bufferIndex) : 31;

        resNodes = Arrays.copyOf(instanceBuffer, 32);
        int posOne = offset + 1;
        int posTwo = bufferIndex - 5;
        if (posOne <= resultOffsetEnd) {
            while (true) {
                localBuffer = resNodes[resultOffsetEnd];
                localBuffer.getClass();
                resNodes[resultOffsetEnd] = popTail((Object[]) localBuffer, posTwo, 0, node);
                if (resultOffsetEnd == posOne) {
                    break;
                }
                resultOffsetEnd--;
            }
        }
        instance = resNodes;
        localBuffer = instance[offset];
        localBuffer.getClass();
        instance[offset] = popTail((Object[]) localBuffer, posTwo, tryingIndex, node);
        return instance;
    }

    /**
     * Removes tail entry originalIndex; localSize is the tail offset and buffer is the trie root.
     * A one-element tail would become empty, so the last trie leaf is lifted out to serve as the
     * new tail.
     */
    public final ImmutableListBase sliceTail(Object[] buffer, int localSize, int shiftValue, int originalIndex) {
        PersistentVector newTail;
        int newSize = this.size - localSize;
        if (newSize == 1) {
            Object[] tempBuffer;
            // At shift 0 the root is one full leaf holding all 32 remaining elements, so the list
            // becomes a SmallVector.
            if (shiftValue == 0) {
                if ((buffer.length == 33 ? buffer : null) != null) {
                    tempBuffer = Arrays.copyOf(buffer, 32);
                } else {
                    tempBuffer = buffer;
                }
                return new SmallVector(tempBuffer);
            }
            ValueHolder carry = new ValueHolder(null);
            int offset = localSize;
            Object[] resultNode = popLeaf(buffer, shiftValue, offset - 1, carry);
            resultNode.getClass();
            Object nodeData = carry.value;
            nodeData.getClass();
            Object[] nodeDataToUse = (Object[]) nodeData;
            // When the root keeps only child 0, that child becomes the root and the trie loses a
            // level.
            if (resultNode[1] == null) {
                Object obj = resultNode[0];
                obj.getClass();
                return new PersistentVector((Object[]) obj, nodeDataToUse, offset, shiftValue - 5);
            }
            return new PersistentVector(resultNode, nodeDataToUse, localSize, shiftValue);
        }

        Object[] objArr2 = tail;
        Object[] objArrCopyOf = Arrays.copyOf(objArr2, 32);
        // Example: with 8 tail entries and originalIndex 3, entries 4 to 7 move to 3 to 6, slot 7
        // is cleared and size drops by one.
        if (originalIndex < newSize - 1) {
            ArrayOpsKt.copyIntoObjects(originalIndex, originalIndex + 1, newSize, objArr2, objArrCopyOf);
        }
        objArrCopyOf[newSize - 1] = null;

        newTail = new PersistentVector(buffer, objArrCopyOf, localSize + newSize - 1, shiftValue);
        return newTail;
    }

    /**
     * size - 1 rounded down to a multiple of 32: size 33 gives 32, 64 gives 32, and 65 gives 64.
     */
    public final int tailOffset() {
        return (this.size - 1) & (-32);
    }

}
