package routing;

/**
 * Marks an interface whose methods the router serves: each method names its target activity with
 * routeannotations.RouteTarget and its extras with routeannotations.ParamName.
 */
public interface Router extends ProxyTarget {
}
