package com.telmerex.mobile.sdk.pluginfiles;

import com.telmerex.mobile.sdk.core2.FileId;
import com.telmerex.mobile.sdk.core2.FileIdException;
import com.telmerex.mobile.sdk.encoding.ByteCodec;

import java.io.File;
import java.io.IOException;
import java.nio.file.Files;
import java.util.ArrayList;

/**
 * The folder where older versions of the reader plugin kept each key file, named by the hex form
 * of its file id. The files are moved into the plugin database once.
 */
public class PluginFileStore {
    public String path;

    public final ArrayList<String> listFiles() {
        ArrayList<String> names = new ArrayList<>();
        File[] files = new File(path).listFiles();
        if (files != null) {
            for (File file : files) {
                if (file.isFile()) {
                    names.add(file.getName());
                }
            }
        }
        return names;
    }

    public static byte[] readFile(String path, String fileName) throws PluginFileException {
        try {
            return Files.readAllBytes(new File(path, fileName).toPath());
        } catch (IOException e) {
            throw new PluginFileException(e);
        }
    }

    /**
     * Called once the file is kept in the database: the folder copy is no longer needed.
     */
    public final void saveFile(FileId fileId) throws PluginFileException {
        try {
            File file = new File(path, ByteCodec.hexEncode(fileId.toFilenameBytes()));
            if (file.exists() && !file.delete()) {
                throw new PluginFileException("Unable to remove " + file.getName());
            }
        } catch (FileIdException e) {
            throw new PluginFileException(e);
        }
    }
}
