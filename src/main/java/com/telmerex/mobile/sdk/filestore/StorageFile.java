/*
 * Models one stored file: header fields, four 16-byte key hashes, key derivation bytes, three
 * 16-byte keys, page data and a digest. fromJson builds a file from JSON, fromStorage parses the
 * byte record that serialize writes, and fromBytes converts an older compact layout. Only fromJson
 * and fromStorage set valid to true, and serialize refuses any other file, so a converted file
 * cannot be written back as it is. readRange and writeRange work on 16-byte pages of data, and
 * writeRange renews the digest through updateDigest after each real change.
 */
package com.telmerex.mobile.sdk.filestore;

import com.telmerex.mobile.sdk.core2.FileId;
import com.telmerex.mobile.sdk.core2.FileIdException;
import com.telmerex.mobile.sdk.encoding.ByteCodec;
import com.telmerex.mobile.sdk.encoding.DecodingException;

import java.io.ByteArrayOutputStream;
import java.security.MessageDigest;
import java.security.NoSuchAlgorithmException;
import java.util.Arrays;

import org.json.JSONException;
import org.json.JSONObject;

public class StorageFile {

    /** file version */
    public int version = -1;

    /** file type */
    public byte fileType = (byte) 0xFF;
    /** file flags */
    public byte flags = (byte) 0x00;

    /** if file has a digest*/
    public boolean hasDigest = false;

    /** if this false there was an error */
    public boolean valid = false;

    /** flags if this afile is a small file */
    public boolean isSmall = false;

    /** if the owner id matches the real card id */
    public boolean ownerMatches = false;

    /** the name */
    public FileId fileName = null;

    /** the owner */
    public FileId accessId = null;

    /** the logical file size */
    public long fileSize = 0;

    /** the hash key normal read */
    public byte[] k2aroHash = new byte[128/8];

    /** the hash key hash key protected write */
    public byte[] k2arwHash = new byte[128/8];

    /** the hash key normal write */
    public byte[] k2awoHash = new byte[128/8];

    /** the hash key of secret key */
    public byte[] k2eHash = new byte[128/8];

    /**
     * Four bytes of key derivation input. fromJson rejects any other length, and fromStorage takes
     * bytes 94 to 98.
     */
    public byte[] keyDeriveInfo = new byte[4];

    /** the key */
    public byte[] keyRO = new byte[128/8];

    /** the key */
    public byte[] keyRW = new byte[128/8];

    /** the key */
    public byte[] keyWO = new byte[128/8];

    /** the lenght of the digest bytes*/
    public int hashLength = 0;

    /** the physical data size */
    public long physicalSize = 0;

    /** the physical data size as int */
    public int dataSize;

    /** the physical data*/
    public byte[] data = {};

    /** the digest of the data */
    public byte[] digest = {};

    /** the rf interface flags **/
    public int rfInterfaces = 0;

    // required for the secure file store
    public long storageOffset = 0;
    /**
     * Header bytes 4 to 7. fromStorage reads one byte into each of these, and serialize writes
     * back only the low eight bits of each.
     */
    public short reserved1 = 0;
    public short reserved2 = 0;
    public short reserved3 = 0;
    public short reserved4 = 0;

    /**
     * Instances come only from the static factories of this class.
     */
    private StorageFile() {}

