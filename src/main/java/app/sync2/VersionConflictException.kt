package app.sync2

/**
 * The cloud backup changed since it was last downloaded, and the caller did not ask to download
 * it again.
 */
class VersionConflictException(message: String) : Exception(message)
