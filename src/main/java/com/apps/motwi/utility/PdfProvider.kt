/*
 * Adds nothing to FileProvider; all file-sharing behavior is inherited unchanged.
 */
package com.apps.motwi.utility

import androidx.core.content.FileProvider

class PdfProvider : FileProvider() {
}
