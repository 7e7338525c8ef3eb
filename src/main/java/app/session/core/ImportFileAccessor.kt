/*
 * Keeps one FileHelper as a public property and adds no behaviour.
 */
package app.session.core

import app.referral.FileHelper

class ImportFileAccessor(val fileHelper: FileHelper)
