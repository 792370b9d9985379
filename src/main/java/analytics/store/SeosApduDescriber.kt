/*
 * Turns Seos APDU command and response bytes into short readable log text. describeApdu and
 * describeResponse parse raw bytes into ApduCommand or ApduResult and pass them to describeCommand
 * and describeResult. Each of those runs the real work inside a catch, so a failure returns
 * fallback text built around the exception's description instead of throwing. A command is
 * identified by building template commands with SeosApduFactory and comparing headers in a fixed
 * order; the first match decides how the data field is summarized. Data fields are decoded with
 * SeosInputStream or SeosTlvResponse, or shown as hex, and object identifiers are shown in dotted
 * form through BouncyCastle.
 */
package analytics.store

import com.assaabloy.mobilekeys.common.tools.HexUtils
import com.assaabloy.seos.access.apdu.ApduCommand
import com.assaabloy.seos.access.apdu.ApduResult
import com.assaabloy.seos.access.apdu.SeosApduFactory
import com.assaabloy.seos.access.apdu.StatusWord
import com.assaabloy.seos.access.domain.Oid
import com.assaabloy.seos.access.domain.SeosInputStream
import com.assaabloy.seos.access.domain.SeosObject
import com.assaabloy.seos.access.domain.SeosTag
import com.assaabloy.seos.access.internal.util.BitOperation
import com.assaabloy.seos.access.util.SeosConstants
import java.io.IOException
import java.util.Arrays
import org.bouncycastle.asn1.ASN1ObjectIdentifier

/**
 * Holds only constant values and functions that depend on their arguments, so calls need no setup
 * and no particular order.
 */
object SeosApduDescriber {
    private val LOG = LoggerFactory2.getLogger(SeosApduDescriber::class.java)

    /**
     * Class byte used when building the comparison templates. As the first header byte it is part
     * of every header comparison, whether full or three-byte.
     */
    private val DEFAULT_CLASS_BYTE = 0x01.toByte()
    /**
     * Empty arguments for factory methods that require them. EMPTY_OID and EMPTY_DATA serve the
     * same purpose. They only shape the template commands whose headers are compared, so their
     * content never reaches the output text.
     */
    private val EMPTY_OIDS = arrayOfNulls<ByteArray>(0)
    private val EMPTY_OID = Oid(byteArrayOf())
    /**
     * First data byte that selects the get-data layout where the payload starts after a tag byte
     * and a length byte. It is compared against a signed byte converted to Int, which works
     * because 0x5C is below 0x80.
     */
    private val TAG_DATA_STATE = 0x5C
    /**
     * Alternative first data byte, after which the payload starts at index 1. It is also below
     * 0x80, so the signed comparison holds.
     */
    private val TAG_ALT_STATE = 0x4D
    private val EMPTY_DATA = ByteArray(0)

    /**
     * True only for a data field that is neither null nor empty. Callers check it before reading
     * data[0] or starting a parser, so a missing body gives an empty description rather than an
     * index or parse error.
     */
    @Suppress("NOTHING_TO_INLINE")
    private inline fun hasCommandData(unknownCommand: ApduCommand): Boolean =
        unknownCommand.data != null && unknownCommand.data.size != 0

    /**
     * Entry point for raw command bytes. Parsing and describing both run inside the try, so
     * malformed input such as a truncated header produces the fallback text instead of an
     * exception.
     */
    @JvmStatic
    fun describeApdu(apdu: ByteArray): String {
        return try {
            describeCommand(ApduCommand.parse(apdu))
        } catch (e: Exception) {
            HexUtils.toHex(apdu)
            // The fallback joins fixed text fragments around the exception's description and the
            // hex of the whole input, so the log still shows the exact bytes that failed.
            StringDecoder.decodeTriple(
                "",
                (CharMaskSecondary.value() xor 0x9c69977a.toInt()).toChar(),
                (CharMaskPrimary.value() xor 0xe746d234.toInt()).toChar(),
                (CharMaskSecondary.value() xor 0x9c699736.toInt()).toChar()
            ) +
                DebugFormatter.describe(e) +
                StringDecoder.decodePair(
                    "",
                    (CharMaskQuaternary.value() xor 0x756bf).toChar(),
                    (CharMaskTertiary.value() xor 0x7f185ee6).toChar()
                ) +
                HexUtils.toHex(apdu) +
                StringDecoder.decodePair(
                    "",
                    (CharMaskPrimary.value() xor 0xe746d2a0.toInt()).toChar(),
                    (CharMaskQuaternary.value() xor 0x75637).toChar()
                )
        }
    }

