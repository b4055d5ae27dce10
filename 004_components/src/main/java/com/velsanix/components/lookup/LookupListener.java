package com.velsanix.components.lookup;

import java.util.EventListener;

/**
 *  <code>LookupListener</code> defines the interface for an object that
 *  listens to lookups performed
 */
public interface LookupListener extends EventListener
{
	/**
	 * Indicates that a transaction is to be sent to the server.
	 * 
	 * @param event The LookupEvent encapsulating the request.
	 */
	public void startLookup(LookupEvent event);
}
