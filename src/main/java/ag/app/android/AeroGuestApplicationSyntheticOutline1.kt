/*
 * Acts both as a splash-screen keep-on-screen condition that never holds the splash and as a Tink
 * parsing function that turns a proto-serialized AES-GCM-SIV key into a Tink AesGcmSivKey object.
 * parseKey checks the type URL, decodes the proto, and validates the version and key length. It
 * then maps the output prefix to a parameter variant and assembles the key through the builder. A
 * companion helper joins two strings and logs the result at error level.
 */
package ag.app.android

import android.util.Log

import androidx.core.splashscreen.SplashScreen.KeepOnScreenCondition

import com.google.crypto.tink.Key
import com.google.crypto.tink.SecretKeyAccess
import com.google.crypto.tink.aead.AesGcmSivParameters
import com.google.crypto.tink.aead.AesGcmSivProtoSerialization
import com.google.crypto.tink.internal.KeyParser.KeyParsingFunction
import com.google.crypto.tink.internal.ProtoKeySerialization
import com.google.crypto.tink.internal.Serialization
import com.google.crypto.tink.proto.AesGcmSivKey
import com.google.crypto.tink.proto.OutputPrefixType
import com.google.crypto.tink.shaded.protobuf.ExtensionRegistryLite
import com.google.crypto.tink.shaded.protobuf.InvalidProtocolBufferException
import com.google.crypto.tink.util.Bytes
import com.google.crypto.tink.util.SecretBytes

import java.security.GeneralSecurityException
import java.security.InvalidAlgorithmParameterException

class AeroGuestApplicationSyntheticOutline1 : KeepOnScreenCondition, KeyParsingFunction<Serialization> {
    companion object {
        /**
         * The tag comes last here, unlike Log.e; the message is sb followed by str.
         */
        fun log(sb: String, str: String, tag: String) {
            Log.e(tag, StringBuilder(sb).append(str).toString())
        }
    }
    /**
     * Returning false lets the splash screen dismiss as soon as the app is ready to draw.
     */
    override fun shouldKeepOnScreen(): Boolean {
        return false
    }

    override fun parseKey(serialization: Serialization?, access: SecretKeyAccess?): Key? {
        // Any Serialization that is not a ProtoKeySerialization fails this cast with
        // ClassCastException.
        val proto: ProtoKeySerialization = serialization as ProtoKeySerialization
        val parsingFunction = AesGcmSivProtoSerialization.PARAMETERS_SERIALIZER
        // The type URL is checked before any bytes are decoded, so a mismatched key never reaches
        // the proto parser.
        if (proto.typeUrl != "type.googleapis.com/google.crypto.tink.AesGcmSivKey") {
            throw IllegalArgumentException("Wrong type URL in call to AesGcmSivParameters.parseParameters")
        }
        return try {
            val key: AesGcmSivKey = AesGcmSivKey.parseFrom(proto.value, ExtensionRegistryLite.getEmptyRegistry())
            if (key.version != 0) {
                throw GeneralSecurityException("Only version 0 keys are accepted")
            } else {
                // The key length in bytes becomes the parameters' key size. For example, 32 bytes
                // gives a 32-byte AES-GCM-SIV parameter set, while 24 bytes is rejected.
                val sizeBytes = key.keyValue.size()
                if (sizeBytes != 16 && sizeBytes != 32) {
                    throw InvalidAlgorithmParameterException(String.format("Invalid key size %d; only 16-byte and 32-byte AES keys are supported",
                        sizeBytes))
                }
                // LEGACY and CRUNCHY both map to the CRUNCHY variant. Any other prefix type is
                // rejected, and its enum number is shown in the message.
                val prefix = when (proto.outputPrefixType) {
                    OutputPrefixType.TINK -> AesGcmSivParameters.Variant.TINK
                    OutputPrefixType.LEGACY, OutputPrefixType.CRUNCHY -> AesGcmSivParameters.Variant.CRUNCHY
                    OutputPrefixType.RAW -> AesGcmSivParameters.Variant.NO_PREFIX
                    else -> throw GeneralSecurityException("Unable to parse OutputPrefixType: " + proto.outputPrefixType.number)
                }
                val parameters = AesGcmSivParameters(sizeBytes, prefix)
                val builder = com.google.crypto.tink.aead.AesGcmSivKey.Builder()
                builder.keyBytes = null
                builder.idRequirement = null
                builder.parameters = parameters
                // The raw key bytes are copied into SecretBytes. idRequirement is taken from the
                // serialization.
                builder.keyBytes = SecretBytes(Bytes.copyFrom(key.keyValue.toByteArray()))
                builder.idRequirement = proto.idRequirement
                builder.build()
            }
        } catch (e: InvalidProtocolBufferException) {
            // A malformed proto is reported as a GeneralSecurityException, and the protobuf
            // exception is not attached.
            throw GeneralSecurityException("Parsing AesGcmSivKey failed")
        }
    }
}
