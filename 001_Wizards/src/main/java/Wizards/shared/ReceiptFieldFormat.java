package Wizards.shared;

import java.awt.Font;

/**
 * Stores field data and its formatting.
 */
public class ReceiptFieldFormat 
{
    // this instance's field data
    private String fieldData = null;
    // this instance's justification
    private int justification = ReceiptPrintDocument.LEFT_JUSTIFIED;
    // this instance's font
    private Font fieldFont = null;
    
    
    /**
     * Constructs a new ReceiptFieldFormat object.
     * 
     * @param data The field data.
     * @param justified The justification.
     * @param font The font to use.
     */
    public ReceiptFieldFormat (String data, int justified, Font font)
    {
        // Values are stored as given. The justification is expected to be one of the
        // ReceiptPrintDocument constants.
        fieldData = data;
        justification = justified;
        // May be null, in which case ReceiptPrintDocument keeps the station receipt font.
        fieldFont = font;
    }
    
    
    /**
     * Get this field's data.
     * 
     * @return The field data.
     */
    public String getFieldData ()
    {
        return fieldData;
    }
    
    
    /**
     * Get this field's justification.
     * 
     * @return The field justification.
     */
    public int getFieldJustification ()
    {
        return justification;
    }
    
    
    /**
     * Get this field's font.
     * 
     * @return The field's font.
     */
    public Font getFieldFont ()
    {
        return fieldFont;
    }
}
