/*
 * Base of an immutable, random-access list that rejects every mutating call with
 * UnsupportedOperationException. Static factories copy their elements into an array, pass it to
 * ah.h_2.i and wrap it through m, which returns a shared instance for zero elements. subList
 * returns a c_2 view that shares the outer list's backing array and only shifts indices, so
 * sublists cost no copy. Iteration goes through b_2, which reads each element with get.
 */
package ec;

import java.util.Arrays;
import java.util.Collection;
import java.util.Iterator;
import java.util.List;
import java.util.ListIterator;
import java.util.RandomAccess;

public abstract class z_2<E> extends x_2<E> implements List<E>, RandomAccess {
    /**
     * One shared iterator, returned by listIterator for every empty list instead of allocating a
     * new one.
     */
    public static final z_2.b_2 b = new z_2.b_2<>(0, v0_2.e);

    /**
     * A sublist view covering d elements starting at outer index c.
     */
    public final class c_2 extends z_2<E> {
        public final transient int d;
        public final transient int c;

        public c_2(int offset, int length) {
            this.c = offset;
            this.d = length;
        }

        @Override
        public Object[] g() {
            return z_2.this.g();
        }

        @Override
        public E get(int index) {
            b0.f_2.t(index, d);
            // Maps the view index onto the outer list; for subList(2, 5), get(1) reads outer index
            // 3.
            return z_2.this.get(index + c);
        }

        @Override
        public int h() {
            // End position in the shared array: with the outer start at 0, c = 2 and d = 3 gives
            // 5, against 2 from i().
            return z_2.this.i() + c + d;
        }

        @Override
        public int i() {
            return z_2.this.i() + c;
        }

        @Override
        public Iterator iterator() {
            return listIterator();
        }

        @Override
        public boolean k() {
            // Marks this list as a view, so o copies it into a fresh array instead of keeping it.
            return true;
        }

        @Override
        public ListIterator listIterator() {
            return listIterator(0);
        }

        @Override
        public int size() {
            return d;
        }

        @Override
        public z_2<E> subList(int fromIndex, int toIndex) {
            b0.f_2.D(fromIndex, toIndex, d);
            // Resolves against the outer list, so views never nest: subList(1, 3) of a view at
            // offset 2 becomes outer subList(3, 5).
            return z_2.this.subList(fromIndex + c, toIndex + c);
        }
    }

    /**
     * Builder that starts with room for four elements.
     */
    public static final class a_2<E> extends x_2.a_2<E> {
        public a_2() {
            super(4);
        }

        @Override
        public final x_2.b_2 a(Object element) {
            c(element);
            // Returns itself so calls can be chained.
            return this;
        }

        public final v0_2 i() {
            c = true;
            // Hands the builder's count and array to m; a count of 0 gives the shared empty list.
            return z_2.m(b, a);
        }

        public a_2(int initialCapacity) {
            super(initialCapacity);
        }
    }

    public static final class b_2<E> extends ec.a_2<E> {

        public final z_2<E> c;

        public b_2(int index, z_2 list) {
            super(list.size(), index);
            this.c = list;
        }

        @Override
        public final E b(int index) {
            return c.get(index);
        }
    }

    public static v0_2 m(int size, Object[] contents) {
        // A size of zero gives the shared empty instance, so every empty list built here is the
        // same object.
        return size == 0 ? v0_2.e : new v0_2<>(contents, size);
    }

    public static <E> z_2.a_2<E> n() {
        return new z_2.a_2<>();
    }

    public static <E> z_2<E> o(Collection<? extends E> collection) {
        // Lists from this family are reused as they are, except views, which are copied so they do
        // not keep the whole outer array alive.
        if (collection instanceof x_2) {
            z_2 list = ((x_2) collection).e();
            return list.k() ? m(list.size(), list.toArray(x_2.a)) : list;
        }
        Object[] components = collection.toArray();
        ah.h_2.i(components.length, components);
        return m(components.length, components);
    }

    public static v0_2 p(Object[] contents) {
        if (contents.length == 0) {
            return v0_2.e;
        }
        // Cloning keeps later writes to the caller's array from reaching the list.
        Object[] copy = (Object[]) contents.clone();
        ah.h_2.i(copy.length, copy);
        return m(copy.length, copy);
    }

    public static v0_2 r() {
        return v0_2.e;
    }

    public static v0_2 s(Long e1, Long e2, Long e3, Long e4, Long e5) {
        Object[] elements = new Object[]{e1, e2, e3, e4, e5};
        ah.h_2.i(5, elements);
        return m(5, elements);
    }

    public static v0_2 t(Object e1) {
        Object[] elements = new Object[]{e1};
        ah.h_2.i(1, elements);
        return m(1, elements);
    }

    public static v0_2 u(Object e1, Object e2) {
        Object[] elements = new Object[]{e1, e2};
        ah.h_2.i(2, elements);
        return m(2, elements);
    }

