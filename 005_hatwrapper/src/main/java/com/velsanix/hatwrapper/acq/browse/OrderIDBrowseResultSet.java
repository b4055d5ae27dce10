package com.velsanix.hatwrapper.acq.browse;

import com.velsanix.hatwrapper.BrowsePartB;
import com.velsanix.hatwrapper.DisplayPolicy;
import com.velsanix.hatwrapper.DisplayPolicyElement;
import com.velsanix.hatwrapper.HatWrapperException;
import com.velsanix.hatwrapper.policies.item.OrderSearchQualifier;
import com.velsanix.platform.dataspace.DataList;
import com.velsanix.platform.dataspace.DataSpace;
import com.velsanix.platform.dataspace.SimpleData;
import com.velsanix.platform.property.StationPreference;

import java.util.ArrayList;

/**
 * Class returned by Browse Order ID by Order ID request.
 */
public final class OrderIDBrowseResultSet extends AcquisitionBrowseResultSet {

    /**
     * The order cycle
     */
    private String m_strCycle;
    
    /**
     * Class Constructor.
     *
     * @param partA The Order ID Browse part A used to begin the browse.
     *
     * @param ds The data space which contains the results of the request.
     *
     * @throws HatWrapperException if the result set cannot be created.
     */
    public OrderIDBrowseResultSet( OrderIDBrowsePartA partA, DataSpace ds ) throws HatWrapperException {
        // This passes "LL" and the order ID qualifier to the base. Unlike the packing-list and
        // requisition result sets, it does not pass the extra boolean flag.
        super( partA, ds, "LL",
               OrderSearchQualifier.ORDER_ID );
    }

    /**
     * Returns the BrowsePartB object that corresponds to the returned
     * result set, carrying over the cycle of the part A.
     *
     * @param partA A <code>AcquisitionBrowse</code> used to create the
     *          BrowsePartB object.
     *
     * @return Returns a handle to the BrowsePartB object created by this class.
     */
    @Override
	protected BrowsePartB createBrowsePartB( AcquisitionBrowse partA ){
        
    	// The cast requires the part A to be an OrderIDBrowsePartA; any other AcquisitionBrowse
    	// throws ClassCastException. The cycle is also kept in this object so toString can show
    	// it.
    	m_strCycle = ( (OrderIDBrowsePartA) partA ).getCycle();
    	        
        // The new part B carries part A's cycle, so continued browses send the same AH node as the
        // first one.
        return new OrderIDBrowsePartB(m_strCycle);
    }

    /**
     * Sets the display parameters specific to this browse.
     */
    @Override
	protected void setBrowseDisplayPolicy(){
        // Column order is QA, AH, VA, QH. Position 0 must stay QA for the replacement below to
        // line up.
        ArrayList policy = DisplayPolicy.createDisplayPolicy(
            new String[] {
                "QA",
                "AH",
                "VA",
                "QH" }
        );

        // Column 0 is swapped for an element that keeps the QA tag but takes the "$<orderID_cs>"
        // label.
        policy.set(0, new DisplayPolicyElement("$<orderID_cs>",
                                           "QA"));
        setDisplayPolicy( policy );
    }

    /**
     * Implementation used to allow continuing browse.  If the request can be
     * continued from the passed DataList, a BrowsePartB object is returned
     * from this method that the user can use to continue browsing with.

     * @param list A DataList received as part of the result set returned.
     * @param bForward Direction of the new browse.
     *
     * @return null if the DataList is not continuable, otherwise, a handle to
     *  a BrowsePartB object is returned.
     */
    @Override
	protected AcquisitionBrowse buildBrowsePartBTransaction(
        DataList list, boolean bForward ){
        
        // This stays null when the list is null or has no non-empty Vk, which tells the caller the
        // browse cannot be continued.
        OrderIDBrowsePartB partB = null;

        if( list != null ){
            SimpleData intl_id = list.finddata("Vk");
            SimpleData oId = list.finddata("QA");

            if(intl_id != null &&
               intl_id.getData().length() > 0)
            {
                // The existing request part B is reused and changed in place, not copied. The cast
                // assumes it is the OrderIDBrowsePartB built by createBrowsePartB.
                partB = (OrderIDBrowsePartB)m_RequestPartB;

                // Without a non-empty QA in the row, the search key from the earlier request is
                // left unchanged.
                if(oId != null && oId.getData().length() > 0){
                    partB.setSearchKeyData(oId.getData());
                }

                partB.setBrowseForward(bForward);
                // Vk was checked to be non-empty above before it is read as a long.
                partB.setBrowseKey(intl_id.getLong());
            }
        }

        return partB;
    }
    
    /**
     * Converts the result set to String format.
     * <P>
     * The String format created appends the result data in one composite String.
     * <P>
     * If the station property LEFT_TO_RIGHT is true the fields are concatenated
     * in the following order: orderId Cycle.
     * <P>
     * If the station property LEFT_TO_RIGHT is false the fields are concatenated
     * in the following order: Cycle orderId.
     *
     * @return The String representation of this object.
     */
    @Override
	public String toString(){
    	StringBuffer strBuf = new StringBuffer(super.toString());
    	System.out.println(super.toString());
    	// If the cycle is "A" and the base text is "X", left-to-right gives "X, A". Otherwise " ,"
    	// is inserted first and the cycle is put in front of it, giving "A ,X". A null or empty
    	// cycle leaves the base text as it is.
    	if( StationPreference.getLeftToRight() ){
    		if( m_strCycle != null &&
    			m_strCycle.length() > 0 ){
    			
    			strBuf.append( ", " );
    			strBuf.append( m_strCycle );
    		}
    	}else{
    		if( m_strCycle != null &&
    			m_strCycle.length() > 0 ){
    			
    			strBuf.insert( 0, " ," );
    			strBuf.insert( 0, m_strCycle );
    		}
    	}
    	return strBuf.toString();
    }
}
