/*
 * Focus listener that normalizes the text of a date WriteField when focus leaves it. Only the date
 * type is handled; every other data type is left as typed.
 */
package com.velsanix.platform.graphics;

import java.awt.event.FocusEvent;
import java.awt.event.FocusListener;
import java.text.ParseException;
import java.text.SimpleDateFormat;
import java.util.Date;

import javax.swing.JTextField;

public class DataFormatListener implements FocusListener {
  
  private WriteField field;
  /**
   * Type codes compared against the WriteField's getDataType.
   */
  public static final int WRITE_FIELD_TYPE_REGULAR  = 0;
  public static final int WRITE_FIELD_TYPE_DATE     = 1;
  public static final int WRITE_FIELD_TYPE_TIME     = 2;
  public static final int WRITE_FIELD_TYPE_CURRENCY = 3;
  public static final int WRITE_FIELD_TYPE_NUMBER   = 4;
  public static final int WRITE_FIELD_TYPE_DATE_TIME = 5;
  
  public DataFormatListener( WriteField field ) {
    this.field = field;
  }

  public void focusGained(FocusEvent e) {}

  public void focusLost(FocusEvent e) {
    // Only focus events from a JTextField are handled.
    if( e.getSource() instanceof JTextField ) {
      switch( field.getDataType() ) {
        case WRITE_FIELD_TYPE_DATE :
          String dateValue = field.getText();
          if( dateValue != null 
              && dateValue.length() > 0 ) {
            // The default SimpleDateFormat is lenient, so single-digit parts are padded on
            // reformat and an out-of-range month rolls into the next year instead of failing.
            SimpleDateFormat sdf = new SimpleDateFormat("MM/dd/yyyy");
            try{
              Date date = sdf.parse(dateValue);
              field.setText(sdf.format(date));
            }catch(ParseException e1){
              // Text that cannot be parsed as a date is cleared.
              field.setText("");
            }
          }
          break;
      } /* end switch */
    } /* end if */
    
  }
}
