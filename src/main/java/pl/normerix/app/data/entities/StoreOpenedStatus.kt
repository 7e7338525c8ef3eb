package pl.normerix.app.data.entities

import org.threeten.bp.LocalDateTime

/**
 * Whether the store is open at [now] by its opening hours for that day: UNDETERMINED when there
 * are no hours for the day or they lack an opening or closing time.
 */
fun Store.isOpenedNow(now: LocalDateTime = LocalDateTime.now()): OpenedStoreStatus {
    val range = storeOpeningHours?.openingHoursMap?.get(now.dayOfWeek) ?: return OpenedStoreStatus.UNDETERMINED
    val opening = range.openingHour ?: return OpenedStoreStatus.UNDETERMINED
    val closing = range.closingHour ?: return OpenedStoreStatus.UNDETERMINED
    val time = now.toLocalTime()
    return if (!time.isBefore(opening) && time.isBefore(closing)) OpenedStoreStatus.OPENED else OpenedStoreStatus.CLOSED
}
