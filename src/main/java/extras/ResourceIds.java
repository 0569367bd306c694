/*
 * Holds one integer resource identifier constant.
 */
package extras;

public final class ResourceIds {
    public static final int RESOURCE_ID = 2131231230;
}
