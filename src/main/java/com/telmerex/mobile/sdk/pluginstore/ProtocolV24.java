/*
 * Ties records to a secure channel and a record store, both supplied through configure. Frames are
 * keyed by numeric codes and carry a challenge from the channel. Messages take their entry flag
 * from the store's comparison of the two file ids. File data gets a checksum computed by the
 * channel appended on write, then checked and stripped on read. configure must run before any of
 * these methods, since both fields start as null. String id codes are not supported, and errors
 * from the channel, the store or array handling come out as DatabaseException.
 */
package com.telmerex.mobile.sdk.pluginstore;

import java.util.Arrays;
import com.telmerex.mobile.sdk.channel.SecureChannel;
import com.telmerex.mobile.sdk.core2.FileDataSource;
import com.telmerex.mobile.sdk.core2.FileId;
import com.telmerex.mobile.sdk.database.RecordStore;
import com.telmerex.mobile.sdk.pluginmanager.PluginRecord;
import com.telmerex.mobile.sdk.pluginmanager.StoredRecord;

/**
 * This class is responsible for Protocol version V2.4.
 */
class ProtocolV24 extends DbTables
{

    /**
     * Set only by configure and null until then; every method that uses the channel then fails
     * with a NullPointerException wrapped in DatabaseException.
     */
    public SecureChannel cmdChannel;
    /**
     * Used only by createMessage to derive the entry flag.
     */
    public RecordStore recordStore;

    public ProtocolV24()
    {
        cmdChannel = null;
        recordStore = null;
    }

    @Override
    public final void configure(SecureChannel secureChannel, RecordStore extDatabase)
    {

        cmdChannel = secureChannel;
        recordStore = extDatabase;

    }

    @Override
    public final int getHeaderSize()
    {

        // The switch reads the first declared Category constant, not an argument, so the result
        // never varies between calls: 10, 11, or 10000 if that constant is neither table.
        switch (Category.values()[0])
        {
            case TABLE_PLUGIN_CONFIG:
                return 10;
            case TABLE_PLUGIN_FILES:
                return 11;
            default :
                break;
        }

        return 10000;
    }

    @Override
    public final int getLength(ItemId itemId)
    {

        // Only the two data-version items have a length; all others give 10000.
        switch (itemId)
        {
            case kDbConfigDataVersion:
                return 10;
            case kPluginFilesDataVersion:
                return 11;
            default :
                break;
        }

        return 10000;
    }

    @Override
    public final int getOffset(ItemId itemId)
    {

        // Only the two magic-word items have an offset; all others give 10000.
        switch (itemId)
        {
            case kDbConfigMagicWord:
                return 10;
            case kPluginFilesMagicWord:
                return 11;
            default :
                break;
        }

        return 10000;
    }

    @Override
    public final void appendChecksum(FileDataSource aFile) throws DatabaseException
    {

        try
        {
            // The bytes from getKey are followed by the channel's result for them. For example,
            // 100 bytes with a 32-byte result become 132 bytes, written back with setData.
            byte[] fileContent1 = aFile.getKey();

            byte[] checksum = cmdChannel.processCommand(fileContent1);

            byte[] newFile = new byte[fileContent1.length + checksum.length];

            System.arraycopy(fileContent1, 0, newFile, 0, fileContent1.length);

            System.arraycopy(checksum, 0, newFile, fileContent1.length, checksum.length);


            aFile.setData(newFile);


        }
        catch (Exception e)
        {

            // Any failure, including an unconfigured channel, is rethrown wrapped as
            // DatabaseException.
            throw new DatabaseException(e);
        }

    }

    @Override
    public final void verifyChecksum(FileDataSource aFile) throws DatabaseException
    {

        try
        {
            // Input shorter than 32 bytes gives a negative array size below, and that exception is
            // wrapped as DatabaseException.
            byte[] newFileContent = aFile.getKey();

            // the last 32 bytes hold the checksum
            byte[] fileContent1 = new byte[newFileContent.length - 32];

            // dataToVerify is always 32 bytes. For 132 bytes of input, fileContent1 gets bytes 0
            // to 99 and dataToVerify gets bytes 100 to 131.
            byte[] dataToVerify = new byte[newFileContent.length - fileContent1.length];
            System.arraycopy(newFileContent, 0, fileContent1, 0, newFileContent.length - dataToVerify.length);

            System.arraycopy(newFileContent, newFileContent.length - dataToVerify.length, dataToVerify, 0,
                             dataToVerify.length);

            // The checksum is recomputed over the leading bytes only, so it matches only what
            // appendChecksum appended for the same content.
            byte[] checksum2 = cmdChannel.processCommand(fileContent1);

            // On a match the source keeps only the content, without its trailing checksum. On a
            // mismatch the thrown exception is caught below and wrapped in another
            // DatabaseException.
            if (Arrays.equals(checksum2, dataToVerify)) {
                aFile.setData(fileContent1);
            } else {
                throw new DatabaseException("Invalid checksum");
            }

        }
        catch (Exception e)
        {
            throw new DatabaseException(e);
        }
    }

