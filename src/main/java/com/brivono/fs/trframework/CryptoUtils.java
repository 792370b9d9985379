/*
 * AES-based routines for session packets, installation keys and compressed payloads. encodePacket
 * and decodePacket work as a pair on a SessionData. Each builds an IV by XORing the packet counter
 * into the last two bytes of the session seed with appendChecksum. Each runs AES/CFB on the body
 * under the key XORed with the mask from getDefaultKey. Each takes a two-byte check value from the
 * last block of an AES/CBC pass under the key XORed with a second fixed mask. encodePacket
 * advances sessionData.version after each packet, while decodePacket rejects any counter not above
 * sessionData.slot and then stores it.
 */
package com.brivono.fs.trframework;

import android.content.Context;
import android.content.SharedPreferences;
import android.provider.Settings;
import android.util.Base64;

import java.io.BufferedInputStream;
import java.io.BufferedOutputStream;
import java.io.ByteArrayInputStream;
import java.io.ByteArrayOutputStream;
import java.nio.ByteBuffer;
import java.nio.charset.Charset;
import java.nio.charset.StandardCharsets;
import java.security.MessageDigest;
import java.security.SecureRandom;
import java.util.UUID;
import java.util.zip.GZIPInputStream;
import java.util.zip.GZIPOutputStream;

import javax.crypto.Cipher;
import javax.crypto.spec.IvParameterSpec;
import javax.crypto.spec.SecretKeySpec;

public abstract class CryptoUtils {

    /**
     * Picks one of two fixed masks by key length alone: a 16-byte key gets the first constant (16
     * bytes), any other length the second (32 bytes). The contents of keyData are never read, and
     * callers XOR the result with the key to form a cipher key.
     */
    public static byte[] getDefaultKey(byte[] keyData) {
        byte[] mask;
        if (keyData.length == 16) {
            mask = FixedWidth224Math.hexToBytes("456E63204B657931456E63204B657932");
        } else {
            mask = FixedWidth224Math.hexToBytes("52A05CEC7EE64568B2BB3B58303AE7E869D2089825BB426FA47FA83251B48711");
        }
        return mask;
    }

    /**
     * Mode 1 is Cipher.ENCRYPT_MODE. Like every runCipher caller, this returns null if the cipher
     * step fails.
     */
    public static byte[] encryptAesCbc(byte[] key, byte[] iv, byte[] data) {
        return runCipher(key, iv, "AES/CBC/ZeroBytePadding", data, 1);
    }

    /**
     * Returns null for null input or if the digest is unavailable, otherwise the 32-byte SHA-256
     * digest.
     */
    public static byte[] sha256(byte[] data) {
        if (data != null) {
            try {
                return MessageDigest.getInstance("SHA-256").digest(data);
            } catch (Exception ex) {
            }
        }
        return null;
    }

    /**
     * Gzips the UTF-8 bytes of text and encrypts them with AES/CBC and zero-byte padding.
     * decryptGunzipToString takes the opposite path on the raw bytes: decrypt, gunzip, then decode
     * as UTF-8.
     */
    public static String compressEncryptToBase64(byte[] key, byte[] iv, String text) {
        byte[] textBytes = FixedWidth224Math.getUtf8Bytes(text);

        byte[] gzipData = null;
        ByteArrayOutputStream baos = null;
        GZIPOutputStream gzos = null;

        try {
            baos = new ByteArrayOutputStream();
            gzos = new GZIPOutputStream(new BufferedOutputStream(baos));

            gzos.write(textBytes);
            // Closing finishes the gzip stream before the bytes are read out
            CertificateUtils.closeOutputStream(gzos);
            gzipData = baos.toByteArray();
        } catch (Exception e) {
            FixedWidth224Math.ensureInitialized();
        } finally {
            // Closing again here covers the path where write throws; on success the stream was
            // already closed above.
            CertificateUtils.closeOutputStream(gzos);
            CertificateUtils.closeOutputStream(baos);
        }

        byte[] encrypted = encryptAesCbc(key, iv, gzipData);
        // Flag 2 is Base64.NO_WRAP, so the encoded string has no line breaks.
        return Base64.encodeToString(encrypted, 2);
    }

