package com.velsanix.platform.barcode;

import com.velsanix.platform.dataspace.StackSpace;
import com.velsanix.platform.verifylist.VerifyEntry;

import java.util.Iterator;

import org.apache.log4j.Logger;

/** 
 * This abstract class implements the code acting on a barcode.
 *
 */
public abstract class BarcodeHandler extends BarcodePolicy {
        
    /** Log4j singleton logger to use for debug messages. */
    private static Logger s_log = Logger.getLogger( BarcodeHandler.class );

    /**
     * @param dataspace Dataspace used to find the
     * required data.
     *
     * @param primaryVerifyList Primary fixed length verify field.
     *
     * @param secondaryVerifyList Secondary verify list.
     *
     * @param tertiaryVerifyList Tertiary fixed length verify field.
     *
     * @param quaternaryVerifyList Quaternary fixed length verify field.
     */
    protected BarcodeHandler( StackSpace dataspace, VerifyEntry primaryVerifyList, VerifyEntry secondaryVerifyList,
        VerifyEntry tertiaryVerifyList, VerifyEntry quaternaryVerifyList ) {

        super( dataspace, primaryVerifyList, secondaryVerifyList, tertiaryVerifyList, quaternaryVerifyList );

    } // protected BarcodeHandler( StackSpace, VerifyEntry, VerifyEntry, VerifyEntry, VerifyEntry )


    /**
     * Trim and upper-case the incoming barcode.
     */ 
    protected void loadIncomingBarcode( String barcode, BarcodeEntry barcodeEntry )
    {
        // Does nothing when a message is already set, so the first error is kept.
        if( barcodeEntry.getMessageNumber() == 0 ) {
            int length = 0;

            if( barcode != null ) {
                // Stored trimmed and upper-cased; " ab1 " becomes "AB1". Later exempt and
                // subformat checks see this form.
                barcode = barcode.trim().toUpperCase();
                barcodeEntry.setIncomingBarcode( barcode );
                length = barcode.length();
            }

            // Null or all-blank input gets message 19481 for patrons and 19482 for any other type.
            // A blank string is stored as "", and null stores nothing.
            if( length == 0 ) {
                if( barcodeEntry.getBarcodeType().equals( BarcodeType.PATRON ) ) {
                    barcodeEntry.setMessageNumber( 19481 );
                }
                else {
                    barcodeEntry.setMessageNumber( 19482 );
                }
            }
        }
    } // protected void loadIncomingBarcode( String, BarcodeEntry) 


    /**
     * Determine if this barcode is an exempt barcode.
     *
     * @return boolean indicates if the incoming barcode is exempt.  If it is exempt,
     * its exempt field is set to true and the barcode field is set.
     */     
    protected boolean setExemptBarcode( BarcodeEntry barcodeEntry ) {
        
        boolean status = false;

        if( barcodeEntry.getMessageNumber() == 0 ) {
            String barcode = barcodeEntry.getIncomingBarcode();

            // On a match, both the exempt flag and the barcode are set, which makes isValid true
            // by itself.
            if( barcode != null && barcode.length() > 0 && 
                isExemptBarcode( barcode, barcodeEntry.getBarcodeType() ) ) {

                status = true;
                barcodeEntry.setExempt( status );
                barcodeEntry.setBarcode( barcode );
            }
        }

        return status;
    } // protected boolean setExemptBarcode( BarcodeEntry) 


    /**
     * Only PATRON and ITEM barcodes can be exempt. Any other type, or a null barcode, returns
     * false.
     */
    protected boolean isExemptBarcode( String incomingBarcode, BarcodeType barcodeType ) { 

        boolean status = false;

        if( incomingBarcode != null ) {
            if( barcodeType == BarcodeType.PATRON ) { 
                status = m_ExemptPatronBarcodes.containsKey( incomingBarcode );
            }
            else if( barcodeType == BarcodeType.ITEM ) { 
                status = m_ExemptItemBarcodes.containsKey( incomingBarcode );
            }
        }

        return status;
    } // protected boolean isExemptBarcode( String, BarcodeType )   


