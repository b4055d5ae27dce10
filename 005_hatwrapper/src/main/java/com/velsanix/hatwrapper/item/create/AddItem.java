package com.velsanix.hatwrapper.item.create;

import java.util.Iterator;
import java.util.Arrays;

import com.velsanix.hatwrapper.Flag;
import com.velsanix.hatwrapper.HatWrapperException;
import com.velsanix.hatwrapper.Request;
import com.velsanix.hatwrapper.Transaction;
import com.velsanix.hatwrapper.collectionexchange.CEModule;
import com.velsanix.hatwrapper.exchangelibrary.ExchangeLibraryHeading;
import com.velsanix.hatwrapper.item.CallNumber;
import com.velsanix.hatwrapper.item.ItemIdentifier;
import com.velsanix.hatwrapper.item.ItemPartBCore;
import com.velsanix.platform.dataspace.StackSpace;
import com.velsanix.util.Utils;

/**
 * <p>The Add Item transaction sends the data necessary to add an item to the Horizon database.</p>
 */
public final class AddItem extends Transaction
{
	/** <p>Create a call number copy (NW=CALL)</p> */
	public static final String CALL = "CALL";
	/** <p>Create a specific copy (NW=COPY)</p> */
	public static final String COPY = "COPY";
	/** <p>Create without providing a copy number (NW=NO)</p> */
	public static final String NO_COPY = "NO";
		
    /**
     * reset() replaces the identifier, core and call number with fresh instances, and
     * addToRequest, equals and clone use them without a null check. setItemIdentifier and setCore
     * ignore null, which keeps those two non-null. String and Flag fields left null are not
     * written to the request.
     */
    private ItemIdentifier m_ItemIdentifier;
    private String m_newItemIdentifier;
    private String m_strCreateType;
    private ItemPartBCore m_ItemCore;
	private CallNumber m_CallNumber;
    private String m_strCallNumber;
    /**
     * reset() sets this to -1. addToRequest only sends IS for values above zero, so 0 and every
     * negative value both leave it out.
     */
    private short m_nCopyCount;                
    private String m_strNewCopyNumber;
    private String m_strItemLibrary;
    private String m_itemType;
    private String m_strMediaDesk;
    private String m_homeLocation;
    private String m_itemPrice;
    private Flag m_itemPermanence;
    private Flag m_itemRecirculate;
    private String m_itemCategory1;
    /**
     * -1 means "not set" and is what reset() stores. Every other value, including 0 and other
     * negatives, is sent as If.
     */
    private short m_itemTotalCharges;
    private String m_callClassification;
    private String m_masterOverride;
    private String m_CEOrigLibrary;
    private Flag m_availableSoon;


    
    /**
     * <p>Default constructor.</p>
     */
    public AddItem()
    {
        // The dataspace is null here, and "AV" is passed as the request id.
        this(null, "AV");
    }
    
    /**
     * <p>Constructor for when more control is needed.</p>
     *
     * @param   dataspace       The dataspace for this transaction.
     * @param   requestId       The request id for this transaction.
     */
    public AddItem(StackSpace dataspace, String requestId)
    {
        super(dataspace, requestId, "AV", 3);
    }
    
    /**
     * <p>Set ItemPartBCore. This is Part B of the pair of data records needed to create an item.
     * A null value is ignored.</p>
     *
     * @param   strings     ItemPartBCore.
     */
    public void setCore(ItemPartBCore strings)
    {
        // Ignoring null keeps the core that reset() created, so addToRequest can call it
        // unchecked.
        if (strings != null)
        	m_ItemCore = strings;
    }
    
    /**
     * <p>Return the current ItemPartBCore.</p>
     *
     * @return  ItemPartBCore.
     */
    public ItemPartBCore getCore()
    {
    	return m_ItemCore;
    }
    
    /**
     * <p>Set ItemIdentifier. A null value is ignored.</p>
     *
     * @param   itemIdentifier  ItemIdentifier.
     */
    public void setItemIdentifier(ItemIdentifier itemIdentifier)
    {
    	if (itemIdentifier != null)
    	{
	        m_ItemIdentifier = itemIdentifier;
    	}
    }
    
    /**
     * <p>Return the current ItemIdentifier.</p>
     *
     * @return  ItemIdentifier.
     */
     public ItemIdentifier getItemIdentifier()
     {
    	return m_ItemIdentifier;
     }

