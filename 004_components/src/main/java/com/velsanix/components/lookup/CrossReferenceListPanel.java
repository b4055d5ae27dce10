/*
 * Lists cross-reference results for a search as grid rows. The first row shows the qualifier and
 * search term in bold, and each following row shows "WD", a translated relation type and a target
 * term. Rows with a non-empty "d2" render the target as a blue underlined link; clicking it fires
 * a BROWSE LookupQueryEvent, carrying the result's qualifier, to every registered
 * LookupQueryListener. m_nRowIndex is the grid row cursor that addTitle and addRow advance and
 * clear resets. The listener list is copy-on-write: it is replaced on each change, never edited in
 * place.
 */
package com.velsanix.components.lookup;

import com.velsanix.hatwrapper.HatWrapperException;
import com.velsanix.hatwrapper.IRecordSetElement;
import com.velsanix.hatwrapper.item.lookup.CrossReferenceSearchResult;
import com.velsanix.hatwrapper.policies.item.ItemLookupType;
import com.velsanix.hatwrapper.policies.item.Qualifier;
import com.velsanix.platform.communication.CommunicationException;
import com.velsanix.platform.multimedia.color.ColorPropertyFile;
import com.velsanix.platform.property.StationPreference;
import com.velsanix.platform.translation.Translation;

import java.awt.ComponentOrientation;
import java.awt.Cursor;
import java.awt.FlowLayout;
import java.awt.GridBagConstraints;
import java.awt.GridBagLayout;
import java.awt.GridLayout;
import java.awt.Insets;
import java.awt.event.MouseAdapter;
import java.awt.event.MouseEvent;
import java.io.InterruptedIOException;
import java.text.MessageFormat;
import java.util.Vector;

import javax.swing.JLabel;
import javax.swing.JPanel;
import javax.swing.JScrollPane;

public class CrossReferenceListPanel extends JPanel {
  /**
   * Next free grid row; each addTitle or addRow call uses it and then increments it.
   */
  private int m_nRowIndex = 0;
  private JPanel m_pnlMain = new JPanel(new GridBagLayout());
  /**
   * Add and remove swap in a modified clone, so a fire loop already iterating the old Vector is
   * not disturbed.
   */
  private transient Vector m_LookupQueryListeners = null;

  public CrossReferenceListPanel() {
    try {
      jbInit();
    }
    catch(Exception e) {
      e.printStackTrace();
    }
  }
  private void jbInit() throws Exception {
    // Leading FlowLayout keeps the grid at its preferred size against the leading edge instead of
    // stretching it; the single-cell GridLayout makes the scroll pane fill this panel.
    JPanel pnlBuf = new JPanel(new FlowLayout(FlowLayout.LEADING));
    pnlBuf.add(m_pnlMain);
    this.setLayout(new GridLayout());
    
    JScrollPane scroll = new JScrollPane(pnlBuf);
    
    if (!StationPreference.isVelsanixClassicLookAndFeel())
    {
    scroll.getViewport().setBackground(
			ColorPropertyFile.get("wizardscreen.background"));
    }
    
    // Scroll orientation follows the station's reading-direction preference.
    if (StationPreference.getLeftToRight())
    {
    	scroll.setComponentOrientation(ComponentOrientation.LEFT_TO_RIGHT);
    }
    else
    {
    	scroll.setComponentOrientation(ComponentOrientation.RIGHT_TO_LEFT);
    }
    
    scroll.setBorder(null);
    
    this.add(scroll);
  }

  /**
   * Resetting the row cursor makes the next title start at the top of the grid.
   */
  public void clear() {
    m_pnlMain.removeAll();
    m_pnlMain.repaint();
    m_nRowIndex = 0;
  }

