package com.velsanix.hatwrapper.item.create;

import com.velsanix.hatwrapper.Request;
import com.velsanix.hatwrapper.Transaction;
import com.velsanix.hatwrapper.item.CallNumber;
import com.velsanix.platform.dataspace.StackSpace;
import com.velsanix.util.Utils;

/**
 * <p>This class contains functionality from the Add Item transaction. This
 * section sends information for Part A1 of the record.</p>
 */
public class CreateItemPartA1 extends Transaction
{
    /**
     * This transaction always sends this create type in NW; unlike AddItem it cannot be changed.
     */
    private static final String TITLE = "TITLE";
    private CallNumber m_newCallNumber;
    private String m_newCopyNumber;
    private String m_entryList;
    
    
	/**
	 * <p>Default constructor.</p>
	 */
    public CreateItemPartA1()
    {
        // The stack space is null here, and "JA" is passed as the request id.
        this(null, "JA");
    }
    
	/**
	 * Constructor for when more control is needed.
	 *
	 * 	@param	stkspce	The stack space for this transaction.
	 * 	@param	reqid	The request id for this transaction.
	 */
    public CreateItemPartA1(StackSpace stkspce, String reqid)
    {
        super(stkspce, reqid, "JV", 3);
    }
    
	/**
	 * Set the new call number to use. This is the call number for the new item. 
	 *
	 * 	@param	callno	The new call number.
	 */
    public void setNewCallNumber(CallNumber callno)
    {
        // Rejecting null keeps m_newCallNumber non-null, which addToRequest, equals and clone rely
        // on.
        if (callno == null)
            throw new IllegalArgumentException();
            
        m_newCallNumber = callno;
    }

	/**
	 * Return the new CallNumber object
	 *
	 * 	@return	the new call number.
	 */
    public CallNumber getNewCallNumber()
    {
        return m_newCallNumber;
    }
    
   /**
    * <p>Set the copy number of the new item (sent as NB).</p>
    *  
    * @param ncopyno the copy number.
    */
    public void	setNewCopyNumber(String ncopyno)
    {
        if (ncopyno == null)
        {
            throw new IllegalArgumentException();
        }
        
        m_newCopyNumber = ncopyno;
    }
    
   /**
    * <p>Get the copy number of the new item.</p>
    * 
    * @return the new copy number.
    */
    public String getNewCopyNumber()
    {
        return m_newCopyNumber;
    }
    
   /**
    * <p>Set the list of call numbers (sent as Nc).</p>
    *
    * @param   entrylist   the list.
    */
    public void	setEntryList(String entrylist)
    {
        if (entrylist == null)
        {
            throw new IllegalArgumentException();
        }

        m_entryList = entrylist;
    }
    
   /**
    * <p>Return the list of call numbers.</p>
    *
    * @return  the list.
    */
    public String getEntryList()
    {
    	return m_entryList;
    }
    
    /** @see com.velsanix.hatwrapper.Transaction#addToRequest(com.velsanix.hatwrapper.Request) */
    protected void addToRequest(Request request)
    {
		// NW and the call number are always written, before the optional NB and Nc nodes.
		request.addNode("NW", TITLE, 6);
		m_newCallNumber.addToRequest(request);
		
        // These setters reject null, so only reset() brings these fields back to null, which omits
        // them from the request.
        if (m_newCopyNumber != null)
        {
            request.addNode("NB", m_newCopyNumber);
        }

        if (m_entryList != null)
        {
            request.addNode("Nc", m_entryList);
        }
    }
    
    /** @see com.velsanix.hatwrapper.Transaction#reset() */
    public void reset()
    {
		// A fresh CallNumber, rather than null, lets addToRequest, equals and clone run right
		// after reset().
		m_newCallNumber = new CallNumber();
        m_newCopyNumber = null;
        m_entryList = null;
    }
    
    /**
     * <p>Deep, comparable equality test. Returns true if they are of the same class
     * and all properties are equal, something that is not typically associated with the java
     * implementation of equals(), but is used for unit testing and is very useful in
     * that context.</p>
     */
    public boolean equals(Object object)
    {
        boolean b = false;
        
        if (object != null && object.getClass() == this.getClass())
        {
            CreateItemPartA1 x = (CreateItemPartA1) object;
            
            b = super.equals(object) &&
                m_newCallNumber.equals(x.m_newCallNumber) &&
                Utils.equals(m_newCopyNumber, x.m_newCopyNumber) &&
                Utils.equals(m_entryList, x.m_entryList);
        }
        
        return b;
    }

    /**
     * <p>Deep clone operation for sharing the state of this object.</p>
     *
     * @return  A deep clone of this object.
     */
    public Object clone()
    {
        CreateItemPartA1 x = (CreateItemPartA1) super.clone();
        
        // The call number is cloned so the copy does not share it with the original.
        x.m_newCallNumber = (CallNumber) m_newCallNumber.clone();
        x.setNewCopyNumber(m_newCopyNumber);
        x.setEntryList(m_entryList);
        
        return x;
    }
}
