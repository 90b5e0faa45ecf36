/*
 * Two-way list iterator over an IndexedList that only reads: the cursor sits between elements,
 * next returns the element after it and moves right, and previous moves left and returns the
 * element it passes.
 */
package app.qrcode;

import iteration.BaseIterator;

import java.util.ListIterator;
import java.util.NoSuchElementException;

public final class ReadOnlyListIterator extends BaseIterator implements ListIterator {
   public final IndexedList list;
   public final int size;
    public int cursor;

    public ReadOnlyListIterator(IndexedList list, int index) {
        super(3);
        int size = list.size();
        // index may equal size, which puts the cursor after the last element; a value below 0 or
        // above size throws before any field is set.
        if (0 > index || index > size) {
            throw new IndexOutOfBoundsException(IndexChecks.positionIndexMessage("index", index, size));
        } else {
            // size is captured once, so hasNext keeps using the length the list had at
            // construction.
            this.size = size;
            this.cursor = index;
            this.list = list;
        }
    }

    @Override
    public final void add(Object p0) {
        throw new UnsupportedOperationException();
    }

    public final Object getElement(int index) {
        return list.get(index);
    }

    @Override
    public final boolean hasNext() {
        return cursor < size;
    }

    @Override
    public final boolean hasPrevious() {
        return cursor > 0;
    }

    @Override
    public final Object next() {
        if (hasNext()) {
            int i = cursor;
            // Post-increment: from cursor 0, next returns element 0 and leaves cursor at 1; a
            // previous call after that returns element 0 again and sets cursor back to 0.
            cursor = i + 1;
            return getElement(i);
        } else {
            throw new NoSuchElementException();
        }
    }

    @Override
    public final int nextIndex() {
        return cursor;
    }

    @Override
    public final Object previous() {
        if (hasPrevious()) {
            int i = cursor - 1;
            cursor = i;
            return getElement(i);
        } else {
            throw new NoSuchElementException();
        }
    }

    @Override
    public final int previousIndex() {
        return cursor - 1;
    }

    @Override
    public final void set(Object t) {
        throw new UnsupportedOperationException();
    }
}
