/*
 * Null-tolerant string helpers: prefix and suffix stripping, delimiter splitting, integer parsing
 * with a default, and matching where one wildcard character stands for any single character.
 * matchesWildcard is the main matcher. It splits the pattern on a separator built from the escape
 * character, requires the first piece at the start of the string and the last at the end, and
 * finds every non-empty piece in order, using private fixed-length wildcard helpers.
 */
package unnamed;

import java.util.ArrayList;
import java.util.List;
import java.util.StringTokenizer;

public class StringMatcher {

    /**
     * The prefix is removed first, then the suffix, each only if present.
     */
    public static String stripPrefixAndSuffix(final String source, final String prefix, final String suffix) {
        return stripPrefixesAndSuffixes(source, new String[]{prefix}, new String[]{suffix});
    }

    /**
     * Slides a window of pattern length across target from startIndex and returns the first offset
     * where equalsWildcard holds. It returns -1 for null input, an out-of-range start or no match.
     * Example: target "abcabc", pattern "c?b" with wildcard '?', start 0 gives 2.
     */
    private static int indexOfWildcardFrom(final String target, final String pattern, int startIndex, final char wildcardChar) {
        if (target != null && pattern != null) {
            if (startIndex >= 0 && startIndex <= target.length()) {
                if (target.length() < startIndex + pattern.length()) {
                    return -1;
                } else {
                    for(int i = startIndex; i + pattern.length() <= target.length(); ++i) {
                        if (equalsWildcard(target.substring(i, i + pattern.length()), pattern, wildcardChar)) {
                            return i;
                        }
                    }

                    return -1;
                }
            } else {
                return -1;
            }
        } else {
            return -1;
        }
    }

    /**
     * Null string or null array gives false; otherwise true as soon as any entry is a suffix.
     */
    public static boolean endsWithAny(final String str, final String[] textures) {
        if (str == null) {
            return false;
        } else if (textures == null) {
            return false;
        } else {
			for (final String suffix : textures) {
				if (str.endsWith(suffix)) {
					return true;
				}
			}

            return false;
        }
    }

    public static String stripPrefixesAndSuffixes(final String source, final String[] prefixes, final String[] suffixes) {
        return removeSuffixAny(removePrefixAny(source, prefixes), suffixes);
    }

    public static boolean equalsNullSafe(final Object paramObj, final Object obj) {
        // Identity first, then equals in both directions, so two nulls are equal and an equals
        // that holds only one way still counts.
        return paramObj == obj ? true : (paramObj != null && paramObj.equals(obj) ? true : obj != null && obj.equals(paramObj));
    }

    /**
     * Compares only the last pattern.length() characters of str; two nulls match, one null does
     * not.
     */
    private static boolean endsWithWildcard(final String str, final String pattern, final char wildcard) {
        if (str != null && pattern != null) {
            if (str.length() < pattern.length()) {
                return false;
            } else {
                final String tail = str.substring(str.length() - pattern.length());
                return equalsWildcard(tail, pattern, wildcard);
            }
        } else {
            return str == pattern;
        }
    }

    /**
     * Tries each prefix in order and stops at the first that removes anything, so at most one
     * prefix is removed. Example: "abcd" with {"x","ab","a"} gives "cd".
     */
    public static String removePrefixAny(final String str, final String[] strs) {
        if (str != null && strs != null) {
            final int length = str.length();
            String result = str;

            for (final String s : strs) {
                result = removePrefix(result, s);
                if (result.length() != length) {
                    break;
                }
            }

            return result;
        } else {
            return str;
        }
    }