    /**
     * <p>Set the new item identifier to use (sent as NR).</p> 
     *
     * @param   newItemIdentifier   The new item identifier.
     */
    public void setNewItemIdentifier(String newItemIdentifier)
    {
    	// Null is rejected, so a string field cannot be cleared through its setter. Only reset()
    	// returns it to null, which omits it from the request.
    	if (newItemIdentifier == null)
        	throw new IllegalArgumentException();

        m_newItemIdentifier = newItemIdentifier;
    }

    /**
    * <p>Return the current new item identifier.</p>
    *
    * @return  The new item identifier.
    */
    public String getNewItemIdentifier()
    {
    	return m_newItemIdentifier;
    }

	/**
    * <p>Get the call number object for this item.</p>
    *
    * @return  The call number object for this item.
    */
    public CallNumber getCallNumber()
	{
    	return m_CallNumber;
    }

    /**
    * <p>Set the new item call number to use.</p>
    *
    * @param   CallNumber   The call number object.
    */
    public void setCallNumber(CallNumber CallNumber)
	{
    	m_CallNumber = CallNumber;
    }

    /**
     * <p>Get call number for this item.</p>
     *
     * @return  The call number.
     */
    public String getCallNum()
    {
    	return m_strCallNumber;
    }

    /**
    * <p>Set new call number to use (sent as IQ).</p>
    *
    * @param   callNumber The new call number.
    */
    public void setCallNum(String callNumber)
    {
	   	if (callNumber == null)
	       	throw new IllegalArgumentException();

	   	m_strCallNumber = callNumber;
    }

    /**
    * <p>Set the create type which will pass the NW field. A null value is ignored.</p>
    * 
    * @param   strCreateType	The create type. Can only be one of:
    * 							<ul><li>{@link #CALL}</li><li>{@link #COPY}</li><li>{@link #NO_COPY}</li></ul>
    */
    public void setCreateType(String strCreateType)
    {
        // On null the previous create type stays in place; after reset() that is CALL.
        if (strCreateType != null)
            m_strCreateType = strCreateType;
    }
    
    /**
     * <p>Get the create type which will pass the NW field.</p>
     *
     * @return  The create type.
     */
    public String getCreateType()
    {
		return m_strCreateType;
	}

    /**
     * <p>Set the number of copies you would like Horizon to create (sent as IS).
     * Only values greater than 0 are sent; pass -1 to leave the field out.</p>
     *
     * @param   nCopyCount      The copy count.
     */
    public void setCopyCount(short nCopyCount)
    {
        // There is no range check. A value of 0 or below omits IS.
        m_nCopyCount = nCopyCount;
    }

    /**
     * <p>Return the copy count.</p>
     *
     * @return  The copy count.
     */
    public short getCopyCount()
    {
		return m_nCopyCount;
	}

    /**
     * <p>Set the new copy number (sent as NB).</p>
     *
     * @param   newCopyNumber   The new copy number.
     */
    public void setNewCopyNumber(String newCopyNumber)
    {
    	if (newCopyNumber == null)
        	throw new IllegalArgumentException();

        m_strNewCopyNumber = newCopyNumber;
    }

    /**
     * <p>Return the new copy number.</p>
     *
     * @return  new copy number.
     */
    public String getNewCopyNumber()
    {
		return m_strNewCopyNumber;
	}

    /**
     * <p>Set item library code (sent as NS).</p>
     *
     * @param   strItemLibrary   The item library.
     */
    public void setItemLibrary(String strItemLibrary)
    {
	    if (strItemLibrary == null)
	        throw new IllegalArgumentException();

	    m_strItemLibrary = strItemLibrary;
    }

    /**
     * <p>Return the item library.</p>
     *
     * @return  item library.
     */
    public String getItemLibrary()
    {
        return m_strItemLibrary;
    }

    /**
     * <p>Set item type (sent as IG).</p>
     *
     * @param   strItemType   The item type.
     */
    public void setItemType(String strItemType)
    {
    	if (strItemType == null)
        throw new IllegalArgumentException();

    	m_itemType = strItemType;
    }

    /**
     * <p>Return the item type.</p>
     *
     * @return  item type.
     */
    public String getItemType()
    {
    	return m_itemType;
    }

