package com.velsanix.cat.shared.util;

/**
 * Character utilities.
 *
 *
 * @see Character
 */
public class CharacterUtilities
{
    /**
     * Is a character ASCII?
     * @param chr    character
     * @return <CODE>true</CODE> for ASCII, otherwise <CODE>false</CODE>
     * @see #isAsciiType(char,int)
     * @see #isAsciiAlphabetic(char)
     * @see #isAsciiNumeric(char)
     * @see #isAsciiAlphanumeric(char)
     * @see #isAsciiPunctuation(char)
     * @see #isAsciiGraphic(char)
     * @see #isAsciiPrintable(char)
     * @see #isAsciiControl(char)
     * @see #getAsciiTypeCharacters(int)
     */
    public static boolean isAscii(char chr)
    {
	// char is unsigned (0 to 65535), so the lower test always holds. The result is true exactly
	// for codes 0 through 127.
	return (((chr > -1) && (chr < 128)) ? true : false);
    }


    /**
     * Is a character a specific type of ASCII?
     * @param chr    character
     * @param type ASCII type <CODE>ASCII_TYPE_<I>...</I></CODE>
     * @return <CODE>true</CODE> for specific ASCII type, otherwise <CODE>false</CODE>
     * @see #isAscii(char)
     * @see #isAsciiAlphabetic(char)
     * @see #isAsciiNumeric(char)
     * @see #isAsciiAlphanumeric(char)
     * @see #isAsciiPunctuation(char)
     * @see #isAsciiGraphic(char)
     * @see #isAsciiPrintable(char)
     * @see #isAsciiControl(char)
     * @see #getAsciiTypeCharacters(int)
     */
    public static boolean isAsciiType(char chr, int type)
    {
	/* Return status. */
	return (inRanges(chr, getAsciiRanges(type)));
    }


    /**
     * Is a character alphabetic ASCII?
     * @param chr    character
     * @return <CODE>true</CODE> for alphabetic ASCII, otherwise <CODE>false</CODE>
     * @see #isAscii(char)
     * @see #isAsciiType(char,int)
     * @see #isAsciiNumeric(char)
     * @see #isAsciiAlphanumeric(char)
     * @see #isAsciiPunctuation(char)
     * @see #isAsciiGraphic(char)
     * @see #isAsciiPrintable(char)
     * @see #isAsciiControl(char)
     * @see #getAsciiAlphabetics()
     */
    public static boolean isAsciiAlphabetic(char chr)
    {
	/* Return status. */
	return (isAsciiType(chr, ASCII_TYPE_ALPHABETIC));
    }


    /**
     * Is a character numeric ASCII?
     * @param chr    character
     * @return <CODE>true</CODE> for numeric ASCII, otherwise <CODE>false</CODE>
     * @see #isAscii(char)
     * @see #isAsciiType(char,int)
     * @see #isAsciiAlphabetic(char)
     * @see #isAsciiAlphanumeric(char)
     * @see #isAsciiPunctuation(char)
     * @see #isAsciiGraphic(char)
     * @see #isAsciiPrintable(char)
     * @see #isAsciiControl(char)
     * @see #getAsciiNumerics()
     */
    public static boolean isAsciiNumeric(char chr)
    {
	/* Return status. */
	return (isAsciiType(chr, ASCII_TYPE_NUMERIC));
    }


    /**
     * Is a character alphanumeric ASCII?
     * @param chr    character
     * @return <CODE>true</CODE> for alphanumeric ASCII, otherwise <CODE>false</CODE>
     * @see #isAscii(char)
     * @see #isAsciiType(char,int)
     * @see #isAsciiAlphabetic(char)
     * @see #isAsciiNumeric(char)
     * @see #isAsciiPunctuation(char)
     * @see #isAsciiGraphic(char)
     * @see #isAsciiPrintable(char)
     * @see #isAsciiControl(char)
     * @see #getAsciiAlphanumerics()
     */
    public static boolean isAsciiAlphanumeric(char chr)
    {
	/* Return status. */
	return (isAsciiType(chr, ASCII_TYPE_ALPHANUMERIC));
    }


