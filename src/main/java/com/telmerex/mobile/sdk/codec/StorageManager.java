/*
 * Manages the SDK's persistent state on top of one SdkStorage instance and one key-store cipher.
 * initialize must run first, because it creates secureStore and keyStore, which the constructor
 * leaves null. It picks a storage backend, settles the security category (read from storage or
 * probed on the device), builds the matching cipher, and then checks or rebuilds each table's keys
 * and default values inside a transaction. It also refreshes the certificate slots and reads the
 * conversion flags of a legacy wallet database, which decide whether migrateLegacyData has work to
 * do. The typed getters and setters each serialize one value into a record through activeStrategy
 * and store or read it in a named table. They report any failure as SdkStorageException. File and
 * LC-message writes hold one of two lock objects created in initialize.
 */
package com.telmerex.mobile.sdk.codec;

import android.content.Context;
import android.os.Build;
import android.util.Log;

import com.idconnect.params.WalletApplication;
import com.telmerex.mobile.sdk.api.types.BleOutputPower;
import com.telmerex.mobile.sdk.core.CoreUtils;
import com.telmerex.mobile.sdk.core.SdkApi;
import com.telmerex.mobile.sdk.core.SdkFacade;
import com.telmerex.mobile.sdk.core.SdkOperationException;
import com.telmerex.mobile.sdk.core.StatusCode;
import com.telmerex.mobile.sdk.core2.CommunicationError;
import com.telmerex.mobile.sdk.core2.RfInterfaces;
import com.telmerex.mobile.sdk.core2.SecurityCategory;
import com.telmerex.mobile.sdk.device.DeviceInfo;
import com.telmerex.mobile.sdk.file.EnvelopeWrapper;
import com.telmerex.mobile.sdk.file.LcMessage;
import com.telmerex.mobile.sdk.file.Platform;
import com.telmerex.mobile.sdk.file.Priority;
import com.telmerex.mobile.sdk.file.PushService;
import com.telmerex.mobile.sdk.file.SdkFile;
import com.telmerex.mobile.sdk.keystore.AesKeyStoreCipher;
import com.telmerex.mobile.sdk.keystore.BaseCipher;
import com.telmerex.mobile.sdk.keystore.SecureContextNoProtection;
import com.telmerex.mobile.sdk.keystore.SecureContextNone;
import com.telmerex.mobile.sdk.model.MessageFormatter;
import com.telmerex.mobile.sdk.securecontext.CacheException;
import com.telmerex.mobile.sdk.storage.ConfigKey;
import com.telmerex.mobile.sdk.storage.SdkStorage;
import com.telmerex.mobile.sdk.storage.SdkStorageException;
import com.telmerex.mobile.sdk.storage.StorageLayout;
import com.telmerex.mobile.sdk.storage2.StorageException;
import com.telmerex.mobile.sdk.walletstore.WalletDatabase;
import com.telmerex.mobile.sdk.walletstore.WalletDatabaseException;

import java.security.cert.Certificate;
import java.util.ArrayList;
import java.util.Iterator;

import org.json.JSONArray;
import org.json.JSONObject;

public class StorageManager {
    /**
     * Opened in initialize and read again by the migration methods. If the WalletDatabase
     * constructor throws, it stays null and the conversion-flag read at the end of initialize
     * fails inside its own catch.
     */
    public WalletDatabase legacyStore;
    /**
     * Created in initialize. Every getter and setter goes through it, so any call made before
     * initialize dereferences null.
     */
    public SdkStorage secureStore;
    /**
     * Built by createKeyStore from the settled category. createTableKeys and verifyTableKeys
     * branch on its requiresPairing and isKeystoreBased answers to decide which key material to
     * write or load.
     */
    public BaseCipher keyStore;
    public final Context context;
    /**
     * Source of default device details for the reset methods, and the target of migrated BLE
     * values. migrateLegacyBleSettings writes RSSI and output power through it rather than
     * straight into storage.
     */
    public final SdkApi settings;
    /**
     * Set near the end of initialize from the legacy KEY_STORAGE_CONVERTED flag. migrateLegacyData
     * returns immediately while it is false.
     */
    public boolean migrationNeeded;
    /**
     * Set true in two places: by initialize, only when the KEY_UPDATE_DEVICE_INFO_CONVERTED record
     * exists with a non-empty key whose first byte is zero, and by migrateLegacyData once storage
     * conversion has been recorded.
     */
    public boolean migrated;
    /**
     * Holds the category settled by initialize. The reset methods write this value back into the
     * SDK config table, so it must be assigned before initDatabase runs.
     */
    public SecurityCategory securityCategory;

    /**
     * Only stores references and starts with no migration and the NONE category. No storage is
     * opened until initialize is called.
     */
    public StorageManager(Context context, SdkFacade settings) {
        this.context = context;
        this.settings = settings;
        this.migrationNeeded = false;
        this.migrated = false;
        this.securityCategory = SecurityCategory.NONE;
    }

    /**
     * Maps five categories onto three cipher classes: NONE gets SecureContextNone, NO_PROTECTION
     * and SW_PROTECTION share SecureContextNoProtection, and OS_PROTECTION and HW_PROTECTION share
     * AesKeyStoreCipher. Categories that share a class differ only through setProtectionMode. For
     * example, HW_PROTECTION and OS_PROTECTION produce the same class with different modes. Any
     * other category, such as UNKNOWN, throws CacheException before a mode is set.
     */
    public static BaseCipher createKeyStore(SecurityCategory securityCategory) throws CacheException {
        BaseCipher keyStore;
        switch (securityCategory) {
            case NONE:
                keyStore = new SecureContextNone();
                break;
            case NO_PROTECTION:
            case SW_PROTECTION:
                keyStore = new SecureContextNoProtection();
                break;
            case OS_PROTECTION:
            case HW_PROTECTION:
                keyStore = new AesKeyStoreCipher();
                break;
            default:
                throw new CacheException("Unable to init keystore");
        }
        keyStore.setProtectionMode(securityCategory);
        return keyStore;
    }

    /**
     * Reads the int stored by setPushType from the device-info table. Code 1 maps to GCM, 2 to
     * FCM, and any other value, including a stored UNKNOWN code, maps to UNKNOWN. A missing or
     * unreadable entry, or a failed conversion, becomes an INVALID_STORAGE_DATA error.
     */
    public final PushService getPushType() throws ProcessingException {
        try {
            int value = Serializer.bytesToInt(secureStore.readEntryAutoLength(StorageLayout.ReaderStatus.TABLE_DEVICE_INFO, ConfigKey.kPushType, true));
            PushService pushType = PushService.UNKNOWN;
            if (value == 1) {
                pushType = PushService.GCM;
            } else if (value == 2) {
                pushType = PushService.FCM;
            }
            return pushType;
        } catch (Exception error) {
            throw new SdkStorageException(CoreUtils.createError(StatusCode.INVALID_STORAGE_DATA.getCode(), "error", error));
        }
    }

    /**
     * Returns the raw int written by setRssi, which both reset methods seed with -70. Read
     * failures are reported as INVALID_STORAGE_DATA.
     */
    public final int getRssi() throws ProcessingException {
        try {
            return Serializer.bytesToInt(secureStore.readEntryAutoLength(StorageLayout.ReaderStatus.TABLE_BLE_CONFIG, ConfigKey.kRSSI, true));
        } catch (Exception error) {
            throw new SdkStorageException(CoreUtils.createError(StatusCode.INVALID_STORAGE_DATA.getCode(), "error", error));
        }
    }

    /**
     * Reads the two flags written by setDeviceCapabilities. If either read fails, the whole call
     * fails and no partial RfInterfaces is returned.
     */
    public final RfInterfaces getDeviceCapabilities() throws ProcessingException {
        try {
            StorageLayout.ReaderStatus table = StorageLayout.ReaderStatus.TABLE_DEVICE_INFO;
            boolean bleSupported = Serializer.bytesToBoolean(secureStore.readEntryAutoLength(table, ConfigKey.kBleSupported, true));
            boolean hceSupported = Serializer.bytesToBoolean(secureStore.readEntryAutoLength(table, ConfigKey.kHceSupported, true));
            return new RfInterfaces(bleSupported, hceSupported);
        } catch (Exception error) {
            throw new SdkStorageException(CoreUtils.createError(StatusCode.INVALID_STORAGE_DATA.getCode(), "error", error));
        }
    }

