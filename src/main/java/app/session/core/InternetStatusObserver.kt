/*
 * Declares a class whose constructor takes an InternetConnectionStatusChecker and which has no
 * body.
 */
package app.session.core

import app.device.InternetConnectionStatusChecker

class InternetStatusObserver(internetConnectionStatusChecker: InternetConnectionStatusChecker)