    /**
     * Hashes the UTF-16LE encoding of text, with two bytes per BMP character and no byte-order
     * mark; for example, "A" hashes the bytes 41 00. A null text throws inside the try and returns
     * null.
     */
    public static byte[] sha256OfUtf16(String text) {
        try {
            byte[] textBytes = text.getBytes("UTF-16LE");
            byte[] utf16Bytes = new byte[textBytes.length];
            System.arraycopy(textBytes, 0, utf16Bytes, 0, utf16Bytes.length);
            return sha256(utf16Bytes);
        } catch (Exception ex) {
            return null;
        }
    }

    /**
     * Uses the provider's default transformation for "AES" with no IV, then keeps only the first
     * data.length bytes of the output, dropping whatever padding was appended. xorKeystream reads
     * bytes 0 to 15 of the result, so the block it passes must be at least 16 bytes.
     */
    public static byte[] aesEncrypt(byte[] key, byte[] data) {
        try {
            SecretKeySpec keySpec = new SecretKeySpec(key, 0, key.length, "AES");
            Cipher cipher = Cipher.getInstance("AES");
            cipher.init(1, keySpec);
            byte[] encrypted = cipher.doFinal(data);
            byte[] result = new byte[data.length];
            System.arraycopy(encrypted, 0, result, 0, result.length);
            return result;
        } catch (Exception ex) {
            return null;
        }
    }

    /**
     * Mode 2 is Cipher.DECRYPT_MODE. With NoPadding, data must be a whole number of 16-byte
     * blocks, and every decrypted byte is returned, including any zero fill.
     */
    public static byte[] decryptAes(byte[] key, byte[] iv, byte[] data, boolean zeroPadding) {
        if (zeroPadding) {
            return runCipher(key, iv, "AES/CBC/ZeroBytePadding", data, 2);
        }
        return runCipher(key, iv, "AES/CBC/NoPadding", data, 2);
    }

    /**
     * Common cipher runner: mode is a Cipher constant (1 encrypt, 2 decrypt), cipherName a full
     * transformation, and the whole iv array is the IV. Any failure returns null, so callers must
     * check the result; this covers a bad key or IV length, an unknown transformation or
     * misaligned input.
     */
    public static byte[] runCipher(byte[] key, byte[] iv, String cipherName, byte[] data, int mode) {
        try {
            SecretKeySpec keySpec = new SecretKeySpec(key, 0, key.length, "AES");
            IvParameterSpec ivSpec = new IvParameterSpec(iv, 0, iv.length);
            Cipher cipher = Cipher.getInstance(cipherName);
            cipher.init(mode, keySpec, ivSpec);
            return cipher.doFinal(data);
        } catch (Exception ex) {
            return null;
        }
    }

