package app.processor

/** The chat processor, which the chat screen's files name ChatProcessor. */
typealias ChatProcessor = app.chat3.ChatViewModel
