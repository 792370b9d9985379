package com.quadarix.mapssdk;

import android.content.Context;

import com.google.gson.Gson;
import com.google.gson.JsonArray;
import com.google.gson.JsonElement;
import com.google.gson.JsonParser;
import com.quadarix.mapssdk.errors.MIError;

import java.io.BufferedInputStream;
import java.io.ByteArrayInputStream;
import java.io.File;
import java.io.FileInputStream;
import java.io.FileNotFoundException;
import java.io.FileOutputStream;
import java.io.FileWriter;
import java.io.IOException;
import java.io.InputStream;
import java.io.InputStreamReader;
import java.io.Writer;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;
import java.util.zip.ZipEntry;
import java.util.zip.ZipInputStream;

/**
 * Handles reading, writing, unpacking and deleting of files.
 */
final class FileManager
{
    public static final String logTag = "u";

    private static boolean        initialized = false;
    private static FileManager    instance    = null;
    private static String         rootDir;

    private FileManager()                         {
    }

    /**
     * Throws until init has run; the single instance is created on the first call after that.
     */
    public static FileManager getInstance()   {
        if ( !FileManager.isInitialized() ) throw new IllegalStateException( "FileManager not initialized" );
        if ( instance == null ) instance = new FileManager();
        return instance;
    }

    public static boolean isInitialized()   {
        return initialized;
    }

    /**
     * Reads the whole file with a single read sized by available(). Returns null when the file is
     * missing, is empty, or the read throws.
     */
    public static byte[] readFileBytes(final String fileName, final String folder ) {
        InputStream inputStream = openFileStream( fileName, folder );
        if ( inputStream == null ) {
            return null;
        }

        try ( InputStream stream = inputStream ) {
            byte[] fileBytes = new byte[stream.available()];
            int bytesRead = inputStream.read( fileBytes );
            inputStream.close();

            // A zero-length file reads 0 bytes, so it yields null rather than an empty array.
            if ( bytesRead > 0 ) {
                return fileBytes;
            }
        } catch ( IOException e )  {
            if ( dbglog.isDeveloperMode() ) {
                dbglog.LogI( logTag, "getFileAsByteArray() file not loaded: " + e.getMessage() );
            }
        }

        return null;
    }

    public static void deleteFile( final String fileName, final String dirName )  {
        if ( fileExists( fileName, dirName ) )  {
            File fileToDelete = resolveFile( fileName, dirName );
            //noinspection ResultOfMethodCallIgnored
            fileToDelete.delete();
        }
    }

    /**
     * Checks if the requested file exists in root dir.
     * @param fileName Name of the file to check for existence.
     * @param folderName Name of the sub folder, or null for the root dir.
     * @return true if file exists.
     */
    public static boolean fileExists( final String fileName, final String folderName ) {
        // Unlike resolveFile, this never creates the folder.
        String filePath = rootDir;
        if ( folderName != null )   {
            // get pointer to folder
            filePath += File.separator + folderName;
        }
        File file= new File( filePath, fileName );
        return file.exists();
    }

    /**
     * Opens the requested file in root dir.
     * @param fileName Name of the file to open.
     * @param folderName Name of the sub folder, or null for the root dir.
     * @return InputStream if the file exists.
     *         Null reference if the file doesn't exist or there is an exception opening it.
     */
    public static InputStream openFileStream( final String fileName, final String folderName ) {
        // The existence check lets a missing file return null without an exception. The caller
        // owns the returned stream and must close it.
        InputStream inputStream = null;
        if ( fileExists( fileName, folderName ) ) {
            try {
                File file = resolveFile( fileName, folderName );

                inputStream = new FileInputStream( file );
            } catch (FileNotFoundException e) {
                e.printStackTrace();
            }
        }
        return inputStream;
    }

    /**
     * Initializes the FileManager.
     * @param context Application context
     */
    public static void init( final Context context ) {
        // Every path in this class is built from rootDir, so init must run before any other
        // method.
        rootDir = context.getFilesDir().getAbsolutePath();
        initialized = true;
        if ( dbglog.isDeveloperMode() ) {
            dbglog.LogI( logTag, "Initialized FileManager" );
        }
    }

    /**
     * Removes dirName itself as well as its contents. resolveFile recreates the folder on the next
     * write into it.
     */
    public final void clearDirectory( final String dirName ) {
        File tmp = new File( rootDir, dirName );
        deleteRecursively( tmp );
    }

