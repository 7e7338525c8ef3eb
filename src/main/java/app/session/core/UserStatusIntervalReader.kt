package app.session.core

import app.result.UserStatusIntervalManager

/**
 * Only holds the UserStatusIntervalManager; it adds no behaviour.
 */
class UserStatusIntervalReader(val userStatusIntervalManager: UserStatusIntervalManager)
