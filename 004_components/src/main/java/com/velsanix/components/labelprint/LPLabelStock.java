package com.velsanix.components.labelprint;

import com.velsanix.components.lbdesign.LabelInfoSet;
import com.velsanix.components.lbdesign.LabelSize;
import com.velsanix.components.lbdesign.LabelSizeSet;
import com.velsanix.platform.printframework.PFPoint;
import com.velsanix.platform.printframework.PFPrintObject;
import com.velsanix.platform.printframework.PFSize;
import com.velsanix.platform.printframework.PFTenthmmUnit;

import java.awt.Graphics2D;
import java.util.List;
import java.util.ListIterator;

/**
 * class: LPLabelStock
 *
 * derived from: PFPrintObject
 * 
 * This class is an object with container that holds LPLabelSet objects.
 */

public class LPLabelStock extends PFPrintObject 
{
	private LabelSizeSet m_labelSiseSet;
    private LabelInfoSet m_labelInfoSet;
	private boolean m_hasFocus=false;
	/**
	 * Shared by every stock, so at most one stock holds focus at a time.
	 */
	private static LPLabelStock m_havingFocus;
	
	public LPLabelStock(LabelSizeSet pLabelSizeSet, LabelInfoSet pLabelInfoSet)	
	{
		m_labelSiseSet = pLabelSizeSet;
        m_labelInfoSet = pLabelInfoSet;
	}

	/**
	 * init method: contains the logic to 
	 * place the labels on the page.
	 */

	public void init(boolean setFocusOnFirstLabel)
    {
		LPLabelSet oLabelSet = null;
		LPLabel oLabel = null;
		
		int lbSetsAcross = m_labelSiseSet.getNumberOfLabelSetsAcross(); 
		int lbSetsDown = m_labelSiseSet.getNumberOfLabelSetsDown(); 
		
		// Label sets are created row by row, left to right. If either count is 0, no sets are
		// made.
		for (int i=0; i< lbSetsAcross * lbSetsDown; i++)	{
			oLabelSet = new LPLabelSet();
			
			// 1-based row of this label set
			int y = i / lbSetsAcross +1;
			//
			// 1-based column of this label set within its row
			//
			int x = lbSetsAcross - ((y*lbSetsAcross) - i)+1;
	
			// set label set's upper left corner according to designer rules.
			int upperleftlabelsetX = (x-1) * m_labelSiseSet.getLabelSetWidth();
			// Example with 3 sets across: i=4 gives y=4/3+1=2 and x=3-(6-4)+1=2. That set sits one
			// set-width right and one set-height down. Units are tenths of a millimetre.
			int upperleftlabelsetY = (y-1) * m_labelSiseSet.getLabelSetHeight();
		
			PFPoint oLabelSetUpperLeftPos = new PFPoint(new PFTenthmmUnit(upperleftlabelsetX), 
				                                        new PFTenthmmUnit(upperleftlabelsetY)); 
			oLabelSet.setPosition(oLabelSetUpperLeftPos);
			oLabelSet.setSize(new PFSize(new PFTenthmmUnit(m_labelSiseSet.getLabelSetWidth()), 
								new PFTenthmmUnit(m_labelSiseSet.getLabelSetHeight())));
			// The set must be a child of this stock, because LPLabelSet.setFocus casts its parent
			// to LPLabelStock.
			add(oLabelSet);
			oLabelSet.computePositionAndSize();
			// create labels
			for (int l=0; l<m_labelSiseSet.getLabelSizeCount(); l++) {
				LabelSize labelSize = m_labelSiseSet.getLabelSize(l);
				oLabel = new LPLabel();
				//
				// set label's upper left corner according to what designer says.
				//
				int upperleftlabelX = labelSize.getLeft();
				int upperleftlabelY = labelSize.getTop();
					PFPoint oLabelUpperLeftPos = new PFPoint(new PFTenthmmUnit(upperleftlabelX), 
														 new PFTenthmmUnit(upperleftlabelY));
				oLabel.setPosition(oLabelUpperLeftPos);
				oLabel.setSize(new PFSize(new PFTenthmmUnit(labelSize.getWidth()), 
										new PFTenthmmUnit(labelSize.getHeight())));
				
				// adjust inside margins		
				oLabel.setLeftMargin(new PFTenthmmUnit(labelSize.getInsideHorizontalMargin()));
				// The same horizontal margin is used on both sides, and the same vertical margin
				// on top and bottom.
				oLabel.setRightMargin(new PFTenthmmUnit(labelSize.getInsideHorizontalMargin()));
				oLabel.setTopMargin(new PFTenthmmUnit(labelSize.getInsideVerticalMargin()));
				oLabel.setBottomMargin(new PFTenthmmUnit(labelSize.getInsideVerticalMargin()));
				
				oLabelSet.add(oLabel);
				oLabel.computePositionAndSize();
				
				// Only the first label of the first set can receive focus here.
				if(setFocusOnFirstLabel)    {
					if(i==0 && l== 0)   {
						oLabel.setFocus(true);
					}
				}
			}
		}
	}
	/**
	 * This method receives a list of LPLabelSetData that will
	 * get embeded into proper label sets.
	 */
	
