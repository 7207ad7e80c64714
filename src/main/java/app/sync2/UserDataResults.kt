package app.sync2

import kotlin.jvm.internal.DefaultConstructorMarker

/**
 * UserDataResult in the form Kotlin callers write it, with a named code and an optional message.
 */
fun UserDataResult(code: Int, msg: String? = null): UserDataResult =
    UserDataResult(code, msg, null as DefaultConstructorMarker?)