    public final void initialize() throws ProcessingException {
        SecurityCategory unknownCategory = SecurityCategory.UNKNOWN;
        StatusCode fallbackCode = StatusCode.GENERAL_ERROR;
        // The context and both lock objects are set before storage.initialize runs. storeFileData
        // later synchronizes on primaryLock and writeLcMessage on secondaryLock.
        SdkStorage storage = new SdkStorage();
        storage.context = context;
        storage.primaryLock = new Object();
        storage.secondaryLock = new Object();
        this.secureStore = storage;
        storage.initialize();
        boolean legacyExists;
        try {
            // Looks up the SDK config table name under the secondary strategy in whatever sdkStore
            // storage.initialize left in place. Finding it selects the SQLite stores and the
            // secondary strategy. Otherwise the record databases and the primary strategy are
            // used. Every later call goes through sdkStore, lcMessageStore and activeStrategy, so
            // this choice fixes the backend for the whole session.
            String tableName = secureStore.secondaryStrategy.tableName(StorageLayout.ReaderStatus.TABLE_SDK_CONFIG);
            legacyExists = secureStore.sdkStore.tableExists(tableName);
        } catch (Exception error) {
            throw new SdkStorageException(CoreUtils.createError(fallbackCode.getCode(), "error", error));
        }
        secureStore.useSecondaryPath = legacyExists;
        if (legacyExists) {
            secureStore.sdkStore = secureStore.primarySqliteStore;
            secureStore.lcMessageStore = secureStore.secondarySqliteStore;
            secureStore.activeStrategy = secureStore.secondaryStrategy;
        } else {
            secureStore.sdkStore = secureStore.primaryRecordDatabase;
            secureStore.lcMessageStore = secureStore.secondaryRecordDatabase;
            secureStore.activeStrategy = secureStore.primaryStrategy;
        }
        boolean configCaptured = false;
        SecurityCategory loadedCategory;
        // configCaptured becomes true only when a category is already stored. In that case the
        // category is not written again later in this method.
        try {
            loadedCategory = getSecurityCategory();
            configCaptured = true;
        } catch (Exception ignored) {
            loadedCategory = unknownCategory;
        }
        SecurityCategory resolvedCategory = SecurityCategory.NONE;
        // With no stored category, the secondary-strategy tables decide the result: if they exist,
        // the category becomes NONE. Otherwise emulators get NO_PROTECTION and real devices have
        // the key store probed.
        if (loadedCategory == unknownCategory) {
            if (legacyExists) {
                loadedCategory = resolvedCategory;
            } else {
                new SecureContextNone();
                // Emulators get no key protection
                String fingerprint = Build.FINGERPRINT;
                String model = Build.MODEL;
                // A device counts as an emulator when any of these Build checks matches: a generic
                // or unknown fingerprint, an SDK or emulator model name, a generic brand together
                // with a generic device, or the google_sdk product.
                boolean emulator = fingerprint.startsWith("generic") || fingerprint.startsWith("unknown")
                        || model.contains("google_sdk") || model.contains("Emulator")
                        || model.contains("Android SDK built for x86");
                emulator |= Build.BRAND.startsWith("generic") && Build.DEVICE.startsWith("generic");
                emulator |= "google_sdk".equals(Build.PRODUCT);
                if (!emulator) {
                    // SW_PROTECTION is the fallback. createKeyWithSpec succeeding gives
                    // HW_PROTECTION. If it fails but createKey succeeds, the result is
                    // OS_PROTECTION. If both fail, the thrown CacheException is caught and
                    // SW_PROTECTION stays.
                    loadedCategory = SecurityCategory.SW_PROTECTION;
                    // Probe which protection the Android key store offers
                    try {
                        new AesKeyStoreCipher();
                        AesKeyStoreCipher.loadKeyStore();
                        if (AesKeyStoreCipher.createKeyWithSpec("TestKey", true)) {
                            loadedCategory = SecurityCategory.HW_PROTECTION;
                        } else {
                            if (!AesKeyStoreCipher.createKey("TestKey", true)) {
                                throw new CacheException("Problem detecting Security category");
                            }
                            loadedCategory = SecurityCategory.OS_PROTECTION;
                        }
                    } catch (CacheException ignored) {
                    }
                } else {
                    loadedCategory = SecurityCategory.NO_PROTECTION;
                }
            }
        }
        BaseCipher cipher;
        try {
            // A category that createKeyStore does not map ends initialization with a
            // ProcessingException that carries no cause.
            cipher = createKeyStore(loadedCategory);
            keyStore = cipher;
        } catch (CacheException ignored) {
            throw new ProcessingException(CoreUtils.createError(fallbackCode.getCode(), "Unable to init keystore", null));
        }
        // The cipher goes to the storage and to the active strategy together with both stores. Key
        // verification in initDatabase works through keyStore, so this step has to come first.
        secureStore.cacheStore = cipher;
        secureStore.activeStrategy.init(cipher, secureStore.sdkStore, secureStore.lcMessageStore);
        // For NONE, the config and registration table keys are loaded before initDatabase. The
        // isRegistered result is not used here.
        if (loadedCategory == resolvedCategory) {
            verifyTableKeys(StorageLayout.ReaderStatus.TABLE_SDK_CONFIG);
            verifyTableKeys(StorageLayout.ReaderStatus.TABLE_REGISTRATION);
            secureStore.isRegistered();
        }
        // Assigned before initDatabase, because resetTableDefaults and resetCoreTableDefaults
        // write this field into the SDK config table.
        this.securityCategory = loadedCategory;
        initDatabase(loadedCategory);
        // Only a category that was probed or inferred is persisted, so the next initialize reads
        // it back instead of probing again.
        if (configCaptured == false) {
            secureStore.setCurrentSecurityCategory(loadedCategory);
        }
        // Each certificate slot is first read from the store, then compared with getDefaultCertificate for
        // the same key and rewritten when the two differ. Every read and every write has its own
        // catch, so one failing slot leaves the other five untouched.
        ConfigKey k1 = ConfigKey.kCertNonProduction_Backup_2;
        ConfigKey k2 = ConfigKey.kCertNonProduction_Backup_1;
        ConfigKey k3 = ConfigKey.kCertNonProduction;
        ConfigKey k4 = ConfigKey.kCertProduction_Backup_2;
        ConfigKey k5 = ConfigKey.kCertProduction_Backup_1;
        ConfigKey k6 = ConfigKey.kCertProduction;
        String psNonProdB2 = "";
        String psProd = "";
        try {
            psProd = secureStore.getCertificate(k6);
        } catch (Exception ignored) {}
        String psProdB1 = "";
        try {
            psProdB1 = secureStore.getCertificate(k5);
        } catch (Exception ignored) {}
        String psProdB2 = "";
        try {
            psProdB2 = secureStore.getCertificate(k4);
        } catch (Exception ignored) {}
        String psNonProd = "";
        try {
            psNonProd = secureStore.getCertificate(k3);
        } catch (Exception ignored) {}
        String psNonProdB1 = "";
        try {
            psNonProdB1 = secureStore.getCertificate(k2);
        } catch (Exception ignored) {}
        try {
            psNonProdB2 = secureStore.getCertificate(k1);
        } catch (Exception ignored) {}
        // A slot whose read failed keeps the empty string, so any default that differs from it is
        // written. If getDefaultCertificate throws, that slot is left as it was.
        String certificate = null;
        try {
            certificate = secureStore.getDefaultCertificate(k6);
            if (psProd.equals(certificate) == false) {
                secureStore.setCertificate(k6, certificate);
            }
        } catch (Exception ignored) {
        }
        try {
            certificate = secureStore.getDefaultCertificate(k5);
            if (psProdB1.equals(certificate) == false) {
                secureStore.setCertificate(k5, certificate);
            }
        } catch (Exception ignored) {
        }
        try {
            certificate = secureStore.getDefaultCertificate(k4);
            if (psProdB2.equals(certificate) == false) {
                secureStore.setCertificate(k4, certificate);
            }
        } catch (Exception ignored) {}
        try {
            certificate = secureStore.getDefaultCertificate(k3);
            if (psNonProd.equals(certificate) == false) {
                secureStore.setCertificate(k3, certificate);
            }
        } catch (Exception ignored) {}
        try {
            certificate = secureStore.getDefaultCertificate(k2);
            if (psNonProdB1.equals(certificate) == false) {
                secureStore.setCertificate(k2, certificate);
            }
        } catch (Exception ignored) {
        }
        try {
            certificate = secureStore.getDefaultCertificate(k1);
            if (psNonProdB2.equals(certificate) == false) {
                secureStore.setCertificate(k1, certificate);
            }
        } catch (Exception ignored) {
        }
        // A database that reports initFailed, or one whose constructor or open throws, leaves
        // migrationNeeded false.
        try {
            legacyStore = new WalletDatabase(context);
            legacyStore.open();
            if (legacyStore.initFailed) {
                migrationNeeded = false;
            } else {
                byte status;
                try {
                    // The first byte of the stored key is the conversion status. A missing record,
                    // an empty key or a read error all count as 0, so migrationNeeded is true
                    // unless a non-zero first byte is found. For example, a stored first byte of 1
                    // means no migration.
                    SerialRecord entry = legacyStore.database.loadRecord("TABLE_CONVERTED", "KEY_STORAGE_CONVERTED");
                    if (entry != null && entry.getKey().length > 0) {
                        status = entry.getKey()[0];
                    } else {
                        status = 0;
                    }
                } catch (Exception error) {
                    status = 0;
                }
                migrationNeeded = status == 0;
            }
        } catch (Exception ignored) {
            migrationNeeded = false;
        }
        try {
            // Every early return leaves migrated unchanged. It is set only when this record
            // exists, its key is non-empty, and its first byte is 0.
            SerialRecord entry = legacyStore.database.loadRecord("TABLE_CONVERTED", "KEY_UPDATE_DEVICE_INFO_CONVERTED");
            if (entry == null || entry.getKey().length <= 0) {
                return;
            }
            if (entry.getKey()[0] != 0) {
                return;
            }
        } catch (Exception error) {
            return;
        }
        migrated = true;
    }

    /**
     * Counts the rows of the LC message table named by the active strategy. A StorageException's
     * own error is passed through unchanged, and any other failure is wrapped as GENERAL_ERROR.
     */
    public final int getLcMessageCount() throws ProcessingException {
        try {
            String tableName = secureStore.activeStrategy.tableName(StorageLayout.ReaderStatus.TABLE_LC_MESSAGES);
            return secureStore.lcMessageStore.countRecords(tableName);
        } catch (StorageException error) {
            throw new SdkStorageException(error.getError());
        } catch (Exception error) {
            throw new SdkStorageException(CoreUtils.createError(StatusCode.GENERAL_ERROR.getCode(), "Error", error));
        }
    }

