package com.solretix.a;

import net.minidev.asm.FieldFilter;
import net.minidev.json.JSONUtil;

/**
 * Which fields and accessors of a bean are written as JSON.
 */
public final class JsonFieldFilter {
    public static final FieldFilter FIELD_FILTER = JSONUtil.JSON_SMART_FIELD_FILTER;
}
