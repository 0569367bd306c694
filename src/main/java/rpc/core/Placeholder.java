/*
 * Empty class with no members; TimeoutExecutorFactory's constructor takes one.
 */
package rpc.core;

public final class Placeholder {}