    /**
     * Is a character punctuation ASCII?
     * @param chr    character
     * @return <CODE>true</CODE> for punctuation ASCII, otherwise <CODE>false</CODE>
     * @see #isAscii(char)
     * @see #isAsciiType(char,int)
     * @see #isAsciiAlphabetic(char)
     * @see #isAsciiNumeric(char)
     * @see #isAsciiAlphanumeric(char)
     * @see #isAsciiGraphic(char)
     * @see #isAsciiPrintable(char)
     * @see #isAsciiControl(char)
     * @see #getAsciiPunctuations()
     */
    public static boolean isAsciiPunctuation(char chr)
    {
	/* Return status. */
	return (isAsciiType(chr, ASCII_TYPE_PUNCTUATION));
    }


    /**
     * Is a character graphic ASCII?
     * @param chr    character
     * @return <CODE>true</CODE> for graphic ASCII, otherwise <CODE>false</CODE>
     * @see #isAscii(char)
     * @see #isAsciiType(char,int)
     * @see #isAsciiAlphabetic(char)
     * @see #isAsciiNumeric(char)
     * @see #isAsciiAlphanumeric(char)
     * @see #isAsciiPunctuation(char)
     * @see #isAsciiPrintable(char)
     * @see #isAsciiControl(char)
     * @see #getAsciiGraphics()
     */
    public static boolean isAsciiGraphic(char chr)
    {
	/* Return status. */
	return (isAsciiType(chr, ASCII_TYPE_GRAPHIC));
    }


    /**
     * Is a character printable ASCII?
     * @param chr    character
     * @return <CODE>true</CODE> for printable ASCII, otherwise <CODE>false</CODE>
     * @see #isAscii(char)
     * @see #isAsciiType(char,int)
     * @see #isAsciiAlphabetic(char)
     * @see #isAsciiNumeric(char)
     * @see #isAsciiAlphanumeric(char)
     * @see #isAsciiPunctuation(char)
     * @see #isAsciiGraphic(char)
     * @see #isAsciiControl(char)
     * @see #getAsciiPrintables()
     */
    public static boolean isAsciiPrintable(char chr)
    {
	/* Return status. */
	return (isAsciiType(chr, ASCII_TYPE_PRINTABLE));
    }


    /**
     * Is a character control ASCII?
     * @param chr    character
     * @return <CODE>true</CODE> for control ASCII, otherwise <CODE>false</CODE>
     * @see #isAscii(char)
     * @see #isAsciiType(char,int)
     * @see #isAsciiAlphabetic(char)
     * @see #isAsciiNumeric(char)
     * @see #isAsciiAlphanumeric(char)
     * @see #isAsciiPunctuation(char)
     * @see #isAsciiGraphic(char)
     * @see #isAsciiPrintable(char)
     * @see #getAsciiControls()
     */
    public static boolean isAsciiControl(char chr)
    {
	/* Return status. */
	return (isAsciiType(chr, ASCII_TYPE_CONTROL));
    }


    /**
     * Get the characters for a specific type of ASCII.
     * @param type ASCII type <CODE>ASCII_TYPE_<I>...</I></CODE>
     * @return string containing all characters for the ASCII type
     * @see #getAsciiAlphabetics()
     * @see #getAsciiNumerics()
     * @see #getAsciiAlphanumerics()
     * @see #getAsciiPunctuations()
     * @see #getAsciiGraphics()
     * @see #getAsciiPrintables()
     * @see #getAsciiControls()
     * @see #isAscii(char)
     * @see #isAsciiType(char,int)
     * @see #isAsciiAlphabetic(char)
     * @see #isAsciiNumeric(char)
     * @see #isAsciiPunctuation(char)
     * @see #isAsciiGraphic(char)
     * @see #isAsciiPrintable(char)
     * @see #isAsciiControl(char)
     */
    public static String getAsciiTypeCharacters(int type)
    {
	/* Return string containing the characters. */
	return (toString(getAsciiRanges(type)));
    }


