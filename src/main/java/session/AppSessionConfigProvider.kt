package session

/** The session configuration provider under the package its screens import. */
typealias AppSessionConfigProvider = app.session.AppSessionConfigProvider
