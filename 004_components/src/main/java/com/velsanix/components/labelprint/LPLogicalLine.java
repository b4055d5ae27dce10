/*
 * Builds one logical line of a printed label as a print object placed directly below the previous
 * logical line. Its children are the text and image elements made from a LabelLine's elements.
 * generatePrintableLine sets the position and available size, then creates an LPLineElement per
 * LabelLineElement. It adds that element's printable elements as children, asks each text element
 * to prepare and wrap, and finally shrinks the height to what was used. getPhysicalLines rebuilds
 * the text as rows of the line's width, measured with the Graphics2D given at construction.
 */
package com.velsanix.components.labelprint;

import com.velsanix.cat.displaypolicy.DisplayableEntry;
import com.velsanix.components.lbdesign.LabelLine;
import com.velsanix.components.lbdesign.LabelLineElement;
import com.velsanix.platform.printframework.PFPoint;
import com.velsanix.platform.printframework.PFPrintObject;
import com.velsanix.platform.printframework.PFSize;
import com.velsanix.platform.printframework.PFTenthmmUnit;
import com.velsanix.platform.printframework.PFUnit;

import java.awt.Font;
import java.awt.Graphics2D;
import java.awt.font.LineBreakMeasurer;
import java.awt.font.TextAttribute;
import java.awt.font.TextLayout;
import java.awt.font.TextMeasurer;
import java.text.AttributedString;
import java.util.ArrayList;
import java.util.List;
import java.util.ListIterator;

public class LPLogicalLine extends PFPrintObject implements Cloneable
{
  /**
   * Line above this one, or null for the first line of a label; its position and height decide
   * where this line starts.
   */
  private LPLogicalLine m_PreviousLogicalLine = null ;
  /**
   * Used for font measurement, both by the line elements created here and by getPhysicalLines.
   */
  private Graphics2D    m_graphics2D          = null ;

  public LPLogicalLine ( LPLogicalLine previousLogicalLine, Graphics2D graphics2D )
  {
    m_PreviousLogicalLine = previousLogicalLine ;
    m_graphics2D          = graphics2D ;
  }

  public void print ( Graphics2D printGraphics )
  { 
    computePositionAndSize();
    printChildren ( printGraphics );
  }

  /**
   * Returns false when a line element fails to generate or when no child was added.
   */
  boolean generatePrintableLine (LabelLine label_line, Font font, DisplayableEntry dspEnt)
  {
    boolean success = true;   
    LPPrintableElement lastTextElement = null;
    LPPrintableImageElement lastImageElement = null;
	
    // The line sits right under the previous one: Y is that line's Y plus its height, and the
    // available height is what the parent has left below that Y. The previous line is laid out
    // first so its size is current.
    if (m_PreviousLogicalLine != null)
    {
      m_PreviousLogicalLine.computePositionAndSize();
      PFUnit height = m_PreviousLogicalLine.getSize().getHeight();
      PFUnit bottom = m_PreviousLogicalLine.getPosition().getY().add ( height );
      PFPoint position = new PFPoint ( new PFTenthmmUnit ( 0.0 ), bottom );
      this.setPosition ( position );

      // Example: a parent drawing height of 500 and a previous line at Y 120 with height 40 give Y
      // 160 and an available height of 340, at the full parent width.
      PFSize size = new PFSize ( getParent().getDrawingSize().getWidth(), getParent().getDrawingSize().getHeight().substract ( bottom ) );
      this.setSize ( size );
    }
    else
    {
      PFPoint position = new PFPoint ( new PFTenthmmUnit ( 0.0 ), new PFTenthmmUnit ( 0.0 ) );
      this.setPosition (position);
      this.setSize ( getParent().getDrawingSize() );
    }

    for (int i = 0, n = label_line.getElementsCount(); i < n; ++i)
    {
      LabelLineElement element = label_line.getLineElement (i);
      LPLineElement lineElement = new LPLineElement (this, m_graphics2D);
	  
      // With a record, the element is generated against that entry; without one, the element's own
      // text element is used. The last text element so far is passed so that following text can
      // continue from it.
      if (dspEnt != null)
      {
        success = lineElement.generatePrintableElements (element, font, dspEnt, lastTextElement) ;
      }
      else
      {
        success = lineElement.generatePrintableElements ( element, font, element.getTextElement (), lastTextElement ) ;
      }
      if (!success) 
      {
        break;
      }
	  
      // Reset for each LabelLineElement: its first text element is prepared as not wrapping, every
      // later one as wrapping.
      boolean lineIsWrapping = false;
      ListIterator iter = lineElement.getPrintableElementsIterator();
      while ( iter.hasNext() )
      {
        // Layout is recomputed before each printable element is taken, so elements added earlier
        // are accounted for.
        computePositionAndSize();

        Object o = iter.next();
        if ( o instanceof LPPrintableImageElement )
        {
          lastImageElement = (LPPrintableImageElement) o;
          add ( lastImageElement );
        }
        else if ( o instanceof LPPrintableElement )
        {
          LPPrintableElement currentTextElement = (LPPrintableElement) o ;
          this.add ( currentTextElement );

          // The result steers the whole line: 2 drops this element and stops, 1 keeps it as the
          // last text element and stops, and any other value continues. Setting i to n ends the
          // outer loop once the inner loop breaks.
          int result = currentTextElement.prepareForPrinting ( lineIsWrapping, label_line.GetMaxNumberOfLinesToWrap() );
          if (result == 2) 
          {
            this.remove (currentTextElement);
            i = n;
            break;
          }
          lineIsWrapping = true;
          lastTextElement = currentTextElement;
          if ( result == 1 )
          {
            i = n;
            break;
          }
        }
      }
    }
    // Final height: with any text, the bottom of the last text element (Y 30 and height 12 give
    // 42); with only images, the parent's full drawing height.
    if ( success && getPrintObjectsCount() > 0 )
	{
      PFUnit width = getParent().getDrawingSize().getWidth();
      if ( lastTextElement != null )
      {
        PFUnit height = lastTextElement.getPosition().getY().add ( lastTextElement.getSize().getHeight() );
        PFSize size = new PFSize ( width, height );

        this.setSize ( size );
      }
      else if ( lastImageElement != null )
      {
        PFUnit height = getParent().getDrawingSize().getHeight();
        PFSize size = new PFSize ( width, height );

        this.setSize ( size );
      }
      computePositionAndSize();
    }
    else
    {
      success = false ;
    }
    return success;  	
  }
  
