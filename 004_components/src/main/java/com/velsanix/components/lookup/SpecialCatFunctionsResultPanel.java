/*
 * Shows catalog lookup results as a lookup bar above an operation panel and, optionally, a record
 * viewer in a vertical split pane, and leaves subclasses to build the tree and viewer panels. A
 * lookup event from the lookup panel reaches startLookup. It runs the transaction through the
 * lookup engine, falls back to a heading browse when a keyword search finds nothing, and hands the
 * record set to the viewer. Tree-selection and viewer actions are fired again as action events
 * from this panel. The split-pane divider position is kept in station preferences under a key
 * built from the wizard name.
 */
package com.velsanix.components.lookup;

import com.velsanix.hatwrapper.HatWrapperException;
import com.velsanix.hatwrapper.IRecordSet;
import com.velsanix.hatwrapper.IRecordSetElement;
import com.velsanix.hatwrapper.LookupEngine;
import com.velsanix.hatwrapper.Transaction;
import com.velsanix.hatwrapper.item.DisplayItemOptions;
import com.velsanix.hatwrapper.item.browse.CallNumberBrowsePartA;
import com.velsanix.hatwrapper.item.browse.CatalogBrowsePartA;
import com.velsanix.hatwrapper.item.browse.HeadingBrowsePartA;
import com.velsanix.hatwrapper.item.display.Display1Item;
import com.velsanix.hatwrapper.item.lookup.HypertextSearchItemPartA;
import com.velsanix.hatwrapper.item.lookup.ItemExact;
import com.velsanix.hatwrapper.item.lookup.SearchItemPartA;
import com.velsanix.platform.communication.CommunicationException;
import com.velsanix.platform.graphics.BuiltinDialog;
import com.velsanix.platform.multimedia.color.ColorPropertyFile;
import com.velsanix.platform.property.StationPreference;
import com.velsanix.platform.subroutine.ConfigLib;
import com.velsanix.platform.translation.Translation;
import com.velsanix.util.Utils;

import java.awt.Cursor;
import java.awt.GridBagConstraints;
import java.awt.GridBagLayout;
import java.awt.Insets;
import java.awt.event.ActionEvent;
import java.beans.PropertyChangeEvent;
import java.beans.PropertyChangeListener;
import java.io.InterruptedIOException;

import javax.swing.JPanel;
import javax.swing.JRootPane;
import javax.swing.JSplitPane;
import javax.swing.event.ChangeListener;
import javax.swing.plaf.SplitPaneUI;
import javax.swing.plaf.basic.BasicSplitPaneUI;

public abstract class SpecialCatFunctionsResultPanel  extends LookupResultPanel {
	/**
	 * Action event IDs fired when the tree panel reports a valid or invalid selection; startLookup
	 * uses ID 1 to report a finished lookup.
	 */
	public static final int TREE_ELEMENT_SELECTION_VALID = 6;
    public static final int TREE_ELEMENT_SELECTION_INVALID = 7;
    
    /**
     * The tree and viewer panels stay null until createTreePanel and createViewerPanel assign them
     * during initialize, and later methods use them without a null check.
     */
    protected SpecialCatFunctionsTreePanel specialCatFunctionsTreePanel = null;
    protected SpecialCatFunctionsViewerPanel specialCatFunctionsViewerPanel = null;
    protected VolumeCopiesCorePanel operationPanel = null;
    protected CatalogingInfoViewer catalogingViewer = null;
    
    /**
     * Suffix appended to the wizard name, so this panel's divider preference is stored under its
     * own key rather than the plain wizard name.
     */
    public static final String SPECIAL_CAT_FUNCTIONS_RESULT_PANEL = ".SpecialCatFunctionsResultPanel";