  /**
   * A non-null result does not clear first, so its rows are appended below the existing content;
   * call clear beforehand to replace it.
   */
  public void update(CrossReferenceSearchResult searchResult) 
                          throws InterruptedIOException, CommunicationException, 
                                 HatWrapperException{
    if (searchResult == null) {
      this.clear();
      return;
    }
    // index = int_d352 - 1
	String[] types = new String[] { "$<D535:3>", // see also personal name
                         			"$<D524:3>", // see also a title
									"$<D529:3>", // corporate body see also
									"$<D526:3>", // subject see also
									"$<D527:3>", // Conference/Meeting see also
									"$<D528:3>", // genre form see also
									"$<D525:3>", // subject near see also
									"$<D240:3>", // USE FOR personal name
									"$<D535:3>", //  USE FOR personal name
									"$<D524:3>", //  USE FOR a title
									"",
									"$<D351:3>"  //   Broader term
									};
    
    // A null qualifier becomes an empty argument in the translated "for the" pattern.
    Qualifier qual = searchResult.getSearchQualifier();
    addTitle(new MessageFormat(Translation.translate("$<for_the:3>")).format(new Object[]{
       qual != null ? qual.toString() : ""}), searchResult.getSearchingTerm());
    
    int cnt = searchResult.getCount();

    for (int i = 0; i < cnt; ++i) {
      IRecordSetElement row = searchResult.getElement(i);
      if (row != null) {
        String d2 = row.getField("d2");
        String int_d352 = row.getField("d3");
        String CD = row.getField("d4");
        String WD = row.getField("WD");
            // Records with an empty "d3" are skipped. Otherwise "d3" is a 1-based position in
            // types; for example, "4" selects types[3].
            if (int_d352.length() > 0) {
            String strRelationType = Translation.translate(types[Integer.parseInt(int_d352) - 1]);
            boolean enabled;
            // Enabled rows show "c1" and browse "d2"; other rows show "CD" without a click
            // handler.
            enabled = (d2 != null) && (d2.length() > 0);
            String c1 = row.getField("c1");
			addRow(WD != null ? WD : "", strRelationType, 
                 enabled ? c1 : CD, 
                 enabled ? d2 : CD, 
                 enabled, qual);
          }// if (int_d352.length() > 0)
        }// if (row != null)
    }
    // Lays out the newly added components.
    validate();
  }

  private void addTitle(String searchQualifier, String searchTerm){
    JLabel term = new JLabel("<HTML><B>" + searchTerm + " </B><HTML>");
    // The qualifier label spans columns 0 and 1, so the term lands in column 2, the same column as
    // each row's target term.
    m_pnlMain.add(new JLabel(searchQualifier), 
                            new GridBagConstraints(0, m_nRowIndex, 2, 1, 
           									0, 0, 
                                               GridBagConstraints.WEST, 
                                               GridBagConstraints.NONE,
                                               new Insets(0, 2, 0, 0), 0, 0));
    
    m_pnlMain.add(term, new GridBagConstraints(2, m_nRowIndex, 1, 1, 
                                               0, 0, 
                                               GridBagConstraints.WEST, 
                                               GridBagConstraints.NONE,
                                               new Insets(0, 10, 0, 0), 
                                               0, 0));
    
    ++m_nRowIndex;
  }

  /**
   * <P>
   * Fires LookupQueryEvent to notify all registered
   * LookupQueryListeners.        
   * </P>
   * 
   * @param event
   *            the LookupQueryEvent object to fire
   */

  protected void fireLookupQueryEvent(LookupQueryEvent event) {

    // Reads the field once and notifies listeners in registration order on the calling thread, so
    // the whole lookup completes before this returns.
    if (m_LookupQueryListeners != null) {
      Vector listeners = m_LookupQueryListeners;
      int count = listeners.size();
      for (int i = 0; i < count; i++) {
        ((LookupQueryListener) listeners.elementAt(i)).startLookup(event);
      }
    }
  }

