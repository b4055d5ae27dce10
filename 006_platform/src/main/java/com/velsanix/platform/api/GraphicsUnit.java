/*
 * Wraps one AWT component together with its own GridBagConstraints so it can be placed in a
 * GridBagLayout container. Callers or subclasses supply the component and adjust position, span,
 * fill, anchor, weight and insets through setters that write straight into that constraints
 * object. They then call addToContainer to register the constraints and add the component. Anchors
 * are mirrored when the station is not left-to-right. The data-binding hooks are empty defaults,
 * and the two static helpers fetch a data element by code, creating an empty one when it is
 * missing.
 */
package com.velsanix.platform.api;

import com.velsanix.platform.dataspace.DataList;
import com.velsanix.platform.dataspace.SimpleData;
import com.velsanix.platform.dataspace.StackSpace;
import com.velsanix.platform.property.StationPreference;

import java.awt.Component;
import java.awt.Container;
import java.awt.Dimension;
import java.awt.GridBagConstraints;
import java.awt.GridBagLayout;
import java.awt.Insets;
import java.awt.Point;
import java.awt.Rectangle;

/**
 * Base for a component laid out with GridBag constraints.
 */
public abstract class GraphicsUnit
{
  private Component component;
  private GroupBoxUnit groupbox;
  protected GridBagConstraints gbc;

  private void createConstraints()
  {
    gbc = new GridBagConstraints();
    // RELATIVE on both axes places the component after the previously added one until
    // setGridPosition assigns a cell.
    gbc.gridx = GridBagConstraints.RELATIVE;
    gbc.gridy = GridBagConstraints.RELATIVE;
  }

  public GraphicsUnit()
  {
    component = null;
    groupbox = null;
    createConstraints();
    // Only this constructor sets a direction-dependent anchor. The Component constructor keeps the
    // GridBagConstraints default of CENTER.
    if(StationPreference.getLeftToRight())
      gbc.anchor = GridBagConstraints.WEST;
    else
      gbc.anchor = GridBagConstraints.EAST;
    // Insets take top, left, bottom, right, so this leaves a 2-pixel gap on the right and 1 pixel
    // on each other side.
    gbc.insets = new Insets(1, 1, 1, 2);
  }

  public GraphicsUnit(Component component)
  {
    this.component = component;
    groupbox = null;
    createConstraints();
    gbc.insets = new Insets(1, 1, 1, 2);
  }
  
  public void setGroupBox(GroupBoxUnit groupbox)
  {
    this.groupbox = groupbox;
  }
  
  public GroupBoxUnit getGroupBox()
  {
    return groupbox;
  }

  /**
   * The platform layout (GridBag) fill that will be used by this component.
   */
  public void setFill(int fill)
  {
    gbc.fill = fill;
  }

  /**
   * The platform layout (GridBag) anchor that will be used by this component.
   */
  public void setAnchor(int anchor)
  {
    if(StationPreference.getLeftToRight())
      gbc.anchor = anchor;
    else
    {
     // In right-to-left mode, west and east swap, including the corner pairs. For example,
     // NORTHWEST becomes NORTHEAST, while NORTH, SOUTH, CENTER and any other value pass through
     // unchanged.
     switch(anchor)
      {
        case GridBagConstraints.WEST:
          gbc.anchor = GridBagConstraints.EAST;
          break;
        case GridBagConstraints.EAST:
          gbc.anchor = GridBagConstraints.WEST;
          break;
        case GridBagConstraints.NORTHWEST:
          gbc.anchor = GridBagConstraints.NORTHEAST;
          break;
        case GridBagConstraints.NORTHEAST:
          gbc.anchor = GridBagConstraints.NORTHWEST;
          break;
        case GridBagConstraints.SOUTHWEST:
          gbc.anchor = GridBagConstraints.SOUTHEAST;
          break;
        case GridBagConstraints.SOUTHEAST:
          gbc.anchor = GridBagConstraints.SOUTHWEST;
          break;
        default:
          gbc.anchor = anchor;
      }
    }
  }

  /**
   * The platform layout (GridBag) x and y coordinates of this component.
   */
  public void setGridPosition(int x, int y)
  {
    // Below version 1.6, either coordinate at 512 or above throws IndexOutOfBoundsException, for
    // example (3, 512) on 1.5. Negative values such as RELATIVE pass the check.
    if(StationPreference.getVersionNum() < 1.6)
    {
      if(x >= 512 || y >= 512)
        throw new IndexOutOfBoundsException();
    }
    gbc.gridx = x;
    gbc.gridy = y;
  }
  
  /**
   * The platform layout (GridBag) cell width and cell height.
   */
  public void setGridSize(int width, int height)
  {
    gbc.gridwidth = width;
    gbc.gridheight = height;
  }
  
  public void setComponent(Component component)
  {
    this.component = component;
  }

  public Component getComponent()
  {
    return component;
  }

  public GridBagConstraints getConstraints()
  {
    return gbc;
  }

  public int getGridPositionX()
  {
    return gbc.gridx;
  }

  public int getGridPositionY()
  {
    return gbc.gridy;
  }

  public int getGridWidth()
  {
    return gbc.gridwidth;
  }

  public int getGridHeight()
  {
    return gbc.gridheight;
  }
  
  public void addToContainer(GridBagLayout gbl, Container container)
  {
    // GridBagLayout stores a copy of the constraints, so setter calls made after this do not move
    // the placed component unless the constraints are set again. The component must be non-null
    // here.
    gbl.setConstraints(component, gbc);
    container.add(component);
  }

  /**
   * These four hooks do nothing here, so a subclass that binds data must override them.
   */
  public void setDatacode(StackSpace stackSpace, String datacode)
  {
  }

  public void setEntryCode(DataList dataList, String entryCode)
  {
  }

  public void setDisplayType(int type)
  {
  }

  public void setValue(String value)
  {
  }

  /**
   * Get-or-create: a missing code is added to the stack space with a null value, so the caller
   * always receives an element it can write to. The stack space grows as a side effect.
   */
  protected static SimpleData findData(StackSpace stackSpace, String datacode)
  {
    SimpleData simpleData = stackSpace.finddata(datacode);
    if(simpleData == null)
    {
      simpleData = new SimpleData(datacode, null);
      stackSpace.addSimpleData(simpleData);
    }
    return simpleData;
  }

  protected static SimpleData findEntryData(DataList dataList, String entryCode)
  {
    SimpleData simpleData = dataList.finddata(entryCode);
    if(simpleData == null)
    {
      simpleData = new SimpleData(entryCode, null);
      dataList.add(simpleData);
    }
    return simpleData;
  }

  public Rectangle getPosition()
  {
    // The component must be non-null. Its location is relative to its parent container.
    Point point = component.getLocation();
    Dimension size = component.getSize();
    return new Rectangle(point, size);
  }

  /**
   * The platform layout (GridBag) weight values of this component.
   */
  public void setWeight(double weightX, double weightY)
  {
    gbc.weightx = weightX;
    gbc.weighty = weightY;
  }

  /**
   * The platform layout (GridBag) value of the offset of this component within its cell.
   */
   
  public void setInsets(int top, int bottom, int left, int right)
  {
    // The parameters are ordered top, bottom, left, right, but Insets takes top, left, bottom,
    // right. For example, setInsets(1, 2, 3, 4) gives top 1, left 3, bottom 2, right 4.
    gbc.insets = new Insets(top, left, bottom, right);
  }
}