    /**
     * Get a string containing all alphabetic ASCII characters.
     * @return alphabetic ASCII string
     * @see #getAsciiTypeCharacters(int)
     */
    public static String getAsciiAlphabetics()
    {
	/* Return string containing the characters. */
	return (getAsciiTypeCharacters(ASCII_TYPE_ALPHABETIC));
    }


    /**
     * Get a string containing all numeric ASCII characters.
     * @return numeric ASCII string
     * @see #getAsciiTypeCharacters(int)
     */
    public static String getAsciiNumerics()
    {
	/* Return string containing the characters. */
	return (getAsciiTypeCharacters(ASCII_TYPE_NUMERIC));
    }


    /**
     * Get a string containing all alphanumeric ASCII characters.
     * @return alphanumeric ASCII string
     * @see #getAsciiTypeCharacters(int)
     */
    public static String getAsciiAlphanumerics()
    {
	/* Return string containing the characters. */
	return (getAsciiTypeCharacters(ASCII_TYPE_ALPHANUMERIC));
    }


    /**
     * Get a string containing all punctuation ASCII characters.
     * @return punctuation ASCII string
     * @see #getAsciiTypeCharacters(int)
     */
    public static String getAsciiPunctuations()
    {
	/* Return string containing the characters. */
	return (getAsciiTypeCharacters(ASCII_TYPE_PUNCTUATION));
    }


    /**
     * Get a string containing all graphic ASCII characters.
     * @return graphic ASCII string
     * @see #getAsciiTypeCharacters(int)
     */
    public static String getAsciiGraphics()
    {
	/* Return string containing the characters. */
	return (getAsciiTypeCharacters(ASCII_TYPE_GRAPHIC));
    }


    /**
     * Get a string containing all printable ASCII characters.
     * @return printable ASCII string
     * @see #getAsciiTypeCharacters(int)
     */
    public static String getAsciiPrintables()
    {
	/* Return string containing the characters. */
	return (getAsciiTypeCharacters(ASCII_TYPE_PRINTABLE));
    }


    /**
     * Get a string containing all control ASCII characters.
     * @return control ASCII string
     * @see #getAsciiTypeCharacters(int)
     */
    public static String getAsciiControls()
    {
	/* Return string containing the characters. */
	return (getAsciiTypeCharacters(ASCII_TYPE_CONTROL));
    }


    /**
     * Get the ranges for an ASCII type.
     * @param type ASCII type <CODE>ASCII_TYPE_<I>...</I></CODE>
     * @return ranges as an array of a pair of <CODE>char</CODE>s (min [0]/max [1]) or <CODE>null</CODE> for none or not defined
     */
    private static char[][] getAsciiRanges(int type)
    {
	// ASCII_TYPE_RANGES is indexed by the ASCII_TYPE_ constants, so a new type needs its ranges at
	// the matching index. ASCII_TYPE_NONE (0) maps to null, and any type outside 0 to 7 also gives
	// null. isAsciiType treats null as no match, and getAsciiTypeCharacters turns it into an empty
	// string.
	return ((type >= 0)
		&& (type < ASCII_TYPE_RANGES.length)
		? ASCII_TYPE_RANGES[type]
		: (char[][])null);
    }


    /**
     * Is character in a specified combination of character ranges?
     * @param chr    character to check
     * @param ranges series of 1 or 2 element character ranges
     */
    private static boolean inRanges(char chr, char[][] ranges)
    {
	char[] range;
	char charmin, charmax, charchk;
	int rangei;

	/* Check input. */
	if (ranges == null)
	{
	    // No ranges means no character matches.
	    return (false);
	}

	/* Check character. */
	for(rangei = 0; rangei < ranges.length; rangei++)
	{
	    /* Get range (0, 1, or 2 elements). */
	    range = ranges[rangei];
	    // Null or empty range entries are skipped instead of failing.
	    if ((range == null) || (range.length == 0))
	    {
		continue;
	    }

	    /* Get minimum and maximum range character bounds. */
	    charmin = range[0];
	    // A one-element range, such as the space or delete entry, matches just that character.
	    // charchk++ wraps from U+FFFF to 0, so a range ending at U+FFFF would never stop. Every
	    // range here ends at 127 or below.
	    charmax = ((range.length > 1) ? range[1] : charmin);

	    /* Check for character match. */
	    for(charchk = charmin; charchk <= charmax; charchk++)
	    {
		// This is a linear scan: the control set takes up to 33 comparisons and the printable set
		// up to 95.
		if (chr == charchk)
		{
		    return (true);
		}
	    }
	}

	return (false);
    }