    /**
     * Accepts only type 0 and version 0 of the compact layout. Keys are read from bytes 4 to 36,
     * the derive info from 36 to 40, a two-byte size from 40 to 42, and any data after that. The
     * new object is marked as version 2, with no name or owner.
     */
    public static StorageFile fromBytes(byte[] fileData) throws FileException {

        if (fileData == null) {
            throw new FileException("File data is null");
        }

        StorageFile file = new StorageFile();

        int fileVersion = readVersion(fileData);
        byte fileType = fileData[2];

        if (fileType != (byte)0x00) {
            throw new FileException("File can not be converted");
        }
        if (fileVersion != 0x00) {
            throw new FileException("File can not be converted");
        }

        file.version = 0x02;
        file.fileType = fileType;
        file.flags = (byte)0x00;
        file.reserved1 = (short)0x0000;
        file.reserved2 = (short)0x0000;
        file.reserved3 = (short)0x0000;
        file.reserved4 = (short)0x0000;
        file.fileName = null;
        file.accessId = null;
        // The size is read big-endian from bytes 0x28 and 0x29; for example, 0x01 followed by 0x00
        // gives fileSize 256.
        file.fileSize = (Byte.toUnsignedInt(Arrays.copyOfRange(fileData, 0x28, 0x28+2)[0x01]) | (Byte.toUnsignedInt(Arrays.copyOfRange(fileData, 0x28, 0x28+2)[0x00]) << 0x08));
        file.rfInterfaces = 0x01;
        file.k2aroHash = new byte[0x10];
        file.k2arwHash = new byte[0x10];
        file.k2awoHash = new byte[0x10];
        file.k2eHash = new byte[0x10];
        file.keyDeriveInfo = Arrays.copyOfRange(fileData, 0x24, 0x28);
        file.keyRO = Arrays.copyOfRange(fileData, 0x4, 0x14);
        file.keyRW = Arrays.copyOfRange(fileData, 0x14, 0x24);
        file.keyWO = Arrays.copyOfRange(fileData, 0x14, 0x24);
        file.hashLength = 0x10;
        file.physicalSize = 0;
        file.dataSize = 0;
        file.data = new byte[0];
        file.digest = new byte[0];

        // Only input longer than the 42-byte header carries data. The MD5 here covers the whole
        // input, header included, not just the copied data.
        if (fileData.length > 42) {

            file.data = Arrays.copyOfRange(fileData, 0x2A, fileData.length);
            file.physicalSize = file.data.length;
            file.dataSize = (int) file.physicalSize;

            MessageDigest digest;
            try {
                digest = MessageDigest.getInstance("MD5");
            } catch (NoSuchAlgorithmException e) {
                throw new FileException("Unable to create MD5: " + e.getLocalizedMessage(), e);
            }

            digest.update(fileData);
            file.digest = digest.digest();

            file.hashLength = 0x10;
            file.hasDigest = true;

        }

        // valid stays false, so serialize rejects this object until a caller changes that flag.
        file.isSmall = true;
        file.valid = false;
        file.ownerMatches = false;

        return file;

    }

    /**
     * For version bytes 0x00 0x03 the result is 3. If fileData has fewer than two bytes,
     * copyOfRange pads it with zeros instead of throwing.
     */
    public static int readVersion(byte[] fileData) throws FileException {
        int value = 0;
        try {
            final byte[] vb = Arrays.copyOfRange(fileData, 0, 2);
            value = (vb[0] << 8) & 0xFF;
            value = value + vb[1];
        } catch (ArrayIndexOutOfBoundsException | IllegalArgumentException e) {
            throw new FileException(e);
        }
        return value;
    }

    /**
     * Offset and length must be non-negative multiples of 16. The length may not exceed
     * physicalSize, and the range must end inside data. The result is a new array, so callers
     * cannot change data through it.
     */
    public final byte[] readRange(final long offset, final long lengthParam) throws FileException {

        byte[] dataSet = data;
        if (dataSet == null) {
            throw new FileException("Data is null..no valid object");
        }

        final int pageSize = 0x10;
        final int offsetInt = (int) offset;
        final int length = (int) lengthParam;

        if (offsetInt < 0) {
            throw new FileException("offset out of range");
        }

        if (length < 0) {
            throw new FileException("length out of range");
        }

        if (offsetInt % pageSize != 0) {
            throw new FileException("offset not page aligned");
        }

        if (length % pageSize != 0) {
            throw new FileException("Length not page aligned");
        }

        if (length > this.physicalSize) {
            throw new FileException("expected length ("+length+") > file length ("+this.physicalSize+")");
        }

        // The bound uses the long offset: with 64 bytes of data, offset 32 and length 32 pass,
        // while offset 48 and length 32 fail because 48 > 64 - 32.
        if (offset < 0 || offset > (long) dataSet.length - length) {
            throw new FileException("range out of bounds");
        }

        byte[] rangeData = new byte[length];

        System.arraycopy(dataSet, offsetInt, rangeData, 0, length);
        return rangeData;
    }