    /**
     * Decrypts with AES/CBC/NoPadding, gunzips the result, and decodes it as UTF-8 up to the first
     * zero byte. If decryption returns null, the ByteArrayInputStream constructor throws inside
     * the try, and the method returns null.
     */
    public static String decryptGunzipToString(byte[] key, byte[] iv, byte[] data) {
        byte[] decrypted = decryptAes(key, iv, data, false);

        ByteArrayOutputStream baos = null;
        GZIPInputStream gzipStream = null;
        ByteArrayInputStream liteStream = null;
        byte[] decompressedBytes = null;

        try {
            baos = new ByteArrayOutputStream();
            liteStream = new ByteArrayInputStream(decrypted);
            GZIPInputStream gzis = new GZIPInputStream(new BufferedInputStream(liteStream));
            gzipStream = gzis;
            byte[] buffer = new byte[1024];
            int count;
            // read returns -1 at end of stream, and a return of 0 just loops again.
            do {
                count = gzis.read(buffer, 0, 1024);
                if (count > 0) {
                    baos.write(buffer, 0, count);
                }
            } while (count != -1);
            decompressedBytes = baos.toByteArray();
        } catch (Exception ex) {
            FixedWidth224Math.ensureInitialized();
            decompressedBytes = null;
        } finally {
            CertificateUtils.closeInputStream(gzipStream);
            CertificateUtils.closeInputStream(liteStream);
            CertificateUtils.closeOutputStream(baos);
        }

        if (decompressedBytes == null) {
            return null;
        }

        Charset charset = StandardCharsets.UTF_8;
        int totalBytes = decompressedBytes.length;
        ByteBuffer byteBuffer = ByteBuffer.allocate(totalBytes);
        int i = 0;
        // Copy up to the first zero byte
        while (i < totalBytes) {
            byte decompressedByte;
            if (i < decompressedBytes.length && i < totalBytes) {
                decompressedByte = decompressedBytes[i];
                if (decompressedByte == 0) {
                    break;
                }
                i++;
                byteBuffer.put(decompressedByte);
            } else {
                break;
            }
        }
        // Only position() bytes are decoded. For example, decompressed bytes 68 69 00 7A stop at
        // index 2 and give "hi".
        return new String(byteBuffer.array(), 0, byteBuffer.position(), charset);
    }

    /**
     * Derives a 16-byte key tied to this install and device. It AES/CBC-encrypts the UTF-8 of
     * prefix followed by the Android ID, using the first 16 bytes of a fixed string as key and the
     * first 16 bytes of a stored random UUID string as IV, and keeps the last 16 ciphertext bytes.
     * The UUID is made once and saved in SharedPreferences, so clearing app data changes the
     * result.
     */
    public static byte[] deriveInstallationKey(Context context, String prefix) {
        byte[] prefixBytes = FixedWidth224Math.getUtf8Bytes("AC44F0A1-1B35-455F-8141-123785934C69");
        byte[] truncatedPrefix = null;

        if (prefixBytes != null) {
            // Values of 16 bytes or fewer are rejected, not padded. A UUID string is 36
            // characters, so it always passes this test.
            if (prefixBytes.length <= 16) {
                truncatedPrefix = null;
            } else {
                truncatedPrefix = new byte[16];
                System.arraycopy(prefixBytes, 0, truncatedPrefix, 0, 16);
            }
        }

        if (truncatedPrefix == null) {
            return null;
        }

        byte[] truncatedGuid = null;
        String guidString = null;
        try {
            // Mode 0 is Context.MODE_PRIVATE. commit() writes synchronously, so the GUID is stored
            // before the key depends on it.
            SharedPreferences prefs = context.getSharedPreferences("TRFrameworkInternalPrefs", 0);
            if (prefs.contains("TRFrameworkInstallationGuid")) {
                guidString = prefs.getString("TRFrameworkInstallationGuid", null);
            }
            if (guidString == null) {
                guidString = UUID.randomUUID().toString();
                SharedPreferences.Editor editor = prefs.edit();
                editor.putString("TRFrameworkInstallationGuid", guidString);
                editor.commit();
            }
        } catch (Exception ex) {
            // Any preference failure leaves guidString null here.
            guidString = null;
        }

        byte[] guidBytes = FixedWidth224Math.getUtf8Bytes(guidString);

        if (guidBytes != null) {
            if (guidBytes.length <= 16) {
                truncatedGuid = null;
            } else {
                truncatedGuid = new byte[16];
                System.arraycopy(guidBytes, 0, truncatedGuid, 0, 16);
            }
        }

        if (truncatedGuid == null) {
            return null;
        }

        // "android_id" is Settings.Secure.ANDROID_ID. A null ID becomes the text "null" through
        // string concatenation.
        String androidId = Settings.Secure.getString(context.getContentResolver(), "android_id");
        byte[] idBytes = FixedWidth224Math.getUtf8Bytes(prefix + androidId);

        if (idBytes == null) {
            return null;
        }

        byte[] expandedId = ByteCodec.padToMultiple(idBytes, truncatedPrefix);
        int prefixLen = truncatedPrefix.length;

        // Returns null unless the padded input is empty or a whole number of 16-byte blocks.
        if (prefixLen > 0 && expandedId.length > 0 && expandedId.length % prefixLen != 0) {
            return null;
        }

        byte[] derivedKey = null;
        // Both arrays are 16 bytes at this point, so this branch runs whenever the earlier checks
        // pass.
        if (truncatedPrefix.length == truncatedGuid.length) {
            // The last cipher block serves as the key
            byte[] step1 = encryptAesCbc(truncatedPrefix, truncatedGuid, expandedId);
            derivedKey = new byte[truncatedPrefix.length];
            System.arraycopy(step1, step1.length - truncatedPrefix.length, derivedKey, 0, truncatedPrefix.length);
        }

        return derivedKey;
    }

