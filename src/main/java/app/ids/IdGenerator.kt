package app.ids

/** The SDK container's id source that the chat processor is built with (it makes its ids itself). */
class IdGenerator
