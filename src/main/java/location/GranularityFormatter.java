package location;

/**
 * Names a location granularity for toString output: 0 permissive, 1 coarse, 2 fine. Any other
 * value is shown by its number.
 */
public final class GranularityFormatter {

    private GranularityFormatter() {
    }

    public static String format(int granularity) {
        switch (granularity) {
            case 0:
                return "GRANULARITY_PERMISSIVE";
            case 1:
                return "GRANULARITY_COARSE";
            case 2:
                return "GRANULARITY_FINE";
            default:
                return "GRANULARITY_" + granularity;
        }
    }
}
