/*
 * Keeps editable data for items that share one call number. Items are downloaded on first request,
 * wrapped in ItemDataModel objects and cached by item ID, and the first download also builds the
 * single CallNumberDataModel they share. Saving an item passes that shared model along, and a
 * successful removal drops the item from the cache. saveItem and saveCallNumber rely on an earlier
 * successful download through the constructor or getItemDataModel. The nested
 * CollectionExchangeInfo reads collection exchange settings from a DataSpace.
 */
package com.velsanix.hatwrapper.adapters;

import com.velsanix.hatwrapper.Flag;
import com.velsanix.hatwrapper.HatWrapperException;
import com.velsanix.hatwrapper.collectionexchange.CEModule;
import com.velsanix.hatwrapper.item.ItemIdentifier;
import com.velsanix.hatwrapper.item.ItemRemoveInfo;
import com.velsanix.hatwrapper.item.edit.EditItemPartA;
import com.velsanix.hatwrapper.item.remove.RemoveItemPartB;
import com.velsanix.platform.dataspace.DataSpace;
import com.velsanix.platform.dataspace.SimpleData;

import java.util.HashMap;

public final class VolumeCallAdapter
{
    /**
     * Built only from an item downloaded while the cache is empty, and null until some download
     * succeeds.
     */
    private CallNumberDataModel m_callNumber;//shared by all items with the same call number
    /**
     * Maps item ID to ItemDataModel; whether it is empty decides when m_callNumber is built again.
     */
    private HashMap m_Items = new HashMap();

    /**
     * A non-static inner class, so each instance needs an enclosing VolumeCallAdapter instance.
     */
    public class CollectionExchangeInfo
    {
        //Collection Exchange
        private String m_exchangeType;
        private String m_exchangeCategory;
        private String m_endOfNewMaterialDate;
        
        /**
         * Period and set fields default to -1 when their keys are absent, so -1 marks a missing
         * value; the rotate flag, counter and library IDs fall back to false or 0 instead.
         */
        private int    m_exemptPeriod      = -1;
        private int    m_exemptPeriodUnit  = -1;
        private int    m_nonReturnPeriod   = -1;
        private int    m_nonReturnPeriodUnit = -1;
        private int    m_setNumber         = -1;
        private int    m_setCount          = -1;
        
        private boolean m_rotate;
        private int     m_txnCounter;
        private String  m_depositedDate;
        private String  m_status;
        private int     m_currentExchangeLibID;
        private int     m_nextExchangeLibID;
        
        public CollectionExchangeInfo( DataSpace ds )
        {
        	// Each key is looked up on its own, and a missing key leaves its field at the default
        	// instead of failing.
        	SimpleData sd = ds.finddata( "zR" );
            if( sd != null )
        	    m_exchangeType = sd.getData();
        	
        	sd = ds.finddata( "zS" );
        	if( sd != null )
        	    m_exchangeCategory = sd.getData();
        	
        	sd = ds.finddata( "Qo" );
        	if( sd != null )
        	    m_exemptPeriod = sd.getInteger();
        	
        	sd = ds.finddata( "49" );
        	if( sd != null )
        		m_exemptPeriodUnit = sd.getInteger();
        	
        	sd = ds.finddata( "Qr" );
        	if( sd != null )
        		m_nonReturnPeriod = sd.getInteger();
        	
        	sd = ds.finddata( "Qt" );
        	if( sd != null )
        		m_nonReturnPeriodUnit = sd.getInteger();

        	sd = ds.finddata( "Qz" );
        	if( sd != null )
        		m_endOfNewMaterialDate = sd.getData();

        	sd = ds.finddata( "Qp" );
        	if( sd != null )
        		m_setNumber = sd.getInteger();

        	sd = ds.finddata( "Qq" );
        	if( sd != null )
        		m_setCount = sd.getInteger();

        	sd = ds.finddata( "Qx" );
        	if( sd != null )
        		m_rotate = sd.getBoolean();

        	sd = ds.finddata( "45" );
        	if( sd != null )
        	    m_txnCounter = sd.getInteger();
        	
        	sd = ds.finddata( "zT" );
        	if( sd != null )
        		m_currentExchangeLibID = sd.getInteger();

        	sd = ds.finddata( "zV" );
        	if( sd != null )
        		m_nextExchangeLibID = sd.getInteger();
        	
        	sd = ds.finddata( "qD" );
        	if( sd != null )
        		m_depositedDate = sd.getData();
        	
        	sd = ds.finddata( "Qs" );
        	if( sd != null )
        		m_status = sd.getData();
        }
        
        public int getCurrentExchangeLibID() 
        {
        	return m_currentExchangeLibID;
        }
        
        public String getCurrentExchangeLibName() throws HatWrapperException
        {
        	// The name is looked up through CEModule on every call, so a failed lookup surfaces
        	// here as HatWrapperException and not in the constructor.
        	return CEModule.getExchangeLocationName( null, m_currentExchangeLibID );
        }
        
        public String getDepositedDate()
        {
        	return m_depositedDate;
        }
        
        public String getExchangeCategory() 
        {
        	return m_exchangeCategory;
        }

        public String getExchangeType() 
        {
        	return m_exchangeType;
        }
        
        public int getExemptPeriod() 
        {
        	return m_exemptPeriod;
        }
        
        public int getExemptPeriodUnit()
        {
            return m_exemptPeriodUnit;
        }
        
        public String getNextExchangeLibName() throws HatWrapperException
        {
        	return CEModule.getExchangeLocationName( null, m_nextExchangeLibID );
        }
        
