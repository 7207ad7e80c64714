package unnamed

import java.nio.charset.Charset

object AppCharsets {
    @JvmField
    val DEFAULT: Charset = Charsets.UTF_8
}
