/*
 * Shows item lookup results: it builds a vertical split pane with the hit list above and a record
 * viewer below, and runs each transaction through the lookup engine, choosing the engine call from
 * the transaction's concrete type. When a non-hypertext item search finds nothing, it runs a
 * heading browse instead and returns those rows with a message prefix. For heading-browse result
 * sets, a selected row whose XX field is an asterisk triggers an exact search for its associated
 * headings; any other row triggers a cross-reference search shown in its own viewer. Hit-list
 * selections go first to an order or invoice lookup panel, and the base handler runs only if that
 * panel reports no update. initialize must run after the constructor and after any
 * setLibrDefaultValues call, because it builds the default lookup panel from those values.
 */
package com.velsanix.components.lookup;

import com.velsanix.hatwrapper.HatWrapperException;
import com.velsanix.hatwrapper.ICodeValuePair;
import com.velsanix.hatwrapper.IRecordSet;
import com.velsanix.hatwrapper.IRecordSetElement;
import com.velsanix.hatwrapper.Lookup;
import com.velsanix.hatwrapper.LookupEngine;
import com.velsanix.hatwrapper.Transaction;
import com.velsanix.hatwrapper.acq.browse.InvoiceCheckNumberBrowsePartA;
import com.velsanix.hatwrapper.acq.browse.InvoiceCtrlNumBrowsePartA;
import com.velsanix.hatwrapper.acq.browse.InvoiceIDBrowsePartA;
import com.velsanix.hatwrapper.acq.browse.OrderIDBrowsePartA;
import com.velsanix.hatwrapper.acq.browse.OrderPackingListBrowsePartA;
import com.velsanix.hatwrapper.acq.browse.OrderReqNumberBrowsePartA;
import com.velsanix.hatwrapper.acq.browse.VendorBrowsePartA;
import com.velsanix.hatwrapper.item.DisplayItemOptions;
import com.velsanix.hatwrapper.item.ItemIdentifier;
import com.velsanix.hatwrapper.item.ItemLocation;
import com.velsanix.hatwrapper.item.browse.CallNumberBrowsePartA;
import com.velsanix.hatwrapper.item.browse.CatalogBrowsePartA;
import com.velsanix.hatwrapper.item.browse.HeadingBrowsePartA;
import com.velsanix.hatwrapper.item.browse.HeadingBrowseResultSet;
import com.velsanix.hatwrapper.item.display.Display1Item;
import com.velsanix.hatwrapper.item.display.Display1ItemReviewRecord;
import com.velsanix.hatwrapper.item.lookup.CrossReferenceSearchResult;
import com.velsanix.hatwrapper.item.lookup.HeadingBrowseData;
import com.velsanix.hatwrapper.item.lookup.HypertextSearchItemPartA;
import com.velsanix.hatwrapper.item.lookup.ItemExact;
import com.velsanix.hatwrapper.item.lookup.ItemSearchResult;
import com.velsanix.hatwrapper.item.lookup.SearchBooking;
import com.velsanix.hatwrapper.item.lookup.SearchInvoice;
import com.velsanix.hatwrapper.item.lookup.SearchItemOptions;
import com.velsanix.hatwrapper.item.lookup.SearchItemPartA;
import com.velsanix.hatwrapper.item.lookup.SearchItemPartD;
import com.velsanix.hatwrapper.item.lookup.SearchOrder;
import com.velsanix.hatwrapper.item.lookup.SearchSerctl;
import com.velsanix.hatwrapper.item.lookup.SearchSerctlBarSICI;
import com.velsanix.hatwrapper.item.lookup.SearchVendor;
import com.velsanix.hatwrapper.policies.item.ItemLookupType;
import com.velsanix.platform.communication.CommunicationException;
import com.velsanix.platform.graphics.BuiltinDialog;
import com.velsanix.platform.subroutine.ConfigLib;
import com.velsanix.platform.translation.Translation;
import com.velsanix.util.Utils;

import java.awt.Dimension;
import java.awt.event.ActionEvent;
import java.io.InterruptedIOException;
import java.util.List;

import javax.swing.JSplitPane;
import javax.swing.event.ChangeListener;