    /**
     * Maps a 16-byte block to another 16-byte block. It rotates data left by a bit count taken
     * from the byte sums, then XORs it with sessionKey and with a block built from the label. data
     * must be exactly 16 bytes, because the XOR loop indexes the 16-byte mask and the final copy
     * takes 16 bytes. sessionKey must be at least as long as data.
     */
    public static byte[] xorWithMask(byte[] sessionKey, byte[] data, String label) {
        int totalLength = 0;
        for (int i = 0; i < data.length; i++) {
            totalLength += data[i];
        }
        for (int i = 0; i < sessionKey.length; i++) {
            totalLength += sessionKey[i];
        }

        // Rotate the data left by (byte sum mod 128) bits
        int mod = totalLength & 127;
        byte[] rotated = new byte[data.length];

        int shiftBytes = mod / 8;
        // Byte-level part of the rotation: with shiftBytes 2, the output starts at data[2], and
        // data[0] and data[1] wrap to the end.
        if (shiftBytes > 0) {
            System.arraycopy(data, shiftBytes, rotated, 0, data.length - shiftBytes);
            System.arraycopy(data, 0, rotated, data.length - shiftBytes, shiftBytes);
        } else {
            System.arraycopy(data, 0, rotated, 0, data.length);
        }

        int remainder = mod % 8;
        // When remainder is 0, invRemainder is 8, and right-shifting a value from 0 to 255 by 8
        // gives 0, so bytes pass through unchanged.
        int invRemainder = 8 - remainder;
        // The first byte is saved before the loop overwrites it, because its high bits must wrap
        // into the last byte.
        int lastByte = rotated[0];

        for (int i = 0; i < data.length - 1; i++) {
            rotated[i] = (byte) ((short) (((rotated[i] & 255) << remainder) | ((rotated[i + 1] & 255) >> invRemainder)) & 255);
        }

        rotated[data.length - 1] = (byte) ((short) (((rotated[data.length - 1] & 255) << remainder) | ((lastByte & 255) >> invRemainder)) & 255);

        byte[] mask = new byte[16];
        // Label block: byte 0 is zero, byte 1 holds label.length(), and the label's bytes go from
        // offset 2 with a limit of 14.
        ByteCodec.writeUnsignedByte(mask, 0, 0);
        ByteCodec.writeUnsignedByte(mask, 1, label.length());
        ByteCodec.writeStringBytes(label, mask, 2, 14);

        // XOR with the session key and the label block
        for (int i = 0; i < data.length; i++) {
            rotated[i] = (byte) ((rotated[i] ^ sessionKey[i]) ^ mask[i]);
        }

        byte[] result = new byte[16];
        System.arraycopy(rotated, 0, result, 0, result.length);
        return result;
    }