    public static boolean matchesWildcard(final String str, final String match, final char escapeChar, final char wildcard) {
        // Two nulls match; exactly one null does not.
        if (match != null && str != null) {
            // Without the escape character, a pattern with no wildcard must equal str exactly;
            // otherwise it must match str position by position, with lengths equal.
            if (match.indexOf(escapeChar) < 0) {

                return match.indexOf(wildcard) < 0 ? match.equals(str) : equalsWildcard(str, match, wildcard);
            } else {
                final List parts = new ArrayList();
                final String separator = StringTable2.strings[0xa50 & ~0x7e6b] + escapeChar;
                // StringTokenizer treats every character of the separator as a delimiter and drops
                // empty tokens, so a leading or trailing separator adds an extra piece at that
                // end. The start and end checks below then test that piece.
                if (match.startsWith(separator)) {
                    parts.add(StringTable2.strings[0x1d1 & ~0x79e7]);
                }

                for(final StringTokenizer tokenizer = new StringTokenizer(match, separator); tokenizer.hasMoreElements(); parts.add(tokenizer.nextToken())) {
                }

                if (match.endsWith(separator)) {
                    parts.add(StringTable2.strings[~0x76ad & 0x20b9]);
                }

                // The first and last pieces must match at the very start and very end of str.
                if (!startsWithWildcard(str, (String)parts.get(0), wildcard)) {
                    return false;
                } else if (!endsWithWildcard(str, (String)parts.get(parts.size() - 1), wildcard)) {
                    return false;
                } else {
                    // position moves past each match, so pieces must occur in order without
                    // overlapping, and empty pieces are skipped. Example with wildcard '?': pieces
                    // "a" and "c?" against "abcd" match at 0 and then at 2.
                    int position = 0;

                    for (final String part : (List<String>) parts) {
                        if (part.length() > 0) {
                            final int index = indexOfWildcardFrom(str, part, position, wildcard);

                            if (index < 0) {
                                return false;
                            }

                            position = index + part.length();
                        }
                    }

                    return true;
                }
            }
        } else {
            return match == str;
        }
    }

    /**
     * Every delimiter character ends a piece, so adjacent delimiters give empty pieces and a
     * trailing delimiter gives an empty last piece. Example: "a,,b" with "," gives ["a","","b"]. A
     * null or empty str gives an empty array; null delimiters give the whole string.
     */
    public static String[] split(final String str, final String delimiters) {
        if (str != null && str.length() > 0) {
            if (delimiters == null) {
                return new String[]{str};
            } else {
                final List parts = new ArrayList();
                int start = 0;

                for(int i = 0; i < str.length(); ++i) {
                    final char ch = str.charAt(i);
                    if (containsChar(ch, delimiters)) {
                        final String part = str.substring(start, i);
                        parts.add(part);
                        start = i + 1;
                    }
                }

                final String rest = str.substring(start);
                parts.add(rest);
                return (String[])(String[])parts.toArray(new String[0]);
            }
        } else {
            return new String[0];
        }
    }

    public static String removePrefix(final String str, final String prefix) {
        if (str != null && prefix != null) {
            if (str.startsWith(prefix)) {
                return str.substring(prefix.length());
            }

            return str;
        } else {
            return str;
        }
    }

    /**
     * Lengths must be equal, and each pattern position holding the wildcard accepts any character.
     * Example: "a?c" matches "abc" and "axc" but not "abcd".
     */
    private static boolean equalsWildcard(final String str, final String pattern, final char wildcard) {
        if (str != null && pattern != null) {
            if (str.length() != pattern.length()) {
                return false;
            }

            for(int i = 0; i < pattern.length(); ++i) {
                final char patternChar = pattern.charAt(i);
                if (patternChar != wildcard) {
                    final char strChar = str.charAt(i);
                    if (strChar != patternChar) {
                        return false;
                    }
                }
            }

            return true;
        } else {
            return str == pattern;
        }
    }

    /**
     * Null or non-numeric text, including text with surrounding spaces, returns defaultValue.
     */
    public static int parseIntOr(final String str, final int defaultValue) {
        if (str == null) {
            return defaultValue;
        } else {
            try {
                return Integer.parseInt(str);
            } catch (NumberFormatException e) {
                return defaultValue;
            }
        }
    }

