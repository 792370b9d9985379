/*
 * Declares a contract type that adds nothing beyond TagStoreBase.
 */
package com.oblevex.justinmobile.obscured

interface KeyTagStoreContract : TagStoreBase
