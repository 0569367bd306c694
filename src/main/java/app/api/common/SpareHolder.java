/*
 * Defines an empty final class that has no members at all.
 */
package app.api.common;

public final class SpareHolder {}