    /**
     * Response counterpart of describeApdu. describeResult already catches its own errors, so this
     * catch only receives failures from the ApduResult constructor on the raw bytes.
     */
    @JvmStatic
    fun describeResponse(apdu: ByteArray): String {
        return try {
            describeResult(ApduResult(apdu))
        } catch (e: Exception) {
            HexUtils.toHex(apdu)
            // Same fallback layout as for commands: fixed fragments, the exception's description,
            // then the full input as hex.
            StringDecoder.decodePair(
                "",
                (CharMaskSecondary.value() xor 0x9c699794.toInt()).toChar(),
                (CharMaskQuaternary.value() xor 0x7563c).toChar()
            ) +
                DebugFormatter.describe(e) +
                StringDecoder.decodeTriple(
                    "",
                    (CharMaskQuaternary.value() xor 0x75605).toChar(),
                    (CharMaskQuaternary.value() xor 0x756d5).toChar(),
                    (CharMaskSecondary.value() xor 0x9c699733.toInt()).toChar()
                ) +
                HexUtils.toHex(apdu) +
                StringDecoder.decodeTriple(
                    "",
                    (CharMaskSecondary.value() xor 0x9c699799.toInt()).toChar(),
                    (CharMaskPrimary.value() xor 0xe746d2e2.toInt()).toChar(),
                    (CharMaskTertiary.value() xor 0x7f185ee3).toChar()
                )
        }
    }

    /**
     * Public for callers that already hold a parsed result. An exception from describeStatus, such
     * as a missing marker in the status text, becomes fallback text with the exception's
     * description. Unlike the raw-byte entry points, this fallback has no hex dump.
     */
    @JvmStatic
    fun describeResult(result: ApduResult): String {
        return try {
            describeStatus(result)
        } catch (e: Exception) {
            StringDecoder.decodeTriple(
                "",
                (CharMaskPrimary.value() xor 0xe746d2ea.toInt()).toChar(),
                (CharMaskTertiary.value() xor 0x7f185ed1).toChar(),
                (CharMaskSecondary.value() xor 0x9c699733.toInt()).toChar()
            ) +
                DebugFormatter.describe(e) +
                StringDecoder.decodeTriple(
                    "",
                    (CharMaskSecondary.value() xor 0x9c699777.toInt()).toChar(),
                    (CharMaskSecondary.value() xor 0x9c699761.toInt()).toChar(),
                    (CharMaskPrimary.value() xor 0xe746d248.toInt()).toChar()
                )
        }
    }

    /**
     * Builds the text from a trimmed slice of the status word's toString output, its hex form and,
     * when the response carries data, a formatted data length.
     */
    @Suppress("DEPRECATION")
    private fun describeStatus(unknownResponse: ApduResult): String {
        // Stays empty when hasData is false, so a bare status response ends right after the hex
        // status word. Otherwise the data size fills the format's single argument; a 12-byte body
        // formats 12.
        val rootElementLength = if (unknownResponse.hasData()) String.format(
            StringDecoder.decodeTriple(
                "",
                (CharMaskQuaternary.value() xor 0x75601).toChar(),
                (CharMaskQuaternary.value() xor 0x75652).toChar(),
                (CharMaskSecondary.value() xor 0x9c699733.toInt()).toChar()
            ),
            unknownResponse.data().size
        ) else ""
        val status = unknownResponse.status().toString()
        // Slices toString from the first occurrence of one marker fragment up to, but not
        // including, the first occurrence of a second. It then removes two fragments and replaces
        // a third. If either marker is absent, indexOf returns -1, substring throws, and
        // describeResult catches the exception.
        val statusDescription = status
            .substring(
                status.indexOf(
                    StringDecoder.decodePair(
                        "",
                        (CharMaskTertiary.value() xor 0x7f185e36).toChar(),
                        (CharMaskSecondary.value() xor 0x9c699739.toInt()).toChar()
                    )
                ),
                status.indexOf(
                    StringDecoder.decodeTriple(
                        "",
                        (CharMaskPrimary.value() xor 0xe746d2b8.toInt()).toChar(),
                        (CharMaskPrimary.value() xor 0xe746d246.toInt()).toChar(),
                        (CharMaskQuaternary.value() xor 0x7563f).toChar()
                    )
                )
            )
            .replace(
                StringDecoder.decodePair(
                    "",
                    (CharMaskTertiary.value() xor 0x7f185ee6).toChar(),
                    (CharMaskSecondary.value() xor 0x9c699731.toInt()).toChar()
                ), ""
            )
            .replace(
                StringDecoder.decodeTriple(
                    "",
                    (CharMaskQuaternary.value() xor 0x75627).toChar(),
                    (CharMaskTertiary.value() xor 0x7f185ef3).toChar(),
                    (CharMaskTertiary.value() xor 0x7f185ee0).toChar()
                ), ""
            )
            .replace(
                StringDecoder.decodeTriple(
                    "",
                    (CharMaskSecondary.value() xor 0x9c69973f.toInt()).toChar(),
                    (CharMaskQuaternary.value() xor 0x756ef).toChar(),
                    (CharMaskSecondary.value() xor 0x9c699734.toInt()).toChar()
                ),
                StringDecoder.decodeTriple(
                    "",
                    (CharMaskTertiary.value() xor 0x7f185e9b).toChar(),
                    (CharMaskPrimary.value() xor 0xe746d2a6.toInt()).toChar(),
                    (0x9c699731.toInt() xor CharMaskSecondary.value()).toChar()
                )
            )
        // The parts are joined in a fixed order: cleaned description, a separator fragment, the
        // hex status word, then the optional length text.
        return statusDescription +
            StringDecoder.decodePair(
                "",
                (CharMaskTertiary.value() xor 0x7f185e42).toChar(),
                (CharMaskQuaternary.value() xor 0x7563e).toChar()
            ) +
            unknownResponse.status().toHexString() +
            rootElementLength
    }