	/**
	 * A null lookup panel is replaced with a new ItemLookupPanel before initialize runs, because
	 * initialize casts the lookup panel to ItemLookupPanel.
	 */
	public SpecialCatFunctionsResultPanel(String wizardName, ItemLookupPanel _pnlLookup) {
		super(wizardName, _pnlLookup, null, 1);
		if (_pnlLookup == null)
			setLookupPanel(new ItemLookupPanel(true));
		initialize();
	}
	/**
	 * Subclasses must assign specialCatFunctionsTreePanel and specialCatFunctionsViewerPanel here.
	 * Both methods are called from the constructor, before the subclass's field initializers run,
	 * so they cannot rely on the subclass's own fields.
	 */
	public abstract void createTreePanel();
	public abstract void createViewerPanel();

	/**
	 * Builds the lookup panel, the operation panel and, if shown, the viewer split pane.
	 */
	public void initialize() {
		// Example: a wizard name "Wizard" becomes "Wizard.SpecialCatFunctionsResultPanel"; a null
		// name stays null.
		if (m_wizardName != null ) {
			StringBuffer _wizardName = new StringBuffer(m_wizardName);
			_wizardName.append(SPECIAL_CAT_FUNCTIONS_RESULT_PANEL);
			m_wizardName = _wizardName.toString();
		}
		// Both panels must exist here, because the tree panel is initialized and the viewer panel
		// is placed in the split pane further down.
		createTreePanel();
		createViewerPanel();
    	
		this.setLayout(new GridBagLayout());
    	
    	// add the lookup panel
    	this.add(m_pnlLookup, new GridBagConstraints(0, 0, 1, 1, 1.0, 0.0,
	    			GridBagConstraints.NORTHWEST, GridBagConstraints.HORIZONTAL, 
	    			new Insets(0, 0, 0, 0), 0, 0) );
    
    	specialCatFunctionsTreePanel.initialize();
    	
    	catalogingViewer = new CatalogingInfoViewer();	
    	if (m_pnlLookup instanceof LookupQueryListener) {
    		catalogingViewer.addLookupQueryListener(
    					(LookupQueryListener) m_pnlLookup);
    	}
	 	// The cataloging viewer and, when shown, the record viewer start from the lookup panel's
	 	// display options; showLookupPropertiesDialog keeps them in step afterwards.
	 	catalogingViewer.setDisplayItemOptions(
	 				((ItemLookupPanel) m_pnlLookup).getDisplayItemOptions(), false);
 	
    	operationPanel = new VolumeCopiesCorePanel(m_wizardName, catalogingViewer,
					false, 2, specialCatFunctionsTreePanel);
    	
		if (m_bViewerShown) {
    		// Operation panel on top, record viewer below.
    		m_pnlSplitPane = new JSplitPane(JSplitPane.VERTICAL_SPLIT, operationPanel, specialCatFunctionsViewerPanel);
    	
    		specialCatFunctionsViewerPanel.addActionListener(this);

    		specialCatFunctionsViewerPanel.setDisplayItemOptions(
    				((ItemLookupPanel) m_pnlLookup).getDisplayItemOptions(), false);
    		specialCatFunctionsViewerPanel.getVolumeCopiesPanel().setViewer(new CircInfoViewPanel(), false);
    		if (m_pnlLookup instanceof LookupQueryListener)
    			specialCatFunctionsViewerPanel.addLookupQueryListener((LookupQueryListener) m_pnlLookup);

    		// The saved position is not applied here; the divider listener applies it when the
    		// pane is first laid out.
    		m_nDividerLocation = StationPreference.getDividerLocation(m_wizardName); 
	    
    		// Outside the classic look and feel, the divider is painted in the wizard screen
    		// background colour; only a BasicSplitPaneUI exposes the divider component.
    		if (!StationPreference.isVelsanixClassicLookAndFeel()) {
				SplitPaneUI splitUI = m_pnlSplitPane.getUI();
			 
				if (splitUI instanceof BasicSplitPaneUI) {
					((BasicSplitPaneUI) splitUI).getDivider().setBackground(
							ColorPropertyFile.get("wizardscreen.background"));
				}
    		}
    		listenToDivider();
    	
    		this.add(m_pnlSplitPane, new GridBagConstraints(0, 1, 1, 1, 1.0, 1.0,
    				GridBagConstraints.NORTHWEST, GridBagConstraints.BOTH, 
    			new Insets(0, 0, 0, 0), 0, 0 ) );
    
    		// no border when split pane is being used
    		m_pnlSplitPane.setBorder(null);
    	} else {
    		// Without a viewer, the operation panel takes the split pane's grid cell directly.
    		this.add(operationPanel, new GridBagConstraints(0, 1, 1, 1,
    				1.0, 1.0, GridBagConstraints.NORTHWEST, GridBagConstraints.BOTH,
    				new Insets(0, 0, 0, 0), 0, 0) );    		
    	}
    	// Listeners are registered last, so lookup and tree events arrive only after every panel
    	// exists.
    	m_pnlLookup.addLookupListener(this);
	    specialCatFunctionsTreePanel.addElementSelectionListener(this);
	}

