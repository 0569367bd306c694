package app.report;

import android.os.Bundle;
import android.os.SystemClock;

import java.io.IOException;
import java.net.HttpURLConnection;
import java.util.Random;
import java.util.concurrent.Executor;

import app.threading.AppConfig;
import app.threading.AppContextHolder;
import app.threading.ThreadPools;

import app.tracer.SdkLogger;

import openhttp.HttpResponse;
import openhttp.HttpService;

/**
 * Sends report events off the calling thread, one at a time, as form posts through HttpService.
 * A post that fails or answers other than 200 is tried again up to ReportConfig.getRetryCount()
 * more times, then dropped.
 */
public class EventDispatcher {

    private static final String TAG = "openSDK_LOG.EventDispatcher";

    /**
     * Address of the report server. The .invalid domain never resolves, so a report reaches a
     * server only once the base URL setting (AppConfig.KEY_BASE_URL) points at one.
     */
    public static final String REPORT_URL = "https://report.invalid/report";

    private static EventDispatcher instance;

    private final Executor executor = ThreadPools.newSerialExecutor();

    private final Random random = new Random();

    public static synchronized EventDispatcher getInstance() {
        if (instance == null) {
            instance = new EventDispatcher();
        }
        return instance;
    }

    protected EventDispatcher() {
    }

    /**
     * Posts the event's String entries to the report URL. Unless force is set, only the share of
     * events that the url's report frequency gives (a percentage, 100 sends all) is sent.
     */
    public void dispatch(Bundle event, String url, boolean force) {
        if (!force && random.nextInt(100) >= ReportConfig.getReportFrequency(url)) {
            return;
        }
        final String reportUrl = AppConfig.getInstance().resolveUrl(AppContextHolder.getContext(), REPORT_URL);
        final BaseData data = new BaseData(event);
        executor.execute(new Runnable() {
            @Override
            public void run() {
                send(reportUrl, data);
            }
        });
    }

    /**
     * Reports one call of an interface to the report server: when it happened, how long it took
     * since startTime (SystemClock.elapsedRealtime), the request and response sizes, its result
     * code and a detail text.
     */
    public void report(String interfaceName, long startTime, long requestSize, long responseSize,
                       int resultCode, String detail, boolean force) {
        Bundle record = new Bundle();
        record.putString("interface_name", interfaceName);
        record.putString("time", String.valueOf(System.currentTimeMillis()));
        record.putString("cost", String.valueOf(SystemClock.elapsedRealtime() - startTime));
        record.putString("req_size", String.valueOf(requestSize));
        record.putString("rsp_size", String.valueOf(responseSize));
        record.putString("ret_code", String.valueOf(resultCode));
        record.putString("detail", detail);
        dispatch(record, REPORT_URL, force);
    }

    private void send(String url, BaseData data) {
        int retries = ReportConfig.getRetryCount();
        for (int attempt = 0; attempt <= retries; attempt++) {
            try {
                HttpResponse response = HttpService.getInstance().post(url, data.data);
                if (response.getStatusCode() == HttpURLConnection.HTTP_OK) {
                    return;
                }
                SdkLogger.warn(TAG, "report " + data + " got status " + response.getStatusCode());
            } catch (IOException e) {
                SdkLogger.warn(TAG, "report " + data + " failed: " + e);
            }
        }
    }
}
