/*
 * Unchecked exception, since it extends IllegalArgumentException.
 */
package com.solravex.tesalocklibrary;

public class EnvironmentChangedException extends IllegalArgumentException {
    public EnvironmentChangedException(String s) {
        super(s);
    }
}
