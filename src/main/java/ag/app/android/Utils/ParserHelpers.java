/*
 * Groups small static helpers with two callback bodies in one stateless class: an int mixing step
 * built on RIPEMD160Digest.RL$1, a list lookup counted from the end, a JSON callback for
 * CrashlyticsReportJsonTransform, and a Tink key parser. parseKey reads a protobuf AesCmacKey from
 * a ProtoKeySerialization, checks its type URL and version, and rebuilds it as a Tink AesCmacKey
 * with matching sizes, variant and ID requirement.
 */
package ag.app.android.Utils;

import android.util.JsonReader;

import com.google.crypto.tink.internal.KeyParser;
import com.google.crypto.tink.internal.ProtoKeySerialization;
import com.google.crypto.tink.internal.Serialization;
import com.google.crypto.tink.mac.AesCmacParameters;
import com.google.crypto.tink.mac.AesCmacProtoSerialization;
import com.google.crypto.tink.proto.AesCmacKey;
import com.google.crypto.tink.shaded.protobuf.ExtensionRegistryLite;
import com.google.crypto.tink.shaded.protobuf.InvalidProtocolBufferException;
import com.google.crypto.tink.util.Bytes;
import com.google.crypto.tink.util.SecretBytes;
import com.google.firebase.crashlytics.internal.model.serialization.CrashlyticsReportJsonTransform;
import com.brivono.fs.trframework.m;

import java.security.GeneralSecurityException;
import java.util.List;

import org.spongycastle.crypto.digests.RIPEMD160Digest;

public final class ParserHelpers implements KeyParser.KeyParsingFunction, CrashlyticsReportJsonTransform.ObjectParser {
    public ParserHelpers() {
    }

    /**
     * Adds the three ints with wrapping int arithmetic, passes the sum and shiftAmount to
     * RIPEMD160Digest.RL$1, then adds additionalOffset, again wrapping on overflow.
     */
    public static int mixHashWithOffset(final int originalValue, final int firstOperation, final int secondOperation, final int shiftAmount, final int additionalOffset) {
        final int shifted = RIPEMD160Digest.RL$1(originalValue + firstOperation + secondOperation, shiftAmount);
        return shifted + additionalOffset;
    }

    /**
     * Counts back from the end: with five elements, offset 1 gives index 4 and offset 2 gives
     * index 3; offset 0, or more than the size, makes get throw IndexOutOfBoundsException.
     */
    public static Object getFromEnd(final List<?> collection, final int offset) {
        return collection.get(collection.size() - offset);
    }

    @Override
    public Object parse(final JsonReader jsonReader) {
        return CrashlyticsReportJsonTransform.$r8$lambda$C_h5D9sGcUO3lfApqv6Mieb48lE(jsonReader);
    }
    @Override
    public m parseKey(final Serialization proto) throws GeneralSecurityException {
        // The cast throws ClassCastException for any Serialization that is not a
        // ProtoKeySerialization.
        ProtoKeySerialization serialization = (ProtoKeySerialization) proto;

        // This check sits before the try block, so a wrong type URL reaches the caller as
        // IllegalArgumentException and is not rewrapped.
        if (!serialization.typeUrl.equals("type.googleapis.com/google.crypto.tink.AesCmacKey")) {
            throw new IllegalArgumentException(
                    "Wrong type URL in call to AesCmacParameters.parseParameters");
        }
        try {
            AesCmacKey key =
                    AesCmacKey.parseFrom(
                            serialization.value, ExtensionRegistryLite.getEmptyRegistry());

            if (key.getVersion() != 0) {
                throw new GeneralSecurityException("Only version 0 keys are accepted");
            }
            AesCmacParameters.Builder parametersBuilder = new AesCmacParameters.Builder();
            // Key size comes from the stored key's byte length, so a 32-byte key value gives
            // 32-byte parameters.
            parametersBuilder.setKeySizeBytes(key.getKeyValue().size());
            parametersBuilder.setTagSizeBytes(key.getParams().getTagSize());
            // The variant is taken from the serialization's output prefix type, not from the
            // protobuf.
            parametersBuilder.variant = AesCmacProtoSerialization.toVariant(serialization.outputPrefixType);
            AesCmacParameters parameters = parametersBuilder.build();
            com.google.crypto.tink.mac.AesCmacKey.Builder keyBuilder = new com.google.crypto.tink.mac.AesCmacKey.Builder();
            keyBuilder.parameters = parameters;
            keyBuilder.aesKeyBytes = new SecretBytes(Bytes.copyFrom(key.getKeyValue().toByteArray()));
            keyBuilder.idRequirement = serialization.idRequirement;
            return keyBuilder.build();
        } catch (InvalidProtocolBufferException | IllegalArgumentException e) {
            throw new GeneralSecurityException("Parsing AesCmacKey failed");
        }
    }
}
