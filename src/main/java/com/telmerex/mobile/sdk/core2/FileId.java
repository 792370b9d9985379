package com.telmerex.mobile.sdk.core2;

import android.util.Base64;

import java.util.Arrays;

import org.json.JSONException;
import org.json.JSONObject;

/**
 * This object represents a file id made of a project id and 12 bytes of file id data
 */

public final class FileId {
    public final long projectId;
    public byte[] data = new byte[]{};
    public final String fileName;

    /**
     * Parses the 16-byte filename layout: a 4-byte big-endian project id, then 12 file id bytes.
     * Bytes past 16 are ignored.
     */
    public FileId(byte[] data) throws FileIdException {
        this(projectIdOf(data), fileIdOf(data));
    }

    /**
     * Reads the project id from the first 4 bytes (big endian)
     */
    private static long projectIdOf(byte[] data) throws FileIdException {
        // Only 4 bytes are read, so the result is always in 0..4294967295.
        long projectId = 0x00;
        if (data.length < 4){
            throw new FileIdException( "byte data must be >=4 not " + data.length );
        }

        for (int i = 0; i < 4; i++) {
            projectId <<= 8;
            // The mask stops negative bytes from sign-extending. For example, bytes 00 00 01 02
            // give 258.
            projectId |= (data[i] & 255);
        }

        return projectId;
    }

    /**
     * Takes the 12 file id bytes that follow the project id
     */
    private static byte[] fileIdOf(byte[] data) throws FileIdException {
        byte[] fileId;

        try {
            // Arrays.copyOfRange fills positions past the end of data with zero bytes. So 4 to 15
            // input bytes still yield 12 bytes, and only fewer than 4 throws.
            fileId = Arrays.copyOfRange(data, 4, 16);
        } catch (Exception e){
            throw new FileIdException(e);
        }

        return fileId;
    }

    /**
     * Creates FileId object
     * @param projectId the project id
     * @param data the content of file id
     * @throws FileIdException
     */
    public FileId(long projectId, byte[] data) throws FileIdException {
        // The project id is not range-checked here. toFilenameBytes keeps only its low 32 bits,
        // and only fromJson rejects values above 4294967295.
        this.projectId = projectId;

        if (data == null) {
            throw new FileIdException("FileId is not valid (null)");
        }

        // More than 12 bytes are accepted and kept in full. equals compares all of them, but the
        // filename uses only the first 12.
        if (data.length < 12) {
            throw new FileIdException("File ID is expected to be 12 bytes long, not " + data.length);
        }

        // Cloned so later changes to the caller's array cannot alter this id.
        this.data  = data.clone();
        // fileName is fixed at construction: Base64 of 16 bytes, which is 24 characters including
        // two padding characters. NO_WRAP adds no line breaks.
        byte[] temp = toFilenameBytes();
        try {
            this.fileName = Base64.encodeToString(temp, Base64.NO_WRAP);
        } catch (Exception e) {
            throw new FileIdException("Error while generating Filename object", e);
        }

    }

    /**
     * Gets the content of file id
     * @return copy of the file id bytes
     */
    public final byte[] getData() {
        return data.clone();
    }


    /**
     * The Base64 form of the 16 filename bytes, worked out again from the current fields.
     */
    public final String getFilename() throws FileIdException {
        return Base64.encodeToString(toFilenameBytes(), Base64.NO_WRAP);
    }

    /**
     * The layout is the 4 project id bytes, big-endian, then the first 12 data bytes. For example,
     * projectId 258 gives 00 00 01 02.
     */
    public final byte[] toFilenameBytes() throws FileIdException {
        byte[] filename = new byte[16];
        try {
            filename[0] = (byte)((int)(this.projectId >> 24 & 255L));
            filename[1] = (byte)((int)(this.projectId >> 16 & 255L));
            filename[2] = (byte)((int)(this.projectId >> 8 & 255L));
            filename[3] = (byte)((int)(this.projectId & 255L));
            // data is public and non-final, so it can be reassigned after construction. A shorter
            // array then ends up in the catch below.
            System.arraycopy(this.data, 0, filename, 4, 12);
        } catch (ArrayIndexOutOfBoundsException e) {
            throw new FileIdException("Error while generating filename", e);
        }

        return filename;
    }