    /**
     * Identity is the file name alone, and the class must match exactly, so two files with the
     * same name but different data are equal, and two unnamed files are equal too.
     */
    @Override
    public final boolean equals(final Object obj) {
        if (this == obj) {
            return true;
        }
        if ((obj == null) || (obj.getClass() != StorageFile.class)) {
            return false;
        }

        final StorageFile other = (StorageFile) obj;

        if (fileName == null) {
            return other.fileName == null;
        }
        return fileName.equals(other.fileName);

    }

    /**
     * Matches equals: an unnamed file hashes to 0, a named one to its name's hash.
     */
    @Override
    public final int hashCode() {
        if (fileName == null) {
            return 0;
        } else {
            return fileName.hashCode();
        }
    }

    /**
     * A copy, so callers cannot change the stored digest.
     */
    public final byte[] digest() {
        return digest.clone();
    }

    /**
     * Replaces the digest with a SHA-256 hash of data, 32 bytes long, and sets hashLength to
     * match. Other exceptions are wrapped in FileException before the flags are touched.
     */
    public final void updateDigest() throws FileException {
        MessageDigest md;
        final byte[] data;

        try {
            data = this.data;
            try {
                md = MessageDigest.getInstance ("SHA-256");
                md.update(data);
                byte[] newDig = md.digest();
                this.digest = newDig;
            } catch (NoSuchAlgorithmException e)
            {
                this.digest = data;
            }
        } catch (Exception e) {
            throw new FileException(e);
        }

        this.hashLength = digest.length;
        this.hasDigest = true;
    }

    /**
     * Applies the same checks as readRange to a write: the offset and the length of writeData must
     * be multiples of 16, and the write must fit inside data. data keeps its size.
     */
    public final void writeRange(final long offsetParam, final byte[] writeData) throws FileException {

        final int pageSize = 0x10;
        final int offset = (int) offsetParam;

        if (writeData == null) {
            throw new FileException("Data is null..no valid object");
        }

        if (offset < 0) {
            throw new FileException("offset out of range");
        }

        if (offset % pageSize != 0) {
            throw new FileException("offset not page aligned");
        }

        if (writeData.length % pageSize != 0) {
            throw new FileException("data is not page aligend");
        }

        if (data == null || offsetParam < 0 || offsetParam > (long) data.length - writeData.length) {
            throw new FileException("range out of bounds");
        }

        // The comparison covers everything from offset up to dataSize. With dataSize 64, a 32-byte
        // write at offset 32 that matches bytes 32 to 63 returns at once. A 16-byte write at
        // offset 16 is compared with 48 bytes, so it never matches and always goes on to the copy.
        final byte[] oldData = Arrays.copyOfRange(data, offset, (offset + (dataSize - offset)));
        if (Arrays.equals(writeData, oldData)) {
            return;
        }

        synchronized (this) {
        }
        System.arraycopy(writeData, 0, data, offset, writeData.length);
        // The digest is renewed only after the copy, so it always covers the new bytes.
        updateDigest();

    }


    /**
     * The last four bytes must hold the CRC of all bytes before them. serialize appends exactly
     * this trailer for version 1 records.
     */
    public static void checkCrc(final byte[] crcFileBytes) throws FileException {

        final byte[] payload = Arrays.copyOfRange(crcFileBytes, 0, crcFileBytes.length - 4);
        final int hash = ByteCodec.computeCrc(payload);
        final byte[] fileCrcBytes = Arrays.copyOfRange(crcFileBytes, crcFileBytes.length - 4, crcFileBytes.length);
        final int fileHash;
        try {
            fileHash = ByteCodec.toInt(fileCrcBytes);
        } catch (DecodingException e) {
            throw new FileException("wrong crc length " + fileCrcBytes.length);
        }

        if (hash != fileHash) {
            throw new FileException("wrong crc value " + hash);
        }

    }

