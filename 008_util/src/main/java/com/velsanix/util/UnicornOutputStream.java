package com.velsanix.util;

import java.io.StringWriter;

/** This class is used to write strings to the stream in a pre-defined protocol.
 *<p>
 * Protocol:  All strings/objects are separated by a delimiter character, which can
 *            be defined in the constructor.  Strings within the stream will have
 *            delimiter characters escaped using the \ sequence.
 */
public class UnicornOutputStream extends StringWriter
{

	/** Variable to store the delimiter character */
	private char m_chSeparator = '|';

	/** Define an empty constructor
	 */
	public UnicornOutputStream()
	{
	}

	/**
	 * Define an instance
	 *
	 * @param chDelimiter 			define the delimiter
	 */
	public UnicornOutputStream(char chDelimiter)
	{
		m_chSeparator = chDelimiter;
	}

	/**
	 * Define an instance
	 *
	 * @param size 			define the buffer size
	 */
	public UnicornOutputStream(int size)
	{
		super(size);
	}

	/**
	 * This constructor creates a UnicornOutputStream with the given delimiter character.  The
	 * given delimiter character will be used to separate all String, Number, and Boolean(true/false)
	 * values.
	 *
	 * @param size 			define the buffer size
	 * @param chDelimiter 	define the delimiter
	 */
	public UnicornOutputStream(int size, char chDelimiter) 
	{
		super(size);

		m_chSeparator = chDelimiter;
	}


  	/**
	 * Writes a boolean to this output stream. The boolean true is written as the char
	 * '1' and the boolean false is written as '0'.
	 *
	 * @param v   		The boolean value to be written
	 *
     * @see       		#readBoolean
     */
	public void writeBoolean(boolean v) 
	{
		String sz = "0";

		if (v == true) 
		{
			sz = "1";
		}
		// Every value field ends with the separator. writeByte, write(int) and writeLong also
		// write decimal text this way, so write(int) writes digits, not a single character, for
		// readInt or read() to parse.
		super.write(sz + m_chSeparator);
	}

    /**
     * Writes a string to the stream, preceded by a boolean telling whether
	 * the string is non-null.  A null string writes only the boolean false.
     *
     * @param s the <code>String</code> value to be written.
	 *
     * @see             #readString
     */
	public void write(String s) 
	{
		// The presence flag goes first so readString can give back null; a null string writes only
		// the flag.
		writeBoolean(s != null);
		if (s != null) 
		{
			// create string buffer a from string to handle
			StringBuffer strb = new StringBuffer(s);

			// escape each separator with a backslash, doubling the backslashes just before it
			int pos = 0;
			while ((pos = strb.toString().indexOf(m_chSeparator, pos)) >= 0) 
			{
				for (int i = pos; i > 0 && strb.charAt(i - 1) == '\\'; i--)
					strb.insert(pos++, '\\');
				strb.insert(pos, '\\');
				// Skips both the inserted backslash and the separator after it. With '|' as
				// separator, "a|b" is written as 1|a\|b|.
				pos += 2;
			}
			// double the backslashes at the end, so "a\" is written as 1|a\\| and its closing
			// separator is not read as escaped
			int end = strb.length();
			for (int i = end; i > 0 && strb.charAt(i - 1) == '\\'; i--)
				strb.append('\\');

			// write using base class method
			strb.append(m_chSeparator);
			// super.write avoids recursing into this method, which would add a flag and escape
			// again. The char-array and substring overloads here write nothing.
			super.write(strb.toString());
		}
	}

    /**
     * Writes out a <code>byte</code> to the stream as its decimal
     * representation followed by the delimiter.
     *
     * @param v    the <code>byte</code> value to be written.
     *
     * @see             #readByte
     */
    public void writeByte(byte v) 
	{

		// write using base class method
		super.write(Integer.toString((int)v) + m_chSeparator);
	}


    /**
     * Writes out an <code>int</code> to the stream as its decimal
     * representation followed by the delimiter.
     *
     * @param v    the <code>int</code> value to be written.
     *
     * @see             #readInt
     */
    public void write(int v) 
	{
		// write using base class method
		super.write(Integer.toString(v) + m_chSeparator);
	}

    /**
     * Writes out a <code>long</code> to the stream as its decimal
     * representation followed by the delimiter.
     *
     * @param v    the <code>long</code> value to be written.
     *
     * @see             #readLong
     */
	public void writeLong(long v) 
	{
		// write using base class method
		super.write(Long.toString(v) + m_chSeparator);
	}


	/**
	 * Writes a UnicornSerializable object to the stream
	 *
	 * @param o  			the object to write to the stream
	 *
     * @see       		#readObject
	 */
	public void writeObject(UnicornSerializable o) 
	{
		// A null object writes only the false flag; the reader must still pass a class name so
		// that flag is consumed.
		writeBoolean(o != null);
		if (o != null)
		{
			o.writeObject(this);
		}
	}

	/** Method writes not implemented.
	 * @see #write
	 */
    public void write(char[] c) 
	{
	}

	/** Method writes not implemented.
	 * @see #write
	 */
    public void write(char[] b, int offset, int len) 
	{
	}

	/** Method writes not implemented.
	 * @see #write
	 */
    public void write(String str, int offset, int len) 
	{
	}

}
