package com.velsanix.platform.graphics;

import com.velsanix.platform.barcode.BarcodeBARFEntry;
import com.velsanix.platform.subroutine.Clib;

import java.awt.event.KeyEvent;
import java.awt.event.KeyListener;

import javax.swing.JTextField;

/**
 * This class provides barcode format listener and manipulation functions to allow user to enter
 * barcode data without worrying about the specific barcode formats.
 */
public class BarcodeFormatListener implements KeyListener {

	/**
	 * Decided once in init() and never reset, so later changes to the field's text or setup do not
	 * switch replacement on or off.
	 */
	private WriteField wfField;
	private JTextField tfField;
	private String     prefix;
	private String     wildCharacterStr;
	private BarcodeBARFEntry barcodeBARFEntry;
	private boolean bReplaceWildCharacter = false;
	
	/**
	 * Constructor for the barcode format listener which will handle barcode 
	 * manipulation and format listening.
	 * 
	 * @param field - JTextField or WriteField that use has entered barcode in
	 * @param prefix - prefix barcode set up by barcodeBARFEntry
	 * @param wildCharacterStr - wild card character that is replaced in the entered barcode
	 * @param barcodeBARFEntry - specifies the barcode set up used for the barcode format
	 */
	public BarcodeFormatListener( Object field, String prefix, String wildCharacterStr, 
			BarcodeBARFEntry barcodeBARFEntry ) {       
		// Any other field type leaves both references null, so init() never enables replacement
		// and the listener does nothing.
		if ( field instanceof WriteField ) {
			this.wfField = (WriteField) field;
		}
		else
	    if ( field instanceof JTextField ) {
			this.tfField = (JTextField) field;
		}
	    
		this.prefix = prefix;
		this.wildCharacterStr = wildCharacterStr; 
	    this.barcodeBARFEntry = barcodeBARFEntry;
		init();
	}
	
	/*
	 * Intializes the prefix and wild character functions
	 */
	private void init() {
		// The prefix is filled in only for a WriteField that is still empty, so existing text is
		// kept; a JTextField never receives the prefix.
		if (   !Clib.strIsEmpty( prefix ) 
			&&  wfField != null 
			&&  Clib.strIsEmpty( wfField.getText() )
		    ) {
	    	wfField.setText( prefix );
		}
		
	    // Replacement needs a field, a wild card of exactly one character and a configured check
	    // digit method; otherwise every key release is ignored.
	    if ((wfField != null || tfField != null) 
	        &&  wildCharacterStr != null 
	        &&  wildCharacterStr.length() == 1 
	        &&  barcodeBARFEntry != null  
	        &&  barcodeBARFEntry.isCheckDigitMethodConfigured()
	       ) {
	    	bReplaceWildCharacter = true;
		}
	}
	
	public void keyTyped( KeyEvent e ) {		
	}
	
	public void keyPressed( KeyEvent e ) {
	}
	
	/**
	 * Runs on release so the field text already holds the character just typed.
	 */
	public void keyReleased( KeyEvent e ) {
		if (bReplaceWildCharacter) {
			replaceWildCharacter();			
		}
	}
	
	/*
	 * Tries the characters allowed at the offset until the barcode check digit is valid
	 */
	private boolean setCheckDigit( StringBuffer barcodeId, int offset ) {
		
		// Candidates are written into barcodeId in place, in order; on failure the position keeps
		// the last candidate tried, so only a true result may be shown.
		boolean validBarcode = false;
		
		BarcodeBARFEntry.BarcodeCharacterType characterType = barcodeBARFEntry.getBarcodeCharacterType( offset ); 
		
		// try digits if the character set is numeric, alphanumeric or special
		if (  characterType == BarcodeBARFEntry.BarcodeCharacterType.CHAR_SET_NUMERIC
			||  characterType == BarcodeBARFEntry.BarcodeCharacterType.CHAR_SET_ANUM
			||  characterType == BarcodeBARFEntry.BarcodeCharacterType.CHAR_SET_SPECIAL
		   ) {
			
			// Tries '0' to '9' in turn.
			char startChar = '0';
			for ( int i = 0; !validBarcode && i < 10; i++ ) {
				barcodeId.setCharAt( offset, (char)( startChar+i ) );
				validBarcode = barcodeBARFEntry.validCheckDigit( barcodeId.toString() );				
			}
		}
		
		// check if the barcode is of uppercase or alphanumeric
		if (  ( !validBarcode && characterType == BarcodeBARFEntry.BarcodeCharacterType.CHAR_SET_ALPHA )  
			|| characterType == BarcodeBARFEntry.BarcodeCharacterType.CHAR_SET_ANUM 
		   ) { 

			// ANUM enters this block without the !validBarcode test, but the loop guard stops at
			// once if a digit already matched, so letters never overwrite it. Only uppercase 'A'
			// to 'Z' are tried.
			char startChar = 'A';
			for ( int i = 0; !validBarcode && i < 26; i++ ) {
				barcodeId.setCharAt( offset, (char)( startChar+i ) );
				validBarcode = barcodeBARFEntry.validCheckDigit( barcodeId.toString() );				
			}
		}
		
		// check if the barcode is using special characters
		if ( !validBarcode && characterType == BarcodeBARFEntry.BarcodeCharacterType.CHAR_SET_SPECIAL ) {
			
			// Seven candidates, the last a space; letters are not tried for this type.
			String specialChars = "-" + "." + "$" + "/" + "+" + "%" + " ";
			for ( int i = 0; !validBarcode && i < specialChars.length(); i++ ) {
				barcodeId.setCharAt( offset, specialChars.charAt( i ) );
				validBarcode = barcodeBARFEntry.validCheckDigit( barcodeId.toString() );				
			}
		}
		
		// Any other character type tries nothing and yields false.
		return validBarcode;
	}
	
	/*
	 * Barcode replacement code on the wild card character
	 */
	private void replaceWildCharacter() {
		if (bReplaceWildCharacter) {
			
			// get the current value
			StringBuffer barcodeId = new StringBuffer( (wfField != null ? wfField.getText() : tfField.getText()) );

			// check if the last wild card character is at the check digit offset
			int offset = barcodeId.lastIndexOf( wildCharacterStr );
			// Only the last wild card is checked; lastIndexOf gives -1 when there is none.
			if ( offset == barcodeBARFEntry.getCheckDigitOffset() ) {

				if (setCheckDigit( barcodeId, offset )) {
	
					if ( wfField != null ) {
						// setText moves the caret, so it is saved and restored to keep the user's
						// position.
						int caretPosition = wfField.field.getCaretPosition(); 
						wfField.setText( barcodeId );
						wfField.field.setCaretPosition( caretPosition );
					}
					else { // tfField != null
						int caretPosition = tfField.getCaretPosition();
						tfField.setText( barcodeId.toString() );
						tfField.setCaretPosition( caretPosition );
					}					
				}				
			}
			else { 

				// Otherwise the first wild card ends the typed part: for "1234*" with '*' as wild
				// card, offset is 4 and "1234" is passed. The field changes only when generation
				// succeeds, and the caret is not restored.
				if (   (offset = barcodeId.indexOf( wildCharacterStr )) >= 0 ) {
					
					// generate the full barcode from the part before the wild card
					StringBuffer generatedId = new StringBuffer();
					if ( barcodeBARFEntry.generateBarcodeID(
							barcodeId.substring( 0, offset ), prefix, generatedId ) ) {
						if ( wfField != null ) {
							wfField.setText( generatedId );
						}
						else {
							tfField.setText( generatedId.toString() );
						}
					}
				}			
			}
		}
	}
}
