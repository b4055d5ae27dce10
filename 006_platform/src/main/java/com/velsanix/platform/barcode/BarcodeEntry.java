package com.velsanix.platform.barcode;

/**
 * Entry to hold input and output barcode information.
 */
public class BarcodeEntry {

    /** The name of the barcode format.
     */
    private String barcodeFormat = null;

    /** The unzoned and cleansed barcode information.
     */
    private String incomingBarcode = null;

    /** The generated, cleansed and unzoned barcode.
     */
    private String barcode = null;

    /** The type of barcode.  UNDEFINED until a
     * barcode type is set.
     */
    private BarcodeType barcodeType = BarcodeType.UNDEFINED;

    /** Message associated with this barcode entry.
     */
    private int messageNumber = 0;

    /** Is this barcode exempt?
     */
    private boolean exempt = false;


    /** 
     * 
     * @return String barcode format name.
     */
    public String getBarcodeFormat() {        
        return barcodeFormat;
    } // public String getBarcodeFormat()


    /** 
     * @param barcodeFormat name.
     */
    public void setBarcodeFormat(String barcodeFormat) {        
        this.barcodeFormat = barcodeFormat;
    } // public void setBarcodeFormat(String)


    /** 
     * @return String incoming barcode.
     */
    public String getIncomingBarcode() {        
        return incomingBarcode;
    } // public String getIncomingBarcode() 


    public void setIncomingBarcode(String incomingBarcode) {        
        this.incomingBarcode = incomingBarcode;
    } // public void setIncomingBarcode(String incomingBarcode) 


    /** 
     * @return String generated barcode.
     */
    public String getBarcode() {        
        return barcode;
    } // public String getBarcode() 


    /** 
     * Set the generated barcode
     */
    public void setBarcode(String barcode) {        
        this.barcode = barcode;
    } // public void setBarcode(String barcode)


    /** 
     * @return BarcodeType the type of barcode.
     */
    public BarcodeType getBarcodeType() {        
        return barcodeType;
    } // public BarcodeType getBarcodeType()


    /**
     * Is this a valid barcode?
     *
     * @return boolean indicates if this BarcodeEntry is valid. It is valid if it has a 0 message number
     * and is either exempt or has a barcode string and a defined type.
     */
    public boolean isValid() {
        boolean status = false;

        // && binds tighter than ||, so an exempt entry is valid on its own. Otherwise the type
        // must be defined and the barcode non-empty. Any nonzero message number makes the entry
        // invalid. Example: exempt, barcode null, message 0 gives valid.
        if( messageNumber == 0 && (isExempt() || ! barcodeType.equals( BarcodeType.UNDEFINED ) && barcode != null && barcode.length() > 0 ) ) {
            status = true;
        }

        return status;
    } // public boolean isValid()


    /**
     * Set this barcode's type.
     */
    public void setBarcodeType( BarcodeType barcodeType ) {
        // The type must not be null. isValid and toString call equals on it whenever the entry is
        // not exempt.
        this.barcodeType = barcodeType;
    } // public void setBarcodeType( BarcodeType )

    
    /** 
     * @return int error message number or 0
     * if no error
     */
    public int getMessageNumber() {        
       return messageNumber;
    } // public int getMessageNumber()


    /**
     * Set the message number for this
     * barcode.
     */
    public void setMessageNumber( int messageNumber ) {
        // Nonzero marks an error and makes isValid false. Setting 0 clears it.
        this.messageNumber = messageNumber;
    } // void setMessageNumber( int )


    /**
     * Returns true if this barcode is an exempt barcode.
     *
     * @return boolean
     */     
    public boolean isExempt() {
        return exempt;
    } // public boolean isExempt() 


    /**
     * Set the exempt field for this barcode.
     *
     * @param exempt if this barcode is an exempt barcode
     */   
    public void setExempt( boolean exempt ) {
        this.exempt = exempt;
    } // public void setExempt( boolean) 


    @Override
    public String toString() {
        StringBuffer buffy = new StringBuffer();
        buffy.append( "barcodeFormat(" );
        buffy.append( barcodeFormat );
        buffy.append( "), incomingBarcode(" );
        buffy.append( incomingBarcode );
        buffy.append( "), barcode(" );
        buffy.append( barcode );
        buffy.append( "), barcodeType(" );
        buffy.append( barcodeType ); 
        buffy.append( "), messageNumber(" );
        buffy.append( messageNumber );
        buffy.append( "), exempt(" );
        buffy.append( exempt );
        buffy.append( "), isValid(" );
        // Includes isValid, so the same non-null type rule applies here.
        buffy.append( isValid() );
        buffy.append( ')' );
        return buffy.toString();
    } // public String toString()

} // public class BarcodeEntry
