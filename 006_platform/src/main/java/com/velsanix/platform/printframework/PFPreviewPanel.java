package com.velsanix.platform.printframework;

import com.velsanix.platform.property.StationPreference;

import java.awt.BorderLayout;
import java.awt.Color;
import java.awt.Dimension;
import java.awt.Graphics;
import java.awt.Graphics2D;
import java.awt.Toolkit;
import java.awt.event.KeyEvent;
import java.awt.event.KeyListener;
import java.awt.event.MouseAdapter;
import java.awt.event.MouseEvent;
import java.awt.print.PageFormat;

import javax.swing.BorderFactory;
import javax.swing.JComponent;
import javax.swing.JFrame;
import javax.swing.JPanel;
import javax.swing.JScrollPane;
import javax.swing.SwingUtilities;
import javax.swing.event.ChangeEvent;
import javax.swing.event.ChangeListener;

/**
 *  The main preview panel that inherits from JPanel and contains all the logic related to display a PFDocument and its PFPage objects
 *  It can be displayed by using a PFPrintPreview object inside a dialog but it can be launched alone using the init() method
 *  inside an application.
 */

public class PFPreviewPanel extends JPanel implements KeyListener
{
	/**
	 * The DISPLAY_OFFSET constant contains the margin size that is displayed around the preview
	 * page rendering.
	 */
	public static final double DISPLAY_OFFSET = 10;
	/**
	 * These three constants contain the current state (page index wise) of the document
	 * FIRST_PAGE means that the first page of the documents is displayed in page rendering area,
	 * LAST_PAGE means that the last page of the document is displayed in page rendering area,
	 * MIDDLE_PAGE means that we are not on the first or last page
	 */
	public static final int	FIRST_PAGE = 0;
	public static final int	MIDDLE_PAGE = 1;
	public static final int	LAST_PAGE = 2;

    /**
     * The internal PagePanel object is the panel that displays the page image
     */
    private PagePanel m_pagePanel = new PagePanel();

    /**
     * That scrollpane is used to display the pagePanel when it gets bigger than the actual
     * panel size
     */
    private JScrollPane m_scrollPane = new JScrollPane(m_pagePanel);


	/**
	 * This is a reference to the preview tool bar
	 */
	protected PFPrintPreviewToolBar	m_toolbar = null;

	/**
	 * The reference to the PFDocument that must be displayed
	 */
	private PFDocument	m_document = null;

	/**
	 * The reference to the owner frame of the dialog
	 */
	private JFrame		m_ownerFrame = null;

	/**
	 * The index of the page that will be now displayed in the page rendering area
	 */
	private	int			m_pageIndex = 0;

	/**
	 * Constructor of the preview panel. It requires a top level frame reference parameter
	 * and a PFDocument reference to display.
	 *
	 * @param document The PFDocument that will be displayed
	 * @param frame The top level frame of the application that owns this panel
	 */
	public PFPreviewPanel(PFDocument document, JFrame frame)
	{
		super();
		m_document = document;
		m_ownerFrame = frame;
	}

	/**
	 * Easy access to the owner frame of this panel
	 *
	 * @return The frame passed by the PFPrintPreview
	 */
	public JFrame getOwnerFrame()
	{
		return m_ownerFrame;
	}



