package runtime;

/**
 * Extra parameter type that keeps a synthetic constructor apart from the public ones; callers
 * always pass null.
 */
public final class ConstructorMarker {

    private ConstructorMarker() {
    }
}