  /**
   * <P>
   * Removes the specified LookupQueryListener from the subscribers list.
   * </P>
   * 
   * @param listener
   *            LookupQueryListener to be removed
   */
  public synchronized void removeLookupQueryListener(
                                                     LookupQueryListener listener) {
    // Ignores listeners that are not registered, and only replaces the list when something is
    // removed.
    if ((m_LookupQueryListeners != null)
        && m_LookupQueryListeners.contains(listener)) {
      Vector v = (Vector) m_LookupQueryListeners.clone();
      v.removeElement(listener);
      m_LookupQueryListeners = v;
    }
  }

  /**
   * <P>
   * Adds the specified LookupQueryListener to the subscribers list.
   * </P>
   * 
   * @param listener
   *            LookupQueryListener to be added
   */
  public synchronized void addLookupQueryListener(LookupQueryListener listener) {
    // A duplicate registration leaves the list unchanged.
    Vector v = (m_LookupQueryListeners == null) ? new Vector(2)
                                                : (Vector) m_LookupQueryListeners
                                                    .clone();
    if (!v.contains(listener)) {
      v.addElement(listener);
      m_LookupQueryListeners = v;
    }
  }
 

  /**
   * Adds one row: term1 in column 0, the relation type in column 1 and the target in column 2,
   * then advances the row cursor.
   */
  private void addRow(String term1, String relationType,
                      String term2, final String browseTerm,
                      boolean enabled, final Qualifier browseQualifier)
  {
    final JLabel lbTerm = new JLabel(enabled ? "<HTML><U><FONT COLOR='BLUE'>" + term2 + "</FONT></U></HTML>" : term2);

    if(enabled) {
      // Mouse handling exists only for enabled rows, so disabled targets are plain text with no
      // hand cursor.
      lbTerm.addMouseListener(new MouseAdapter(){
        @Override
        public void mouseClicked(MouseEvent e) {
            if (e.getSource() == lbTerm) {
              CrossReferenceListPanel.this.setCursor(
                     new Cursor(Cursor.WAIT_CURSOR));
              // Inside the anonymous adapter, this refers to the MouseAdapter, so that object
              // becomes the event source.
              LookupQueryEvent qevt = new LookupQueryEvent(
                               this, browseTerm, ItemLookupType.BROWSE);
              qevt.setQualifier(browseQualifier);
              CrossReferenceListPanel.this.fireLookupQueryEvent(qevt);
              // Because listeners run synchronously, the wait cursor stays on for the whole lookup
              // and is reset here once they return.
              CrossReferenceListPanel.this.setCursor(
                     new Cursor(Cursor.DEFAULT_CURSOR));
            }
        }

        @Override
        public void mouseEntered(MouseEvent e) {
            if (e.getSource() == lbTerm) 
              CrossReferenceListPanel.this.setCursor(
                     new Cursor(Cursor.HAND_CURSOR));
        }
		
        @Override
        public void mouseExited(MouseEvent e) {
            if (e.getSource() == lbTerm) 
              CrossReferenceListPanel.this.setCursor(
                     new Cursor(Cursor.DEFAULT_CURSOR));
        }		

      });
    }// if enabled
    
    m_pnlMain.add(new JLabel(term1), 
                             new GridBagConstraints(0, m_nRowIndex, 1, 1, 
           									  0, 0, 
                                                  GridBagConstraints.WEST, 
                                                  GridBagConstraints.NONE,
                                                  new Insets(0, 2, 0, 0), 0, 
                                                  0));
    
    m_pnlMain.add(new JLabel(relationType), 
                            new GridBagConstraints(1, m_nRowIndex, 1, 1, 0, 0, 
                                                GridBagConstraints.WEST, 
                                                GridBagConstraints.NONE, new Insets(0, 
                                                                          10, 0, 0), 0, 0));
    m_pnlMain.add(lbTerm, 
                             new GridBagConstraints(2, m_nRowIndex, 1, 1, 
           									  0, 0, 
                                                  GridBagConstraints.WEST, 
                                                  GridBagConstraints.NONE, new Insets(0, 
                                                                          10, 0, 0), 0, 
                                                  0));
    ++m_nRowIndex;
  }
}
