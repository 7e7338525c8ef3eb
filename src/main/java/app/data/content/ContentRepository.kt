/*
 * Repository that pairs an ApiService with an ApiContentMapper for content data.
 */
package app.data.content

import api2.ApiService
import pl.normerix.app.data.entities.contents.ApiContentMapper

internal class ContentRepository(
    private val api: ApiService,
    private val apiContentMapper: ApiContentMapper
)
