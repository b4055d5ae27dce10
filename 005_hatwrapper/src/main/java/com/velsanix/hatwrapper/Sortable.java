package com.velsanix.hatwrapper;

import com.velsanix.platform.communication.CommunicationException;

import java.io.InterruptedIOException;

/**
 * A Sortable object implements the sorting of data in a grid based on a
 * a given column
 */
public interface Sortable
{
	/**
	 * Sorts the data by a defined field
	 *
	 * @param column the column to order on
	 * @param ascending the direction of the sort
	 *
	 * @throws InterruptedIOException communications problem
	 * @throws CommunicationException
 	 * @throws HatWrapperException
	 */
	void sortOn(int column, boolean ascending)
		throws InterruptedIOException, CommunicationException, HatWrapperException;
}
