/*
 * Prints one page of labels and drives its interactive preview. print works out which label-set
 * data belongs on the page and generates it on demand into a static array shared by all pages. It
 * hands that list to the page's first print object, an LPLabelStock, and in preview mode draws the
 * printable area dashed before delegating to PFPage. A static start offset shifts every label set
 * forward by some positions, leaving the first slots of page 0 empty; it is set from page 0 and
 * changes the page count. Mouse handlers map panel coordinates back to page points to find, focus
 * and edit labels.
 */
package com.velsanix.components.labelprint;

import com.velsanix.cat.displaypolicy.DisplayableEntry;
import com.velsanix.cat.recordset.RecordSet;
import com.velsanix.components.lbdesign.LabelInfo;
import com.velsanix.components.lbdesign.LabelInfoSet;
import com.velsanix.components.lbdesign.LabelSize;
import com.velsanix.platform.printframework.PFPage;
import com.velsanix.platform.printframework.PFPreviewPanel;
import com.velsanix.platform.printframework.PFSize;
import com.velsanix.platform.translation.Translation;

import java.awt.BasicStroke;
import java.awt.Color;
import java.awt.Graphics;
import java.awt.Graphics2D;
import java.awt.event.MouseEvent;
import java.awt.geom.Point2D;
import java.awt.geom.Rectangle2D;
import java.awt.print.PageFormat;
import java.awt.print.Printable;
import java.util.ArrayList;
import java.util.Iterator;
import java.util.List;
import java.util.ListIterator;

public class LPPage extends PFPage implements Printable
{
  private LPPrintManager      m_PrintManager   = null ;
  /**
   * Horizontal scale of the preview transform taken at the last preview print; validatePoint
   * divides by it to undo the preview zoom.
   */
  private double              m_ScaleFactor    = 1.0 ;
  private int                 m_pageIndex      = 0 ;
  private boolean             m_hasFocus       = false ;
  /**
   * Label-set data for every position of the job, indexed page * setsPerPage + position, shared
   * across pages and kept until clearPrintableData; slots are filled lazily as pages print.
   */
  private static LPLabelSetData []    m_printableData  = null ;
  /**
   * Number of empty positions at the start of page 0; every stored slot is shown this many
   * positions later.
   */
  private static int          ms_startPrintingFrom = 0 ;
  /**
   * The page currently holding focus, so giving focus to one page takes it from the other.
   */
  private static LPPage       m_havingFocus ;
  private Graphics2D          m_graphics2D     = null ;
 
  public LPPage ( LPPrintManager printManager )
  {
    m_PrintManager   = printManager ;
  }
 
  public static void clearPrintableData()
  {
    m_printableData = null ;
  }

  public int print ( Graphics g, PageFormat pageFormat, int pageIndex )
  {
    m_graphics2D = (Graphics2D ) g ;
    int numberOfPages = m_PrintManager.getNumberOfPages ( ms_startPrintingFrom ) ;
    int result = Printable.PAGE_EXISTS ;
    if ( pageIndex >= numberOfPages ) result = Printable.NO_SUCH_PAGE ;
    else 
    {
      m_pageIndex  = pageIndex ;
      int numberOfLabelSetsPerPage = m_PrintManager.getNumberOfLabelSetsPerPage() ;
      // Allocated once, sized with the page count that includes the start offset.
      if ( m_printableData == null ) m_printableData = new LPLabelSetData [ numberOfPages * numberOfLabelSetsPerPage ] ;

      generatePrintableData ( getPagesToGenerate() ) ;
      List data = new ArrayList ();
      // Example: with 4 sets per page and an offset of 2, page 0 gets k = -2 and shows null, null,
      // data[0], data[1]. Page 1 gets k = 2 and shows data[2] to data[5]. A null leaves that
      // position empty.
      int k = ( m_pageIndex * numberOfLabelSetsPerPage - ms_startPrintingFrom ) ;
      for ( int i = k ; i < k + numberOfLabelSetsPerPage ; ++ i )
      {
        if ( i >= 0 )
        {
          if ( i < m_printableData.length )
          {
            data.add ( m_printableData [ i ] ) ;
          }
          else
          {
            data.add ( null ) ;
          }
        }
        else
        {
          data.add ( null ) ;
        }
      }
      ((LPLabelStock) getPrintObjectsIterator().next()).setPrintableData (data);
      
      if ( Util.isPreviewMode(g) )
      {
        Rectangle2D.Double printableArea =new Rectangle2D.Double( 
                               this.getPrintableAreaOrigin().getX().getPoints(), 
                               this.getPrintableAreaOrigin().getY().getPoints(),
                               this.getPrintableAreaSize().getWidth().getPoints(), 
                               this.getPrintableAreaSize().getHeight().getPoints() ) ;
        Graphics2D g2 = ((Graphics2D)g) ;
        // Kept so that mouse coordinates can later be mapped back to page points.
        m_ScaleFactor = g2.getTransform().getScaleX();

        g2.setColor (Color.blue);
        float dash[] = { 3.0f, 2.0f };
        g2.setStroke(new BasicStroke(1.0f, BasicStroke.CAP_BUTT,
                   BasicStroke.JOIN_MITER,1.0f,dash,0.0f));
        g2.draw(printableArea);
      }
      result = super.print ( g, pageFormat, pageIndex ) ;
    }
    return result ;
  }
  
