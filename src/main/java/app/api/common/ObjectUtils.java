package app.api.common;

import java.util.Arrays;

import location.internal.Equality;

/** Null-safe equality and hashing for equals/hashCode implementations. */
public final class ObjectUtils {

  private ObjectUtils() {}

  /** True for two nulls or when a.equals(b). */
  public static boolean equal(Object a, Object b) {
    return Equality.equal(a, b);
  }

  /** Hash of the values in order; null values count as 0. */
  public static int hashCode(Object... values) {
    return Arrays.hashCode(values);
  }
}
