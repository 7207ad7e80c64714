/*
 * Stand-in for the event store settings of Google's data transport library (not served here).
 */
package config;

public final class StoreConfig {
}
