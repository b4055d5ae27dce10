package com.velsanix.platform.wizard;

/**
 * ActionObject abstract class can be used in jump/eject or lookup type functions.
 * Subclasses of ActionObject can be anything but the actual object will be resolved
 * by the type passed to the object.
 * <p/>
 * The type passed are limited to only one of the constant values but the object thats
 * passed along with the type can be anything. We are leaving the job of resolving
 * the object to whoever handles the GUI events. We let them cast to the proper class object.
 *
 */
public abstract class ActionObject
{
	/**
	 * Codes 3, 4, 7 and 8 are not used. The type is the only hint a handler has for casting the
	 * object, so each code must stay unique and keep its value.
	 */
	public static final int ACTION_NONE 			= 0;
	public static final int ACTION_GLOSSARY_HELPER 	= 1;
	public static final int ACTION_ACTION_HELPER	= 2;
	public static final int ACTION_NEXT_STEP_BUTTON	= 5;
	public static final int ACTION_SCREEN_BUTTON	= 6;
	public static final int ACTION_FOLDER			= 9;
	public static final int ACTION_TABLE_ROW		= 10;
	public static final int ACTION_TREE_NODE		= 11;
	public static final int ACTION_VED_ENTRY		= 12;
	public static final int ACTION_MENU_ITEM        = 13;
	public static final int ACTION_FILE_TRANSFER    = 14;
    public static final int ACTION_TRANSPARENT      = 15;
    public static final int ACTION_FOCUS			= 16;
    public static final int ACTION_WINDOW			= 17;
	public static final int ACTION_GADGET			= 18;
	public static final int ACTION_USER				= 19;

	protected int type;
	protected Object	object;

	/**
	 * Constructor that accepts the type and the action object. The type of the
	 * ActionObject can be anything and we will depend on the type userd to
	 * resolve back the object thats passed in.
	 *
	 * @param actionType    constant code value
	 * @param actionObject  any object
	 */
	public ActionObject(int actionType, Object actionObject)
	{
		// Neither argument is checked. Any int is kept as the type, even one outside the constants
		// above, and the object may be null.
		this.type = actionType;
		this.object = actionObject;
	}

	/**
	 * The abstract method that we <I>propgogate</I> to subclasses. This should
	 * now be invoked by whomever its calling and up to them to cast the type
	 * that it wants into
	 *
	 * @return      the numeric code value
	 */
	public abstract int getActionId();

	/**
	 * Getter method to grab the type.
	 *
	 * @return      the numeric code value
	 */
	public int getActionType()
	{
		return this.type;
	}

	/**
	 * Getter method to grab the source object.
	 *
	 * @return      the source object that we passed along
	 */
	public Object getActionObject()
	{
		return this.object;
	}
}
