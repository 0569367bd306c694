/*
 * Declares an empty final class that has no members and cannot be subclassed.
 */
package play.availability;

public final class ReservedTwo {}