    /**
     * Verify that the barcode length falls between the max and 
     * min for this subformat and it passes the check digit
     * algorithm. 
     */    
    private boolean verifyBarcodeSubFormat( BarcodeBARCEntry barcFormat, BarcodeBARFEntry barfEntry, 
        BarcodeEntry barcodeEntry  ) { 

        // Checks run in order: length, type, required characters, character set, trailing
        // asterisk. Each runs only if all earlier ones passed.
        boolean status = true;

        int length = 0;

        String barcode = barcodeEntry.getIncomingBarcode();

        if( barcode != null ) {
            length = barcode.length();
        }

        // Bounds are inclusive, so with min 5 and max 14, lengths 5 to 14 pass. A null barcode
        // counts as length 0.
        if( length < barfEntry.min_length || length > barfEntry.max_length ) {
            if( s_log.isDebugEnabled() ) {
                s_log.debug( "not valid. " + barcFormat.getBarcodeFormatName() + "->" + 
                    barfEntry.getBarcodeSubformatName() + ", " + barcode + ", length is " + length + ", minimum should be " +  
                    barfEntry.min_length + " and maximum of " + barfEntry.max_length );
            }
            status = false;
        }

        if( status && barcodeEntry.getBarcodeType() != barfEntry.type ) {
            if( s_log.isDebugEnabled() ) {
                s_log.debug( "not valid. " + barcFormat.getBarcodeFormatName() + "->" + 
                    barfEntry.getBarcodeSubformatName() + ", " + barcode + ", barcode type " + 
                    barcodeEntry.getBarcodeType() + " != " + barfEntry.type );
            }
            status = false;
        }

        if( status ) { 
            status = barfEntry.hasRequiredCharacters( barcFormat, barcode );
        }

        if( status ) {
            status = barfEntry.hasBarcodeCharacterSet( barcFormat, barcode );
        }

        // The length guard keeps charAt from running on an empty barcode.
        if( status && length > 0 && barfEntry.preprocessingType == BarcodePreprocessingType.SPECIAL_ASTERISK ) {
            assert barcode != null;

            if( barcode.charAt( barcode.length() - 1 )  != '*' ) {
                if( s_log.isDebugEnabled() ) {
                    s_log.debug( "not valid. " + barcFormat.getBarcodeFormatName() + "->" + 
                        barfEntry.getBarcodeSubformatName() + ", " + barcode + ": does not end with '*' character." );
                }

                status = false;
            }
        }

        // so far so good, let's construct the barcode
        if( status ) {
            // Clears a check-digit message left by a subformat tried earlier. A subformat that
            // fails before this point leaves any earlier message in place.
            barcodeEntry.setMessageNumber( 0 ); 
        }

        if( status && barfEntry.isCheckDigitMethodConfigured() ) {

            status = barfEntry.validCheckDigit( barcode );

            if( ! status ) {
                if( s_log.isDebugEnabled() ) {
                    s_log.debug( "not valid. " + barcFormat.getBarcodeFormatName() + "->" + 
                        barfEntry.getBarcodeSubformatName() + ", " + barcode + ": invalid check digit." );
                }

                // 19484 is used for patrons and 19485 for other types. Status is false, so no
                // barcode is built.
                if( barcodeEntry.getBarcodeType() == BarcodeType.PATRON ) {
                    barcodeEntry.setMessageNumber( 19484 ); 
                }
                else {
                    barcodeEntry.setMessageNumber( 19485 ); 
                }
            }
        }

        // Characters are removed from the incoming text first, then addCharacters edits the
        // buffer. Only the result is stored as the barcode; the incoming barcode is unchanged.
        if( status && barcodeEntry.getMessageNumber() == 0 ) {
            StringBuffer barcodeBuffer = new StringBuffer();

            // first remove.
            barfEntry.removeCharacters( barcode, barcodeBuffer );

            // remove or add prefix/postfix to make the barcode
            // standardized.
            barfEntry.addCharacters( barcodeBuffer );

            barcodeEntry.setBarcode( barcodeBuffer.toString() );

            if( s_log.isDebugEnabled() ) {
                s_log.debug( "VALID. " + barcFormat.getBarcodeFormatName() + "->" + 
                    barfEntry.getBarcodeSubformatName() + ", " + barcodeEntry.getIncomingBarcode() + ", modified barcode " + barcodeEntry.getBarcode() );
            }
        }

        // verifyBarcodeFormat ignores this value and checks isValid on the entry instead.
        return status;
    } // private boolean verifyBarcodeSubFormat( BarcodeBARCEntry, BarcodeBARFEntry, BarcodeEntry ) 
    

    private void verifyBarcodeFormat( BarcodeBARCEntry barcodeFormatEntry, BarcodeEntry barcodeEntry ) {

        if( ! barcodeFormatEntry.isEmpty() ) { 
            Iterator barfIt = barcodeFormatEntry.keySet().iterator();

            if( barfIt != null ) {
                Object barfObj = null;

                BarcodeBARFEntry barfEntry = null;

                // Stops at the first subformat that makes the entry valid. HashMap order decides
                // which subformat is tried first, so when several match, the one chosen is not
                // fixed.
                while( ! barcodeEntry.isValid() && barfIt.hasNext() ) {
                    barfObj = barfIt.next();

                    if( barfObj != null ) {
                        barfEntry = barcodeFormatEntry.get( barfObj );

                        if( barfEntry != null ) {
                            verifyBarcodeSubFormat( barcodeFormatEntry, barfEntry, barcodeEntry );

                            // The format name is recorded only on success.
                            if( barcodeEntry.isValid() ) {
                                barcodeEntry.setBarcodeFormat( barcodeFormatEntry.getBarcodeFormatName() ); 
                            }
                        }
                    }
                }
            }
        }
    } // private void verifyBarcodeFormat( BarcodeBARCEntry, BarcodeEntry ) 


    /**
     * Loop through all barcode formats in the m_BarcodeMap. Call 
     * verifyBarcodeFormat() for each one.
     */ 
    protected boolean verifyBarcode( BarcodeEntry barcodeEntry ) {

        // With no formats loaded, the result depends only on the entry's current state; an exempt
        // entry with no message is still valid.
        if( m_BarcodeMap != null && ! m_BarcodeMap.isEmpty() ) {
            Iterator barcIt = m_BarcodeMap.keySet().iterator();

            if( barcIt != null ) {
                Object barcObj = null;

                BarcodeBARCEntry barcodeFormatEntry = null;

                // An entry that is already valid, such as an exempt one, is never checked against
                // any format.
                while( ! barcodeEntry.isValid() && barcIt.hasNext() ) {
                    barcObj = barcIt.next();

                    if( barcObj != null ) {
                        barcodeFormatEntry = m_BarcodeMap.get( barcObj );

                        if( barcodeFormatEntry != null ) {
                            verifyBarcodeFormat( barcodeFormatEntry, barcodeEntry );
                        }
                    }
                }
            }
        }

        // On failure, the message number left by the last check-digit attempt remains on the entry
        // for the caller.
        return barcodeEntry.isValid();
    } // protected boolean verifyBarcode( BarcodeEntry ) 


} // public abstract class BarcodeHandler