    /**
     * <p>Set media desk (sent as I8 when not empty).</p>
     *
     * @param   strMediaDesk        The media desk.
     */
    public void setMediaDesk(String strMediaDesk)
    {
        if (strMediaDesk == null)
            throw new IllegalArgumentException();

	    // An empty string is accepted, but addToRequest skips I8 when it is empty. For the other
	    // string fields an empty value would still be sent.
	    m_strMediaDesk = strMediaDesk;
    }

    /**
     * <p>Return the media desk.</p>
     *
     * @return  media desk.
     */
    public String getMediaDesk()
    {
        return m_strMediaDesk;
    }

    /**
     * <p>Set the home shelving location of the item (sent as IN).</p>
     *
     * @param   strShelvingLocation   The item location.
     */
    public void setHomeLocation(String strShelvingLocation)
    {
		if (strShelvingLocation == null)
			throw new IllegalArgumentException();

		m_homeLocation = strShelvingLocation;
	}

    /**
     * <p>Return the item location.</p>
     *
     * @return  item location.
     */
    public String getHomeLocation()
    {
    	return m_homeLocation;
    }

    /**
     * Set the price of the physical item (sent as IP).
     *
     * @param strPrice  the price.
     */
    public void setItemPrice(String strPrice)
    {
    	if (strPrice == null)
        	throw new IllegalArgumentException();

    	m_itemPrice = strPrice;
    }

    /**
     * <p>Return the price value.</p>
     *
     * @return  price value.
     */
    public String getItemPrice()
    {
    	return m_itemPrice;
    }

    /**
     * <p>Set item permanence.</p>
     *
     * @param   permanence  Item permanence.
     */
    public void setItemPermanence(Flag permanence)
    {
    	if (permanence == null)
        	throw new IllegalArgumentException();

    	m_itemPermanence = permanence;
    }

    /**
     * <p>Return the ItemPermanence value.</p>
     *
     * @return  ItemPermanence value.
     */
    public Flag getItemPermanence()
    {
    	return m_itemPermanence;
    }

    /**
     * <p>Set recirculate (sent as IX).</p>
     *
     * @param   recirculate  Recirculate:
     *						<ul>
     *						<li>Yes</li>
     *						<li>No</li>
     *						</ul>
     */
    public void setItemRecirculate(Flag recirculate)
    {
    	if (recirculate == null)
        	throw new IllegalArgumentException();

    	m_itemRecirculate = recirculate;
    }

    /**
     * <p>Return the ItemRecirculate value.</p>
     *
     * @return  ItemRecirculate value.
     */
    public Flag getItemRecirculate()
    {
    	return m_itemRecirculate;
    }

    /**
     * <p>Set category field (sent as NX).</p>
     *
     * @param category1 the category1 field.
     */
    public void setItemCategory1(String category1)
    {
    	if (category1 == null)
        	throw new IllegalArgumentException();

    	m_itemCategory1 = category1;
    }

    /**
     * <p>Return the Item Category value.</p>
     *
     * @return  Item Category value.
     */
    public String getItemCategory1()
    {
    	return m_itemCategory1;
    }

    /**
     * <p>Set the item total charges (sent as If unless -1).</p>
     *
     * @param totalCharges the total charges field.
     */
    public void setItemTotalCharges(short totalCharges)
    {
    	m_itemTotalCharges = totalCharges;
    }

    /**
     * <p>Return the item total charges.</p>
     *
     * @return  item total charges.
     */
    public short getItemTotalCharges()
    {
    	return m_itemTotalCharges;
    }

    /**
     * <p>Set call number classification (sent as Ir).</p>
     *
     * @param callClassification the call classification.
     */
    public void setCallClassification(String callClassification)
    {
    	if (callClassification == null)
        	throw new IllegalArgumentException();

    	m_callClassification = callClassification;
    }

    /**
     * <p>Return the call number classification.</p>
     *
     * @return  call number classification.
     */
    public String getCallClassification()
    {
    	return m_callClassification;
    }

    /**
     * <p>Set the item with a master override (sent as OM).</p>
     *
     * @param masterOverride the master override.
     */
    public void setMasterOverride(String masterOverride)
    {
    	if (masterOverride == null)
        	throw new IllegalArgumentException();

    	m_masterOverride = masterOverride;
    }

    /**
     * <p>Return the master override.</p>
     *
     * @return  master override.
     */
    public String getMasterOverride()
    {
    	return m_masterOverride;
    }