    /**
     * Get string containing all characters specifed in ranges.
     * @param ranges series of 1 or 2 element character ranges
     * @return string containing all characters specifed in ranges
     */
    private static String toString(char[][] ranges)
    {
	StringBuffer buffer;
	char[] range;
	char charmin, charmax, charchk;
	int rangei;

	/* Check input. */
	if (ranges == null)
	{
	    // An undefined type gives an empty string, not null.
	    return ("");
	}

	/* Check character. */
	buffer = new StringBuffer();

	// Characters come out in range order, not code order. Example: alphanumeric gives the 10
	// digits, then the 26 upper and 26 lower letters, 62 in all. Graphic adds the 32 punctuation
	// marks after those for 94. Printable adds a leading space for 95. Control gives codes 0 to
	// 31, then 127, 33 in all.
	for(rangei = 0; rangei < ranges.length; rangei++)
	{
	    /* Get range (0, 1, or 2 elements). */
	    range = ranges[rangei];
	    if ((range == null) || (range.length == 0))
	    {
		continue;
	    }

	    /* Get minimum and maximum range character bounds. */
	    charmin = range[0];
	    // A one-element range contributes a single character.
	    charmax = ((range.length > 1) ? range[1] : charmin);

	    /* Put each character in the buffer. */
	    for(charchk = charmin; charchk <= charmax; charchk++)
	    {
		buffer.append(charchk);
	    }
	}

	return (buffer.toString());
    }


    /**
     * Disable constructor.
     */
    private CharacterUtilities()
    {
    }


    /**
     * ASCII: None
     */
    public static final int ASCII_TYPE_NONE = 0;

    /**
     * ASCII: Alphabetic
     */
    public static final int ASCII_TYPE_ALPHABETIC = 1;

    /**
     * ASCII: Digits
     */
    public static final int ASCII_TYPE_NUMERIC = 2;

    /**
     * ASCII: Alphabetic + numeric
     */
    public static final int ASCII_TYPE_ALPHANUMERIC = 3;

    /**
     * ASCII: Punctuation
     */
    public static final int ASCII_TYPE_PUNCTUATION = 4;

    /**
     * ASCII: Alphabetic + numeric + punctuation/graphic
     */
    public static final int ASCII_TYPE_GRAPHIC = 5;

    /**
     * ASCII: Printable
     */
    public static final int ASCII_TYPE_PRINTABLE = 6;

    /**
     * ASCII: Control
     */
    public static final int ASCII_TYPE_CONTROL = 7;

    //
    // Constants
    //

    // Single ranges; separated for convenience

    /**
     * Control characters (excluding delete)
     */
    private static final char[] ASCII_CONTROL_RANGE = new char[] {((char)0),
								  ((char)31)};

    /**
     * Space
     */
    private static final char[] ASCII_SPACE_RANGE = new char[] {' '};

    /**
     * Punctuation before the digits
     */
    private static final char[] ASCII_NON_ALNUM_GRAPHIC_1_RANGE
	= new char[] {'!', '/'};

    /**
     * ASCII numerics
     */
    private static final char[] ASCII_NUMERIC_RANGE = new char[] {'0', '9'};

    /**
     * Punctuation between the digits and the upper case letters
     */
    private static final char[] ASCII_NON_ALNUM_GRAPHIC_2_RANGE
	= new char[] {':', '@'};