public class ItemLookupResultPanel extends LookupResultPanel
{
	/**
	 * Swapped into the bottom of the split pane in place of the record viewer when a
	 * heading-browse row has no associated headings. It is created with the panel and set to null
	 * by removeListeners.
	 */
	private CrossReferenceListPanel m_pnlCrossReferencesViewer = new CrossReferenceListPanel();
	/**
	 * Appended to the wizard name in initialize. Each call to initialize appends it again.
	 */
	private static final String ITEM_LOOKUP_RESULT_PANEL = ".ItemLookupResultPanel";
	/**
	 * These library defaults and the advanced flag below are read only when initialize creates its
	 * own ItemLookupPanel. They have no effect on a lookup panel passed to a constructor.
	 */
	private String m_librSearchDefault = null;
	private String m_librScopeDefault = null;
	private boolean m_bAdvancedOption = false;
	
	/**
	 * No lookup panel and no viewer are given, and the screen type is 1. initialize later supplies
	 * an ItemLookupPanel.
	 */
	public ItemLookupResultPanel(String wizardName, boolean advancedOption) 
	{
		this(wizardName, null, null, 1, advancedOption);
	}

	public ItemLookupResultPanel(String wizardName, AbstractRecordViewer pnlViewer, int screenType, boolean advancedOption) 
	{
		this(wizardName, null, pnlViewer, screenType, advancedOption);
	}

	/**
	 * The screen type defaults to 1.
	 */
	public ItemLookupResultPanel(String wizardName, LookupPanel pnlLookup, AbstractRecordViewer pnlViewer, boolean advancedOption) 
	{
		this(wizardName, pnlLookup, pnlViewer, 1, advancedOption);
	}

	/**
	 * The flag is stored after the base constructor runs. Only initialize reads it.
	 */
	public ItemLookupResultPanel(String wizardName, LookupPanel pnlLookup, AbstractRecordViewer pnlViewer, int screenType, boolean advancedOption)
	{
		super(wizardName, pnlLookup, pnlViewer, screenType);
		m_bAdvancedOption = advancedOption;
	}
	
	/**
	 * Returns null whenever the current lookup panel is missing or is not a BasicItemLookupPanel,
	 * so every caller must check for null.
	 */
	private BasicItemLookupPanel getItemLookupPanel()
	{
		LookupPanel pnlLookup = getLookupPanel();
		return (pnlLookup != null && pnlLookup instanceof BasicItemLookupPanel) ? (BasicItemLookupPanel)pnlLookup : null;
	}
	
	/**
	 * Takes effect only if called before initialize, because initialize copies the values into the
	 * lookup panel it creates.
	 */
	public void setLibrDefaultValues(String librSearchDefault, String librScopeDefault)
	{
		this.m_librSearchDefault = librSearchDefault;
		this.m_librScopeDefault = librScopeDefault;
	}

	/**
	 * The steps run in a fixed order: the name suffix is added, a lookup panel is supplied if
	 * missing, and the tabbed viewer is configured. The split pane is then built from the hit list
	 * and the viewer before the base initialize runs.
	 */
	public void initialize()
	{
		if (m_wizardName != null)
		{
			StringBuffer name = new StringBuffer(m_wizardName);
			name.append(ITEM_LOOKUP_RESULT_PANEL);
			m_wizardName = name.toString();
		}
		
		BasicItemLookupPanel pnlLookup = getItemLookupPanel();
		if (pnlLookup == null)
		{
			// A default panel is created only when none was passed in. The cast on the next line
			// holds because the object was just created as an ItemLookupPanel.
			pnlLookup = new ItemLookupPanel(m_bAdvancedOption);
			((ItemLookupPanel)pnlLookup).setLibrDefaultValues(m_librSearchDefault, m_librScopeDefault);
			setLookupPanel(pnlLookup);
		}		
		
		// Only a DisplayItemTabPanel viewer gets the lookup panel's display options and query
		// listener. Any other viewer is left as given.
		if (m_pnlRecordViewer != null && m_pnlRecordViewer instanceof DisplayItemTabPanel)
		{
			DisplayItemTabPanel pnlTabbedViewer = (DisplayItemTabPanel)m_pnlRecordViewer;
			pnlTabbedViewer.setDisplayItemOptions(pnlLookup.getDisplayItemOptions(), false);
			if (pnlLookup instanceof LookupQueryListener)
				pnlTabbedViewer.addLookupQueryListener((LookupQueryListener)pnlLookup);
			// A default volume-copies viewer is replaced by a circulation view built from
			// m_viewerDefaults. A viewer that is not the default is kept.
			if (pnlTabbedViewer.getVolumeCopiesPanel().isDefaultViewer())
			{	
				pnlTabbedViewer.getVolumeCopiesPanel().setViewer(new CircInfoViewPanel(m_viewerDefaults), false);
			}
		}	
		
		// The hit list and the split pane take the lookup panel's preferred width, with fixed
		// heights of 140 and 280. For example, a lookup panel 600 wide gives a 600x140 hit list
		// inside a 600x280 split pane.
		Dimension sizeInfo = pnlLookup.getPreferredSize();
		m_pnlHitlist.setPreferredSize(new Dimension(sizeInfo.width, 140));
		m_pnlSplitPane = new JSplitPane(JSplitPane.VERTICAL_SPLIT, m_pnlHitlist, m_pnlRecordViewer);
		m_pnlSplitPane.setPreferredSize(new Dimension(sizeInfo.width, 280));
		// When the lookup panel listens for queries, queries raised from the cross-reference
		// viewer are sent to it.
		if (pnlLookup instanceof LookupQueryListener)
			m_pnlCrossReferencesViewer.addLookupQueryListener((LookupQueryListener)pnlLookup);
			
		super.initialize();
	}	
	
