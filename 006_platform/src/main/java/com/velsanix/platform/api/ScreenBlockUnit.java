package com.velsanix.platform.api;

import com.velsanix.platform.dataspace.StackSpace;
import com.velsanix.platform.graphics.DisableComparator;
import com.velsanix.platform.wizard.WizardListener;

import java.awt.Component;

import javax.swing.JPanel;

/**
 * A GraphicsUnit that wraps a ScreenBlock and delegates to it.
 */
public class ScreenBlockUnit extends GraphicsUnit
{
  private ScreenBlock block;


  /**
   * block must be non-null for every method except getFirstFocusedComponent, which returns null
   * instead.
   */
  public ScreenBlockUnit( ScreenBlock block )
  {
    this.block = block;
  }


  /* initializes the wrapped screen block on the given panel */
  public void init(
    JPanel panel, int x, int y, StackSpace stack, WizardListener l )
  {
    block.init( panel, x, y, stack, l );
  }


  /**
   * Passes the display type on to the wrapped screen block.
   */
  @Override
  public void setDisplayType( int type )
  {
    block.setDisplayType( type );
  }


  /**
   * Makes the current state of the progress available to the wrapped
   * screen block for things like labels, list titles, etc.
   */
  public void setCurrentState( Object state )
  {
    block.setCurrentState( state );
  }

  public Component getFirstFocusedComponent( )
  {
    Component component = null;
    if( block != null )
    {
      component = block.getFirstFocusedComponent( );
    }
    return component;
  }


  public void setDisableIf( DisableComparator comparator )
  {
    // This only stores the comparator in the block, so it affects components the block adds
    // afterwards.
    block.disableIf( comparator );
  }

  public ScreenBlock getScreenBlock( )
  {
    return block;
  }
}