    /**
     * Decodes a data field as a run of Seos objects and lists those that are OIDs in dotted form,
     * joined by a fixed separator. Other object kinds add nothing, so a body with no OIDs yields
     * an empty string.
     */
    private fun describeObjects(bs: ByteArray): String {
        return try {
            // The sequence is lazy, so the reads happen inside joinToString, which is still within
            // this try. An IOException from a truncated object therefore gives the fixed fallback
            // rather than a partial list.
            val stream = SeosInputStream(bs)
            // reads objects until the stream has no data left
            generateSequence { if (stream.available() > 0) stream.readObject() else null }
                .mapNotNull {
                    // Returning null for non-Oid objects makes mapNotNull drop them from the
                    // joined text.
                    if (it is Oid) {
                        oidToString(it)
                    } else {
                        DebugFormatter.describe(it)
                        null
                    }
                }
                .joinToString(
                    separator = StringDecoder.decodePair(
                        "",
                        (CharMaskPrimary.value() xor 0xe746d2f1.toInt()).toChar(),
                        (CharMaskQuaternary.value() xor 0x75636).toChar()
                    )
                )
        } catch (e: IOException) {
            // Fixed replacement text for a body that cannot be read as Seos objects. Nothing from
            // the body is included.
            StringDecoder.decodePair(
                "",
                (CharMaskPrimary.value() xor 0xe746d28a.toInt()).toChar(),
                (CharMaskQuaternary.value() xor 0x75639).toChar()
            )
        }
    }

    /**
     * Public entry for an already parsed command. Exceptions from branch logic, such as substring
     * on a short hex value or copyOfRange on a short body, become fallback text with the
     * exception's description and the command's hex.
     */
    @Suppress("DEPRECATION")
    @JvmStatic
    fun describeCommand(command: ApduCommand): String {
        return try {
            describeSecureCommand(command)
        } catch (e: Exception) {
            command.toHexString()
            StringDecoder.decodePair(
                "",
                (CharMaskSecondary.value() xor 0x9c699701.toInt()).toChar(),
                (CharMaskTertiary.value() xor 0x7f185ee6).toChar()
            ) +
                DebugFormatter.describe(e) +
                StringDecoder.decodePair(
                    "",
                    (CharMaskSecondary.value() xor 0x9c6997a8.toInt()).toChar(),
                    (CharMaskSecondary.value() xor 0x9c699735.toInt()).toChar()
                ) +
                command.toHexString() +
                StringDecoder.decodePair(
                    "",
                    (CharMaskTertiary.value() xor 0x7f185e10).toChar(),
                    (CharMaskTertiary.value() xor 0x7f185ee3).toChar()
                )
        }
    }

