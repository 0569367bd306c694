/*
 * Declares a marker interface that adds no members to DrawableStateBase.
 */
package app.drawable.base;

public interface DrawableStateCompat extends DrawableStateBase {}
