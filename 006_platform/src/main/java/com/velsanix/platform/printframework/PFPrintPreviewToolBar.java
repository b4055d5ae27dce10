/*
 * Swing toolbar that drives a PFPreviewPanel: a print button, first/previous/next/last page
 * buttons, a combo box of page numbers and zoom in/out buttons send their events to the panel. The
 * constructor stores the panel and then builds every control from its page count, so the panel
 * must already answer getPageCount. Button clicks reach actionPerformed and are matched by source
 * reference; combo selections reach itemStateChanged as 1-based numbers and go to the panel
 * 0-based. updatePageNo, addNewPage and removeLastPage keep the combo box in step with the pages,
 * and controls can be toggled or queried by the name constants.
 */
package com.velsanix.platform.printframework;

import com.velsanix.platform.multimedia.color.ColorPropertyFile;
import com.velsanix.platform.property.StationPreference;
import com.velsanix.platform.subroutine.Subroutine;
import com.velsanix.platform.translation.Translation;
import com.velsanix.platform.wizard.StateObject;

import java.awt.Color;
import java.awt.Component;
import java.awt.ComponentOrientation;
import java.awt.event.ActionEvent;
import java.awt.event.ActionListener;
import java.awt.event.ItemEvent;
import java.awt.event.ItemListener;

import javax.swing.JButton;
import javax.swing.JComboBox;
import javax.swing.JComponent;
import javax.swing.JLabel;
import javax.swing.JToolBar;

public class PFPrintPreviewToolBar extends JToolBar implements ActionListener, ItemListener {
	/**
	 * Component names given to the controls; setEnabled and isEnabled look controls up by these
	 * strings, so each must stay distinct.
	 */
	public static final String FIRST_PAGE = "firstPage";
	public static final String LAST_PAGE = "lastPage";
	public static final String NEXT_PAGE = "nextPage";
	public static final String PREVIOUS_PAGE = "previousPage";
	public static final String AVAILABLE_PAGES = "availablePages";
	public static final String ZOOM_IN = "zoomIn";
	public static final String ZOOM_OUT = "zoomOut";
	public static final String PRINT = "print";

	private JButton m_firstPage = new JButton();
	private JButton m_lastPage = new JButton();
	private JButton m_nextPage = new JButton();
	private JButton m_previousPage = new JButton();
	private JButton m_zoomIn = new JButton();
	private JButton m_zoomOut = new JButton();
	private JButton m_print = new JButton();
	private JLabel m_pagesLabel = new JLabel(Translation.translate("$<page:3u>"));
	private JComboBox m_pages = new JComboBox();
	/**
	 * Receiver of every navigation, zoom and print request; the constructor sets it before init
	 * reads its page count.
	 */
	protected PFPreviewPanel m_previewPanel = null;

	public PFPrintPreviewToolBar(PFPreviewPanel previewPanel) {
		super();
		m_previewPanel = previewPanel;
		init();
	}

	private void init() {
		// The page count is read only here; later changes reach the combo box only through
		// addNewPage and removeLastPage.
		int numberOfPages = m_previewPanel.getPageCount();

		m_firstPage.setIcon(Subroutine.loadImage(this, "Images/Helpers", "searchorg-movetofirst1.gif"));
		// The name lets setEnabled and isEnabled find this button.
		m_firstPage.setName(FIRST_PAGE);
		m_firstPage.addActionListener(this);
		m_firstPage.setToolTipText(Translation.translate("$<first_page>"));

		m_previousPage.setIcon(Subroutine.loadImage(this, "Images/Helpers", "searchorg-backward1.gif"));
		m_previousPage.setName(PREVIOUS_PAGE);
		m_previousPage.addActionListener(this);
		m_previousPage.setToolTipText(Translation.translate("$<previous_page>"));

		m_nextPage.setIcon(Subroutine.loadImage(this, "Images/Helpers", "searchorg-forward1.gif"));
		m_nextPage.setName(NEXT_PAGE);
		m_nextPage.addActionListener(this);
		m_nextPage.setToolTipText(Translation.translate("$<next_page>"));

		m_lastPage.setIcon(Subroutine.loadImage(this, "Images/Helpers", "searchorg-movetolast1.gif"));
		m_lastPage.setName(LAST_PAGE);
		m_lastPage.addActionListener(this);
		m_lastPage.setToolTipText(Translation.translate("$<last_page>"));

		// Items are 1-based Integers, so page number i sits at index i-1; with 3 pages the box
		// holds 1, 2, 3, and with zero pages it stays empty.
		for (int index = 1; index <= numberOfPages; index++) {
			m_pages.addItem(new Integer(index));
		}
		m_pages.setAlignmentX(RIGHT_ALIGNMENT);
		// Caps the width at the preferred size computed from the items present now, which keeps
		// the toolbar from stretching the box.
		m_pages.setMaximumSize(m_pages.getPreferredSize());
		m_pages.setName(AVAILABLE_PAGES);
		m_pages.addItemListener(this);
		m_pages.setToolTipText(Translation.translate("$<available_pages>"));

		m_zoomIn.setIcon(Subroutine.loadImage(this, "Images/Helpers", "view1.gif"));
		m_zoomIn.setName(ZOOM_IN);
		m_zoomIn.setToolTipText(Translation.translate("$<zoom_in>"));
		m_zoomIn.addActionListener(this);

		
		m_zoomOut.setIcon(Subroutine.loadImage(this, "Images", "ZoomOut.gif"));
		m_zoomOut.setName(ZOOM_OUT);
		m_zoomOut.setToolTipText(Translation.translate("$<zoom_out>"));
		m_zoomOut.addActionListener(this);

		m_print.setIcon(Subroutine.loadImage(this, "Images/Helpers", "print1.gif"));
		m_print.setName(PRINT);
		m_print.setToolTipText(Translation.translate("$<print_labels>"));
		m_print.addActionListener(this);
		// The add order sets the on-screen order: print, separator, navigation, separator, page
		// label and box, separator, zoom.
		add(m_print);
		addSeparator();
		// On right-to-left stations the navigation buttons are added in reverse, starting with
		// last page.
		if (StationPreference.getLeftToRight()) {
			add(m_firstPage);
			add(m_previousPage);
			add(m_nextPage);
			add(m_lastPage);
		} else {
			add(m_lastPage);
			add(m_nextPage);
			add(m_previousPage);
			add(m_firstPage);
		}
		addSeparator();
		add(m_pagesLabel);
		add(m_pages);
		addSeparator();
		add(m_zoomIn);
		add(m_zoomOut);

		// Adjust background colors of components in the toolbar if not classic
		// look and feel
		if (!StationPreference.isVelsanixClassicLookAndFeel()) {
			Color color = ColorPropertyFile.get("wizardscreen.background");
			setBackground(color);
			m_firstPage.setBackground(color);
			m_previousPage.setBackground(color);
			m_nextPage.setBackground(color);
			m_lastPage.setBackground(color);
			m_pages.setBackground(color);
			m_zoomIn.setBackground(color);
			m_zoomOut.setBackground(color);
			m_print.setBackground(color);
		}		
		// Orientation follows the same station preference that chose the navigation button order
		// above.
		if (StationPreference.getLeftToRight()) {
			StateObject.setOrientation(this, ComponentOrientation.LEFT_TO_RIGHT);
		} else {
			StateObject.setOrientation(this, ComponentOrientation.RIGHT_TO_LEFT);
		}	
	}

