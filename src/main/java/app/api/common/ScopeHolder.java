/*
 * Holds one publicly writable scope set, which starts out null.
 */
package app.api.common;

import java.util.Set;

public final class ScopeHolder {
  
  public Set scopes;
}
