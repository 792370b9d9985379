/*
 * Gathers small helpers and several callback bodies in one stateless class: an int mixing step
 * built on RIPEMD320Digest.RL$3, a two-string StringBuilder join, a TRBrokerSession callback, a
 * Tink constructor that turns an HmacKey into a ChunkedHmacImpl, and a splash screen condition.
 */
package ag.app.android.Utils;

import androidx.core.splashscreen.SplashScreen;

import com.google.crypto.tink.config.internal.TinkFipsUtil;
import com.google.crypto.tink.internal.PrimitiveConstructor;
import com.google.crypto.tink.mac.HmacKey;
import com.google.crypto.tink.mac.internal.ChunkedHmacImpl;
import com.brivono.fs.trframework.TRBrokerSession;
import com.brivono.fs.trframework.m;

import java.security.GeneralSecurityException;

import org.spongycastle.crypto.digests.RIPEMD320Digest;

public final class PrimitiveHelpers implements PrimitiveConstructor.PrimitiveConstructionFunction,
        SplashScreen.KeepOnScreenCondition, TRBrokerSession.h0 {
    public PrimitiveHelpers() {
    }

    /**
     * The sum wraps on int overflow before RIPEMD320Digest.RL$3 takes it with rotationAmount;
     * offset is added afterwards.
     */
    public static int mixHashPair(final int initialValue, final int firstAdd, final int rotationAmount, final int offset) {
        final int sum = initialValue + firstAdd;
        final int rotated = RIPEMD320Digest.RL$3(sum, rotationAmount);
        return rotated + offset;
    }

    /**
     * A null argument is appended as the text "null"; the builder is returned rather than a
     * String, so callers can keep appending.
     */
    public static StringBuilder concatStrings(final String firstString, final String secondString) {
        final StringBuilder concatenated = new StringBuilder().append(firstString).append(secondString);
        return concatenated;
    }
    @Override
    public void a(final TRBrokerSession trTRBrokerSession) {
        trTRBrokerSession.a0();
    }
    @Override
    public Object constructPrimitive(final m key) throws GeneralSecurityException {
        // The cast throws ClassCastException for any key that is not an HmacKey, and the
        // ChunkedHmacImpl is built before the FIPS check, so a failure in its constructor surfaces
        // first.
        HmacKey typedKey = (HmacKey) key;
        ChunkedHmacImpl impl = new ChunkedHmacImpl(typedKey);
        if (!TinkFipsUtil.AlgorithmFipsCompatibility.ALGORITHM_REQUIRES_BORINGCRYPTO.isCompatible()) {
            throw new GeneralSecurityException(
                    "Can not use HMAC in FIPS-mode, as BoringCrypto module is not available.");
        }

        return impl;
    }
    @Override
    public boolean shouldKeepOnScreen() {
        // Returning true at every check keeps the splash screen up for as long as this condition
        // is installed.
        return true;
    }
}