    /**
     * Check used by tryInitialize for every category except NONE. Each of the three tables is
     * either verified or, when its entry is missing, deleted, given new keys and reseeded. The SDK
     * config reseed in resetCoreTableDefaults also writes the registration, BLE, device-info and
     * certificate values. The result is true only when all three magic words match their expected
     * values.
     */
    public final boolean isStorageIntact() throws ProcessingException {
        if (secureStore.hasEntry(StorageLayout.ReaderStatus.TABLE_SDK_CONFIG) == false) {
            secureStore.deleteEntry(StorageLayout.ReaderStatus.TABLE_SDK_CONFIG);
            createTableKeys(StorageLayout.ReaderStatus.TABLE_SDK_CONFIG);
            resetCoreTableDefaults(StorageLayout.ReaderStatus.TABLE_SDK_CONFIG);
        }
        else {
            verifyTableKeys(StorageLayout.ReaderStatus.TABLE_SDK_CONFIG);
        }
        if (secureStore.hasEntry(StorageLayout.ReaderStatus.TABLE_FILES) == false) {
            secureStore.deleteEntry(StorageLayout.ReaderStatus.TABLE_FILES);
            createTableKeys(StorageLayout.ReaderStatus.TABLE_FILES);
            resetCoreTableDefaults(StorageLayout.ReaderStatus.TABLE_FILES);
        }
        else {
            verifyTableKeys(StorageLayout.ReaderStatus.TABLE_FILES);
        }
        if (secureStore.hasEntry(StorageLayout.ReaderStatus.TABLE_LC_MESSAGES) == false) {
            // Auto-vacuum is enabled before the old messages are deleted, and a failure there
            // aborts the whole check. A failure in writeLcMessages is ignored, and key creation
            // and reseeding still follow.
            try {
                secureStore.lcMessageStore.enableAutoVacuum();
            } catch (Exception error) {
                throw new SdkStorageException(CoreUtils.createError(StatusCode.GENERAL_ERROR.getCode(), "error", error));
            }
            secureStore.deleteLcMessages();
            try {
                secureStore.writeLcMessages();
            }
            catch (Exception error) {}
            createTableKeys(StorageLayout.ReaderStatus.TABLE_LC_MESSAGES);
            resetCoreTableDefaults(StorageLayout.ReaderStatus.TABLE_LC_MESSAGES);
        }
        else {
            verifyTableKeys(StorageLayout.ReaderStatus.TABLE_LC_MESSAGES);
        }
        ConfigKey key = ConfigKey.kSdkConfigDataMagicWord;
        // The checks run in order: SDK config, then files, then LC messages. The first mismatch
        // makes the method return false, which makes tryInitialize end its transaction and report
        // failure.
        if (secureStore.getConfigString(key).equals(secureStore.getMagicWord(key))) {
            key = ConfigKey.kFileDataMagicWord;
            if (secureStore.getConfigString(key).equals(secureStore.getMagicWord(key))) {
                key = ConfigKey.kLcMessageDataMagicWord;
                if (secureStore.getConfigString(key).equals(secureStore.getMagicWord(key))) {
                    return true;
                }
            }
        }
        return false;
    }

    /**
     * Full check used by tryInitialize for the NONE category. The SDK config, BLE, device-info and
     * certificate tables are only verified here. A failure in any of them throws rather than
     * rebuilding the table. Registration, files and LC messages are rebuilt when their entry is
     * missing: delete, create keys, verify keys, reseed. Afterwards all seven magic words must
     * match.
     */
    public final boolean verifyAllTables() throws ProcessingException {
        ConfigKey certificateVersion = ConfigKey.kCertDataVersion;
        ConfigKey deviceInfoVersion = ConfigKey.kDeviceInfoDataVersion;
        verifyTableKeys(StorageLayout.ReaderStatus.TABLE_SDK_CONFIG);
        if (secureStore.hasEntry(StorageLayout.ReaderStatus.TABLE_REGISTRATION) == false) {
            secureStore.deleteEntry(StorageLayout.ReaderStatus.TABLE_REGISTRATION);
            createTableKeys(StorageLayout.ReaderStatus.TABLE_REGISTRATION);
            verifyTableKeys(StorageLayout.ReaderStatus.TABLE_REGISTRATION);
            resetTableDefaults(StorageLayout.ReaderStatus.TABLE_REGISTRATION);
        }
        else {
            verifyTableKeys(StorageLayout.ReaderStatus.TABLE_REGISTRATION);
        }
        if (secureStore.hasEntry(StorageLayout.ReaderStatus.TABLE_FILES) == false) {
            secureStore.deleteEntry(StorageLayout.ReaderStatus.TABLE_FILES);
            createTableKeys(StorageLayout.ReaderStatus.TABLE_FILES);
            verifyTableKeys(StorageLayout.ReaderStatus.TABLE_FILES);
            resetTableDefaults(StorageLayout.ReaderStatus.TABLE_FILES);
        }
        else {
            verifyTableKeys(StorageLayout.ReaderStatus.TABLE_FILES);
        }
        verifyTableKeys(StorageLayout.ReaderStatus.TABLE_BLE_CONFIG);
        verifyTableKeys(StorageLayout.ReaderStatus.TABLE_DEVICE_INFO);
        verifyTableKeys(StorageLayout.ReaderStatus.TABLE_CERT_DATA);
        if (secureStore.hasEntry(StorageLayout.ReaderStatus.TABLE_LC_MESSAGES) == false) {
            try {
                secureStore.lcMessageStore.enableAutoVacuum();
            } catch (Exception error) {
                throw new SdkStorageException(CoreUtils.createError(StatusCode.GENERAL_ERROR.getCode(), "error", error));
            }
            secureStore.deleteLcMessages();
            createTableKeys(StorageLayout.ReaderStatus.TABLE_LC_MESSAGES);
            verifyTableKeys(StorageLayout.ReaderStatus.TABLE_LC_MESSAGES);
            try {
                // Unlike isStorageIntact, this path creates and verifies the LC keys before
                // calling writeLcMessages. A failure of that write is ignored.
                secureStore.writeLcMessages();
            }
            catch (Exception error) {}
            resetTableDefaults(StorageLayout.ReaderStatus.TABLE_LC_MESSAGES);
        }
        else {
            verifyTableKeys(StorageLayout.ReaderStatus.TABLE_LC_MESSAGES);
        }
        ConfigKey key = ConfigKey.kSdkConfigDataMagicWord;
        if (!secureStore.getConfigString(key).equals(secureStore.getMagicWord(key))) {
            return false;
        }
        key = ConfigKey.kRegistrationDataMagicWord;
        if (!secureStore.getConfigString(key).equals(secureStore.getMagicWord(key))) {
            return false;
        }
        key = ConfigKey.kFileDataMagicWord;
        if (!secureStore.getConfigString(key).equals(secureStore.getMagicWord(key))) {
            return false;
        }
        key = ConfigKey.kBleConfigDataMagicWord;
        if (!secureStore.getConfigString(key).equals(secureStore.getMagicWord(key))) {
            return false;
        }
        key = ConfigKey.kDeviceInfoDataMagicWord;
        if (!secureStore.getConfigString(key).equals(secureStore.getMagicWord(key))) {
            return false;
        }
        key = ConfigKey.kCertDataMagicWord;
        if (!secureStore.getConfigString(key).equals(secureStore.getMagicWord(key))) {
            return false;
        }
        key = ConfigKey.kLcMessageDataMagicWord;
        if (!secureStore.getConfigString(key).equals(secureStore.getMagicWord(key))) {
            return false;
        }
        // Fills in missing data versions, then upgrades device info from version 1 to 2. For
        // example, if the device-info version is absent, it is written as 1, the OS type is reset
        // to UNKNOWN, and the version is raised to 2, so later runs skip the reset.
        try {
            secureStore.getConfigInt(certificateVersion);
        }
        catch (Exception ex) {
            secureStore.setConfigInt(certificateVersion, 1);
        }
        try {
            secureStore.getConfigInt(deviceInfoVersion);
        }
        catch (Exception ex) {
            secureStore.setConfigInt(deviceInfoVersion, 1);
        }
        if (secureStore.getConfigInt(deviceInfoVersion) == 1) {
            setOsType(Platform.UNKNOWN);
            secureStore.setConfigInt(deviceInfoVersion, 2);
        }
        return true;
    }

    /**
     * Conversion order: BLE settings, device info, a fixed app id, then each legacy card converted
     * and stored. A card that fails to store is skipped. migrateLegacyBleSettings catches its own
     * failures, so the failure branch is reached only through device info, the app id, card
     * loading or conversion. That branch clears registration and marks storage as not converted.
     */
    public final void migrateLegacyData() {
        if (migrationNeeded == false) {
            return;
        }
        try {
            migrateLegacyBleSettings();
            migrateLegacyDeviceInfo();
            // A fixed literal replaces the -1 placeholder that the reset methods write.
            setMobileAppId(73511382L);
            for (SdkFile md : (ArrayList<SdkFile>) convertApplications(legacyStore.loadCards())) {
                try {
                    storeFileData(md);
                } catch (ProcessingException ex) { }
            }
        } catch (Exception ignored) {
            try {
                setRegistered(false);
                legacyStore.setStorageConverted(false);
            } catch (Exception ignored2) { }
            return;
        }
        try {
            // If the converted flag cannot be written, the method returns before migrated is set
            // or any legacy table is dropped.
            legacyStore.setStorageConverted(true);
        } catch (Exception ignored) {
            return;
        }
        try {
            // migrated is set before the device-info flag is written, so it stays true even if
            // that write fails.
            migrated = true;
            legacyStore.setDeviceInfoConverted(true);
        } catch (Exception ignored) {
        }
        try {
            // Each of the four legacy tables is dropped in its own try, so a failure on one does
            // not stop the others.
            try {
                legacyStore.deleteTable("TABLE_CONFIG");
            } catch (WalletDatabaseException ignored) {
            }
            try {
                legacyStore.deleteTable("TABLE_BLE");
            } catch (WalletDatabaseException ignored) {
            }
            try {
                legacyStore.deleteTable("TABLE_CARDS");
            } catch (WalletDatabaseException ignored) {
            }
            try {
                legacyStore.deleteTable("TABLE_ACTIVE");
            } catch (WalletDatabaseException ignored) {
            }
        } catch (Exception ignored) {}
    }

    /**
     * Stores the id as an 8-byte array in the registration table. getMobileAppId reads it back
     * with the first byte as the most significant.
     */
    public final void setMobileAppId(long mobileAppId) throws ProcessingException {
        try {
            byte[] value;
            try {
                value = CoreUtils.longToBytes8(mobileAppId);
            } catch (Exception error) {
                throw new SerializationException(CoreUtils.createError(StatusCode.GENERAL_ERROR.getCode(), "Serialization error", error));
            }
            SerialRecord record = secureStore.activeStrategy.newRecord(ConfigKey.kMobileAppId, value);
            secureStore.storeEntryAutoLength(StorageLayout.ReaderStatus.TABLE_REGISTRATION, record, true);
        } catch (Exception error) {
            throw new SdkStorageException(CoreUtils.createError(StatusCode.INVALID_STORAGE_DATA.getCode(), "error", error));
        }
    }

