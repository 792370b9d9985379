package com.telmerex.mobile.sdk.storage;

import com.telmerex.mobile.sdk.codec.DualSerialRecord;
import com.telmerex.mobile.sdk.codec.PrefixedRecord;
import com.telmerex.mobile.sdk.codec.SerialRecord;
import com.telmerex.mobile.sdk.core.CoreUtils;
import com.telmerex.mobile.sdk.core.StatusCode;
import com.telmerex.mobile.sdk.core2.ErrorInfo;
import com.telmerex.mobile.sdk.core2.FileDataSource;
import com.telmerex.mobile.sdk.file.LcMessage;
import com.telmerex.mobile.sdk.file.SdkFile;

/**
 * Implementation of {@link StorageLayout} that maps keys to fixed table codes.
 */
final class DefaultTable extends StorageLayout {

    public DefaultTable() {
    }

    /**
     * This layout keeps no state per source, so opening and closing do nothing.
     */
    @Override
    public final void open(final FileDataSource target) throws SdkStorageException {
        return;
    }

    @Override
    public final void close(final FileDataSource target) throws SdkStorageException {
        return;
    }

    /**
     * Always throws, for every key, so callers must not rely on flags from this layout.
     */
    @Override
    public final int getFlags(final ConfigKey key) throws SdkStorageException {
        ErrorInfo info  = CoreUtils.createError(StatusCode.GENERAL_ERROR.getCode(),
                "Not implemented in V2.3",
                null);
        throw new SdkStorageException(info);
    }

    /**
     * Maps each key to a fixed five-letter code. A key not listed throws SdkStorageException, and
     * a null key throws NullPointerException at the switch.
     */
    @Override
    public final String getCode(final ConfigKey key) throws SdkStorageException {
        switch(key) {
            case FILE_SIZE: return "VZZGG";
            case FILE_STATUS: return "GBDEJ";
            case FILE_CONTENT_1: return "GNMUQ";
            case FILE_CONTENT_2: return "YBHEY";
            case FILE_MARKER: return "OMXXQ";
            case RECORD_SIZE: return "XLMUM";
            case FILE_INVALID_COUNT: return "NJSGS";
            case ENVELOPE_SIGNATURE: return "FNCXI";
            case FILE_CONTENT_2_INIT: return "LDDAB";
            case FILE_LAST_CHUNK: return "HLZGL";
            case FILE_CHUNK_IDX: return "SSCVY";
            case INVALIDATION_COUNT_VALUE: return "EATIO";
            case INVALIDATION_COUNTER: return "FILCM";
            case APP_ID_VALUE: return "MVPPR";
            case KEY_HANDLE: return "FSKSV";
            case TIME_REQUEST: return "FFHBZ";
            case TIME_RESPONSE: return "OYRDM";
            case INVALIDATION_COUNTER_PUT: return "DBIYD";
            case FILE_TRANSFER_ID: return "YZIRQ";
            case FILE_CONTENT: return "ZZATF";
            case FILE_STATUS_CONTENT: return "ZGUKU";
            case FILE_OPEN_TPE: return "CDVHX";
            case FILE_NUM_TPES: return "WSMMZ";
            case FILE_UPDATE_TPE: return "TSRIU";
            case FILE_DELETE_TPE: return "YONUT";
            case FILE_APPEND_TPE: return "ZNWRW";
            case FILE_OPEN_KEY_ALIAS: return "BOFAJ";
            case FILE_CREATE_TPE: return "YBTKZ";
            case OPEN_TPE: return "TOLYM";
            case NUM_TPES: return "NJRLJ";
            case UPDATE_TPE: return "VVZMW";
            case DELETE_TPE: return "YMKXY";
            case APPEND_TPE: return "QTJQP";
            case OPEN_KEY_ALIAS: return "TYVEI";
            case CREATE_TPE: return "ZXTAF";
            case FILE_APPEND_PARAMS_AND_COUNTER: return "UZWEW";
            case FILE_RESPONSE: return "AOSMK";
            case FILE_SERVER_KEY_ID: return "FCMCZ";
            case WAS_OFFLINE: return "FIYJZ";
            case APPEND_PARAMS_AND_COUNTER: return "CEASO";
            case VALUE_ID: return "KMQUI";
            case CLIENT_PRIVATE_KEY: return "FBOAO";
            case ATR_PSCID: return "HLSJL";
            case ATR_PRODUCT_VERSION: return "IKOZH";
            case TERMINAL_P1: return "UWXTR";
            case PRODUCT_VERSION: return "TXXGD";
            case CLIENT_CERTIFICATE: return "RZCGT";
            case TIME_UUID: return "FHZOD";
            case SERVER_PUBLIC_KEY: return "CCWFM";
            case ATR_CHIP_UUID: return "CDTRZ";
            case CHIP_UUID: return "TQSCU";
            case XCT_MODEL_ID: return "FPUIB";
            case TERMINAL_P2: return "NIAPE";
            case ATR_XCT_MODEL_ID: return "IGSPQ";
            case TELMEREX_CA_PUBLIC_KEY: return "QBQDJ";
            case TERMINAL_P3: return "HUEJX";
            case CHIP_VERSION: return "UEJZW";
            case ATR_SDK_VERSION: return "XXAHE";
            case TERMINAL_P0: return "LXQNF";
            case ATR_P1: return "TQMPA";
            case FILE_UPDATE_2_TPE: return "FEFLA";
            default: {
                ErrorInfo info  = CoreUtils.createError(StatusCode.GENERAL_ERROR.getCode(), "error",null);
                throw new SdkStorageException(info);
            }
        }
    }

