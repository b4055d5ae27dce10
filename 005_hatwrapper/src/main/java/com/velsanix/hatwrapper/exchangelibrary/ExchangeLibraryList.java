package com.velsanix.hatwrapper.exchangelibrary;

import com.velsanix.hatwrapper.HatWrapperException;
import com.velsanix.hatwrapper.Request;
import com.velsanix.hatwrapper.policies.Library;
import com.velsanix.hatwrapper.workform.Workform;
import com.velsanix.platform.dataspace.DataSpace;
import com.velsanix.platform.dataspace.StackSpace;

import java.util.Arrays;
import java.util.HashSet;
import java.util.Iterator;
import java.util.List;
import java.util.Set;

/**
 * Keeps one cache of exchange libraries, and lookups check it before asking the ILS. Every library
 * fetched or duplicated is added to the cache, and nothing here ever evicts an entry except
 * removeLocation and a full lookup of a partially loaded library.
 */
public final class ExchangeLibraryList extends AbstractExchangeLibraryList
{	
	/**
     * Retrieves the singleton instance of ExchangeLibraryList.
     * <p>
     * If the instance is already created, however, it is recreated If
     * <code>force</code> is <code>true</code>.
     * </p>
     * 
     * @param force
     *            force a new instance
     * @return The singleton ExchangeLibraryList.
     * @throws HatWrapperException
     *             if an error occurs
     */
    public static synchronized ExchangeLibraryList getInstance(final StackSpace dataSpace, boolean force) throws HatWrapperException
    {
    	// A forced call replaces the shared instance, so everything cached in the old one is
    	// dropped. Callers still holding the old instance keep using its separate list.
    	if( locs == null || force )
    	{
            locs = new ExchangeLibraryList(dataSpace);
    	}

        return locs;
    }

    // retains an instance of itself; implements singleton pattern
    private static ExchangeLibraryList locs = null;

    // keys of cached libraries that were loaded without their full definition
    private final Set<Integer> partialKeys = new HashSet<Integer>();

    /**
     * Constructor.
     * 
     * @param dataSpace
     *            containing the ILS data
     * @throws HatWrapperException
     *             if an error occurs
     */
    private ExchangeLibraryList(final StackSpace dataSpace) throws HatWrapperException
    {
        super(dataSpace, "DQ");
    }

    /**
     * Retrieves an ExchangeLocation using its key.
     * 
     * @param key
     *            location key
     * @param loadAllData
     *            whether to retrieve the full ILS definition
     * @return ExchangeLocation
     * @throws HatWrapperException
     *             if an error occurs
     */
    public synchronized ExchangeLibrary getLocation(final int key, boolean loadAllData) throws HatWrapperException
    {
        ExchangeLibrary location;

        if( loadAllData && partialKeys.remove(key) )
        {
            for( Iterator<ExchangeLibrary> it = locations.iterator(); it.hasNext(); )
            {
                if( it.next().getKey() == key )
                {
                    it.remove();
                }
            }
        }

        // search for location before possibly loading it
        Iterator<ExchangeLibrary> iterator = locations.iterator();
        // A cache hit returns without a request. When the iterator runs out with no key match, the
        // library is fetched and cached. On an empty cache the very first pass sends the request.
        do
        {
            if( !iterator.hasNext() )
            {
                Request request = new Request(stack,"DQ");

                request.addNode("zO", key);
                // The partial-load flag is only sent on a cache miss. A library cached after a
                // partial load is dropped and fetched again when loadAllData is true.
                if( !loadAllData )
                {
                    request.addNode("Z0", "Y");
                }
                DataSpace response = request.sendAndReceive();

                // The fetched library is cached at the requested detail level, so repeated calls
                // for the same key send no further requests.
                location = addLocation(response, loadAllData);
                break;
            }

            location = iterator.next();
        } while( location.getKey() != key );

        return location;
    }

    /**
     * Retrieves an ExchangeLocation using its key.
     * 
     * @param key
     *            location key
     * @return ExchangeLocation
     * @throws HatWrapperException
     *             if an error occurs
     */
    public synchronized ExchangeLibrary getLocation(final int key) throws HatWrapperException
    {
        return getLocation(key, true);
    }

    /**
     * Retrieve location using name to search a keyword.
     * 
     * @param name
     *            keyword used for finding location.
     * @return ExchangeLocation
     * @throws HatWrapperException
     *             if an error occurs
     */
    public synchronized ExchangeLibrary getLocation(final String name) throws HatWrapperException
    {
        ExchangeLibrary location;

        // search for location before searching ILS
        Iterator<ExchangeLibrary> iterator = locations.iterator();
        // Names are matched ignoring case. The first cached match wins, and a miss caches whatever
        // the name search returns.
        do
        {
            if( !iterator.hasNext() )
            {
                Request request = new Request(stack,"DQ");

                request.addNode("zA", name);
                DataSpace response = request.sendAndReceive();

                location = addLocation(response);
                break;
            }

            location = iterator.next();
        } while( !location.getName().equalsIgnoreCase(name) );

        return location;
    }

