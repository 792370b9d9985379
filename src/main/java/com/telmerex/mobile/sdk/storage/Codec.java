/*
 * Maps configuration keys and tables to fixed numeric codes, sizes and names. It also turns
 * SdkFile and LcMessage values into records bound to the cipher's session key. init must run
 * first, because seal, unseal, newRecord, encodeFile and encodeValue all read the cipher and
 * record stores it sets. seal appends protectData output to the payload, and unseal strips a
 * 32-byte trailer and checks it against a fresh protectData result, so the two work as a pair.
 * Every exception thrown here is an SdkStorageException with GENERAL_ERROR code.
 */
package com.telmerex.mobile.sdk.storage;

import com.telmerex.mobile.sdk.codec.DualSerialRecord;
import com.telmerex.mobile.sdk.codec.PrefixedRecord;
import com.telmerex.mobile.sdk.codec.ProcessingException;
import com.telmerex.mobile.sdk.codec.SerialRecord;
import com.telmerex.mobile.sdk.codec.Serializer;
import com.telmerex.mobile.sdk.core.CoreUtils;
import com.telmerex.mobile.sdk.core.StatusCode;
import com.telmerex.mobile.sdk.core2.ErrorInfo;
import com.telmerex.mobile.sdk.core2.FileDataSource;
import com.telmerex.mobile.sdk.file.FileName;
import com.telmerex.mobile.sdk.file.LcMessage;
import com.telmerex.mobile.sdk.file.SdkFile;
import com.telmerex.mobile.sdk.keystore.BaseCipher;
import com.telmerex.mobile.sdk.securecontext.SecureContext;
import com.telmerex.mobile.sdk.storage2.RecordStore;

import java.util.Arrays;

final class Codec extends StorageLayout {


  /**
   * Config record store that encodeFile asks for a file's record version; set by init.
   */
  public RecordStore store = null;
  /**
   * Message store whose current storage size becomes the first number of each DualSerialRecord
   * from encodeValue; set by init.
   */
  public RecordStore lcMessageStore = null;

  /**
   * Supplies protectData for seal and unseal and the session key for every record built here. It
   * is null until init runs, and a call made before then fails inside its try block and surfaces
   * as SdkStorageException.
   */
  public SecureContext cipher = null;


  public Codec() {
  }


  @Override
  public final void init(BaseCipher crypto, RecordStore config, RecordStore lc) {

    // Only references are kept, so the cipher and stores stay shared with the caller that passed
    // them in.
    cipher = crypto;

    store = config;
    lcMessageStore = lc;

  }


  @Override
  public final int tableSize(ReaderStatus id) {

    // Five tables report 1, TABLE_FILES 3 and TABLE_LC_MESSAGES 7. Any other constant gets 10000
    // rather than an error, unlike tableName.
    switch (id) {
      case TABLE_SDK_CONFIG:
      case TABLE_REGISTRATION:
        return 1;
      case TABLE_FILES:
        return 3;
      case TABLE_BLE_CONFIG:
      case TABLE_DEVICE_INFO:
      case TABLE_CERT_DATA:
        return 1;
      case TABLE_LC_MESSAGES:
        return 7;
      default:
        return 10000;
    }

  }


  // Cases are ConfigKey ordinals
  @Override
  public final int toCode(ConfigKey key) throws SdkStorageException {

    // Ordinals 0–34 map to codes 100–134, each used exactly once, in interleaved runs stepping by
    // 5: 0–6 start at 100, 7–13 at 102, 14–20 at 104, 21–27 at 101 and 28–34 at 103. For example,
    // ordinal 9 gives 102 + 2·5 = 112. The rest are blocks: 35–40 give 500–505, 41–46 give
    // 200–205, 47–49 give 300–302, 50–59 give 400–409, 60 gives 135 and 61–67 give 137–143, so 136
    // is never returned.
    switch (key.ordinal()) {
      case 21:
        return 101;
      case 22:
        return 106;
      case 23:
        return 111;
      case 24:
        return 116;
      case 25:
        return 121;
      case 26:
        return 126;
      case 27:
        return 131;
      case 28:
        return 103;
      case 29:
        return 108;
      case 30:
        return 113;
      case 31:
        return 118;
      case 32:
        return 123;
      case 33:
        return 128;
      case 34:
        return 133;
      case 0:
        return 100;
      case 1:
        return 105;
      case 2:
        return 110;
      case 3:
        return 115;
      case 4:
        return 120;
      case 5:
        return 125;
      case 6:
        return 130;
      case 7:
        return 102;
      case 8:
        return 107;
      case 9:
        return 112;
      case 10:
        return 117;
      case 11:
        return 122;
      case 12:
        return 127;
      case 13:
        return 132;
      case 14:
        return 104;
      case 15:
        return 109;
      case 16:
        return 114;
      case 17:
        return 119;
      case 18:
        return 124;
      case 19:
        return 129;
      case 20:
        return 134;
      case 60:
        return 135;
      case 61:
        return 137;
      case 62:
        return 138;
      case 63:
        return 139;
      case 64:
        return 140;
      case 65:
        return 141;
      case 66:
        return 142;
      case 67:
        return 143;
      case 35:
        return 500;
      case 36:
        return 501;
      case 37:
        return 502;
      case 38:
        return 503;
      case 39:
        return 504;
      case 40:
        return 505;
      case 41:
        return 200;
      case 42:
        return 201;
      case 43:
        return 202;
      case 44:
        return 203;
      case 45:
        return 204;
      case 46:
        return 205;
      case 47:
        return 300;
      case 48:
        return 301;
      case 49:
        return 302;
      case 50:
        return 400;
      case 51:
        return 401;
      case 52:
        return 402;
      case 53:
        return 403;
      case 54:
        return 404;
      case 55:
        return 405;
      case 56:
        return 406;
      case 57:
        return 407;
      case 58:
        return 408;
      case 59:
        return 409;
      // Any ordinal outside 0–67 ends here, so newRecord also fails for such keys.
      default:
        ErrorInfo info = CoreUtils.createError(StatusCode.GENERAL_ERROR.getCode(), "error", null);
        throw new SdkStorageException(info);
    }

  }


