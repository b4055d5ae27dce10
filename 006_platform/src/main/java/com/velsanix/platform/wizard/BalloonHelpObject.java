package com.velsanix.platform.wizard;

import com.velsanix.platform.api.TransactionAPI;
import com.velsanix.platform.dataspace.StackSpace;
import com.velsanix.platform.subroutine.Subroutine;

/**
 * BalloonHelpObject abstract class that provides context sensitive string resolution.
 * To use, make an inner class that extends BalloonHelpObject along with implementing
 * the resolve method and everything else will be taken care of. The reason for resolving the
 * string on demand rather than getting set up front was that some strings will be changing
 * all the time depending on whats the values inside the lists and table so it is not
 * practical to try to init the string up front. Rather it is better to resolve on demand
 * basis.
 *
 */
public abstract class BalloonHelpObject extends TransactionAPI
{
	private boolean processed = false;
	private String balloonHelp = null;

	/**
	 * The abstract method that we <I>propogate</I> to subclasses. This
	 * is the part where we resolve the string. It can be based on anything
	 * that you wish; the stack space is available in case you need hints.
	 *
	 * @return      the balloon help string
	 */
	protected abstract String resolve();

	/**
	 * Constructor that accepts the stack space. This stack space will be
	 * used to get to the parameters within.
	 *
	 * @param parentSpace	StackSpace table object that you can optionally peek into
	 * as for what to use for hints.  If null, we create one from the base stack space.
	 */
	public BalloonHelpObject(StackSpace parentSpace)
	{
		// it is ok for the stack to be null since we just create a dummy one
		if(parentSpace == null)
		{
			// With no parent, the space is built over the base stack space, so resolve() always
			// has a stack to read.
			stack = new StackSpace(Subroutine.getBaseStackSpace());
		}
		else
			stack = new StackSpace(parentSpace);
	}

	/**
	 * Default toString method that will make it so that this object class
	 * can be passed into a list or table as a string.
	 *
	 * @return      the balloon help string
	 */
	public String toString()
	{
		// A result is cached only once resolve() returns non-null. A null result is returned as
		// is, and resolve() runs again on the next call, so a subclass can return null until its
		// data is ready.
		if(processed == false)
		{
			balloonHelp = resolve();
			if(balloonHelp != null)
				processed = true;

		}
		return balloonHelp;
	}
}