    /**
     * Returns len bytes from a fresh SecureRandom. A negative len throws
     * NegativeArraySizeException.
     */
    public static byte[] randomBytes(int len) {
        SecureRandom sr = new SecureRandom();
        byte[] result = new byte[len];
        sr.nextBytes(result);
        return result;
    }

    /**
     * Builds one 16-byte block from packetIndex and from massId written at offset 4 with limit 12,
     * then runs a single AES/ECB decrypt (mode 2) on it with no IV. Returns null on failure, for
     * example when sessionKey is not 16, 24 or 32 bytes.
     */
    public static byte[] decryptCounterBlock(byte[] sessionKey, long packetIndex, String massId) {
        byte[] counterBlock = new byte[16];
        ByteCodec.fill(counterBlock, 0, (byte) 0, 16);
        ByteCodec.writeUnsignedInt(packetIndex, counterBlock);
        ByteCodec.writeStringBytes(massId, counterBlock, 4, 12);

        byte[] result = null;
        try {
            SecretKeySpec keySpec = new SecretKeySpec(sessionKey, 0, sessionKey.length, "AES");
            Cipher cipher = Cipher.getInstance("AES/ECB/NoPadding");
            cipher.init(2, keySpec);
            result = cipher.doFinal(counterBlock);
        } catch (Exception ex) {
        }
        return result;
    }

    /**
     * Transforms data with a feedback keystream in 8-byte steps, using key XORed with its
     * getDefaultKey mask. Each step AES-encrypts the 16-byte seed register and XORs the first 8
     * cipher bytes into the next 8 payload bytes. The register is then reloaded with the last 8
     * cipher bytes followed by those 8 output bytes. seed is changed in place, so the caller's
     * array holds the final register afterwards.
     */
    public static byte[] xorKeystream(byte[] key, byte[] seed, boolean hasPrefix, byte[] data) {
        // With a prefix, byte 0 is copied through untouched, so data of length 0 or 1 is returned
        // unchanged.
        if (hasPrefix && data.length <= 1) {
            return data;
        }

        byte[] result = new byte[data.length];
        if (hasPrefix) {
            result[0] = data[0];
        }

        byte[] expandedKey = getDefaultKey(key);
        byte[] key2 = ByteCodec.xor(key, expandedKey);

        byte[] payload;
        int offset;
        if (hasPrefix) {
            payload = new byte[data.length - 1];
            System.arraycopy(data, 1, payload, 0, payload.length);
            offset = 1;
        } else {
            payload = new byte[data.length];
            System.arraycopy(data, 0, payload, 0, payload.length);
            offset = 0;
        }

        FixedWidth224Math.toHex(seed);

        byte[] encryptedSeed = new byte[payload.length];
        int ivLen = seed.length;
        // blockCount is the index of the last 8-byte step. For example, 16 bytes give 1 (steps 0
        // and 1), 17 bytes give 2, and an empty payload gives -1, which runs no steps.
        int blockCount = payload.length / 8;
        if (payload.length % 8 == 0) {
            blockCount--;
        }

        // 8-byte feedback blocks: the seed is encrypted, then refilled with keystream and output bytes
        for (int blockIdx = 0; blockIdx <= blockCount; blockIdx++) {
            byte[] iv = new byte[ivLen];
            System.arraycopy(seed, 0, iv, 0, ivLen);

            byte[] cipherText = aesEncrypt(key2, iv);
            int byteIdx = 0;
            while (byteIdx < 8) {
                seed[byteIdx] = cipherText[byteIdx + 8];
                int dataIndex = (blockIdx * 8) + byteIdx;
                if (dataIndex < payload.length) {
                    encryptedSeed[dataIndex] = (byte) (payload[dataIndex] ^ cipherText[byteIdx]);
                    seed[byteIdx + 8] = encryptedSeed[dataIndex];
                } else {
                    // Past the end of the payload, the lower half of the next register is filled
                    // with zeros.
                    seed[byteIdx + 8] = 0;
                }
                byteIdx++;
            }
        }

        System.arraycopy(encryptedSeed, 0, result, offset, encryptedSeed.length);
        return result;
    }

