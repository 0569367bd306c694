/*
 * Empty package-private base class with no members, extended by Equality.
 */
package location.internal;

class EmptyPlaceholder {

}
