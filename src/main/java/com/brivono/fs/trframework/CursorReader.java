/*
 * Null-tolerant column readers for SQLCipher cursors. Each static getter finds its column by name
 * and returns null when the column is absent (index -1) or holds SQL NULL, so a missing column is
 * not an error. getLongOrZero is the exception and returns 0 in those cases. None of the static
 * helpers use the abstract methods.
 */
package com.brivono.fs.trframework;

import kotlin.reflect.jvm.internal.impl.types.KotlinType;
import kotlin.reflect.jvm.internal.impl.types.model.KotlinTypeMarker;

import net.sqlcipher.Cursor;

public abstract class CursorReader {
   public CursorReader() {
   }

   public CursorReader(int i) {
   }

   public abstract KotlinType refineType(KotlinTypeMarker type);

   public abstract void runValidation();

   public static Integer getIntegerOrNull(Cursor cursor, String columnName) {
      int columnIndex = cursor.getColumnIndex(columnName);
      Integer value;
      if(columnIndex >= 0 && !cursor.isNull(columnIndex)) {
         value = Integer.valueOf(cursor.getInt(columnIndex));
      } else {
         value = null;
      }

      return value;
   }

   /**
    * Reads the fixed column ibeacon_power as a short and narrows it to a byte, keeping the low 8
    * bits: a stored -59 stays -59, while 200 becomes -56.
    */
   public static Byte getIbeaconPower(Cursor cursor) {
      int columnIndex = cursor.getColumnIndex("ibeacon_power");
      Short shortValue;
      if(columnIndex >= 0 && !cursor.isNull(columnIndex)) {
         shortValue = Short.valueOf(cursor.getShort(columnIndex));
      } else {
         shortValue = null;
      }

      Byte power;
      if(shortValue != null) {
         power = Byte.valueOf((byte)shortValue.shortValue());
      } else {
         power = null;
      }

      return power;
   }

   public static Double getDoubleOrNull(Cursor cursor, String columnName) {
      int columnIndex = cursor.getColumnIndex(columnName);
      Double value;
      if(columnIndex >= 0 && !cursor.isNull(columnIndex)) {
         value = Double.valueOf(cursor.getDouble(columnIndex));
      } else {
         value = null;
      }

      return value;
   }

   /**
    * Delegates to getLongOrNull, so a missing column and a stored NULL both read as 0L,
    * indistinguishable from a real zero.
    */
   public static long getLongOrZero(Cursor cursor, String columnName) {
      Long longValue = getLongOrNull(cursor, columnName);
      long value;
      if(longValue != null) {
         value = longValue.longValue();
      } else {
         value = 0L;
      }

      return value;
   }

   public static Long getLongOrNull(Cursor cursor, String columnName) {
      int columnIndex = cursor.getColumnIndex(columnName);
      Long value;
      if(columnIndex >= 0 && !cursor.isNull(columnIndex)) {
         value = Long.valueOf(cursor.getLong(columnIndex));
      } else {
         value = null;
      }

      return value;
   }

   /**
    * Only an integer value of exactly 1 gives TRUE; 0, 2 and -1 all give FALSE.
    */
   public static Boolean getBooleanOrNull(Cursor cursor, String columnName) {
      int columnIndex = cursor.getColumnIndex(columnName);
      Boolean value;
      if(columnIndex >= 0 && !cursor.isNull(columnIndex)) {
         if(cursor.getInt(columnIndex) == 1) {
            value = Boolean.TRUE;
         } else {
            value = Boolean.FALSE;
         }
      } else {
         value = null;
      }

      return value;
   }

   public static byte[] getBlobOrNull(Cursor cursor, String columnName) {
      int columnIndex = cursor.getColumnIndex(columnName);
      byte[] value;
      if(columnIndex >= 0 && !cursor.isNull(columnIndex)) {
         value = cursor.getBlob(columnIndex);
      } else {
         value = null;
      }

      return value;
   }

   public static String getStringOrNull(Cursor cursor, String columnName) {
      int columnIndex = cursor.getColumnIndex(columnName);
      String value;
      if(columnIndex >= 0 && !cursor.isNull(columnIndex)) {
         value = cursor.getString(columnIndex);
      } else {
         value = null;
      }

      return value;
   }
}
