/*
 * Holds the size and placement of one label: height, width, top and left position, and inner
 * vertical and horizontal margins. All six are changed through UpdateValue. Setting width or
 * height also pulls the matching inner margin down to about a third of the new size. The fields
 * are streamed to a UnicornOutputStream in a fixed order, followed by the base class data;
 * readObject must read them back in that same order.
 */
package com.velsanix.components.lbdesign;

import com.velsanix.util.UnicornInputStream;
import com.velsanix.util.UnicornOutputStream;

import java.io.IOException;

public final class LabelSize extends BaseLabelUtil
{
	private static final long serialVersionUID = 8126379426405484932L;
	
	public static final int MIN_LABEL_SIZE = 100;
	/**
	 * Caps each inner margin relative to its dimension; applied in setWidth and setHeight.
	 */
	public static final float MARGIN_FACTOR = 1f/3f;

	private int m_nHeight;
    private int m_nWidth;
	private int m_nTop;
	private int m_nLeft;
	private int m_nInsideVerticalMargin;
	private int m_nInsideHorizontalMargin;
	

	public LabelSize()
	{
		super();
		// Default size 318 by 254 with inner margins of 25, well under a third of either
		// dimension.
		m_nHeight = 318;
		m_nWidth  = 254;

		m_nTop    = 10;
		m_nLeft   = 40;

		m_nInsideVerticalMargin   = 25;
		m_nInsideHorizontalMargin = 25;
	}

	public LabelSize(LabelSize element)
	{
		// The base state is copied first, then all six own fields, so the copy starts equal to
		// element.
		super(element);
		m_nHeight				  = element.m_nHeight;
        m_nWidth                  = element.m_nWidth;
		m_nTop					  = element.m_nTop;
		m_nLeft					  = element.m_nLeft;
		m_nInsideVerticalMargin   = element.m_nInsideVerticalMargin;
		m_nInsideHorizontalMargin = element.m_nInsideHorizontalMargin;
	}

    public int getHeight()
	{
		return m_nHeight;
	}

    public int getWidth()
	{
		return m_nWidth;
	}
	
	public int getTop()
	{
		return m_nTop;
	}

	public int getLeft()
	{
		return m_nLeft;
	}

	public int getInsideVerticalMargin()
	{
		return m_nInsideVerticalMargin;
	}

	public int getInsideHorizontalMargin()
	{
		return m_nInsideHorizontalMargin;
	}

	public void setTop(int nTop)
	{
		m_nTop = UpdateValue(m_nTop, nTop);
	}

	public void setLeft(int nLeft)
	{
		m_nLeft = UpdateValue(m_nLeft, nLeft);
	}

	public void setInsideVerticalMargin(int nMargin)
	{
		m_nInsideVerticalMargin = UpdateValue(m_nInsideVerticalMargin, nMargin);
	}

	public void setInsideHorizontalMargin(int nMargin)
	{
		m_nInsideHorizontalMargin = UpdateValue(m_nInsideHorizontalMargin, nMargin);
	}

	public void setWidth(int nWidth)
	{
		// The cap is taken from m_nWidth after UpdateValue, not from the argument. For example, a
		// stored width of 60 gives (int)(20 + 0.5) = 20, and an inner margin of 25 is lowered to
		// 20, while width 254 gives 85 and leaves 25 unchanged.
		m_nWidth = UpdateValue(m_nWidth, nWidth);
		
		int nTemp = (int)(m_nWidth * MARGIN_FACTOR + 0.5f);
		if (m_nInsideHorizontalMargin > nTemp)
		{
			setInsideHorizontalMargin(nTemp);
		}
	}

	public void setHeight(int nHeight)
	{
		// Same rule vertically: the inner vertical margin never stays above the rounded third of
		// the stored height.
		m_nHeight = UpdateValue(m_nHeight, nHeight);

		int nTemp = (int)(m_nHeight * MARGIN_FACTOR + 0.5f);
		if (m_nInsideVerticalMargin > nTemp)
		{
			setInsideVerticalMargin(nTemp);
		}
	}

	//
	//  Overridden serialization functions
	//
	@Override
	public void writeObject(UnicornOutputStream hOut)
	{
        if (hOut != null)
		{
			// The version comes first and the field order must match readObject exactly. A null
			// stream writes nothing, not even the base class data.
			hOut.write(m_nVersion);
            hOut.write(m_nHeight);
            hOut.write(m_nWidth);
			hOut.write(m_nTop);
			hOut.write(m_nLeft);
			hOut.write(m_nInsideVerticalMargin);
			hOut.write(m_nInsideHorizontalMargin);

			super.writeObject(hOut);
		}
	}

	@Override
	public void readObject(UnicornInputStream hIn) throws IOException, ClassNotFoundException, 
									    				  InstantiationException, IllegalAccessException
	{
        if (hIn != null)
		{
			// Reads the version and six ints in write order, then hands the rest of the stream to
			// the base class. A null stream leaves all fields unchanged.
			m_nVersion	              = hIn.readInt();
            m_nHeight                 = hIn.readInt();
            m_nWidth                  = hIn.readInt();
			m_nTop                    = hIn.readInt();
			m_nLeft                   = hIn.readInt();
			m_nInsideVerticalMargin   = hIn.readInt();
			m_nInsideHorizontalMargin = hIn.readInt();

			super.readObject(hIn);
		}
	}
}