    /**
     * Tries one initialization pass. If it fails, all seven tables are dropped, each in its own
     * try, and one more pass is made. The LC table is dropped from lcMessageStore and the other
     * six from sdkStore. A second failure throws ProcessingException, which ends initialize.
     */
    public final void initDatabase(SecurityCategory securityCategory) throws ProcessingException {
        if (tryInitialize(securityCategory) == false) {
            try {
                secureStore.sdkStore.dropTable(secureStore.activeStrategy.tableName(StorageLayout.ReaderStatus.TABLE_SDK_CONFIG));
            } catch (Exception ignored) { }
            try {
                secureStore.sdkStore.dropTable(secureStore.activeStrategy.tableName(StorageLayout.ReaderStatus.TABLE_REGISTRATION));
            } catch (Exception ignored) { }
            try {
                secureStore.sdkStore.dropTable(secureStore.activeStrategy.tableName(StorageLayout.ReaderStatus.TABLE_FILES));
            } catch (Exception ignored) { }
            try {
                secureStore.sdkStore.dropTable(secureStore.activeStrategy.tableName(StorageLayout.ReaderStatus.TABLE_BLE_CONFIG));
            } catch (Exception ignored) { }
            try {
                secureStore.sdkStore.dropTable(secureStore.activeStrategy.tableName(StorageLayout.ReaderStatus.TABLE_DEVICE_INFO));
            } catch (Exception ignored) { }
            try {
                secureStore.sdkStore.dropTable(secureStore.activeStrategy.tableName(StorageLayout.ReaderStatus.TABLE_CERT_DATA));
            } catch (Exception ignored) { }
            try {
                secureStore.lcMessageStore.dropTable(secureStore.activeStrategy.tableName(StorageLayout.ReaderStatus.TABLE_LC_MESSAGES));
            } catch (Exception ignored) { }
            if (tryInitialize(securityCategory) == false) {
                throw new ProcessingException(CoreUtils.createError(StatusCode.GENERAL_ERROR.getCode(), "Unable to init database", null));
            }
        }
    }

    /**
     * Writes the string into the registration table. The reset methods seed it with "NOT SET", and
     * migrateLegacyDeviceInfo overwrites it with the legacy instance id.
     */
    public final void setMobileInstanceId(String mobileInstanceId) throws ProcessingException {
        try {
            byte[] value = Serializer.stringToBytes(mobileInstanceId);
            SerialRecord record = secureStore.activeStrategy.newRecord(ConfigKey.kMobileInstanceId, value);
            secureStore.storeEntryAutoLength(StorageLayout.ReaderStatus.TABLE_REGISTRATION, record, true);
        } catch (Exception error) {
            throw new SdkStorageException(CoreUtils.createError(StatusCode.INVALID_STORAGE_DATA.getCode(), "error", error));
        }
    }

    /**
     * Drops the files, registration and LC message tables, ignoring any failure. These are the
     * three tables that verifyAllTables rebuilds when their entry is missing. The config, BLE,
     * device-info and certificate tables are kept.
     */
    public final void clearStoredFiles() {
        try { secureStore.sdkStore.dropTable(secureStore.activeStrategy.tableName(StorageLayout.ReaderStatus.TABLE_FILES)); } catch (Exception ignored) { }
        try { secureStore.sdkStore.dropTable(secureStore.activeStrategy.tableName(StorageLayout.ReaderStatus.TABLE_REGISTRATION)); } catch (Exception ignored) { }
        try { secureStore.lcMessageStore.dropTable(secureStore.activeStrategy.tableName(StorageLayout.ReaderStatus.TABLE_LC_MESSAGES)); } catch (Exception ignored) { }
    }

    /**
     * Each string setter follows the same path: serialize the string, wrap it into a record keyed
     * by its ConfigKey through the active strategy, and store it in its table. Any failure is
     * reported as INVALID_STORAGE_DATA.
     */
    public final void setOsVersion(String osVersion) throws ProcessingException {
        try {
            byte[] value = Serializer.stringToBytes(osVersion);
            SerialRecord record = secureStore.activeStrategy.newRecord(ConfigKey.kOsVersion, value);
            secureStore.storeEntryAutoLength(StorageLayout.ReaderStatus.TABLE_DEVICE_INFO, record, true);
        } catch (Exception error) {
            throw new SdkStorageException(CoreUtils.createError(StatusCode.INVALID_STORAGE_DATA.getCode(), "error", error));
        }
    }

    public final void setPhoneVendor(String phoneVendor) throws ProcessingException {
        try {
            byte[] value = Serializer.stringToBytes(phoneVendor);
            SerialRecord record = secureStore.activeStrategy.newRecord(ConfigKey.kPhoneVendor, value);
            secureStore.storeEntryAutoLength(StorageLayout.ReaderStatus.TABLE_DEVICE_INFO, record, true);
        } catch (Exception error) {
            throw new SdkStorageException(CoreUtils.createError(StatusCode.INVALID_STORAGE_DATA.getCode(), "error", error));
        }
    }

    public final void setPushToken(String pushToken) throws ProcessingException {
        // A null token is stored as the empty string, the same value the reset methods use.
        // getPushToken therefore never has to deal with a stored null.
        String token = pushToken == null ? "" : pushToken;
        try {
            byte[] value = Serializer.stringToBytes(token);
            SerialRecord record = secureStore.activeStrategy.newRecord(ConfigKey.kPushToken, value);
            secureStore.storeEntryAutoLength(StorageLayout.ReaderStatus.TABLE_DEVICE_INFO, record, true);
        } catch (Exception error) {
            throw new SdkStorageException(CoreUtils.createError(StatusCode.INVALID_STORAGE_DATA.getCode(), "error", error));
        }
    }

    public final void setSdkVersion(String sdkVersion) throws ProcessingException {
        try {
            byte[] value = Serializer.stringToBytes(sdkVersion);
            SerialRecord record = secureStore.activeStrategy.newRecord(ConfigKey.kSdkVersion, value);
            secureStore.storeEntryAutoLength(StorageLayout.ReaderStatus.TABLE_DEVICE_INFO, record, true);
        } catch (Exception error) {
            throw new SdkStorageException(CoreUtils.createError(StatusCode.INVALID_STORAGE_DATA.getCode(), "error", error));
        }
    }

    /**
     * Returns every LC message that can be read and parsed as JSON. Index 7 is the LC message
     * table's index in createTableKeys and verifyTableKeys. A failure while iterating aborts the
     * whole call. A record that fails to read, decode as UTF-8 or parse is skipped, so the array
     * can hold fewer items than getLcMessageCount reports.
     */
    public final JSONArray getLcMessagesJson() throws ProcessingException {
        JSONArray array = new JSONArray();
        Iterator iterator;
        try {
            String tableName = secureStore.activeStrategy.tableName(StorageLayout.ReaderStatus.TABLE_LC_MESSAGES);
            iterator = secureStore.lcMessageStore.loadEntries(tableName).iterator();
        } catch (StorageException error) {
            throw new SdkStorageException(error.getError());
        } catch (Exception error) {
            throw new SdkStorageException(CoreUtils.createError(StatusCode.GENERAL_ERROR.getCode(), "Error", error));
        }
        while (true) {
            DualSerialRecord record;
            try {
                if (!iterator.hasNext()) {
                    return array;
                }
                record = (DualSerialRecord) iterator.next();
            } catch (Exception error) {
                throw new SdkStorageException(CoreUtils.createError(StatusCode.GENERAL_ERROR.getCode(), "Error", error));
            }
            try {
                byte[] data = secureStore.readFromCache(7, record);
                array.put(MessageFormatter.normalize(new JSONObject(new String(data, "UTF-8"))));
            } catch (Exception ignored) { }
        }
    }

    /**
     * Rebuilds each stored file from its JSON plus the record's serial number and label. Index 3
     * matches the files table's index in the key methods. A record that fails to read or parse is
     * skipped, while an iterator failure aborts the whole call.
     */
    public final ArrayList<SdkFile> getStoredFiles() throws ProcessingException {
        ArrayList<SdkFile> list;
        Iterator<PrefixedRecord> iterator;
        try {
            String tableName = secureStore.activeStrategy.tableName(StorageLayout.ReaderStatus.TABLE_FILES);
            list = new ArrayList<>();
            iterator = secureStore.sdkStore.listRecords(tableName).iterator();
        } catch (StorageException error) {
            throw new SdkStorageException(error.getError());
        } catch (Exception error) {
            throw new SdkStorageException(CoreUtils.createError(StatusCode.GENERAL_ERROR.getCode(), "Error", error));
        }
        while (true) {
            PrefixedRecord record;
            try {
                if (!iterator.hasNext()) {
                    return list;
                }
                record = iterator.next();
            } catch (Exception error) {
                throw new SdkStorageException(CoreUtils.createError(StatusCode.GENERAL_ERROR.getCode(), "Error", error));
            }
            try {
                String json = Serializer.bytesToString(secureStore.readFromCache(3, record));
                JSONObject object = new JSONObject(json);
                list.add(SdkFile.fromJson(record.serialNumber, record.getLabel(), object));
            } catch (Exception ignored) { }
        }
    }

    public final Priority getBlePowerLevel() throws ProcessingException {
        try {
            // Enum.valueOf matches constant names exactly, while setBlePowerLevel stores
            // getLabel(). A round trip works only when the label equals a constant name such as
            // high. Any other text throws and is reported as INVALID_STORAGE_DATA.
            return Priority.valueOf(Serializer.bytesToString(secureStore.readEntryAutoLength(StorageLayout.ReaderStatus.TABLE_BLE_CONFIG,
                    ConfigKey.kBlePowerLevel, true)));
        } catch (Exception error) {
            throw new SdkStorageException(CoreUtils.createError(StatusCode.INVALID_STORAGE_DATA.getCode(), "error", error));
        }
    }

    /**
     * Reads the int category code from the SDK config table and maps it with fromCode. initialize
     * treats a throw here as meaning no category is stored yet.
     */
    public final SecurityCategory getSecurityCategory() throws ProcessingException {
        try {
            return SecurityCategory.fromCode(Serializer.bytesToInt(secureStore.readEntryAutoLength(StorageLayout.ReaderStatus.TABLE_SDK_CONFIG,
                    ConfigKey.kCurrentSecurityCategory, false)));
        } catch (Exception error) {
            throw new SdkStorageException(CoreUtils.createError(StatusCode.INVALID_STORAGE_DATA.getCode(), "error", error));
        }
    }