	/**
	 * Heading-browse results get their own handling, which may show the record viewer, a message
	 * or cross references. Other result sets first put the record viewer back in the bottom pane,
	 * because an earlier heading row may have replaced it.
	 */
	protected void viewSelectedRecord(IRecordSetElement pnlElement)
	{
		if (m_RecordSet instanceof HeadingBrowseResultSet)
		{
			viewSelectedItemHeadingBrowse(pnlElement);
		}
		else
		{
			setBottomPanel(m_pnlRecordViewer);
			super.viewSelectedRecord(pnlElement);
		}
	}

	/**
	 * Returns null at once unless the row's XX field is an asterisk. Otherwise it runs an exact
	 * item search. The library comes from an ItemLocation transaction, and the browse index and
	 * term come from a Lookup transaction. The heading key comes from the cg field and the flags
	 * from the heading result set. The search options are a clone of the lookup panel's last ones
	 * rather than the shared object.
	 */
	private IRecordSet getAssociatedHeadings(IRecordSetElement selectedRecord) throws InterruptedIOException, CommunicationException, HatWrapperException
	{
		String xxFld = selectedRecord.getField("XX");
		if(!Utils.equals(xxFld, "*"))//if not asterisk - no associated headings
			return null;		
		SearchItemPartA searchOpt = new SearchItemPartA();
			
		searchOpt.setLookupType(ItemLookupType.EXACT);
		if (m_Transaction instanceof ItemLocation)
		{
			searchOpt.setLibrary(((ItemLocation)m_Transaction).getLibrary());
			searchOpt.getDisplayOptions().setDisplayLibrary(((ItemLocation)m_Transaction).getLibrary());
		}

		HeadingBrowseData heading = searchOpt.getHeadingBrowseData();
		if (m_Transaction instanceof Lookup)
		{
			heading.setBrowseIndex(((Lookup)m_Transaction).getQualifier().getTermType());
			searchOpt.setTerm(((Lookup)m_Transaction).getTerm());	
		}	
		
		// An empty cg field leaves the heading key unset. A value such as "1024" sets key 1024,
		// and a non-numeric value throws NumberFormatException out of this method.
		String headKeyFld = selectedRecord.getField("cg");
		if(headKeyFld.length()>0)
			heading.setHeadingKey(Long.parseLong(headKeyFld));

		if (m_RecordSet instanceof HeadingBrowseResultSet)
			heading.setSearchFlags(((HeadingBrowseResultSet)m_RecordSet).getSearchFlags());
			
		BasicItemLookupPanel pnlLookup = getItemLookupPanel();
		if (pnlLookup != null && pnlLookup.getLastSearchSearchItemOptions() != null)
			searchOpt.setSearchOptions((SearchItemOptions)pnlLookup.getLastSearchSearchItemOptions().clone());

		return m_lookupEngine.launchSearch(searchOpt);
	}
		
