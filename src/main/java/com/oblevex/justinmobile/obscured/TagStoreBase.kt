package com.oblevex.justinmobile.obscured

/**
 * A store of key tags.
 */
interface TagStoreBase
