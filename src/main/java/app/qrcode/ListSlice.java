/*
 * Window onto a contiguous run of another IndexedList that copies nothing: slice index i maps to
 * source index i + offset, and the size is the fixed length given at construction.
 */
package app.qrcode;

public final class ListSlice extends IndexedList {
   public final transient int length;
   public final transient int offset;
    public final IndexedList source;

    public ListSlice(IndexedList source, int offset, int length) {
        this.source = source;
        this.offset = offset;
        this.length = length;
    }

    @Override
    public final int internalArrayEnd() {
        // Bounds are shifted by the source's own start, so source start 2, offset 3 and length 4
        // give the array range 5 to 9.
        return source.internalArrayStart() + this.offset + this.length;
    }

    @Override
    public final int internalArrayStart() {
        return this.source.internalArrayStart() + this.offset;
    }

    @Override
    public final Object[] internalArray() {
        return this.source.internalArray();
    }

    @Override
    public final Object get(int index) {
        IndexChecks.checkElementIndex(index, this.length);
        return this.source.get(index + this.offset);
    }

    @Override
    public final int size() {
        return this.length;
    }

    @Override
    public final IndexedList subList(int fromIndex, int toIndex) {
        // Checks against length, then rebases onto the source, so offset 3 with subList(1, 2) asks
        // the source for 4 to 5 instead of wrapping this slice again.
        IndexChecks.checkPositionIndexes(fromIndex, toIndex, this.length);
        int offset2 = this.offset;
        return this.source.subList(fromIndex + offset2, toIndex + offset2);
    }
}
