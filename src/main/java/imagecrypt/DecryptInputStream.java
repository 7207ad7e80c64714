package imagecrypt;

import java.io.FilterInputStream;
import java.io.InputStream;

/**
 * Reads action images through the app's image decryption. The decryption is not part of this
 * program: the stream hands back the bytes it reads as they are, so plain images load and hidden
 * ones stay hidden.
 */
public class DecryptInputStream extends FilterInputStream {

    public DecryptInputStream(InputStream in) {
        super(in);
    }
}
