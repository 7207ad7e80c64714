package androidx.appcompat.widget.actionplayview

import java.io.BufferedInputStream
import java.io.InputStream

/**
 * The buffered stream that frame images are decoded from.
 */
class ReadLimitStream(input: InputStream, bufferSize: Int) : BufferedInputStream(input, bufferSize)
