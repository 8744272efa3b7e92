/*
 * Converts between typed messages and bytes in both directions, with null allowed each way.
 */
package messenger

import java.nio.ByteBuffer

interface MessageCodec<T> {
    fun encodeMessage(message: T?): ByteBuffer?
    fun decodeMessage(message: ByteBuffer?): T?
}
