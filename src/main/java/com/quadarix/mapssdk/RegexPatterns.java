/*
 * Holds shared precompiled patterns and integer ranges, so callers reuse them instead of compiling
 * them on each use.
 */
package com.quadarix.mapssdk;

import android.util.Range;

import java.util.regex.Pattern;

/**
 * For internal use only.
 */
@SuppressWarnings("WeakerAccess")
final class RegexPatterns
{
    /**
     * Matches exactly 24 hex digits when used with matches(); find() would also hit part of a
     * longer hex run.
     */
    public static final Pattern objectIdPattern             = Pattern.compile("[0-9a-fA-F]{24}");
    public static final Pattern imageExtensionPattern       = Pattern.compile("webp+|png+|jpg+|jpeg+");
    public static final Pattern nameTokenPattern            = Pattern.compile("\\{\\{[nN]ame\\}\\}");
    /**
     * Matches {{roomId}} or {{externalId}}, with the first letter of each word in either case.
     */
    public static final Pattern roomIdTokenPattern          = Pattern.compile("\\{\\{[rR]oom[iI]d\\}\\}|\\{\\{[eE]xternal[iI]d\\}\\}");
    public static final Pattern scaleParamPattern           = Pattern.compile("[\\?\\&]{1}scale=");
    public static final Pattern integerPattern              = Pattern.compile("[-]?[0-9]+");
    public static final Pattern commaPattern                = Pattern.compile(",", Pattern.LITERAL);
    /**
     * Matches runs of two or more whitespace characters, or one or more tabs, so a single space is
     * left alone.
     */
    public static final Pattern whitespacePattern           = Pattern.compile("\\s{2,}|\\t+");
    public static final Pattern travelTypePattern           = Pattern.compile("steps|elevator|escalator");
    public static final Pattern urlPattern                  = Pattern.compile("(http[s]?://[\\w-.]+[/])");

    /**
     * android.util.Range bounds are inclusive, so 1499999 is a valid venue id.
     */
    public static final Range<Integer> venueIdRange         = new Range<>(1000000, 1499999);
    public static final Range<Integer> zeroToTenRange       = new Range<>(0, 10);
    public static final Range<Integer> solutionIdRange      = new Range<>(1000000, 1199999);
}
