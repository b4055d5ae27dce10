package com.velsanix.components.lookup;

import com.velsanix.hatwrapper.Transaction;

import java.util.EventObject;

/**
 * LookupEvent carries the transaction used to perform a lookup
 */
public class LookupEvent extends EventObject
{
    /**
     * The Transaction object.
     */
    private Transaction transaction = null;

    /**
     * Gets the Transaction object.
     * @return The Transaction object.
     */
    public Transaction getTransaction()
    {
        return transaction;
    }
 
    /**
     * Create a new LookupEvent with the given Transaction request.  
     *  
     * @param source Assigns the object on which the event initially
     * occurred.
     * @param transaction A transaction which will be used for the lookup
     */
	public LookupEvent(Object source, Transaction transaction)
	{
		super(source);

		// The transaction is stored as given and may be null. The EventObject superclass rejects a
		// null source.
		this.transaction = transaction;
	}
}
