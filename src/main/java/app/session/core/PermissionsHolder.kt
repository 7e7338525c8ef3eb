/*
 * Holds a single PermissionsChecker as a public property and declares no methods.
 */
package app.session.core

import app.device.PermissionsChecker

class PermissionsHolder(val permissionsChecker: PermissionsChecker)