	/**
	 * This method does all the initialization of the screen components (set the preferred
	 * size of the panel, set the scrollpane, attach listeners e.t.c).
	 */
	public void init()
	{
        Dimension	screenSize = Toolkit.getDefaultToolkit().getScreenSize();

		setLayout(new BorderLayout());
		add(m_scrollPane, BorderLayout.CENTER);
		setToolBar();
        // add the page to the views
        m_pagePanel.setBorder(BorderFactory.createLineBorder(getBackground(), 10));

		// Sizing is based on the first page's format only, so the document needs at least one page
		// before init runs. The preferred size gets an extra eighth of each side plus the shadow.
		// Dimension fields are ints, so a 612x792 page gives 612/8=76 and 792/8=99, then 688+7.5
		// truncated to 695 and 891+7.5 truncated to 898.
		Dimension	pageDimension = m_document.getPage(0).getPageFormat().getPageSize().getDimension();
        double		dLeftWidth = pageDimension.width / 8;
        double		dLeftHeight = pageDimension.height / 8;
        pageDimension.width += dLeftWidth;
        pageDimension.width += PagePanel.SHADOW_SIZE;
        pageDimension.height += dLeftHeight;
        pageDimension.height += PagePanel.SHADOW_SIZE;

        m_pagePanel.setPreferredSize(pageDimension);
        // Only the height is capped, leaving 60 pixels below screen height, so the dialog fits on
        // screen and the scroll pane scrolls vertically.
        if (pageDimension.height > screenSize.getHeight())
        	setPreferredSize(new Dimension(pageDimension.width, (int) screenSize.getHeight() - 60));

        // trap any change listener to update the display
        m_scrollPane.getViewport().addChangeListener(new ChangeListener()
		{
			// paint recomputes the page offsets from the outer panel size, so every viewport
			// change needs a repaint or the centring would be stale.
			public void stateChanged(ChangeEvent e)
			{
				m_pagePanel.repaint();
			}
		});


        m_pagePanel.addMouseListener(new MouseAdapter()
		{
			public void mouseClicked(MouseEvent event)
			{
				// Key shortcuts are attached to the page panel, so clicking gives it focus for
				// them to work.
				m_pagePanel.requestFocus();
				// Only left-button clicks reach the page. Swing reports count 1 before count 2, so
				// a double click also runs OnMouseClick first, and counts above 2 are ignored.
				if ((event.getModifiers() & MouseEvent.BUTTON1_MASK) != 0)
				{
                    PFPage	page = m_document.getPage(m_pageIndex);
					if (page != null)
					{
						if (event.getClickCount() == 1)
						{
							page.OnMouseClick(event, PFPreviewPanel.this);
						}
						else if (event.getClickCount() == 2)
						{
							page.OnMouseDoubleClick(event, PFPreviewPanel.this);
						}
					}
				}
			}
		});

		// firstPage must run after setToolBar, because enableControls and renderPage both use
		// m_toolbar.
		m_pagePanel.addKeyListener(this);
        firstPage();
		requestInitialFocus();
	}


	/**
	 * This method requests the initial focus for the focusless components inside the layout.
	 * Typically this can be used by parent panels to request themselves the focus of a child
	 * component.
	 */
	public void requestInitialFocus()
	{
		if (m_pagePanel != null)
		{
			// Deferred so the focus request runs after the current event processing, once the
			// panel is in a shown window.
			SwingUtilities.invokeLater(new Runnable()
			{
				public void run()
				{
					m_pagePanel.requestFocus();
				}
			});
		}
	}

	/**
	* key listener mechanism
	*/
	public void keyTyped(KeyEvent event)
   	{
    }

	public void keyPressed(KeyEvent e)
    {
		// Navigation keys act only when the matching toolbar action is enabled. That enabled state
		// is the only thing keeping m_pageIndex inside the page range.
		switch (e.getKeyCode())
		{
			case KeyEvent.VK_PAGE_UP: // previous page
				if (m_toolbar.isEnabled("previousPage"))
				{
					previousPage();
				}
				e.consume();
				break;

			case KeyEvent.VK_PAGE_DOWN: // next page
				if (m_toolbar.isEnabled("nextPage"))
				{
					nextPage();
				}
				e.consume();
				break;

			case KeyEvent.VK_HOME: // home - first page
				if (m_toolbar.isEnabled("firstPage"))
				{
					firstPage();
				}
				e.consume();
				break;

			case KeyEvent.VK_END: // end - last page
				if (m_toolbar.isEnabled("lastPage"))
				{
					lastPage();
				}
				e.consume();
				break;

	        case KeyEvent.VK_ADD:
				zoomIn();
				e.consume();
	            break;

	        case KeyEvent.VK_EQUALS:
	            // Shift with the equals key is treated as '+', matching keyboards where '+' shares
	            // that key.
	            if (e.isShiftDown())
	            {
					zoomIn();
	            }
				e.consume();
	            break;

			case KeyEvent.VK_MINUS:
				// Shift with minus is ignored here, so only an unshifted '-' zooms out.
				if (!e.isShiftDown())
				{
					zoomOut();
				}
				e.consume();
	            break;

	        case KeyEvent.VK_SUBTRACT:
	        	zoomOut();
				e.consume();
	            break;

	        case KeyEvent.VK_P:
				// Without Control the event is not consumed and reaches the empty default.
				if (e.isControlDown())
				{
					print();
					e.consume();
				}
	        default:
	        	break;
      }
    }