	/**
	 * A hit-list SELECTION event is first offered to an order or invoice lookup panel. The base
	 * handler runs only when neither panel reports an update, so a selection the panel handled
	 * skips the base handling.
	 */
	public void actionPerformed(ActionEvent event)
	{
		boolean bUpdated = false;
		boolean bInvoiceDataUpdated = false;
		
		LookupPanel pnlLookup = getLookupPanel();
		if (event.getSource() == m_pnlHitlist && event.getActionCommand().equals("SELECTION"))
		{
			if (pnlLookup instanceof OrderLookupPanel)
				bUpdated = ((OrderLookupPanel)pnlLookup).updateCurrentOrderFromHitList(
						m_pnlHitlist.getSelectedElement(), m_pnlHitlist.getRecordSet());
			else 
				if (pnlLookup instanceof InvoiceLookupPanel)
					bInvoiceDataUpdated = ((InvoiceLookupPanel)pnlLookup).updateCurrentInvoiceDataFromHitList(m_pnlHitlist.getSelectedElement(), m_pnlHitlist.getRecordSet());
		}
		if(bUpdated == false && bInvoiceDataUpdated == false)
			super.actionPerformed(event);
	}
	
	/**
	 * Acts only on heading-browse results that have a selected row. An asterisk row that finds
	 * zero associated items shows the heading keys message, and a failure is shown in a dialog.
	 * Any other row shows its cross references.
	 */
	protected void checkSelectedRecordZeroHeadings()
	{	
		if (!(m_RecordSet instanceof HeadingBrowseResultSet)) return;

		IRecordSetElement selectedRecord = m_pnlHitlist.getSelectedElement();
		if (selectedRecord == null) return;
		
		IRecordSet headingsResultSet = null;
		
		String xxFld = selectedRecord.getField("XX");
		if(Utils.equals(xxFld, "*"))//if asterisk - can has associated headings
		{				
			try
			{
				headingsResultSet = getAssociatedHeadings(selectedRecord);

				if(headingsResultSet instanceof ItemSearchResult)
				{
					ItemSearchResult result = (ItemSearchResult)headingsResultSet;
					if (result != null && result.getCount() == 0)
					{
						BuiltinDialog.displayMessage(this, "$<heading_keys_config>");
					}						
				}
			}
			catch(Exception ex)
			{
				BuiltinDialog.displayMessage(this, ex.getLocalizedMessage());
			}			
		}
		else
		{
			findCrossReferenceAndDisplay(selectedRecord);
		}
	}
	
	/**
	 * Searches with cross references turned on. The library comes from an ItemLocation
	 * transaction, the expression from a non-empty NE field, and the flags from the heading result
	 * set. Results appear only while the viewer is shown. When it is hidden, a successful search
	 * shows nothing, but a failure is reported in a dialog.
	 */
	private void findCrossReferenceAndDisplay(IRecordSetElement selectedRecord)
	{
		IRecordSet xrefResultSet = null;
		String errMessage = null;
	
		SearchItemPartD itemSearchPartD = new SearchItemPartD();
		itemSearchPartD.setDisplayCrossReferences(true);
		if (m_Transaction instanceof ItemLocation)
			itemSearchPartD.setLibrary(((ItemLocation)m_Transaction).getLibrary());
			
		String neFld = selectedRecord.getField("NE");
		if(neFld.length()>0)
			itemSearchPartD.setSearchExpression(neFld);

		if (m_RecordSet instanceof HeadingBrowseResultSet)
			itemSearchPartD.setSearchFlags(((HeadingBrowseResultSet)m_RecordSet).getSearchFlags());
				
		try
		{
			xrefResultSet = m_lookupEngine.launchSearch(itemSearchPartD);
			if (isViewerShown())
			{					
				// The viewer is cleared before the update, so a null result leaves an empty list
				// instead of the previous row's references.
				this.m_pnlCrossReferencesViewer.clear();
				if(xrefResultSet != null)
				{
					// The cast assumes the engine returned a CrossReferenceSearchResult. Any other
					// type throws ClassCastException, which the catch below reports like any other
					// error.
					this.m_pnlCrossReferencesViewer.update((CrossReferenceSearchResult)xrefResultSet);
				}
				setBottomPanel(m_pnlCrossReferencesViewer);
			}
		}
		catch(Exception ex)
		{
			errMessage = ex.getLocalizedMessage();
			if (isViewerShown())
			{
				m_pnlMessage.display(errMessage);
				setBottomPanel(m_pnlMessage);
			}	
			else
				BuiltinDialog.displayMessage(this, errMessage);	
		}		
	}
	
