package com.velsanix.components.lookup;

/**
 * LookupPanel for searching with Accountability lookup types.
 */
public
class AccountabilityLookupPanel
	extends ItemLookupPanel
{

/**
 * Passes a fixed set of arguments to ItemLookupPanel and takes no options of its own.
 */
public AccountabilityLookupPanel()
{
	super(13,7,false);
}

}
