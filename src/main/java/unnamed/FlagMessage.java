package unnamed;

/**
 * Request to turn the keep-screen-on flag on or off.
 */
public final class FlagMessage {

    private final Boolean enabled;

    public FlagMessage(Boolean enabled) {
        this.enabled = enabled;
    }

    public Boolean getEnabled() {
        return enabled;
    }

}
