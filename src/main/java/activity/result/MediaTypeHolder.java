/*
 * Mutable holder for a MediaType that starts as DefaultMediaType.INSTANCE and rejects null when
 * set. The nested builder keeps its own default, also DefaultMediaType.INSTANCE. build creates a
 * holder and copies the chosen type in through the setter, so the null check applies on that path
 * too.
 */
package activity.result;

import media.MediaTypes.DefaultMediaType;
import media.MediaTypes.MediaType;
import runtime.Preconditions;

public final class MediaTypeHolder {

    private MediaType mediaType;

    public MediaTypeHolder() {
        this.mediaType = DefaultMediaType.INSTANCE;
    }

    public final MediaType getMediaType() {
        return this.mediaType;
    }

    public final void setMediaType(MediaType mediaType) {
        Preconditions.checkNotNullParameter(mediaType, "<set-?>");
        this.mediaType = mediaType;
    }

    public static final class MediaTypeHolderBuilder {
        private MediaType mediaType = DefaultMediaType.INSTANCE;

        public final MediaTypeHolderBuilder setMediaType(MediaType mediaType) {
            Preconditions.checkNotNullParameter(mediaType, "mediaType");
            this.mediaType = mediaType;
            return this;
        }

        public final MediaTypeHolder build() {
            MediaTypeHolder mediaTypeHolder = new MediaTypeHolder();
            mediaTypeHolder.setMediaType(this.mediaType);
            return mediaTypeHolder;
        }
    }
}