    private static boolean containsChar(final char literalPosition, final String textData) {
        for(int i = 0; i < textData.length(); ++i) {
            final char charAt = textData.charAt(i);
            if (charAt == literalPosition) {
                return true;
            }
        }

        return false;
    }

    /**
     * Null or whitespace-only text counts as blank.
     */
    public static boolean isBlank(final String str) {
        return str == null || str.trim().length() <= 0;
    }

    /**
     * The result includes both markers, and end is searched from where start begins, so one marker
     * can serve as both. Example: "x[ab]y" with "[" and "]" gives "[ab]". Null input or a missing
     * marker gives null.
     */
    public static String substringBetween(final String str, final String start, final String end) {
        if (str != null && start != null && end != null) {
            final int startIndex = str.indexOf(start);
            if (startIndex < 0) {
                return null;
            } else {
                final int endIndex = str.indexOf(end, startIndex);
                return endIndex < 0 ? null : str.substring(startIndex, endIndex + end.length());
            }
        } else {
            return null;
        }
    }

    /**
     * Same rule as removePrefixAny: only the first suffix that matches is removed.
     */
    public static String removeSuffixAny(final String str, final String[] strs) {
        if (str != null && strs != null) {
            final int length = str.length();
            String result = str;

            for (final String s : strs) {
                result = removeSuffix(result, s);
                if (result.length() != length) {
                    break;
                }
            }

            return result;
        } else {
            return str;
        }
    }

    /**
     * Removes rawWildcardPath if str ends with it, then always appends wildcardPath, which is
     * replaced by a fixed table entry when null. A null str or rawWildcardPath returns str
     * unchanged.
     */
    public static String replaceSuffix(String str, String rawWildcardPath, String wildcardPath) {
        if (str != null && rawWildcardPath != null) {
            if (wildcardPath == null) {
                wildcardPath = StringTable2.strings[0x114 & 0x1410];
            }

            if (str.endsWith(rawWildcardPath)) {
                str = str.substring(0, str.length() - rawWildcardPath.length());
            }

            return str + wildcardPath;
        } else {
            return str;
        }
    }

    /**
     * Null text or null array gives false; otherwise true as soon as any entry is a prefix.
     */
    public static boolean startsWithAny(final String textToSearch, final String[] listOfPatterns) {
        if (textToSearch == null) {
            return false;
        } else if (listOfPatterns == null) {
            return false;
        } else {
			for (final String pattern : listOfPatterns) {
				if (textToSearch.startsWith(pattern)) {
					return true;
				}
			}

            return false;
        }
    }

    private static boolean startsWithWildcard(final String str, final String pattern, final char wildcard) {
        if (str != null && pattern != null) {
            if (str.length() < pattern.length()) {
                return false;
            } else {
                final String head = str.substring(0, pattern.length());
                return equalsWildcard(head, pattern, wildcard);
            }
        } else {
            return str == pattern;
        }
    }

    public static String removeSuffix(final String source, final String suffix) {
        if (source != null && suffix != null) {
            if (source.endsWith(suffix)) {
                return source.substring(0, source.length() - suffix.length());
            }

            return source;
        } else {
            return source;
        }
    }

    /**
     * Drops indices from start inclusive to end exclusive and keeps the rest in order. Example:
     * ["a","b","c","d"] with 1 and 3 gives ["a","d"]. A null source, end ≤ 0, start ≥ length or
     * start ≥ end returns source itself.
     */
    public static String[] removeRange(final String[] source, final int start, final int end) {
        if (source == null) {
            return source;
        } else if (end > 0 && start < source.length) {
            if (start >= end) {
                return source;
            } else {
                final List kept = new ArrayList(source.length);

                for(int i = 0; i < source.length; ++i) {
                    final String string = source[i];
                    if (i < start || i >= end) {
                        kept.add(string);
                    }
                }

                return (String[])(String[])kept.toArray(new String[0]);
            }
        } else {
            return source;
        }
    }
}
