/*
 * Presents a window of a parent ImmutableList by checking each index against length and then
 * shifting it by offset before asking the parent. It shares the parent's backing array and reports
 * itself as a partial view.
 */
package location.internal;

import javax.annotation.CheckForNull;

// View of the range [offset, offset + length) of a parent list.
final class ImmutableSubList extends ImmutableList {
  final transient int length;
  final ImmutableList parentList;
  final transient int offset;

  ImmutableSubList(ImmutableList parentList, int offset, int length) {
    this.parentList = parentList;
    this.offset = offset;
    this.length = length;
  }

  @Override
  @CheckForNull
  final Object[] internalArray() {
    return this.parentList.internalArray();
  }

  @Override
  final int prefixOffset() {
    // Offsets add up through the parent, so a parent starting at 2 with offset 3 starts this view
    // at 5.
    return this.parentList.prefixOffset() + this.offset;
  }

  @Override
  final int suffixEnd() {
    // The end is counted from the parent's prefix: with prefix 2, offset 3 and length 4 this gives
    // 9.
    return this.parentList.prefixOffset() + this.offset + this.length;
  }

  @Override
  final boolean isPartialView() {
    return true;
  }

  @Override
  public final ImmutableList subList(int fromIndex, int toIndex) {
    Preconditions.checkPositionIndexes(fromIndex, toIndex, this.length);
    // Indexes are translated into the parent's space, so a sublist of a view refers straight to
    // the parent.
    return this.parentList.subList(fromIndex + this.offset, toIndex + this.offset);
  }

  @Override
  public final Object get(int index) {
    Preconditions.checkElementIndex(index, this.length, "index");
    return this.parentList.get(index + this.offset);
  }

  @Override
  public final int size() {
    return this.length;
  }
}
