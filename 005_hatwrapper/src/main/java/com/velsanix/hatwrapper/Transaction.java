package com.velsanix.hatwrapper;

import com.velsanix.platform.dataspace.DataSpace;
import com.velsanix.platform.dataspace.StackSpace;
import com.velsanix.util.Utils;

/**
 * Base class for transactions that build a Request from a command,
 * response codes and server-required data, send it and return the
 * response DataSpace.
 * Derived classes add their data to the request in addToRequest() and
 * clear it in reset().
 */
public abstract class Transaction
	implements Cloneable
{
//public constants

	/** dynamic commands size for edition of the list "E8" response */
	public final static int		VEDENTSZ				= 10003;
	public final static int		MAX_LEN_FLEXKEY = 14;
	/** max length for client side validation of id fields */
	public final static int		MAX_LEN_ID				= 16;
	/** max length for client side validation of long id fields */
	public final static int		MAX_LEN_LONG_ID			= 20;
	/** max length for client side validation of call number fields */
	public final static int		MAX_LEN_CALL_NUMBER		= 40;
	/** max length for client side validation of comment fields */
	public final static int		MAX_LEN_COMMENTS		= 80;
	/** max length for client side validation of search flag fields */
	public final static int		MAX_LEN_SRCHFLAGS		= 24;
	/** max length for client side validation of author source fields */
	public final static int		MAX_LEN_AUT_SRC			= 20;
	/** max length for client side validation of author level fields */
	public final static int		MAX_LEN_AUT_LEV			= 20;
	/** max length for the input of a date */
	public final static int		MAX_LEN_DATE			= 10;
	/** max length for the input of a login name */
	public static final int		MAX_LEN_LOGIN_NAME		= 10;
	/** max length for the input of a P, F or M */
	public static final int		MAX_LEN_LIST_CODE		= 2;
	/** max length for the input of a tag indicator for write tag */
	public static final int		MAX_LEN_TAG_INDICATOR	= 2;
	/** max length for the input of a holdings record id */
	public static final int		MAX_LEN_HOLDINGS_REC_ID = 10;
	/** max length for the input of a call number string */
	public static final int		MAX_LEN_NEW_CALL_NUMBER = 42; 
	/** max length for the input of search operator and key data */
	public static final int 	MAX_LEN_SEARCH_KEY_DATA = 40;
	/** max length for the call number shelving key fields */
	public static final int 	MAX_LEN_CALL_NUMBER_SHELVING_KEY = 80;
	/** max length for policy type */
	public static final int 	MAX_LEN_POLICY_TYPE = 40;
	/** max length for policy info */
	public static final int 	MAX_LEN_POLICY_INFO = 100;
	/** max length for DSPORD */
	public static final int 	MAX_LEN_DSPORD = 10;
	/** max length for the input of a item creation type */
	public static final int		MAX_LEN_ITEM_CREATE_TYPE = 6;

	/** server-required data flags, matching those of Request */
	public static final int		USER_ACCESS		= 0x01;						// !0
	/**
	 * These values must match Request's flags, because m_nRequired is passed to Request unchanged.
	 */
	public static final int		ST_LIBRARY		= 0x02;						// !1
	public static final int		ST_LOGIN_CLR	= 0x04;						// !2

//private members
	private String m_strCommand=null;				//Command to send
	private String m_strResponseCodes=null;		//Response code to send
	private int m_nRequired=0;					//Server-required data
	private StackSpace m_Stack=null;				//stack for data

//public methods
	public void setResponseCodes(String s)
	{
		// Takes effect on the next buildRequest. A Request that is already built keeps the old
		// codes.
		m_strResponseCodes=s;
	}

	public String getResponseCodes()
	{
		return m_strResponseCodes;
	}

	/**
	 * This method is used to create a transaction.
	 *
	 * @param cmd the command to perform with the transaction
	 * @param reqs an or'd list of server-required data
	 * @see Transaction
	 */
	public Transaction(String cmd, int reqs)
	{
		this(null, cmd, null, reqs);
	}

	/**
	 * This method is used to create a transaction.
	 *
	 * @param stack the data stack on which to store the data
	 * @param cmd  the command to perform with the transaction
	 * @param respcds response cds to wait for
	 * @see Transaction
	 */
	public Transaction(StackSpace stack, String cmd, String respcds)
	{
		this(stack, cmd, respcds, 0);
	}

	/**
	 * This method is used to create a transaction.
	 *
	 * @param cmd  the command to perform with the transaction
	 * @param respcds response cds to wait for
	 * @param reqs an or'd list of server-required data
	 * @see Transaction
	 */
	public Transaction(String cmd, String respcds, int reqs)
	{
		this(null, cmd, respcds, reqs);
	}

	/**
	 * This method is used to create a transaction.
	 *
	 * @param stackSpace the data stack on which to store the data
	 * @param strCommand  the command to perform with the transaction
	 * @param strResponseCode response cds to wait for
	 * @param servercode an or'd list of server-required data
	 * @see Transaction
	 */
	public Transaction(StackSpace stackSpace, String strCommand, String strResponseCode,
		int servercode)
	{
		m_strCommand = strCommand;
		m_strResponseCodes = strResponseCode;
		m_nRequired = servercode;
		m_Stack = stackSpace;
		// reset() runs here, before the subclass's field initializers and constructor body. A
		// subclass must set any constructor data after super() returns, or reset() will not see
		// it.
		reset();
	}

	/**
	 * This method performs the send and receive operation for
	 * the Transaction connection.
	 *
	 * @return DataSpace containing the response
	 *
	 */
	public DataSpace sendAndReceive()
		throws HatWrapperException
	{
		return buildRequest().sendAndReceive();
	}

	/**
	 * This method creates a new request object to be sent to the server.
	 *
	 */
	public Request buildRequest()
	{
		// A new Request is built on every call. addToRequest runs after the constructor, so on the
		// platform path subclass nodes follow the required nodes.
		Request req = new Request(m_Stack, m_strCommand, m_strResponseCodes, m_nRequired);
		addToRequest(req);
		return req;
	}

	/**
	 * <p>This method overloads Object.equals, and checks to see if the
	 * argument passed is a Transaction with the same command, response codes,
	 * required data and stack.</p>
	 *
	 */
	public boolean equals(Object object)
	{
		// instanceof accepts any subclass. Two different Transaction subclasses with the same four
		// fields compare equal unless they override equals.
		if ((object == null) || !(object instanceof Transaction))
			return false;
		Transaction transaction = (Transaction) object;
		return Utils.equals(m_strCommand, transaction.m_strCommand) &&
			Utils.equals(m_strResponseCodes, transaction.m_strResponseCodes) &&
			m_nRequired == transaction.m_nRequired &&
			Utils.equals(m_Stack, transaction.m_Stack);
	}

	/**
	 * Concrete Transactions add their data to the request here.
	 *
	 * @param req is the request that's going to be sent to the server
	 */
	protected abstract void addToRequest(Request req);

	/**
	 * <p>Resets the transaction; the given DataSpace is not used.</p>
	 *
	 */
	public void initialize(com.velsanix.platform.dataspace.DataSpace data)
	{
		// The DataSpace argument is ignored; this is the same as calling reset().
		reset();
	}

	/**
	 * <p>reset method will reset the data that's stored in the Transaction in
	 * order for it to be reused.</p>
	 */
	public abstract void reset();

	/**
	 * <p>Returns a copy of this Transaction with the same command, response
	 * codes, required data and stack.</p>
	 *
	 * @return an Object that is a copy of this class, or null if it cannot be cloned.
	 */
	public Object clone()
	{
		Transaction transaction = null;
		try
		{
			// Transaction is Cloneable, so super.clone() does not throw and the null return is not
			// reached. The copy shares the stack by reference.
			transaction = (Transaction) super.clone();
			transaction.m_strCommand = m_strCommand;
			transaction.m_strResponseCodes = m_strResponseCodes;
			transaction.m_nRequired = m_nRequired;
			transaction.m_Stack = m_Stack;
		}
		catch(CloneNotSupportedException e)
		{}
		return transaction;
	}
}
