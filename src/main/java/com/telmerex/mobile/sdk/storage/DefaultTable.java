/*
 * Supplies a fixed storage layout: configuration keys and tables map to constant five-letter
 * names, magic-word keys map to constant words, and data groups map to small integer numbers.
 * Records for keys, files and messages are built from these mappings. newRecord depends on
 * keyName, so a key missing from that switch fails before any record is made. The size methods use
 * one number per data group, so a group's version key, magic-word key and table all give the same
 * number. Failures are reported as SdkStorageException carrying a general-error ErrorInfo.
 */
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

    /**
     * Holds no fields, so every method works only from its arguments and constant tables.
     */
    public DefaultTable() {
    }

    /**
     * Returns at once and leaves target untouched, as does seal, so this pair imposes no call
     * order.
     */
    @Override
    public final void unseal(final FileDataSource target) throws SdkStorageException {
        return;
    }

    @Override
    public final void seal(final FileDataSource target) throws SdkStorageException {
        return;
    }

    /**
     * Every call throws SdkStorageException with a general-error code, whatever key is; key is
     * never read, so even null yields this exception.
     */
    @Override
    public final int toCode(final ConfigKey key) throws SdkStorageException {
        ErrorInfo info  = CoreUtils.createError(StatusCode.GENERAL_ERROR.getCode(),
                "Not implemented in V2.3",
                null);
        throw new SdkStorageException(info);
    }

    @Override
    public final String keyName(final ConfigKey key) throws SdkStorageException {
        // Switching on a null key throws NullPointerException before any case is tried; any
        // non-null key not listed below falls to the default and throws SdkStorageException.
        switch(key) {
            // Each name becomes the code of the SerialRecord built by newRecord, so two keys
            // sharing a name would produce records with the same code; the Iv, Key, KeyVersion,
            // Version and MagicWord families each cover the same seven data groups.
            case kSdkConfigDataIv: return "VZZGG";
            case kRegistrationDataIv: return "GBDEJ";
            case kFileDataIv: return "GNMUQ";
            case kBleConfigDataIv: return "YBHEY";
            case kDeviceInfoDataIv: return "OMXXQ";
            case kCertDataIv: return "XLMUM";
            case kLcMessageDataIv: return "NJSGS";
            case kSdkConfigDataKey: return "FNCXI";
            case kRegistrationDataKey: return "LDDAB";
            case kFileDataKey: return "HLZGL";
            case kBleConfigDataKey: return "SSCVY";
            case kDeviceInfoDataKey: return "EATIO";
            case kCertDataKey: return "FILCM";
            case kLcMessageDataKey: return "MVPPR";
            case kSdkConfigDataKeyVersion: return "FSKSV";
            case kRegistrationDataKeyVersion: return "FFHBZ";
            case kFileDataKeyVersion: return "OYRDM";
            case kBleConfigDataKeyVersion: return "DBIYD";
            case kDeviceInfoDataKeyVersion: return "YZIRQ";
            case kCertDataKeyVersion: return "ZZATF";
            case kLcMessageDataKeyVersion: return "ZGUKU";
            case kSdkConfigDataVersion: return "CDVHX";
            case kRegistrationDataVersion: return "WSMMZ";
            case kFileDataVersion: return "TSRIU";
            case kBleConfigDataVersion: return "YONUT";
            case kDeviceInfoDataVersion: return "ZNWRW";
            case kCertDataVersion: return "BOFAJ";
            case kLcMessageDataVersion: return "YBTKZ";
            case kSdkConfigDataMagicWord: return "TOLYM";
            case kRegistrationDataMagicWord: return "NJRLJ";
            case kFileDataMagicWord: return "VVZMW";
            case kBleConfigDataMagicWord: return "YMKXY";
            case kDeviceInfoDataMagicWord: return "QTJQP";
            case kCertDataMagicWord: return "TYVEI";
            case kLcMessageDataMagicWord: return "ZXTAF";
            case kCertProduction: return "UZWEW";
            case kCertProduction_Backup_1: return "AOSMK";
            case kCertProduction_Backup_2: return "FCMCZ";
            case kCertNonProduction: return "FIYJZ";
            case kCertNonProduction_Backup_1: return "CEASO";
            case kCertNonProduction_Backup_2: return "KMQUI";
            case kIsRegistered: return "FBOAO";
            case kMobileInstanceId: return "HLSJL";
            case kMobileAppId: return "IKOZH";
            case kDeviceId: return "UWXTR";
            case kBleRegistered: return "TXXGD";
            case kHceRegistered: return "RZCGT";
            case kBleRole: return "FHZOD";
            case kRSSI: return "CCWFM";
            case kBlePowerLevel: return "CDTRZ";
            case kPushType: return "TQSCU";
            case kPushToken: return "FPUIB";
            case kOsType: return "NIAPE";
            case kPhoneVendor: return "IGSPQ";
            case kPhoneModel: return "QBQDJ";
            case kOsVersion: return "HUEJX";
            case kSdkVersion: return "UEJZW";
            case kBleSupported: return "XXAHE";
            case kHceSupported: return "LXQNF";
            case kDeviceInfoSecurityCategory: return "TQMPA";
            case kCurrentSecurityCategory: return "FEFLA";
            default: {
                ErrorInfo info  = CoreUtils.createError(StatusCode.GENERAL_ERROR.getCode(), "error",null);
                throw new SdkStorageException(info);
            }
        }
    }

    @Override
    public final int keySize(final ConfigKey key) {
        // Only the seven DataVersion keys get a group number; every other key, the Iv and Key
        // entries included, yields 10000 instead of an exception. Example: kBleConfigDataVersion
        // gives 5, matching tableSize(TABLE_BLE_CONFIG).
        switch(key) {
            case kSdkConfigDataVersion: return 1;
            case kRegistrationDataVersion: return 2;
            case kFileDataVersion: return 3;
            case kBleConfigDataVersion: return 5;
            case kDeviceInfoDataVersion: return 6;
            case kCertDataVersion: return 4;
            case kLcMessageDataVersion: return 7;
            default: return 10000;        }
    }

    @Override
    public final int dataSize(final ConfigKey key) {
        // Uses the same numbering as keySize but is indexed by the DataMagicWord keys; for example
        // kCertDataMagicWord gives 4, as do kCertDataVersion in keySize and TABLE_CERT_DATA in
        // tableSize. Any other key returns 10000.
        switch(key) {
            case kSdkConfigDataMagicWord: return 1;
            case kRegistrationDataMagicWord: return 2;
            case kFileDataMagicWord: return 3;
            case kBleConfigDataMagicWord: return 5;
            case kDeviceInfoDataMagicWord: return 6;
            case kCertDataMagicWord: return 4;
            case kLcMessageDataMagicWord: return 7;
            default: return 10000;        }
    }

    @Override
    public final String tableName(final ReaderStatus key) throws SdkStorageException {
        // Unlike tableSize, an unlisted table throws instead of returning a sentinel, and a null
        // key throws NullPointerException at the switch.
        switch(key) {
            case TABLE_SDK_CONFIG: return "JDRJK";
            case TABLE_REGISTRATION: return "LHTEG";
            case TABLE_FILES: return "TPBYN";
            case TABLE_BLE_CONFIG: return "HVGAO";
            case TABLE_DEVICE_INFO: return "RUNWC";
            case TABLE_CERT_DATA: return "JPXBG";
            case TABLE_LC_MESSAGES: return "OWPAC";
            default: {
                ErrorInfo info  = CoreUtils.createError(StatusCode.GENERAL_ERROR.getCode(), "table not found",null);
                throw new SdkStorageException(info);
            }
        }
    }

    @Override
    public final int tableSize(final ReaderStatus key) {
        // The numbers do not follow declaration order: TABLE_CERT_DATA is 4 while TABLE_BLE_CONFIG
        // is 5 and TABLE_DEVICE_INFO is 6. Keep them in step with keySize and dataSize, which use
        // the same number per group.
        switch(key) {
            case TABLE_SDK_CONFIG: return 1;
            case TABLE_REGISTRATION: return 2;
            case TABLE_FILES: return 3;
            case TABLE_BLE_CONFIG: return 5;
            case TABLE_DEVICE_INFO: return 6;
            case TABLE_CERT_DATA: return 4;
            case TABLE_LC_MESSAGES: return 7;
            default: return 10000;        }
    }

    @Override
    public final String magicWord(final ConfigKey key) throws SdkStorageException {
        // Accepts only the seven DataMagicWord keys; the word returned here differs from the name
        // keyName gives for the same key, so the two lookups are not interchangeable.
        switch(key) {
            case kSdkConfigDataMagicWord: return "WMJYL";
            case kRegistrationDataMagicWord: return "RYIBO";
            case kFileDataMagicWord: return "HHPHM";
            case kBleConfigDataMagicWord: return "YNCRK";
            case kDeviceInfoDataMagicWord: return "BEXKM";
            case kCertDataMagicWord: return "IXPZN";
            case kLcMessageDataMagicWord: return "FJEAI";
            default: {
                ErrorInfo info  = CoreUtils.createError(StatusCode.GENERAL_ERROR.getCode(), "error",null);
                throw new SdkStorageException(info);            }
        }
    }

    @Override
    public final SerialRecord newRecord(final ConfigKey key, final byte[] value) throws SdkStorageException {
        // keyName runs first, so a key it does not map throws SdkStorageException and no record is
        // created; value is passed on as given.
        final String code = this.keyName(key);
        return new SerialRecord(code, value);
    }

    @Override
    public final PrefixedRecord encodeFile(final SdkFile file) throws SdkStorageException {
        try {
            // Runs before serialization, so any change it makes to file is in place before the
            // JSON is built and before identifier is read for the prefix.
            file.recomputeFileId();
            // The UTF-8 charset is always present on a standard Java runtime, but the catch below
            // still wraps any failure from recomputation or JSON building, including a
            // NullPointerException from a null file, into SdkStorageException with the cause
            // attached.
            final byte[] payload = SdkFile.toJson(file).toString().getBytes("UTF-8");
            return new PrefixedRecord(file.identifier, payload);
        } catch (final Exception ex) {
            ErrorInfo info  = CoreUtils.createError(StatusCode.GENERAL_ERROR.getCode(), "Error",ex);
            throw new SdkStorageException(info,ex);
        }
    }

    @Override
    public final DualSerialRecord encodeValue(final LcMessage report) throws SdkStorageException {
        try {
            final byte[] payload = LcMessage.toJson(report).toString().getBytes("UTF-8");
            // The length argument is the byte count of the UTF-8 payload, not the JSON character
            // count: the text {"a":"é"} has 9 characters but gives 10 bytes. The last argument is
            // an empty array rather than null.
            return new DualSerialRecord(0l, payload.length, payload, new byte[0]);
        } catch (final Exception ex) {
            ErrorInfo info  = CoreUtils.createError(StatusCode.GENERAL_ERROR.getCode(), "Error",ex);
            throw new SdkStorageException(info,ex);
        }
    }
}