  @Override
  public final String keyName(ConfigKey key) throws SdkStorageException {

    // Always throws, whatever the key, so no name can be obtained from this layout.
    ErrorInfo info = CoreUtils.createError(StatusCode.GENERAL_ERROR.getCode(), "Not implemented in V2.4", null);
    throw new SdkStorageException(info);

  }


  // Cases are ConfigKey ordinals
  @Override
  public final int keySize(ConfigKey id) {

    // Only ordinals 21–27 have sizes, in the same 1,1,3,1,1,1,7 pattern as tableSize; every other
    // key falls through to 10000.
    switch (id.ordinal()) {
      case 21:
      case 22:
        return 1;
      case 23:
        return 3;
      case 24:
      case 25:
      case 26:
        return 1;
      case 27:
        return 7;
      default:
        return 10000;
    }

  }


  // Cases are ConfigKey ordinals
  @Override
  public final int dataSize(ConfigKey id) {

    // The same 1,1,3,1,1,1,7 pattern shifted to ordinals 28–34, so keySize and dataSize never both
    // give a non-default size for one key.
    switch (id.ordinal()) {
      case 28:
      case 29:
        return 1;
      case 30:
        return 3;
      case 31:
      case 32:
      case 33:
        return 1;
      case 34:
        return 7;
      default:
        return 10000;
    }

  }


  @Override
  public final void unseal(FileDataSource source) throws SdkStorageException {

    try {

      byte[] orig = source.getKey();

      byte[] pHash = new byte[32];

      // For a 40-byte source this yields 8 payload bytes, and the last 32 become the expected
      // trailer. A source shorter than 32 bytes makes the length negative, and that exception is
      // rethrown below as SdkStorageException.
      byte[] data = new byte[orig.length - pHash.length];
      System.arraycopy(orig, 0, data, 0, orig.length - pHash.length);

      System.arraycopy(orig, orig.length - pHash.length, pHash, 0, pHash.length);

      // The trailer is recomputed from the payload alone, so a change to either part makes the
      // comparison fail.
      byte[] aHash = cipher.protectData(data);

      // ---- Compare hash codes

      boolean match = Arrays.equals(aHash, pHash);

      // The INVALID_STORAGE_DATA exception thrown here is caught by the handler below, so callers
      // see a GENERAL_ERROR SdkStorageException with it as cause.
      if (!match) {
        ErrorInfo info = CoreUtils.createError(StatusCode.INVALID_STORAGE_DATA.getCode(), "Error", null);
        throw new ProcessingException(info);
      }

      // Reached only after the check passes; on any failure setData is not called.
      source.setData(data);

    } catch (Exception e) {
      ErrorInfo info = CoreUtils.createError(StatusCode.GENERAL_ERROR.getCode(), "Error", null);
      throw new SdkStorageException(info, e);
    }

  }


  @Override
  public final String tableName(ReaderStatus id) throws SdkStorageException {

    // TABLE_SDK_CONFIG, TABLE_REGISTRATION, TABLE_BLE_CONFIG, TABLE_DEVICE_INFO and
    // TABLE_CERT_DATA all share one name; only TABLE_FILES and TABLE_LC_MESSAGES get distinct
    // ones.
    switch (id) {
      case TABLE_SDK_CONFIG:
      case TABLE_REGISTRATION:
        return "AFSPV";
      case TABLE_FILES:
        return "NRIVT";
      case TABLE_BLE_CONFIG:
      case TABLE_DEVICE_INFO:
      case TABLE_CERT_DATA:
        return "AFSPV";
      case TABLE_LC_MESSAGES:
        return "WZBXN";
      default:
        ErrorInfo info = CoreUtils.createError(StatusCode.GENERAL_ERROR.getCode(), "table not found", null);
        throw new SdkStorageException(info);
    }

  }