	public void keyReleased(KeyEvent e)
    {
    }




	/**
	 * This method creates the preview tool bar and adds it to the top of the panel layout
	 */
	public void setToolBar()
	{
		// add the tool bar to the top layout of the panel
		m_toolbar = new PFPrintPreviewToolBar(this);
		add(m_toolbar, BorderLayout.NORTH);
	}

	public PFPrintPreviewToolBar getToolbar()
	{
        return m_toolbar;
	}
	/**
	 * This method is responsible for setting the correct tabbing order for the components
	 */
	public JComponent setTabOrder()
	{
		JComponent	component = m_toolbar.setTabOrder(m_pagePanel);
		component.setNextFocusableComponent(m_pagePanel);
		return component;
	}

    protected PFPage getCurrentPage()
    {
        return m_document.getPage(m_pageIndex);
    }

    public double getPreviewPageOffsetX()
    {
        return m_pagePanel.m_pageOffsetX;
    }
    public double getPreviewPageOffsetY()
    {
        return m_pagePanel.m_pageOffsetY;
    }
	public void zoomIn()
    {
        m_pagePanel.zoomIn();
    }
    public void zoomOut()
    {
        m_pagePanel.zoomOut();
    }

	// moves forward one page
	public void nextPage()
	{
		m_pageIndex++;

		if (m_pageIndex == (m_document.getPageCount()  - 1))
		{
			enableControls(LAST_PAGE);
		}
		else
		{
			enableControls(MIDDLE_PAGE);
		}

		renderPage();
	}

	// moves the page back one
	public void previousPage()
	{
		m_pageIndex--;

		if (m_pageIndex == 0)
		{
			enableControls(FIRST_PAGE);
		}
		else
		{
			enableControls(MIDDLE_PAGE);
	    }

		renderPage();
	}

	public void firstPage()
	{
		m_pageIndex = 0;
		enableControls(FIRST_PAGE);
		renderPage();
	}

	public void lastPage()
	{
		m_pageIndex = m_document.getPageCount() - 1;
        // With one page, index 0 keeps the FIRST_PAGE state, which already disables everything.
        if (m_document.getPageCount() > 1)
        {
		    enableControls(LAST_PAGE);
        }
		renderPage();
	}

	public void goToPage(int index)
	{
		// Going to the current page does nothing. Index 0 is tested first, so a one-page document
		// gets FIRST_PAGE. The index is not range-checked.
		if (index != m_pageIndex)
		{
			m_pageIndex = index;
			if (m_pageIndex == 0)
			{
				enableControls(FIRST_PAGE);
			}
			else if (m_pageIndex == (m_document.getPageCount() - 1))
			{
				enableControls(LAST_PAGE);
			}
			else
			{
				enableControls(MIDDLE_PAGE);
			}

			renderPage();
		}
	}

	/**
	 * Any value other than FIRST_PAGE or MIDDLE_PAGE is handled as LAST_PAGE.
	 */
	protected void enableControls(int positionState)
	{
		if (positionState == FIRST_PAGE)
		{
			m_toolbar.setEnabled("firstPage", false);
			m_toolbar.setEnabled("previousPage", false);
			m_toolbar.setEnabled("nextPage", (getPageCount() > 1));
			m_toolbar.setEnabled("lastPage", (getPageCount() > 1));
			m_toolbar.setEnabled("availablePages", (getPageCount() > 1));
		}

		else if (positionState == MIDDLE_PAGE)
		{
			m_toolbar.setEnabled("firstPage", true);
			m_toolbar.setEnabled("previousPage", true);
			m_toolbar.setEnabled("nextPage", true);
			m_toolbar.setEnabled("lastPage", true);
			m_toolbar.setEnabled("availablePages", true);
		}
		else
		{
			m_toolbar.setEnabled("firstPage", true);
			m_toolbar.setEnabled("previousPage", true);
			m_toolbar.setEnabled("nextPage", false);
			m_toolbar.setEnabled("lastPage", false);
			m_toolbar.setEnabled("availablePages", true);
		}
	}