    /**
     * Deletes the LC message records the store has marked, such as those marked by
     * limitLcMessages, and returns the number deleted.
     */
    public final int deleteSentLcMessages() throws ProcessingException {
        try {
            String tableName = secureStore.activeStrategy.tableName(StorageLayout.ReaderStatus.TABLE_LC_MESSAGES);
            return secureStore.lcMessageStore.deleteMarkedRecords(tableName);
        } catch (StorageException error) {
            throw new SdkStorageException(error.getError());
        } catch (Exception error) {
            throw new SdkStorageException(CoreUtils.createError(StatusCode.GENERAL_ERROR.getCode(), "Error", error));
        }
    }

    /**
     * Rebuilds the long from the first eight bytes, most significant first. The & binds tighter
     * than |, and masking with 0xff stops a negative byte from setting the upper bits. For
     * example, bytes 00 00 00 00 00 00 01 FF give 511. Fewer than eight bytes throws an index
     * error, which is reported as INVALID_STORAGE_DATA.
     */
    public final long getMobileAppId() throws ProcessingException {
        try {
            byte[] value = secureStore.readEntryAutoLength(StorageLayout.ReaderStatus.TABLE_REGISTRATION, ConfigKey.kMobileAppId, true);
            long mobileAppId = 0L;
            for (int i = 0; i < 8; i++) {
                long shifted = mobileAppId << 8;
                try {
                    mobileAppId = shifted | value[i] & 0xff;
                } catch (Exception error) {
                    throw new SerializationException(CoreUtils.createError(StatusCode.GENERAL_ERROR.getCode(), "Serialization error", error));
                }
            }
            return mobileAppId;
        } catch (Exception error) {
            throw new SdkStorageException(CoreUtils.createError(StatusCode.INVALID_STORAGE_DATA.getCode(), "error", error));
        }
    }

    /**
     * Returns the primary slot, then backup 1, then backup 2. Nothing is caught here, so a read or
     * decode failure in any slot propagates and no partial array is returned.
     */
    public final Certificate[] getNonProductionCertificates() throws ProcessingException {
        ArrayList list = new ArrayList<>();
        list.add(CoreUtils.decodeCertificate(secureStore.getCertificate(ConfigKey.kCertNonProduction)));
        list.add(CoreUtils.decodeCertificate(secureStore.getCertificate(ConfigKey.kCertNonProduction_Backup_1)));
        list.add(CoreUtils.decodeCertificate(secureStore.getCertificate(ConfigKey.kCertNonProduction_Backup_2)));
        return (Certificate[]) list.toArray(new Certificate[0]);
    }

    /**
     * Code 1 maps to ANDROID and 2 to IOS. Any other stored code maps to UNKNOWN.
     */
    public final Platform getPlatform() throws ProcessingException {
        try {
            int value = Serializer.bytesToInt(secureStore.readEntryAutoLength(StorageLayout.ReaderStatus.TABLE_DEVICE_INFO, ConfigKey.kOsType, true));
            Platform platform = Platform.UNKNOWN;
            if (value == 1) {
                platform = Platform.ANDROID;
            } else if (value == 2) {
                platform = Platform.IOS;
            }
            return platform;
        } catch (Exception error) {
            throw new SdkStorageException(CoreUtils.createError(StatusCode.INVALID_STORAGE_DATA.getCode(), "error", error));
        }
    }

    /**
     * Same order and failure behaviour as the non-production method: primary, backup 1, backup 2.
     */
    public final Certificate[] getProductionCertificates() throws ProcessingException {
        ArrayList list = new ArrayList<>();
        list.add(CoreUtils.decodeCertificate(secureStore.getCertificate(ConfigKey.kCertProduction)));
        list.add(CoreUtils.decodeCertificate(secureStore.getCertificate(ConfigKey.kCertProduction_Backup_1)));
        list.add(CoreUtils.decodeCertificate(secureStore.getCertificate(ConfigKey.kCertProduction_Backup_2)));
        return (Certificate[]) list.toArray(new Certificate[0]);
    }

    /**
     * Returns the stored string, which is empty after a reset or after setPushToken(null).
     */
    public final String getPushToken() throws ProcessingException {
        try {
            return Serializer.bytesToString(secureStore.readEntryAutoLength(StorageLayout.ReaderStatus.TABLE_DEVICE_INFO, ConfigKey.kPushToken,
                    true));
        } catch (Exception error) {
            throw new SdkStorageException(CoreUtils.createError(StatusCode.INVALID_STORAGE_DATA.getCode(), "error", error));
        }
    }

    public final void setPhoneModel(String phoneModel) throws ProcessingException {
        try {
            byte[] value = Serializer.stringToBytes(phoneModel);
            SerialRecord record = secureStore.activeStrategy.newRecord(ConfigKey.kPhoneModel, value);
            secureStore.storeEntryAutoLength(StorageLayout.ReaderStatus.TABLE_DEVICE_INFO, record, true);
        } catch (Exception error) {
            throw new SdkStorageException(CoreUtils.createError(StatusCode.INVALID_STORAGE_DATA.getCode(), "error", error));
        }
    }

    /**
     * Stored as a boolean record in the registration table. migrateLegacyData writes false here
     * when conversion fails.
     */
    public final void setRegistered(boolean registered) throws ProcessingException {
        try {
            byte[] value = Serializer.booleanToBytes(registered);
            SerialRecord record = secureStore.activeStrategy.newRecord(ConfigKey.kIsRegistered, value);
            secureStore.storeEntryAutoLength(StorageLayout.ReaderStatus.TABLE_REGISTRATION, record, true);
        } catch (Exception error) {
            throw new SdkStorageException(CoreUtils.createError(StatusCode.INVALID_STORAGE_DATA.getCode(), "error", error));
        }
    }

    /**
     * Seeds one table: its magic word, its data version and its own defaults. The SDK config case
     * writes only the magic word, version and current category. Device info is seeded at version
     * 2, so the upgrade in verifyAllTables skips it. Any failure, including the unsupported-table
     * case, is replaced by an "Unable to set default values" error without a cause.
     */
    public final void resetTableDefaults(StorageLayout.ReaderStatus tableName) throws ProcessingException {
        StatusCode fallbackCode = StatusCode.GENERAL_ERROR;
        try {
            switch (tableName) {
                case TABLE_SDK_CONFIG: {
                    ConfigKey key = ConfigKey.kSdkConfigDataMagicWord;
                    secureStore.setConfigString(key, secureStore.getMagicWord(key));
                    ConfigKey version = ConfigKey.kSdkConfigDataVersion;
                    secureStore.setConfigInt(version, 1);
                    secureStore.setCurrentSecurityCategory(this.securityCategory);
                    break;
                }
                case TABLE_REGISTRATION: {
                    ConfigKey key = ConfigKey.kRegistrationDataMagicWord;
                    secureStore.setConfigString(key, secureStore.getMagicWord(key));
                    ConfigKey version = ConfigKey.kRegistrationDataVersion;
                    secureStore.setConfigInt(version, 1);
                    setRegistered(false);
                    setMobileInstanceId("NOT SET");
                    setMobileAppId(-1L);
                    // A fixed placeholder device id, which migrateLegacyDeviceInfo replaces with
                    // the legacy device id.
                    setDeviceId("AAAAAAAAAAA=");
                    setRegisteredCapabilities(new RfInterfaces(false, false));
                    break;
                }
                case TABLE_BLE_CONFIG: {
                    ConfigKey key = ConfigKey.kBleConfigDataMagicWord;
                    secureStore.setConfigString(key, secureStore.getMagicWord(key));
                    ConfigKey version = ConfigKey.kBleConfigDataVersion;
                    secureStore.setConfigInt(version, 1);
                    setBleRoleCentral();
                    setRssi(-70);
                    setBlePowerLevel(Priority.high);
                    break;
                }
                case TABLE_FILES: {
                    ConfigKey key = ConfigKey.kFileDataMagicWord;
                    secureStore.setConfigString(key, secureStore.getMagicWord(key));
                    ConfigKey version = ConfigKey.kFileDataVersion;
                    secureStore.setConfigInt(version, 1);
                    break;
                }
                case TABLE_DEVICE_INFO: {
                    ConfigKey key = ConfigKey.kDeviceInfoDataMagicWord;
                    secureStore.setConfigString(key, secureStore.getMagicWord(key));
                    ConfigKey version = ConfigKey.kDeviceInfoDataVersion;
                    secureStore.setConfigInt(version, 2);
                    setPushType(PushService.UNKNOWN);
                    setPushToken("");
                    setOsType(Platform.UNKNOWN);
                    DeviceInfo deviceInfo = null;
                    try {
                        // Default device details come from settings. A failure here is rethrown
                        // and then replaced by the generic error below.
                        deviceInfo = settings.getDefaultLockConfig();
                    } catch (SdkOperationException error) {
                        throw new ProcessingException(CoreUtils.createError(fallbackCode.getCode(), "Error fetching device infos", error));
                    }
                    setPhoneVendor(deviceInfo.phoneVendor);
                    setPhoneModel(deviceInfo.phoneModel);
                    setOsVersion(deviceInfo.osVersion);
                    setSdkVersion(deviceInfo.sdkVersion);
                    setDeviceCapabilities(deviceInfo.interfaceSet);
                    break;
                }
                case TABLE_CERT_DATA: {
                    ConfigKey key = ConfigKey.kCertDataMagicWord;
                    String magicWord = secureStore.getMagicWord(key);
                    secureStore.setConfigString(key, magicWord);
                    ConfigKey version = ConfigKey.kCertDataVersion;
                    secureStore.setConfigInt(version, 1);
                    ConfigKey configKey = ConfigKey.kCertProduction;
                    // All six certificate slots are overwritten with their defaults, whatever they
                    // held before.
                    secureStore.setCertificate(configKey, secureStore.getDefaultCertificate(configKey));
                    configKey = ConfigKey.kCertProduction_Backup_1;
                    secureStore.setCertificate(configKey, secureStore.getDefaultCertificate(configKey));
                    configKey = ConfigKey.kCertProduction_Backup_2;
                    secureStore.setCertificate(configKey, secureStore.getDefaultCertificate(configKey));
                    configKey = ConfigKey.kCertNonProduction;
                    secureStore.setCertificate(configKey, secureStore.getDefaultCertificate(configKey));
                    configKey = ConfigKey.kCertNonProduction_Backup_1;
                    secureStore.setCertificate(configKey, secureStore.getDefaultCertificate(configKey));
                    configKey = ConfigKey.kCertNonProduction_Backup_2;
                    secureStore.setCertificate(configKey, secureStore.getDefaultCertificate(configKey));
                    break;
                }
                case TABLE_LC_MESSAGES: {
                    ConfigKey key = ConfigKey.kLcMessageDataMagicWord;
                    secureStore.setConfigString(key, secureStore.getMagicWord(key));
                    ConfigKey version = ConfigKey.kLcMessageDataVersion;
                    secureStore.setConfigInt(version, 1);
                    break;
                }
                default: {
                    throw new ProcessingException(CoreUtils.createError(fallbackCode.getCode(), "Error", null));
                }
            }
        }
        catch (Exception error) {
            throw new ProcessingException(CoreUtils.createError(fallbackCode.getCode(), "Unable to set default values", null));
        }
    }