    /**
     * Retrieves an ExchangeLocation using a library.
     * 
     * @param libraryName
     *            name of the library
     * @return ExchangeLocation, or null if none matches
     * @throws HatWrapperException
     *             if an error occurs
     */
    public synchronized ExchangeLibrary getLocationByLibrary(final String libraryName) throws HatWrapperException
    {  
    	// Stays null when no heading's library name matches, ignoring case. A match loads only the
    	// partial definition (loadAllData false).
    	ExchangeLibrary location = null;
    	
    	List<ExchangeLibraryHeading> list = Arrays.asList(getLocations());
    	Iterator<ExchangeLibraryHeading> i = list.iterator();
    	while( i.hasNext())
    	{
    		ExchangeLibraryHeading libHeading = i.next();

    		if( libHeading.getLibraryName().equalsIgnoreCase( libraryName ))
    		{
    			location = getLocation(libHeading.getKey(), false);
    			break;
    		}
    	}
    	
        return location;
    }

    
    /**
     * Create ExchangeLocation. Load Hal with new data.
     * 
     * @param name
     *            new-name new ILS name.
     * @param library
     *            new-library new library.
     * @param workform
     *            new-work-form new workform definition.
     * @return the new location heading.
     * @throws HatWrapperException
     *             if an error occurs
     */
    public synchronized ExchangeLibraryHeading createLocation(final String name, final Library library,
            final Workform workform) throws HatWrapperException
    {
        ExchangeLibraryHeading header = null;

        // An empty name sends nothing and returns null. The new entry is added only as a heading,
        // not to the location cache, so a later getLocation fetches it.
        if( name.length() > 0 )
        {
            Request request = new Request(stack, "CQ");

            request.addNode("zA", name);
            request.addNode("zL", library);
            request.addNode("wk", workform.getKey());
            DataSpace response = request.sendAndReceive();
            header = addLocationHeading(response.getDataList());
        }

        return header;
    }

    
    /**
     * Remove ExchangeLocation. Load Hal with new data.
     * 
     * @param location
     *            exchange library to remove.
     * @throws HatWrapperException
     *             if an error occurs
     */
    public synchronized void removeLocation(ExchangeLibrary location) throws HatWrapperException
    {  	
    	// The cache entry is dropped before the request is sent. If the request throws, the cache
    	// no longer holds this library.
    	this.removeLocationEntry( location.getKey() );
    	
        // remove the exchange library
        Request request = new Request(stack, "RQ");

        request.addNode("zO", location.getKey() );
        request.sendAndReceive();
    }
    
    /**
     * Duplicate Exchange library. Load HAL with new data.
     * 
     * @param dupeName
     *            existing exchange library to duplicate.
     * @param newName
     *            Name of the new Exchange library.
     * @return the new Exchange library.
     * @throws HatWrapperException
     *             if an error occurs
     */    
    public synchronized ExchangeLibrary duplicateLocation(ExchangeLibrary dupeName, String newName) throws HatWrapperException
    {
        ExchangeLibrary location = null;

        // An empty newName sends nothing and returns null.
        if( newName.length() > 0 )
        {
            Request request = new Request(stack, "KQ");

            request.addNode("zO", dupeName.getKey());
            request.addNode("zn", newName);
            DataSpace response = request.sendAndReceive();

            // The copy goes into both lists: cached fully loaded and also listed as a heading.
            location = addLocation(response);
            addLocationHeading(location);
        }

        return location;
    }
    
    // adds an ExchangeLibraryHeading to the ILS list given an ExchangeLibrary
    private ExchangeLibraryHeading addLocationHeading(final ExchangeLibrary location)
    {
        ExchangeLibraryHeading locationHeading = new ExchangeLibraryHeading(location);

        locationHeadings.add(locationHeading);

        return locationHeading;
    }

    // adds an ExchangeLocation to the ILS list given its definition
    private ExchangeLibrary addLocation(final DataSpace dataSpace) throws HatWrapperException
    {
        return addLocation(dataSpace, true);
    }

    // adds an ExchangeLocation to the ILS list given its definition and a detail
    // level
    private ExchangeLibrary addLocation(final DataSpace dataSpace, boolean loadAll) throws HatWrapperException
    {
        // The detail level is fixed when the library is cached. A later full lookup by key
        // reloads a partially loaded library.
        ExchangeLibrary location = new ExchangeLibrary(stack, dataSpace, loadAll);

        locations.add(location);
        if( !loadAll )
        {
            partialKeys.add(location.getKey());
        }

        return location;
    }
}