	public void addNewPage()
	{
		m_toolbar.addNewPage();
		// The current page is not re-rendered. A non-first page is treated as middle, which
		// assumes the new page follows it.
		if (m_pageIndex == 0)
		{
			enableControls(FIRST_PAGE);
		}
		else
		{
			enableControls(MIDDLE_PAGE);
		}
	}

	public void removeLastPage()
	{
		m_toolbar.removeLastPage();
		if (m_pageIndex > 0 && m_pageIndex >= getPageCount())
		{
			m_pageIndex = getPageCount() - 1;
			renderPage();
		}
		if (m_pageIndex == 0)
		{
			enableControls(FIRST_PAGE);
		}
		else if (m_pageIndex == (getPageCount() - 1))
		{
			enableControls(LAST_PAGE);
		}
		else
		{
			enableControls(MIDDLE_PAGE);
		}
	}

	public void print()
	{
		m_document.print();
	}

	// set the document for our custom renderer
	private void renderPage()
	{
		// The toolbar page number is updated after the page panel, using the same index.
		m_pagePanel.renderPage(m_document, m_pageIndex);
		m_toolbar.updatePageNo(m_pageIndex);
	}

	protected void refreshPanel()
	{
		m_pagePanel.repaint();
	}

	protected void setInitialFocus()
	{

		m_pagePanel.requestFocus();
	}


	public int getPageCount()
	{

		return m_document.getPageCount();
	}



	private class PagePanel extends JPanel
	{
		/**
	 * The ZOOM_FACTOR constant contains the zoom/dezoom factor to be used every time a zoom is
	 * invoked
	 */
	private static final double	ZOOM_FACTOR =  1.2;

	/**
	 * The SHADOW_SIZE constant contains the size of the gray shadow used to simulate the out
	 * of page border in the rendering area, in pixels
	 */
	private static final double	SHADOW_SIZE = 7.5;

		/**
	 * The MIN_ZOOM_LEVEL and MAX_ZOOM_LEVEL constants represent the maximum zoom out and
	 * zoom in available. MAX_ZOOM_LEVEL is the max limitation for zooming in, MIN_ZOOM_LEVEL
	 * is the limitation for zooming out
	 */
	private static final int	MIN_ZOOM_LEVEL = -4,
								MAX_ZOOM_LEVEL = 12;

		private	PFPage		page;
		private	int 		pageIndex;
		/**
		 * Zoom and scale persist across page changes. zoomLevel starts at 1 within -4..12,
		 * allowing 11 zoom-ins (scale about 7.43) and 5 zoom-outs (scale about 0.40).
		 */
		private	double		scaleFactor = 1.0f;
		private	int			zoomLevel = 1;
        private double		m_pageOffsetX = 0.0;
        private double		m_pageOffsetY = 0.0;


		/**************************************************
		 * Constructor of the panel that renders the current page.
		 */
		public PagePanel()
		{
			super();
		}

		public boolean isFocusable()
		{
			return true;
		}

		/**
	 * These methods are implementing the zoom functionality. The scale factor used when
	 * painting the page is changed, and the preferred size of the rendering panel, which
	 * acts like a scrolled view, is scaled by the same factor.
	 */
	public void zoomIn()
	{
		if (zoomLevel < MAX_ZOOM_LEVEL)
		{
			zoomLevel++;
			m_toolbar.setEnabled("zoomOut", true);
			scaleFactor *= ZOOM_FACTOR;
			Dimension	p = getPreferredSize();
			// The int fields truncate, so zooming in then out may lose a pixel. For example, 898
			// becomes 1077 and then 897.
			p.width *= ZOOM_FACTOR;
			p.height *= ZOOM_FACTOR;
			setPreferredSize(p);
			revalidate();
			repaint();
			if (zoomLevel >= MAX_ZOOM_LEVEL)
			{
				m_toolbar.setEnabled("zoomIn", false);
			}
		}
	}