    /**
     * The push token is optional: a null token or a read or write failure leaves push settings
     * untouched. Registration, instance id and device id are required, and a failure in any of
     * them becomes a MigrationException. The device id is stored as the Base64 form of the legacy
     * bytes. Registered capabilities become BLE only.
     */
    public final void migrateLegacyDeviceInfo() throws MigrationException {
        try {
            try {
                String token = legacyStore.getGcmToken();
                if (token != null) {
                    setPushType(PushService.GCM);
                    setPushToken(token);
                }
            } catch (ProcessingException | WalletDatabaseException ignored) { }
            try {
                setRegistered(legacyStore.isKeyRegistered());
            } catch (WalletDatabaseException error) {
                throw new MigrationException(error);
            }
            try {
                setMobileInstanceId(legacyStore.getWalletInstanceId());
            } catch (ProcessingException | WalletDatabaseException exception) {
                throw new MigrationException(exception);
            }
            try {
                setDeviceId(CoreUtils.base64Encode(legacyStore.getDeviceId()));
            } catch (ProcessingException | WalletDatabaseException exception) {
                throw new MigrationException(exception);
            }
            setRegisteredCapabilities(new RfInterfaces(true, false));
        } catch (Exception error) {
            throw new MigrationException(error);
        }
    }

    /**
     * Reads RSSI and power level independently, so a failure in one does not skip the other. Each
     * value is looked up under the lowercase key first. An exception from that lookup is ignored
     * and the uppercase key is tried next. A missing value, a non-numeric RSSI or an unrecognized
     * power level leaves that setting as it was.
     */
    public final void migrateLegacyBleSettings() throws MigrationException {
        String legacyRSSIValue = null;
        String legacyBlePowerValue = null;

        try {
            try {
                legacyRSSIValue = legacyStore.getBleValue("rssi");
            } catch (WalletDatabaseException ignored) {
            }
            if (legacyRSSIValue == null) {
                legacyRSSIValue = legacyStore.getBleValue("RSSI");
            }
            if (legacyRSSIValue == null) {
                throw new WalletDatabaseException("RSSI Value not found");
            }
            int intRssiValue = Integer.parseInt(legacyRSSIValue);
            settings.setRssi(intRssiValue);
            Log.v("TELMEREX-SDK-Core", "StorageManager:" + "Converted RSSI Value " + intRssiValue);
        }
        catch (Exception error) {
            if (error instanceof CommunicationError) {
                CommunicationError commError = (CommunicationError) error;
            }
        }
        try {
            BleOutputPower outputPower;
            try {
                legacyBlePowerValue = legacyStore.getBleValue("powerlevel");
            } catch (WalletDatabaseException ignored) {
            }
            if (legacyBlePowerValue == null) {
                legacyBlePowerValue = legacyStore.getBleValue("POWERLEVEL");
            }
            if (legacyBlePowerValue == null) {
                throw new WalletDatabaseException("Power level value not found");
            }
            // Exactly four lowercase power-level names are recognized. Any other text, including
            // differently cased text, throws and is dropped by the catch below.
            switch (legacyBlePowerValue) {
                case "high":
                    outputPower = BleOutputPower.HIGH;
                    break;
                case "ultralow":
                    outputPower = BleOutputPower.ULTRALOW;
                    break;
                case "medium":
                    outputPower = BleOutputPower.MEDIUM;
                    break;
                case "low":
                    outputPower = BleOutputPower.LOW;
                    break;
                default:
                    throw new WalletDatabaseException("Power level value not valid: " + legacyBlePowerValue);
            }
            settings.setBleOutputPower(outputPower);
            Log.v("TELMEREX-SDK-Core", "StorageManager:" + "Converted BLE Output Power " + outputPower);
        }
        catch (Exception ignored2) { }
    }

    /**
     * Stores the fixed text "central" as the BLE role in the BLE config table.
     */
    public final void setBleRoleCentral() throws ProcessingException {
        try {
            byte[] value = Serializer.stringToBytes("central");
            SerialRecord record = secureStore.activeStrategy.newRecord(ConfigKey.kBleRole, value);
            secureStore.storeEntryAutoLength(StorageLayout.ReaderStatus.TABLE_BLE_CONFIG, record, true);
        } catch (Exception error) {
            throw new SdkStorageException(CoreUtils.createError(StatusCode.INVALID_STORAGE_DATA.getCode(), "error", error));
        }
    }

    /**
     * BLE and HCE flags are two separate writes. If the HCE write fails, the BLE flag is already
     * stored.
     */
    public final void setRegisteredCapabilities(RfInterfaces interfaceSet) throws ProcessingException {
        try {
            boolean ble = interfaceSet.ble;
            boolean hce = interfaceSet.hce;
            byte[] bleValue = Serializer.booleanToBytes(ble);
            SerialRecord record = secureStore.activeStrategy.newRecord(ConfigKey.kBleRegistered, bleValue);
            StorageLayout.ReaderStatus table = StorageLayout.ReaderStatus.TABLE_REGISTRATION;
            secureStore.storeEntryAutoLength(table, record, true);
            byte[] hceValue = Serializer.booleanToBytes(hce);
            secureStore.storeEntryAutoLength(table, secureStore.activeStrategy.newRecord(ConfigKey.kHceRegistered, hceValue), true);
        } catch (Exception error) {
            throw new SdkStorageException(CoreUtils.createError(StatusCode.INVALID_STORAGE_DATA.getCode(), "error", error));
        }
    }

    /**
     * Stored as a string in the registration table, not decoded in any way.
     */
    public final void setDeviceId(String deviceId) throws ProcessingException {
        try {
            byte[] value = Serializer.stringToBytes(deviceId);
            SerialRecord record = secureStore.activeStrategy.newRecord(ConfigKey.kDeviceId, value);
            secureStore.storeEntryAutoLength(StorageLayout.ReaderStatus.TABLE_REGISTRATION, record, true);
        } catch (Exception error) {
            throw new SdkStorageException(CoreUtils.createError(StatusCode.INVALID_STORAGE_DATA.getCode(), "error", error));
        }
    }

    public final void setRssi(int rssi) throws ProcessingException {
        try {
            byte[] value = Serializer.intToBytes(rssi);
            SerialRecord record = secureStore.activeStrategy.newRecord(ConfigKey.kRSSI, value);
            secureStore.storeEntryAutoLength(StorageLayout.ReaderStatus.TABLE_BLE_CONFIG, record, true);
        } catch (Exception error) {
            throw new SdkStorageException(CoreUtils.createError(StatusCode.INVALID_STORAGE_DATA.getCode(), "error", error));
        }
    }

    /**
     * Stores the label text, not the enum name. See getBlePowerLevel for what this means when
     * reading it back.
     */
    public final void setBlePowerLevel(Priority blePowerLevel) throws ProcessingException {
        try {
            byte[] value = Serializer.stringToBytes(blePowerLevel.getLabel());
            SerialRecord record = secureStore.activeStrategy.newRecord(ConfigKey.kBlePowerLevel, value);
            secureStore.storeEntryAutoLength(StorageLayout.ReaderStatus.TABLE_BLE_CONFIG, record, true);
        } catch (Exception error) {
            throw new SdkStorageException(CoreUtils.createError(StatusCode.INVALID_STORAGE_DATA.getCode(), "error", error));
        }
    }

    /**
     * Reseed used by isStorageIntact. The SDK config case writes every default that
     * resetTableDefaults spreads over registration, BLE, device info and certificates. Each setter
     * writes into its own table. It does not write the magic words or data versions of those other
     * tables. Unsupported tables and any failure produce the same generic error without a cause.
     */
    public final void resetCoreTableDefaults(StorageLayout.ReaderStatus tableName) throws ProcessingException {
        StatusCode fallbackCode = StatusCode.GENERAL_ERROR;
        try {
            switch (tableName) {
                case TABLE_SDK_CONFIG: {
                    ConfigKey key = ConfigKey.kSdkConfigDataMagicWord;
                    secureStore.setConfigString(key, secureStore.getMagicWord(key));
                    ConfigKey version = ConfigKey.kSdkConfigDataVersion;
                    secureStore.setConfigInt(version, 1);
                    secureStore.setCurrentSecurityCategory(this.securityCategory);
                    setRegistered(false);
                    setMobileInstanceId("NOT SET");
                    setMobileAppId(-1L);
                    setDeviceId("AAAAAAAAAAA=");
                    setRegisteredCapabilities(new RfInterfaces(false, false));
                    setBleRoleCentral();
                    setRssi(-70);
                    setBlePowerLevel(Priority.high);
                    setPushType(PushService.UNKNOWN);
                    setPushToken("");
                    setOsType(Platform.UNKNOWN);
                    DeviceInfo deviceInfo = null;
                    try {
                        deviceInfo = settings.getDefaultLockConfig();
                    } catch (SdkOperationException error) {
                        throw new ProcessingException(CoreUtils.createError(fallbackCode.getCode(), "Error fetching device infos", error));
                    }
                    setPhoneVendor(deviceInfo.phoneVendor);
                    setPhoneModel(deviceInfo.phoneModel);
                    setOsVersion(deviceInfo.osVersion);
                    setSdkVersion(deviceInfo.sdkVersion);
                    setDeviceCapabilities(deviceInfo.interfaceSet);
                    ConfigKey configKey = ConfigKey.kCertProduction;
                    secureStore.setCertificate(configKey, secureStore.getDefaultCertificate(configKey));
                    configKey = ConfigKey.kCertProduction_Backup_1;
                    secureStore.setCertificate(configKey, secureStore.getDefaultCertificate(configKey));
                    configKey = ConfigKey.kCertProduction_Backup_2;
                    secureStore.setCertificate(configKey, secureStore.getDefaultCertificate(configKey));
                    configKey = ConfigKey.kCertNonProduction;
                    secureStore.setCertificate(configKey, secureStore.getDefaultCertificate(configKey));
                    configKey = ConfigKey.kCertNonProduction_Backup_1;
                    secureStore.setCertificate(configKey, secureStore.getDefaultCertificate(configKey));
                    configKey = ConfigKey.kCertNonProduction_Backup_2;
                    secureStore.setCertificate(configKey, secureStore.getDefaultCertificate(configKey));
                    break;
                }
                case TABLE_FILES: {
                    ConfigKey key = ConfigKey.kFileDataMagicWord;
                    secureStore.setConfigString(key, secureStore.getMagicWord(key));
                    ConfigKey version = ConfigKey.kFileDataVersion;
                    secureStore.setConfigInt(version, 1);
                    break;
                }
                case TABLE_LC_MESSAGES: {
                    ConfigKey key = ConfigKey.kLcMessageDataMagicWord;
                    secureStore.setConfigString(key, secureStore.getMagicWord(key));
                    ConfigKey version = ConfigKey.kLcMessageDataVersion;
                    secureStore.setConfigInt(version, 1);
                    break;
                }
                default: {
                    throw new ProcessingException(CoreUtils.createError(fallbackCode.getCode(), "Error", null));
                }
            }
        }
        catch (Exception error) {
            throw new ProcessingException(CoreUtils.createError(fallbackCode.getCode(), "Unable to set default values", null));
        }
    }

