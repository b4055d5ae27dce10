/*
 * Holds the LPLabel children of one label set, prints them, finds the label under a point and
 * moves focus among its labels. A static reference keeps at most one LPLabelSet marked as focused
 * across all instances. Every focus change is passed on to the parent, which must be an
 * LPLabelStock. Label focus is read and set on the children through their hasFocus and setFocus
 * methods.
 */
package com.velsanix.components.labelprint;

import com.velsanix.cat.displaypolicy.DisplayableEntry;
import com.velsanix.platform.printframework.PFPrintObject;

import java.awt.Graphics2D;
import java.awt.geom.Point2D;
import java.util.ListIterator;

/**
 * class: LPLabelSet
 *
 * derived from: PFPrintObject
 * 
 * This class is an object with container that holds LPLabel's objects.
 */

public class LPLabelSet  extends PFPrintObject 
{
    private int m_copies = 1;
    private int m_pageNumber = 1;
    private int m_labelSetNumberInPage = 1;
    private DisplayableEntry m_displayableEntry = null;
    private boolean m_hasFocus=false;
	/**
	 * Shared by all instances: the set that last took focus, cleared through setFocus(false) when
	 * another set takes it.
	 */
	private static LPLabelSet m_havingFocus = null;

	public void print(Graphics2D graphics2d) {

		// Position and size are refreshed before the children print.
		computePositionAndSize();
		// print label set objects (labels)
		printChildren(graphics2d);
	}
	/**
	 * Find label that is at the position specified (relative to this
	 * label set).
	 */

    public LPLabel findLabel(Point2D inpoint) {
	    LPLabel label = null;
    	double x = inpoint.getX();
    	double y = inpoint.getY();
	    double x1 = getPosition().getPoint().getX();
	    double y1 = getPosition().getPoint().getY();
	    double x2 = x1 + getSize().getWidth().getPoints();
	    double y2 = y1 + getSize().getHeight().getPoints();
	    // if x,y is within labelset range
	    if (x >= x1 && x <= x2 && y >= y1 && y <= y2) {
	    	// The point is tested against this set's own box, in the coordinates its position
	    	// uses, then shifted into set-local coordinates for the labels; e.g. set at (100,50)
	    	// and point (150,70) gives (50,20). Edges count as inside, so a point on a shared edge
	    	// returns the first label in list order, and null comes back when nothing matches.
	    	x = x - x1;
	    	y = y - y1;
			ListIterator li = getPrintObjectsIterator();
			while (li.hasNext()) {
				LPLabel l = (LPLabel)li.next();
			    x1 = l.getPosition().getPoint().getX();
			    y1 = l.getPosition().getPoint().getY();
			    x2 = x1 + l.getSize().getWidth().getPoints();
			    y2 = y1 + l.getSize().getHeight().getPoints();
				if (x >= x1 && x <= x2 && y >= y1	&& y <= y2) {
				    label = l;
					break;
				}
			}
		}
	    return label;
	}
	
	void setFocus(boolean hasFocus)	{
        if(hasFocus)    {
            // The previous holder is cleared first, which also clears its parent stock; doing this
            // before the new state is set means a shared parent ends up focused.
            if(m_havingFocus != null)
                m_havingFocus.setFocus(false);
            m_havingFocus = this;
        }
        m_hasFocus=hasFocus;
        ((LPLabelStock)this.getParent()).setFocus(hasFocus);
    };

    boolean hasFocus()  {
        return m_hasFocus;
    }

    public LPLabel findLabelWithFocus()    {
        LPLabel labelWithFocus=null;
        ListIterator li = getPrintObjectsIterator();
        while (li.hasNext()) {
            LPLabel label = (LPLabel)li.next();
            if(label.hasFocus())    {
                labelWithFocus=label;
                break;
            }
        }
        return labelWithFocus;
    }


    /**
     * Moves focus between labels: 0 focuses the first label,
     * 1 moves back, any other value moves forward.
     */
    public void setFocusOnLabel(int move)   {
        // If no label has focus and move is not 0, nothing changes.
        LPLabel lb, defaultForward = null;
        ListIterator li = getPrintObjectsIterator();
        while (li.hasNext()) {
            lb = (LPLabel)li.next();
            if(defaultForward == null)  {
                defaultForward = lb;
                if(move == 0)   {
                    defaultForward.setFocus(true);
                    break;
                }
            }
            if(lb.hasFocus())   {
                if(move == 1) {

                    // After next() returned the focused label, previous() returns that same label
                    // again, so a second previous() reaches the one before; from the first label
                    // it wraps to the last.
                    lb = (LPLabel)li.previous();
                    if(li.hasPrevious())
                        lb = (LPLabel)li.previous();
                    else{
                        while(li.hasNext())
                            lb = (LPLabel)li.next();
                    }
                }
                else    {
                    if(li.hasNext())
                        lb = (LPLabel)li.next();
                    else {
                        // Moving forward past the last label wraps to the first.
                        lb = defaultForward;
                    }
                }
                lb.setFocus(true);
                break;
            }
        }
    }


}
