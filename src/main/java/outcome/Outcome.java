package outcome;

/**
 * The outcome a selection listener belongs to.
 */
public interface Outcome {
}
