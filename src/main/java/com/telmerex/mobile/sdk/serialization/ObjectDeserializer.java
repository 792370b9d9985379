/*
 * Turns a byte array written by Java serialization back into one object. Null input is rejected
 * with IllegalArgumentException, and read or class lookup failures are wrapped in the unchecked
 * DeserializationException.
 */
package com.telmerex.mobile.sdk.serialization;

import java.io.ByteArrayInputStream;
import java.io.IOException;
import java.io.ObjectInputStream;

public class ObjectDeserializer {
    public static Object deserialize(byte[] serialized) {
        if (serialized == null) {
            throw new IllegalArgumentException("The byte[] must not be null");
        } else {
            ByteArrayInputStream bais = new ByteArrayInputStream(serialized);
            ObjectInputStream in = null;
            Object result;
            try {
                in = new ObjectInputStream(bais);
                // Reads exactly one object; any bytes after it are left unread.
                result = in.readObject();
            } catch (ClassNotFoundException e) {
                throw new DeserializationException(e);
            } catch (IOException e) {
                throw new DeserializationException(e);
            } finally {
                // A failure while closing is swallowed so it cannot replace the result or an
                // exception already thrown.
                if (in != null) {
                    try {
                        in.close();
                    } catch (IOException ignored) {
                        ;
                    }
                }

            }

            return result;
        }
    }
}
