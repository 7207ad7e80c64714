/*
 * Stand-in for the event payload of a reporting library merged into
 * app.data.access.FunctionAdapter (not served here): named values sent together.
 */
package report;

import java.util.LinkedHashMap;
import java.util.Map;

public class Payload {
    public final Map<String, Object> values = new LinkedHashMap<>();
}
