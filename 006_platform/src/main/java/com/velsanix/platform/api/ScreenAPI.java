package com.velsanix.platform.api;

import com.velsanix.platform.dataspace.SimpleData;
import com.velsanix.platform.graphics.ChangeColor;
import com.velsanix.platform.graphics.CurrentButton;
import com.velsanix.platform.graphics.DataSpaceAssociation;
import com.velsanix.platform.graphics.FetchData;
import com.velsanix.platform.graphics.FlushVerifyCache;
import com.velsanix.platform.graphics.FocusField;
import com.velsanix.platform.graphics.RefreshComponent;
import com.velsanix.platform.graphics.RemapWindow;
import com.velsanix.platform.multimedia.print.PrintableContainer;
import com.velsanix.platform.multimedia.print.PrintableContainerInfo;
import com.velsanix.platform.multimedia.print.PrintableObject;

import java.awt.Component;
import java.awt.Container;
import java.awt.GridBagLayout;
import java.awt.LayoutManager;
import java.util.ArrayList;

/**
 * This is the api for creating a Screen. It has static methods for traversing
 * a screen and doing things to multiple components on a screen which all use
 * the same listener.
 */
public abstract class ScreenAPI extends GraphicsAPI 
{
  public ScreenAPI( )
  {
    layout = new GridBagLayout( );
  }

  protected abstract void drawScreen( );


  /**
   * This static recursive method will call all <code>fetch()</code> method on all components
   * of the graphics unit. Only those objects in the screen that implement
   * the <code>FetchData</code> interface will be affected.
   */
  public static void fetch( Component c )
  {
    // A component that implements FetchData handles its own fetch, so its children are not
    // visited. remap, refreshCurrent, clearScreen and printComponent stop descending the same way.
    if( c instanceof FetchData )
    {
      ( (FetchData) c ).fetch( );
    }
    else
    if( c instanceof Container )
    {
      Container container = (Container) c;
      int count = container.getComponentCount( );
      for( int i=0; i<count; ++i )
      {
        fetch( container.getComponent( i ) );
      }
    }
  }



  /* remap all components being viewed to another screen */
  public static void remap( Component c )
  {
    if( c instanceof RemapWindow )
    {
      ( (RemapWindow) c ).remap( );
    }
    else
    if( c instanceof Container )
    {
      Container container = (Container) c;
      int count = container.getComponentCount( );
      for( int i=0; i<count; ++i )
      {
        remap( container.getComponent( i ) );
      }
    }
  }


  /* change all components to the default color */
  public static void resetColor( Component c )
  {
    if( c instanceof ChangeColor )
    {
      ( (ChangeColor) c ).resetColor( );
    }
    // This is not an else-if, unlike fetch, so a ChangeColor container is reset and its children
    // are reset too.
    if( c instanceof Container )
    {
      Container container = (Container) c;
      int count = container.getComponentCount( );
      for( int i=0; i<count; ++i )
      {
        resetColor( container.getComponent( i ) );
      }
    }
  }



  /* get the focus of a component given a data code
   * can be null if the field is not in view.
   */
  public static Component focus( Component c, SimpleData dcode )
  {
    // Returns the first match in depth-first order, or null when nothing in the tree matches.
    Component f = null;
    if( c instanceof FocusField )
    {
      f = ((FocusField)c).isFocused( dcode );
    }
    if( f == null )
    {
      if( c instanceof Container )
      {
        Container container = (Container) c;
        int count = container.getComponentCount( );
        // The loop stops as soon as a child returns a component, so later siblings are never
        // asked.
        for( int i=0; f==null&&i<count; ++i )
        {
          f = focus( container.getComponent( i ), dcode );
        }
      }
    }
    return f;
  }


  public static Component findComponent( Component c, SimpleData dcode )
  {
    Component f = null;
    if( c instanceof DataSpaceAssociation )
    {
      SimpleData code = ( (DataSpaceAssociation) c ).getDataCode( );
      // A null code on either side never matches, so findComponent(c, null) always returns null.
      if( dcode == null || code == null || !dcode.equals( code ) )
      {
        f = null;
      }
      else
      {
        f = c;
      }
    }
    if( f == null )
    {
      if( c instanceof Container )
      {
        Container container = (Container) c;
        int count = container.getComponentCount( );
        for( int i=0; f==null&&i<count; ++i )
        {
          f = findComponent( container.getComponent( i ), dcode );
        }
      }
    }
    return f;
  }


  /**
   * Flush and verify the cache of the FlushVerifyCache component whose
   * DataCode matches the given one.
   * @return true if the component was handled, this is a short circuit
   *         to avoid calling flushing more than one component;
   */
  public static boolean flushCache( Component c, SimpleData dcode )
  {
    boolean done = false;
    if( c instanceof FlushVerifyCache )
    {
      // dcode must be non-null here, because dcode.equals is called on the first FlushVerifyCache
      // found.
      done = dcode.equals(((FlushVerifyCache)c).getDataCode( ) );
      if( done )
      {
        ( (FlushVerifyCache) c ).flushCache( );
      }
    }
    if( !done )
    {
      if( c instanceof Container )
      {
        Container container = (Container) c;
        int count = container.getComponentCount( );
        for( int i=0; !done&&i<count; ++i )
        {
          // Only the first matching component is flushed; the true result ends the search in every
          // enclosing loop.
          done = flushCache( container.getComponent( i ), dcode );
        }
      }
    }
    return done;
  }