    /**
     * Only the seven FILE_* operation keys get a rank; the ranks run 1 to 7 but
     * FILE_OPEN_KEY_ALIAS takes 4, not its position in the list. Any other key gets 10000, above
     * every listed rank.
     */
    @Override
    public final int getLevel(final ConfigKey key) {
        switch(key) {
            case FILE_OPEN_TPE: return 1;
            case FILE_NUM_TPES: return 2;
            case FILE_UPDATE_TPE: return 3;
            case FILE_DELETE_TPE: return 5;
            case FILE_APPEND_TPE: return 6;
            case FILE_OPEN_KEY_ALIAS: return 4;
            case FILE_CREATE_TPE: return 7;
            default: return 10000;        }
    }

    /**
     * Same ranking as getLevel, applied to the operation keys without the FILE_ prefix:
     * OPEN_KEY_ALIAS is 4, and unlisted keys get 10000.
     */
    @Override
    public final int getPriority(final ConfigKey key) {
        switch(key) {
            case OPEN_TPE: return 1;
            case NUM_TPES: return 2;
            case UPDATE_TPE: return 3;
            case DELETE_TPE: return 5;
            case APPEND_TPE: return 6;
            case OPEN_KEY_ALIAS: return 4;
            case CREATE_TPE: return 7;
            default: return 10000;        }
    }

    /**
     * A state not listed throws SdkStorageException with the message "table not found".
     */
    @Override
    public final String getLabel(final ReaderStatus key) throws SdkStorageException {
        switch(key) {
            case IDLE_IN_FIELD: return "JDRJK";
            case IDLE_OUT_OF_FIELD: return "LHTEG";
            case COMPLEX: return "TPBYN";
            case ERR_IN_FIELD: return "HVGAO";
            case ERR_OUT_OF_FIELD: return "RUNWC";
            case RECOVERABLE: return "JPXBG";
            case RECOVERING: return "OWPAC";
            default: {
                ErrorInfo info  = CoreUtils.createError(StatusCode.GENERAL_ERROR.getCode(), "table not found",null);
                throw new SdkStorageException(info);
            }
        }
    }

    /**
     * Ranks reader states 1 to 7, with RECOVERABLE at 4. Unlike getLabel, an unlisted state does
     * not throw and gets 10000.
     */
    @Override
    public final int getIndex(final ReaderStatus key) {
        switch(key) {
            case IDLE_IN_FIELD: return 1;
            case IDLE_OUT_OF_FIELD: return 2;
            case COMPLEX: return 3;
            case ERR_IN_FIELD: return 5;
            case ERR_OUT_OF_FIELD: return 6;
            case RECOVERABLE: return 4;
            case RECOVERING: return 7;
            default: return 10000;        }
    }

    /**
     * Only the seven operation keys without the FILE_ prefix have an alias; every other key
     * throws.
     */
    @Override
    public final String getAlias(final ConfigKey key) throws SdkStorageException {
        switch(key) {
            case OPEN_TPE: return "WMJYL";
            case NUM_TPES: return "RYIBO";
            case UPDATE_TPE: return "HHPHM";
            case DELETE_TPE: return "YNCRK";
            case APPEND_TPE: return "BEXKM";
            case OPEN_KEY_ALIAS: return "IXPZN";
            case CREATE_TPE: return "FJEAI";
            default: {
                ErrorInfo info  = CoreUtils.createError(StatusCode.GENERAL_ERROR.getCode(), "error",null);
                throw new SdkStorageException(info);            }
        }
    }

    /**
     * The key is resolved through getCode, so a key without a code throws here and no record is
     * built.
     */
    @Override
    public final SerialRecord createFrame(final ConfigKey key, final byte[] value) throws SdkStorageException {
        final String code = this.getCode(key);
        return new SerialRecord(code, value);
    }

    /**
     * Any failure, including the checked encoding exception from getBytes, is wrapped in
     * SdkStorageException with the cause kept.
     */
    @Override
    public final PrefixedRecord serializeDocument(final SdkFile file) throws SdkStorageException {
        try {
            // Runs before the identifier is read and before the JSON is built, so both the record
            // prefix and the payload see its result.
            file.recomputeFileId();
            final byte[] payload = SdkFile.toJson(file).toString().getBytes("UTF-8");
            return new PrefixedRecord(file.identifier, payload);
        } catch (final Exception ex) {
            ErrorInfo info  = CoreUtils.createError(StatusCode.GENERAL_ERROR.getCode(), "Error",ex);
            throw new SdkStorageException(info,ex);
        }
    }

    @Override
    public final DualSerialRecord serializeReport(final LcMessage report) throws SdkStorageException {
        try {
            final byte[] payload = LcMessage.toJson(report).toString().getBytes("UTF-8");
            // The length is the UTF-8 byte count, not the character count: a two-character string
            // with one "é" gives 3. The second part is always empty.
            return new DualSerialRecord(0l, payload.length, payload, new byte[0]);
        } catch (final Exception ex) {
            ErrorInfo info  = CoreUtils.createError(StatusCode.GENERAL_ERROR.getCode(), "Error",ex);
            throw new SdkStorageException(info,ex);
        }
    }
}
