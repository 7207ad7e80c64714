package app.adtasks;

/**
 * A piece of ad work to run when it is handed on.
 */
public interface AdTask {
    void execute();
}
