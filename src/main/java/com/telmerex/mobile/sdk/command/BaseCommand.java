package com.telmerex.mobile.sdk.command;

import com.telmerex.mobile.sdk.connection2.ConnectionContext;
import com.telmerex.mobile.sdk.connection2.SessionRegistry;
import com.telmerex.mobile.sdk.core2.FileId;
import com.telmerex.mobile.sdk.crypto.ResponseException;
import com.telmerex.mobile.sdk.filestore.FileException;
import com.telmerex.mobile.sdk.filestore.FileManager;
import com.telmerex.mobile.sdk.filestore.StorageFile;
import com.telmerex.mobile.sdk.model2.FileFlags;

import java.io.ByteArrayOutputStream;
import java.util.Arrays;
import java.util.Map;

/**
 * Checks shared by the reader commands. A command is its length byte, then the command byte and
 * its data; MACed commands end with 8 MAC bytes over everything before them.
 */
public class BaseCommand {

    /**
     * The declared length must be exactly expected and match the bytes received.
     */
    public static void checkBounds(int expected, int declared, int actual) throws ResponseException {
        checkBounds(expected, expected, declared, actual);
    }

    public static void checkBounds(int min, int max, int declared, int actual) throws ResponseException {
        if (declared < min || declared > max || actual != declared + 1) {
            throw new ResponseException((byte) 3);
        }
    }

    /**
     * The range of length bytes from offset must lie within size.
     */
    public static void checkBounds(int length, int offset, long size) throws ResponseException {
        if (length < 0 || offset < 0 || offset + (long) length > size) {
            throw new ResponseException((byte) 3);
        }
    }

    public static boolean verifyMac(FileSession session, byte[] command) throws ResponseException {
        if (session == null || command.length < 8) {
            return false;
        }
        byte[] mac = session.mac(command, command.length - 8);
        return Arrays.equals(mac, Arrays.copyOfRange(command, command.length - 8, command.length));
    }

    public static byte[] computeMac(FileSession session, ByteArrayOutputStream written) throws ResponseException {
        if (session == null) {
            throw new ResponseException((byte) 1);
        }
        byte[] data = written.toByteArray();
        return session.mac(data, data.length);
    }

    /**
     * A reader that knows only the project asks with the project id and an empty file id; that
     * names the project's active file. Returns null when the file is named exactly.
     */
    public static FileId resolveFileId(FileId fileId, SessionRegistry sessionRegistry) {
        if (sessionRegistry.files.containsKey(fileId)) {
            return null;
        }
        for (Map.Entry<FileId, FileFlags> entry : sessionRegistry.files.entrySet()) {
            if (entry.getKey().projectId == fileId.projectId && entry.getValue().active) {
                return entry.getKey();
            }
        }
        return null;
    }

    public static StorageFile loadStorageFile(ConnectionContext context, FileId fileId, SessionRegistry sessionRegistry,
                                              FileManager fileManager) throws ResponseException {
        if (!sessionRegistry.waitUntilReady(context, 1.5)) {
            throw new ResponseException((byte) -128);
        }
        StorageFile file;
        try {
            file = fileManager.loadFile(fileId, false);
        } catch (FileException e) {
            throw new ResponseException((byte) -127);
        }
        if (!checkAccess(file, sessionRegistry)) {
            throw new ResponseException((byte) -127);
        }
        return file;
    }

    /**
     * Only files the registry holds as active may be read or written.
     */
    public static boolean checkAccess(StorageFile file, SessionRegistry sessionRegistry) {
        FileFlags options = sessionRegistry.files.get(file.fileName);
        return options != null && options.active;
    }
}
