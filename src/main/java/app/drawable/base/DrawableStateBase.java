package app.drawable.base;

/**
 * Base type of drawable states; declares no members.
 */
public interface DrawableStateBase {}
