package play.availability;

/** A package signature; subclasses hold its bytes. */
abstract class SignatureHolder {
    /** The first 25 bytes of the signature. */
    final byte[] prefix;

    SignatureHolder(byte[] prefix) {
        this.prefix = prefix;
    }

    /** The signature's bytes. */
    abstract byte[] getBytes();
}
