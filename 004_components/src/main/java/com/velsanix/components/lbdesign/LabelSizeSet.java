package com.velsanix.components.lbdesign;

import com.velsanix.util.UnicornInputStream;
import com.velsanix.util.UnicornOutputStream;

import java.io.IOException;
import java.io.ObjectInputStream;
import java.io.ObjectOutputStream;
import java.util.Random;

/**
 * 		This class represents a collection of LabelSize objects.
 */
public final class LabelSizeSet extends BaseLabelCollectionUtil
{
	private static final long serialVersionUID = 8339971101458725372L;
	
	/**
	 * Not written by default serialization; both writeObject methods store it separately as its
	 * ordinal, and both readObject methods restore it.
	 */
	private transient PaperSize m_PaperSize = PaperSize.LETTER;	//	The paper size
	private int 	m_nLeftPageMargin = 0;						//	The left page margin
	private int 	m_nTopPageMargin = 0;						//	The top page margin
	private int 	m_nNumberOfLabelSetsDown = 1;				//	Number of label sets down 
	private int 	m_nNumberOfLabelSetsAcross = 1;				//	Number of label sets across 
	private int 	m_nLabelSetHeight = 337;					//	The label set height
	private int 	m_nLabelSetWidth = 1016;						//	The label set width
	private int		m_nCustomPaperWidth = 2159;					//	Custom paper width
	private int		m_nCustomPaperHeight = 2794;				//	Custom paper height
	
	//	Builds an empty set of LabelSize objects
	public LabelSizeSet()
	{
		super();
		// Records LabelSize as the element class name for this collection.
		m_strComponentsClassName = "com.velsanix.components.lbdesign.LabelSize";
	}

	/**
	 * Copies the layout fields; the elements themselves are handled by super(o).
	 */
	public LabelSizeSet(LabelSizeSet o)
	{	
		super(o);
		m_strComponentsClassName = "com.velsanix.components.lbdesign.LabelSize";

		m_PaperSize = o.m_PaperSize;
		m_nLeftPageMargin = o.m_nLeftPageMargin;
		m_nTopPageMargin = o.m_nTopPageMargin;
		m_nNumberOfLabelSetsDown = o.m_nNumberOfLabelSetsDown;
		m_nNumberOfLabelSetsAcross = o.m_nNumberOfLabelSetsAcross;
		m_nLabelSetHeight = o.m_nLabelSetHeight;
		m_nLabelSetWidth = o.m_nLabelSetWidth;
		m_nCustomPaperWidth = o.m_nCustomPaperWidth;
		m_nCustomPaperHeight = o.m_nCustomPaperHeight;
	}

	//	Returns number of label size
	public int getLabelSizeCount()
	{return getCount();}

	//	Return label size for particular position
	public LabelSize getLabelSize(int nIndex)
	{return (LabelSize)getAt(nIndex);}
	
	//	Returns the Top margin of the page
	public int getTopPageMargin()
	{return m_nTopPageMargin;}

	//	Returns the Left margin of the page
	public int getLeftPageMargin()
	{return m_nLeftPageMargin;}
	
	//	Returns the number of label sets down
	public int getNumberOfLabelSetsDown()
	{return m_nNumberOfLabelSetsDown;}
	
	//	Returns the number of label sets across
	public int getNumberOfLabelSetsAcross()
	{return m_nNumberOfLabelSetsAcross;}

	//	Returns the height of the label set
	public int getLabelSetHeight()
	{return m_nLabelSetHeight;}
	
	//	Returns the width of the label set
	public int getLabelSetWidth()
	{return m_nLabelSetWidth;}

	//	Returns the paper width of custom size
	public int getCustomPaperWidth()
	{return m_nCustomPaperWidth;}
	
	//	Returns the paper height of custom size
	public int getCustomPaperHeight()
	{return m_nCustomPaperHeight;}
	
	//	Returns the Paper Size
	public PaperSize getPaperSize()
	{return m_PaperSize;}

	//	Returns the paper width
	public int getPaperWidth()
	{return ((m_PaperSize == PaperSize.CUSTOM) ? m_nCustomPaperWidth : m_PaperSize.getWidth());}
	