    /**
     * Tries templates in a fixed order and returns on the first match. The text is a prefix for
     * the transport flags, a command label, and a decoding of the data. matchesCommand accepts a
     * three-byte header match, so an earlier branch claims any later command that shares CLA, INS
     * and P1. Place new branches with that in mind.
     */
    private fun describeSecureCommand(unknownCommand: ApduCommand): String {
        // The prefix depends on two flags, checked in this order: secure messaging with chaining,
        // chaining alone, neither (empty prefix), then secure messaging alone. For example, a
        // plain unchained command gets no prefix.
        val details = if (unknownCommand.usesSecureMessaging() && unknownCommand.isChained) StringDecoder.decodeTriple(
            "",
            (CharMaskSecondary.value() xor 0x9c699785.toInt()).toChar(),
            (CharMaskTertiary.value() xor 0x7f185e1b).toChar(),
            (CharMaskQuaternary.value() xor 0x7563f).toChar()
        ) else if (unknownCommand.isChained) StringDecoder.decodePair(
            "",
            (CharMaskTertiary.value() xor 0x7f185e27).toChar(),
            (CharMaskSecondary.value() xor 0x9c699735.toInt()).toChar()
        ) else if (!unknownCommand.usesSecureMessaging()) "" else StringDecoder.decodeTriple(
            "",
            (CharMaskQuaternary.value() xor 0x756fa).toChar(),
            (CharMaskSecondary.value() xor 0x9c699764.toInt()).toChar(),
            (CharMaskQuaternary.value() xor 0x7563d).toChar()
        )

        when {
            // Seos applet select. The data field is shown as hex without parsing.
            matchesCommand(
                SeosApduFactory.selectAidCommand(SeosConstants.getSeosAppletAid()),
                unknownCommand
            ) -> return details + StringDecoder.decodePair(
                "",
                (CharMaskSecondary.value() xor 0x9c69975a.toInt()).toChar(),
                (CharMaskPrimary.value() xor 0xe746d24b.toInt()).toChar()
            ) + HexUtils.toHex(
                unknownCommand.data
            )
            // ADF select. The data is read as Seos objects, so any OIDs it holds appear in dotted
            // form.
            matchesCommand(SeosApduFactory.selectAdfCommand(DEFAULT_CLASS_BYTE, EMPTY_OIDS), unknownCommand) -> {
                return details + StringDecoder.decodePair(
                    "",
                    (CharMaskQuaternary.value() xor 0x756a9).toChar(),
                    (CharMaskQuaternary.value() xor 0x75636).toChar()
                ) + describeObjects(unknownCommand.data)
            }
            // ADF listing. The fourth header byte (P2 in the ISO 7816-4 layout CLA, INS, P1, P2)
            // carries two flags, read as bits 0 and 1 via BitOperation.isBitSet.
            matchesCommand(SeosApduFactory.listAdfCommand(false, false), unknownCommand) -> {
                val listAllTags = unknownCommand.getHeader()[3]
                var whichADFs = ""
                // Both bits set, bit 0 only, and bit 1 only each pick a different suffix. The
                // combined case is tested first so it is not mistaken for a single bit. With
                // neither bit set, the suffix stays empty.
                if (BitOperation.isBitSet(listAllTags, 0) && BitOperation.isBitSet(
                        listAllTags,
                        1
                    )
                ) {
                    whichADFs = StringDecoder.decodePair(
                        "",
                        (CharMaskPrimary.value() xor 0xe746d249.toInt()).toChar(),
                        (CharMaskTertiary.value() xor 0x7f185ee5).toChar()
                    )
                } else if (BitOperation.isBitSet(listAllTags, 0)) {
                    whichADFs = StringDecoder.decodePair(
                        "",
                        (CharMaskPrimary.value() xor 0xe746d2cc.toInt()).toChar(),
                        (CharMaskQuaternary.value() xor 0x75638).toChar()
                    )
                } else if (BitOperation.isBitSet(listAllTags, 1)) {
                    whichADFs = StringDecoder.decodePair(
                        "",
                        (CharMaskQuaternary.value() xor 0x7567b).toChar(),
                        (CharMaskPrimary.value() xor 0xe746d242.toInt()).toChar()
                    )
                }
                // whichADFs is appended last, so when no bit was set the text ends with the
                // command label.
                return details + StringDecoder.decodePair(
                    "",
                    (CharMaskPrimary.value() xor 0xe746d253.toInt()).toChar(),
                    (CharMaskSecondary.value() xor 0x9c699738.toInt()).toChar()
                ) + whichADFs
            }
            // Global ADF select with response. The text is formatted rather than concatenated,
            // with the prefix and P2 as arguments, so P2 appears in the output. It is tested
            // before the plain global select, and whichever of the two comes first claims commands
            // sharing CLA, INS and P1.
            matchesCommand(
                SeosApduFactory.selectGlobalAdfWithResponseCommand(DEFAULT_CLASS_BYTE),
                unknownCommand
            ) -> return String.format(
                StringDecoder.decodeTriple(
                    "",
                    (CharMaskSecondary.value() xor 0x9c69979b.toInt()).toChar(),
                    (CharMaskQuaternary.value() xor 0x756c1).toChar(),
                    (CharMaskQuaternary.value() xor 0x75639).toChar()
                ),
                details,
                unknownCommand.header[3]
            )
            // Plain global select. Only the prefix and a fixed label are returned, with no data.
            matchesCommand(SeosApduFactory.selectGlobalAdfCommand(), unknownCommand) -> return details + StringDecoder.decodeTriple(
                "",
                (CharMaskTertiary.value() xor 0x7f185e4d).toChar(),
                (CharMaskPrimary.value() xor 0xe746d2b5.toInt()).toChar(),
                (CharMaskSecondary.value() xor 0x9c699732.toInt()).toChar()
            )
            // Challenge command. The data is parsed as TLV.
            matchesCommand(
                SeosApduFactory.getChallengeCommand(
                    DEFAULT_CLASS_BYTE,
                    byteArrayOf()
                ), unknownCommand
            ) -> {
                var dataType = ""
                val tlv = parseTlv(unknownCommand)
                // TAG_A is tested before TAG_B, so a body with both is labeled as TAG_A. A body
                // that fails to parse, or holds neither tag, leaves dataType empty.
                if (tlv != null) {
                    if (tlv.hasTag(SeosTlvResponse.TAG_A)) {
                        dataType = StringDecoder.decodeTriple(
                            "",
                            (CharMaskPrimary.value() xor 0xe746d27c.toInt()).toChar(),
                            (CharMaskSecondary.value() xor 0x9c6997fa.toInt()).toChar(),
                            (CharMaskSecondary.value() xor 0x9c699733.toInt()).toChar()
                        )
                    } else if (tlv.hasTag(SeosTlvResponse.TAG_B)) {
                        dataType = StringDecoder.decodePair(
                            "",
                            (CharMaskSecondary.value() xor 0x9c699712.toInt()).toChar(),
                            (CharMaskPrimary.value() xor 0xe746d242.toInt()).toChar()
                        )
                    }
                }
                // Format arguments, in order: prefix, data label, P2, and the hex of the whole
                // data field.
                return String.format(
                    StringDecoder.decodePair(
                        "",
                        (CharMaskQuaternary.value() xor 0x75686).toChar(),
                        (CharMaskTertiary.value() xor 0x7f185ee4).toChar()
                    ),
                    details,
                    dataType,
                    unknownCommand.header[3],
                    HexUtils.toHex(unknownCommand.data)
                )
            }
            // Get data. The body is decoded only when hasCommandData confirms it is present, and
            // its first byte chooses the layout.
            matchesCommand(SeosApduFactory.getDataCommand(EMPTY_DATA), unknownCommand) -> {
                var data = ""
                if (hasCommandData(unknownCommand)) {
                    val input = unknownCommand.data
                    // Skips the tag and length bytes, so data 5C 02 AB CD shows ABCD. A body
                    // holding only 5C calls copyOfRange(2, 1), which throws, and describeCommand's
                    // fallback takes over.
                    if (input[0].toInt() == TAG_DATA_STATE) {
                        data = StringDecoder.decodeTriple(
                            "",
                            (CharMaskSecondary.value() xor 0x9c699717.toInt()).toChar(),
                            (CharMaskSecondary.value() xor 0x9c69977f.toInt()).toChar(),
                            (CharMaskSecondary.value() xor 0x9c699731.toInt()).toChar()
                        ) + HexUtils.toHex(
                            input.copyOfRange(
                                2,
                                input.size
                            )
                        )
                    } else if (input[0].toInt() == TAG_ALT_STATE) {
                        // Skips only the tag byte, so 4D AB CD shows ABCD. Any other first byte
                        // leaves data empty, and only the prefix and label are returned.
                        data = StringDecoder.decodePair(
                            "",
                            (CharMaskPrimary.value() xor 0xe746d279.toInt()).toChar(),
                            (CharMaskQuaternary.value() xor 0x7563a).toChar()
                        ) + HexUtils.toHex(
                            input.copyOfRange(
                                1,
                                input.size
                            )
                        )
                    }
                }
                return details + StringDecoder.decodePair(
                    "",
                    (CharMaskTertiary.value() xor 0x7f185e33).toChar(),
                    (CharMaskPrimary.value() xor 0xe746d24f.toInt()).toChar()
                ) + data
            }
            // Put data. describeObjectData reads only the first object in the body.
            matchesCommand(SeosApduFactory.putDataCommand(), unknownCommand) -> {
                var data = describeObjectData(unknownCommand)
                // The extra label is added only when that read produced text, so an empty or
                // unreadable body leaves just the prefix and command label.
                if (data.length > 0) {
                    data = StringDecoder.decodeTriple(
                        "",
                        (CharMaskPrimary.value() xor 0xe746d276.toInt()).toChar(),
                        (CharMaskQuaternary.value() xor 0x7569e).toChar(),
                        (CharMaskQuaternary.value() xor 0x7563c).toChar()
                    ) + data
                }
                return details + StringDecoder.decodePair(
                    "",
                    (CharMaskTertiary.value() xor 0x7f185e31).toChar(),
                    (CharMaskSecondary.value() xor 0x9c699730.toInt()).toChar()
                ) + data
            }
            // The data field is shown as hex after a fixed label, without parsing.
            matchesCommand(SeosApduFactory.amrCommand(), unknownCommand) -> return details + StringDecoder.decodePair(
                "",
                (CharMaskSecondary.value() xor 0x9c6997b8.toInt()).toChar(),
                (0xe746d248.toInt() xor CharMaskPrimary.value()).toChar()
            ) + HexUtils.toHex(
                unknownCommand.data
            )
            // Application removal. The data is read as Seos objects, so the OIDs it names appear
            // in dotted form.
            matchesCommand(
                SeosApduFactory.removeApplicationCommand(EMPTY_OID),
                unknownCommand
            ) -> return details + StringDecoder.decodeTriple(
                "",
                (CharMaskQuaternary.value() xor 0x756ff).toChar(),
                (CharMaskTertiary.value() xor 0x7f185ec1).toChar(),
                (CharMaskTertiary.value() xor 0x7f185ee1).toChar()
            ) + describeObjects(unknownCommand.data)
            // The get-response template is built with BYTES_REMAINING. Only its header takes part
            // in matching.
            matchesCommand(
                SeosApduFactory.getResponseCommand(StatusWord.BYTES_REMAINING),
                unknownCommand
            ) -> {
                var le = ""
                // Le is formatted as the single argument only when the command carries one.
                // Otherwise nothing follows the label.
                if (unknownCommand.le != null) {
                    le = String.format(
                        StringDecoder.decodeTriple(
                            "",
                            (CharMaskSecondary.value() xor 0x9c699779.toInt()).toChar(),
                            (CharMaskPrimary.value() xor 0xe746d2d6.toInt()).toChar(),
                            (CharMaskTertiary.value() xor 0x7f185ee7).toChar()
                        ),
                        unknownCommand.le
                    )
                }
                return details + StringDecoder.decodeTriple(
                    "",
                    (CharMaskQuaternary.value() xor 0x75604).toChar(),
                    (CharMaskSecondary.value() xor 0x9c699792.toInt()).toChar(),
                    (CharMaskQuaternary.value() xor 0x7563b).toChar()
                ) + le
            }
            // From here on, most branches use matchesHeader, which requires the whole header to be
            // equal. Commands sharing CLA, INS and P1 but differing in later header bytes
            // therefore do not match these templates.
            matchesHeader(
                SeosApduFactory.activateAdfCommand(
                    EMPTY_OID.seosData(), false
                ), unknownCommand
            ) -> {
                // Activated ADFs are given as Seos objects, so their OIDs are listed in dotted
                // form.
                return details + StringDecoder.decodePair(
                    "",
                    (CharMaskSecondary.value() xor 0x9c699761.toInt()).toChar(),
                    (CharMaskSecondary.value() xor 0x9c699730.toInt()).toChar()
                ) + describeObjects(unknownCommand.data)
            }
            // Exact header match, so only a command whose header equals the global activation
            // template gets this label.
            matchesHeader(SeosApduFactory.activateGlobal(), unknownCommand) -> return details + StringDecoder.decodePair(
                "",
                (CharMaskPrimary.value() xor 0xe746d240.toInt()).toChar(),
                (CharMaskSecondary.value() xor 0x9c699730.toInt()).toChar()
            )
            // One-time global activation is also matched exactly, so it is kept apart from the
            // plain global activation above.
            matchesHeader(
                SeosApduFactory.activateGlobalOneTime(),
                unknownCommand
            ) -> return details + StringDecoder.decodePair(
                "",
                (CharMaskQuaternary.value() xor 0x7562d).toChar(),
                (CharMaskSecondary.value() xor 0x9c699730.toInt()).toChar()
            )
            // Deactivation is matched on the full header, and its data is listed as OIDs in the
            // same way as activation.
            matchesHeader(
                SeosApduFactory.deactivateAdfCommand(
                    EMPTY_OID.seosData(), false
                ), unknownCommand
            ) -> {
                return details + StringDecoder.decodeTriple(
                    "",
                    (CharMaskSecondary.value() xor 0x9c69978a.toInt()).toChar(),
                    (CharMaskSecondary.value() xor 0x9c69978d.toInt()).toChar(),
                    (CharMaskPrimary.value() xor 0xe746d24d.toInt()).toChar()
                ) + describeObjects(unknownCommand.data)
            }
            // Global deactivation, exact header. The result has no data part.
            matchesHeader(SeosApduFactory.deactivateGlobalCommand(), unknownCommand) -> return details + StringDecoder.decodePair(
                "",
                (CharMaskQuaternary.value() xor 0x756af).toChar(),
                (CharMaskSecondary.value() xor 0x9c699739.toInt()).toChar()
            )
            // Uses three-byte matching again, so its position in the order matters.
            matchesCommand(SeosApduFactory.akeCommand(DEFAULT_CLASS_BYTE), unknownCommand) -> {
                var dataType = ""
                val tlv = parseTlv(unknownCommand)
                // A label is built only when the body parses and holds both tag 0xA0 and TAG_A.
                // Each value is cut to its first 16 hex characters, which is 8 bytes. A value
                // shorter than 8 bytes makes substring throw, which ends in describeCommand's
                // fallback.
                if (tlv != null && tlv.hasTag(SeosTag(0xA0)) && tlv.hasTag(SeosTlvResponse.TAG_A)) {
                    val certificate = tlv.getTagValue(SeosTag(0xA0))
                    val ecc = tlv.getTagValue(SeosTlvResponse.TAG_A)
                    dataType = StringBuilder(
                        StringDecoder.decodeTriple(
                            "",
                            (CharMaskSecondary.value() xor 0x9c699784.toInt()).toChar(),
                            (CharMaskSecondary.value() xor 0x9c699756.toInt()).toChar(),
                            (CharMaskPrimary.value() xor 0xe746d24e.toInt()).toChar()
                        )
                    )
                        .append(HexUtils.toHex(certificate).substring(0, 16))
                        .append(
                            StringDecoder.decodeTriple(
                                "",
                                (CharMaskTertiary.value() xor 0x7f185ed4).toChar(),
                                (CharMaskQuaternary.value() xor 0x75622).toChar(),
                                (CharMaskQuaternary.value() xor 0x7563f).toChar()
                            )
                        )
                        .append(HexUtils.toHex(ecc).substring(0, 16))
                        .append(
                            StringDecoder.decodePair(
                                "",
                                (CharMaskSecondary.value() xor 0x9c6997c4.toInt()).toChar(),
                                (0x9c699739.toInt() xor CharMaskSecondary.value()).toChar()
                            )
                        ).toString()
                }
                // Format arguments are the prefix, the label (empty when either tag was missing)
                // and P2.
                return String.format(
                    StringDecoder.decodePair(
                        "",
                        (CharMaskSecondary.value() xor 0x9c699789.toInt()).toChar(),
                        (CharMaskQuaternary.value() xor 0x7563d).toChar()
                    ),
                    details,
                    dataType,
                    unknownCommand.header[3]
                )
            }
            // TAG_A is preferred over TAG_C. The chosen value is cut to its first 16 hex
            // characters and placed between fixed fragments.
            matchesCommand(
                SeosApduFactory.generalAuthenticateEcc(
                    DEFAULT_CLASS_BYTE
                ), unknownCommand
            ) -> {
                var dataType = ""
                val tlv = parseTlv(unknownCommand)
                if (tlv != null) {
                    if (tlv.hasTag(SeosTlvResponse.TAG_A)) {
                        dataType =
                            StringDecoder.decodePair(
                                "",
                                (CharMaskSecondary.value() xor 0x9c699769.toInt()).toChar(),
                                (CharMaskSecondary.value() xor 0x9c699732.toInt()).toChar()
                            ) + HexUtils.toHex(tlv.getTagValue(SeosTlvResponse.TAG_A))
                                .substring(0, 16) + StringDecoder.decodePair(
                                "",
                                (CharMaskQuaternary.value() xor 0x756bf).toChar(),
                                (CharMaskSecondary.value() xor 0x9c699731.toInt()).toChar()
                            )
                    } else if (tlv.hasTag(SeosTlvResponse.TAG_C)) {
                        dataType =
                            StringDecoder.decodeTriple(
                                "",
                                (CharMaskQuaternary.value() xor 0x756c7).toChar(),
                                (CharMaskSecondary.value() xor 0x9c6997a7.toInt()).toChar(),
                                (CharMaskSecondary.value() xor 0x9c699736.toInt()).toChar()
                            ) + HexUtils.toHex(tlv.getTagValue(SeosTlvResponse.TAG_C))
                                .substring(0, 16) + StringDecoder.decodePair(
                                "",
                                (CharMaskTertiary.value() xor 0x7f185ef7).toChar(),
                                (CharMaskTertiary.value() xor 0x7f185ee0).toChar()
                            )
                    }
                }
                // Same three format arguments as the other authentication branches: prefix, label
                // and P2.
                return String.format(
                    StringDecoder.decodePair(
                        "",
                        (CharMaskSecondary.value() xor 0x9c699795.toInt()).toChar(),
                        (CharMaskPrimary.value() xor 0xe746d242.toInt()).toChar()
                    ),
                    details,
                    dataType,
                    unknownCommand.header[3]
                )
            }
            // Terminal-mode variant. The checks sit inside the TLV null check, so nothing is
            // labeled unless the body parses.
            matchesCommand(
                SeosApduFactory.generalAuthenticateEccTerminalMode(
                    DEFAULT_CLASS_BYTE
                ), unknownCommand
            ) -> {
                var dataType = ""
                val tlv = parseTlv(unknownCommand)
                if (tlv != null) {
                    val body = HexUtils.toHex(unknownCommand.data)
                    // First compares the hex of the whole body with a fixed fragment for an exact
                    // match. Only if that fails are TAG_A and then TAG_C tried.
                    if (StringDecoder.decodePair(
                            "",
                            (CharMaskPrimary.value() xor 0xe746d24c.toInt()).toChar(),
                            (CharMaskQuaternary.value() xor 0x75637).toChar()
                        ) == body
                    ) {
                        dataType = StringDecoder.decodePair(
                            "",
                            (CharMaskTertiary.value() xor 0x7f185e64).toChar(),
                            (CharMaskQuaternary.value() xor 0x75636).toChar()
                        )
                    } else if (tlv.hasTag(SeosTlvResponse.TAG_A)) {
                        // As in the branch above, a chosen value is cut to its first 16 hex
                        // characters. A shorter value throws into describeCommand's fallback.
                        dataType =
                            StringDecoder.decodePair(
                                "",
                                (CharMaskTertiary.value() xor 0x7f185e4f).toChar(),
                                (CharMaskTertiary.value() xor 0x7f185ee5).toChar()
                            ) + HexUtils.toHex(tlv.getTagValue(SeosTlvResponse.TAG_A))
                                .substring(0, 16) + StringDecoder.decodeTriple(
                                "",
                                (CharMaskSecondary.value() xor 0x9c69971b.toInt()).toChar(),
                                (CharMaskQuaternary.value() xor 0x7569a).toChar(),
                                (CharMaskPrimary.value() xor 0xe746d24d.toInt()).toChar()
                            )
                    } else if (tlv.hasTag(SeosTlvResponse.TAG_C)) {
                        dataType =
                            StringDecoder.decodeTriple(
                                "",
                                (CharMaskPrimary.value() xor 0xe746d2aa.toInt()).toChar(),
                                (CharMaskQuaternary.value() xor 0x7562b).toChar(),
                                (CharMaskQuaternary.value() xor 0x7563d).toChar()
                            ) + HexUtils.toHex(tlv.getTagValue(SeosTlvResponse.TAG_C))
                                .substring(0, 16) + StringDecoder.decodeTriple(
                                "",
                                (CharMaskTertiary.value() xor 0x7f185e40).toChar(),
                                (CharMaskPrimary.value() xor 0xe746d294.toInt()).toChar(),
                                (CharMaskTertiary.value() xor 0x7f185ee1).toChar()
                            )
                    }
                }
                // Formatted with prefix, label and P2. An empty label still leaves the prefix and
                // P2 in place.
                return String.format(
                    StringDecoder.decodeTriple(
                        "",
                        (CharMaskTertiary.value() xor 0x7f185e38).toChar(),
                        (CharMaskSecondary.value() xor 0x9c6997b9.toInt()).toChar(),
                        (CharMaskQuaternary.value() xor 0x75638).toChar()
                    ),
                    details,
                    dataType,
                    unknownCommand.header[3]
                )
            }
            // Admin ADF select. The data is decoded as OIDs, like the plain ADF select.
            matchesCommand(SeosApduFactory.adminSelectAdfCommand(EMPTY_OIDS), unknownCommand) -> return details + StringDecoder.decodePair(
                "",
                (CharMaskPrimary.value() xor 0xe746d280.toInt()).toChar(),
                (CharMaskQuaternary.value() xor 0x7563b).toChar()
            ) + describeObjects(
                unknownCommand.data
            )
            // File-system clear. Only the prefix and a fixed label are returned.
            matchesCommand(SeosApduFactory.clearFileSystemCommand(), unknownCommand) -> return details + StringDecoder.decodePair(
                "",
                (CharMaskSecondary.value() xor 0x9c6997a0.toInt()).toChar(),
                (CharMaskSecondary.value() xor 0x9c699739.toInt()).toChar()
            )
            // File-system initialization. The data is shown as raw hex. Commands matching no
            // template fall through to a generic label plus the command's hex.
            matchesCommand(SeosApduFactory.initializeFileSystemCommand(byteArrayOf()), unknownCommand) -> return details + StringDecoder.decodeTriple(
                "",
                (CharMaskQuaternary.value() xor 0x756a5).toChar(),
                (CharMaskQuaternary.value() xor 0x756e8).toChar(),
                (CharMaskPrimary.value() xor 0xe746d24b.toInt()).toChar()
            ) + HexUtils.toHex(unknownCommand.data)
            else -> return details + StringDecoder.decodeTriple(
                "",
                (CharMaskSecondary.value() xor 0x9c6997e7.toInt()).toChar(),
                (CharMaskTertiary.value() xor 0x7f185e6e).toChar(),
                (CharMaskPrimary.value() xor 0xe746d249.toInt()).toChar()
            ) + unknownCommand.toHexString()
        }
    }

