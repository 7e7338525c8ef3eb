/*
 * Exposes one InternetConnectionStatusChecker as a public property and declares no methods.
 */
package app.session.core

import app.device.InternetConnectionStatusChecker

class InternetStatusHolder(val internetConnectionStatusChecker: InternetConnectionStatusChecker)
