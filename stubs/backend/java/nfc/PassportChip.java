// Stand-in for the contactless chip of a passport (a device, not rebuilt), as a phone reaches it
// over IsoDep. It answers the commands of ICAO Doc 9303 part 11: SELECT of the passport
// application, GET CHALLENGE and MUTUAL AUTHENTICATE of Basic Access Control with keys derived from
// its own machine-readable zone, then, under 3DES secure messaging, SELECT and READ BINARY of its
// data group 1 (that zone). jmrtd's key derivation, padding and cipher serve it as they serve the app.
package nfc;

import net.sf.scuba.smartcards.ISO7816;

import org.jmrtd.BACKey;
import org.jmrtd.PassportService;
import org.jmrtd.Util;
import org.jmrtd.lds.icao.DG1File;
import org.jmrtd.lds.icao.MRZInfo;
import org.jmrtd.protocol.BACProtocol;
import org.jmrtd.protocol.DESedeSecureMessagingWrapper;

import java.io.ByteArrayOutputStream;
import java.nio.ByteBuffer;
import java.security.GeneralSecurityException;
import java.security.SecureRandom;
import java.util.Arrays;
import java.util.function.Function;

import javax.crypto.Cipher;
import javax.crypto.SecretKey;

public final class PassportChip implements Function<byte[], byte[]> {
    private static final byte[] APPLICATION = {(byte) 0xA0, 0x00, 0x00, 0x02, 0x47, 0x10, 0x01};

    private final byte[] dg1;
    private final SecretKey kEnc;
    private final SecretKey kMac;
    private byte[] rndIC;
    private SecretKey ksEnc;
    private SecretKey ksMac;
    private long ssc;
    private byte[] selected;

    /** A chip holding this zone, as its two lines read on the photo page. */
    public PassportChip(String mrz) throws GeneralSecurityException {
        MRZInfo info = new MRZInfo(mrz.replace("\n", ""));
        dg1 = new DG1File(info).getEncoded();
        byte[] seed = BACProtocol.computeKeySeedForBAC(new BACKey(info.getDocumentNumber(), info.getDateOfBirth(), info.getDateOfExpiry()));
        kEnc = Util.deriveKey(seed, Util.ENC_MODE);
        kMac = Util.deriveKey(seed, Util.MAC_MODE);
    }

    @Override
    public byte[] apply(byte[] command) {
        try {
            if (command[0] == 0x0C && ksMac != null) {
                return secure(command);
            }
            switch (command[1]) {
                case ISO7816.INS_SELECT:
                    return Arrays.equals(Arrays.copyOfRange(command, 5, 12), APPLICATION) ? sw(ISO7816.SW_NO_ERROR) : sw(ISO7816.SW_FILE_NOT_FOUND);
                case ISO7816.INS_GET_CHALLENGE:
                    rndIC = random(8);
                    return cat(rndIC, sw(ISO7816.SW_NO_ERROR));
                case ISO7816.INS_MUTUAL_AUTHENTICATE:
                    return mutualAuthenticate(Arrays.copyOfRange(command, 5, 45));
                default:
                    return sw(ISO7816.SW_INS_NOT_SUPPORTED);
            }
        } catch (GeneralSecurityException e) {
            return sw(ISO7816.SW_SECURITY_STATUS_NOT_SATISFIED);
        }
    }

    private byte[] mutualAuthenticate(byte[] data) throws GeneralSecurityException {
        byte[] eIfd = Arrays.copyOf(data, 32);
        if (rndIC == null || !Arrays.equals(mac(kMac, eIfd), Arrays.copyOfRange(data, 32, 40))) {
            return sw(ISO7816.SW_SECURITY_STATUS_NOT_SATISFIED);
        }
        // rnd.IFD || rnd.IC || k.IFD
        byte[] s = crypt(Cipher.DECRYPT_MODE, kEnc, eIfd);
        if (!Arrays.equals(Arrays.copyOfRange(s, 8, 16), rndIC)) {
            return sw(ISO7816.SW_SECURITY_STATUS_NOT_SATISFIED);
        }
        byte[] rndIfd = Arrays.copyOf(s, 8);
        byte[] kIc = random(16);
        byte[] eIc = crypt(Cipher.ENCRYPT_MODE, kEnc, cat(rndIC, rndIfd, kIc));
        byte[] seed = new byte[16];
        for (int i = 0; i < 16; i++) {
            seed[i] = (byte) (s[16 + i] ^ kIc[i]);
        }
        ksEnc = Util.deriveKey(seed, Util.ENC_MODE);
        ksMac = Util.deriveKey(seed, Util.MAC_MODE);
        ssc = BACProtocol.computeSendSequenceCounter(rndIC, rndIfd);
        return cat(eIc, mac(kMac, eIc), sw(ISO7816.SW_NO_ERROR));
    }

