/*
 * Concrete WorkManager subclass that adds no members of its own.
 */
package app.work;

public class WorkManagerImpl extends WorkManager {
}