    /**
     * Relative to rootDir. mkdirs also creates missing parent folders. The File is returned even
     * if creation failed. A plain file with this name also counts as existing.
     */
    public static File ensureDirectory( final String dirName ) {
        File tmp = new File( rootDir, dirName );
        if ( !FileManager.fileExists( dirName, null ) ) {
            tmp.mkdirs();
        }

        return tmp;
    }

    /**
     * Depth first: children are deleted before their parent, because a non-empty directory cannot
     * be deleted. listFiles returns null for a plain file, so the recursion stops there.
     */
    private void deleteRecursively(File rootFile) {
        File file[] = rootFile.listFiles();
        if (file != null) {
            for (File value : file) {
                deleteRecursively(value);
                value.delete();
            }
        }

        rootFile.delete();
    }

    /**
     * In developer mode this lists "offline-data" and creates it if it is missing. That path goes
     * through getInstance, so init must have run.
     */
    public static boolean copyAssets( final Context context, final String assetsPath, final String folderName ) {
        boolean result = AssetCopier.copyAssets( context, assetsPath, folderName );
        if ( result && dbglog.isDeveloperMode() ) {
            dbglog.LogI( logTag, "Assets folder: " + Arrays.toString( getInstance().ensureDirectory( "offline-data" ).list() ));
        }
        return result;
    }

    /**
     * Resolves the file in the given folder, creating the folder if it doesn't exist.
     *
     * @param fileName Name of the file.
     * @param folderName Name of the folder containing the file, or null for the root dir.
     * @return File object.
     */
    public static File resolveFile(final String fileName, final String folderName ) {
        // fileName may itself contain separators. Only folderName is created here, not any
        // subfolders inside fileName.
        String filePath = rootDir;
        if ( folderName != null )   {
            // get pointer to folder
            filePath += File.separator + folderName;
        }

        if ( folderName != null )   {
            // ensure directory
            ensureDirectory( folderName );
        }

        return new File( filePath, fileName );
    }

    /**
     * Deletes file from root dir.
     *
     * @param fileName Name of the file to delete.
     */
    public static void deleteRootFile(final String fileName ) {
        // fileName is relative to rootDir. Nothing happens if the file does not exist.
        File file = new File( rootDir + File.separator + fileName );
        if ( file.exists() )    {
            //noinspection ResultOfMethodCallIgnored
            file.delete();
        }
    }

    /**
     * Reads from the root dir only. The top-level JSON value must be an array; malformed or
     * non-array content throws out of this method. "[]" yields an empty list.
     */
    public static <T> List<T> readJsonList( final String fileName, final Class<T> clazz ) {
        InputStream inputStream = openFileStream( fileName, null );
        if ( inputStream == null ) {
            if ( dbglog.isDeveloperMode() ) {
                dbglog.LogI( logTag, "getListFromFile() InputStream is null for file: " + fileName );
            }
            return null;
        }

        InputStreamReader streamReader = new InputStreamReader( inputStream );
        List<T> objectList;
        try {
            // Each element is deserialized on its own into clazz.
            JsonArray rawData = JsonParser.parseReader( streamReader ).getAsJsonArray();
            objectList = new ArrayList<>( rawData.size() );

            for ( JsonElement element : rawData ) {
                T obj = new Gson().fromJson( element, clazz );
                objectList.add( obj );
            }
        } finally {
            try {
                inputStream.close();
            } catch (IOException e) {
                e.printStackTrace();
            }
        }
        return objectList;
    }

    public static <T> T readJsonObject( final String fileName, final String folderName, final Class<T> clazz ) {
        InputStream inputStream = openFileStream( fileName, folderName );
        if ( inputStream == null ) {
            if ( dbglog.isDeveloperMode() ) {
                dbglog.LogI( logTag, "fileToObject() InputStream is null for file: " + fileName );
            }
            return null;
        }

        InputStreamReader streamReader = new InputStreamReader( inputStream );
        T result;
        try {
            result = new Gson().fromJson( streamReader, clazz );
        } finally {
            try {
                inputStream.close();
            } catch (IOException e) {
                e.printStackTrace();
            }
        }
        return result;
    }

