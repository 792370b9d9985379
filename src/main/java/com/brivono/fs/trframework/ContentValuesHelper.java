/*
 * Combines an abstract base with static ContentValues helpers. Subclasses of the base supply float
 * access on a target object, paint application, path building and a positive-scalar multiply. The
 * concrete multiply wraps multiplyPositive and checks the validity of the result. Each typed put
 * helper skips a null value, so its key is left out entirely, whereas putValue writes an explicit
 * null and dispatches on the runtime class of the value.
 */
package com.brivono.fs.trframework;

import android.content.ContentValues;
import android.graphics.Path;

import androidx.compose.ui.graphics.AndroidPaint;

import com.brivono.fs.trframework.ChallengeParameters;

import java.io.Serializable;
import java.math.BigInteger;

public abstract class ContentValuesHelper {
    public ContentValuesHelper() {
    }

    public abstract float getValue(Object target);

    public abstract void setValue(float value, Object target);

    public abstract void applyTo_Pq9zytI(float alpha, long size, AndroidPaint paint);

    public abstract Path getPath(float left, float top, float right, float bottom);

    /**
     * When reached through multiply, implementations receive a point that is not at infinity and a
     * k that is already greater than zero.
     */
    public abstract ChallengeParameters multiplyPositive(ChallengeParameters parameters, BigInteger k);

    /**
     * A zero k, or a point whose isInfinity() is true, returns point.curve.infinity() without calling
     * multiplyPositive. Otherwise multiplyPositive gets |k|, and a negative k applies negate() to
     * that result. Any result failing isValid(false, false) throws IllegalStateException.
     */
    public ChallengeParameters multiply(ChallengeParameters point, BigInteger k) {
        ChallengeParameters positive;
        int sign = k.signum();
        if (sign == 0 || point.isInfinity()) {
            return point.curve.infinity();
        }
        ChallengeParameters q = multiplyPositive(point, k.abs());
        if (sign > 0) {
            positive = q;
        } else {
            positive = q.negate();
        }
        if (positive.isValid(false, false)) {
            return positive;
        }
        throw new IllegalStateException("Invalid result");
    }

    /**
     * Dispatch compares the exact runtime class with ==. A value whose class is only a subclass of
     * a listed type is therefore not matched and ends in the IllegalArgumentException.
     */
    public static void putValue(ContentValues values, String key, Serializable value) {
        Class valueClass;
        if (value == null) {
            values.putNull(key.toString());
            return;
        }
        valueClass = value.getClass();
        if (valueClass == String.class) {
            values.put(key.toString(), (String) value);
        } else if (valueClass == Long.class || valueClass == Long.TYPE) {
            values.put(key.toString(), (Long) value);
        } else if (valueClass == Integer.class || valueClass == Integer.TYPE) {
            values.put(key.toString(), (Integer) value);
        } else if (valueClass == Short.class || valueClass == Short.TYPE) {
            values.put(key.toString(), (Short) value);
        } else if (valueClass == Byte.class || valueClass == Byte.TYPE) {
            values.put(key.toString(), (Byte) value);
        } else if (valueClass == Float.class || valueClass == Float.TYPE) {
            values.put(key.toString(), (Float) value);
        } else if (!(valueClass == Double.class || valueClass == Double.class)) {
            if (valueClass == Boolean.class || valueClass == Boolean.TYPE) {
                values.put(key.toString(), (Boolean) value);
            } else if (valueClass == byte[].class) {
                values.put(key.toString(), (byte[]) value);
            } else if (valueClass == Byte[].class) {
                // Boxed Byte[] arrays are unboxed element by element into a new byte[]. A null
                // element throws NullPointerException.
                Byte[] input = (Byte[]) value;
                byte[] output = new byte[input.length];
                for (int i = 0; i < input.length; i++) {
                    output[i] = input[i].byteValue();
                }
                values.put(key.toString(), output);
            } else if (valueClass == Character.class || valueClass == Character.TYPE) {
                // A Character is narrowed to a byte and stored as a Byte. 'A' (65) stores 65,
                // while a char above 255 keeps only its low 8 bits.
                values.put(key.toString(), Byte.valueOf((byte) ((Character) value).charValue()));
            } else if (valueClass.isEnum()) {
                values.put(key.toString(), ((Enum) value).name());
            } else {
                throw new IllegalArgumentException("Key " + key + " has unsupported type " + valueClass);
            }
        } else {
            values.put(key.toString(), (Double) value);
        }
    }

    /**
     * Copies source[0..6] into dest[offset..offset+6]; for example, offset 7 fills dest[7] through
     * dest[13]. source needs at least 7 entries and dest at least offset+7, or an
     * ArrayIndexOutOfBoundsException is thrown partway through the copy.
     */
    public static void copySevenLongs(int offset, long[] source, long[] dest) {
        dest[offset] = source[0];
        dest[offset + 1] = source[1];
        dest[offset + 2] = source[2];
        dest[offset + 3] = source[3];
        dest[offset + 4] = source[4];
        dest[offset + 5] = source[5];
        dest[offset + 6] = source[6];
    }

    public static void putBoolean(ContentValues values, String key, Boolean value) {
        if (value != null) {
            values.put(key, value);
        }
    }

    /**
     * Maps null to 0, so the caller cannot tell a missing value from a stored zero.
     */
    public static long unboxOrZero(Long value) {
        return value != null ? value.longValue() : 0;
    }

    public static void putDouble(ContentValues values, String key, Double value) {
        if (value != null) {
            values.put(key, value);
        }
    }

    public static void putInteger(ContentValues values, String key, Integer value) {
        if (value != null) {
            values.put(key, value);
        }
    }

    public static void putLong(ContentValues values, String key, Long value) {
        if (value != null) {
            values.put(key, value);
        }
    }

    public static void putBytes(ContentValues values, String key, byte[] value) {
        if (value != null) {
            values.put(key, value);
        }
    }

    /**
     * Unlike the other put helpers, this one takes the ContentValues last. A null value leaves the
     * key out.
     */
    public static void putNullableString(String key, String value, ContentValues out) {
        if (value != null) {
            out.put(key, value);
        }
    }

    public ContentValuesHelper(int i) {
    }
}
