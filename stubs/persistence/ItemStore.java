/*
 * Stand-in for a store of Google's data transport library (not served here) whose items are read
 * inside the store's lock.
 */
package persistence;

public interface ItemStore {
    Object loadItems();
}