    /**
     * Writes the supported-interface flags that getDeviceCapabilities reads. As in
     * setRegisteredCapabilities, the BLE flag stays written if the HCE write fails.
     */
    public final void setDeviceCapabilities(RfInterfaces interfaceSet) throws ProcessingException {
        try {
            boolean ble = interfaceSet.ble;
            boolean hce = interfaceSet.hce;
            byte[] bleValue = Serializer.booleanToBytes(ble);
            SerialRecord record = secureStore.activeStrategy.newRecord(ConfigKey.kBleSupported, bleValue);
            StorageLayout.ReaderStatus table = StorageLayout.ReaderStatus.TABLE_DEVICE_INFO;
            secureStore.storeEntryAutoLength(table, record, true);
            byte[] hceValue = Serializer.booleanToBytes(hce);
            secureStore.storeEntryAutoLength(table, secureStore.activeStrategy.newRecord(ConfigKey.kHceSupported, hceValue), true);
        } catch (Exception error) {
            throw new SdkStorageException(CoreUtils.createError(StatusCode.INVALID_STORAGE_DATA.getCode(), "error", error));
        }
    }

    /**
     * Stores the enum's code, which getPushType maps back only for codes 1 and 2.
     */
    public final void setPushType(PushService pushType) throws ProcessingException {
        try {
            byte[] value = Serializer.intToBytes(pushType.getCode());
            SerialRecord record = secureStore.activeStrategy.newRecord(ConfigKey.kPushType, value);
            secureStore.storeEntryAutoLength(StorageLayout.ReaderStatus.TABLE_DEVICE_INFO, record, true);
        } catch (Exception error) {
            throw new SdkStorageException(CoreUtils.createError(StatusCode.INVALID_STORAGE_DATA.getCode(), "error", error));
        }
    }

    public final void storeFileData(SdkFile file) throws ProcessingException {
        // The store's lock is taken before the transaction's connection, as every store call takes it
        synchronized (secureStore.primaryLock) {
            try {
                secureStore.sdkStore.beginTransaction();
                secureStore.storeFile(secureStore.activeStrategy.encodeFile(file));
                secureStore.sdkStore.commitTransaction();
            } catch (Exception error) {
                try {
                    // On failure, the open transaction is ended without a commit. An error from
                    // ending it is dropped, so the reported error is the original one.
                    secureStore.sdkStore.endTransaction();
                } catch (StorageException ignored) { }
                throw new SdkStorageException(CoreUtils.createError(StatusCode.INVALID_STORAGE_DATA.getCode(), "error", error));
            }
        }
    }

    /**
     * Stores the enum's code, which getPlatform maps back only for codes 1 and 2.
     */
    public final void setOsType(Platform osType) throws ProcessingException {
        try {
            byte[] value = Serializer.intToBytes(osType.getCode());
            SerialRecord record = secureStore.activeStrategy.newRecord(ConfigKey.kOsType, value);
            secureStore.storeEntryAutoLength(StorageLayout.ReaderStatus.TABLE_DEVICE_INFO, record, true);
        } catch (Exception error) {
            throw new SdkStorageException(CoreUtils.createError(StatusCode.INVALID_STORAGE_DATA.getCode(), "error", error));
        }
    }

    /**
     * One initialization pass inside a transaction on sdkStore. The LC message table lives in
     * lcMessageStore, outside this transaction. NONE uses the full verifyAllTables check and other
     * categories use isStorageIntact. Any Exception, including a false check result, ends the
     * transaction and returns false instead of throwing. initDatabase relies on that to decide
     * whether to drop the tables and retry.
     */
    public final boolean tryInitialize(SecurityCategory securityCategory) {
        StatusCode fallbackCode = StatusCode.GENERAL_ERROR;
        try {
            try {
                secureStore.sdkStore.beginTransaction();
            } catch (Exception error) {
                throw new SdkStorageException(CoreUtils.createError(fallbackCode.getCode(), "error", error));
            }
            boolean storageIntact;
            if (securityCategory == SecurityCategory.NONE) {
                storageIntact = verifyAllTables();
            }
            else {
                storageIntact = isStorageIntact();
            }
            if (storageIntact == false) {
                throw new SdkStorageException(CoreUtils.createError(fallbackCode.getCode(), "error", null));
            }
            try {
                // If no device-info entry can be read, one is written with the UNKNOWN category
                // before committing.
                secureStore.getDeviceInfo();
            }
            catch (Exception error) {
                secureStore.setDeviceInfo(SecurityCategory.UNKNOWN);
            }
            try {
                secureStore.sdkStore.commitTransaction();
                return true;
            } catch (Exception error) {
                throw new SdkStorageException(CoreUtils.createError(fallbackCode.getCode(), "error", error));
            }
        }
        catch (Exception error) {
            try {
                try {
                    secureStore.sdkStore.endTransaction();
                } catch (Exception innerError) {
                    throw new SdkStorageException(CoreUtils.createError(fallbackCode.getCode(), "error", innerError));
                }
            }
            catch (Exception ignored) { }
            return false;
        }
    }

    public final void removeFileData(SdkFile file) throws ProcessingException {
        try {
            String tableName = secureStore.activeStrategy.tableName(StorageLayout.ReaderStatus.TABLE_FILES);
            // On the secondary path, the record is deleted by the file's identifier. Otherwise it
            // is kept, and its timestamp is set through the file's localId.
            if (secureStore.useSecondaryPath) {
                secureStore.sdkStore.deleteRecord(tableName, file.identifier);
            } else {
                secureStore.sdkStore.setRecordTimestamp(file.localId, tableName);
            }
        } catch (StorageException error) {
            throw new SdkStorageException(error.getError());
        } catch (Exception error) {
            throw new SdkStorageException(CoreUtils.createError(StatusCode.GENERAL_ERROR.getCode(), "Error", error));
        }
    }

    public final void writeLcMessage(LcMessage message) throws ProcessingException {
        // Holds the LC lock for the whole transaction. The record goes through writeToCache with
        // the LC table index 7 before it is inserted, and the commit follows the insert. On
        // failure, the transaction is ended without a commit and a GENERAL_ERROR is raised.
        synchronized (secureStore.secondaryLock) {
            try {
                String tableName = secureStore.activeStrategy.tableName(StorageLayout.ReaderStatus.TABLE_LC_MESSAGES);
                secureStore.lcMessageStore.beginTransaction();
                DualSerialRecord record = secureStore.activeStrategy.encodeValue(message);
                secureStore.writeToCache(7, record);
                secureStore.lcMessageStore.insertEntry(tableName, record);
                secureStore.lcMessageStore.commitTransaction();
            } catch (Exception error) {
                try {
                    secureStore.lcMessageStore.endTransaction();
                } catch (StorageException ignored) { }
                throw new SdkStorageException(CoreUtils.createError(StatusCode.GENERAL_ERROR.getCode(), "Error", error));
            }
        }
    }

