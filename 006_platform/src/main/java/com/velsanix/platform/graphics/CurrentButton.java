/*
 * Button whose label comes from a CurrentButtonTextInterface provider. It reads the text at
 * construction and again on each refresh. For printing, it reports its GridBagLayout cell and
 * current text, and it returns null under any other layout.
 */
package com.velsanix.platform.graphics;

import com.velsanix.platform.multimedia.print.PrintableObject;
import com.velsanix.platform.multimedia.print.PrintableObjectInfo;

import java.awt.GridBagConstraints;
import java.awt.GridBagLayout;
import java.awt.LayoutManager;

public class CurrentButton extends ScreenButton implements PrintableObject {

  private CurrentButtonTextInterface current;

  public CurrentButton( int keyAccel, CurrentButtonTextInterface comp, boolean printable ) {
    // comp must be non-null, because its text is read before the field is assigned.
    super( keyAccel, comp.formatCurrentButtonText() );
    this.current = comp;
    // Printable buttons lose their border; the two-argument constructor passes true, so its
    // buttons are borderless.
    if ( printable ) hideBorder();
  }
  
  public CurrentButton( int keyAccel, CurrentButtonTextInterface comp ) {
    this( keyAccel, comp, true );
  }
  
  public void refresh() {
    setText( current.formatCurrentButtonText() );
  }
  
  public PrintableObjectInfo getPrintableObjectInfo( LayoutManager layout ) {
    PrintableObjectInfo info = null;
    if( layout instanceof GridBagLayout ) {
      GridBagConstraints gbc = ((GridBagLayout)layout).getConstraints(this);
      // The text is read fresh, so printing reflects the current value even if refresh was not
      // called.
      info = new PrintableObjectInfo( gbc.gridx, gbc.gridy, gbc.gridwidth, gbc.gridheight, gbc.anchor, current.formatCurrentButtonText() );
    } /* endif */
    return info;
  }
}
