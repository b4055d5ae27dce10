package com.velsanix.platform.subroutine;

import com.velsanix.platform.property.StationPreference;
import com.velsanix.platform.translation.Translation;

import java.text.Collator;
import java.text.RuleBasedCollator;
import java.util.Locale;

/**
 * Null-safe string helper routines.
 */
public class Clib {

/**
 * Constants.
 */
public static final String PIPE_STR = "|";
public static final String COLON_STR = ":";
public static final String COMMA_STR = ",";
public static final String PLUS_STR = "+";
public static final String SEMICOLON_STR = ";";
public static final String SLASH_STR = "/";
public static final String TAB_STR = "\t";
public static final String EMPTY_STR = "";

/**
 * Ensure that this class can never be instantiated.
 */
private Clib() { }

/**
 * Do case-sensitive compare of the two strings, returning false if one is
 * null and the other isn't.
 * @param s1 First string to compare.
 * @param s2 Second string to compare.
 */
public static boolean strEqual(String s1, String s2) {
	// Two nulls count as equal; null never equals a non-null string.
	if (s1 != null)
		return(s1.equals(s2));
	else if (s2 != null)
		return(false);
	else
		return(true);
}

/**
 * Do case-insensitive compare of the two strings, returning false if one is
 * null and the other isn't.
 * @param s1 First string to compare.
 * @param s2 Second string to compare.
 */
public static boolean strAlike(String s1, String s2) {
	if (s1 != null)
		return(s1.equalsIgnoreCase(s2));
	else if (s2 != null)
		return(false);
	else
		return(true);
}

/**
 * Return the length of a string, or return zero if null.
 * @param s String to return length of.
 */
public static int strLength(String s) {
	return (s != null) ? s.length() : 0;
}

/**
 * Return the substring of something, or return null if pointer is null.
 * A negative ending returns the rest of the string.
 * @param s String to take the substring of.
 */
public static String substring(String s, int start, int ending) {
	// Only s is null-checked; an out-of-range start or ending still throws
	// StringIndexOutOfBoundsException. Example: substring("abcdef", 2, -1) gives "cdef".
	return (s != null)
		? (ending < 0) ? s.substring(start) : s.substring(start, ending)
		: null;
}

/**
 * Return the index of s2 within s1, or -1 if either string is null.
 * @param s1 String to search in.
 * @param s2 String to search for.
 */
public static int strIndex(String s1, String s2) {
	return ((s1 != null) && (s2 != null)) ? s1.indexOf(s2) : -1;
}

/**
 * Returns the char (character) value of s at the specified index.
 * @param s1 The string to get the character from.
 * @param idx The index to get the value of.
 */
public static char charAt(String s1, int idx) {
	// A null string gives the char 0; a bad index on a non-null string still throws.
	return (s1 != null
		? s1.charAt(idx)
		: 0);
}

/**
 * Convert string to lower case, returning null if passed s1 is null.
 * @param s1 The string to convert to lower case.
 */
public static String toLowerCase(String s1) {
	return (s1 != null) ? s1.toLowerCase() : null;
}

/**
 * Convert string to upper case, returning null if passed s1 is null.
 * @param s1 The string to convert to upper case.
 */
public static String toUpperCase(String s1) {
	return (s1 != null) ? s1.toUpperCase() : null;
}

/**
 * Return string with first letter made uppercase and the rest lowercase,
 * or null if the string is null or empty.
 * @param s1 The string to initial capitalize.
 */
public static String initialCapitalize(String s1) {
	// Example: "hYPERION" becomes "Hyperion". Case changes use the default locale.
	return ((s1 != null) && (s1.length() > 0))
		? s1.substring(0, 1).toUpperCase()
			+ s1.substring(1).toLowerCase()
		: null;
}

/**
 * Do string compare of the two translated strings in current locale,
 * returning value like strcmp.
 * @param s1 First string to compare.
 * @param s2 Second string to compare.
 */
public static int strCompare(String s1, String s2) {

	// Collate according to user preferences
	String localeCountryCode = StationPreference.getCurrentLocaleCountryCode();
	String localeLanguageCode = StationPreference.getCurrentLocaleLanguageCode();
	Locale locale;
	// The country is used only together with a language; a country alone falls back to the default
	// locale.
	if (localeLanguageCode != null &&
		localeCountryCode != null) {
		locale = new Locale(localeLanguageCode, localeCountryCode);
	} else if (localeLanguageCode != null) {
		locale = new Locale(localeLanguageCode);
	} else {
		locale = Locale.getDefault();
	}
	// Translated text is compared, not the raw keys; the cast assumes the collator for this locale
	// is rule based.
	RuleBasedCollator collator = (RuleBasedCollator)
		Collator.getInstance(locale);
	return collator.compare(Translation.translate(s1),
		Translation.translate(s2));
}

/**
 * Return whether the string contains any right-to-left character.
 * @param s1 The string to check.
 */
public static boolean strContainsRLM(String s1) {
	boolean containsRLM = false;
	if (s1 != null) {
		// Stops at the first right-to-left or Arabic right-to-left character; other bidi classes
		// such as embeddings do not count.
		for (int i = 0; i < s1.length() && !containsRLM; i++) {
			byte direction = Character.getDirectionality(s1.charAt(i));
			containsRLM = ((direction
					== Character.DIRECTIONALITY_RIGHT_TO_LEFT) ||
				(direction
					== Character.DIRECTIONALITY_RIGHT_TO_LEFT_ARABIC));
		}
	}
	return containsRLM;
}

/**
 * Return whether the string is null or empty.
 * @param s1 The string to check.
 */
public static boolean strIsEmpty(String s1) {
	// Null and "" both count as empty; whitespace alone does not.
	return (strLength(s1) == 0);
}

}
