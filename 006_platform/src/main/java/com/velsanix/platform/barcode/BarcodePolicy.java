package com.velsanix.platform.barcode;

import com.velsanix.platform.communication.CommunicationException;
import com.velsanix.platform.communication.Response;
import com.velsanix.platform.dataspace.DataList;
import com.velsanix.platform.dataspace.ListData;
import com.velsanix.platform.dataspace.SimpleData;
import com.velsanix.platform.dataspace.StackSpace;
import com.velsanix.platform.subroutine.ScanToken;
import com.velsanix.platform.verifylist.VerifyEntry;

import java.util.HashMap;
import java.util.Iterator;

import org.apache.log4j.Logger;

/**
 * Handles the configuration data for barcodes
 *
 */
public abstract class BarcodePolicy
{
    /**
     * Constructor order matters. BARC creates the map keys. BARD attaches subformat names to those
     * keys. BARF matches its rows against those names. The flattening step runs last, so it sees
     * the BARF data.
     */
    private static Logger s_log = Logger.getLogger(BarcodePolicy.class);

    // this is a map of primary barcode format POLICY definitions.  e.g BARC
    protected HashMap<String, BarcodeBARCEntry> m_BarcodeMap = new HashMap<String, BarcodeBARCEntry>();
    
    // this is a map of Exempt Barcode records for ETYPE 2 (item) and ETYPE 1 (patron) defined in BARX
    protected HashMap<String, BarcodeBARXEntry> m_ExemptItemBarcodes = null;
    protected HashMap<String, BarcodeBARXEntry> m_ExemptPatronBarcodes = null;

    // this is a flattened cross-reference of barcode format POLICY definitions onto a map of the subformat POLICIES
    protected HashMap<String, BarcodeBARFEntry> m_BarcodeFormatMap = null;
    
    /**
     * Constructs an instance of this object. Should be invoked by subclasses
     * only.
     * 
     * @param space
     *            StackSpace which contains the subroutine data
     * @param barcEntry
     *            BARC verify entry from verify list
     * @param bardEntry
     *            BARD verify entry from verify list
     * @param barfEntry
     *            BARF verify entry from verify list
     * @param barxEntry
     *            BARX verify entry from verify list
     */
    protected BarcodePolicy( final StackSpace space, final VerifyEntry barcEntry, final VerifyEntry bardEntry, final VerifyEntry barfEntry, final VerifyEntry barxEntry )
    {
        // Each step parses its own response into the same space and then reads the "Lp" list, so
        // each read belongs to the parse just before it.
        setActiveBarcodeFormats( space, barcEntry );
        initializeBarcodeSubformatNames( space, bardEntry );
        populateBarcodeSubformats( space, barfEntry );
        setExemptBarcodes( space, barxEntry );
        populateActiveBarcodeSubformatsMap();   
    }
    
    /**
     * Gets the member Barcodemap
     */
    public HashMap<String, BarcodeBARCEntry> getBarcodeMap()
    {
        // Returns the internal map itself, so changes made by the caller are visible to this
        // policy.
        return m_BarcodeMap;
    }

    /**
     * Populates the single Map container for active Barcode Subformats
     */
    private void populateActiveBarcodeSubformatsMap()
    {
        // Builds only once and only when BARC produced at least one format.
        if ( m_BarcodeFormatMap == null && !isBarcodeMapEmpty())
        {
            m_BarcodeFormatMap = new HashMap<String, BarcodeBARFEntry>();
            
            for ( Object value : m_BarcodeMap.keySet())
            {
                if ( value != null )
                {
                    BarcodeBARCEntry container = m_BarcodeMap.get(value.toString());
                    if ( container != null )
                    {
                        for ( Object subData: container.keySet())
                        {
                            // When two BARC entries share a subformat name, the first one iterated
                            // wins. HashMap iteration order is unspecified, so which entry that is
                            // cannot be relied on.
                            if ( subData != null && ! m_BarcodeFormatMap.containsKey(subData.toString()))
                            {
                                BarcodeBARFEntry temp = container.get(subData.toString());
                                if ( temp != null )
                                {
                                    m_BarcodeFormatMap.put(subData.toString(), temp);
                                } 
                            }
                        }
                    }
                }
            }            
        }
    }

    /**
     * Gets the BARF associated with a Barcode name from the map.
     * 
     * @param barcodeName
     *            String representing the barcode name
     * @return BarcodeBARFEntry that contains policy settings
     */
    public BarcodeBARFEntry getBarcodeFormatPolicy( final String barcodeName )
    {
        // Null when no formats were flattened or the name is not a known subformat.
        BarcodeBARFEntry barfEntry = null;
        if ( m_BarcodeFormatMap != null )
        {
            barfEntry = m_BarcodeFormatMap.get( barcodeName );
        }
        return barfEntry;
    }

    /**
     * Gets the memberExemptBarcodes
     */
    public HashMap<String, BarcodeBARXEntry> getExemptItemBarcodes()
    {
        // Never null after construction, but it is the live internal map.
        return m_ExemptItemBarcodes;
    }
    
