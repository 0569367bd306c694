/*
 * Holds no state: the constructor accepts a FactoryProvider and keeps nothing.
 */
package location.internal;

import factory.FactoryProvider;

public final class FactoryHolder {

  public FactoryHolder(FactoryProvider provider) {}
}