    @Override
    public final PluginRecord buildFrame(ItemId itemId, byte[] frameData) throws DatabaseException
    {

        try
        {
            // The code is resolved first, so an unknown item fails before the channel is asked for
            // a challenge. A channel failure is wrapped twice, once by the inner catch and once by
            // the outer one.
            int numericCode = getNumericCode(itemId);
            byte[] challenge;
            try
            {
                challenge = cmdChannel.getChallenge();
            }
            catch (Exception exception)
            {
                throw new DatabaseException(exception);
            }
            return new PluginRecord(numericCode, frameData, challenge);
        }
        catch (Exception exception)
        {
            throw new DatabaseException(exception);
        }

    }

    @Override
    public final StoredRecord buildMessage(long entryFlag, FileId frameIdFrom, FileId frameIdTo,
            byte[] frameData) throws DatabaseException
    {

        try
        {
            byte[] challenge;
            try
            {
                // A new challenge is fetched for each message and passed to the record along with
                // the flag, data and both ids.
                challenge = cmdChannel.getChallenge();
            }
            catch (Exception exception)
            {
                throw new DatabaseException(exception);
            }

            return new StoredRecord(entryFlag, frameData, frameIdFrom, frameIdTo, challenge);

        }
        catch (Exception exception)
        {
            throw new DatabaseException(exception);
        }

    }

    @Override
    public final StoredRecord createMessage(FileId frameIdFrom, FileId frameIdTo, byte[] frameData)
            throws DatabaseException
    {

        try
        {
            // The store compares the two file ids and its long result becomes the entry flag, so
            // configure must have supplied a store. buildMessage then adds the challenge.
            final long entryFlag = recordStore.compareRecords(frameIdFrom, frameIdTo);

            return buildMessage(entryFlag, frameIdFrom, frameIdTo, frameData);

        }
        catch (Exception e)
        {
            throw new DatabaseException(e);
        }

    }

    @Override
    public final String getShortCode(ItemId itemId) throws DatabaseException
    {

        // Only the two magic-word items have short codes; other items raise DatabaseException.
        switch (itemId)
        {
            case kDbConfigMagicWord:
                return "IYCAM";
            case kPluginFilesMagicWord:
                return "DNBKP";
            default :
                break;
        }

        throw new DatabaseException("ID not found");
    }

    @Override
    public final String getCategoryCode(Category categoryId) throws DatabaseException
    {

        switch (categoryId)
        {
            case TABLE_PLUGIN_CONFIG:
                return "ZKZNF";
            case TABLE_PLUGIN_FILES:
                return "OAJCO";
            default :
                break;
        }

        throw new DatabaseException("ID not found");
    }

    @Override
    public final String getIdCode(ItemId itemId) throws DatabaseException
    {

        // Records at this level are keyed by getNumericCode; this method throws for every item.
        throw new DatabaseException(" Not implemented in V2.4");
    }

    @Override
    public final int getNumericCode(ItemId itemId) throws DatabaseException
    {

        // Twelve items map to the codes 0x0064 through 0x006F, each code used once. Any other item
        // raises DatabaseException, which buildFrame wraps.
        switch (itemId)
        {
            case kDbConfigDataVersion:
                return 0x0064;
            case kPluginFilesDataVersion:
                return 0x0065;
            case kDbConfigIv:
                return 0x0068;
            case kDbConfigTableSecret:
                return 0x0066;
            case kkPluginFilesTableSecret:
                return 0x0067;
            case kDbConfigKey:
                return 0x006A;
            case kDbConfigMagicWord:
                return 0x006E;
            case kPluginFilesIv:
                return 0x0069;
            case kPluginFilesMagicWord:
                return 0x006F;
            case kDbConfigKeyVersion:
                return 0x006C;
            case kPluginFilesKey:
                return 0x006B;
            case kPluginFilesKeyVersion:
                return 0x006D;

            default :
                break;

        }

        throw new DatabaseException("ID not found");
    }

}
