/*
 * Maps item and table identifiers to the fixed string codes, sizes and offsets used at this
 * protocol level, and builds records without any channel or store. Frames are keyed by the string
 * from getIdCode, and messages made by createMessage carry an entry flag of 0. configure and both
 * checksum methods do nothing, so payloads pass through unchanged. Numeric codes are not supported
 * and always raise a DatabaseException.
 */
package com.telmerex.mobile.sdk.pluginstore;

import com.telmerex.mobile.sdk.channel.SecureChannel;
import com.telmerex.mobile.sdk.core2.FileDataSource;
import com.telmerex.mobile.sdk.core2.FileId;
import com.telmerex.mobile.sdk.database.RecordStore;
import com.telmerex.mobile.sdk.pluginmanager.PluginRecord;
import com.telmerex.mobile.sdk.pluginmanager.StoredRecord;

/**
 * This class is responsible for Protocol version V2.3.
 */
class ProtocolV23 extends DbTables
{

    public ProtocolV23()
    {
    }

    @Override
    public final int getHeaderSize()
    {

        // The switch reads the first declared Category constant, not an argument, so every call
        // gives the same result: 10 if that constant is TABLE_PLUGIN_CONFIG, 11 if it is
        // TABLE_PLUGIN_FILES, otherwise 10000.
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
        // Only the two data-version items have a length; every other item falls through to 10000.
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

        // Only the two magic-word items have an offset; any other item yields 10000.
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
    public final PluginRecord buildFrame(ItemId itemId, byte[] frameData) throws DatabaseException
    {

        // getIdCode throws DatabaseException for items without a string code, such as
        // kDbConfigTableSecret, so no record is built for them.
        return new PluginRecord(getIdCode(itemId), frameData);

    }

    @Override
    public final StoredRecord buildMessage(long entryFlag, FileId frameIdFrom, FileId frameIdTo,
            byte[] frameData) throws DatabaseException
    {

        return new StoredRecord(entryFlag, frameIdFrom, frameIdTo, frameData);

    }

    /**
     * Stores nothing, because this level uses no channel or store, so calling it is optional.
     */
    @Override
    public final void configure(SecureChannel secureChannel, RecordStore extDatabase)
    {

    }

    /**
     * Leaves the source untouched; no checksum is added here, and verifyChecksum below accepts any
     * data as it is.
     */
    @Override
    public final void appendChecksum(FileDataSource aCommand) throws DatabaseException
    {

    }

    @Override
    public final StoredRecord createMessage(FileId frameIdFrom, FileId frameIdTo, byte[] frameData)
            throws DatabaseException
    {

        // The entry flag is fixed at 0, whereas buildMessage takes it from the caller.
        return new StoredRecord(0L, frameIdFrom, frameIdTo, frameData);

    }

    @Override
    public final void verifyChecksum(FileDataSource acknowledge) throws DatabaseException
    {

    }

    @Override
    public final String getShortCode(ItemId itemId) throws DatabaseException
    {

        // Short codes exist only for the two magic-word items; other items throw rather than
        // getting a fallback value as the size methods give.
        switch (itemId)
        {
            case kDbConfigMagicWord:
                return "SIPFU";
            case kPluginFilesMagicWord:
                return "LTOZB";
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
                return "ROURI";
            case TABLE_PLUGIN_FILES:
                return "XUVNB";
            default :
                break;
        }

        throw new DatabaseException("ID not found");
    }

    @Override
    public final String getIdCode(ItemId itemId) throws DatabaseException
    {

        // Ten items have string codes; the table-secret items are not listed, so they reach the
        // exception.
        switch (itemId)
        {
            case kDbConfigDataVersion:
                return "XPOVP";
            case kPluginFilesDataVersion:
                return "LACQJ";
            case kDbConfigIv:
                return "PGDEI";
            case kPluginFilesIv:
                return "DBVTH";
            case kDbConfigKey:
                return "LHBLY";
            case kDbConfigMagicWord:
                return "YTVCU";
            case kPluginFilesKey:
                return "UADKL";
            case kDbConfigKeyVersion:
                return "ONANV";
            case kPluginFilesKeyVersion:
                return "FIJPS";
            case kPluginFilesMagicWord:
                return "YFYVS";
            default :
                break;

        }

        throw new DatabaseException("ID not found");
    }

    @Override
    public final int getNumericCode(ItemId itemId) throws DatabaseException
    {

        // Records at this level are keyed only through getIdCode; this method throws for every
        // item.
        throw new DatabaseException(" Not implemented in V2.3");
    }

}
