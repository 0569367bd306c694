/*
 * Supplies a FlagRequest built with the arguments false and null.
 */
package location;

public final class LocationSettingsRequestFactory {

    public static final FlagRequest createDefault (){
        return new FlagRequest(false,null);
    }

}