    // Matches the full header, or at least its first three bytes
    private fun matchesCommand(command: ApduCommand, unknownCommand: ApduCommand): Boolean {
        val unknownHeader = unknownCommand.getHeader()
        // The template header is produced by copyWithoutData using the unknown command's
        // secure-messaging and chaining settings, so both headers are built under the same flags
        // before comparison.
        val commandHeader =
            command.copyWithoutData(unknownCommand.usesSecureMessaging(), unknownCommand.isChained())
                .getHeader()
        // Full equality returns true at once. Otherwise only CLA, INS and P1 decide, so any P2 is
        // accepted. For example, a template with P2 00 matches a command with P2 03 when the first
        // three bytes agree.
        if (!Arrays.equals(unknownHeader, commandHeader)) {
            val unknownHeaderCla = byteArrayOf(unknownHeader[0], unknownHeader[1], unknownHeader[2])
            val commandHeaderCla = byteArrayOf(commandHeader[0], commandHeader[1], commandHeader[2])
            if (!Arrays.equals(unknownHeaderCla, commandHeaderCla)) {
                return false
            }
        }

        return true
    }

    /**
     * Strict variant. The template is rebuilt with the same flags as in matchesCommand, and the
     * headers must then be equal byte for byte, including P2.
     */
    private fun matchesHeader(command: ApduCommand, unknownCommand: ApduCommand): Boolean {

        val commandHeader =
                command.copyWithoutData(unknownCommand.usesSecureMessaging(), unknownCommand.isChained())
                        .getHeader()
        val unknownHeader = unknownCommand.getHeader()

        return Arrays.equals(unknownHeader, commandHeader)

    }

