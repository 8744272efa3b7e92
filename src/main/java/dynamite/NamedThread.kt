/*
 * The daemon flag is set in the constructor, before any start, so the thread never holds the
 * process open.
 */
package dynamite

// A daemon thread that stays alive until interrupted, so that later lookups find it by name.
class NamedThread(group: ThreadGroup, name: String) : Thread(group, name) {

    init {
        isDaemon = true
    }

    override fun run() {
        try {
            sleep(Long.MAX_VALUE)
        } catch (e: InterruptedException) {
        }
    }
}