    /**
     * Creates key material for four tables only: SDK config (1), registration (2), files (3) and
     * LC messages (7). These indexes must match verifyTableKeys and the cache indexes used by the
     * readers. A fresh 16-byte IV is always stored. Ciphers that need no pairing get a generated
     * secret and key version 1, and, unless they are key-store based, a derived table secret.
     * Pairing ciphers store only a wrapped table secret. Every entry goes into the SDK config
     * table.
     */
    public final void createTableKeys(StorageLayout.ReaderStatus tableName) throws ProcessingException {
        StatusCode fallbackCode = StatusCode.GENERAL_ERROR;
        StatusCode storageCode = StatusCode.INVALID_STORAGE_DATA;
        try {
            int tableIndex;
            ConfigKey ivKey;
            ConfigKey keyVersionKey;
            ConfigKey tableSecretKey;
            ConfigKey dataKey;
            switch (tableName) {
                case TABLE_SDK_CONFIG:
                    ivKey = ConfigKey.kSdkConfigDataIv;
                    dataKey = ConfigKey.kSdkConfigDataKey;
                    keyVersionKey = ConfigKey.kSdkConfigDataKeyVersion;
                    tableSecretKey = ConfigKey.kSdkConfigDataTableSecret;
                    tableIndex = 1;
                    break;
                case TABLE_FILES:
                    tableIndex = 3;
                    ivKey = ConfigKey.kFileDataIv;
                    dataKey = ConfigKey.kFileDataKey;
                    keyVersionKey = ConfigKey.kFileDataKeyVersion;
                    tableSecretKey = ConfigKey.kFileDataTableSecret;
                    break;
                case TABLE_LC_MESSAGES:
                    ivKey = ConfigKey.kLcMessageDataIv;
                    dataKey = ConfigKey.kLcMessageDataKey;
                    keyVersionKey = ConfigKey.kLcMessageDataKeyVersion;
                    tableSecretKey = ConfigKey.kLcMessageDataTableSecret;
                    tableIndex = 7;
                    break;
                case TABLE_REGISTRATION:
                    tableIndex = 2;
                    ivKey = ConfigKey.kRegistrationDataIv;
                    dataKey = ConfigKey.kRegistrationDataKey;
                    keyVersionKey = ConfigKey.kRegistrationDataKeyVersion;
                    tableSecretKey = ConfigKey.kRegistrationDataTableSecret;
                    break;
                default:
                    throw new ProcessingException(CoreUtils.createError(fallbackCode.getCode(), "Error", null));
            }
            // The IV record is written before any key. A failure after this point leaves a new IV
            // stored.
            byte[] iv = BaseCipher.randomBytes(16);
            StorageLayout.ReaderStatus configTable;
            try {
                SerialRecord record = secureStore.activeStrategy.newRecord(ivKey, iv);
                configTable = StorageLayout.ReaderStatus.TABLE_SDK_CONFIG;
                secureStore.storeEntryAutoLength(configTable, record, false);
            } catch (Exception error) {
                throw new SdkStorageException(CoreUtils.createError(storageCode.getCode(), "error", error));
            }
            // The paired and unpaired branches write different entries. verifyTableKeys follows
            // the same split when loading, so the two methods must stay in step.
            if (!keyStore.requiresPairing()) {
                byte[] key = keyStore.generateSecret();
                try {
                    secureStore.storeEntryAutoLength(configTable, secureStore.activeStrategy.newRecord(dataKey, key), false);
                } catch (Exception error) {
                    throw new SdkStorageException(CoreUtils.createError(storageCode.getCode(), "error", error));
                }
                try {
                    byte[] keyVersion = Serializer.intToBytes(1);
                    secureStore.storeEntryAutoLength(configTable, secureStore.activeStrategy.newRecord(keyVersionKey, keyVersion), false);
                } catch (Exception error) {
                    throw new SdkStorageException(CoreUtils.createError(storageCode.getCode(), "error", error));
                }
                if (!keyStore.isKeystoreBased()) {
                    byte[] secret = keyStore.generateKey(tableIndex, iv, key);
                    secureStore.setConfigBytes(tableSecretKey, secret);
                }
            } else {
                byte[] secret = keyStore.wrapKey(tableIndex, iv);
                secureStore.setConfigBytes(tableSecretKey, secret);
            }
        } catch (Exception error) {
            throw new ProcessingException(CoreUtils.createError(fallbackCode.getCode(), "Error", error), error);
        }
    }

    /**
     * Walks the stored sizes in iteration order and counts how many fit together. It then asks the
     * store to mark that many of the oldest records, which deleteSentLcMessages can later remove.
     * For example, sizes 500000, 300000 and 30000 give running totals of 500000 and 800000. The
     * third would reach 830000, so counting stops at 2. An empty table, or a first record that
     * alone exceeds the limit, returns 0 without marking anything.
     */
    public final int limitLcMessages() throws ProcessingException {
        try {
            String tableName = secureStore.activeStrategy.tableName(StorageLayout.ReaderStatus.TABLE_LC_MESSAGES);
            Iterator iterator = secureStore.lcMessageStore.listValues(tableName).iterator();
            int none = 0;
            long totalSize = 0L;
            int count = 0;
            // Counts the messages that fit into 800 KiB together
            while (iterator.hasNext()) {
                Integer size = (Integer) iterator.next();
                if (size.intValue() + totalSize > 819200) {
                    break;
                }
                totalSize += size.intValue();
                count++;
            }
            return count > 0 ? secureStore.lcMessageStore.markOldestRecords(count, tableName) : none;
        } catch (StorageException error) {
            throw new SdkStorageException(error.getError());
        } catch (Exception error) {
            throw new SdkStorageException(CoreUtils.createError(StatusCode.GENERAL_ERROR.getCode(), "Error", error));
        }
    }

    /**
     * Loads a table's key material into keyStore. It accepts seven tables, three more than
     * createTableKeys, with indexes 1 to 7. The IV is always read. Key-store-based ciphers use an
     * empty secret, and other ciphers read the stored table secret. Unpaired ciphers also need a
     * readable key version and data key before storeKey. Paired ciphers go straight to importKey.
     * Any missing entry fails the whole call.
     */
    public final void verifyTableKeys(StorageLayout.ReaderStatus tableName) throws ProcessingException {
        StatusCode storageCode = StatusCode.INVALID_STORAGE_DATA;
        StatusCode fallbackCode = StatusCode.GENERAL_ERROR;
        try {
            ConfigKey ivKey;
            ConfigKey dataKey;
            ConfigKey keyVersionKey;
            ConfigKey tableSecretKey;
            int tableIndex;
            switch (tableName) {
                case TABLE_SDK_CONFIG:
                    ivKey = ConfigKey.kSdkConfigDataIv;
                    dataKey = ConfigKey.kSdkConfigDataKey;
                    keyVersionKey = ConfigKey.kSdkConfigDataKeyVersion;
                    tableSecretKey = ConfigKey.kSdkConfigDataTableSecret;
                    tableIndex = 1;
                    break;
                case TABLE_FILES:
                    ivKey = ConfigKey.kFileDataIv;
                    dataKey = ConfigKey.kFileDataKey;
                    keyVersionKey = ConfigKey.kFileDataKeyVersion;
                    tableSecretKey = ConfigKey.kFileDataTableSecret;
                    tableIndex = 3;
                    break;
                case TABLE_LC_MESSAGES:
                    ivKey = ConfigKey.kLcMessageDataIv;
                    dataKey = ConfigKey.kLcMessageDataKey;
                    keyVersionKey = ConfigKey.kLcMessageDataKeyVersion;
                    tableSecretKey = ConfigKey.kLcMessageDataTableSecret;
                    tableIndex = 7;
                    break;
                case TABLE_REGISTRATION:
                    ivKey = ConfigKey.kRegistrationDataIv;
                    dataKey = ConfigKey.kRegistrationDataKey;
                    keyVersionKey = ConfigKey.kRegistrationDataKeyVersion;
                    tableSecretKey = ConfigKey.kRegistrationDataTableSecret;
                    tableIndex = 2;
                    break;
                case TABLE_BLE_CONFIG:
                    ivKey = ConfigKey.kBleConfigDataIv;
                    dataKey = ConfigKey.kBleConfigDataKey;
                    keyVersionKey = ConfigKey.kBleConfigDataKeyVersion;
                    tableSecretKey = ConfigKey.kBleConfigDataTableSecret;
                    tableIndex = 5;
                    break;
                case TABLE_DEVICE_INFO:
                    ivKey = ConfigKey.kDeviceInfoDataIv;
                    dataKey = ConfigKey.kDeviceInfoDataKey;
                    keyVersionKey = ConfigKey.kDeviceInfoDataKeyVersion;
                    tableSecretKey = ConfigKey.kDeviceInfoDataTableSecret;
                    tableIndex = 6;
                    break;
                case TABLE_CERT_DATA:
                    ivKey = ConfigKey.kCertDataIv;
                    dataKey = ConfigKey.kCertDataKey;
                    keyVersionKey = ConfigKey.kCertDataKeyVersion;
                    tableSecretKey = ConfigKey.kCertDataTableSecret;
                    tableIndex = 4;
                    break;
                default:
                    throw new ProcessingException(CoreUtils.createError(fallbackCode.getCode(), "Error", null));
            }
            StorageLayout.ReaderStatus configTable = StorageLayout.ReaderStatus.TABLE_SDK_CONFIG;
            byte[] iv = secureStore.readEntryAutoLength(configTable, ivKey, false);
            byte[] secret;
            if (keyStore.isKeystoreBased()) {
                secret = new byte[0];
            } else {
                try {
                    secret = secureStore.readEntryAutoLength(configTable, tableSecretKey, false);
                } catch (Exception error) {
                    throw new SdkStorageException(CoreUtils.createError(fallbackCode.getCode(), "Error", error));
                }
            }
            if (!keyStore.requiresPairing()) {
                try {
                    // The version value is discarded. This read only proves that the entry exists
                    // and converts to an int.
                    Serializer.bytesToInt(secureStore.readEntryAutoLength(configTable, keyVersionKey, false));
                } catch (Exception error) {
                    throw new SdkStorageException(CoreUtils.createError(storageCode.getCode(), "error", error));
                }
                byte[] key;
                try {
                    key = secureStore.readEntryAutoLength(configTable, dataKey, false);
                } catch (Exception error) {
                    throw new SdkStorageException(CoreUtils.createError(storageCode.getCode(), "error", error));
                }
                keyStore.storeKey(tableIndex, secret, iv, key);
            } else {
                keyStore.importKey(tableIndex, secret, iv);
            }
        } catch (Exception error) {
            throw new ProcessingException(CoreUtils.createError(fallbackCode.getCode(), "Error", error), error);
        }
    }

    /**
     * Converts legacy applications into SdkFiles, skipping entries that are children or media
     * definitions. Because && binds tighter than ||, an application is skipped if it has a
     * non-empty parent id, or if it is a media definition even with no parent. An application
     * whose conversion throws EnvelopeWrapper is skipped. Any other failure, such as an element
     * that is not a WalletApplication, becomes a MigrationException. An empty input returns an
     * empty list.
     */
    public static ArrayList convertApplications(ArrayList applications) throws MigrationException {
        ArrayList returnFiles = new ArrayList<>(0);
        try {
            for (WalletApplication application : (ArrayList<WalletApplication>) applications) {
                if (application.getParentId() != null && !application.getParentId().isEmpty()
                        || application.isMediaDefinition()) {
                    continue;
                }
                SdkFile file;
                try {
                    file = SdkFile.fromWalletApplication(application);
                } catch (EnvelopeWrapper ignored) {
                    continue;
                }
                returnFiles.add(file);
            }
            return returnFiles;
        } catch (Exception error) {
            throw new MigrationException(error);
        }
    }
}
