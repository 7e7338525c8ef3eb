/*
 * Keeps a single UserStatusIntervalManager as a public property and adds no logic.
 */
package app.session.core

import app.userstatus.UserStatusIntervalManager

class UserStatusIntervalReader(val userStatusIntervalManager: UserStatusIntervalManager)