    /** A command under secure messaging: its data objects 87 (data), 97 (length) and 8E (MAC). */
    private byte[] secure(byte[] command) throws GeneralSecurityException {
        ssc++;
        byte[] body = Arrays.copyOfRange(command, 5, 5 + (command[4] & 0xFF));
        byte[] data = null;
        int le = 0;
        int i = 0;
        while (body[i] != (byte) 0x8E) {
            int length = body[i + 1] & 0xFF;
            if (body[i] == (byte) 0x87) {
                data = Util.unpad(crypt(Cipher.DECRYPT_MODE, ksEnc, Arrays.copyOfRange(body, i + 3, i + 2 + length)));
            } else {
                le = body[i + 2] == 0 ? 256 : body[i + 2] & 0xFF;
            }
            i += 2 + length;
        }
        byte[] header = Util.pad(Arrays.copyOf(command, 4), 8);
        if (!Arrays.equals(mac(ksMac, cat(counter(), header, Arrays.copyOf(body, i))), Arrays.copyOfRange(body, i + 2, i + 10))) {
            ksMac = null;
            return sw(ISO7816.SW_CONDITIONS_NOT_SATISFIED);
        }

        byte[] answer = new byte[0];
        short status = ISO7816.SW_NO_ERROR;
        if (command[1] == ISO7816.INS_SELECT) {
            selected = data != null && ByteBuffer.wrap(data).getShort() == PassportService.EF_DG1 ? dg1 : null;
            status = selected == null ? ISO7816.SW_FILE_NOT_FOUND : status;
        } else if (command[1] == ISO7816.INS_READ_BINARY && selected != null) {
            int offset = (command[2] & 0x7F) << 8 | command[3] & 0xFF;
            answer = Arrays.copyOfRange(selected, Math.min(offset, selected.length), Math.min(offset + le, selected.length));
        } else {
            status = ISO7816.SW_INS_NOT_SUPPORTED;
        }

        ssc++;
        byte[] do87 = answer.length == 0 ? answer : object(0x87, cat(new byte[]{1}, crypt(Cipher.ENCRYPT_MODE, ksEnc, Util.pad(answer, 8))));
        byte[] do99 = object(0x99, sw(status));
        return cat(do87, do99, object(0x8E, mac(ksMac, cat(counter(), do87, do99))), sw(ISO7816.SW_NO_ERROR));
    }

    private byte[] counter() {
        return ByteBuffer.allocate(8).putLong(ssc).array();
    }

    private static byte[] crypt(int mode, SecretKey key, byte[] data) throws GeneralSecurityException {
        Cipher cipher = Util.getCipher("DESede/CBC/NoPadding");
        cipher.init(mode, key, DESedeSecureMessagingWrapper.ZERO_IV_PARAM_SPEC);
        return cipher.doFinal(data);
    }

    private static byte[] mac(SecretKey key, byte[] data) throws GeneralSecurityException {
        return Util.getMac("ISO9797Alg3Mac", key).doFinal(Util.pad(data, 8));
    }

    private static byte[] object(int tag, byte[] value) {
        byte[] length = value.length < 0x80 ? new byte[]{(byte) value.length} : new byte[]{(byte) 0x81, (byte) value.length};
        return cat(new byte[]{(byte) tag}, length, value);
    }

    private static byte[] sw(short status) {
        return new byte[]{(byte) (status >> 8), (byte) status};
    }

    private static byte[] random(int length) {
        byte[] bytes = new byte[length];
        new SecureRandom().nextBytes(bytes);
        return bytes;
    }

    private static byte[] cat(byte[]... parts) {
        ByteArrayOutputStream out = new ByteArrayOutputStream();
        for (byte[] part : parts) {
            out.writeBytes(part);
        }
        return out.toByteArray();
    }
}