	/**
	 * Events from a component other than the seven buttons fall through with no effect.
	 */
	public void actionPerformed(ActionEvent actionEvent) {
		Object source = actionEvent.getSource();
		if (source == m_nextPage) {
			m_previewPanel.nextPage();
		} else if (source == m_previousPage) {
			m_previewPanel.previousPage();
		} else if (source == m_firstPage) {
			m_previewPanel.firstPage();
		} else if (source == m_lastPage) {
			m_previewPanel.lastPage();
		} else if (source == m_zoomIn) {
			m_previewPanel.zoomIn();
		} else if (source == m_zoomOut) {
			m_previewPanel.zoomOut();
		} else if (source == m_print) {
			m_previewPanel.print();
		}
	}

	public void itemStateChanged(ItemEvent itemEvent) {
		// Only SELECTED is acted on, because a selection change also fires DESELECTED for the old
		// item. Choosing item 3 calls goToPage(2).
		if (itemEvent.getStateChange() == ItemEvent.SELECTED) {
			m_previewPanel.goToPage(((Integer) itemEvent.getItem()).intValue() - 1);
		}
	}

	/**
	 * Enables or disables the first toolbar component whose name equals command; an unknown name
	 * changes nothing, and a null command throws NullPointerException.
	 */
	public void setEnabled(String command, boolean value) {
		for (int index = 0; index < getComponentCount(); index++) {
			Component component = getComponentAtIndex(index);
			if (!(component instanceof JToolBar.Separator)) {
				if (command.equals(component.getName())) {
					component.setEnabled(value);
					break;
				}
			}
		}
	}

	/**
	 * Returns the enabled state of the first component named command, or false when no component
	 * has that name.
	 */
	public boolean isEnabled(String command) {
		boolean enabled = false;

		for (int index = 0; index < getComponentCount(); index++) {
			Component component = getComponentAtIndex(index);
			if (!(component instanceof JToolBar.Separator)) {
				if (command.equals(component.getName())) {
					enabled = component.isEnabled();
					break;
				}
			}
		}

		return enabled;
	}

	/**
	 * pageNo is a 0-based index into the combo box. Changing the selection fires itemStateChanged,
	 * which calls goToPage on the panel with that same index.
	 */
	public void updatePageNo(int pageNo) {
		m_pages.setSelectedIndex(pageNo);
	}

	public void addNewPage() {
		// Appends the number after the current count; with 4 items it adds 5.
		m_pages.addItem(new Integer(m_pages.getItemCount() + 1));
	}

	public void removeLastPage() {
		// Drops the highest page number; expects at least one item in the box.
		m_pages.removeItemAt(m_pages.getItemCount() - 1);
	}

	/**
	 * Chains focus from lastComponent through print, the navigation buttons in first-to-last
	 * order, the page box and zoom in to zoom out, then returns zoom out so the caller can
	 * continue the chain from it. A null lastComponent only leaves the entry link unset.
	 */
	public JComponent setTabOrder(JComponent lastComponent) {
		if (lastComponent != null) {
			lastComponent.setNextFocusableComponent(m_print);
		}
		
		m_print.setNextFocusableComponent(m_firstPage);
		m_firstPage.setNextFocusableComponent(m_previousPage);
		m_previousPage.setNextFocusableComponent(m_nextPage);
		m_nextPage.setNextFocusableComponent(m_lastPage);
		m_lastPage.setNextFocusableComponent(m_pages);
		m_pages.setNextFocusableComponent(m_zoomIn);
		m_zoomIn.setNextFocusableComponent(m_zoomOut);
		return m_zoomOut;
	}
}
