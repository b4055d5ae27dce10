package com.velsanix.platform.barcode;

import com.velsanix.platform.dataspace.DataList;
import com.velsanix.platform.dataspace.SimpleData;
import com.velsanix.platform.subroutine.ScanToken;

import java.util.HashMap;

import org.apache.log4j.Logger;

/**
 * Barcode format entry, holding its subformat (BARF) entries
 * indexed by subformat name.
 */
public class BarcodeBARCEntry extends HashMap<String, BarcodeBARFEntry> {

    /** Log4j singleton logger to use for debug messages. */
    private static Logger s_log = Logger.getLogger( BarcodeBARCEntry.class );

    /** The name of this barcode format. */
    private String barcodeName = null;

    /**
     * @param barcodeName Name of this barcode format entry.
     */    
    public BarcodeBARCEntry( String barcodeName ) {
        this.barcodeName = barcodeName;
    } // public BarcodeBARCEntry( String )


    /**
     * The BARC entry is indexed by barcode name.
     */    
    public String getBarcodeFormatName() {
        return barcodeName;
    } // public String getBarcodeFormatName() 


    /**
     * Does this subformat(BARF) name exist as an entry in the
     * BARC collection.
     *
     * @param subformatName determine if this index exist
     * as a BARF entry in this BARC.
     */    
    public boolean containsBarcodeSubformatName( String subformatName ) {
        // A name mapped to a null value counts as absent here, unlike containsKey.
        return (this.get( subformatName ) != null);
    } // public boolean containsBarcodeSubformatName( String ) 


    /**
     * Populate the fields of the named subformat entry
     * from the given list.
     */
    public boolean addSubformatInformation( String subformatName, DataList barfList ) {

        boolean status = false;

        // An unknown subformat name returns false and adds no entry. Names must first be
        // registered by populateSubformatNames.
        BarcodeBARFEntry barfEntry = this.get( subformatName );

        if( barfEntry != null ) {
            // The result is whatever populateFields reports.
            status = barfEntry.populateFields( barfList );

            if( s_log.isDebugEnabled() ) {
                s_log.debug( barfEntry );
            }
        }

        return status;
    } // public boolean( String, DataList ) 


    /**
     * Loop through the comma separated list of barcode
     * subformats and create a BARF entry for each one.
     */
    protected boolean populateSubformatNames( SimpleData subfmtIdStr ) {

        boolean status = false;

        // Null, empty or zero-length data returns false and adds nothing.
        if( subfmtIdStr != null && ! subfmtIdStr.empty() ) {
            if( subfmtIdStr.getData().length() > 0 ) {
                ScanToken toker = new ScanToken( subfmtIdStr.getData(), "," );
                String subfmtId;

                while( toker.more() ) {
                    subfmtId = toker.getString();

                    // A name already present keeps its existing entry and populated fields.
                    // "A,B,A" yields two entries.
                    if( this.get( subfmtId ) == null ) {
                        this.put( subfmtId, new BarcodeBARFEntry( subfmtId ) );
                    }
                }

                // True once the list is scanned, even if every name was already present.
                status = true;
            }
        }

        return status;
    } // protected boolean( SimpleData ) 

    
} // public BarcodeBARCEntry extends HashMap
