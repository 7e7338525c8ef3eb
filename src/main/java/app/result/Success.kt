/*
 * Successful result for a file, pairing its id with its ContentUri.
 */
package app.result

import app.media.ContentUri

data class Success(val fileId: String, val contentUri: ContentUri): Result()
