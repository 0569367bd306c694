// Stand-in for the SDK's report server, which cannot be had here: it only names where
// EventDispatcher.report posts its records.
package app.report;

/**
 * Address of the report server. The .invalid domain never resolves, so a report reaches a server
 * only once the AppConfig base URL setting points the fixed hosts at one.
 */
public final class ReportServer {

    public static final String REPORT_URL = "https://report.invalid/report";

    private ReportServer() {
    }
}
