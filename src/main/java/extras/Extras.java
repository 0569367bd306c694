/*
 * Holds extras as a map keyed by typed Key objects. Subclasses decide how get reads the map, and
 * EmptyExtras.EMPTY is a shared instance whose get returns null for every key.
 */
package extras;

import java.util.LinkedHashMap;
import java.util.Map;

import runtime.Preconditions;

public abstract class Extras {
    /**
     * A LinkedHashMap keeps the entries in insertion order, which copies made with putAll
     * preserve.
     */
    private final Map<Key<?>, Object> extras = new LinkedHashMap();
    public abstract <T> T get(Key<T> key);

    public final Map<Key<?>, Object> getExtras() {
        return this.extras;
    }

    public interface Key<T> {
    }

    public static final class EmptyExtras extends Extras {
        public static final EmptyExtras EMPTY = new EmptyExtras();

        private EmptyExtras() {
        }

        @Override
        public <T> T get(Key<T> key) {
            Preconditions.checkNotNullParameter(key, "key");
            return null;
        }
    }
}
