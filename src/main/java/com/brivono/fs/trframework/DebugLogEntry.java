/*
 * Adds an upload_state integer to the parent debug-log record, reading, naming, typing and writing
 * that one column after whatever the parent handles.
 */
package com.brivono.fs.trframework;

import android.content.ContentValues;

import java.util.ArrayList;
import java.util.List;

import net.sqlcipher.Cursor;

public final class DebugLogEntry extends TRDebugLogV1 {
    public Integer uploadState;

    @Override
    public final void readFromCursor(Cursor cursor) {
        // Parent fields load first, and upload_state is read by name, so its position in the
        // cursor does not matter here.
        super.readFromCursor(cursor);
        this.uploadState = Integer.valueOf(cursor.getInt(cursor.getColumnIndex("upload_state")));
    }

    @Override
    public final String[] getColumnNames() {
        String[] base = super.getColumnNames();
        List<String> names = new ArrayList<>();
        // Only the parent's first twelve names are copied, so the parent array must hold at least
        // twelve, and any beyond that are dropped.
        for (int index = 0; index < 12; index++) {
            names.add(base[index]);
        }
        names.add("upload_state");
        String[] result = new String[names.size()];
        for (int index = 0; index < result.length; index++) {
            result[index] = names.get(index);
        }
        return result;
    }

    @Override
    public final String[] getColumnTypes() {
        String[] base = super.getColumnTypes();
        List<String> types = new ArrayList<>();
        for (int index = 0; index < 12; index++) {
            types.add(base[index]);
        }
        // Must stay at index 12 to match upload_state in getColumnNames.
        types.add("INTEGER(4)");
        String[] result = new String[types.size()];
        for (int index = 0; index < result.length; index++) {
            result[index] = types.get(index);
        }
        return result;
    }

    @Override
    public final ContentValues toContentValues() {
        ContentValues cv = super.toContentValues();
        // Adds to the parent's values, so one write covers the parent columns and upload_state
        // together.
        ContentValuesHelper.putInteger(cv, "upload_state", this.uploadState);
        return cv;
    }
}
