// Stands in for androidx.collection.ArraySet (final there) and its iterator.
package s;

import java.util.ArrayList;
import java.util.Iterator;

public final class h_2<E> implements Iterable<E> {
    public final ArrayList<E> b = new ArrayList<>();

    @Override
    public a_2 iterator() {
        return new a_2();
    }

    public final class a_2 implements Iterator<E> {
        public int c;

        @Override
        public boolean hasNext() {
            return c < b.size();
        }

        @Override
        public E next() {
            // Past the end this throws IndexOutOfBoundsException, not NoSuchElementException.
            return b.get(c++);
        }
    }
}