    /**
     * Required keys are fileName, fileSize, fileType, rfInterfaces with its ble and hce flags, the
     * four key hashes, keyDeriveInfo, the three keys and data; a missing key makes the JSON
     * library throw. Only precondition is optional.
     */
    public static StorageFile fromJson(JSONObject jsonObject, FileId accessId) throws FileIdException, JSONException, DecodingException, FileException {

        StorageFile storageFile = new StorageFile();

        // file representation
        int current_version = 0x03;
        storageFile.version = current_version;

        // the file name, this is also the owner id
        JSONObject fileName = jsonObject.getJSONObject("fileName");
        storageFile.fileName = FileId.fromJson(fileName);
        storageFile.accessId = accessId;
        storageFile.ownerMatches = true;
        // A null accessId counts as a match.
        if ((accessId != null) && !accessId.equals(storageFile.fileName)) {
            storageFile.ownerMatches = false;
        }

        // the logical size
        storageFile.fileSize = jsonObject.getLong("fileSize");
        // 4294967295 is the largest unsigned 32-bit value, so the size must fit in 32 bits.
        if (storageFile.fileSize > 4294967295L) {
            throw new FileException("File size too large.");
        }

        // the file type
        int fileType = jsonObject.getInt("fileType");
        if (fileType > 255) {
            throw new FileException("File type too large.");
        }
        storageFile.fileType = (byte) (fileType & 0x000000FF);

        // load the intended rf interfaces
        JSONObject rfInterfaceJson = jsonObject.getJSONObject("rfInterfaces");
        // ble sets bit 0x1 and hce sets bit 0x2, so both together give 3.
        boolean firstInterface = rfInterfaceJson.getBoolean("ble");
        boolean secondInterface = rfInterfaceJson.getBoolean("hce");
        storageFile.rfInterfaces = 0x0;
        if (firstInterface) {
            storageFile.rfInterfaces = storageFile.rfInterfaces | 0x1;
        }
        if (secondInterface) {
            storageFile.rfInterfaces = storageFile.rfInterfaces | 0x2;
        }

        // the hashes of the keys
        storageFile.k2aroHash = ByteCodec.decode(jsonObject.getString("keyK2ROHash"));
        // Each key hash must decode to exactly 16 bytes.
        if ((storageFile.k2aroHash == null) || (storageFile.k2aroHash.length != 16)) {
            throw new FileException("Key Hash K2ARO not valid");
        }
        storageFile.k2arwHash = ByteCodec.decode(jsonObject.getString("keyK2RWHash"));
        if ((storageFile.k2arwHash == null) || (storageFile.k2arwHash.length != 16)) {
            throw new FileException("Key Hash K2ARW not valid");
        }
        storageFile.k2awoHash = ByteCodec.decode(jsonObject.getString("keyK2WOHash"));
        if ((storageFile.k2awoHash == null) || (storageFile.k2awoHash.length != 16)) {
            throw new FileException("Key Hash K2AWO not valid");
        }
        storageFile.k2eHash = ByteCodec.decode(jsonObject.getString("keyK2EHash"));
        if ((storageFile.k2eHash == null) || (storageFile.k2eHash.length != 16)) {
            throw new FileException("Key Hash K2E not valid");
        }
        storageFile.keyDeriveInfo = ByteCodec.decode(jsonObject.getString("keyDeriveInfo"));
        if ((storageFile.keyDeriveInfo == null) || (storageFile.keyDeriveInfo.length != 4)) {
            throw new FileException("KDF not valid");
        }

        // the key
        storageFile.keyRO = ByteCodec.decode(jsonObject.getString("keyRO"));
        if ((storageFile.keyRO == null) || (storageFile.keyRO.length != 16)) {
            throw new FileException("Key RO not valid");
        }
        storageFile.keyRW = ByteCodec.decode(jsonObject.getString("keyRW"));
        if ((storageFile.keyRW == null) || (storageFile.keyRW.length != 16)) {
            throw new FileException("Key RW not valid");
        }
        storageFile.keyWO = ByteCodec.decode(jsonObject.getString("keyWO"));
        if ((storageFile.keyWO == null) || (storageFile.keyWO.length != 16)) {
            throw new FileException("Key WO not valid");
        }

        // data and physical size
        storageFile.data = ByteCodec.decode(jsonObject.getString("data"));
        if (storageFile.data == null) {
            throw new FileException("data not valid");
        }
        storageFile.physicalSize = storageFile.data.length;
        storageFile.dataSize = (int) storageFile.physicalSize;
        // Data must be whole pages and at least fileSize long: for example, fileSize 20 needs 32
        // or more data bytes, and 16 are rejected.
        if ((storageFile.physicalSize % 16) != 0) {
            throw new FileException("The physical date size not page aligned.");
        }
        if (storageFile.physicalSize < storageFile.fileSize) {
            throw new FileException("The physical data size is smaller than the file size.");
        }

        // the precondition
        if (jsonObject.has("precondition")) {
            // The precondition, when present, becomes the digest, and hashLength follows its
            // length; when absent, the digest is empty and hashLength is 0.
            storageFile.hasDigest = true;
            storageFile.digest = ByteCodec.decode(jsonObject.getString("precondition"));
            if ((storageFile.digest) == null){
                throw new FileException("Precondition is found but not valid");
            }
        } else {
            storageFile.hasDigest = false;
            storageFile.digest = new byte[0];
        }
        storageFile.hashLength = storageFile.digest.length;

        // DO NOT SET THE STORAGE OFFSET!!!

        storageFile.isSmall = (storageFile.fileSize <= 65535);
        storageFile.valid = true;

        return storageFile;
    }