  /**
   * Returns the pages whose first slot is still empty, in the order they must be generated. With a
   * start offset this page also shows the tail of the previous page's data, so that page is
   * checked too and put first.
   */
  private List getPagesToGenerate()
  {
    List pagesToGenerate = new ArrayList() ;
    int numberOfLabelSetsPerPage = m_PrintManager.getNumberOfLabelSetsPerPage() ;
    // Counted with no offset, matching how stored slots are indexed.
    int numberOfPages = m_PrintManager.getNumberOfPages ( 0 ) ;
    if ( m_pageIndex < numberOfPages )
    {
      if ( m_printableData [ m_pageIndex * numberOfLabelSetsPerPage ] == null ) pagesToGenerate.add ( new Integer ( m_pageIndex ) ) ;
    }
    if ( ms_startPrintingFrom > 0 )
    {
      if ( m_pageIndex > 0 )
      {
        if ( m_printableData [ ( m_pageIndex - 1 ) * numberOfLabelSetsPerPage ] == null ) pagesToGenerate.add ( 0, new Integer ( m_pageIndex - 1 ) ) ;
      }
    }
    return pagesToGenerate ;
  }
  /**
   * Fills m_printableData for each listed page: one LPLabelSetData per position, holding one
   * LPLabelData per label of the set, each bound to the record for that position.
   */
  private void generatePrintableData ( List pagesToGenerate )
  {
    LabelInfoSet labelInfoSet = m_PrintManager.getLabelInfoSet() ;
    RecordSet recordSet = m_PrintManager.getRecordSet() ;
    int [] recordsetSubset = m_PrintManager.getRecordsetSubset() ;
    int numberOfLabelSetsPerPage = m_PrintManager.getNumberOfLabelSetsPerPage() ;

    for ( Iterator iter = pagesToGenerate.iterator() ; iter.hasNext() ; )
    {
      int forPageIndex = ((Integer) iter.next()).intValue() ;
      List recordIndexes = getRecordIndexes ( forPageIndex + 1, labelInfoSet ) ;
      int numberOfRecordsToPrint = m_PrintManager.getNumberOfRecordsToPrint();
      int copyCount = labelInfoSet.getCopyCount() ;
      DisplayableEntry currentRecord = null ;
      Integer currentRecordIndex = new Integer ( -1 ) ;
      // Stops at the first index past the records to print, leaving the page's remaining slots
      // null.
      for ( int j = 0 ; j < recordIndexes.size() && j < numberOfRecordsToPrint * copyCount ; ++ j )
      {
        Integer recordIndex = (Integer) recordIndexes.get(j) ;
        if ( recordIndex.intValue() >= numberOfRecordsToPrint ) break ;
        // With copies, consecutive positions share a record, so it is looked up only when the
        // index changes.
        if ( ! recordIndex.equals ( currentRecordIndex ) )
        {
          currentRecordIndex = (Integer) recordIndexes.get(j) ;
          if ( recordSet != null )
          {
            // When every record is printed the index is used directly; otherwise it is mapped
            // through the recordset subset. With no record set, currentRecord stays null.
            if ( numberOfRecordsToPrint == recordSet.getSize() )
            {
              currentRecord = recordSet.getDisplayableEntry ( currentRecordIndex ) ;
            }
            else
            {
              currentRecord = recordSet.getDisplayableEntry ( recordsetSubset [ currentRecordIndex.intValue() ] ) ;
            }
          }
        }
        LPLabelSetData labelSetData = new LPLabelSetData ( m_PrintManager.getDataForLabelSet ( currentRecordIndex ) ) ;
        m_printableData [ forPageIndex * numberOfLabelSetsPerPage + j ] = labelSetData ;
        for ( int k = 0 ; k < labelInfoSet.getLabelInfoCount() ; ++k )
        {
          LabelInfo  label_info = labelInfoSet.getLabelInfo(k) ;
	      LabelSize  label_size = m_PrintManager.getLabelSizeSet().getLabelSize(k) ;
          LPLabelData labelData = new LPLabelData ( label_info, label_size, m_graphics2D ) ;
          labelData.setDisplayableEntry(currentRecord);
          labelSetData.add ( labelData ) ;
        }
      }
    }
  }