    /**
     * Gets the memberExemptBarcodes
     */
    public HashMap<String, BarcodeBARXEntry> getExemptPatronBarcodes()
    {
        return m_ExemptPatronBarcodes;
    }
    
    /**
     * Determines if the barcode map is empty
     * 
     * @return true if empty
     */
    public boolean isBarcodeMapEmpty()
    {
        return m_BarcodeMap.isEmpty();
    }

    /**
     * This method builds an internal representation of all potential barcodes
     * supported, based on the BARC data
     * 
     * @param space
     *            StackSpace which contains the Subroutine data
     * @param barcEntry
     *            BARC Verify Entry from VerifyList
     */
    private void setActiveBarcodeFormats( final StackSpace space, final VerifyEntry barcEntry )
    {
        boolean success = true;
        
        // Reset before the null and parse checks, so a missing BARC entry or a failed parse leaves
        // an empty map rather than null.
        m_BarcodeMap = new HashMap<String, BarcodeBARCEntry>();
        
        if ( barcEntry != null )
        {
            Response response = new Response( barcEntry.getResponse() );
    
            try
            {
                if ( barcEntry.getType() == 1 )
                {
                    response.parse( space, true );
                }
                else
                {
                    response.parse( space, false );
                }
            }
            catch ( CommunicationException comEx )
            {
                // A parse failure is only logged; construction continues with no barcode formats.
                s_log.error( comEx );
                success = false;
            }
    
            if ( success )
            {
                ListData globalData = space.findlist( "Lp" );
    
                if ( globalData != null )
                {
                    for ( int i = 0; globalData != null && i < globalData.size(); i++ )
                    {
                        DataList data = (DataList) globalData.get( i );
                        if ( data != null )
                        {
                            SimpleData barc = data.finddata( "ue" );
                            if ( barc != null && barc.empty() == false && barc.getData().length() > 0 )
                            {
                                // Every token from the comma-separated "ue" value becomes a key.
                                // For example, "A,B" yields keys A and B. A repeated token
                                // replaces the earlier entry with a fresh one.
                                ScanToken token = new ScanToken( barc.getData(), ",");
                                while ( token.more())
                                {
                                    String value = token.getString();
                                    m_BarcodeMap.put(value, new BarcodeBARCEntry(value));
                                }
                            }
                        }
                    }
                }
            }
        }
    }

    /**
     * This method builds a crossref of INFO fields to a BARC value so that
     * other policies can be associated with BARC and INFO
     * 
     * @param space
     *            StackSpace which contains the Subroutine data
     * @param bardEntry
     *            BARD Verify Entry from VerifyList
     */
    private void initializeBarcodeSubformatNames( final StackSpace space, final VerifyEntry bardEntry )
    {
        boolean success = true;
        
        if ( bardEntry != null )
        {
            Response response = new Response( bardEntry.getResponse() );
    
            try
            {
                if ( bardEntry.getType() == 1 )
                {
                    response.parse( space, true );
                }
                else
                {
                    response.parse( space, false );
                }
            }
            catch ( CommunicationException comEx )
            {
                s_log.error( comEx );
                success = false;
            }
    
            if ( success )
            {
                // Relies on m_BarcodeMap already holding the BARC keys. Rows whose "uc" value is
                // not one of those keys are ignored.
                ListData globalData = space.findlist( "Lp" );
    
                for ( int i = 0; globalData != null && i < globalData.size(); i++ )
                {
                    DataList data = (DataList) globalData.get( i );
    
                    // Unlike the BARC and BARX loops, rows here are not null-checked before use.
                    SimpleData barc = data.finddata( "uc" );
                    if ( barc != null && barc.empty() == false && barc.getData().length() > 0 )
                    {
                        BarcodeBARCEntry barcEntry = m_BarcodeMap.get(barc.getData());
                        if ( barcEntry != null )
                        {
                            SimpleData info = data.finddata( "ue" );
                            barcEntry.populateSubformatNames(info);
                        }
                    }
                }
            }
        }
    }

    
    
    /**
     * This is a crossref from the already built BARC Policies to the values in BARF. 
     * 
     * @param space
     *            StackSpace which contains the Subroutine data
     * @param barfEntry
     *            BARF Verify Entry from VerifyList
     */
    private void populateBarcodeSubformats( final StackSpace space, final VerifyEntry barfEntry )
    {
        boolean success = true;
        
        if ( barfEntry != null )
        {
            Response response = new Response( barfEntry.getResponse() );
    
            try
            {
                if ( barfEntry.getType() == 1 )
                {
                    response.parse( space, true );
                }
                else
                {
                    response.parse( space, false );
                }
            }
            catch ( CommunicationException comEx )
            {
                s_log.error( comEx );
                success = false;
            }
    
            if ( success )
            {
                // Relies on the subformat names attached in the BARD step. A BARF row whose name
                // no BARC entry lists is dropped.
                ListData globalData = space.findlist( "Lp" );
    
                for ( int i = 0; globalData != null && i < globalData.size(); i++ )
                {
                    DataList data = (DataList) globalData.get( i );
    
                    SimpleData barf = data.finddata( "uc" );
                    if ( barf != null && barf.empty() == false && barf.getData().length() > 0 )
                    {
                        String barfName = barf.getData();

                        Iterator<String> barcKey = m_BarcodeMap.keySet().iterator();
                        if ( barcKey != null )
                        {
                            boolean found = false;
                            // Stops at the first BARC entry that lists the name, so other entries
                            // with the same subformat name do not receive this row. The match
                            // depends on HashMap order.
                            while ( !found && barcKey.hasNext() )
                            {
                                Object key = barcKey.next();
                                if ( key != null )
                                {
                                    BarcodeBARCEntry barcEntry = m_BarcodeMap.get(key.toString());
                                    if ( barcEntry != null && barcEntry.containsBarcodeSubformatName(barfName))
                                    {
                                        barcEntry.addSubformatInformation( barfName, data );
                                        found = true;
                                    }
                                }
                            }
                        }
                    }
                }
            }
        }
    }
    
