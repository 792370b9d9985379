package com.telmerex.mobile.sdk.pluginstore;

/**
 * Keys of the reader plugin's stored values: per table (configuration, plugin files) the data
 * version, IV, data key, key version, table secret and magic word.
 */
public enum ItemId {
    kDbConfigDataVersion,
    kPluginFilesDataVersion,
    kDbConfigIv,
    kPluginFilesIv,
    kDbConfigKey,
    kPluginFilesKey,
    kDbConfigKeyVersion,
    kPluginFilesKeyVersion,
    kDbConfigTableSecret,
    kkPluginFilesTableSecret,
    kDbConfigMagicWord,
    kPluginFilesMagicWord
}
