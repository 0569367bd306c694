package media;

/**
 * Kinds of media a request can ask for.
 */
public final class MediaTypes {

    private MediaTypes() {
    }

    /**
     * A kind of media.
     */
    public interface MediaType {
    }

    /**
     * The kind used when a request names none.
     */
    public static final class DefaultMediaType implements MediaType {
        public static final DefaultMediaType INSTANCE = new DefaultMediaType();

        private DefaultMediaType() {
        }
    }
}
