package app.result;

/**
 * Result codes of a selection attempt.
 */
public enum ResultCode {

    /**
     * Reordering these constants changes their ordinal() values and natural ordering.
     */
    SUCCESSFUL,

    REREGISTER,

    CANCELLED,

    ALREADY_SELECTED;
}
