package com.brivono.fs.trframework;

import java.util.Map;

/**
 * SQL text for the schema steps of the framework database, and the six-word halves of the
 * twelve-word products in FieldMath.
 */
public abstract class ColumnUtils {

    public static String createTable(DatabaseRecord record) {
        String[] names = record.getColumnNames();
        String[] types = record.getColumnTypes();
        StringBuilder sb = new StringBuilder("CREATE TABLE IF NOT EXISTS ").append(record.getTableName()).append(" (");
        boolean keyDeclared = false;
        for (int i = 0; i < names.length; i++) {
            sb.append(i > 0 ? ", " : "").append(names[i]).append(' ').append(types[i]);
            keyDeclared |= types[i].contains("PRIMARY KEY");
        }
        String key = record.getPrimaryKey();
        if (!keyDeclared && key != null) {
            sb.append(", PRIMARY KEY (").append(key).append(')');
        }
        return sb.append(");").toString();
    }

    /**
     * A whole table from a column map, e.g. {"id": "INTEGER PRIMARY KEY"}.
     */
    public static String addColumns(String table, Map<String, String> columns) {
        StringBuilder sb = new StringBuilder("CREATE TABLE IF NOT EXISTS ").append(table).append(" (");
        int i = 0;
        for (Map.Entry<String, String> column : columns.entrySet()) {
            sb.append(i++ > 0 ? ", " : "").append(column.getKey()).append(' ').append(column.getValue());
        }
        return sb.append(");").toString();
    }

    public static String addColumn(String table, String column, String type) {
        return "ALTER TABLE " + table + " ADD COLUMN " + column + " " + type + ";";
    }

    public static String dropTable(String table) {
        return "DROP TABLE IF EXISTS " + table + ";";
    }

    public static String renameTable(String from, String to) {
        return "ALTER TABLE " + from + " RENAME TO " + to + ";";
    }

    /**
     * Copies the listed columns of every row of from into to.
     */
    public static String copyTable(String from, String to, String[] columns) {
        String list = String.join(", ", columns);
        return "INSERT INTO " + to + " (" + list + ") SELECT " + list + " FROM " + from + ";";
    }

    public static String[] columnNames(Map<String, String> columns) {
        return columns.keySet().toArray(new String[0]);
    }

    public static String[] columnTypes(Map<String, String> columns) {
        return columns.values().toArray(new String[0]);
    }

    /**
     * zz[0..12) = x[0..6) * y[0..6), words least significant first.
     */
    public static void multiply(int[] x, int[] y, int[] zz) {
        java.util.Arrays.fill(zz, 0, 12, 0);
        for (int i = 0; i < 6; i++) {
            long carry = 0;
            long xi = x[i] & 0xffffffffL;
            for (int j = 0; j < 6; j++) {
                carry += xi * (y[j] & 0xffffffffL) + (zz[i + j] & 0xffffffffL);
                zz[i + j] = (int) carry;
                carry >>>= 32;
            }
            zz[i + 6] = (int) carry;
        }
    }

    public static void square(int[] x, int[] zz) {
        multiply(x, x, zz);
    }

    /**
     * Adds zz[6..12) and zz[12..18) and writes the sum to both; returns the carry out.
     */
    public static int addHalves(int[] u, int[] v) {
        long c = 0;
        for (int i = 0; i < 6; i++) {
            c += (u[6 + i] & 0xffffffffL) + (v[12 + i] & 0xffffffffL);
            u[6 + i] = (int) c;
            v[12 + i] = (int) c;
            c >>>= 32;
        }
        return (int) c;
    }

    /**
     * z[zOff..zOff+6) += x[xOff..xOff+6) + carryIn; returns the carry out.
     */
    public static int addWithCarry(int xOff, int[] x, int zOff, int carryIn, int[] z) {
        long c = carryIn & 0xffffffffL;
        for (int i = 0; i < 6; i++) {
            c += (x[xOff + i] & 0xffffffffL) + (z[zOff + i] & 0xffffffffL);
            z[zOff + i] = (int) c;
            c >>>= 32;
        }
        return (int) c;
    }

    /**
     * d = |hi - lo| of the upper words x[6..12) and lower words y[0..6); returns 1 when the upper
     * half is the larger or equal, else 0.
     */
    public static int diff(int[] x, int[] y, int[] d) {
        boolean upperLarger = true;
        for (int i = 5; i >= 0; i--) {
            if (x[6 + i] != y[i]) {
                upperLarger = Integer.compareUnsigned(x[6 + i], y[i]) > 0;
                break;
            }
        }
        long borrow = 0;
        for (int i = 0; i < 6; i++) {
            long a = (upperLarger ? x[6 + i] : y[i]) & 0xffffffffL;
            long b = (upperLarger ? y[i] : x[6 + i]) & 0xffffffffL;
            borrow += a - b;
            d[i] = (int) borrow;
            borrow >>= 32;
        }
        return upperLarger ? 1 : 0;
    }
}