    /**
     * Parses the record that serialize writes, keeping the record id as storageOffset. The record
     * holds, in byte order: version in bytes 0 and 1, type at byte 2, flags at byte 3, reserved
     * bytes 4 to 7, a 16-byte name, a 4-byte size, 2 bytes of interface flags, 64 bytes of key
     * hashes, 4 derive bytes, 48 bytes of keys, and 4-byte hashLength and physicalSize fields.
     * Data starts at byte 154 and is followed by the digest.
     */
    public static StorageFile fromStorage(final long offset, final byte[] data, final FileId accessId) throws FileException {

        final StorageFile storageFile = new StorageFile();

        try {
            final int current_version = readVersion(data);
            final byte fileType = data[2];

            // check CRC
            if (current_version == 1) {
                // Only version 1 records carry the CRC trailer, so only they are checked.
                checkCrc(data);
            }

            if ((current_version != 0) && (current_version != 1) && (current_version != 2) && (current_version != 3)) {
                throw new FileException("Unknown Storage version " + current_version);
            } else {

                storageFile.storageOffset = offset;
                storageFile.version = current_version;
                storageFile.fileType = fileType;
                storageFile.flags = data[3];
                storageFile.reserved1 = (short)data[4];
                storageFile.reserved2 = (short)data[5];
                storageFile.reserved3 = (short)data[6];
                storageFile.reserved4 = (short)data[7];
                storageFile.fileName = new FileId(Arrays.copyOfRange(data, 8, 24));
                storageFile.fileSize = ByteCodec.toLong(Arrays.copyOfRange(data, 24, 28));

                // Big-endian: bytes 0x00 0x03 give 3, meaning both the ble and hce bits.
                int rfint = (Byte.toUnsignedInt(Arrays.copyOfRange(data, 28, 30)[1]) | (Byte.toUnsignedInt(Arrays.copyOfRange(data, 28, 30)[0]) << 8));
                storageFile.rfInterfaces = rfint;

                storageFile.k2aroHash = Arrays.copyOfRange(data, 30, 46);
                storageFile.k2arwHash = Arrays.copyOfRange(data, 46, 62);
                storageFile.k2awoHash = Arrays.copyOfRange(data, 62, 78);
                storageFile.k2eHash = Arrays.copyOfRange(data, 78, 94);

                storageFile.keyDeriveInfo = Arrays.copyOfRange(data, 94, 98);

                storageFile.keyRO = Arrays.copyOfRange(data, 98, 114);
                storageFile.keyRW = Arrays.copyOfRange(data, 114, 130);
                storageFile.keyWO = Arrays.copyOfRange(data, 130, 146);

                storageFile.hashLength = ByteCodec.toInt(Arrays.copyOfRange(data, 146, 150));
                storageFile.physicalSize = ByteCodec.toLong(Arrays.copyOfRange(data, 150, 154));

                storageFile.accessId = accessId;
                storageFile.ownerMatches = true;
                if ((accessId != null) && !accessId.equals(storageFile.fileName)) {
                    storageFile.ownerMatches = false;
                }

                // TODO check potential overflow
                if (storageFile.physicalSize > 0x7FFFFFFF) {
                    storageFile.dataSize = 0x7FFFFFFF;
                } else {
                    storageFile.dataSize = (int) storageFile.physicalSize;
                }

                // Example: with physicalSize 32 and hashLength 32, data is bytes 154 to 186 and
                // the digest is 186 to 218. A shorter record is padded with zeros by copyOfRange.
                int hashStart = 154 + storageFile.dataSize;
                int hashLength = hashStart + storageFile.hashLength;

                storageFile.data = Arrays.copyOfRange(data, 154, hashStart);
                storageFile.digest = Arrays.copyOfRange(data, hashStart, hashLength);

                storageFile.isSmall = (storageFile.fileSize <= 65535);
                storageFile.valid = true;

            }

        } catch (final Exception e) {
            // Every failure, including one from checkCrc or a bad array range, is wrapped in
            // FileException.
            throw new FileException(e);
        }

        return storageFile;

    }