	/**
	 * Saves each move of the viewer split pane's divider, and places it where it was saved when
	 * the pane is first laid out.
	 */
	private void listenToDivider() {
    		m_pnlSplitPane.addPropertyChangeListener(new PropertyChangeListener() {
    			/**
    			 * This method gets called when a bound property is changed.
    			 * @param evt A PropertyChangeEvent object describing the event source 
    			 *   	and the property that has changed.
    			 */
    			public void propertyChange(PropertyChangeEvent evt) {
    				if (evt.getPropertyName().equals(JSplitPane.DIVIDER_LOCATION_PROPERTY)) {
    					// An old value of -1 is the JSplitPane default before any location is set,
    					// so this branch runs on the first placement. A saved location inside the
    					// pane's current minimum..maximum range is restored; otherwise the divider
    					// is centred and that pixel position is saved. Example: a saved 250 with
    					// range 10..400 is restored, while a saved 0 or 500 gives the centre.
    					if (((Integer) evt.getOldValue()).intValue() == -1) {
    						if ((m_nDividerLocation > 0) && 
    							(m_pnlSplitPane != null) &&
    							(m_nDividerLocation >= m_pnlSplitPane.getMinimumDividerLocation()) &&
    							(m_nDividerLocation <= m_pnlSplitPane.getMaximumDividerLocation()) ) {
    							// Setting the location fires this listener again with an old value
    							// other than -1, and that pass stores the same location.
    							m_pnlSplitPane.setDividerLocation(m_nDividerLocation);							
    						} else {
    							m_pnlSplitPane.setDividerLocation(0.5);
    							StationPreference.setDividerLocation(m_wizardName, m_pnlSplitPane.getDividerLocation());		 		
    						}
    				  	} else {
    				  		// Every later move is saved at once and kept in m_nDividerLocation,
    				  		// which showViewer reuses when the pane is added again.
    				  		int nDividerLocation = ((Integer) evt.getNewValue()).intValue();
    				  		StationPreference.setDividerLocation(m_wizardName, nDividerLocation);
    				  		m_nDividerLocation = nDividerLocation;		  		
    	  				}		  		
    				}
    			}
    		});
	}

