package com.velsanix.hatwrapper.exchangelibrary;

import com.velsanix.hatwrapper.HatWrapperException;
import com.velsanix.hatwrapper.Request;
import com.velsanix.hatwrapper.policies.ExchangeLibraryStatus;
import com.velsanix.platform.dataspace.DataSpace;
import com.velsanix.platform.dataspace.StackSpace;

import java.util.Collections;
import java.util.Comparator;
import java.util.Date;
import java.util.Iterator;

/**
 * Handle the Exchange Library priority list configuration
 * This is an ordered list of libraries that they will borrow from first
 */
public final class PriorityList extends ExchangeHeaderList
{
	private StackSpace stack;
	private boolean activeOnly;
	
    private PriorityList(final StackSpace dataSpace, boolean activeOnly) throws HatWrapperException
    {
        super(dataSpace);
        
        this.activeOnly = activeOnly;
        this.stack = dataSpace;
    }
	
    // Get an instance
    public static PriorityList getInstance( StackSpace dataSpace, boolean activeOnly ) throws HatWrapperException
    {
    	return new PriorityList( dataSpace, activeOnly);
    }
    
    // Just return locations on the priority list
	protected void addFilters( Request request )
	{
		// Only entries flagged on the priority list are requested. activeOnly narrows them further
		// by status.
		request.addNode("zp", true);
		
		// if it is active only, change the status filter
		if( activeOnly )
		{
			request.addNode("zs", ExchangeLibraryStatus.ACTIVE );
		}
	}

	public void changeLocationOrder(ExchangeLibrary location, int newPrioity) throws HatWrapperException
	{
		changeLocationOrder(location.getKey(), newPrioity);
	}
	
	// change the order of a list
    public void changeLocationOrder(ExchangeLibraryHeading heading, int newPrioity) throws HatWrapperException
    {
    	changeLocationOrder(heading.getKey(), newPrioity);
    }

    /**
     * Remove this ExchangeLibrary from the priority list.
     * @param eLibrary ExchangeLibrary to remove.
     * @throws HatWrapperException ILS Exception
     */
    public void removeLocation(ExchangeLibrary eLibrary) throws HatWrapperException
    {
        // findLocationIndex throws RuntimeException for a key not on the list. The local removal
        // and the request are then both skipped.
        loadLocations();

        int index = findLocationIndex(eLibrary.getKey());

        // remove from our list if it exists
        locationHeadings.remove(index);

        // send update to ILS
        Request request = new Request(stack, "EQ");

        request.addNode("zO", eLibrary.getKey());
        // Priority 0 is sent to take the library off the list. The response refreshes eLibrary in
        // place.
        request.addNode("zp", 0);

        DataSpace response = request.sendAndReceive();

        eLibrary.readLocationData(response.getDataList());
    }

    /**
     * Remove this ExchangeLibrary from the priority list.
     * @param header ExchangeLibraryHeading to remove.
     * @return the updated ExchangeLibrary
     * @throws HatWrapperException ILS Exception
     */
    public ExchangeLibrary removeLocation(final ExchangeLibraryHeading header)
            throws HatWrapperException
    {    	
    	loadLocations();
    	
        int index = findLocationIndex(header.getKey());

        // remove from our list if it exists
        locationHeadings.remove(index);

        // send update to ILS
        Request request = new Request(stack, "EQ");

        request.addNode("zO", header.getKey());
        request.addNode("zp", 0);

        ExchangeLibrary eLibrary = new ExchangeLibrary( stack, request.sendAndReceive() );

        return eLibrary;
    }

    /**
     * Remove this ExchangeLibrary from the priority list.
     * @param eLibrary ExchangeLibrary to remove.
     * @throws HatWrapperException ILS Exception
     */
    public static void removeLocation(final StackSpace testStack, ExchangeLibrary eLibrary) throws HatWrapperException
    {
        // send update to ILS
        Request request = new Request(testStack, "EQ");

        // The static forms only send the request. No list is loaded, and no local heading is
        // removed.
        request.addNode("zO", eLibrary.getKey());
        request.addNode("zp", 0);

        DataSpace response = request.sendAndReceive();

        eLibrary.readLocationData(response.getDataList());
    }