        public int getNextExchangeLibID()
        {
        	return m_nextExchangeLibID;
        }
        
        public int getNonReturnPeriod() 
        {
        	return m_nonReturnPeriod;
        }

        public int getNonReturnPeriodUnit()
        {
            return m_nonReturnPeriodUnit;
        }
        
        public boolean isRotate() 
        {
        	return m_rotate;
        }
        
        public int getSetCount() 
        {
        	return m_setCount;
        }
        
        public int getSetNumber()
        {
            return m_setNumber;
        }
        
        public int getTxnCounter() 
        {
        	return m_txnCounter;
        }
        
        public void setExchangeCategory(String mExchangeCategory)
        {
            this.m_exchangeCategory = mExchangeCategory;
        }
        
        public void setExchangeType(String mExchangeType)
        {
            this.m_exchangeType = mExchangeType;
        }
        
        public void setExemptPeriod(int mExemptPeriod)
        {
            this.m_exemptPeriod = mExemptPeriod;
        }
        
        public void setExemptPeriodUnit(int mExemptPeriodUnit)
        {
            this.m_exemptPeriodUnit = mExemptPeriodUnit;
        }

        public void setNonReturnPeriod(int mNonReturnPeriod)
        {
            this.m_nonReturnPeriod = mNonReturnPeriod;
        }
        
        public void setNonReturnPeriodUnit(int mNonReturnPeriodUnit)
        {
            this.m_nonReturnPeriodUnit = mNonReturnPeriodUnit;
        }
        
        public void setRotate(boolean mRotate)
        {
            this.m_rotate = mRotate;
        }
        
        public void setSetCount(int mSetCount)
        {
            this.m_setCount = mSetCount;
        }
        
        public void setSetNumber(int mSetNumber)
        {
            this.m_setNumber = mSetNumber;
        }        
        
        public String getStatus()
        {
        	return m_status;
        }
        
        public String getEndOfNewMaterialDate()
        {
        	return m_endOfNewMaterialDate;
        }
    }
    
    /**
     * Loads the item at once to fill the cache and the shared call-number model; a failed download
     * leaves both empty.
     */
    public VolumeCallAdapter( ItemIdentifier item )
    {
    	getItemDataModel( item );
    }
    
    private DataSpace downloadItem( ItemIdentifier item )
    {
    	// Requests the item with all entries, plus comments, fixed fields and charges.
    	EditItemPartA id = new EditItemPartA();
    	id.setItemIdentifier( item );
    	id.setEntryList( "ALL" );
    	id.setDisplayComments( Flag.YES );
    	id.setDisplayFixedFields( Flag.YES );
    	id.setDisplayCharges( Flag.YES );
    	DataSpace returnResult = null;
    	try
    	{
		    returnResult = id.sendAndReceive();
    	}
    	catch( Exception e )
    	{
    		// Any failure is printed and becomes a null result, which getItemDataModel returns as
    		// null without caching anything.
    		e.printStackTrace();
    	}
    	return returnResult;
    }
    
    public ItemDataModel getItemDataModel( ItemIdentifier item )
    {
    	// A cache hit returns the same ItemDataModel instance, so changes made to it remain until
    	// the item is saved or removed.
    	ItemDataModel result = (ItemDataModel) m_Items.get( item.getItemID() );
    	if( result != null )
    		return result;
    	
    	DataSpace downloadedItem = downloadItem( item );
    	if( downloadedItem == null )
    		return null;
    	
    	// Only the first item into an empty cache sets the call number, and later items reuse it;
    	// once remove has emptied the cache, the next download builds a new one.
    	if( m_Items.size() == 0 )
    	    m_callNumber = new CallNumberDataModel( downloadedItem );
    	
    	result = new ItemDataModel( downloadedItem );
    	m_Items.put( item.getItemID(), result );
    	
    	return result;
    }

    public boolean saveCallNumber( ItemIdentifier item ) throws HatWrapperException
    {
        // Relies on an earlier successful download; before that, m_callNumber is null.
        return m_callNumber.save( item );
    }
    
    public boolean saveItem( ItemIdentifier item ) throws HatWrapperException
    {
    	// The item must already be cached, and it is saved together with the shared call-number
    	// model.
    	ItemDataModel itemData = (ItemDataModel) m_Items.get( item.getItemID() );
    	return itemData.save( item, m_callNumber );
    }
    
    public boolean remove( ItemIdentifier item, ItemRemoveInfo ri ) throws HatWrapperException
    {
    	// Removes only the item and keeps its title.
    	return remove( item, false, ri );
    }
    
    public boolean remove( ItemIdentifier item, boolean removeTitle, ItemRemoveInfo ri ) throws HatWrapperException
    {
    	boolean result = false;
        RemoveItemPartB ed = new RemoveItemPartB();
        ed.setItemIdentifier( item );
        ed.setRemoveTitle( removeTitle );
        
        if( ri != null )
        {
        	// The request receives the object returned by ri.clone(), not ri itself; a null ri
        	// sets no remove info.
        	ItemRemoveInfo rii = (ItemRemoveInfo) ri.clone();
            ed.setRemoveInfo( rii );
        }
        
        // A non-null response counts as success and evicts the item from the cache, while a null
        // response leaves the cache unchanged and returns false.
        DataSpace ds = ed.sendAndReceive();
        if( ds != null )
        {
        	result = true;
        	m_Items.remove( item.getItemID() );
        }
    	return result;
    }

    public CallNumberDataModel getCallNumberDataModel()
    {
        return m_callNumber;
    }
}