    /**
     * Frames message as a 2-byte counter, then the AES/CFB ciphertext, then a 2-byte check value.
     * The counter comes from sessionData.version, and the IV is publicKey with that counter XORed
     * into its last two bytes. The check value covers the counter and the ciphertext.
     */
    public static byte[] encodePacket(SessionData sessionData, byte[] message) {
        byte[] key = sessionData.privateKey;
        byte[] seed = sessionData.publicKey;
        int counter = sessionData.version;

        byte[] expandedKey = getDefaultKey(key);
        byte[] xorKey = ByteCodec.xor(key, expandedKey);
        byte[] derivedSeed = appendChecksum(counter, seed);

        byte[] packet = runCipher(xorKey, derivedSeed, "AES/CFB/NoPadding", message, 1);

        byte[] framed = new byte[packet.length + 2];
        // The counter is sent in clear, so the receiver can rebuild the IV before it decrypts.
        ByteCodec.writeUnsignedShort(1, 0, framed, counter);
        System.arraycopy(packet, 0, framed, 2, packet.length);

        byte[] bytes3;
        if (key.length == 16) {
            bytes3 = FixedWidth224Math.hexToBytes("4D4143204B4559314D4143204B455932");
        } else {
            bytes3 = FixedWidth224Math.hexToBytes("D63EA69A3721409980EE5ACD5D564F8907A18175C19A4F3797DBD8D2EECF2BC5");
        }

        byte[] keyXor = ByteCodec.xor(key, bytes3);
        int checksum = 0;
        // If ByteCodec.xor returns null or the CBC pass fails, the check value stays 0.
        if (keyXor != null) {
            byte[] padded = ByteCodec.padToMultiple(framed, derivedSeed);
            byte[] encrypted = runCipher(keyXor, derivedSeed, "AES/CBC/NoPadding", padded, 1);
            if (encrypted != null) {
                // Two bytes are read from the start of the last 16-byte ciphertext block, and CBC
                // chaining makes them depend on every framed byte.
                checksum = ByteCodec.readUnsignedShort(1, encrypted.length - 16, encrypted);
            }
        }

        byte[] finalMessage = new byte[framed.length + 2];
        System.arraycopy(framed, 0, finalMessage, 0, framed.length);
        ByteCodec.writeUnsignedShort(1, framed.length, finalMessage, checksum);

        // Applies only while version is 0. version becomes startingCount - 1, so the increment
        // below gives startingCount; for example, 100 makes the second packet carry 100. Values
        // outside 1 to 65535 are ignored.
        Integer startingCount = DKFrameworkConfig.getInteger("starting_packet_counter");
        if (startingCount != null && sessionData.version == 0 && startingCount > 0 && startingCount <= 65535) {
            sessionData.version = startingCount - 1;
        }

        sessionData.version++;
        // The counter wraps from 65535 to 1, so the increment never produces 0.
        if (sessionData.version > 65535) {
            sessionData.version = 1;
        }

        return finalMessage;
    }

