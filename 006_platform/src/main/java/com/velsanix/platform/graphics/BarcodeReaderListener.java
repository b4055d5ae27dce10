package com.velsanix.platform.graphics;

import com.velsanix.platform.property.StationPreference;
import com.velsanix.platform.subroutine.Subroutine;

import java.awt.event.KeyEvent;
import java.awt.event.KeyListener;

/** This class lets the user scan the barcode*/
public class BarcodeReaderListener implements KeyListener {
	
    //store key press data. This is only used to buffer the barcode key presses
    private StringBuffer dataBuffer   = null; 
    
    //detects start of the preamble
    private boolean preambleStartDetected  = false; 
    
    //detects end of the preamble
    private boolean preambleEndDetected    = false; 
    
    //detects start of the postamble
    private boolean postambleStartDetected = false; 
    
    //detects end of the postamble
    private boolean postambleEndDetected   = false;  
    
    //contains start and end marker codes to look for preamble
    private int [] preamble    = null;
    
    //contains start and end marker codes to look for postamble
    private int [] postamble   = null; 
    
    //singleton reference for the barcode key press listener
    private static BarcodeReaderListener singleton = new BarcodeReaderListener(); 

    /**
     * Constructor for the BarcodeReader 
     **/
    public BarcodeReaderListener( ) {
       // Markers are read from station preferences only here; the shared instance is built when
       // the class loads, so later preference changes do not reach it.
       dataBuffer     = new StringBuffer();
       // Index 0 holds the start key code and index 1 the end key code; zero or less means that
       // marker is absent, so each array needs at least two entries.
       preamble       = Subroutine.convertStringToIntArray( StationPreference.getBarcodePreamble() );   
       postamble      = Subroutine.convertStringToIntArray( StationPreference.getBarcodePostamble() ); 
    }
    
    /**
     * Singleton instance method for key press detection
     * 
     * @return singleton        BarcodeReaderListener object
     */
    public static BarcodeReaderListener instance( ) {
       return singleton;
    }
    
    /**
     * This method detects prefix and postfix string. Prefix or postfix string is a stream of characters 
     * that comes before and after barcodes respectively. 
     * 
     * This method detects start and end markers of prefix string and saves characters after them
     * in the string buffer.
     * 
     * Postfix string is employed the same way as Prefix string; once its start and end markers are found, 
     * the buffered characters are populated to the text field.
     * 
     */
    public void keyReleased( KeyEvent ke ) {
        // Nothing is captured unless both a preamble and a postamble start code are configured;
        // otherwise every key passes through untouched.
        if ( preamble[0] > 0 && postamble[0] > 0 ) { 
           // Until the preamble start arrives, keys reach the field unchanged.
           if ( !preambleStartDetected ) {  // look for preamble
              if (  preamble[0] > 0 ) {
                 if ( preamble[0] == ke.getKeyCode() ) {
                    preambleStartDetected = true; 
                    if ( preamble[1] <= 0 ) {
                       preambleEndDetected = true;                          
                    }
                    // Marker keys are consumed and end processing, so they are never buffered.
                    ke.consume();
                    return;
                 }
              }
              else {
                 preambleStartDetected = true;
                 preambleEndDetected   = true;
              }   
           } else if ( !preambleEndDetected ) { //look for end of preamble
              // Keys between preamble start and end fall through without being buffered, while
              // keyTyped still consumes their characters.
              if ( preamble[1] > 0 ) {
                 if ( preamble[1] == ke.getKeyCode() ) {
                    preambleEndDetected = true;
                    ke.consume();
                    return;
                 }
              }
              else {
                 preambleEndDetected = true;
              }
           } 
          
           if ( preambleStartDetected && preambleEndDetected ) {
              if ( !postambleStartDetected ) { // look for postambles
                  if ( postamble[0] > 0 ) {
                     if ( postamble[0] == ke.getKeyCode() ) {
                        postambleStartDetected = true;
                        // With no postamble end code, control falls to the delivery step below on
                        // this same release.
                        if ( postamble[1] <= 0 )
                           postambleEndDetected = true;
                        ke.consume();
                        if ( !postambleEndDetected )
                           return;
                     }
                  }
                  else {
                     postambleStartDetected = true;
                     postambleEndDetected = true;
                  }
              }
              else if ( !postambleEndDetected ) { // look for end of the postambles
                 if ( postamble[1] > 0 ) { 
                    // No return here: control falls to the delivery step below on this same
                    // release.
                    if ( postamble[1] == ke.getKeyCode() ) { 
                       postambleEndDetected = true;
                       ke.consume();
                    }
                 }
                 else {
                    postambleEndDetected = true;
                 }
              }
              if ( preambleStartDetected && preambleEndDetected &&
                   !postambleStartDetected && !postambleEndDetected ) {
                 // Only key codes from VK_SPACE upward are buffered, which skips keys such as
                 // Enter, Tab and Backspace.
                 if ( ke.getKeyCode() >= KeyEvent.VK_SPACE ) {
                    dataBuffer.append( ke.getKeyChar() );
                    ke.consume();
                 }
              }
           }
           if ( preambleStartDetected && preambleEndDetected &&
                postambleStartDetected && postambleEndDetected ) {
              // Deliver the captured text, then reset all four flags and the buffer so the next
              // scan waits for the preamble again.
              populateTextField( dataBuffer.toString() );
              preambleStartDetected  = false;
              preambleEndDetected    = false;
              postambleStartDetected = false;
              postambleEndDetected   = false;
              dataBuffer = new StringBuffer();
           }
        }
    }
    
    public void keyPressed (KeyEvent e) {
    } 
    
    public void keyTyped(KeyEvent e) {
       // Typed characters are consumed inside the preamble, the data and the postamble so they
       // never reach the focused component; the data is taken from release events instead.
       if ( (preambleStartDetected && !preambleEndDetected) || 
            (preambleStartDetected && preambleEndDetected && !postambleStartDetected && !postambleEndDetected) ||
            (preambleStartDetected && preambleEndDetected && postambleStartDetected && !postambleEndDetected) ) {
          e.consume();
       }
    }
    
    /** 
      A barcode scan is obtained and the data sent to the textField.

      @param strValue: barcode string that will be populated to the textfield 
    */
    protected void populateTextField( String strValue ) {
        Subroutine.populateTextField( strValue );
    }   
}
