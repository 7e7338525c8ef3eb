/*
 * Holds a payload's __typename and one nullable field for each fragment type it may carry, from
 * text, files and buttons to templates, typing, locations and announcements.
 */
package app.messages

data class Payload(
	val __typename: String,
	val onText: TextValue?,
	val onFile: FileReference?,
	val onButton: ButtonId?,
	val onUrlButtonTemplate: UrlButtonTemplate?,
	val onCallButtonTemplate: CallButtonTemplate?,
	val onQuickButtonsTemplate: QuickButtonsTemplate?,
	val onPersistentButtonsTemplate: PersistentButtonsTemplate?,
	val onImageTemplate: ImageTemplate?,
	val onCarouselTemplate: CarouselTemplate?,
	val onTypingOn: TypingOn?,
	val onLocationTemplate: LocationTemplate?,
	val onLocation: Location2?,
	val onVideoTemplate: VideoTemplate?,
	val onAudioTemplate: AudioTemplate?,
	val onAnnouncement: Announcement?,
)