    /**
     * Remove this ExchangeLibrary from the priority list.
     * @param header ExchangeLibraryHeading to remove.
     * @return the updated ExchangeLibrary
     * @throws HatWrapperException ILS Exception
     */
    public static ExchangeLibrary removeLocation(final StackSpace testStack, final ExchangeLibraryHeading header)
            throws HatWrapperException
    {
        // send update to ILS
        Request request = new Request(testStack, "EQ");

        request.addNode("zO", header.getKey());
        request.addNode("zp", 0);

        ExchangeLibrary eLibrary = new ExchangeLibrary( testStack, request.sendAndReceive() );

        return eLibrary;
    }

    public void updatePriorityList() throws HatWrapperException
    {
        // Nothing is sent when the list is null or empty.
        if( locationHeadings != null && locationHeadings.size() > 0 )
        {
            StringBuffer keys = new StringBuffer();
            StringBuffer exchangeDates = new StringBuffer();
            ExchangeLibraryHeading header;

            loadLocations();

            // Keys and exchange timestamps are joined with '|' in current list order, so position
            // i in one string pairs with position i in the other. For example, keys "12|7|30" go
            // with three timestamps in the same order.
            for( Iterator<ExchangeLibraryHeading> iterator = locationHeadings.iterator(); iterator.hasNext();)
            {
                if( keys.length() > 0 )
                {
                    keys.append('|');
                }

                if( exchangeDates.length() > 0 )
                {
                    exchangeDates.append('|');
                }

                header = iterator.next();
                keys.append(header.getKey());
                exchangeDates.append(header.getData("Zd")); // s-exchange-timestamp
            }

            Request request = new Request(stack, "UQ");

            request.addNode("zO", keys.toString());
            request.addNode("Zd", exchangeDates.toString());

            DataSpace response = request.sendAndReceive();

            // The response replaces the local list, which is then re-sorted by priority.
            readPriorityList(response);
        }
    }

    /**
     * @param key key of the location to move
     * @param newPrioity new 1-based position in the list
     * @throws HatWrapperException
     */
    private void changeLocationOrder(int key, int newPrioity) throws HatWrapperException
    {
    	// newPrioity is 1-based and indexes the list after removal, so 1..size is valid. For
    	// example, moving C in [A,B,C] to priority 1 gives [C,A,B]. Values outside that range
    	// throw IndexOutOfBoundsException. The change stays local until updatePriorityList.
    	loadLocations();
        int index = findLocationIndex(key);

        // remove the location and reinsert it in the desired location
        ExchangeLibraryHeading header = (ExchangeLibraryHeading) locationHeadings.get(index);
        locationHeadings.remove(index);
        locationHeadings.add(newPrioity - 1, header);
    }

    /**
     * position is 1-based. The new date stays local until updatePriorityList sends the "Zd"
     * values.
     */
    public void changeLocationExchangeDate( int position, Date timestamp) throws HatWrapperException 
    {
    	loadLocations();
    	
    	((ExchangeLibraryHeading) locationHeadings.get( position - 1 )).setExchangeDate( timestamp );
    }
     
    

    // finds the position within the ILS list of a given location key
    private int findLocationIndex(final int key) throws HatWrapperException
    {
        int index = 0;

        loadLocations();

        // index advances in step with the iterator, so the returned index is 0-based. The first
        // match wins.
        for( Iterator<ExchangeLibraryHeading> iterator = locationHeadings.iterator(); iterator.hasNext(); ++index)
        {
            if( iterator.next().getKey() == key )
            {
                return index;
            }
        }

        throw new RuntimeException("Invalid exchange location");
    }

    // sort and read in the locations
    protected void readPriorityList(final DataSpace dataSpace)
    {
        // read in the ILSs
        super.readPriorityList(dataSpace);

        // sort the headers
        Collections.sort(locationHeadings, new ComparePriority());
    }

    // Comparator implementation to sort headers
    private static final class ComparePriority implements Comparator
    {
        public int compare(Object object1, final Object object2)
        {
            ExchangeLibraryHeading header1 = (ExchangeLibraryHeading) object1;
            ExchangeLibraryHeading header2 = (ExchangeLibraryHeading) object2;
            // Sorts ascending by "zp". A missing or non-numeric value throws NumberFormatException
            // in the middle of sorting.
            return Integer.parseInt(header1.getData("zp")) - Integer.parseInt(header2.getData("zp"));
        }

        public boolean equals(Object object)
        {
            // The comparator holds no state, so any two instances order identically.
            return object instanceof ComparePriority;
        }
    }
}
