/*
 * Splits a string into tokens on a delimiter, which is "|" by default, and reads them one at a
 * time as strings, decimal or hexadecimal integers, booleans or characters. Each getter consumes
 * the next token from current_string through gettoken, which becomes null once the last token has
 * been taken; more() then reports false. size() is a count computed once in the constructor and
 * does not change as tokens are consumed.
 */
package com.velsanix.platform.subroutine;

public class ScanToken {

	private String current_string;
	private String delimiter;
	/**
	 * Fixed when the object is built; reading tokens does not decrease it.
	 */
	private int total = 0;

	public static final String PIPE = "|";
	public static final String COLON = ":";
	public static final String COMMA = ",";
	public static final String SLASH = "/";
	public static final String TAB = "\t";

	/**
	 * Counts the occurrences of the delimiter's first character, plus one more when text follows
	 * the last one. For example, "a|b|c" gives 2 + 1 = 3 and "a|b|" gives 2. A null string gives
	 * 0, and a null delimiter gives 1 for any non-empty string.
	 */
	private void calculateSize(String string_to_scan, String delim) {
		if (string_to_scan == null)
			return;

		int pos = -1;
		if (delim != null) {
			char dlim = delim.charAt(0);
			pos = string_to_scan.indexOf(dlim);
			int prev_pos = -1;
			while (pos > -1) {
				prev_pos = pos;
				pos = string_to_scan.indexOf(dlim, prev_pos + 1);
				++total;
			}
			// count the text after the last delimiter
			String final_string = string_to_scan.substring(prev_pos + 1);
			if (final_string.length() > 0)
				++total;
		} else {
			if (string_to_scan.length() > 0)
				++total;
		}
	}

	public ScanToken(String str, String delim) {
		current_string = str;
		delimiter = delim;
		calculateSize(str, delim);
	}

	public ScanToken(String str) {
		current_string = str;
		delimiter = PIPE;
		calculateSize(str, delimiter);
	}

	/**
	 * Returns false both when every token has been taken (null) and when the remainder is empty.
	 * For example, with "a|b|" the remainder after "b" is "", so the trailing empty field is never
	 * read.
	 */
	public boolean more() {
		try {
			if (!current_string.equals(""))
				return true;
			else
				return false;
		} catch (NullPointerException npe) {
			return false;
		}
	}

	public int size() {
		return total;
	}

	/**
	 * The whole delimiter string is used for splitting. Calling this after the last token returns
	 * null, because the null remainder triggers the caught NullPointerException.
	 */
	private String gettoken() {
		String temp_string;
		try {
			if (delimiter != null) {
				int pos = current_string.indexOf(delimiter);
				if (pos == -1) {
					temp_string = current_string;
					current_string = null;
				} else {
					temp_string = current_string.substring(0, pos);
					current_string = current_string.substring(pos + delimiter.length());
				}
			} else {
				temp_string = current_string;
				current_string = null;
			}
			return temp_string;
		} catch (NullPointerException npe) {
			return null;
		}
	}

	public String getString() {
		return gettoken();
	}

	/**
	 * An empty field reads as 0, a missing token as null, and text that is not a decimal integer
	 * is printed and returns null.
	 */
	public Integer getInteger() {
		Integer value = null;
		String xValue = gettoken();

		if (xValue != null) {
			if (xValue.length() > 0) {
				try {
					value = new Integer(xValue);
				} catch (NumberFormatException nfe) {
					System.out.println("####" + xValue + "####");
					return null;
				}
			} else {
				value = new Integer(0);
			}
		}
		return value;
	}
	
	private static boolean hexCharacter(char c) {

		if (c == '0' || c == '1' || c == '2' || c == '3' || c == '4' || c == '5' || c == '6' || c == '7' || c == '8' || c == '9' || c == 'a' || c == 'b' || c == 'c'
				|| c == 'd' || c == 'e' || c == 'f' || c == 'A' || c == 'B' || c == 'C' || c == 'D' || c == 'E' || c == 'F') {
			return true;
		}
		return false;
	}

	private static int convertToHex(char c) {
		int value = 0;

		if (c == '0' || c == '1' || c == '2' || c == '3' || c == '4' || c == '5' || c == '6' || c == '7' || c == '8' || c == '9') {
			value = c - '0';
		} else if (c == 'a' || c == 'b' || c == 'c' || c == 'd' || c == 'e' || c == 'f') {
			value = 10 + (c - 'a');
		} else if (c == 'A' || c == 'B' || c == 'C' || c == 'D' || c == 'E' || c == 'F') {
			value = 10 + (c - 'A');
		}
		return value;
	}

	/**
	 * Leading zeros are stripped before the digits are accumulated. For example, "00ff" becomes
	 * "ff", and 15*16+15 gives 255. "000" and "" both give 0, and any non-hex character returns
	 * null. Values above eight significant digits wrap around in int arithmetic.
	 */
	public Integer getHexdecimal() {
		Integer value = null;
		String xValue = gettoken();

		if (xValue != null) {

			// trim leading zero
			int i = 0;
			while (i < xValue.length() && xValue.charAt(i) == '0') ++i; 
			if (i > 0)
			{
				xValue = xValue.substring(i);
			}

			value = 0;
			for (i = 0; i < xValue.length(); ++i) {

				char c = xValue.charAt(i);

				if (!hexCharacter(c)) {
					return null;
				}
				value *= 16;
				value += convertToHex(c);
			}
			
			value = new Integer(value.intValue());
		}
		return value;
	}	

	/**
	 * "0" and an empty field read as false, any other integer as true, and a missing token as
	 * null. A non-numeric token lets the NumberFormatException from the Integer constructor
	 * propagate.
	 */
	public Boolean getBoolean() {
		Boolean bool = null;
		String xValue = gettoken();

		if (xValue != null) {
			if (xValue.length() > 0) {
				Integer value = new Integer(xValue);
				if (value != null) {
					if (value.intValue() == 0) {
						bool = new Boolean(false);
					} else {
						bool = new Boolean(true);
					}
				}
			} else {
				bool = new Boolean(false);
			}
		}
		return bool;
	}

	/**
	 * Only the first character of the token is kept; an empty field gives character 0.
	 */
	public Character getChar() {
		Character value = null;
		String xValue = gettoken();

		if (xValue != null) {
			if (xValue.length() > 0) {
				value = new Character(xValue.charAt(0));
			} else {
				value = new Character((char) 0);
			}
		}
		return value;
	}

	/**
	 * Splits the first command-line argument on "|" and prints the first character of each field.
	 */
	public static void main(String[] arg) {
		ScanToken token = new ScanToken(arg[0], PIPE);

		while (token.more()) {
			Character value = token.getChar();
			if (value == null) {
				break;
			}
			System.out.println("Token: " + value.charValue());
		}
	}
}