    /**
     * Formats the tag of the first Seos object in the body and the hex of its data into one
     * string. It returns empty text when the body is missing or the read fails, which lets the
     * put-data branch test the length to decide on its label.
     */
    private fun describeObjectData(unknownCommand: ApduCommand): String {
        val seosObject = parseSeosObject(unknownCommand)
        return if (seosObject != null) {
            String.format(
                StringDecoder.decodePair(
                    "",
                    (CharMaskTertiary.value() xor 0x7f185ef4).toChar(),
                    (CharMaskQuaternary.value() xor 0x75638).toChar()
                ),
                seosObject.seosTag().tag(),
                HexUtils.toHex(seosObject.seosData())
            )
        } else {
            ""
        }
    }

    /**
     * Reads only one object from the start of the data, and later bytes are not examined. An
     * IOException maps to null, the same result as an absent body.
     */
    private fun parseSeosObject(unknownCommand: ApduCommand): SeosObject? {
        if (hasCommandData(unknownCommand)) {
            try {
                return SeosInputStream(unknownCommand.data).readObject()
            } catch (e: IOException) {
                return null
            }
        }
        return null
    }

    /**
     * Any exception from parsing maps to null, not just IOException, so branch code only has to
     * handle a parsed response or nothing.
     */
    private fun parseTlv(unknownCommand: ApduCommand): SeosTlvResponse? {
        if (hasCommandData(unknownCommand)) {
            try {
                return SeosTlvResponse.parse(unknownCommand.data)
            } catch (e: Exception) {
                return null
            }
        }
        return null
    }

    private fun oidToString(oid: Oid): String {
        val oid = ASN1ObjectIdentifier.getInstance(oid.tlvEncode())
        return oid.id
    }
}
