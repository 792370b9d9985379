package com.brivono.fs.trframework;

import android.content.ContentValues;

import net.sqlcipher.Cursor;

/**
 * One row type of the framework database: its table, columns, key and how it reads and writes
 * itself. Records name some of these parts differently; each default hands on to the other name,
 * so DatabaseBase asks only the first.
 */
public interface DatabaseRecord {

    String getTableName();

    String[] getColumnNames();

    default String[] getColumnTypes() {
        return getColumnDefinitions();
    }

    default String[] getColumnDefinitions() {
        return null;
    }

    default String[] getProjection() {
        return getColumnNames();
    }

    default ContentValues toContentValues() {
        return getContentValues();
    }

    default ContentValues getContentValues() {
        return new ContentValues();
    }

    default void readFromCursor(Cursor cursor) {
        loadFromCursor(cursor);
    }

    default void loadFromCursor(Cursor cursor) {
    }

    /**
     * Selects this one row; with getWhereArgs it drives update and delete.
     */
    default String getWhereClause() {
        return getIdWhereClause() != null ? getIdWhereClause() : getPrimaryKeyWhereClause();
    }

    default String getIdWhereClause() {
        return null;
    }

    default String getPrimaryKeyWhereClause() {
        return null;
    }

    default String[] getWhereArgs() {
        String[][] candidates = {getSelectionArgs(), getIdArgs(), getPrimaryKeyWhereArgs(), getPrimaryKeyValues(), getKeyValues()};
        for (String[] args : candidates) {
            if (args != null) {
                return args;
            }
        }
        return null;
    }

    default String[] getSelectionArgs() {
        return null;
    }

    default String[] getIdArgs() {
        return null;
    }

    default String[] getPrimaryKeyWhereArgs() {
        return null;
    }

    default String[] getPrimaryKeyValues() {
        return null;
    }

    default String[] getKeyValues() {
        return null;
    }

    default String getOrderBy() {
        return getDefaultOrderBy();
    }

    default String getDefaultOrderBy() {
        return null;
    }

    default String getGroupBy() {
        return null;
    }

    /**
     * The table's key columns when no column type declares one, e.g. "cookie_number, key".
     */
    default String getPrimaryKey() {
        if (getPrimaryKeyColumn() != null) {
            return getPrimaryKeyColumn();
        }
        return getKeyColumn() != null ? getKeyColumn() : getConstraints();
    }

    default String getPrimaryKeyColumn() {
        return null;
    }

    default String getKeyColumn() {
        return null;
    }

    default String getConstraints() {
        return null;
    }

    default String getVersionColumn() {
        return null;
    }

    default String getExtraSql() {
        return null;
    }

    default String getRelatedTable() {
        return null;
    }
}
