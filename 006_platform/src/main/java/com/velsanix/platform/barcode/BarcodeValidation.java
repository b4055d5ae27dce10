package com.velsanix.platform.barcode;

import com.velsanix.platform.dataspace.StackSpace;
import com.velsanix.platform.verifylist.VerifyEntry;

import org.apache.log4j.Logger;

/**
 * This is a specialized Singleton for digesting incoming bar code(s) in a
 * polymorphic manner
 * 
 * 
 */
public class BarcodeValidation extends BarcodeHandler
{
    private static Logger s_log = Logger.getLogger( BarcodeValidation.class );
    private static BarcodeValidation m_instance = null;

    /**
     * Constructs an instance of this object. 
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
    private BarcodeValidation(final StackSpace space, final VerifyEntry barcEntry, final VerifyEntry bardEntry,
            final VerifyEntry barfEntry, final VerifyEntry barxEntry )
    {
       super( space, barcEntry, bardEntry, barfEntry, barxEntry );
    }
    
    /**
     * Each call builds a new policy from the given entries and replaces any existing instance.
     */
    public static void create(final StackSpace space, final VerifyEntry barcEntry, final VerifyEntry bardEntry,
            final VerifyEntry barfEntry, final VerifyEntry barxEntry )
    {
        m_instance = new BarcodeValidation( space, barcEntry, bardEntry, barfEntry, barxEntry );
    }
    
    /**
     * Determines if the singleton has been initialized
     * @return true if populated
     */
    public static boolean isInitialized()
    {
        // False until create has been called.
        return null != m_instance;
    }
    
    /**
     * Gets the BarcodeValidation singleton
     */
    public static synchronized BarcodeValidation getInstance()
    {
        return m_instance;
    }

    /**
     * Given an incoming barcode, parse it and determine if it is valid within
     * the policies of this library. If the barcode passes all validations, then
     * a valid state is returned.
     * 
     * @return BarcodeEntry
     */
    public BarcodeEntry verifyBarcode(String barcode, BarcodeType type )
    {
        BarcodeEntry barcodeEntry = new BarcodeEntry();

        // type must not be null, since equals is called on it. On 19480 or 19491 the entry's
        // barcode type is left unset.
        if ( type.equals( BarcodeType.UNDEFINED ))
        {
            barcodeEntry.setMessageNumber( 19480 );
        }
        else if ( isBarcodeMapEmpty() )
        {
            barcodeEntry.setMessageNumber( 19491 );
        }
        else
        {
            barcodeEntry.setBarcodeType( type );
        }
        
        // Runs even when a message is already set, so the entry always carries the incoming
        // barcode and exempt status.
        loadIncomingBarcode( barcode, barcodeEntry);
        
        setExemptBarcode( barcodeEntry );
        
        // A zero message number means no error so far. Exempt barcodes skip validation and are
        // returned with zero.
        if ( barcodeEntry.getMessageNumber() == 0 )
        {
            if ( ! barcodeEntry.isExempt())
            {
                verifyBarcode( barcodeEntry );
                
                // A message set by the single-argument overload is kept. Only a plain invalid
                // result gets 19486 for patrons or 19487 for items.
                if ( barcodeEntry.getMessageNumber()== 0 && !barcodeEntry.isValid())
                {
                    if ( type == BarcodeType.PATRON )
                    {
                        barcodeEntry.setMessageNumber( 19486 );
                    }
                    else if ( type == BarcodeType.ITEM )
                    {
                        barcodeEntry.setMessageNumber( 19487 );
                    }
                }
            }
        }
        
        return barcodeEntry;
    }
}
