/*
 * Copies bundled app assets into local storage through FileManager, walking one listed asset
 * folder and recursing a single level into subfolders. copyAssets decides per entry whether it is
 * a file or a folder and delegates to copyAssetFile or copyAssetSubdirectory, which opens the
 * asset and hands the stream to FileManager. The asset and destination paths are static, so a
 * value set by one call carries into later calls. Each result is a boolean, and one failed copy
 * makes the whole result false.
 */
package com.quadarix.mapssdk;

import android.content.Context;
import android.content.res.AssetManager;
import android.text.TextUtils;

import java.io.File;
import java.io.IOException;
import java.io.InputStream;
import java.util.ArrayList;
import java.util.List;

class AssetCopier {

    public static final String TAG = "b";
    /**
     * A non-empty argument to copyAssets replaces these paths; an empty argument keeps the earlier
     * value, and an empty path means the assets root or the base folder.
     */
    private static String assetsPath = "";
    private static String destPath = "";
    private static String filesDirPath;

    public AssetCopier() {
    }

    /**
     * Returns true only when FileManager.writeStreamFile returns non-null; for example assetName
     * "a.png" with assetDirName "maps" opens "maps/a.png".
     */
    private static boolean copyAssetFile(Context context, String assetName, String assetDirName, String targetDirName) throws IOException {

        // With no asset directory the asset is read from the assets root.
        String assetFileFullPath = assetDirName != null ? assetDirName + File.separator + assetName : assetName;

        AssetManager am = context.getAssets();
        InputStream is = am.open(assetFileFullPath);

        // A null target skips directory creation and writes directly into the base folder.
        if (targetDirName != null) {
            FileManager.getInstance();
            FileManager.ensureDirectory(targetDirName);
        }

        FileManager.getInstance();
        return FileManager.writeStreamFile(assetName, targetDirName, is) != null;
    }

    /**
     * Every listed name is copied as a file, without the dot check copyAssets uses, so only one
     * level of nesting is handled.
     */
    private static boolean copyAssetSubdirectory(Context context, String assetSubDirName, String targetSubDirName) throws IOException {
        //get into the subdirectory in assets and get file names
        String[] assetFileNames = context.getAssets().list(assetSubDirName);

        FileManager.getInstance();
        FileManager.ensureDirectory(targetSubDirName);

        if (assetFileNames == null) {
            if (dbglog.isDeveloperMode()) {
                dbglog.LogI(TAG, "Asset Subdirectory is empty : " + assetSubDirName);
            }

            return false;
        } else {
            List<Boolean> validAssetCopies = new ArrayList<>(assetFileNames.length);
            for (String assetFileName : assetFileNames) {
                validAssetCopies.add(copyAssetFile(context, assetFileName, assetSubDirName, targetSubDirName));
            }
            // All entries are attempted even after a failure, and an empty listing yields true.
            return !validAssetCopies.contains(false);
        }

    }

    public static boolean copyAssets(Context context, String optionalAssetsPath, String optionalDestPath) {
        filesDirPath = context.getFilesDir().getPath();

        if (!TextUtils.isEmpty(optionalDestPath)){
            destPath = optionalDestPath;
        }
        if(!TextUtils.isEmpty(optionalAssetsPath)){
            assetsPath = optionalAssetsPath;
        }

        try {

            String[] fileNames = context.getAssets().list(assetsPath);

            if (fileNames == null) {
                if (dbglog.isDeveloperMode()) {
                    dbglog.LogI(TAG, "Assets folder is empty");
                }
                return false;
            } else {

                List<Boolean> validAssetCopies = new ArrayList<>(fileNames.length);

                for (String fileName : fileNames) {
                    //if filename has an extension then it is file
                    if (fileName.contains(".")) {
                        // Top-level files are read from the listed folder and written into the
                        // destination directory, which is relative to the files directory like
                        // every FileManager folder.
                        validAssetCopies.add(copyAssetFile(context, fileName, TextUtils.isEmpty(assetsPath) ? null : assetsPath, destPath));
                    } else {
                        // With assetsPath "data" and destPath "out", entry "tiles" copies
                        // "data/tiles" into "out/tiles"; with both paths empty it copies "tiles"
                        // into "tiles".
                        validAssetCopies.add(copyAssetSubdirectory(context, TextUtils.isEmpty(assetsPath) ? fileName : assetsPath + File.separator + fileName,
                                TextUtils.isEmpty(destPath) ? fileName : destPath + File.separator + fileName));
                    }
                }
                return !validAssetCopies.contains(false);
            }
        } catch (IOException e) {
            e.printStackTrace();
            return false;
        }
    }

}
