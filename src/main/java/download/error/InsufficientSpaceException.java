/*
 * IOException whose message reports free space against required space. For example, requireSpace
 * 100 and freeSpace 40 give "...Require space: 40 < 100", with the free value printed first.
 */
package download.error;

import java.io.IOException;

public class InsufficientSpaceException extends IOException {

    public InsufficientSpaceException(long requireSpace, long freeSpace) {
        super(
            "There is Free space less than Require space: " + freeSpace
                    + " < " + requireSpace
        );
    }
}
