package app.download.errors;

/**
 * The same file is already being downloaded.
 */
public class TaskBusyException extends Exception {
    public TaskBusyException() {
    }
}
