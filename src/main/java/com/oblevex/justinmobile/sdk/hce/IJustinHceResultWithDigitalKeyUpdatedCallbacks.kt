/*
 * Extends IJustinHceResultBaseCallbacks without adding any members of its own.
 */
package com.oblevex.justinmobile.sdk.hce

interface IJustinHceResultWithDigitalKeyUpdatedCallbacks : IJustinHceResultBaseCallbacks
