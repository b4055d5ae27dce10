package com.velsanix.cat.shared.util;

import java.util.regex.Pattern;
import java.util.regex.PatternSyntaxException;

/**
 * Static regular expression helpers. A pattern that does not compile gives null instead of an
 * exception.
 */
public class RegexUtilities {

    /**
     * Returns null when the expression is null or is not a valid regular expression.
     */
    public static Pattern compile(String regex) {
        if (regex == null) {
            return(null);
        }
        try {
            return(Pattern.compile(regex));
        } catch (PatternSyntaxException e) {
            return(null);
        }
    }

    /**
     * True when the whole value matches the pattern.
     */
    public static boolean matches(Pattern pattern, String value) {
        return(value != null && pattern.matcher(value).matches());
    }

    private RegexUtilities() {
    }
}