    /**
     * <p>Set the CE original library name, used in collection exchange workflows.
     * The matching exchange location key is sent as ZV.</p>
     *
     * @param CEOrigLibrary the CE original library.
     */
    public void setCEOrigLibrary(String CEOrigLibrary)
    {
    	// Unlike the other string setters, null is allowed here, and null skips the exchange
    	// location lookup in addToRequest.
    	m_CEOrigLibrary = CEOrigLibrary;
    }

    /**
     * <p>Return the CE original library.</p>
     *
     * @return  CE original library.
     */
    public String getCEOrigLibrary()
    {
    	return m_CEOrigLibrary;
    }
    
    /**
     * <p>Convenience method to set Item Available Soon to yes.</p>
     */
    public void setAvailableSoon()
    {
    	// There is no setter that clears this again; only reset() sets it back to null, which
    	// leaves XH out.
    	m_availableSoon = Flag.YES;
    }
    
    /** @see com.velsanix.hatwrapper.Transaction#addToRequest(com.velsanix.hatwrapper.Request) */
    protected void addToRequest(Request request)
    {
        /* keys */
        m_ItemIdentifier.addToRequest(request);
        // The identifier, core and call number are always written, ahead of every optional field,
        // and must be non-null here.
        m_ItemCore.addToRequest(request);

        m_CallNumber.addToRequest(request);
        
        if (m_strCallNumber != null)
            request.addNode("IQ", m_strCallNumber);
        
		if (m_strCreateType != null)
            request.addNode("NW", m_strCreateType, 6);
        
		if (m_newItemIdentifier != null)
			request.addNode("NR", m_newItemIdentifier);
        
        // A copy count of 0 or less, including -1 from reset(), is not sent.
        if (m_nCopyCount > 0)
            request.addNode("IS", m_nCopyCount);
        
        if (m_strNewCopyNumber != null)
            request.addNode("NB", m_strNewCopyNumber);

        if (m_strItemLibrary != null)
        	request.addNode("NS", m_strItemLibrary);
        
        if (m_itemType != null)
            request.addNode("IG", m_itemType);
        
        if (m_homeLocation != null)
            request.addNode("IN", m_homeLocation);
        
        // Both null and "" leave I8 out.
        if (m_strMediaDesk != null && m_strMediaDesk.length()>0)
            request.addNode("I8", m_strMediaDesk);
        
        if (m_itemPrice != null)
            request.addNode("IP", m_itemPrice);
        
        if (m_itemPermanence != null)
            request.addNode("IT", m_itemPermanence);
        
        if (m_itemRecirculate != null)
            request.addNode("IX", m_itemRecirculate);
            
        if (m_itemCategory1 != null)
            request.addNode("NX", m_itemCategory1);

        // Only the -1 marker is skipped. For example, 0 is sent as If with value 0.
        if (m_itemTotalCharges != -1)
        	request.addNode("If", m_itemTotalCharges);
        
        if (m_callClassification != null)
            request.addNode("Ir", m_callClassification);
        
        if (m_masterOverride != null)
        	request.addNode("OM", m_masterOverride);
        
        if (m_CEOrigLibrary != null)
        {
        	// look up the exchange location key for the given library name
        	try
        	{
        		// The exchange location list is fetched on every request build, using a new
        		// StackSpace with a null argument rather than this transaction's dataspace.
        		Iterator<ExchangeLibraryHeading> iter = Arrays.asList(CEModule.getExchangeLocationList(new StackSpace(null), false).getLocations()).iterator();
        		ExchangeLibraryHeading heading;

        		while(iter.hasNext())
        		{
        			heading = iter.next();

        			// The match is an exact, case-sensitive String.equals on the library name, and
        			// the first match wins. If nothing matches, no ZV node is added and the
        			// request goes ahead without it.
        			if (heading.getName().equals(m_CEOrigLibrary))
        			{
        				request.addNode("ZV", heading.getKey());
        				break;
        			}
        		}
        	}
        	catch (HatWrapperException e)
        	{
        		// A lookup failure is only printed to standard error. The request is still built,
        		// just without ZV.
        		e.printStackTrace();
        	}
        }
        
        // XH is only sent after setAvailableSoon(); its value is always Flag.YES.
        if (m_availableSoon != null)
            request.addNode("XH", m_availableSoon);
    }