    /**
     * Writes a JSON representation of objectToWrite into fileName located in folderName
     *
     * @param fileName The name of the JSON file to write.
     * @param folderName The name of the destination folder.
     * @param objectToWrite The object to write to file.
     * @return File reference or null in case of failure
     */
    public static File writeJsonFile(final String fileName, final String folderName, final Object objectToWrite ) {
        // Creates folderName if needed, then creates the file or overwrites it. A null folder
        // writes to the root dir.
        File result = resolveFile( fileName, folderName );
        return writeJson( result, objectToWrite );
    }

    private static File writeJson(final File outFile, final Object objectToWrite ) {
        try {
            // Serializes the runtime class, so subclass fields are written too. A null object
            // throws NullPointerException here, and that exception is not caught.
            String json = new Gson().toJson( objectToWrite, objectToWrite.getClass() );

            // FileWriter truncates any existing content before writing.
            try ( Writer fileWriter = new FileWriter( outFile ) ) {
                fileWriter.write( json );
            }
            return outFile;
        } catch(IOException exception ) {
            if ( dbglog.isDeveloperMode() ) {
                dbglog.LogI( logTag, "IO Exception: " + exception.getMessage() );
            }
        }
        return null;
    }

    /**
     * Writes the given bytes into an existing destination file
     *
     * @param fileName The name of the destination file.
     * @param folderName The folder containing the named file.
     * @param bytesToWrite Byte array to write to destination.
     * @return Returns the file reference, or null if the file doesn't exist or writing failed.
     */
    public static File writeBytesFile( String fileName, String folderName, byte[] bytesToWrite ) {
        // resolveFile creates the folder but not the file. writeBytes only writes to a file that
        // already exists.
        return writeBytes( resolveFile( fileName, folderName ), bytesToWrite );
    }

    private static File writeBytes( File outFile, byte[] bytesToWrite ) {
        try {
            // A missing file returns null, and so does an IOException, which is dropped without
            // logging.
            if (outFile.exists()) {
                FileOutputStream fos = new FileOutputStream(outFile);
                fos.write( bytesToWrite );
                fos.close();
                return outFile;
            }

        } catch (IOException e) {
        }
        return null;
    }

    /**
     * Writes contents in inputStream into destination file
     *
     * @param fileName The name of the destination file.
     * @param folderName The folder containing the named file.
     * @param streamToWrite Inputstream to write to destination.
     * @return Returns the file reference, or null if writing failed.
     */
    public static File writeStreamFile( final String fileName, final String folderName, final InputStream streamToWrite ) {
        // Creates the file or truncates it.
        return writeStream( resolveFile( fileName, folderName ), streamToWrite );
    }

    public static File writeStream( File outFile, InputStream streamToWrite ) {
        try ( BufferedInputStream bis = new BufferedInputStream( streamToWrite, 8192 );
              // Output stream
              FileOutputStream output = new FileOutputStream( outFile ) ) {
            byte buffer[] = new byte[ 8192 ];
            int count;
            // A read can return fewer than 8192 bytes, so only count bytes are written each time.
            // The loop ends at -1, the end of the stream.
            while ((count = bis.read( buffer )) != -1) {
                output.write( buffer, 0, count );
            }
            // flushing output
            output.flush();
            // closing streams
            output.close();
            // Closing the buffered stream also closes streamToWrite.
            bis.close();
        } catch (IOException e) {
            e.printStackTrace();
            return null;
        }
        return outFile;
    }