    /**
     * ASCII upper case alphabetics
     */
    private static final char[] ASCII_ALPHABETIC_UPPER_RANGE
	= new char[] {'A', 'Z'};

    /**
     * Punctuation between the upper and lower case letters
     */
    private static final char[] ASCII_NON_ALNUM_GRAPHIC_3_RANGE
	= new char[] {'[', '`'};

    /**
     * ASCII lower case alphabetics
     */
    private static final char[] ASCII_ALPHABETIC_LOWER_RANGE
	= new char[] {'a', 'z'};

    /**
     * Punctuation after the lower case letters
     */
    private static final char[] ASCII_NON_ALNUM_GRAPHIC_4_RANGE
	= new char[] {'{', '~'};

    /**
     * Delete
     */
    private static final char[] ASCII_DELETE_RANGE
	= new char[] {((char)127)};

    // Grouped

    /**
     * Alphabetic ASCII
     */
    private static final char[][] ASCII_ALPHABETIC_RANGES
	= new char[][] {ASCII_ALPHABETIC_UPPER_RANGE,
			ASCII_ALPHABETIC_LOWER_RANGE};

    /**
     * Numeric ASCII
     */
    private static final char[][] ASCII_NUMERIC_RANGES
	= new char[][] {ASCII_NUMERIC_RANGE};

    /**
     * Alphanumeric ASCII
     */
    private static final char[][] ASCII_ALPHANUMERIC_RANGES
	= new char[][] {ASCII_NUMERIC_RANGE, ASCII_ALPHABETIC_UPPER_RANGE,
			ASCII_ALPHABETIC_LOWER_RANGE};

    /**
     * Punctuation ASCII
     */
    private static final char[][] ASCII_PUNCTUATION_RANGES
	= new char[][] {ASCII_NON_ALNUM_GRAPHIC_1_RANGE,
			ASCII_NON_ALNUM_GRAPHIC_2_RANGE,
			ASCII_NON_ALNUM_GRAPHIC_3_RANGE,
			ASCII_NON_ALNUM_GRAPHIC_4_RANGE};

    /**
     * Graphic ASCII
     */
    private static final char[][] ASCII_GRAPHIC_RANGES
	= new char[][] {ASCII_NUMERIC_RANGE, ASCII_ALPHABETIC_UPPER_RANGE,
			ASCII_ALPHABETIC_LOWER_RANGE,
			ASCII_NON_ALNUM_GRAPHIC_1_RANGE,
			ASCII_NON_ALNUM_GRAPHIC_2_RANGE,
			ASCII_NON_ALNUM_GRAPHIC_3_RANGE,
			ASCII_NON_ALNUM_GRAPHIC_4_RANGE};

    /**
     * Printable ASCII
     */
    private static final char[][] ASCII_PRINTABLE_RANGES
	= new char[][] {ASCII_SPACE_RANGE, ASCII_NUMERIC_RANGE,
			ASCII_ALPHABETIC_UPPER_RANGE,
			ASCII_ALPHABETIC_LOWER_RANGE,
			ASCII_NON_ALNUM_GRAPHIC_1_RANGE,
			ASCII_NON_ALNUM_GRAPHIC_2_RANGE,
			ASCII_NON_ALNUM_GRAPHIC_3_RANGE,
			ASCII_NON_ALNUM_GRAPHIC_4_RANGE};

    /**
     * Control ASCII
     */
    private static final char[][] ASCII_CONTROL_RANGES
	= new char[][] {ASCII_CONTROL_RANGE, ASCII_DELETE_RANGE};

    // Grouped by type; indexed by ASCII_TYPE_...

    private static final char[][][] ASCII_TYPE_RANGES
	= new char[][][] {(char[][])null, ASCII_ALPHABETIC_RANGES,
			  ASCII_NUMERIC_RANGES, ASCII_ALPHANUMERIC_RANGES,
			  ASCII_PUNCTUATION_RANGES, ASCII_GRAPHIC_RANGES,
			  ASCII_PRINTABLE_RANGES, ASCII_CONTROL_RANGES};
}
