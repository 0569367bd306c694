/*
 * Empty final class with no members or behaviour of its own.
 */
package app.internal;

public final class ApiHelper {
}
