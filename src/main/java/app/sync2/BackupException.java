/*
 * Checked exception carrying a message for failed backup fetches.
 */
package app.sync2;

public class BackupException extends Exception {
    public BackupException(String message) {
        super(message);
    }
}
