package app.captions

/** The captions of the chat's reply buttons by button id, so that a later button message can show the caption. */
class ButtonCaptionLocalDataSource {
    val captions: MutableMap<String, String> = mutableMapOf()
}