  /**
   * Returns, in ascending order, the record index for each position on a 1-based page, with
   * records laid out in turn and copyCount copies each. It works backwards from the page's last
   * position: n is the record ending there and copies_remaining counts how many of its copies fall
   * on or before it.
   */
  private List getRecordIndexes (int pageNumber, LabelInfoSet labelInfoSet)
  {
    int numberOfLabelSetsPerPage = m_PrintManager.getNumberOfLabelSetsPerPage();
    
    int labelPageIndex = pageNumber * numberOfLabelSetsPerPage;
    int recordsetIndex = 0;
    
    int copyCount = labelInfoSet.getCopyCount();
    int n = labelPageIndex / copyCount;
    
    // Example: with 4 sets per page and 3 copies, page 2 ends at position 8, so n = 2 with 2
    // copies remaining. The list fills backwards to 1, 1, 2, 2, while page 1 gives 0, 0, 0, 1.
    int copies_remaining = labelPageIndex % copyCount;
    if (copies_remaining == 0)
    {
      copies_remaining = copyCount;
      --n;
    }
    recordsetIndex = n;

    // filled backwards from the last label set of the page
    List recordIndexes = new ArrayList();
    for (int i = numberOfLabelSetsPerPage - 1; i >= 0; --i)
    {
      while ((copies_remaining-- > 0) && (i >= 0))
      {
        recordIndexes.add(0, new Integer (recordsetIndex));
        --i;
      }
      if (i >= 0)
      {
        ++i;
        --recordsetIndex;
        copies_remaining = copyCount;
      }
    }
    return recordIndexes ;
  }
  
  protected  void  OnMouseClick  ( MouseEvent e, PFPreviewPanel prevPanel )
  {
    Point2D pos = validatePoint ( e, prevPanel );
    if ( pos != null )
    {
      LPLabel label = findLabel(pos);
      if ( label != null )
      {
        putFocusOnLabel ( label, prevPanel ) ;
        // Changing the start position needs page 0 and Ctrl held.
        if ( m_pageIndex == 0 && e.isControlDown() ) 
        {
          setNewStartForPrinting(label,prevPanel);
        }
        prevPanel.repaint() ;
      }
    }
  }
  
  private void putFocusOnLabel ( LPLabel label, PFPreviewPanel prevPanel )
  {
    label.setFocus ( true );
    prevPanel.getToolbar().setEnabled("modifyLabel",true);
    prevPanel.getToolbar().setEnabled("startPrintFrom", m_pageIndex == 0 );
  }
  
  protected void OnMouseDoubleClick ( MouseEvent e, PFPreviewPanel prevPanel )
  {
    Point2D pos = validatePoint ( e, prevPanel );
    if ( pos != null )
    {
      LPLabel label = findLabel(pos);
      if ( label != null )
      {
        putFocusOnLabel ( label, prevPanel ) ;
        if ( label.getPrintObjectsCount() > 0 )
        {
          editLabel(label,prevPanel,pos);
        }
        prevPanel.repaint() ;
      }
    }
  }
  
  /**
   * Converts a mouse position to a point relative to the printable area, or returns null outside
   * it. Example: offset 20, scale 2, mouse X 220 and left margin 36 give (220 - 20) / 2 - 36 = 64.
   */
  private Point2D validatePoint ( MouseEvent e, PFPreviewPanel prevPanel )
  {
    Point2D pos = null ;
    double posX = e.getX() ;
    double posY = e.getY() ;
    if (prevPanel != null) 
    {
      posX = (posX - prevPanel.getPreviewPageOffsetX())/m_ScaleFactor ;
      posY = (posY - prevPanel.getPreviewPageOffsetY())/m_ScaleFactor ;
    }
    posX -= getPageFormat().getLeftMargin().getPoints() ;
    posY -= getPageFormat().getTopMargin().getPoints() ;
    PFSize printableArea = getPrintableAreaSize();
    if ( posX >= 0 && posY >= 0 && posX <=  printableArea.getWidth().getPoints() &&  posY <= printableArea.getHeight().getPoints() )
    {
      pos = new Point2D.Double(posX,posY);
    }
    return pos ;
  }
  
