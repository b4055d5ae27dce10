/*
 * Adds label navigation and editing to PFPreviewPanel, each action forwarded to the current
 * LPPage. The arrow keys move focus between the labels and label sets of the page. F2 edits the
 * focused label, and F7 makes it the first print position.
 */
package com.velsanix.components.labelprint;

import com.velsanix.platform.printframework.PFDocument;
import com.velsanix.platform.printframework.PFPreviewPanel;

import java.awt.BorderLayout;
import java.awt.event.KeyEvent;

import javax.swing.JFrame;

public class LPPreviewPanel extends PFPreviewPanel 
{
  /**
   * Direction codes for the focus methods; FIRST is also compared with the page-change argument in
   * enableControls.
   */
  public static final int FIRST = 0 ;
  public static final int PREVIOUS = 1 ;
  public static final int NEXT = 2 ;
  
  public  LPPreviewPanel ( PFDocument document, JFrame ownerFrame )
  {
    super ( document, ownerFrame ) ;
  }
  public  void  setToolBar()
  {
    m_toolbar = new LPPrintPreviewToolBar(this);
    add( m_toolbar, BorderLayout.NORTH);
  }
  
  public void editLabelWithFocus()
  {
    ((LPPage) getCurrentPage()).editLabelWithFocus(this) ;
  }
  public void startPrintFromLabelWithFocus()
  {
    ((LPPage) getCurrentPage()).startPrintFromLabelWithFocus(this) ;
  }
  
	protected  void  enableControls(int currentPageNumberChanged)
  {
    super.enableControls(currentPageNumberChanged);
    LPPage currentPage = (LPPage) getCurrentPage() ;
    // Start-from is offered only for FIRST, a page with focus, and a page with more than one label
    // set.
    boolean startPrintFromEnabled = (currentPageNumberChanged == FIRST && currentPage.hasFocus() && currentPage.getNumberOfLabelSetsInPage() > 1) ;
    m_toolbar.setEnabled("startPrintFrom",startPrintFromEnabled);
    m_toolbar.setEnabled("modifyLabel",currentPage.hasFocus());
  }
  
  public void keyPressed ( KeyEvent e )
  {
    // Handled keys are consumed; all other keys go to PFPreviewPanel.
    switch ( e.getKeyCode() )
    {
      case KeyEvent.VK_LEFT :
        setFocusOnLabel(PREVIOUS);
        e.consume();
        break;
      case KeyEvent.VK_UP   :
        setFocusOnLabelSet(PREVIOUS);
        e.consume();
        break;
      case KeyEvent.VK_RIGHT:
        setFocusOnLabel(NEXT);
        e.consume();
        break;
      case KeyEvent.VK_DOWN :
        setFocusOnLabelSet(NEXT);
        e.consume();
        break;
      case KeyEvent.VK_F2   :
        editLabelWithFocus();
        e.consume();
        break;
      case KeyEvent.VK_F7   :
        startPrintFromLabelWithFocus();
        e.consume();
        break;
      default               :
        super.keyPressed(e);
        break;
    }
  }
  
  private  void  setFocusOnLabelSet(int direction)
  {
    ((LPPage) getCurrentPage()).setFocusOnLabelSet(direction);
    refreshPanel();
  }
  
  private void setFocusOnLabel(int direction)
  {
    // Nothing moves when no label set on the page has focus.
    LPLabelSet labelSet = ((LPPage) getCurrentPage()).findLabelSetWithFocus();
    if ( labelSet != null )
    {
      labelSet.setFocusOnLabel(direction);
      refreshPanel();
    }
  }
}