	/**
	 * Returns null when the transaction matches none of the handled types; startLookup treats that
	 * as nothing to show.
	 */
	public IRecordSet launchTransaction(Transaction transaction) throws HatWrapperException, CommunicationException, InterruptedIOException{
		IRecordSet recSet = null;
		try {
			if (transaction instanceof SearchItemPartA) {
				recSet = m_lookupEngine.launchSearch((SearchItemPartA) transaction);
				
				// no keyword hits: fall back to a heading browse
				if ((recSet == null || recSet.getCount() == 0) && !(transaction instanceof HypertextSearchItemPartA)) {
					// Advanced searches browse on the qualifier's lookup expression and qualifier;
					// without a qualifier, the search's own empty or null result is returned.
					if (((SearchItemPartA) transaction).isAdvancedSearch()) {
						SearchItemPartA.SearchQualifier searchQualifier = ((SearchItemPartA) transaction).getSearchQualifier();
										
						if (searchQualifier != null) {
							String term = searchQualifier.getLookupExpression();
							String library = ((SearchItemPartA) transaction).getLibrary();
							HeadingBrowsePartA browse = new HeadingBrowsePartA();
			
							browse.setTerm(term);
							browse.setProcessedTerm(term);
							browse.setQualifier(searchQualifier.getQualifier());
							// The search's library is kept only when _CFG_MULTI is configured to
							// one; otherwise the browse covers "ALL".
							browse.setLibrary((ConfigLib.isConfiguredToOne("_CFG_MULTI")) ? library : "ALL");
							recSet = m_lookupEngine.launchBrowse(browse);
							recSet.setMessagePrefix(Translation.translate("$<no_keywords_found>"));
						}
					} else {
						// Simple searches let the lookup panel build the browse from the search's
						// term and processed term. Only the local variable is reassigned, so
						// m_Transaction still holds the original search.
						transaction = ((ItemLookupPanel) getLookupPanel()).createHeadingBrowseTransaction(
											((SearchItemPartA) transaction).getTerm(), 
										((SearchItemPartA) transaction).getProcessedTerm());
						recSet = m_lookupEngine.launchBrowse((HeadingBrowsePartA) transaction);
						recSet.setMessagePrefix(Translation.translate("$<no_keywords_found>"));
					}
				}
			} else if (m_Transaction instanceof Display1Item) {
				recSet = m_lookupEngine.launchSearch((Display1Item) transaction);
			} else if (m_Transaction instanceof HeadingBrowsePartA) {
				if (m_Transaction instanceof ItemExact) {				// exact
					recSet = m_lookupEngine.launchExact((ItemExact) transaction);
				} else {
					recSet = m_lookupEngine.launchBrowse((HeadingBrowsePartA) transaction);
				}
			} else if (m_Transaction instanceof CatalogBrowsePartA) {
				recSet = m_lookupEngine.launchBrowse((CatalogBrowsePartA) transaction);
			} else if (m_Transaction instanceof CallNumberBrowsePartA) {
				recSet = m_lookupEngine.launchBrowse((CallNumberBrowsePartA) transaction);
			}
		} catch (HatWrapperException exc) {
			throw exc;
		}
		
		return recSet;
	}
	public SpecialCatFunctionsTreePanel getTreePanel() {
		return specialCatFunctionsTreePanel;
	}
	/**
	 * With the viewer shown, the display options are cloned before the dialog and compared after
	 * it. The viewers and the operation panel are refreshed only when the dialog changed
	 * something.
	 */
	public void showLookupPropertiesDialog() {
		
		ItemLookupPanel itemLookupPanel = (ItemLookupPanel) super.getLookupPanel();
		
		if (m_bViewerShown) {
			DisplayItemOptions clonedDisplayItemOptions = 
				(DisplayItemOptions) itemLookupPanel.getDisplayItemOptions().clone();
			itemLookupPanel.showLookupPropertiesDialog();
			DisplayItemOptions displayItemOptions = itemLookupPanel.getDisplayItemOptions();
	 	
			if (!Utils.equals(clonedDisplayItemOptions, displayItemOptions)) {
				specialCatFunctionsViewerPanel.setDisplayItemOptions(displayItemOptions, true);
	  		catalogingViewer.setDisplayItemOptions(displayItemOptions, true);
	  		operationPanel.refreshViewer();
			}
		} else {
			itemLookupPanel.showLookupPropertiesDialog();
		}
	}
	/**
	 * The tree-panel commands TreeSelection_valid and TreeSelection_invalid become IDs 6 and 7,
	 * and other tree commands are dropped. Viewer events are fired again with the same ID and
	 * command, but with this panel as the source.
	 */
	public void actionPerformed(ActionEvent ae) {
		if (ae.getSource() instanceof SpecialCatFunctionsTreePanel) {		
			if (ae.getActionCommand().equals("TreeSelection_valid")) {
				fireActionEvent(new ActionEvent(this, TREE_ELEMENT_SELECTION_VALID, ""));
			} else if (ae.getActionCommand().equals("TreeSelection_invalid")) {
				fireActionEvent(new ActionEvent(this, TREE_ELEMENT_SELECTION_INVALID, ""));				
			} 	
		} else if (ae.getSource() instanceof SpecialCatFunctionsViewerPanel) {
			fireActionEvent(new ActionEvent(this, ae.getID(), ae.getActionCommand()));
		}
	}
	/**
	 * A null event runs the current m_Transaction again, for example to refresh, and skips the
	 * history update.
	 */
	public void startLookup(LookupEvent event) {

		if (event != null)
			m_Transaction = event.getTransaction();

		// if problem with lookup engine, then 
		// don't perform transaction or hide lookup
		if (m_lookupEngine == null || m_Transaction == null) {
			return;
		}
		
		boolean bFoundMatch = false;

		JRootPane rootPane = this.getRootPane();	
		// The wait cursor is reset to the default on every exit path below, including each catch.
		rootPane.setCursor(Cursor.getPredefinedCursor(Cursor.WAIT_CURSOR));

		try {
			m_RecordSet = launchTransaction(m_Transaction);
			
			if (m_RecordSet == null) {
				m_pnlLookup.requestFocus();
				rootPane.setCursor(Cursor.getPredefinedCursor(Cursor.DEFAULT_CURSOR));
				return;
			}
			// The viewer selects the record set's lower bound when there are hits and -1
			// otherwise; ID 1 is fired whether or not anything matched.
			bFoundMatch = (m_RecordSet.getCount() > 0);
			specialCatFunctionsViewerPanel.setRecordSet(m_RecordSet, 
					(bFoundMatch) ? m_RecordSet.getLowerBound() : -1, 
					m_Transaction, m_bViewerShown);
			if (event != null )
				m_pnlLookup.updateHistoryList(m_Transaction, bFoundMatch);
			fireActionEvent(new ActionEvent(this, 1, ""));
			rootPane.setCursor(Cursor.getPredefinedCursor(Cursor.DEFAULT_CURSOR)); 
			if (!bFoundMatch) {
				BuiltinDialog.displayErrorMessage(
					this, 
					Translation.translate("$<lookup:u>"), 
					Translation.translate("$<no_hits_found>"));
			}
		} catch (InterruptedIOException io) {
			io.printStackTrace();
			rootPane.setCursor(Cursor.getPredefinedCursor(Cursor.DEFAULT_CURSOR));
			BuiltinDialog.displayErrorMessage(this, "$<error:u>", "$<err_restart_wizard>");
		} catch (CommunicationException comm) {
			comm.printStackTrace();
			rootPane.setCursor(Cursor.getPredefinedCursor(Cursor.DEFAULT_CURSOR));
			BuiltinDialog.displayErrorMessage(this, "$<error:u>", "$<err_restart_wizard>");
		} catch (HatWrapperException hat) {
			rootPane.setCursor(Cursor.getPredefinedCursor(Cursor.DEFAULT_CURSOR)); 
			if (!bFoundMatch) {
				// Error codes 7 and 434 also clear the viewer and fire ID 1, so listeners see an
				// empty result. Other codes leave the previous record set shown, because
				// launchTransaction threw before m_RecordSet was reassigned.
				int errorcode = hat.getErrorCode();
				String msg = hat.getLocalizedMessage();
				// A null or empty message falls back to the restart-wizard text.
				if (msg == null || msg.length() == 0)
					msg = "$<err_restart_wizard>";
				BuiltinDialog.displayErrorMessage(
							this, 
							"$<error:u>",
							msg);
				if (errorcode == 7 || errorcode == 434) {
					m_RecordSet = null;
					specialCatFunctionsViewerPanel.setRecordSet(m_RecordSet, -1, m_Transaction, m_bViewerShown);
					fireActionEvent(new ActionEvent(this, 1, ""));
				}
			}
		}
		// After an empty result or any failure, focus returns to the lookup panel for a new query.
		if (!bFoundMatch) {
			m_pnlLookup.requestFocus();
		}
	}
  	/**
	 * show the viewer panel based on status
	 * @param bShow true if the viewer panel is to be shown, or
	 *		false if viewer is to be hidden
	 */
	public void showViewer(boolean bShow) {
		// Calling with the current state changes nothing except storing the same flag again.
		if (bShow && !m_bViewerShown) {
			this.remove(operationPanel);

			// The split pane is built on the first show when the panel started without a viewer.
			// Later shows reuse it and put the operation panel back on top, because adding that
			// panel to this one on hide took it out of the split pane.
			if (m_pnlSplitPane == null) {
				m_pnlSplitPane = new JSplitPane(JSplitPane.VERTICAL_SPLIT, 
						operationPanel, specialCatFunctionsViewerPanel);
				specialCatFunctionsViewerPanel.addActionListener(this);
				m_nDividerLocation = StationPreference.getDividerLocation(m_wizardName);
				listenToDivider();
				if (!StationPreference.isVelsanixClassicLookAndFeel()) {
					SplitPaneUI splitUI = m_pnlSplitPane.getUI();
					if (splitUI instanceof BasicSplitPaneUI) {
						((BasicSplitPaneUI) splitUI).getDivider().setBackground(
								ColorPropertyFile.get("wizardscreen.background"));
					}
				}
			} else {
				m_pnlSplitPane.setTopComponent(operationPanel);
			}
	    	
			this.add(m_pnlSplitPane, new GridBagConstraints(0, 1, 1, 1, 1.0, 1.0,
    				GridBagConstraints.NORTHWEST, GridBagConstraints.BOTH, 
    				new Insets( 0, 0, 0, 0), 0, 0) );
			this.validate();
			// The divider and the viewer update are applied only once the pane has a height;
			// otherwise the divider listener places the divider on first layout.
			if (m_pnlSplitPane.getHeight() > 0) {
				m_pnlSplitPane.setDividerLocation(m_nDividerLocation);
				specialCatFunctionsViewerPanel.updateViewer(true);
			}
		} else if (!bShow && m_bViewerShown) {
			// The operation panel takes the split pane's size as its preferred size, so the layout
			// keeps it at that size once the viewer goes away.
			operationPanel.setPreferredSize(m_pnlSplitPane.getSize());
			this.remove(m_pnlSplitPane);
			
			this.add(operationPanel, new GridBagConstraints(0, 1, 1, 1, 1.0, 1.0,
    				GridBagConstraints.NORTHWEST, GridBagConstraints.BOTH, 
    				new Insets( 0, 0, 0, 0), 0, 0) );
			this.validate();
		}	
		m_bViewerShown = bShow;
	}
	public IRecordSetElement getSelectedElement() {
		return specialCatFunctionsViewerPanel.getSelectedElement();
	}
	public int getSelectedIndex() {
		return specialCatFunctionsViewerPanel.getSelectedIndex();
	}
	/**
	 * Reads the record set from the viewer panel, not from the m_RecordSet field.
	 */
	public IRecordSet getRecordSet() {
		return specialCatFunctionsViewerPanel.getRecordset();
	}
	public JPanel getRecordViewer() {
		return specialCatFunctionsViewerPanel;
	}
	public VolumeCopiesCorePanel getOperationPanel() {
		return operationPanel;
	}
	public boolean isCallNumberItemSelected() {
		return specialCatFunctionsViewerPanel.isCallNumberItemSelected();
	}
	public void addChangeListenerForRecordViewer(ChangeListener changeListener)
	{
		specialCatFunctionsViewerPanel.addChangeListener(changeListener);
	}
	public void removeChangeListenerForRecordViewer(ChangeListener changeListener)
	{
		specialCatFunctionsViewerPanel.removeChangeListener(changeListener);
	}
}