	/**
	 * Shows a heading-browse row. An asterisk row looks up its associated headings: one hit goes
	 * to the record viewer, and several go to the tab panel as an item list. Zero hits, or several
	 * hits with a viewer of another type, show the heading keys message instead. Rows without an
	 * asterisk show cross references.
	 */
	private void viewSelectedItemHeadingBrowse(IRecordSetElement selectedRecord)
	{
		if(selectedRecord == null) return;
		
		IRecordSet headingsResultSet = null;
		String errMessage = null;
	
		String xxFld = selectedRecord.getField("XX");
		if(Utils.equals(xxFld, "*"))//if asterisk - can has associated headings
		{					
			try
			{
				// The viewer is cleared before the search so it does not keep the previous record
				// on the message or error paths.
				m_pnlRecordViewer.clear();
				headingsResultSet = getAssociatedHeadings(selectedRecord);

				if(headingsResultSet instanceof ItemSearchResult)
				{
					ItemSearchResult result = (ItemSearchResult)headingsResultSet;
					if (result != null)
					{
						int recordNumber = result.getCount();
						// For example, a count of 1 shows element 0, a count of 3 with a
						// DisplayItemTabPanel shows the list, and a count of 0 falls through to
						// the message.
						if(recordNumber == 1)//one record found - display it
						{
							m_pnlRecordViewer.viewRecord(result.getElement(0));
						}	
						else //more than one - display item list
						{
							if(recordNumber>1 && m_pnlRecordViewer instanceof DisplayItemTabPanel)										
							{								
								DisplayItemTabPanel tabPanel = (DisplayItemTabPanel)m_pnlRecordViewer;
								tabPanel.viewItem((ItemSearchResult)headingsResultSet);
							}
							else
							{
								m_pnlMessage.display(Translation.translate("$<heading_keys_config>"));
								setBottomPanel(m_pnlMessage);
								// Returns early so the record viewer below does not replace the
								// message panel.
								return;								
							}
						}
					}						
				}
				// Also reached when the result is not an ItemSearchResult. In that case the
				// cleared record viewer is shown.
				setBottomPanel(m_pnlRecordViewer);
			}
			catch(Exception ex)
			{
				errMessage = ex.getLocalizedMessage();
				m_pnlMessage.display(errMessage);
				setBottomPanel(m_pnlMessage);
			}
			
		}
		else
		{
			findCrossReferenceAndDisplay(selectedRecord);
		}
	}
	
	/**
	 * Prefers the first item selected in the volume copies panel of the shown viewer, a step that
	 * assumes the viewer is a DisplayItemTabPanel. Otherwise it builds an identifier from
	 * getSelectedElement's data, which for heading browses may show dialogs or run a search.
	 * Returns null when neither source gives an item.
	 */
	public ItemIdentifier getSelectedItem()
	{
		ItemIdentifier itemIdentifier = null;
		VolumeCopiesCorePanel volumeCopiesPanel = null;
		List selectedItems = null;
		
		if (isViewerShown())
		{
			volumeCopiesPanel = ((DisplayItemTabPanel)m_pnlRecordViewer).getVolumeCopiesPanel();
			if (volumeCopiesPanel != null)
			{
				selectedItems = volumeCopiesPanel.getSelectedItems();
				if (selectedItems != null && selectedItems.size() > 0)
					itemIdentifier = (ItemIdentifier)selectedItems.get(0);
			}
		}
		
		if (itemIdentifier == null)
		{
			IRecordSetElement selectedRecord = getSelectedElement();
			if (selectedRecord != null)
				itemIdentifier = new ItemIdentifier(selectedRecord.getData());
		}
		
		return itemIdentifier;
	}	
	
