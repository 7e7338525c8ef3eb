package app.media

/** Who wrote a message: a consultant ([TextContent]) or the user of this device ([MediaContent]). */
sealed class Author
