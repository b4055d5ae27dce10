package com.velsanix.util;

import java.io.IOException;
import java.io.StringReader;

/**
 * This class is used to read strings from the stream in a pre-defined protocol.
 *
 * Protocol:  All strings/objects are separated by a delimiter character, which can
 *            be defined in the constructor.  Strings within the stream will have
 *            delimiter characters escaped using the \ sequence.
 */
public class UnicornInputStream extends StringReader
{

	/** Variable to store the delimiter character */
	private char m_chSeparator = '|';

	/**
	 * This constructor creates a UnicornInputStream with the default '|' delimiter character.  The
	 * delimiter character will be used to parse all String, Number, and Boolean(true/false)
	 * values from the stream.
	 *
	 * @param s						the string to parse
	 */
	public UnicornInputStream(String s)
	{
		super(s);
	}

	/**
	 * This constructor creates a UnicornInputStream with the given delimiter character.  The
	 * given delimiter character will be used to parse all String, Number, and Boolean(true/false)
	 * values from the stream.
	 *
	 * @param s						the string to parse
	 * @param chDelimiter			define delimiter character
	 */
	public UnicornInputStream(String s, char chDelimiter)
	{
		super(s);

		m_chSeparator = chDelimiter;
	}

	/**
	 * Read a string from the stream
	 *
	 * @return 	a string to read or null
	 * @exception IOException
	 */
	public String readString() throws java.io.IOException
	{
		String strRet = null;
		// Every string is preceded by a presence flag; "0" yields null, and no string field is
		// read after it.
		boolean isValid = readBoolean();
		if (isValid == true)
		{
			strRet = read_String();
		}
		return strRet;
	}

	/**
	 * Read a boolean value from the stream
	 *
	 * @return 	the boolean value read
	 * @exception IOException
	 *
	 * @see 	#write
	 */
	public boolean readBoolean() throws java.io.IOException
	{
		boolean bRet = true;
		String s = read_String();

		// Only the exact texts "0" and "1" are accepted; an empty field, as returned at end of
		// input, throws.
		if (s.equals("0") == true)
		{
			bRet = false;
		}
		else if (s.equals("1") == true)
		{
			bRet = true;
		}
		else
		{
			throw new java.io.IOException("Not a boolean");
		}
		return bRet;
	}

	/**
	 * Read an integer value from the stream
	 *
	 * @return 	the integer value read
	 * @exception IOException
	 *
	 * @see 	#write
 	 */
	public int readInt() throws java.io.IOException
	{
		String s = read_String();
		int nRet  = Integer.parseInt(s);
		// Rejects text that parses but is not in canonical form, such as "007". Non-numeric text
		// throws NumberFormatException instead.
		if (s.equals(Integer.toString(nRet)) == false)
		{
			throw new IOException("Not an integer");
		}
		return nRet;
	}

	/**
	 * Read an integer from the stream (overrides the StringReader method)
	 *
	 * @return 	the integer value read
	 * @exception IOException
	 *
	 * @see 	#write
 	 * @see 	#readInt
 	 */
	public int read() throws java.io.IOException
	{
		// Reads a whole integer field, not one character, so read_String must call super.read().
		return readInt();
	}

	/**
	 * Read a long value from the stream
	 *
	 * @return 	the long value read
	 * @exception IOException
	 *
	 * @see 	#write
	 */
	public long readLong() throws java.io.IOException
	{
		String s = read_String();
		long lRet = Long.parseLong(s);
		if (s.equals(Long.toString(lRet)) == false)
		{
			throw new IOException("Not a long");
		}
		return lRet;
	}

	/** Read a byte from the stream */
	public byte readByte() throws java.io.IOException
	{
		String s = read_String();
		// Unlike readInt and readLong, there is no canonical-form check here.
		return Byte.parseByte(s);
	}

	/**
	 * Read an object.  The object read should implement the UnicornSerializable interface.
	 *
	 * @param strClass 						the name of class that implements UnicornSerializable
	 * @exception ClassNotFoundException
	 * @exception InstantiationException
	 * @exception IllegalAccessException
	 * @exception IOException
	 * @return 		the object just read
	 *
	 * @see 	#write
	 */
	public Object readObject(String strClass)
		throws IOException, java.lang.ClassNotFoundException, java.lang.InstantiationException, java.lang.IllegalAccessException
	{
		Object o = null;

		// A null or empty class name consumes nothing from the stream and returns null.
		if ((strClass != null) && (strClass.length() > 0))
		{
			boolean isValid = readBoolean();
			if (isValid == true)
			{
				// The class needs an accessible no-argument constructor; the object then reads its
				// own fields from this stream.
				o = Class.forName(strClass).newInstance();
				if (o instanceof UnicornSerializable)
				{
					((UnicornSerializable)o).readObject(this);
				}
				else
				{
					throw new IOException("Does not implement UnicornSerializable interface");
				}
			}
		}
		return o;
	}

	/** Method read not implemented */
	public int read(char[] buf, int off, int len) throws java.io.IOException
	{
		throw new IOException("Method not implemented");
	}

	/** Method read_String */
	private String read_String() throws java.io.IOException
	{
		StringBuffer sb = new StringBuffer();
		boolean isFinished = false;

		// read until the separator character
		while (isFinished == false)
		{
			// super.read() returns one character; this.read() would parse a whole integer field.
			int ch = super.read();

			if (ch == m_chSeparator)
			{
				int len = sb.length();

				if (len == 0)
				{
					// A separator at the start of a field ends it, giving an empty string.
					isFinished = true;
				}
				else
				{
					// count the backslashes before the separator
					int n = 0;
					while (n < len && sb.charAt(len-1-n) == '\\')
						n++;
					if (n % 2 == 1)
					{
						// An odd count escapes the separator, which is kept as data, and each pair
						// before it stands for one backslash, so a\|b| reads as a|b.
						sb.setLength(len - (n+1)/2);
						sb.append((char)ch);
					}
					else
					{
						// An even count ends the field, so a\\| reads as a\.
						sb.setLength(len - n/2);
						isFinished = true;
					}
				}
			}
			else if (ch == -1)
			{
				// End of input ends the field, so every read past the end sees an empty string.
				isFinished = true;
			}
			else
			{
				sb.append((char)ch);
			}
		}

		// return the string read
		return sb.toString();
	}

}
