package app.fit;

/**
 * Runs FileCopier.copyDir off the calling thread.
 */
public final class CopyTask implements Runnable {
    public final FileCopier fileCopier;
    public final String fromDir;
    public final String toDir;

    public CopyTask(FileCopier fileCopier, String fromDir, String toDir) {
        this.fileCopier = fileCopier;
        this.fromDir = fromDir;
        this.toDir = toDir;
    }

    @Override
    public void run() {
        fileCopier.copyDir(fromDir, toDir);
    }
}
