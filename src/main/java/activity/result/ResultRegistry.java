package activity.result;

/**
 * Registry that a {@link ResultRegistryOwner} supplies for activity results.
 */
public abstract class ResultRegistry {
}