	public void zoomOut()
	{
		if (zoomLevel > MIN_ZOOM_LEVEL)
		{
			zoomLevel--;
			m_toolbar.setEnabled("zoomIn", true);
			scaleFactor /= ZOOM_FACTOR;
			Dimension	p = getPreferredSize();
			p.width /= ZOOM_FACTOR;
			p.height /= ZOOM_FACTOR;
			setPreferredSize(p);
			revalidate();
			repaint();
			if (zoomLevel <= MIN_ZOOM_LEVEL)
			{
				m_toolbar.setEnabled("zoomOut", false);
			}
		}
	}

		public void renderPage(PFDocument doc, int pageNo)
		{
			pageIndex = pageNo;
			page = doc.getPage(pageIndex);
			repaint();
		}


		/**************************************************
		 * This method is the rendering method of the PagePanel that will
	 * be called every time a render request is done.
		 */
		public void paint (Graphics g)
		{
			Graphics2D	g2 = (Graphics2D) g;
			// Offsets are recomputed on every paint, so getPreviewPageOffsetX/Y return the values
			// from the last paint.
			super.paint(g2);

			if (page != null)
			{
				// evaluate page offset and preview offset
				Dimension	selfSize = getSize();
		        Dimension	pageDimension = page.getPageFormat().getPageSize().getDimension();

				Dimension	size = PFPreviewPanel.this.getSize();

				// attempt to centre the page in the preview panel auto scroller
				m_pageOffsetX = ((size.width / 2) -
								(((pageDimension.width * scaleFactor)/ 2)) ) + 1;
				// Centring uses the outer panel size minus the toolbar, with int halves. For an
				// 800-wide panel and a 612-wide page at scale 1, that gives 400-306+1=95. Either
				// offset is clamped to at least DISPLAY_OFFSET (10).
				m_pageOffsetY = ((size.height - m_toolbar.getHeight())/ 2) -
								((pageDimension.height * scaleFactor) / 2);
				m_pageOffsetX = (m_pageOffsetX < DISPLAY_OFFSET) ? DISPLAY_OFFSET :
	    			m_pageOffsetX;
				m_pageOffsetY = (m_pageOffsetY < DISPLAY_OFFSET) ? DISPLAY_OFFSET :
	    			m_pageOffsetY;

				// clear the panel region with the background color
				g2.setColor(PFPreviewPanel.this.getBackground());
				g2.fillRect(0, 0, selfSize.width, selfSize.height);

				// scale and translate the values to the zoomed pre-scaled position
				g2.translate(m_pageOffsetX, m_pageOffsetY);
				g2.scale(scaleFactor, scaleFactor);

				// Paint the 'page' borders here
				// APP is left to right
				if (StationPreference.getLeftToRight())
				{
					// The shadow is filled before the white page, so only the SHADOW_SIZE strip
					// stays visible.
					g2.setColor(Color.darkGray);
					g2.fillRect((int)SHADOW_SIZE,(int)SHADOW_SIZE,pageDimension.width,pageDimension.height);
					g2.setColor(Color.white);
					g2.fillRect(0,0,pageDimension.width,pageDimension.height);
				}
				else
				{ //right to left - bottom left shadow and top right white 'page'
					// In right-to-left mode the page is shifted right by SHADOW_SIZE, so the
					// shadow shows on the left and bottom.
					g2.setColor(Color.darkGray);
		            g2.fillRect(0,(int)SHADOW_SIZE,pageDimension.width,pageDimension.height);
					g2.setColor(Color.white);
		            g2.fillRect((int)SHADOW_SIZE,0,pageDimension.width,pageDimension.height);

				}
				// renders the page contents onto the white 'page'
				page.print(g2,new PageFormat(),pageIndex);
			}
		}

	}

}
