package location.internal;

/** Index checks for the lists in this package. */
final class Preconditions {

  private Preconditions() {}

  /** Throws unless 0 <= start <= end <= size. */
  static void checkPositionIndexes(int start, int end, int size) {
    if (start < 0 || end < start || end > size) {
      throw new IndexOutOfBoundsException(
          "start " + start + ", end " + end + ", size " + size);
    }
  }

  /** Throws unless 0 <= index < size; returns index. */
  static int checkElementIndex(int index, int size, String desc) {
    if (index < 0 || index >= size) {
      throw new IndexOutOfBoundsException(desc + " " + index + ", size " + size);
    }
    return index;
  }
}
