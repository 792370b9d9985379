package com.solretix.a;

/**
 * Type of a setMaxEms setting; nothing reads its members.
 */
public final class init {
}
