package analytics;

import android.util.Log;

import java.util.ArrayList;
import java.util.List;

/**
 * The app log: each entry goes to every adapter (ReportPlugin) that takes its priority. tag(name)
 * gives a printer whose entries carry that tag.
 */
public final class LogPrinter {
    public final List<ReportPlugin> adapters;
    private final String tag;

    public LogPrinter() {
        this(new ArrayList<ReportPlugin>(), null);
    }

    private LogPrinter(List<ReportPlugin> adapters, String tag) {
        this.adapters = adapters;
        this.tag = tag;
    }

    public LogPrinter tag(String tag) {
        return new LogPrinter(adapters, tag);
    }

    /** One entry; a throwable is added to the message with its stack trace. */
    public void log(int priority, Throwable throwable, String message) {
        String text = message == null ? "" : message;
        if (throwable != null) {
            text = text + " : " + Log.getStackTraceString(throwable);
        }
        for (ReportPlugin adapter : adapters) {
            if (adapter.isLoggable(priority)) {
                adapter.log(priority, tag, text);
            }
        }
    }

    /** A debug entry. */
    public void print(String message) {
        log(Log.DEBUG, null, message);
    }
}
