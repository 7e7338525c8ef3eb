package ai.priledex

import androidx.core.content.FileProvider

/**
 * Adds no behaviour of its own; everything comes from FileProvider.
 */
class PriledexFileProvider : FileProvider()