    /**
     * Writes the fields in the order fromStorage reads them. A null field, such as a missing
     * fileName, ends in FileException.
     */
    public static byte[] serialize(final StorageFile storageFile) throws FileException {

        if (!storageFile.valid) {
            throw new FileException("Object not valid");
        }

        int current_version;
        final ByteArrayOutputStream outputStream = new ByteArrayOutputStream();

        try {

            current_version = storageFile.version;

            // two byte big endian version
            outputStream.write(new byte[]{(byte) (current_version >> 8), (byte) current_version});
            // Single-byte writes keep only the low eight bits of each value.
            outputStream.write(storageFile.fileType);
            outputStream.write(storageFile.flags);
            outputStream.write(storageFile.reserved1);
            outputStream.write(storageFile.reserved2);
            outputStream.write(storageFile.reserved3);
            outputStream.write(storageFile.reserved4);

            outputStream.write(storageFile.fileName.toFilenameBytes());
            outputStream.write(ByteCodec.fromLong(storageFile.fileSize));
            final int rfInterfaces = storageFile.rfInterfaces;
            // two byte big endian rf interface flags
            outputStream.write(new byte[]{(byte) (rfInterfaces >> 8), (byte) rfInterfaces});

            outputStream.write(storageFile.k2aroHash);
            outputStream.write(storageFile.k2arwHash);
            outputStream.write(storageFile.k2awoHash);
            outputStream.write(storageFile.k2eHash);
            outputStream.write(storageFile.keyDeriveInfo);
            outputStream.write(storageFile.keyRO);
            outputStream.write(storageFile.keyRW);
            outputStream.write(storageFile.keyWO);
            outputStream.write(ByteCodec.fromInt(storageFile.hashLength));
            outputStream.write(ByteCodec.fromLong(storageFile.physicalSize));
            outputStream.write(storageFile.data);
            outputStream.write(storageFile.digest);

            // For version 1, the CRC covers every byte written before it and is appended last,
            // which is the layout checkCrc expects.
            if (storageFile.version == 1) {
                final byte[] payLoad = outputStream.toByteArray();
                final int crcInt = ByteCodec.computeCrc(payLoad);
                final byte[] crcConv = ByteCodec.fromInt(crcInt);
                outputStream.write(crcConv);
            }

        } catch (Exception e) {
            throw new FileException(e);
        }

        return outputStream.toByteArray();

    }

}
