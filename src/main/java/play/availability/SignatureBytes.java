package play.availability;

import java.util.Arrays;

// The base class receives only the first 25 bytes; the whole array is kept here.
final class SignatureBytes extends SignatureHolder {
    private final byte[] allBytes;
    SignatureBytes(byte[] bytes) {
        // copyOfRange pads with zeros when bytes is shorter than 25.
        super(Arrays.copyOfRange(bytes, 0, 25));
        this.allBytes=bytes;
    }
    @Override
    final byte[] getBytes() {
        // Returns the stored array itself, not a copy.
        return allBytes;
    }
}