	//	Returns the paper height
	public int getPaperHeight()
	{return ((m_PaperSize == PaperSize.CUSTOM) ? m_nCustomPaperHeight : m_PaperSize.getHeight());}

	//	Set the left page margin
	public void setLeftPageMargin(int nLeftPageMargin)
	{m_nLeftPageMargin = UpdateValue(m_nLeftPageMargin, nLeftPageMargin);}

	//	Set the top page margin
	public void setTopPageMargin(int nTopPageMargin)
	{m_nTopPageMargin = UpdateValue(m_nTopPageMargin, nTopPageMargin);}
	
	//	Set the number of label sets down
	public void setNumberOfLabelSetsDown(int nNumberOfLabelSetsDown)
	{m_nNumberOfLabelSetsDown = UpdateValue(m_nNumberOfLabelSetsDown, nNumberOfLabelSetsDown);}

	//	Set the number of label sets across
	public void setNumberOfLabelSetsAcross(int nNumberOfLabelSetsAcross)
	{m_nNumberOfLabelSetsAcross = UpdateValue(m_nNumberOfLabelSetsAcross, nNumberOfLabelSetsAcross);}
	
	//	Set the height of the label set
	public void setLabelSetHeight(int nLabelSetHeight)
	{m_nLabelSetHeight = UpdateValue(m_nLabelSetHeight, nLabelSetHeight);}
	
	//	Set the width of the label set
	public void setLabelSetWidth(int nLabelSetWidth)
	{m_nLabelSetWidth = UpdateValue(m_nLabelSetWidth, nLabelSetWidth);}

	//	Set the paper width for custom size.
	public void setCustomPaperWidth(int nCustomPaperWidth)
	{m_nCustomPaperWidth = UpdateValue(m_nCustomPaperWidth, nCustomPaperWidth);}
	
	//	Set the paper height for custom size.
	public void setCustomPaperHeight(int nCustomPaperHeight)
	{m_nCustomPaperHeight = UpdateValue(m_nCustomPaperHeight, nCustomPaperHeight);} 
	
	//	Add new label size
	public LabelSize addLabelSize()
	{
		LabelSize o = new LabelSize();
		if (addElement(o))
		{
			// A new label is a third of the label set but never under 100; with the default set
			// (1016 x 337) it is 338 x 112.
			o.setHeight(Math.max(m_nLabelSetHeight / 3, 100));		// base the label size height on label panel
			o.setWidth(Math.max(m_nLabelSetWidth / 3, 100));		// base the label size width on label panel
			Random r = new Random();
			// The label set width and height must exceed 100, or the bound passed to nextInt is
			// zero or negative and it throws IllegalArgumentException. By default the left
			// position falls in [0, 678).
			o.setLeft(r.nextInt(m_nLabelSetWidth - o.getWidth()));	// place the element at random location within the label panel		
			o.setTop(r.nextInt(m_nLabelSetHeight - o.getHeight()));
		}
		else
			o = null;
		// Returns null when the collection refuses the new element.
		return o;
	}

	//	Move a label size to a new position
	public boolean moveLabelSize(int nCurrectIndex, int nNewIndex)
	{
		return moveElement(nCurrectIndex, nNewIndex);
	}
	
	//	Remove a label size
	public void removeLabelSize(int nIndex)
	{
		removeAt(nIndex);
	}

	public void removeAllLabelSize()
	{
		removeAll();
	}
	
	/**
	 * 		This returns the most right label
	 * 		position in this set
	 */
	public int getTheMostRightLabelPosition()
	{
		int l, w, nMostRightLabel = 0;
		
		// Walks from last to first and skips null entries; an empty set gives 0.
		for (int i = getLabelSizeCount(); --i >= 0;)
		{
			LabelSize o = getLabelSize(i);
			if (o != null)
			{
				l = o.getLeft() + o.getWidth();
				if (l > nMostRightLabel)
					nMostRightLabel = l;
			}
		}
		
		return nMostRightLabel;
	}
	
