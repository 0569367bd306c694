/*
 * Extras whose map can be written through put, optionally seeded with the entries of another
 * Extras.
 */
package extras;

import runtime.ConstructorMarker;
import runtime.Preconditions;

public final class MutableExtras extends Extras {
    public MutableExtras() {
        // Passes mask 1, which selects EmptyExtras.EMPTY, so the new instance starts with no
        // entries.
        this(null, 1, null);
    }

    public MutableExtras(Extras initialExtras) {
        Preconditions.checkNotNullParameter(initialExtras, "initialExtras");
        // Copies the entries at construction time; later puts on this instance do not change the
        // source's map.
        getExtras().putAll(initialExtras.getExtras());
    }

    // Bit 0 of the mask selects the empty extras instead of the given ones.
    public MutableExtras(Extras initialExtras, int mask, ConstructorMarker defaultConstructorMarker) {
        this((mask & 1) != 0 ? Extras.EmptyExtras.EMPTY : initialExtras);
    }

    @Override
    public <T> T get(Key<T> key) {
        Preconditions.checkNotNullParameter(key, "key");
        // The cast is unchecked, so the stored value is trusted to match T because put accepted a
        // value of the key's type.
        return (T) getExtras().get(key);
    }

    public final <T> void put(Key<T> key, T value) {
        Preconditions.checkNotNullParameter(key, "key");
        getExtras().put(key, value);
    }
}