	/**
	 * For ordinary results, returns the hit-list selection. For heading browses, a row without an
	 * asterisk gives an error dialog and null. A DO count above 1 while the viewer is hidden gives
	 * a warning and null. With the viewer shown, it returns the tab panel's current item. With the
	 * viewer hidden, it returns the first associated heading, or null if the search fails.
	 */
	public IRecordSetElement getSelectedElement()
	{
		IRecordSetElement selectedItemRecord = null;
		
		if(m_RecordSet instanceof HeadingBrowseResultSet)
		{
			IRecordSetElement selectedRecord = m_pnlHitlist.getSelectedElement();
			if (selectedRecord == null)
				return null;
							
			String xxFld = selectedRecord.getField("XX");
			boolean bHasAssociatedHeadings = Utils.equals(xxFld, "*");
			String doFld = selectedRecord.getField("DO");
			// An empty DO field counts as 0, and a non-numeric one throws NumberFormatException.
			// For example, DO "3" with the viewer hidden gives the warning, while DO "1" runs the
			// associated heading search.
			int nRecNum = doFld.length() > 0 ? Integer.parseInt(doFld) : 0;
			if ( bHasAssociatedHeadings == false)
			{
				BuiltinDialog.displayErrorMessage(this, "$<error:u>", Translation.translate("$(16332)"));			
				return null;
			}
			if(nRecNum > 1 && !isViewerShown())
			{
				BuiltinDialog.displayErrorMessage(this, "$<error:u>", Translation.translate("$<cat_lkp_warn_open_viewer_more_then_one_headings>"));			
				return null;					
			}
			if(isViewerShown())
			{	
				if(selectedRecord != null && selectedRecord.getField("cg") != null
						&& m_pnlRecordViewer instanceof DisplayItemTabPanel)
				{
					selectedItemRecord = ((DisplayItemTabPanel)m_pnlRecordViewer).getCurrentItem();							
				}		
			}
			else// try to get associated headings
			{
				try
				{
					IRecordSet headingsResultSet = getAssociatedHeadings(selectedRecord);
					if(headingsResultSet != null)
						selectedItemRecord = headingsResultSet.getElement(0);
				}
				catch(Exception ex)
				{
					// The failure is only printed, so the caller gets null.
					ex.printStackTrace();
				}
			}
		}
		else
			selectedItemRecord = m_pnlHitlist.getSelectedElement();
		return selectedItemRecord;
	}	
	