  public static void removeAllComponents( Component c )
  {
    if( c instanceof Container )
    {
      Container container = (Container) c;
      int count = container.getComponentCount( );
      for( int i=0; i<count; ++i )
      {
        // Children are emptied before their parent, so removal runs bottom-up through the whole
        // tree.
        removeAllComponents( container.getComponent( i ) );
      }
      container.removeAll( );
    }
  }


  // refresh current selected
  public static void refreshCurrent( Component c )
  {
    if( c instanceof CurrentButton )
    {
      ( (CurrentButton) c ).refresh( );
    }
    else
    if( c instanceof Container )
    {
      Container container = (Container) c;
      int count = container.getComponentCount( );
      for( int i=0; i<count; ++i )
      {
        refreshCurrent( container.getComponent( i ) );
      }
    }
  }



  public static void clearScreen( Component c )
  {
    if( c instanceof RefreshComponent )
    {
      ( (RefreshComponent) c ).clearData( );
    }
    else
    if( c instanceof Container )
    {
      Container container = (Container) c;
      // The count is read again on each pass and null children are skipped.
      for( int i=0; i<container.getComponentCount( ); ++i )
      {
        if( container.getComponent( i ) != null )
        {
          clearScreen( container.getComponent( i ) );
        }
      }
    }
  }


  /**
   * This static recursive method will check all components and if they
   * are an instance of RefreshComponent, then the code will be checked
   * to see if refreshData() should be called. This allows for us to have
   * a list for a model that gets refreshed if we publish a DataList Object
   * with what the list should contain, and an Item List can be refreshed if
   * an Item Object is published.
   */
  public static Component refreshComponent( Component c, SimpleData dcode )
  {
    Component f = null;
    if( c instanceof RefreshComponent )
    {
      SimpleData code = ( (RefreshComponent) c ).getDataCode( );
      // Only the first component whose code matches is refreshed. Others with the same code are
      // left as they are.
      if( dcode != null && code != null && dcode.equals( code ) )
      {
        ( (RefreshComponent) c ).refreshData( );
        f = c;
      }
    }
    if( f == null )
    {
      if( c instanceof Container )
      {
        Container container = (Container) c;
        int count = container.getComponentCount( );
        for( int i=0; f==null&&i<count; ++i )
        {
          f = refreshComponent( container.getComponent( i ), dcode );
        }
      }
    }
    return f;
  }


  /**
   * Places the PrintableContainerInfo objects of the list into a two
   * dimensional array, indexed by their grid position. Returns null if
   * an info cannot be placed.
   */
  public static PrintableContainerInfo [][] convertToTwoDimensionalArray( ArrayList containers )
  {
    // The sizes start at 1, so an empty or all-null list still gives a 1x1 array. For example,
    // gridX 2 with gridWidth 3 needs a width of 5.
    int maxWidth = 1;
    int maxHeight = 1;
    PrintableContainerInfo [][] list = null;

    // get size
    for( int i=0; i<containers.size( ); ++i )
    {
      PrintableContainerInfo info = (PrintableContainerInfo) containers.get( i );
      if( info != null )
      {
        if( ( info.gridX + info.gridWidth ) > maxWidth )
        {
          maxWidth = info.gridX + info.gridWidth;
        }

        if( ( info.gridY + info.gridHeight ) > maxHeight )
        {
          maxHeight = info.gridY + info.gridHeight;
        }
      }
    }
    list = new PrintableContainerInfo[maxHeight][maxWidth];

    try
    {
      for( int i=0; i<containers.size( ); ++i )
      {
        PrintableContainerInfo info = (PrintableContainerInfo)
          containers.get( i );

        // Only the top-left cell of each info is filled, and spanned cells stay null. When two
        // infos share a cell, the first one in the list is kept.
        if( info != null && list [info.gridY] [info.gridX] == null )
        {
          list [info.gridY][info.gridX] = info;
        }
      }
    }
    catch( Exception e )
    {
      // A negative gridX or gridY makes the indexing throw, and the method then returns null.
      System.out.println( e );
      list = null;
    }

    return list;
  }


  /**
   * This static recursive method will check all components that are a
   * PrintableObject or a PrintableContainer and add their printable
   * info to the given list.
   */
  public static void printComponent( Component c, LayoutManager manager,
    ArrayList arrayList )
  {
    // A component that is both a PrintableObject and a PrintableContainer is added once, as an
    // object.
    if( c instanceof PrintableObject )
    {
      arrayList.add( ( (PrintableObject) c ).
        getPrintableObjectInfo( manager ) );
    }
    else
    if( c instanceof PrintableContainer )
    {
      arrayList.add( ( (PrintableContainer) c ).
        getPrintableContainerInfo( manager ) );
    }
    else
    if( c instanceof Container )
    {
      Container container = (Container) c;
      int count = container.getComponentCount( );
      for( int i=0; i<count; ++i )
      {
        printComponent( container.getComponent( i ), manager, arrayList );
      }
    }
  }
}