	/**
	 * 		This returns the most bottom label
	 * 		position in this set
	 */
	public int getTheMostBottomLabelPosition()
	{
		// An empty set gives 0, as for the rightmost position.
		int t, h, nMostBottomLabel = 0;
		
		for (int i = getLabelSizeCount(); --i >= 0;)
		{
			LabelSize o = getLabelSize(i);
			if (o != null)
			{
				t = o.getTop() + o.getHeight();
				if (t > nMostBottomLabel)
					nMostBottomLabel = t;
			}
		}
		
		return nMostBottomLabel;
	}
	
	/**
	 * 		This sets the paper size and ensures that it is
	 * 		large enough to hold the label set.
	 */
	public boolean setPaperSize(PaperSize s, boolean bUpdateLabel)
	{
		boolean bPaperSizeWasSet = false;
		int w = 0, h = 0, cx = 0, cy = 0;
		
		// CUSTOM uses the stored custom dimensions; other sizes use their own.
		w = s != PaperSize.CUSTOM ? s.getWidth() : getCustomPaperWidth();
		h = s != PaperSize.CUSTOM ? s.getHeight() : getCustomPaperHeight();
		// With bUpdateLabel the paper is always accepted, and the layout is shrunk to fit it.
		if (bUpdateLabel)
		{
			UpdateLabelSetSizes(w,h);
			bPaperSizeWasSet = true;
		}
		else {
			// Space the current layout needs; with the defaults it is 1016 across and 337 down.
			cx = (m_nLabelSetWidth * m_nNumberOfLabelSetsAcross) + m_nLeftPageMargin;
			cy = (m_nLabelSetHeight * m_nNumberOfLabelSetsDown) + m_nTopPageMargin;
			bPaperSizeWasSet = (cx <= w && cy <= h);
			// a custom paper size is enlarged to hold the label sets
			if (!bPaperSizeWasSet && s == PaperSize.CUSTOM)
			{
				if (cx > w)
					setCustomPaperWidth(cx);
				if (cy > h)
					setCustomPaperHeight(cy);
	 			bPaperSizeWasSet = true;
			}
		}
		
		if (bPaperSizeWasSet)
		{
		    m_PaperSize = s;
		    // The modified flag is set only when the paper size is accepted.
		    m_bModified = true;
		}
		
		return bPaperSizeWasSet;
	}

	//	Update all label sets so that they fit the paper
	private void UpdateLabelSetSizes(int w, int h)
	{
		int i, l, t, cx = 0, cy = h;
		float fXScale = 1.0f, fYScale = 1.0f;
		
		boolean bUpdateWidth = false, bUpdateHeight = false;
		
		// Too wide: first keep only as many label sets across as fit. If none fit, keep one and
		// set the margin so the set ends at the paper edge. Example: w = 1100, margin 200, width
		// 1016 gives across = 900 / 1016 = 0, so across becomes 1 and the margin 84.
		if ((l = (m_nLabelSetWidth * m_nNumberOfLabelSetsAcross) + m_nLeftPageMargin) > w)
		{	
			if ((m_nNumberOfLabelSetsAcross = (w - m_nLeftPageMargin) / m_nLabelSetWidth) == 0)
			{
				m_nNumberOfLabelSetsAcross = 1;
				// A negative margin means one label set is wider than the paper, so it is scaled
				// down. Example: w = 800 and width 1016 give a scale of about 0.787, a width of
				// 800 and a margin of 0.
				if ((m_nLeftPageMargin = w - m_nLabelSetWidth) < 0) {
					fXScale = (float)w / m_nLabelSetWidth; 
					m_nLabelSetWidth = w;
					m_nLeftPageMargin = 0;
					bUpdateWidth = true;
				}
			}
		}
		
		if ((t = (m_nLabelSetHeight * m_nNumberOfLabelSetsDown) + m_nTopPageMargin) > h)
		{
			// Same rules as for the width, applied to height, count down and top margin.
			if ((m_nNumberOfLabelSetsDown = (h - m_nTopPageMargin) / m_nLabelSetHeight) == 0)
			{
				m_nNumberOfLabelSetsDown = 1;
				if ((m_nTopPageMargin = h - m_nLabelSetHeight) < 0) {
					fYScale = (float)h / m_nLabelSetHeight;
					m_nLabelSetHeight = h;
					m_nTopPageMargin = 0;
					bUpdateHeight = true;
				}
			}
		}

		// Labels are rescaled only when the label set itself shrank; dropping sets across or down
		// leaves them untouched.
		if (bUpdateWidth || bUpdateHeight)	
		{
			// loop through the labels and resize/reposition them
			for (i = 0, l = getLabelSizeCount(); i < l; i ++)
			{
				LabelSize o = getLabelSize(i);
				if (o != null)
				{
					cx = cy = 0;
					if (bUpdateWidth)
					{
						// Scaled values are truncated; a left of 500 at scale 0.787 becomes 393.
						o.setLeft((int)((float)o.getLeft() * fXScale));
						o.setWidth((int)((float)o.getWidth() * fXScale));
					}
					if (bUpdateHeight)
					{
						o.setTop((int)((float)o.getTop() * fYScale));
						o.setHeight((int)((float)o.getHeight() * fYScale));
					}
				}
			}
		}
	}

