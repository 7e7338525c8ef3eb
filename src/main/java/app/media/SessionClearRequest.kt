package app.media

/** The clear mode SdkFacade.setConfiguration hands to SessionClearer: drop all of the chat session's data. */
object SessionClearRequest : Credentials()