	/**
	 * Before any search, changed last-search display options are pushed to a tab viewer, and the
	 * lookup panel's library is passed to the viewer. A SearchItemPartA may fall back to a heading
	 * browse. Every other kind is chosen by the type of m_Transaction but casts the parameter, so
	 * the two must be the same kind of object. A type that matches none of the branches returns
	 * null.
	 */
	protected IRecordSet launchTransaction(Transaction transaction) throws HatWrapperException, CommunicationException, InterruptedIOException
	{
		BasicItemLookupPanel pnlLookup = getItemLookupPanel();
		if (pnlLookup != null && pnlLookup.areLastSearchItemOptionsChanged() && m_pnlRecordViewer instanceof DisplayItemTabPanel)
		{
			((DisplayItemTabPanel)m_pnlRecordViewer).setDisplayItemOptions(pnlLookup.getLastSearchDisplayItemOptions(), false);
		}		
		ICodeValuePair pnlLibr = getSearchLibrary();
		if (pnlLibr != null)	
			m_pnlRecordViewer.setSearchLibrary(pnlLibr);
		
		IRecordSet listTrans = null;
		if ((Object)transaction instanceof SearchItemPartA)
		{
			try
			{	
				listTrans = m_lookupEngine.launchSearch((SearchItemPartA)(Object)transaction);
			}
			catch(HatWrapperException error)
			{
				throw error;
			}
			// The fallback runs only when the keyword search returned null or no rows and the
			// transaction is not a hypertext search.
			if((listTrans == null || listTrans.getCount() == 0) && !(transaction instanceof HypertextSearchItemPartA))
			{
				// For a simple search, the lookup panel builds the browse from the original and
				// processed terms. This step assumes the lookup panel is an ItemLookupPanel.
				if(((SearchItemPartA)(Object)transaction).isAdvancedSearch() == false)
				{
					ItemLookupPanel lookupPanel = (ItemLookupPanel)getLookupPanel();
					// Browse search for Heading qualifier
					Transaction browseTrans = lookupPanel.createHeadingBrowseTransaction(((SearchItemPartA)(Object)transaction).getTerm(), 
																				((SearchItemPartA)(Object)transaction).getProcessedTerm());
					listTrans = m_lookupEngine.launchBrowse((HeadingBrowsePartA)browseTrans);
					// The no_keywords_found translation is attached as the message prefix of the
					// browse result.
					listTrans.setMessagePrefix(Translation.translate("$<no_keywords_found>"));
				}
				else
				{
					SearchItemPartA.SearchQualifier qualifier;
					qualifier = ((SearchItemPartA)(Object)transaction).getSearchQualifier();
					// An advanced search without a qualifier returns the empty or null keyword
					// result unchanged.
					if (qualifier == null)
						return listTrans;
						
					String longQueryDTerm = qualifier.getLookupExpression();
					String strLib = ((SearchItemPartA)(Object)transaction).getLibrary();
					
					// Browse search for Heading qualifier; all libraries unless configured for multiple libraries
					HeadingBrowsePartA browseH = new HeadingBrowsePartA();
					browseH.setTerm(longQueryDTerm);
					browseH.setProcessedTerm(longQueryDTerm);
					browseH.setQualifier(qualifier.getQualifier());
					// For example, a search on library "MAIN" browses only MAIN when _CFG_MULTI is
					// configured to one, and browses "ALL" otherwise.
					browseH.setLibrary(ConfigLib.isConfiguredToOne("_CFG_MULTI") ? strLib : "ALL");
					listTrans = m_lookupEngine.launchBrowse(browseH);
					listTrans.setMessagePrefix(Translation.translate("$<no_keywords_found>"));
				}
				return listTrans;
			}	
			else return listTrans;
		}							
		else
			if(m_Transaction instanceof Display1Item)
			{
				listTrans = m_lookupEngine.launchSearch((Display1Item)transaction);
			}
			else
			{
				if(m_Transaction instanceof HeadingBrowsePartA)
				{
					// A transaction that is both a heading browse and an ItemExact goes to
					// launchExact. This check therefore has to come before the launchBrowse call.
					if(m_Transaction instanceof ItemExact)
					{
						listTrans = m_lookupEngine.launchExact((ItemExact)transaction);
					}
					else
						listTrans = m_lookupEngine.launchBrowse((HeadingBrowsePartA)transaction);
				}						
				else
				{
					if(m_Transaction instanceof CatalogBrowsePartA)
					{
						listTrans = m_lookupEngine.launchBrowse((CatalogBrowsePartA)transaction);
					}
					else
					{
						if(m_Transaction instanceof CallNumberBrowsePartA)
						{
							listTrans = m_lookupEngine.launchBrowse((CallNumberBrowsePartA)transaction);
						}
						else
						{
							if((Object)m_Transaction instanceof OrderIDBrowsePartA)
							{
								listTrans = m_lookupEngine.launchBrowse((OrderIDBrowsePartA)(Object)transaction);
							}
							else
							{
								if((Object)m_Transaction instanceof OrderReqNumberBrowsePartA)
								{
									listTrans = m_lookupEngine.launchBrowse((OrderReqNumberBrowsePartA)(Object)transaction);
								}		
								else
								{
									if((Object)m_Transaction instanceof OrderPackingListBrowsePartA)
									{
										listTrans = m_lookupEngine.launchBrowse((OrderPackingListBrowsePartA)(Object)transaction);
									}																									
									else
									{
										if((Object)m_Transaction instanceof InvoiceIDBrowsePartA)
										{
											listTrans = m_lookupEngine.launchBrowse((InvoiceIDBrowsePartA)(Object)transaction);
										}
										else
										{
											if((Object)m_Transaction instanceof InvoiceCtrlNumBrowsePartA)
											{
												listTrans = m_lookupEngine.launchBrowse((InvoiceCtrlNumBrowsePartA)(Object)transaction);
											}	
											else
											{
												if((Object)m_Transaction instanceof InvoiceCheckNumberBrowsePartA)
												{
													listTrans = m_lookupEngine.launchBrowse((InvoiceCheckNumberBrowsePartA)(Object)transaction);
												}																							
												else
												{
													if((Object)m_Transaction instanceof VendorBrowsePartA)
														listTrans = m_lookupEngine.launchBrowse((VendorBrowsePartA)(Object)transaction);
													else
													{
														if(m_Transaction instanceof SearchSerctl)
															listTrans = m_lookupEngine.launchSearch((SearchSerctl)transaction);
														else
														{
															if((Object)m_Transaction instanceof SearchSerctlBarSICI)
																listTrans = m_lookupEngine.launchSearch((SearchSerctlBarSICI)(Object)transaction);
															else
															{
																if(m_Transaction instanceof Display1ItemReviewRecord)
																	listTrans = m_lookupEngine.launchSearch((Display1ItemReviewRecord)transaction);
																else
																{
																	if(m_Transaction instanceof SearchOrder)
																		listTrans = m_lookupEngine.launchSearch((SearchOrder)transaction);
																	else
																	{																																													
																		if(m_Transaction instanceof SearchInvoice)
																			listTrans = m_lookupEngine.launchSearch((SearchInvoice)transaction);
																		else
																		{
																			if((Object)m_Transaction instanceof SearchVendor)
																			{
																				listTrans = m_lookupEngine.launchSearch((SearchVendor)(Object)transaction);
																			}																			
																			else
																			{
																				// If SearchBooking does not match either, listTrans
																				// stays null.
																				if(m_Transaction instanceof SearchBooking)
																					listTrans = m_lookupEngine.launchSearch((SearchBooking)transaction);
																			}
																		}																		
																	}
																}
															}	
														}
													}		
												}
											}										
										}

									}																		
								}
							}						
						}
					}
				}
			}
		return listTrans;
	}
	
