/*
 * Unchecked exception carrying just a message string, no cause.
 */
package com.oblevex.justinmobile.obscured

class ProcessException(message: String) : RuntimeException(message)