  @Override
  public final void seal(FileDataSource source) throws SdkStorageException {

    try {

      // The payload comes from getKey and the sealed bytes go out through setData; unseal also
      // reads getKey and expects exactly this layout.
      byte[] data = source.getKey();

      byte[] cHash = cipher.protectData(data);

      // Payload first, then trailer: a 10-byte payload with a 32-byte trailer gives 42 bytes, with
      // the trailer at offsets 10–41.
      byte[] orig = new byte[data.length + cHash.length];

      System.arraycopy(data, 0, orig, 0, data.length);
      System.arraycopy(cHash, 0, orig, data.length, cHash.length);

      source.setData(orig);

    } catch (Exception e) {
      ErrorInfo info = CoreUtils.createError(StatusCode.GENERAL_ERROR.getCode(), "Error", null);
      throw new SdkStorageException(info, e);
    }

  }


  // Cases are ConfigKey ordinals
  @Override
  public final String magicWord(ConfigKey id) throws SdkStorageException {

    // Only ordinals 28, 30 and 34 have a word; every other key throws, including 29, 31, 32 and
    // 33.
    switch (id.ordinal()) {
      case 28:
        return "WMJYL";
      case 30:
        return "HHPHM";
      case 34:
        return "FJEAI";
      default:
        ErrorInfo info = CoreUtils.createError(StatusCode.GENERAL_ERROR.getCode(), "error", null);
        throw new SdkStorageException(info);
    }

  }


  @Override
  public final SerialRecord newRecord(ConfigKey id, byte[] value) throws SdkStorageException {

    try {

      // An unmappable key throws inside the try and is wrapped again, so the caller's exception
      // has the toCode exception as its cause.
      int code = toCode(id);

      byte[] sessionKey = cipher.getSessionKey();

      return new SerialRecord(code, value, sessionKey);

    } catch (Exception e) {
      // Unlike seal and unseal, the error info here also carries the caught exception.
      ErrorInfo info = CoreUtils.createError(StatusCode.GENERAL_ERROR.getCode(), "Error", e);
      throw new SdkStorageException(info, e);
    }

  }


  @Override
  public final PrefixedRecord encodeFile(SdkFile file) throws SdkStorageException {

    // ---- Assume general error

    StatusCode sc = StatusCode.GENERAL_ERROR;

    try {

      // ---- Serialize to bytes

      String jStr = SdkFile.toJson(file).toString();

      byte[] data = Serializer.stringToBytes(jStr);

      // The version is read before the session key is fetched, but it is only written into the
      // file after the key is obtained, so a key failure leaves localId unchanged.
      long localId = store.getRecordVersion(file);

      byte[] sessionKey;

      try {
        sessionKey = cipher.getSessionKey();
      } catch (Exception e) {
        // This is thrown inside the outer try, so it is caught and wrapped once more, and callers
        // receive an SdkStorageException whose cause is this one.
        ErrorInfo info = CoreUtils.createError(sc.getCode(), "Error", e);
        throw new SdkStorageException(info, e);
      }

      // The JSON bytes were produced earlier, so they carry the file's previous localId, while the
      // record itself gets the new version.
      file.localId = localId;

      String KEY;
      String PREFIX;

      FileName fileId = file.fileId;

      // Files without a fileId are keyed by fileDefinitionId under the DEF prefix; if both are
      // null, encode fails and is reported as SdkStorageException.
      if (null == fileId) {

        KEY = file.fileDefinitionId.encode();
        PREFIX = "DEF";
      } else {

        KEY = fileId.encode();
        PREFIX = "FILE";
      }

      return new PrefixedRecord(localId, data, PREFIX, KEY, sessionKey);

    } catch (Exception e) {
      ErrorInfo info = CoreUtils.createError(sc.getCode(), "Error", e);
      throw new SdkStorageException(info, e);
    }

  }


  @Override
  public final DualSerialRecord encodeValue(LcMessage msg) throws SdkStorageException {

    // ---- Assume general error

    StatusCode sc = StatusCode.GENERAL_ERROR;

    try {

      // ---- Serialize to bytes

      String jStr = LcMessage.toJson(msg).toString();

      byte[] data = Serializer.stringToBytes(jStr);

      // The serialized byte count widened to long. The combo value below is the message store's
      // current size, taken independently of this message.
      long length = data.length;

      long combo = lcMessageStore.getStorageSize();

      byte[] sessionKey;

      try {
        sessionKey = cipher.getSessionKey();
      } catch (Exception e) {
        ErrorInfo info = CoreUtils.createError(sc.getCode(), "Error", e);
        throw new SdkStorageException(info, e);
      }

      // Arguments are in this order: store size, payload length, payload bytes, session key.
      return new DualSerialRecord(combo, length, data, sessionKey);

    } catch (Exception e) {
      ErrorInfo info = CoreUtils.createError(sc.getCode(), "Error", e);
      throw new SdkStorageException(info, e);
    }

  }

}
