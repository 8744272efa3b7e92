/*
 * Encodes a value tree into bytes and reads it back. writeValue writes a type byte and then the
 * value's bytes, recursing through lists and maps, and readValue mirrors it on a ByteBuffer. A
 * null message at the top level maps to a null buffer and back. A null inside a list or map is the
 * single byte 0.
 */
package webview

import messenger.MessageCodec
import java.io.ByteArrayOutputStream
import java.io.DataOutputStream
import java.nio.ByteBuffer

// The default codec: null, booleans, numbers, strings, lists and maps, each behind a type byte.
// Whole numbers come back as Long, the others as Double.
class PigeonMessageCodec : MessageCodec<Any?> {

    override fun encodeMessage(message: Any?): ByteBuffer? {
        if (message == null) return null
        val bytes = ByteArrayOutputStream()
        writeValue(DataOutputStream(bytes), message)
        return ByteBuffer.wrap(bytes.toByteArray())
    }

    override fun decodeMessage(message: ByteBuffer?): Any? {
        if (message == null || !message.hasRemaining()) return null
        return readValue(message)
    }

    private fun writeValue(out: DataOutputStream, value: Any?) {
        when (value) {
            null -> out.writeByte(0)
            true -> out.writeByte(1)
            false -> out.writeByte(2)
            is Int, is Long, is Short, is Byte -> {
                out.writeByte(3)
                // Every integral type widens to an eight-byte long, so an Int 5 comes back as Long
                // 5.
                out.writeLong((value as Number).toLong())
            }
            is Number -> {
                out.writeByte(4)
                // Float and every other Number go out as a double, so 1.5f reads back as 1.5.
                out.writeDouble(value.toDouble())
            }
            is String -> {
                val utf8 = value.toByteArray()
                out.writeByte(5)
                out.writeInt(utf8.size)
                out.write(utf8)
            }
            is List<*> -> {
                // For example, listOf(1, "a") takes 1+4 bytes for the list header, 1+8 for the 1
                // and 1+4+1 for "a", 20 bytes in all.
                out.writeByte(6)
                out.writeInt(value.size)
                value.forEach { writeValue(out, it) }
            }
            is Map<*, *> -> {
                out.writeByte(7)
                out.writeInt(value.size)
                value.forEach { (k, v) -> writeValue(out, k); writeValue(out, v) }
            }
            else -> throw IllegalArgumentException("Unsupported value: $value")
        }
    }

    private fun readValue(buffer: ByteBuffer): Any? {
        // DataOutputStream writes big-endian, so the incoming buffer must keep ByteBuffer's
        // default big-endian order. A short buffer throws BufferUnderflowException.
        return when (val type = buffer.get().toInt()) {
            0 -> null
            1 -> true
            2 -> false
            3 -> buffer.getLong()
            4 -> buffer.getDouble()
            5 -> ByteArray(buffer.getInt()).also { buffer.get(it) }.decodeToString()
            6 -> MutableList(buffer.getInt()) { readValue(buffer) }
            7 -> {
                val map = LinkedHashMap<Any?, Any?>()
                // Kotlin evaluates the index before the assigned value, so each key is read before
                // its value, in the same order writeValue wrote them.
                repeat(buffer.getInt()) { map[readValue(buffer)] = readValue(buffer) }
                map
            }
            else -> throw IllegalArgumentException("Message corrupted, type $type")
        }
    }
}