  public LPLogicalLine getPreviousLogicalLine()
  {
    return m_PreviousLogicalLine ;
  }
  
  /**
   * Returns the plain text of the text children split into rows as they fit the line width; images
   * are skipped.
   */
  public List getPhysicalLines()
  {
    List physicalLines = new ArrayList();
    ListIterator i = this.getPrintObjectsIterator();
    StringBuffer sb = new StringBuffer() ;
    float lineLength = (float) this.getSize().getWidth().getPoints();
    float remainingSpace = lineLength ;
    while ( i.hasNext() )
    {
      Object o = i.next();
      if ( o instanceof LPPrintableElement )
      {
        LPPrintableElement lppe = (LPPrintableElement) o ;
        String str = lppe.getRawText() ;
        if ( str.length() > 0 )
        {
          AttributedString as = new AttributedString ( str );
          as.addAttribute ( TextAttribute.FONT, lppe.getFont() );
          TextMeasurer tm = new TextMeasurer ( as.getIterator (), m_graphics2D.getFontRenderContext() );
          float stringWidth = tm.getAdvanceBetween ( 0, str.length() );
          // A text element at X 0 begins a new row, so any pending text is closed first.
          if (lppe.getPosition().getX().getPoints() == 0 && sb.length() > 0)
          {
            physicalLines.add ( sb.toString() );
            sb.setLength ( 0 );
            remainingSpace = lineLength ;
          }
          // Example: on a 100-wide line with 40 used, a 150-wide string is split by
          // LineBreakMeasurer. The piece fitting 60 closes the row, middle pieces fill whole rows,
          // and the last piece stays open with its advance taken off the remaining width.
          if ( stringWidth > remainingSpace )
          {
            LineBreakMeasurer lbm = new LineBreakMeasurer ( as.getIterator(), m_graphics2D.getFontRenderContext() );
            TextLayout textLayout = null ;
            int pos = 0 ;
            while ( ( textLayout = lbm.nextLayout ( remainingSpace ) ) != null )
            {
              sb.append ( str.substring (pos, lbm.getPosition()) );
              if ( lbm.getPosition() < str.length() )
              {
                physicalLines.add ( sb.toString() );
                sb.setLength ( 0 );
                pos = lbm.getPosition() ;
                remainingSpace = lineLength ;
              }
              else
              {
                remainingSpace -= textLayout.getAdvance() ;
              }
            }
          }
          else
          {
            sb.append ( str );
            remainingSpace -= stringWidth ;
          }
        }
        else
        {
          // Empty text adds an empty row directly, leaving any pending text in sb untouched.
          physicalLines.add ("");
        }
      }
    }
    if ( sb.length() > 0 )
    {
      physicalLines.add ( sb.toString() );
      sb.setLength ( 0 );
    }
    return physicalLines ;
  }
}
