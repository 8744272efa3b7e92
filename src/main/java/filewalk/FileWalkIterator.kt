/*
 * Delegates to a fresh iterator of the walk, so each instance starts a new traversal.
 */
package filewalk

import java.io.File

class FileWalkIterator(walk: FileWalk, val kind: Byte) : Iterator<File> by walk.iterator()
