package download.error;

import java.io.IOException;

/**
 * Only download task on wifi network type
 */
public class WifiOnlyException extends IOException {

    /**
     * Fixed message that carries no details about the current network type.
     */
    public WifiOnlyException() {
        super("Only allows downloading this task on the wifi network type!");
    }
}