	/**
	 * Two labels count as overlapping when their horizontal spans meet and their vertical spans
	 * meet. The limits are
	 * inclusive, so touching edges count. Every ordered pair is tested, and null entries are
	 * skipped.
	 */
	public boolean HaveOverlappedLabels()
	{
		int i, j, n = getLabelSizeCount(), l, t, r, b, l1, t1, r1, b1;
		for (i = 0 ; i < n; i++)
		{
			LabelSize o = getLabelSize(i);
			if (o != null)
			{
				r = (l = o.getLeft()) + o.getWidth();
				b = (t = o.getTop()) + o.getHeight();
				for (j = 0; j < n; j ++)
				{
					if (i == j)
						continue;
					LabelSize o1 = getLabelSize(j);
					if (o1 != null)
					{
						r1 = (l1 = o1.getLeft()) + o1.getWidth();
						b1 = (t1 = o1.getTop()) + o1.getHeight();
						if (l1 <= r && r1 >= l && t1 <= b && b1 >= t)
							return true;
					}
				}
			}
		}
		
		return false;
	}
	
	//	handles serialization
	private void writeObject(java.io.ObjectOutputStream out) throws IOException
	{
     	out.defaultWriteObject();
     	// Written after the default fields; readObject must read it in the same position.
     	out.writeInt(m_PaperSize.getOrdinal());
    }
                                                                                                                             
	//	handles deserialization
    private void readObject(java.io.ObjectInputStream in) throws IOException, ClassNotFoundException
    {
        in.defaultReadObject();
        m_PaperSize = PaperSize.getPaperSize(in.readInt());
    }

	/** OBJECT STREAM SUPPORT **/

	public void writeObject(UnicornOutputStream out)
	{
		if (out != null) {
			// The field order here must match readObject exactly; the base class data comes last.
			out.write(m_nVersion);
			out.write(m_PaperSize.getOrdinal());
			out.write(m_nLeftPageMargin);
			out.write(m_nTopPageMargin);
			out.write(m_nNumberOfLabelSetsDown);
			out.write(m_nNumberOfLabelSetsAcross);
			out.write(m_nLabelSetHeight);
			out.write(m_nLabelSetWidth);
			out.write(m_nCustomPaperWidth);
			out.write(m_nCustomPaperHeight);
			super.writeObject(out);
		}
	}

	public void readObject(UnicornInputStream in) throws IOException, ClassNotFoundException, InstantiationException, IllegalAccessException
	{
		if (in != null) {
			m_nVersion = in.readInt();
			// Restores the paper size from the ordinal written by writeObject.
			m_PaperSize = PaperSize.getPaperSize(in.readInt());
			m_nLeftPageMargin = in.readInt();
			m_nTopPageMargin = in.readInt();
			m_nNumberOfLabelSetsDown = in.readInt();
			m_nNumberOfLabelSetsAcross = in.readInt();
			m_nLabelSetHeight = in.readInt();
			m_nLabelSetWidth = in.readInt();
			m_nCustomPaperWidth = in.readInt();
			m_nCustomPaperHeight = in.readInt();
			super.readObject(in);
		}
	}				
}
