package com.velsanix.util;

import java.io.IOException;

/**
 * This interface when implemented allows an object to be read/written to/from a stream
 *
 * @see UnicornInputStream
 * @see UnicornOutputStream
 */
public interface UnicornSerializable 
{

	/**
	 * Read this object from the stream
	 *
	 * @param is 								the UnicornInputStream to read from
	 * @exception IOException
	 * @exception ClassNotFoundException
	 * @exception InstantiationException
	 * @exception IllegalAccessException
 	 *
	 * @see #writeObject
	 */
	public void readObject(UnicornInputStream is)
		throws IOException, java.lang.ClassNotFoundException, java.lang.InstantiationException, java.lang.IllegalAccessException;

	/**
	 * Write this object to the stream
	 *
	 * @param os 								the UnicornOutputStream to write to
 	 *
	 * @see #readObject
	 */
	public void writeObject(UnicornOutputStream os);

}
