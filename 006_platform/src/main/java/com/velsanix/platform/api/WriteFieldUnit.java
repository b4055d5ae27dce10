package com.velsanix.platform.api;

import com.velsanix.platform.barcode.BarcodeBARFEntry;
import com.velsanix.platform.dataspace.DataList;
import com.velsanix.platform.dataspace.SimpleData;
import com.velsanix.platform.dataspace.StackSpace;
import com.velsanix.platform.graphics.BarcodeFormatListener;
import com.velsanix.platform.graphics.DisableComparator;
import com.velsanix.platform.graphics.VedEntryListener;
import com.velsanix.platform.graphics.WriteField;

/**
 * API for the WriteField component.
 */
public class WriteFieldUnit extends GraphicsUnit {
    
    /**
     * Create the unit with a new WriteField component.
     */
    public WriteFieldUnit(int columns, int charWidth) {
        super();
        // The unit always wraps a WriteField. Every method below casts getComponent() to
        // WriteField and depends on this.
        setComponent(new WriteField(columns, charWidth));
    } // public WriteFieldUnit(int, int)
    
    
    /**
     * Assign the component's display type.
     *
     * @param pi_displayType the display type.     
     */
    @Override
    public void setDisplayType(int pi_displayType) {
        ((WriteField)getComponent()).setDisplayType(pi_displayType);
    } 
    
    /**
     * Set the component's value.
     *
     * @param ps_value Initial datacode value.
     */
    @Override
    public void setValue(String ps_value) {
        ((WriteField)getComponent()).setText(ps_value);
    } 
    
    public String getValue() {
       return ((WriteField)getComponent()).getText();
    } 
    
    /**
     * Set the component's datacode.
     * 
     * @param po_hash the hash to look up the datacode.
     * @param ps_datacode the name of the datacode.
     */
    @Override
    public void setDatacode(StackSpace po_hash, String ps_datacode) {
        // The datacode is resolved from the dataspace here. The component receives the resolved
        // data, not the name.
        SimpleData datacode = findData(po_hash, ps_datacode);
        ((WriteField)getComponent()).setDataCode(datacode);
    } 
    
    /**
     * Set the component's datacode.
     * 
     * @param po_slist the shared list to look up the datacode.
     * @param ps_entrycode the name of the datacode.
     */
    @Override
    public void setEntryCode(DataList po_slist, String ps_entrycode) {
        // Same as setDatacode, but resolved from the shared list. Both end in the same setDataCode
        // call.
        SimpleData datacode = findEntryData(po_slist, ps_entrycode);
        ((WriteField)getComponent()).setDataCode(datacode);
    } 
    
    /**
     * Assign a dataspace to this component.
     */
    public void setGadget(StackSpace po_gadget, Object po_key) {
       ((WriteField)getComponent()).setGadget(po_gadget, po_key);
   } 

    /** Assign a disable comparator.
     */
    public void setDisableIf( DisableComparator po_dc ) {
        ((WriteField)getComponent()).disableIf( po_dc);
    }

    public void setBalloonHelp( String str ) {
        ((WriteField)getComponent()).setBalloonHelp( str );
    } 

    public void setTransparent( Object key ) {
        ((WriteField)getComponent()).setTransparent( key );
    } 

    public void setEnabled( boolean flag ) {
        ((WriteField)getComponent()).setEnabled( flag );
    } 

    public void setDataType( int data_type ) {
        ((WriteField)getComponent()).setDataType( data_type );
    } 

    public void upperCase() {
        ((WriteField)getComponent()).upperCase();
    } 

    public void setVedEntryListener( VedEntryListener pl_ved ) {
        // A null listener is ignored rather than passed on.
        if( pl_ved != null ) {
            ((WriteField)getComponent()).addVedEntryListener( pl_ved );
        }
    } 

    public void setValid( StackSpace dataspace, Object key, String message_num ) {
        // With no alternate given, the same message number is used for both the primary and the
        // alternate message.
        setValid( dataspace, key, message_num, message_num );
    } 

    public void setValid( StackSpace dataspace, Object key, String message_num, String alt_msg_num ) {
        ((WriteField)getComponent()).setValid( dataspace, key, message_num, alt_msg_num );
    } 

    public void keepTrailingSpace( boolean flag ) {
        ((WriteField)getComponent()).keepTrailingSpace( flag );
    } 

    public void setFocusLost( Object key ) {
        ((WriteField)getComponent()).setFocusLost( key );
    } 

    public void setFocusGained( Object key ) {
        ((WriteField)getComponent()).setFocusGained( key );
    } 

    public void setExcludeChars( String str ) {
        ((WriteField)getComponent()).setExcludeChars( str );
    } 

    /**
     * Attach a barcode format listener to the component.
     */
    public void setBarcodeField( String str_barcode_ui, String str_barcode_type, 
        BarcodeBARFEntry barfentry ) {

        // The listener is built around the same field it is attached to, together with the format
        // names and the subformat entry.
        WriteField gadget = (WriteField) getComponent();
        gadget.addKeyListener( new BarcodeFormatListener( gadget, str_barcode_ui, str_barcode_type, barfentry ) );
    } 

} // public class WriteFieldUnit extends GraphicsUnit
