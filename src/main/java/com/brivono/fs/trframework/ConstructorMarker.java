package com.brivono.fs.trframework;

/**
 * The argument type of one BigIntMath constructor; it carries nothing.
 */
public final class ConstructorMarker {
}
