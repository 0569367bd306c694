package location.internal;

import java.util.AbstractList;
import java.util.Collection;
import java.util.RandomAccess;

import javax.annotation.CheckForNull;

/**
 * A list that cannot be changed after it is built. The add/set/remove methods of AbstractList
 * throw UnsupportedOperationException. A sub list is a view on the same array.
 */
abstract class ImmutableList extends AbstractList implements RandomAccess {

  private static final ImmutableList EMPTY = new ArrayImmutableList(new Object[0]);

  ImmutableList() {}

  static ImmutableList of() {
    return EMPTY;
  }

  /** Returns {@code elements} itself if it is a full ImmutableList, else a copy. */
  static ImmutableList copyOf(Collection elements) {
    if (elements instanceof ImmutableList && !((ImmutableList) elements).isPartialView()) {
      return (ImmutableList) elements;
    }
    Object[] array = elements.toArray();
    return array.length == 0 ? EMPTY : new ArrayImmutableList(array);
  }

  /** The array the elements are stored in, or null if the list does not use one. */
  @CheckForNull
  Object[] internalArray() {
    return null;
  }

  /** Index in {@link #internalArray} of the first element. */
  int prefixOffset() {
    throw new UnsupportedOperationException();
  }

  /** Index in {@link #internalArray} just after the last element. */
  int suffixEnd() {
    throw new UnsupportedOperationException();
  }

  /** Whether this list is a view on part of a larger one. */
  boolean isPartialView() {
    return false;
  }

  @Override
  public ImmutableList subList(int fromIndex, int toIndex) {
    Preconditions.checkPositionIndexes(fromIndex, toIndex, size());
    int length = toIndex - fromIndex;
    if (length == size()) {
      return this;
    }
    if (length == 0) {
      return EMPTY;
    }
    return new ImmutableSubList(this, fromIndex, length);
  }

  /** Holds its elements in an array of its own. */
  private static final class ArrayImmutableList extends ImmutableList {
    private final Object[] array;

    ArrayImmutableList(Object[] array) {
      this.array = array;
    }

    @Override
    Object[] internalArray() {
      return array;
    }

    @Override
    int prefixOffset() {
      return 0;
    }

    @Override
    int suffixEnd() {
      return array.length;
    }

    @Override
    public Object get(int index) {
      return array[index];
    }

    @Override
    public int size() {
      return array.length;
    }
  }
}