  /**
   * The offset becomes the clicked set's zero-based position on the page. When the page count
   * changes, one page is added, or the last one removed, in both the document and the panel.
   */
  private void setNewStartForPrinting ( LPLabel label, PFPreviewPanel prevPanel )
  {
    ms_startPrintingFrom = getLabelSetNumberInPage((LPLabelSet)label.getParent());
    int nrOfPages = m_PrintManager.getNumberOfPages(ms_startPrintingFrom);
    int nrOfDocumentPages = m_PrintManager.getDocument().getPageCount();
	
    if (nrOfPages > nrOfDocumentPages)
    {
      m_PrintManager.addPage();
      prevPanel.addNewPage();
    }
    else if (nrOfPages < nrOfDocumentPages)
    {
      m_PrintManager.removePage(nrOfDocumentPages - 1);
      prevPanel.removeLastPage();
    }
  }
  
  private LPLabel findLabel(Point2D point)
  {
    LPLabel label = null ;
    // Searches the label sets of the page's label stock for one containing the point.
    for ( ListIterator iter = getPrintObjectsIterator() ; iter.hasNext() ; )
    {
      for ( ListIterator iterLP = ((LPLabelStock)iter.next()).getPrintObjectsIterator() ; iterLP.hasNext() ; )
      {
        LPLabelSet labelSet = (LPLabelSet) iterLP.next() ;
        label = labelSet.findLabel ( point ) ;
        if ( label != null ) break ;
      }
    }
    return label ;
  }
  
  private void editLabel ( LPLabel label, PFPreviewPanel prevPanel, Point2D pos )
  {
    LPEditDialog modifyDlg = new LPEditDialog ( label, prevPanel.getOwnerFrame(), m_graphics2D ) ;
    if ( modifyDlg != null ) 
    {
      modifyDlg.setTitle ( Translation.translate("$<modify_label>") ) ;
      // The bounds fix the dialog size at 450 by 250; setLocation then moves it to the panel's
      // screen origin.
      modifyDlg.setBounds((int) pos.getX(),(int) pos.getY(),450,250);
      modifyDlg.setLocation ( prevPanel.getLocationOnScreen() ) ;
      modifyDlg.setVisible(true);
    }
  }
  
  public int  getNumberOfLabelSetsInPage()
  {
    LPLabelStock labelStock = (LPLabelStock) this.getPrintObjectsIterator().next() ;
    return labelStock.getPrintObjectsCount() ;
  }
  
  /**
   * Zero-based position found by equals; if the set is absent, the number of sets is returned.
   */
  private int  getLabelSetNumberInPage(LPLabelSet labelSet)
  {
    int  labelSetNumberInPage = 0 ;
    LPLabelStock labelStock = (LPLabelStock) this.getPrintObjectsIterator().next() ;
    for ( ListIterator iter = labelStock.getPrintObjectsIterator() ; iter.hasNext() ; )
    {
      LPLabelSet currentLabelSet = (LPLabelSet) iter.next() ;
      if ( ! currentLabelSet.equals ( labelSet ) )
      {
        ++ labelSetNumberInPage ;
      }
      else
      {
        break ;
      }
    }
    return labelSetNumberInPage ;
  }
  
  public static void resetPrintingOffset()
  {
    ms_startPrintingFrom = 0 ;
  }
  
  public void editLabelWithFocus ( PFPreviewPanel prevPanel )
  {
    LPLabel label = findLabelWithFocus();
    if ( label.getPrintObjectsCount() > 0 )
    {
      editLabel ( label, prevPanel, label.getDrawingOrigin().getPoint2D() ) ;
      prevPanel.repaint();
    }
  }
  
  public void startPrintFromLabelWithFocus ( PFPreviewPanel prevPanel )
  {
    LPLabel label = findLabelWithFocus() ;
    setNewStartForPrinting(label,prevPanel);
    prevPanel.repaint();
  }
  
  public LPLabelSet  findLabelSetWithFocus()
  {
    LPLabelStock labelset = (LPLabelStock) getPrintObjectsIterator().next() ;
    return labelset.findLabelSetWithFocus() ;
  }
  
  public LPLabel  findLabelWithFocus()
  {
    LPLabelStock labelStock = (LPLabelStock) getPrintObjectsIterator().next() ;
    return labelStock.findLabelSetWithFocus().findLabelWithFocus() ;
  }
  
  public  boolean  hasFocus()
  {
    return m_hasFocus ;
  }

  /**
   * Gaining focus clears it on the previous holder, so one page holds focus; losing focus only
   * clears this page's flag.
   */
  public  void     setFocus(boolean focus)
  {
    if ( focus )
    {
      if ( m_havingFocus != null ) m_havingFocus.setFocus(false);
      m_havingFocus = this ;
    }
    m_hasFocus  = focus ;
  }
  
  public void  setFocusOnLabelSet(int direction)
  {
    LPLabelStock labelStock = (LPLabelStock) getPrintObjectsIterator().next() ;
    labelStock.setFocusOnLabelSet(direction);
  }
}