	/**
	 * Clears only the record viewer. The cross-reference viewer and the message panel keep their
	 * contents.
	 */
	protected void clearViewer()
	{
		m_pnlRecordViewer.clear();
	}
	

	/**
	 * Does nothing when the lookup panel is missing or is not a BasicItemLookupPanel.
	 */
	public void showLookupPropertiesDialog()
	{
		BasicItemLookupPanel pnlLookup = getItemLookupPanel();
		if (pnlLookup == null)
			return;
		pnlLookup.showLookupPropertiesDialog();
	}
	
	/**
	 * Returns null when there is no lookup panel. In that case launchTransaction leaves the
	 * viewer's search library as it was.
	 */
	private ICodeValuePair getSearchLibrary()
	{
		LookupPanel pnlLookup = getLookupPanel();
		if (pnlLookup != null)
			return pnlLookup.getSearchLibrary();
		return null;
	}

	/**
	 * Same test as getItemLookupPanel: null unless the lookup panel is a BasicItemLookupPanel.
	 */
	public DisplayItemOptions getDisplayItemOptions()
	{
		LookupPanel pnlLookup = getLookupPanel();
		return (pnlLookup != null && pnlLookup instanceof BasicItemLookupPanel) ? 
				((BasicItemLookupPanel)pnlLookup).getDisplayItemOptions() : null;
	}
	
	/**
	 * Returns false for any viewer that is not a DisplayItemTabPanel.
	 */
	public boolean isCallNumberItemSelected()
	{
		boolean bItem = false;
		if (m_pnlRecordViewer instanceof DisplayItemTabPanel)
			 bItem = ((DisplayItemTabPanel)m_pnlRecordViewer).isCallNumberItemSelected();
		return bItem;
	}
	
	/**
	 * Listeners are attached or removed only for a DisplayItemTabPanel viewer. For any other
	 * viewer the call does nothing.
	 */
	public void addChangeListenerForRecordViewer(ChangeListener listener)
	{
		if (m_pnlRecordViewer instanceof DisplayItemTabPanel)
			((DisplayItemTabPanel)m_pnlRecordViewer).addChangeListener(listener);
	}
	
	public void removeChangeListenerForRecordViewer(ChangeListener listener)
	{
		if (m_pnlRecordViewer instanceof DisplayItemTabPanel)
			((DisplayItemTabPanel)m_pnlRecordViewer).removeChangeListener(listener);
	}
	
	/**
	 * Drops the cross-reference viewer before the base cleanup. After this, no heading-browse row
	 * without an asterisk may be handled, because findCrossReferenceAndDisplay uses that viewer.
	 */
	public void removeListeners()
	{
		m_pnlCrossReferencesViewer= null;
		super.removeListeners();
	}
}
