/*
 * Turns byte segments into Base64 strings joined by a separator, and reverses this by splitting,
 * dropping trailing empty pieces and decoding each piece. The byte-array forms add UTF-8
 * conversion.
 */
package analytics.store

import org.bouncycastle.util.encoders.Base64

fun encodeChunksToBytes(segments: Array<ByteArray>): ByteArray =
    encodeChunks(segments).toByteArray(Charsets.UTF_8)

fun decodeChunksFromBytes(data: ByteArray): Array<ByteArray> =
    decodeChunks(data.toString(Charsets.UTF_8))

fun encodeChunks(segments: Array<ByteArray>): String =
    segments.encodeBase64List().joinChunks()

fun decodeChunks(encoded: String): Array<ByteArray> =
    encoded.splitChunks().decodeBase64List()

private fun Array<ByteArray>.encodeBase64List() =
    map { Base64.toBase64String(it) }

private fun List<String>.joinChunks() =
    joinToString(StringCipher.decode("", (XorKey.value() xor 0x75654).toChar(), (XorKey.value() xor 0x75637).toChar()))

private fun List<String>.decodeBase64List() =
    map { Base64.decode(it) }.toTypedArray()

/**
 * Splitting must use the same separator that joinChunks wrote, or the pieces will not match the
 * original segments.
 */
private fun String.splitChunks() =
    split(StringCipher.decode("", (XorKey.value() xor 0x756ec).toChar(), (XorKey.value() xor 0x75636).toChar())).trimTail()

// Drops trailing empty segments.
private fun List<String>.trimTail() =
    if (isEmpty()) emptyList() else take(indexOfLast(String::isNotEmpty) + 1)