	public void setPrintableData(List inDataList)
    {
		LPLabelSet oLabelSet;
		LPLabelSetData oLabelSetData; 
		LPLabelData oLabelData;

		ListIterator lssrc = inDataList.listIterator();
		ListIterator lsdest = getPrintObjectsIterator();	// label set destination

		// Entries map to label sets in order. A list longer than the number of sets makes
		// lsdest.next() throw NoSuchElementException. Sets past the end of a shorter list keep
		// their old content.
		while (lssrc.hasNext()) {
			
			oLabelSet = (LPLabelSet)lsdest.next();
			oLabelSetData = (LPLabelSetData)lssrc.next();

			if (oLabelSet == null)
				continue;

			// A null entry empties every label in that set, so the slot prints blank.
			if (oLabelSetData == null) {
				//delete all labels
				ListIterator llsdest = oLabelSet.getPrintObjectsIterator();
				while (llsdest.hasNext()) {
					LPLabel oLabel = (LPLabel)llsdest.next();
					oLabel.removeAll();
				}
				continue;
			}
			
			// add label set
			oLabelSetData.init(m_labelInfoSet);
			ListIterator lsrc = oLabelSetData.listIterator();
			ListIterator ldest = oLabelSet.getPrintObjectsIterator();

			// Each label is emptied before refilling. The set data needs at least as many entries
			// as the set has labels, or lsrc.next() throws. A null entry leaves its label empty.
			while (ldest.hasNext()) {
				LPLabel oLabel = (LPLabel)ldest.next();
				oLabel.removeAll();
				
				oLabelData = (LPLabelData)lsrc.next();
				if (oLabelData != null) {
					oLabel.add(oLabelData);
					oLabelData.generate();
				}
			}
		}
	}

	public void print(Graphics2D g2d){
		computePositionAndSize(); 
		printChildren(g2d);
	}
	/**
	 * Find label set that has focus in the label stock.
	 */
    public LPLabelSet findLabelSetWithFocus() {
		LPLabelSet labelSetFound	= null;
		ListIterator li = getPrintObjectsIterator();
		while (li.hasNext()) {
			LPLabelSet l = (LPLabelSet)li.next();
			if(l.hasFocus())	{
				labelSetFound=l;
				break;
			}
        }
		return labelSetFound;
	}

	public boolean hasFocus()	{
		return m_hasFocus;
	}

	public void setFocus(boolean hasFocus)	{
		if(hasFocus)	{
			if(m_havingFocus != null)
				m_havingFocus.setFocus(false);
			m_havingFocus = this;
		}
		
		m_hasFocus=hasFocus;
		((LPPage)this.getPage()).setFocus(hasFocus);
	}

    /**
     * This method sets focus on one of label sets in this label stock,
     * using movements: 1 moves back, any other value moves forward.
     */
    public void setFocusOnLabelSet(int move_to)   {
        // defaultForward is the first set and is the wrap target when moving forward past the last
        // one.
        LPLabelSet ls, defaultForward=null;
        ListIterator li = getPrintObjectsIterator();
        while (li.hasNext()) {
            ls = (LPLabelSet)li.next();
            if(defaultForward == null)  {
                defaultForward=ls;
            }
            if(ls.hasFocus())   {
                //remove focus from current label set
                ls.findLabelWithFocus().setFocus(false);
                if(move_to == 1) {
                    // next() just returned the focused set, so this previous() returns it again
                    // and the second reaches the one before. From the first set, moving back runs
                    // forward to the last.
                    ls = (LPLabelSet)li.previous();
                    if(li.hasPrevious())
                        ls = (LPLabelSet)li.previous();
                    else{
                        while(li.hasNext())
                            ls = (LPLabelSet)li.next();
                    }
                }
                else    {
                    if(li.hasNext())
                        ls = (LPLabelSet)li.next();
                    else{
                        ls = defaultForward;
                    }
                }
                // The newly chosen set always starts with its first label focused.
                ls.setFocusOnLabel(0);
                break;
            }
        }
    }
}
