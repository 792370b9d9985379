package analytics.store

import com.assaabloy.seos.access.apdu.ApduCommand
import com.assaabloy.seos.access.apdu.StatusWord
import com.assaabloy.seos.access.domain.SeosInputStream
import com.assaabloy.seos.access.domain.SeosObject
import com.assaabloy.seos.access.domain.SeosTag
import java.io.ByteArrayOutputStream
import java.io.IOException

private const val PUT_DATA = 0xDB

/** A Seos response's data objects by tag. */
class SeosTlvResponse private constructor(private val objects: Map<SeosTag, ByteArray>) {
    fun hasTag(tag: SeosTag): Boolean = objects.containsKey(tag)

    fun getTagValue(tag: SeosTag): ByteArray = objects[tag]?.clone() ?: throw IllegalArgumentException("No tag " + tag.tag())

    companion object {
        @JvmField val TAG_A = SeosTag(0x81)
        @JvmField val TAG_B = SeosTag(0x82)
        @JvmField val TAG_C = SeosTag(0x83)

        @JvmStatic
        @Throws(IOException::class)
        fun parse(data: ByteArray): SeosTlvResponse {
            val stream = SeosInputStream(data)
            val objects = LinkedHashMap<SeosTag, ByteArray>()
            while (stream.available() > 0) {
                val o: SeosObject = stream.readObject()
                objects[o.seosTag()] = o.seosData()
            }
            return SeosTlvResponse(objects)
        }
    }
}

/** The bytes of data from offset, size bytes long. */
class ByteSlice(val data: ByteArray, val offset: Short, val size: Byte) {
    fun bytes(): ByteArray = data.copyOfRange(offset.toInt(), offset + (size.toInt() and 0xFF))
}

class CommandBuffer(val bytes: ByteArray)

class Reply(val data: ByteArray)

class SessionKeys

/** What an applet of the secure element answered when it was selected. */
open class SelectResponse(val aid: ByteArray)

/** A selected applet that further command APDUs go to. */
class ApduSender(aid: ByteArray, private val transport: CardTransport) : SelectResponse(aid) {
    /** Puts the payload into the selected applet's data. */
    fun sendPayload(payload: ApduPayload, keys: SessionKeys): Reply =
        transport.exchange(CommandBuffer(ApduCommand(0x00, PUT_DATA, 0x3F, 0xFF, payload.bytes, null).toBytes()))

    companion object {
        /** Takes a chunk of the data being written to the selected applet. */
        @JvmStatic
        fun send(bytes: ByteArray, offset: Short, size: Byte) = PendingChunks.add(bytes, offset, size)
    }
}

object ApduWriter {
    /** Takes a chunk of the data being written to the selected applet. */
    @JvmStatic
    fun write(bytes: ByteArray, offset: Short, size: Byte) = PendingChunks.add(bytes, offset, size)
}

/** The chunks the writers took, until the transport stores them in the applet they were written for. */
internal object PendingChunks {
    private val out = ByteArrayOutputStream()

    @Synchronized
    fun add(bytes: ByteArray, offset: Short, size: Byte) = out.write(bytes, offset.toInt(), size.toInt() and 0xFF)

    @Synchronized
    fun take(): ByteArray = out.toByteArray().also { out.reset() }
}

interface ChunkWriter {
    fun write(cargoBytes: ByteArray, cargoOffset: Short?, cargoSize: Byte?)
}

class ApduPayload(val bytes: ByteArray)

/** The file system of the Seos applet: the data that selects it and the data that initialises it. */
class FileSystemConfig(val selectData: ByteArray, val initData: ByteArray) {
    fun encode(payload: ByteArray): ByteArray = initData + payload

    companion object {
        @JvmStatic
        fun create() = FileSystemConfig(byteArrayOf(0x5C, 0x00), byteArrayOf(0x30, 0x00))
    }
}

/** The link to the secure element holding the Seos applets. */
interface CardTransport {
    fun slice(data: ByteArray, offset: Short, size: Byte): ByteSlice
    fun send(aid: ByteSlice): Any
    fun exchange(command: CommandBuffer): Reply
    fun selectSlice(aid: ByteSlice): Reply
    fun selectAndWrite(aid: ByteSlice, writer: ChunkWriter, data: ByteArray, offset: Short, size: Byte)
    fun writeByte(cargoByte: Byte)
    fun disconnect()
    fun release()
}

/**
 * A secure element kept in memory: applets are created by writing their data, selected by AID,
 * and answer a command with their data; an unknown applet is not found.
 */
class SessionState : CardTransport {
    private val applets = LinkedHashMap<String, ByteArrayOutputStream>()
    private var selected: String? = null

    override fun slice(data: ByteArray, offset: Short, size: Byte) = ByteSlice(data, offset, size)

    override fun send(aid: ByteSlice): Any {
        select(aid)
        return ApduSender(aid.bytes(), this)
    }

    override fun selectSlice(aid: ByteSlice): Reply =
        Reply(if (select(aid)) StatusWord.SUCCESS.toBytes() else StatusWord.NOT_FOUND.toBytes())

    override fun selectAndWrite(aid: ByteSlice, writer: ChunkWriter, data: ByteArray, offset: Short, size: Byte) {
        selected = key(aid.bytes())
        writer.write(data, offset, size)
        applets.getOrPut(selected!!) { ByteArrayOutputStream() }.write(PendingChunks.take())
    }

    /** Put data adds to the selected applet's data; any other command is answered with that data. */
    override fun exchange(command: CommandBuffer): Reply {
        val apdu = ApduCommand.parse(command.bytes)
        val applet = selected?.let { applets[it] } ?: return Reply(StatusWord.CONDITIONS_NOT_SATISFIED.toBytes())
        if (apdu.header[1].toInt() and 0xFF == PUT_DATA) {
            applet.write(apdu.data)
            return Reply(StatusWord.SUCCESS.toBytes())
        }
        return Reply(applet.toByteArray() + StatusWord.SUCCESS.toBytes())
    }

    override fun writeByte(cargoByte: Byte) {
        selected?.let { applets[it]?.write(cargoByte.toInt()) }
    }

    override fun disconnect() {
        selected = null
    }

    override fun release() {
        applets.clear()
    }

    private fun select(aid: ByteSlice): Boolean {
        val key = key(aid.bytes())
        selected = if (applets.containsKey(key)) key else null
        return selected != null
    }

    private fun key(aid: ByteArray) = aid.joinToString("") { "%02X".format(it) }
}

/** Maps code points into a range and back. */
abstract class CodecBase {
    abstract fun isInRange(rune: Int): Boolean
    abstract fun encode(rune: Int): Int
    abstract fun decode(mrune: Int): Int
    abstract fun mask(): Int
}