    /**
     * This builds the exempt patron and item barcode maps from the values in BARX.
     * 
     * @param space
     *            StackSpace which contains the policy data
     * @param barxEntry
     *            BARX Verify Entry from VerifyList
     */
    private void setExemptBarcodes( final StackSpace space, final VerifyEntry barxEntry )
    {
        boolean success = true;
        
        // Both maps are created before the null check, so they are never null after construction;
        // dumpBarcodePolicy depends on this.
        m_ExemptItemBarcodes = new HashMap<String, BarcodeBARXEntry>();
        m_ExemptPatronBarcodes = new HashMap<String, BarcodeBARXEntry>();
        
        if ( barxEntry != null )
        {
            Response response = new Response( barxEntry.getResponse() );
    
            try
            {
                if ( barxEntry.getType() == 1 )
                {
                    response.parse( space, true );
                }
                else
                {
                    response.parse( space, false );
                }
            }
            catch ( CommunicationException comEx )
            {
                s_log.error( comEx );
                success = false;
            }
    
            if ( success )
            {
                ListData globalData = space.findlist( "Lp" );
    
                for ( int i = 0; globalData != null && i < globalData.size(); i++ )
                {
                    DataList data = (DataList) globalData.get( i );
                    if (data != null )
                    {
                        SimpleData barcodeNameLookup = data.finddata( "uc" );
                        if ( barcodeNameLookup != null && barcodeNameLookup.empty() == false && barcodeNameLookup.getData().length() > 0 )
                        {
                            String barcodeName = barcodeNameLookup.getData();
                        
                            SimpleData typeLookup = data.finddata( "ue" );
                            if ( typeLookup != null && typeLookup.empty() == false && typeLookup.getData().length() > 0 )
                            {
                                String type = typeLookup.getData();
                            
                                // Type "1" goes to the patron map and "2" to the item map; any
                                // other value is logged and skipped. A later row with the same
                                // name and type replaces the earlier one. A name may appear in
                                // both maps.
                                if ( type.equals( "1" ))
                                {
                                    m_ExemptPatronBarcodes.put(barcodeName, new BarcodeBARXEntry( barcodeName, BarcodeType.PATRON ));
                                }
                                else if ( type.equals( "2" ))
                                {
                                    m_ExemptItemBarcodes.put(barcodeName, new BarcodeBARXEntry( barcodeName, BarcodeType.ITEM ));
                                }
                                else
                                {
                                    s_log.debug( "BARX: barcode (" + barcodeName + "), Unknown barcode type (" + type + ")");
                                }
                            }
                        }
                    }
                }
            }
        }
    }
    
    /**
     * Utility method to dump the barcode policy to the system logs
     */
    protected void dumpBarcodePolicy()
    {
        // Safe to call on any constructed instance because setExemptBarcodes always creates both
        // maps.
        s_log.info( "Number of exempt patron barcodes " + m_ExemptPatronBarcodes.size() );
        
        if ( ! m_ExemptPatronBarcodes.isEmpty())
        {
            Iterator<String> list = m_ExemptPatronBarcodes.keySet().iterator();
            if ( list != null )
            {
                while ( list.hasNext() )
                {
                    Object key = list.next();
                    if ( key != null )
                    {
                        BarcodeBARXEntry temp = m_ExemptPatronBarcodes.get( key.toString() );
                        if ( temp != null )
                        {
                            // Logs one line per entry, e.g. a tab followed by "PATRON|name".
                            s_log.info( '\t' + (temp.getBarcodeType().toString() + '|' + temp.getBarcodeName()));
                        }
                    }
                }
            }
        }        
    
        s_log.info( "Number of exempt item barcodes " + m_ExemptItemBarcodes.size() );
            
        if ( ! m_ExemptItemBarcodes.isEmpty())
        {
            Iterator<String> list = m_ExemptItemBarcodes.keySet().iterator();
            if ( list != null )
            {
                while ( list.hasNext() )
                {
                    Object key = list.next();
                    if ( key != null )
                    {
                        BarcodeBARXEntry temp = m_ExemptItemBarcodes.get( key.toString() );
                        if ( temp != null )
                        {
                            s_log.info( '\t' + (temp.getBarcodeType().toString() + '|' + temp.getBarcodeName()));
                        }
                    }
                }
            }
        }        
    }
}
