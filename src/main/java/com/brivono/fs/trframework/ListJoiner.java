package com.brivono.fs.trframework;

import java.util.List;
import java.util.stream.Collectors;

public abstract class ListJoiner {

    /**
     * The entries' strings between separators: ["a", "b"] with "," gives "a,b".
     */
    public static String joinWithSeparator(List<?> items, String separator) {
        return items.stream().map(String::valueOf).collect(Collectors.joining(separator));
    }
}