    public static v0_2 v(Object e1, Object e2, Object e3) {
        Object[] elements = new Object[]{e1, e2, e3};
        ah.h_2.i(3, elements);
        return m(3, elements);
    }

    public static v0_2 w(Object e1, Object e2, Object e3, Object e4, Object e5, Object e6, Object e7) {
        Object[] elements = new Object[]{e1, e2, e3, e4, e5, e6, e7};
        ah.h_2.i(7, elements);
        return m(7, elements);
    }

    public static v0_2 x(t0_2 comparator, Collection collection) {
        // Fails on a null comparator before any copying or sorting takes place.
        comparator.getClass();
        Collection source = collection instanceof Collection ? collection : i0_2.a(collection.iterator());
        Object[] elements = source.toArray();
        ah.h_2.i(elements.length, elements);
        // Sorts the copy, never the caller's collection.
        Arrays.sort(elements, comparator);
        return m(elements.length, elements);
    }

    @Override
    @Deprecated
    public final void add(int index, E element) {
        throw new UnsupportedOperationException();
    }

    @Override
    @Deprecated
    public final boolean addAll(int index, Collection<? extends E> collection) {
        throw new UnsupportedOperationException();
    }

    @Override
    public boolean contains(Object object) {
        return this.indexOf(object) >= 0;
    }

    @Override
    @Deprecated
    public final z_2<E> e() {
        return this;
    }

    @Override
    public final boolean equals(Object object) {
        if (object == this) {
            return true;
        }
        if (!(object instanceof List)) {
            return false;
        }
        List list = (List) object;
        int size = this.size();
        if (size != list.size()) {
            return false;
        }
        // Compares by index when the other list has fast random access, and otherwise walks both
        // iterators in step.
        if (list instanceof RandomAccess) {
            int i = 0;
            while (i < size) {
                if (!b0.f_2.W(this.get(i), list.get(i))) {
                    return false;
                }
                ++i;
            }
            return true;
        }
        Iterator iterator = this.iterator();
        Iterator otherIterator = list.iterator();
        do {
            if (!iterator.hasNext()) {
                // The lists are equal only if both iterators run out together.
                return !otherIterator.hasNext();
            }
            if (!otherIterator.hasNext()) return false;
        } while (b0.f_2.W(iterator.next(), otherIterator.next()));
        return false;
    }

    @Override
    public int f(int offset, Object[] target) {
        int size = size();
        for (int i = 0; i < size; i++) {
            // Writes the elements at target[offset..offset+size-1] and returns the next free slot;
            // offset 3 with 4 elements returns 7.
            target[offset + i] = get(i);
        }
        return offset + size;
    }

    @Override
    public final int hashCode() {
        int size = this.size();
        int hash = 1;
        int i = 0;
        while (i < size) {
            // Uses the List hash formula, so a one-element list [a] hashes to 31 + a.hashCode();
            // elements are expected to be non-null.
            hash = hash * 31 + this.get(i).hashCode();
            ++i;
        }
        return hash;
    }

    @Override
    public int indexOf(Object object) {
        int missing = -1;
        // Returns -1 for null without scanning, since a null element is never matched.
        if (object == null) {
            return -1;
        }
        int size = this.size();
        int i = 0;
        while (i < size) {
            if (object.equals(this.get(i))) {
                return i;
            }
            ++i;
        }
        return missing;
    }

    @Override
    public Iterator iterator() {
        return listIterator(0);
    }

    @Override
    public int lastIndexOf(Object object) {
        int missing = -1;
        if (object == null) {
            return -1;
        }
        int i = this.size() - 1;
        while (i >= 0) {
            if (object.equals(this.get(i))) {
                return i;
            }
            --i;
        }
        return missing;
    }

    @Override
    public final z_2.b_2 listIterator(int index) {
        b0.f_2.C(index, this.size());
        // Every empty list shares the iterator b.
        if (this.isEmpty()) {
            return b;
        }
        return new z_2.b_2<>(index, this);
    }

    @Override
    @Deprecated
    public final E remove(int index) {
        throw new UnsupportedOperationException();
    }

    @Override
    @Deprecated
    public final E set(int index, E element) {
        throw new UnsupportedOperationException();
    }

    @Override
    public z_2<E> subList(int fromIndex, int toIndex) {
        b0.f_2.D(fromIndex, toIndex, size());
        int length = toIndex - fromIndex;
        // The full range returns this list itself, so subList(0, size()) makes no view.
        if (length == this.size()) {
            return this;
        }
        // An empty range returns the shared empty list, such as subList(4, 4).
        if (length == 0) {
            return v0_2.e;
        }
        // Any other range gets a view; subList(2, 5) gives offset 2 and length 3.
        return new c_2(fromIndex, length);
    }

    @Override
    public final g1_2<E> l_5() {
        return listIterator(0);
    }

    @Override
    public ListIterator listIterator() {
        return listIterator(0);
    }
}
