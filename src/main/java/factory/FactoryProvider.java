package factory;

/**
 * Source of factories that a location.internal.FactoryHolder is built with; the holder keeps
 * nothing from it.
 */
public interface FactoryProvider {
}
