/*
 * A (File) -> Boolean filter that answers false both for folders and for paths that don't exist.
 */
package webview

import java.io.File

// Accepts regular files, not folders.
class FileSelector(val kind: Int) : (File) -> Boolean {
    override fun invoke(file: File): Boolean = file.isFile
}