    /** @see com.velsanix.hatwrapper.Transaction#reset() */
    public void reset()
    {
        // CALL is the default create type. The two short fields get -1 so IS and If are omitted.
        // The object fields get fresh instances so addToRequest, equals and clone can dereference
        // them.
        m_strCreateType = CALL;
        m_ItemIdentifier = new ItemIdentifier();
        m_newItemIdentifier = null;
        m_ItemCore = new ItemPartBCore();
        m_CallNumber = new CallNumber();
        m_strCallNumber = null;
        m_nCopyCount = -1;
        m_strNewCopyNumber = null;
        m_strItemLibrary = null;
        m_itemType = null;
        m_strMediaDesk = null;
        m_homeLocation = null;
        m_itemPrice = null;
        m_itemPermanence = null;
        m_itemRecirculate = null;
        m_itemCategory1 = null;
        m_itemTotalCharges = -1;
        m_callClassification = null;
        m_masterOverride = null;
        m_availableSoon = null;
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
        
        // Instances of any other class, and null, are never equal.
        if (object != null && object.getClass() == this.getClass())
        {
            AddItem x = (AddItem) object;
            
            b = super.equals(object) &&
                Utils.equals(m_strCreateType, x.m_strCreateType) &&
                m_ItemIdentifier.equals(x.m_ItemIdentifier) &&
                Utils.equals(m_newItemIdentifier, x.m_newItemIdentifier) &&
                m_ItemCore.equals(x.m_ItemCore) &&
                m_CallNumber.equals(x.m_CallNumber) &&
                Utils.equals(m_strCallNumber, x.m_strCallNumber) &&
                m_nCopyCount == x.m_nCopyCount &&
                Utils.equals(m_strNewCopyNumber, x.m_strNewCopyNumber) &&
                Utils.equals(m_strItemLibrary, x.m_strItemLibrary) &&
                Utils.equals(m_itemType, x.m_itemType) &&
                Utils.equals(m_itemPermanence, x.m_itemPermanence) &&
                m_itemTotalCharges == x.m_itemTotalCharges &&
                Utils.equals(m_homeLocation, x.m_homeLocation) &&
                Utils.equals(m_itemCategory1, x.m_itemCategory1) &&
                Utils.equals(m_itemPrice, x.m_itemPrice) &&
                Utils.equals(m_itemRecirculate, x.m_itemRecirculate) &&
                Utils.equals(m_callClassification, x.m_callClassification) &&
                Utils.equals(m_strMediaDesk, x.m_strMediaDesk) &&
                Utils.equals(m_masterOverride, x.m_masterOverride) &&
                Utils.equals(m_availableSoon, x.m_availableSoon);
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
        // super.clone copies every field by reference first. The lines below replace the
        // identifier, core and call number with their own clones so the copy does not share them
        // with this object.
        AddItem x = (AddItem) super.clone();
        
        x.setCreateType(m_strCreateType);
        x.setItemIdentifier((ItemIdentifier) m_ItemIdentifier.clone());
        x.setNewItemIdentifier(m_newItemIdentifier);
        x.setCore((ItemPartBCore) m_ItemCore.clone());
        // This is assigned directly rather than through setCallNumber, so the clone's call number
        // is the new copy.
        x.m_CallNumber = (CallNumber) m_CallNumber.clone();
        x.setCallNum(m_strCallNumber);
        x.setCopyCount(m_nCopyCount);
        x.setNewCopyNumber(m_strNewCopyNumber);
        x.setItemLibrary(m_strItemLibrary);
        x.setItemType(m_itemType);
        x.setItemPermanence(m_itemPermanence);
        x.setMediaDesk(m_strMediaDesk);
        x.setHomeLocation(m_homeLocation);
        x.setItemPrice(m_itemPrice);
        x.setItemRecirculate(m_itemRecirculate);
        x.setItemCategory1(m_itemCategory1);
        x.setItemTotalCharges(m_itemTotalCharges);
        x.setCallClassification(m_callClassification);
        x.setMasterOverride(m_masterOverride);
        x.setCEOrigLibrary(m_CEOrigLibrary);
        // This is assigned directly because setAvailableSoon can only set YES, and a null value
        // must carry over as null.
        x.m_availableSoon = m_availableSoon;
        
        return x;
    }
}
