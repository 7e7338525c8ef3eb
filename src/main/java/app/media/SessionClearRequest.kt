package app.media

/** The clear mode SdkFacade.setConfiguration hands to SessionClearer: drop the current chat session (a new one signs in on next use). */
object SessionClearRequest : Credentials()
