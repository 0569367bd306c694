package unnamed;

/**
 * Reply telling whether the keep-screen-on flag is set.
 */
public final class BooleanResult {

    private final boolean enabled;

    public BooleanResult(boolean enabled) {
        this.enabled = enabled;
    }

    public boolean getEnabled() {
        return enabled;
    }

}
