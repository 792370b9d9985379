/*
 * Serializes any object as a JSON object by reading its properties through a BeansAccess accessor
 * table filtered by JsonFieldFilter.FIELD_FILTER. Each name and value pair goes to
 * JsonMemberWriter.writeMember with the same settings.
 */
package com.solretix.a;

import net.minidev.asm.Accessor;
import net.minidev.asm.BeansAccess;

import java.io.IOException;

public final class BeanJsonWriter implements JsonValueWriter<Object> {

    // Writes each accessor's name and value between braces, skipping nulls when the settings ask for it
    @Override
    public final void write(Object obj, StringBuilder sb, JsonWriteStyle settings) throws IOException {
        // The accessor table is fetched for the runtime class on every call, so subclasses are
        // written with their own members.
        BeansAccess accessors = BeansAccess.get(obj.getClass(), JsonFieldFilter.FIELD_FILTER);
        sb.append('{');
        int i = 0;
        for (Accessor accessor : accessors.getAccessors()) {
            Object value = accessors.get(obj, accessor.getIndex());

            if (!(value == null && settings.ignoresNull())) {
                // i is a first-member flag: a comma goes before every written member but the
                // first, so skipped nulls never leave a leading or doubled comma.
                if (i != 0) {
                    sb.append(',');
                } else {
                    i = 1;
                }
                JsonMemberWriter.writeMember(accessor.getName(), value, sb, settings);
            }
        }

        sb.append('}');
    }
}