    /**
     * Checks and decrypts a packet framed by encodePacket. Failures return null data with a
     * status: 39426 for fewer than 4 bytes, 39474 for a check-value mismatch, and 39475 for a
     * counter not above sessionData.slot. Success returns status 0.
     */
    public static CryptoResult decodePacket(SessionData sessionData, byte[] message) {
        if (message.length < 4) {
            return new CryptoResult(null, 39426);
        }

        int messageCounter = ByteCodec.readUnsignedShort(1, 0, message);
        byte[] key = sessionData.privateKey;
        byte[] seed = sessionData.publicKey;
        Integer storedSlot = sessionData.slot;

        byte[] seedWithCounter = appendChecksum(messageCounter, seed);

        byte[] adjustedSeed;
        byte[] adjustedKey;

        // For counter 0 with a 32-byte key, the check and the decryption use an all-0xFF 32-byte
        // key and an all-0xFF 16-byte IV in place of the session values. The two masks are still
        // chosen by the session key's length.
        if (messageCounter == 0 && key.length == 32) {
            adjustedSeed = new byte[16];
            ByteCodec.fill(adjustedSeed, 0, (byte) -1, 16);
            adjustedKey = new byte[32];
            ByteCodec.fill(adjustedKey, 0, (byte) -1, 32);
        } else {
            adjustedKey = key;
            adjustedSeed = seedWithCounter;
        }

        int expectedChecksum = ByteCodec.readUnsignedShort(1, message.length - 2, message);

        // packetData is the ciphertext between the 2-byte counter and the 2-byte check value; for
        // example, a 10-byte message gives 6 bytes from offset 2.
        byte[] packetData = new byte[message.length - 4];
        System.arraycopy(message, 2, packetData, 0, packetData.length);

        byte[] messageWithoutChecksum = new byte[message.length - 2];
        System.arraycopy(message, 0, messageWithoutChecksum, 0, messageWithoutChecksum.length);

        byte[] bytes3;
        if (key.length == 16) {
            bytes3 = FixedWidth224Math.hexToBytes("4D4143204B4559314D4143204B455932");
        } else {
            bytes3 = FixedWidth224Math.hexToBytes("D63EA69A3721409980EE5ACD5D564F8907A18175C19A4F3797DBD8D2EECF2BC5");
        }

        byte[] xoredKey = ByteCodec.xor(adjustedKey, bytes3);

        int computedChecksum = 0;
        if (xoredKey != null) {
            byte[] padded = ByteCodec.padToMultiple(messageWithoutChecksum, adjustedSeed);
            byte[] encrypted = runCipher(xoredKey, adjustedSeed, "AES/CBC/NoPadding", padded, 1);
            if (encrypted != null) {
                computedChecksum = ByteCodec.readUnsignedShort(1, encrypted.length - 16, encrypted);
            }
        }

        if (expectedChecksum != computedChecksum) {
            return new CryptoResult(null, 39474);
        }

        // Counters must rise strictly, and a null slot accepts any counter. slot changes only
        // after both checks pass.
        if (storedSlot != null && messageCounter <= storedSlot) {
            return new CryptoResult(null, 39475);
        }

        byte[] expandedKey = getDefaultKey(key);
        byte[] finalKey = ByteCodec.xor(adjustedKey, expandedKey);
        byte[] decrypted = runCipher(finalKey, adjustedSeed, "AES/CFB/NoPadding", packetData, 2);

        // A received 65535 resets slot to 0, so the sender's wrapped counter of 1 is accepted
        // next.
        sessionData.slot = (messageCounter == 65535) ? 0 : messageCounter;

        return new CryptoResult(decrypted, 0);
    }

    /**
     * Returns a copy of result with checksum, written as two bytes, XORed into its last two bytes;
     * the input array is not modified. result must be at least 2 bytes long, or arraycopy throws.
     */
    public static byte[] appendChecksum(int checksum, byte[] result) {
        byte[] checksumBytes = new byte[2];
        ByteCodec.writeUnsignedShort(1, 0, checksumBytes, checksum);

        byte[] tail = new byte[2];
        System.arraycopy(result, result.length - 2, tail, 0, 2);

        byte[] xored = ByteCodec.xor(tail, checksumBytes);

        byte[] output = new byte[result.length];
        System.arraycopy(result, 0, output, 0, result.length);
        System.arraycopy(xored, 0, output, result.length - 2, 2);
        return output;
    }

    /**
     * Pairs decoded bytes with a status; decodePacket sets data only when status is 0.
     */
    public static final class CryptoResult {
        public final int status;
        public final byte[] data;

        public CryptoResult(byte[] data, int status) {
            this.data = data;
            this.status = status;
        }
    }
}
