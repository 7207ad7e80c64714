package unnamed

import android.content.Context

/** The rate-us dialogs' names for the signature check (SignatureUtils does it). */
object ArmKeys {
    @JvmStatic
    fun getSignatureHex(context: Context): String = SignatureUtils.getSignature(context)

    @JvmStatic
    fun invalidSignature() = SignatureUtils.onSignatureInvalid()
}
