/*
 * Document that refuses, with a beep, any insertion containing one of the excluded characters and
 * passes other insertions to MaxLengthDocument. The whole string is refused, not only the
 * offending characters: with exclusions "/" a paste of "a/b" inserts nothing. With null or empty
 * exclusions every insertion is passed on, and a null string with exclusions set is silently
 * ignored.
 */
package com.velsanix.platform.graphics;

import java.awt.Toolkit;

import javax.swing.text.AttributeSet;
import javax.swing.text.BadLocationException;
import javax.swing.text.SimpleAttributeSet;

public class ExcludeDocument extends MaxLengthDocument{
  private String excludeCharacters = null;
  
  public ExcludeDocument( int maxLength, String excl ) {
    super(maxLength);
    excludeCharacters = excl;
  }

  /**{@inheritDoc}*/
  public void insertString(int offy, String str, AttributeSet a) throws BadLocationException {
    if ( excludeCharacters != null && excludeCharacters.length() > 0 ) {
      if(str==null) {
        return;
      } else {
        boolean contains = false;
        // The scan stops at the first excluded character found.
        for( int i = 0; !contains && i < excludeCharacters.length(); ++i ) {
          if( str.indexOf(excludeCharacters.charAt(i)) >= 0 ) {
            contains = true;
          } /* endif */
        } /* endfor */
        if ( contains ) {
          Toolkit.getDefaultToolkit().beep();
        } else {
          super.insertString(offy, str, a );
        } /* end if */
      } /*end else */
    } else {
      super.insertString(offy, str, a );
    }
  }
  
  /**{@inheritDoc}*/
  public void insertString(int offs, String str) throws BadLocationException {
    // The two-argument form uses an empty attribute set so it passes through the same exclusion
    // check.
    insertString( offs, str, new SimpleAttributeSet() );
  }

  
  
}
