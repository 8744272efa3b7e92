/*
 * Wraps a lazy file sequence, so nothing is read until iteration, and the filtering form
 * re-filters a walk without copying it; for example, keep 0 with isFile yields only folders.
 */
package filewalk

import java.io.File

// A top-down walk of a folder tree: the folder itself, then its files and subfolders. The second
// form keeps what selector accepts when keep is 1, and drops it otherwise.
class FileWalk private constructor(files: Sequence<File>) : Sequence<File> by files {

    constructor(dir: File) : this(dir.walkTopDown())

    constructor(source: FileWalk, selector: (File) -> Boolean, keep: Int) :
        this(source.filter { selector(it) == (keep == 1) })
}
