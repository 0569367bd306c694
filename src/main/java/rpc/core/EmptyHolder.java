package rpc.core;

/** Empty class. */
public final class EmptyHolder {}
