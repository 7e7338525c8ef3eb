package app.result

/** Why a file download failed. */
sealed class Cause

object FailedCause : Cause()

object NoConnectionCause : Cause()

object DownloadPausedCause : Cause()

object UnknownCause : Cause()