    /**
     * @param o the object.
     * @return true if the object is of type FileId and the content equals object content otherwise false.
     */
    @Override
    public final boolean equals(Object o) {
        if(this == o) {
            return true;
        } else if(o != null && this.getClass() == o.getClass()) {
            FileId fileId = (FileId) o;
            // fileName is derived from these two fields, so it is not compared separately.
            return this.projectId == fileId.projectId && Arrays.equals(this.data, fileId.data);
        } else {
            return false;
        }
    }

    /**
     * @return internal object hash id
     */
    @Override
    public final int hashCode() {
        int result = (this.data != null ? Arrays.hashCode(this.data) : 474747) + 817;
        // 23 * result + result equals 24 * result. It uses the same fields as equals, so equal ids
        // hash equally.
        return Long.valueOf(this.projectId).hashCode() + 23 * result + result;
    }

    /**
     * @return internal object description
     */
    @Override
    public final String toString() {
        StringBuilder out = new StringBuilder();
        out.append("Project Id: ");
        out.append(this.projectId).append(" FileId: ");
        if (this.data != null) {
            StringBuffer strb = new StringBuffer();
            for(byte b : this.data){
                // Two uppercase hex digits per byte. For example, byte -1 prints as FF.
                strb.append(String.format("%02X", b));
            }
            out.append(strb.toString());
        }
        else
            out.append("");

        return out.toString();
    }


    /**
     * Convert a filename to FileId object
     * @param filename the base 64 encoded filename bytes
     * @return FileId object
     * @throws FileIdException if filename could not be converted
     */
    public static final FileId fromFilename(String filename) throws FileIdException {
        try {
            // This is the inverse of fileName. The decode or parse failure is reduced to its
            // message, and the cause is not kept.
            byte[] content =  Base64.decode(filename, Base64.NO_WRAP);
            return new FileId(content);
        } catch (Exception e) {
            throw new FileIdException("Error while converting filename to bytes " + e.getLocalizedMessage());
        }
    }

    /**
     * Converts FileId object to JSON representation.
     * @param fileId the fileId object.
     * @return JSONObject instance as representation of FileId.
     * @throws FileIdException this exception is thrown if an error occurred during JSON creation
     */
    public static JSONObject toJson(FileId fileId) throws JSONException, FileIdException {
        JSONObject jsonObj = new JSONObject();
        try {
            jsonObj.put("projectId", fileId.projectId);
            // The whole data array is Base64-encoded here, not the 16-byte filename form.
            jsonObj.put("fileId", Base64.encodeToString(fileId.getData(), Base64.NO_WRAP));
        } catch (Exception e) {
            throw new FileIdException("Error while encoding FileId: " + e.getLocalizedMessage());
        }

        return jsonObj;
    }

    /**
     * Converts JSON object to FileId.
     * @param obj json object as representation of FileId.
     * @return FileId object
     * @throws JSONException : this exception is thrown if an error occurred during JSON parsing or if FileId is null or its content length is not equals 12
     */
    public static final FileId fromJson(JSONObject obj) throws JSONException, FileIdException {
        try {
            long projectId = obj.getLong("projectId");
            // The upper bound 4294967295 keeps the id within the 4 bytes used by toFilenameBytes.
            if (projectId > 4294967295L) {
                throw new FileIdException("Project ID to big > 4294967295");
            }
            byte[] fileIdBytes = null;
            try {
                String fileIdStr = obj.getString("fileId"); // FileId is base64 encoded
                fileIdBytes = Base64.decode(fileIdStr, Base64.NO_WRAP);
            } catch (Exception e) {
                throw new FileIdException("Error while decoding FileId: " + e.getLocalizedMessage());
            }

            // Exactly 12 bytes are required here, which is stricter than the constructor's minimum
            // of 12.
            if (null == fileIdBytes || fileIdBytes.length != 12) {
                throw new FileIdException("File Id not valid");
            }

            return new FileId(projectId, fileIdBytes);
        } catch (FileIdException e) {
            // A FileIdException is rethrown as JSONException, so callers handle one exception
            // type. JSONException from getLong or getString passes straight through.
            throw new JSONException(e.getLocalizedMessage());
        }
    }
}
