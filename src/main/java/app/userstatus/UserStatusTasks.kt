package app.userstatus

import kotlinx.coroutines.delay
import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.flow
import sdk.ErrorLogger

/** While the chat is shown, its user is reported active once a minute. */
private const val ACTIVE_STATUS_INTERVAL_MILLIS = 60_000L

/** The ticks of the active-status interval: one at once, then one each interval. */
class StartUserStatusHandler : suspend () -> Flow<Any?> {
    override suspend fun invoke(): Flow<Any?> = flow {
        while (true) {
            emit(Unit)
            delay(ACTIVE_STATUS_INTERVAL_MILLIS)
        }
    }
}

/** Reports the chat's user active, on each tick. */
class StartUserStatusJob(private val manager: UserStatusIntervalManager) : suspend (Any?) -> Unit {
    override suspend fun invoke(tick: Any?) = manager.setUserStatus(true)
}

/** Reports the chat's user inactive, once the chat is left. */
class StopUserStatusJob(private val manager: UserStatusIntervalManager) : suspend () -> Unit {
    override suspend fun invoke() = manager.setUserStatus(false)
}

/** Notes in the log that reporting the user inactive has ended. */
class StopUserStatusHandler : suspend () -> Unit {
    override suspend fun invoke() = ErrorLogger.debug("User status inactive reported")
}