    /**
     * Unzips the requested zip to the specified sub folder.
     *
     * @param zipFileName The ZIP file to unzip.
     * @param destinationFolderName The sub dir where to store the files.
     * @param onResultReadyListener Callback invoked when unzipping has completed or failed.
     */
    public static void unpackZip( final String zipFileName, final String destinationFolderName, final OnResultReadyListener onResultReadyListener ){
        // zipFileName is relative to the root dir. The listener is called exactly once: with null
        // on success, or with MIError 2001 on any exception. It must not be null.
        InputStream inputStream = FileManager.openFileStream( zipFileName, null );
        // Only logs here. A null stream is rejected by the ZipInputStream constructor, so the
        // failure reaches the listener through the catch.
        if ( inputStream == null && dbglog.isDeveloperMode() ) {
            dbglog.LogI( logTag, "FileManager.unpackZip() Zip input is null: " + zipFileName );
        }
        try ( ZipInputStream zipInputStream = new ZipInputStream( inputStream ) ) {
            ZipEntry zipEntry;
            while ((zipEntry = zipInputStream.getNextEntry() ) != null )  {
                // getSize is -1 when the size is unknown, for example on directory entries. Such
                // entries, and empty ones, are skipped.
                if ( zipEntry.getSize() > 0 )   {
                    // The whole entry is held in memory before it is written.
                    byte[] fileBytes = new byte[(int)zipEntry.getSize()];

                    int fileSize = 0;
                    // read may return fewer bytes than requested, so the loop continues until the
                    // buffer is full.
                    while ( fileSize < fileBytes.length ) {
                        int readCount = zipInputStream.read( fileBytes, fileSize, (fileBytes.length - fileSize) );
                        fileSize += readCount;
                    }

                    // resolveFile creates the destination folder even for entries that are then
                    // skipped.
                    File entryFile = resolveFile( zipEntry.getName(), destinationFolderName );
                    // Canonical paths resolve "..", so an entry such as "../x" that lands outside
                    // the destination is skipped.
                    if ( !isInsideFolder( entryFile, destinationFolderName ) ) {
                        if ( dbglog.isDeveloperMode() ) {
                            dbglog.LogI( logTag, "Skipping zip entry outside destination folder: " + zipEntry.getName() );
                        }
                        continue;
                    }

                    // Each entry is written, creating its target file and folders if needed.
                    entryFile.getParentFile().mkdirs();
                    File destFile = writeStream( entryFile, new ByteArrayInputStream( fileBytes ) );
                    if ( destFile == null ) {
                        throw new IOException( "Could not write zip entry: " + zipEntry.getName() );
                    }
                    if ( zipEntry.getTime() >= 0 ) {
                        destFile.setLastModified( zipEntry.getTime() );
                    }
                }
            }
            if ( dbglog.isDeveloperMode() ) {
                dbglog.LogI( logTag, "Finished unpacking zip file: " + zipFileName );
            }
            onResultReadyListener.onResultReady( null );
        } catch( Exception e ) {
            if ( dbglog.isDeveloperMode() ) {
                dbglog.LogI( logTag, "Exception while unpacking zip: " + e.getMessage() );
            }
            onResultReadyListener.onResultReady( new MIError( 2001 ) );
        }
    }

    /**
     * The trailing separator stops prefix matches. For example, "root/data2/a" does not count as
     * inside "root/data". The folder itself also does not count as inside. An IOException from
     * getCanonicalPath aborts the whole unpack.
     */
    private static boolean isInsideFolder( final File file, final String folderName ) throws IOException {
        File base = ( folderName != null ) ? new File( rootDir, folderName ) : new File( rootDir );
        String basePath = base.getCanonicalPath() + File.separator;
        return file.getCanonicalPath().startsWith( basePath );
    }

    /**
     * Sets the last modified date of the file.
     * @param file The file to set the timestamp on.
     * @param serverTimestamp A timestamp string from the server.
     */
    public static void setFileTimestamp( final File file, final String serverTimestamp ) {
        // A missing file is left alone. Any non-positive parse result, including 0, leaves the
        // timestamp unchanged.
        if ( file.exists() ) {
            long timeStamp = TimestampFormatter.parseTimestamp( serverTimestamp );

            if ( timeStamp > 0 ) {
                file.setLastModified( timeStamp );
            } else {
                // Just in case it should fail
                if ( dbglog.isDeveloperMode() ) {
                    dbglog.LogI( logTag, "FileHelper saveToFile received negative timestamp for file: " + file.getName() + " TS:" + serverTimestamp );
                }
            }
        }
    }

    /**
     * Returns the last modification timestamp of a file as a string.
     * @param file File object of which to read the last modification timestamp.
     * @return String representation of the timestamp of the file.
     *         Returns an empty string if the file doesn't exist, has no timestamp or formatting fails.
     */
    public static String getLastModifiedString( final File file ) {
        String result = "";
        if ( !file.exists() ) {
            return result;
        }

        long lastModified = file.lastModified();
        // File.lastModified returns 0 when the time is unavailable, so 0 yields "".
        if ( lastModified > 0 ) {
            // lastModified is in milliseconds, the formatter takes seconds
            try {
                // Integer division truncates. For example, 1500 ms becomes 1 s.
                result = TimestampFormatter.formatTimestamp( lastModified / 1000 );
            }
            catch (ArrayIndexOutOfBoundsException ex ) {
                if ( dbglog.isDeveloperMode() ) {
                    dbglog.LogW( logTag, "getLastModified( " + file.getName() + " ) WARNING: " + lastModified );
                }
                result = "";
            }
        }

        return result;
    }
}
