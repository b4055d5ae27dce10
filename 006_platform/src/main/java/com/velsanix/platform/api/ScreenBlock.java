package com.velsanix.platform.api;

import com.velsanix.platform.dataspace.StackSpace;
import com.velsanix.platform.graphics.DisableComparator;
import com.velsanix.platform.graphics.DisableIf;
import com.velsanix.platform.multimedia.color.ColorPropertyFile;
import com.velsanix.platform.property.StationPreference;
import com.velsanix.platform.wizard.GlossaryObject;
import com.velsanix.platform.wizard.StateObject;
import com.velsanix.platform.wizard.WizardListener;

import java.awt.ComponentOrientation;
import java.awt.GridBagLayout;

import javax.swing.JPanel;

/**
 * This is the api to a Screen Block, sometimes called a Reusable Screen.
 * This was created to aid in the reusing of screens in other wizards.
 * The drawScreen() method is the same, can be used in the same manner,
 * but the fetching and remapping have to be extended in order for them
 * to work efficiently in the wizard.
 */
public abstract class ScreenBlock extends GraphicsAPI
{
  private DisableComparator comparator = null;
  protected boolean packScreenBlock = true;

  protected abstract void drawScreen( );


  /**
   * Creates a screen block that is padded after it is drawn.
   */
  public ScreenBlock( )
  {
	// By default the block is padded after it is drawn.
	this(true);
  }
  
  public ScreenBlock( boolean packScreenBlock )
  {
	  this.packScreenBlock = packScreenBlock;
  }


  /* The JPanel passed in is expected to use a GridBagLayout as its
   * layout manager; its background is set to the wizard screen color.
   * The listener object is the one defined in the wizard structure.
   */
  public void init(
    JPanel panel, int x, int y, StackSpace stack, WizardListener l )
  {
    // The cast throws a ClassCastException if the panel's layout is not a GridBagLayout.
    layout = (GridBagLayout) panel.getLayout( );

    panel.setBackground( ColorPropertyFile.get( "wizardscreen.background" ) );
    this.panel = panel;
	if( !StationPreference.getLeftToRight( ) )
	{
	  panel.setComponentOrientation( ComponentOrientation.RIGHT_TO_LEFT );
	}

    // this object is shared
    this.stack = stack;
    this.listener = l;
    this.x = x;
    this.y = y;

    // The list is initialized before drawScreen, and padding is added only after drawing.
    initializeScreenBlockList( );
    drawScreen( );

	if(packScreenBlock)
	{
		addPadding( );
	}
  }

  @Override
  protected WizardListener getWizardListener( )
  {
    return listener;
  }

  public void setDisplayType( int displayType )
  {
    this.displayType = displayType;
  }
  public int getDisplayType( )
  {
    return displayType;
  }


  /**
   * The current state of the progress for the block being used is made
   * available to the ScreenBlock items for things like labels, list titles,
   * etc.
   */
  public void setCurrentState( Object state )
  {
    this.state = state;
  }
  public String getProperty( String key )
  {
    String value = null;

    // Returns null when the state is null or is neither a StateObject nor a GlossaryObject.
    if( state instanceof StateObject )
    {
      value = ( (StateObject) state ).getProperty( key );
    }
    else
    if( state instanceof GlossaryObject )
    {
      value = ( (GlossaryObject) state ).getProperty( key );
    }

    return value;
  }



  /**
   * Applies the disable comparator, if one is set, to added components
   * that support it.
   */
  @Override
  protected void addInternalComponent( GraphicsUnit unit )
  {
    super.addInternalComponent( unit );
    // The comparator reaches only units added after disableIf was called. Units added earlier are
    // not updated.
    if( comparator != null && unit != null && unit.getComponent( )
      instanceof DisableIf )
    {
      ((DisableIf)unit.getComponent( )).disableIf( comparator );
    }
  }
  public void disableIf( DisableComparator comparator )
  {
    this.comparator = comparator;
  }

  public void cleanup( ) 
  {
    cleanupScreenBlockList( );
    comparator = null;
    // Because panel is set to null, a second call skips the panel step.
    if( panel != null )
    {
      panel.removeAll( );
      panel = null;
    }  
  }
}
