/*
 * Checks how SessionRegistry hands out ids and makes tokens. Ids are consecutive integers, kept as
 * strings, that key the entries map and come from a counter shared across registries. Tokens are
 * alphanumeric and 3 to 23 characters long.
 */
package net.valsarex;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertSame;
import static org.junit.Assert.assertTrue;

import org.junit.Test;

public class SessionRegistryTest {
  @Test
  public void registerHandsOutIncreasingIdsThatKeyTheEntries() {
    SessionRegistry registry = new SessionRegistry();
    SessionRegistry.RegistryEntry first = new SessionRegistry.RegistryEntry();
    SessionRegistry.RegistryEntry second = new SessionRegistry.RegistryEntry();
    String firstId = registry.register(first);
    String secondId = registry.register(second);
    // Consecutive registrations differ by one, for example "41" then "42".
    assertEquals(Integer.parseInt(firstId) + 1, Integer.parseInt(secondId));
    assertSame(first, registry.entries.get(firstId));
    assertSame(second, registry.entries.get(secondId));
    // The counter is shared, so another registry goes on from it.
    assertEquals(Integer.parseInt(secondId) + 1,
        Integer.parseInt(new SessionRegistry().register(first)));
  }

  @Test
  public void randomTokenHas3To23CharactersOfTheAlphabet() {
    SessionRegistry registry = new SessionRegistry();
    // 500 draws sample the length range; a failing assert prints the offending token as its
    // message.
    for (int i = 0; i < 500; i++) {
      String token = registry.randomToken();
      assertTrue(token, token.length() >= 3 && token.length() <= 23);
      assertTrue(token, token.matches("[a-zA-Z0-9]+"));
    }
  }
}
