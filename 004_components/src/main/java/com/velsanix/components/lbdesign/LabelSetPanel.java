/*
 * Shows a scaled preview of a label page and lets the user add, delete, select, move, resize and
 * align the labels of its first label set. setLabelTemplate must be called first: it stores the
 * template and, on the event thread, computes the scale factor in updateLabelPane and creates one
 * BookLabel child per template label. Positions live in the template's LabelSizeSet in template
 * units; DrawLabel multiplies them by m_fScaleFactor to place components, while the mouse handlers
 * divide pixel offsets by it and write the result back before redrawing. Selection is kept in
 * three linked pieces of state (each BookLabel's selected flag, the vector of selected indices and
 * m_nCurrentLabel), and changes are reported through UpdateLDListeners.
 */
package com.velsanix.components.lbdesign;

import com.velsanix.platform.translation.Translation;
import com.velsanix.uiextensions.controls.JButtonEx;

import java.awt.BorderLayout;
import java.awt.Color;
import java.awt.Cursor;
import java.awt.Font;
import java.awt.Graphics;
import java.awt.GridBagConstraints;
import java.awt.GridBagLayout;
import java.awt.Insets;
import java.awt.Point;
import java.awt.Robot;
import java.awt.event.InputEvent;
import java.awt.event.KeyAdapter;
import java.awt.event.KeyEvent;
import java.awt.event.MouseAdapter;
import java.awt.event.MouseEvent;
import java.awt.event.MouseMotionAdapter;
import java.text.MessageFormat;
import java.util.Vector;

import javax.swing.BorderFactory;
import javax.swing.ImageIcon;
import javax.swing.JLabel;
import javax.swing.JPanel;
import javax.swing.SwingUtilities;

/**
 * This class manages drawing a preview as well as editing a set of labels
 */

final class LabelSetPanel extends BaseLDPanel
{
	/**
	 * Upper bound used by EnableButtons: the add button stays enabled only while the template
	 * holds fewer than this many labels.
	 */
	static final int MAX_NUMBER_OF_LABELS = 20;

	/**
	 * Drag styles reported to UpdateLDListeners; each is a distinct bit, so a corner drag sums
	 * two, e.g. LABEL_RESIZE_W + LABEL_RESIZE_N gives 6.
	 */
	static final int LABEL_MOVE       =  1;
	static final int LABEL_RESIZE_N   =  2;
	static final int LABEL_RESIZE_W   =  4;
	static final int LABEL_RESIZE_S   =  8;
	static final int LABEL_RESIZE_E   = 16;

	/**
	 * Operation codes accepted by PerformOperation; the current label is the reference for the
	 * align, same-size, font and orientation cases.
	 */
	static final int ALIGN_LEFT       = 257;
	static final int ALIGN_RIGHT      = 258;
	static final int ALIGN_TOP        = 259;
	static final int ALIGN_BOTTOM     = 260;
	static final int CENTER_VERTICAL  = 261;
	static final int CENTER_HORIZONTAL= 262;
	static final int SAME_SPACE_ACROSS= 263;
	static final int SAME_SPACE_DOWN  = 264;
	static final int SAME_WIDTH       = 265;
	static final int SAME_HEIGHT      = 266;
	static final int SAME_SIZE        = 267;
	static final int SAME_FONT        = 268;
	static final int SAME_TEXT_ORIENTATION = 269;

	/**
	 * Bit OR'ed with the current label index in SetFocus, e.g. label 3 is reported as 512 | 3 =
	 * 515; the index stays readable in the low bits while it is below 512.
	 */
	static final int SELECT_LABEL     = 512;

	//Size of the label preview compartment of the Dialog
	private static final int PAGE_WIDTH  = 325 - 90;
	private static final int PAGE_HEIGHT = 360 - 59;

	/**
	 * Offset of the page panel inside m_pnlPageWrapper, in pixels.
	 */
	private static final int PAGE_LEFT_MARGIN = 5;
	private static final int PAGE_TOP_MARGIN  = 2;

	/**
	 * Null-layout holder whose size drives the scale factor; it contains m_pnlLabelPage, which in
	 * turn contains m_pnlLabelSet and the BookLabel children.
	 */
	private JPanel m_pnlPageWrapper = new JPanel();
	private JPanel m_pnlLabelPage = null;
	private JPanel m_pnlLabelSet = new JPanel();
	private JButtonEx m_btnAddLabel = new JButtonEx( Translation.translate( "$<add_label>" ) );
	private JButtonEx m_btnDeleteLabel = new JButtonEx( Translation.translate( "$<delete_label>" ) );
	private JButtonEx m_btnSelectPreviousLabel = new JButtonEx();
	private JButtonEx m_btnSelectNextLabel = new JButtonEx();
	private JLabel m_lbTotalNumberOfLabels = new JLabel( Translation.translate( "$<total_number_of_labels>" ) );

	/**
	 * Cleared after Space or Delete is handled and set again on key release, so a held key acts
	 * only once instead of repeating.
	 */
	private boolean m_bAllowToProcede = true;
	/**
	 * Set by a drag and consumed by bookLabel_mouseReleased to tell a drag from a plain click when
	 * several labels are selected.
	 */
	private boolean m_bDragging = false;

	/**
	 * BookLabel components in label-index order; position i must hold the component whose label
	 * index is i, which DeleteCurrentLabel restores by renumbering.
	 */
	private Vector<BookLabel> m_vecLabels = new Vector<BookLabel>();
	/**
	 * Indices of selected labels, in selection order until SortSelectedLabels reorders them.
	 */
	private Vector<Integer> m_vecSelectedLabels = new Vector<Integer>();

	private Color m_clrLabelSet = new Color( 112, 105, 112 );
	private LabelTemplate m_LabelTemplate = null;
	/**
	 * Pixels per template unit, set by updateLabelPane; it stays 0 until the first layout pass
	 * runs.
	 */
	private float m_fScaleFactor = 0.0f;
	/**
	 * Index of the reference label for operations and resizing, or -1 when none; SetFocus treats
	 * -1 as the start of a fresh selection.
	 */
	private int m_nCurrentLabel = -1;
	private boolean m_bEditable = true;


	public LabelSetPanel(
		)
	{
		// Exceptions from building the UI are printed, leaving a partly built panel rather than
		// failing construction.
		try
		{
			jbInit();
		}
		catch( Exception e )
		{
			e.printStackTrace();
		}
	}

	/** Initialize the panel screen components */
	private void jbInit(
		) throws Exception
	{
		JLabel lbHeader = new JLabel( Translation.translate("$<label_set_preview:3>"));
		this.setLayout( new BorderLayout());

		//PnlMaster with  GridBagLayout
		JPanel pnlMaster = new JPanel( new GridBagLayout() );

		//Panel Actions Buttons
		JPanel pnlLabels = new JPanel();

		//Draw separately label page and set of labels on it
		m_pnlLabelPage = new JPanel()
		{
			// Painting the page runs updateLabelPane, which also resizes the panels when the
			// wrapper size changed and then draws the copies of the label set.
			public void paintComponent(
				Graphics g
				)
			{
				super.paintComponent( g );
				updateLabelPane( g );
			}
		};

		m_pnlLabelPage.setBackground( new Color( 0xff, 0xd2, 0xd2 ) );
		// Null layout: children are placed only by the setBounds calls in updateLabelPane and
		// DrawLabel.
		m_pnlLabelPage.setLayout( null );

		m_pnlLabelSet.setBackground( m_clrLabelSet );
		m_pnlLabelSet.setBorder( BorderFactory.createLineBorder( Color.black) );
		m_pnlLabelSet.setLayout( null);

		m_btnAddLabel.setMargin( new Insets( 2, 2, 2, 2) );
		m_btnAddLabel.setToolTipText( Translation.translate("$<tt_add_label>"));

		m_btnAddLabel.addActionListener( new java.awt.event.ActionListener()
		{
			public void actionPerformed(
				java.awt.event.ActionEvent e
				)
			{
				m_btnAddLabel_actionPerformed( e );
			}
		});

		m_btnSelectPreviousLabel.setMargin( new Insets( 1, 1, 1, 1) );
		m_btnSelectPreviousLabel.setToolTipText( Translation.translate("$<tt_select_previous_label>"));
		// Browse and delete buttons start disabled; EnableButtons decides their state once a
		// template and a selection exist.
		m_btnSelectPreviousLabel.setEnabled( false );

		m_btnSelectPreviousLabel.addActionListener( new java.awt.event.ActionListener()
		{
			public void actionPerformed(
				java.awt.event.ActionEvent e
				)
			{
				browseBookLabels( false );
			}
		});

		// Icons are loaded relative to this class's package.
		m_btnSelectPreviousLabel.setIcon( new ImageIcon(getClass().getResource( "resources/moveLeft.gif" )));

		m_btnSelectNextLabel.setMargin( new Insets( 1, 1, 1, 1) );
		m_btnSelectNextLabel.setToolTipText( Translation.translate("$<tt_select_next_label>"));
		m_btnSelectNextLabel.setEnabled( false );

		m_btnSelectNextLabel.addActionListener( new java.awt.event.ActionListener()
		{
			public void actionPerformed(
				java.awt.event.ActionEvent e
				)
			{
				browseBookLabels( true);
			}
		});

		m_btnSelectNextLabel.setIcon( new ImageIcon(getClass().getResource( "resources/moveRight.gif" )));

		m_btnDeleteLabel.setMargin( new Insets( 2, 2, 2, 2) );
		m_btnDeleteLabel.setToolTipText( Translation.translate("$<tt_delete_label>"));
		m_btnDeleteLabel.setEnabled( false );

		m_btnDeleteLabel.addActionListener( new java.awt.event.ActionListener()
		{
			public void actionPerformed(
				java.awt.event.ActionEvent e
				)
			{
				DeleteCurrentLabel();
			}
		});

		m_pnlPageWrapper.setLayout( null );

		// Nesting order is wrapper, page, first label set; labels become children of the label-set
		// panel in addLabel.
		m_pnlLabelPage.add( m_pnlLabelSet );
		m_pnlPageWrapper.add( m_pnlLabelPage );

		pnlMaster.setBorder(BorderFactory.createLoweredBevelBorder());
		pnlMaster.add( m_lbTotalNumberOfLabels, new GridBagConstraints(	0,	0, 1, 1, 0.0, 0.0,
				GridBagConstraints.CENTER, GridBagConstraints.NONE,
				new Insets( 0, 0, 0, 0), 0, 0));
		// The wrapper takes all spare space (weights 1.0, fill BOTH), so its size reflects the
		// room available for the scaled page.
		pnlMaster.add( m_pnlPageWrapper, new GridBagConstraints( 0, 1, 1, 1, 1.0, 1.0,
				GridBagConstraints.CENTER, GridBagConstraints.BOTH,
				new Insets( 0, 0, 0, 0), 0, 0));

		pnlLabels.add( m_btnAddLabel );
		pnlLabels.add( m_btnSelectPreviousLabel );
		pnlLabels.add( m_btnSelectNextLabel );
		pnlLabels.add( m_btnDeleteLabel );

		this.add( lbHeader, BorderLayout.NORTH);
		this.add( pnlMaster, BorderLayout.CENTER);
		this.add( pnlLabels, BorderLayout.SOUTH);
	}
	
	int GetNumberOfSelectedLabels(
		)
	{
		return( m_vecSelectedLabels.size());
	}

	void RedrawLabel(
		)
	{
		DrawLabel( m_nCurrentLabel );
	}

	/**
	 * Returns the live vector rather than a copy, so callers see later selection changes and can
	 * affect them.
	 */
	Vector GetSelectedLabels(
		)
	{
		return( m_vecSelectedLabels );
	}

	/**
	 * nPosition is a position in the selection order, not a label index; Vector.get throws for
	 * positions outside 0..size-1.
	 */
	int GetIndexOfSelectedLabel(
		int nPosition
		)
	{
		return (m_vecSelectedLabels.get(nPosition)).intValue();
	}
	
	void DisplayTotalNumberOfLabels(
		)
	{
		// The translated text is used as a MessageFormat pattern whose argument 0 receives the
		// label count as a string.
		MessageFormat mfLabel = new MessageFormat( Translation.translate("$<total_number_of_labels>"));
		Object[] result = { java.lang.Integer.toString( m_vecLabels.size())};

		m_lbTotalNumberOfLabels.setText( mfLabel.format(result));
	}

	void ClearAll(
		)
	{
		// Empties only the components and the selection; the template keeps its labels, so
		// setLabelTemplate rebuilds the components from it afterwards.
		m_nCurrentLabel = -1;

		m_pnlLabelSet.removeAll();
		m_vecLabels.removeAllElements();
		m_vecSelectedLabels.removeAllElements();
	}

	/** Update all labels on the specified label page accordingly*/
	private void updateLabelPane(
		Graphics g
		)
	{
		// Nothing to scale or draw before setLabelTemplate.
		if( m_LabelTemplate == null )
			return;

		final float fExtraSpace = 1.05f;
		LabelSizeSet LblSizeSet = m_LabelTemplate.getLabelSizeSet();
		final float fLabelSetWidth = LblSizeSet.getLabelSetWidth(), fLabelSetHeight = LblSizeSet.getLabelSetHeight();
		final float fLeftPageMargin = LblSizeSet.getLeftPageMargin(), fTopPageMargin = LblSizeSet.getTopPageMargin();

		m_fScaleFactor = 1.0f;

		if( m_pnlPageWrapper != null )
		{

			// Each axis scale fits the label set plus its page margin into the wrapper with 5%
			// spare, and the smaller one wins so both fit; e.g. a 300x400 wrapper with a 1000x1500
			// set and margins of 100 gives 300/(1.05*1100) = 0.26 and 400/(1.05*1600) = 0.238, so
			// 0.238 is used.
			float fScaleFactorX = (float)m_pnlPageWrapper.getWidth() / ( fExtraSpace * ( fLabelSetWidth + fLeftPageMargin));
			float fScaleFactorY = (float)m_pnlPageWrapper.getHeight() / ( fExtraSpace * ( fLabelSetHeight + fTopPageMargin));

			m_fScaleFactor = fScaleFactorX < fScaleFactorY ? fScaleFactorX : fScaleFactorY;
		}

		float fScaledLeft  = fLeftPageMargin * m_fScaleFactor,
			  fScaledTop   = fTopPageMargin * m_fScaleFactor,
			  fScaledWidth = fLabelSetWidth * m_fScaleFactor,
			  fScaledHeight= fLabelSetHeight * m_fScaleFactor;

		// Adding 0.5 before the int cast rounds non-negative values to the nearest pixel, e.g. a
		// margin of 100 at scale 0.238 is 23.8 and becomes 24.
		int nLeft   = (int)( fScaledLeft + 0.5f),
			nTop    = (int)( fScaledTop + 0.5f),
			nWidth  = (int)( fScaledWidth + 0.5f),
			nHeight = (int)( fScaledHeight + 0.5f),
			nPageWidth  = (int)(LblSizeSet.getPaperWidth() * m_fScaleFactor + 0.5f),
			nPageHeight = (int)(LblSizeSet.getPaperHeight() * m_fScaleFactor + 0.5f);

		//When we are only increasing the size of components
		//we set component sizes and only after that we draw them
		if( m_pnlLabelPage.getSize().width != nPageWidth + 1 || g == null )
		{
			// Bounds are set only when the page width differs or when called without Graphics, so
			// an ordinary repaint at unchanged size leaves them alone; the extra pixel leaves room
			// for the right and bottom border lines.
			m_pnlLabelPage.setBounds( PAGE_LEFT_MARGIN, PAGE_TOP_MARGIN, nPageWidth + 1, nPageHeight + 1 );
			m_pnlLabelSet.setBounds( nLeft, nTop, nWidth + 1, nHeight + 1 );
			//We have to repaint panels when we are increasing the size of panels
			m_pnlLabelPage.repaint();
		}

		// Callers passing null want only the layout updated; drawing needs a Graphics.
		if( g == null )
		{
			return;
		}

		int nNumberOfLabelSetsAcross = LblSizeSet.getNumberOfLabelSetsAcross();
		int nNumberOfLabelSetsDown = LblSizeSet.getNumberOfLabelSetsDown();
		Color clrSaved = g.getColor();

		//The first label set is shown by m_pnlLabelSet, so it is skipped here
		for( int nLabelSetAcrossIndex = 0; nLabelSetAcrossIndex < nNumberOfLabelSetsAcross; nLabelSetAcrossIndex++ )
		{
			// The other label sets are tiled at whole multiples of the set size; e.g. 2 across and
			// 3 down draws the five rectangles other than (0,0), the second column starting at
			// nLeft + nWidth.
			int nLabelSetDownIndex = nLabelSetAcrossIndex == 0 ? 1 : 0;
			for( ; nLabelSetDownIndex < nNumberOfLabelSetsDown; nLabelSetDownIndex++ )
			{
				// Same fill colour as m_pnlLabelSet so the painted copies look like the editable
				// first set.
				g.setColor( m_clrLabelSet );
				//Print labels out
				g.fillRect( nLeft + nWidth * nLabelSetAcrossIndex,
						    nTop + nHeight * nLabelSetDownIndex,
						    nWidth,
						    nHeight );
				g.setColor( Color.black );
				g.drawRect( nLeft + nWidth * nLabelSetAcrossIndex,
						    nTop + nHeight * nLabelSetDownIndex,
						    nWidth,
						    nHeight );
			}
		}

		// Restores the caller's colour because the Graphics is shared with the rest of
		// paintComponent.
		g.setColor( clrSaved );
	}

	void setLabelTemplate(
		final LabelTemplate Template,
		final boolean bEditable
		)
	{
		// A null template leaves the current preview and template unchanged.
		if ( Template == null )
			return ;

		// Old components are removed at once, before the deferred rebuild below runs.
		ClearAll();

		m_LabelTemplate = Template;
		m_bEditable = bEditable;

		// Deferred to the event dispatch thread after pending events: the scale is computed first
		// so addLabel can position each component, then the first label gets focus if nothing is
		// current.
		final Runnable doUpdate = new Runnable()
		{
			public void run(
				)
			{
				updateLabelPane( null );

				int nNumberOfLabels = m_LabelTemplate.getLabelsCount();

				for( int i = 0; i < nNumberOfLabels; i++ )
					    addLabel( i );

				if( m_nCurrentLabel < 0 && nNumberOfLabels > 0 )
				    SetFocus( GetBookLabel( 0 ), false );
			}
		};

		SwingUtilities.invokeLater( doUpdate );
	}

	void RemoveBookLabel(
		int nLabelIndex
		)
	{
		int nSize = m_vecLabels.size();

		if( nLabelIndex >= 0 && nLabelIndex < nSize )
		{
			// Removes the component from the panel and the vector together; later labels shift
			// down one place and keep their old label index until renumbered.
			m_pnlLabelSet.remove( m_vecLabels.get(nLabelIndex) );
			m_vecLabels.remove( nLabelIndex );
		}
	}

	BookLabel GetBookLabel(
		int nLabelIndex
		)
	{
		BookLabel BkLabel = null;

		int nSize = m_vecLabels.size();

		// Out-of-range indices, including -1, yield null instead of throwing.
		if( nLabelIndex >= 0 && nLabelIndex < nSize )
			BkLabel = m_vecLabels.get(nLabelIndex);

		return BkLabel;
	}

	boolean IsLabelSelected(
		int nLabelIndex
		)
	{
		boolean bSelected = false;

		// Relies on the component's own flag, so an out-of-range index counts as not selected.
		BookLabel BkLabel = GetBookLabel( nLabelIndex );

		if( BkLabel != null )
			  bSelected = BkLabel.isSelected();

		return bSelected;
	}

	BookLabel addLabel(
		int nLabelIndex
		)
	{
		BookLabel Label = new BookLabel();

		Label.SetLabelIndex( nLabelIndex );
		// Inserted at child index 0, which Swing paints last, so the new label appears on top of
		// older ones.
		m_pnlLabelSet.add( Label, 0  );
		m_vecLabels.add( Label );
		// DrawLabel finds the component through the vector, so it must follow the add above; it
		// positions the label with the current scale factor.
		DrawLabel( nLabelIndex );
		DisplayTotalNumberOfLabels();

		// Each label forwards its mouse and key events to this panel's handlers, which read the
		// label back from the event source.
		Label.addMouseMotionListener
		(
			new MouseMotionAdapter()
			{
				public void mouseMoved(
					MouseEvent e
					)
				{
					bookLabel_mouseMoved(e);
				}

				public void mouseDragged(
					MouseEvent e
					)
				{
					bookLabel_mouseDragged(e);
				}
			}
		);

		Label.addMouseListener
		(
			new MouseAdapter()
			{
				public void mousePressed(
					MouseEvent e
					)
				{
					bookLabel_mousePressed(e);
				}

				public void mouseReleased(
					MouseEvent e
					)
				{
					bookLabel_mouseReleased(e);
				}
			}
		);

		Label.addKeyListener
		(
			new KeyAdapter()
			{
				public void keyPressed(
					KeyEvent e
					)
				{
					bookLabel_keyPressed(e);
				}

				public void keyReleased(
					KeyEvent e
					)
				{
					// Re-arms bookLabel_keyPressed for Space and Delete.
					m_bAllowToProcede = true;
				}
			}
		);

		return Label;
	}

	void DrawLabel(
		final int nLabelIndex
		)
	{
		// Template coordinates are scaled to pixels with rounding, e.g. left 200 at scale 0.238
		// gives (int)(47.6 + 0.5) = 48; a missing size or component leaves the label untouched.
		LabelSize LabelSize = m_LabelTemplate.getLabelSizeSet().getLabelSize( nLabelIndex  );
		BookLabel BkLabel = GetBookLabel( nLabelIndex );

		if( LabelSize != null && BkLabel != null )
		{
			BkLabel.SetInsideHorizontalMargin( (int)(LabelSize.getInsideHorizontalMargin() * m_fScaleFactor + 0.5f) );
			BkLabel.SetInsideVerticalMargin( (int)(LabelSize.getInsideVerticalMargin() * m_fScaleFactor + 0.5f) );

			BkLabel.setBounds( (int)(LabelSize.getLeft() * m_fScaleFactor + 0.5f),
							   (int)(LabelSize.getTop() * m_fScaleFactor + 0.5f),
							   (int)(LabelSize.getWidth() * m_fScaleFactor + 0.5f),
							   (int)(LabelSize.getHeight() * m_fScaleFactor + 0.5f) );

			BkLabel.repaint();
		}
	}

	void m_btnAddLabel_actionPerformed(
		java.awt.event.ActionEvent e
		)
	{
		// The template decides whether a label can be added; on success the new label has the last
		// index, gets a component and becomes the only selection.
		if( m_LabelTemplate.addLabel() )
		{
			BookLabel BkLabel = addLabel( m_LabelTemplate.getLabelsCount() - 1  );
			SelectLabel( BkLabel, false );
		}
	}

	void DeleteCurrentLabel(
		)
	{
		// Walks from the end so removing an index never shifts an index not yet visited; template
		// and component are removed in the same step to keep both lists aligned.
		for( int nLabelIndex = m_vecLabels.size() - 1; nLabelIndex >= 0; nLabelIndex-- )
		{
			if( IsLabelSelected( nLabelIndex ) == true )
			{
				m_LabelTemplate.removeLabel( nLabelIndex );
				RemoveBookLabel( nLabelIndex );
			}
		}

		m_vecSelectedLabels.removeAllElements();

		int nTotal = m_vecLabels.size();

		// Renumbers the survivors to their new positions, e.g. deleting 1 and 3 from 0..3 turns
		// old 0 and 2 into 0 and 1.
		for( int i = 0; i < nTotal; i++ )
			GetBookLabel( i ).SetLabelIndex( i );

		m_pnlLabelSet.repaint();

		// Clamps the current index to the shrunken list.
		if( m_nCurrentLabel >= nTotal )
			m_nCurrentLabel = nTotal - 1;

		if( m_nCurrentLabel >= 0 )
		{
			BookLabel Label = GetBookLabel( m_nCurrentLabel );
			// Reset to -1 first so SetFocus takes its fresh-selection branch and the selection
			// becomes exactly this label.
			m_nCurrentLabel = -1;
			SetFocus( Label, false );
		}
		DisplayTotalNumberOfLabels();
	}

	void EnableButtons(
		)
	{
		int nTotal = 0;

		boolean bReady = m_LabelTemplate != null;
		if( bReady )
			nTotal = m_LabelTemplate.getLabelsCount();
		
		// Adding is allowed while editable and under MAX_NUMBER_OF_LABELS.
		m_btnAddLabel.setEnabled( m_bEditable && bReady && nTotal < MAX_NUMBER_OF_LABELS );

		// Delete needs at least two labels and at least one unselected, so a deletion never
		// empties the set; e.g. 3 labels with all 3 selected disables it.
		bReady = m_bEditable && bReady && nTotal > 1 && nTotal > m_vecSelectedLabels.size();
		m_btnDeleteLabel.setEnabled( bReady );
		// Browsing is further limited by the ends of the list, e.g. with 3 labels and current 0
		// only next is enabled, although browseBookLabels itself would wrap.
		m_btnSelectPreviousLabel.setEnabled( bReady && m_nCurrentLabel > 0 );
		m_btnSelectNextLabel.setEnabled( bReady && m_nCurrentLabel < nTotal - 1 );
	}

	void RedrawAll(
		)
	{
		if ( m_LabelTemplate != null )
		{
			// Deferred like setLabelTemplate: rescale first, then reposition every existing
			// component with the new factor.
			final Runnable doUpdate = new Runnable()
			{
				public void run(
					)
				{
					updateLabelPane( null );

					int nNumberOfLabels = m_LabelTemplate.getLabelsCount();

					for( int i = 0; i < nNumberOfLabels; i++ )
						    DrawLabel( i );
				}
			};

			SwingUtilities.invokeLater( doUpdate );
		}
	}

	void bookLabel_mouseMoved(
		MouseEvent e
		)
	{
		// Read-only panels keep the cursor unchanged, so no drag style can be chosen.
		if( !m_bEditable )
			return;
		
		BookLabel BkLabel = (BookLabel)e.getSource();

		int nCursor = Cursor.DEFAULT_CURSOR;

		// Only selected labels can be moved; unselected ones show the default cursor.
		if( BkLabel.isSelected() == true )
		{
			nCursor = Cursor.MOVE_CURSOR;

			// Resize cursors are offered only for a single selection, within a two-pixel band at
			// each edge; e.g. for width 50, x of 48 or 49 is the east edge and x of 0 or 1 the
			// west edge, and the corners combine both tests.
			if( m_vecSelectedLabels.size() == 1 )
			{
				int x = e.getX();
				int y = e.getY();
				int nMaxX = BkLabel.getWidth() - 1;
				int nMaxY = BkLabel.getHeight() - 1;

				if( nMaxX - x <= 1 )
				{
					if( nMaxY - y <= 1 )
						nCursor = Cursor.SE_RESIZE_CURSOR;
					else if( y <= 1 )
						nCursor = Cursor.NE_RESIZE_CURSOR;
					else
						nCursor = Cursor.E_RESIZE_CURSOR;
				}
				else if( x <= 1 )
				{
					if( nMaxY - y <= 1 )
						nCursor = Cursor.SW_RESIZE_CURSOR;
					else if( y <= 1 )
						nCursor = Cursor.NW_RESIZE_CURSOR;
					else
						nCursor = Cursor.W_RESIZE_CURSOR;
				}
				else
				{
					if( nMaxY - y <= 1 )
						nCursor = Cursor.S_RESIZE_CURSOR;
					else if( y <= 1 )
						nCursor = Cursor.N_RESIZE_CURSOR;
				}
			}
		}

		// The chosen cursor type is also the state that bookLabel_mouseDragged switches on to pick
		// move or resize.
		BkLabel.setCursor( new Cursor( nCursor ) );
	}

	void bookLabel_mouseDragged(
		MouseEvent e
		)
	{
		// Drags do nothing while read-only or before any label is current.
		if( m_bEditable && m_nCurrentLabel >= 0 )
		{
			BookLabel Label = (BookLabel)e.getSource();

			if( Label == null )
				return;

			int nStyle = 0;

			switch( Label.getCursor().getType() )
			{
			// A default cursor is first refreshed from the pointer position, then treated as a
			// move.
			case Cursor.DEFAULT_CURSOR:
				bookLabel_mouseMoved( e );
				MoveSelectedLabels( e );
				nStyle = LABEL_MOVE;
				break;
			case Cursor.N_RESIZE_CURSOR:
				nStyle = LABEL_RESIZE_N;
				resizeLabel( e, LABEL_RESIZE_N );
				break;
			case Cursor.W_RESIZE_CURSOR:
				nStyle = LABEL_RESIZE_W;
				resizeLabel( e, LABEL_RESIZE_W );
				break;
			case Cursor.S_RESIZE_CURSOR:
				nStyle = LABEL_RESIZE_S;
				resizeLabel( e, LABEL_RESIZE_S );
				break;
			case Cursor.E_RESIZE_CURSOR:
				nStyle = LABEL_RESIZE_E;
				resizeLabel( e, LABEL_RESIZE_E );
				break;
			case Cursor.NW_RESIZE_CURSOR:
				// Corner drags run the vertical edge first and then the horizontal one; each call
				// redraws the label.
				nStyle = LABEL_RESIZE_W + LABEL_RESIZE_N;
				resizeLabel( e, LABEL_RESIZE_N );
				resizeLabel( e, LABEL_RESIZE_W );
				break;
			case Cursor.NE_RESIZE_CURSOR:
				nStyle = LABEL_RESIZE_E + LABEL_RESIZE_N;
				resizeLabel( e, LABEL_RESIZE_N );
				resizeLabel( e, LABEL_RESIZE_E );
				break;
			case Cursor.SW_RESIZE_CURSOR:
				nStyle = LABEL_RESIZE_W + LABEL_RESIZE_S;
				resizeLabel( e, LABEL_RESIZE_S );
				resizeLabel( e, LABEL_RESIZE_W );
				break;
			case Cursor.SE_RESIZE_CURSOR:
				nStyle = LABEL_RESIZE_E + LABEL_RESIZE_S;
				resizeLabel( e, LABEL_RESIZE_S );
				resizeLabel( e, LABEL_RESIZE_E );
				break;
			case Cursor.MOVE_CURSOR:
				MoveSelectedLabels( e );
				nStyle = LABEL_MOVE;
				break;
			// Other cursor types end the drag handling without notifying listeners or setting
			// m_bDragging.
			default:
				return;
			}

			UpdateLDListeners( nStyle );

			// Tells the following mouse release that this press ended in a drag.
			m_bDragging = true;
		}
	}

	void MoveSelectedLabels(
		MouseEvent e
		)
	{
		boolean bMouseRobot = false;
		BookLabel BkLabel = (BookLabel)e.getSource();
		LabelSizeSet LblSizeSet = m_LabelTemplate.getLabelSizeSet();

		int nCurrentLabelIndex = BkLabel.GetLabelIndex();

		// Pointer offset from the drag start point within the label, converted to template units;
		// e.g. 10 pixels at scale 0.25 is 40 units.
		int nDeltaX = (int)((e.getX() - BkLabel.GetStartCursorPosX()) / m_fScaleFactor);
		int nDeltaY = (int)((e.getY() - BkLabel.GetStartCursorPosY()) / m_fScaleFactor);

		int nSize = m_vecSelectedLabels.size();

		// Shrinks the delta so every selected label stays inside the label set, e.g. width 30 at
		// left 950 in a set 1000 wide allows at most 20 of a requested 40; any clamp asks for the
		// pointer to be pulled back.
		for( int i = 0; i < nSize; i++ )
		{
			LabelSize LabSize = LblSizeSet.getLabelSize( GetIndexOfSelectedLabel(i) );
			int nCurrentLeftPos = LabSize.getLeft();

			if ( nCurrentLeftPos + nDeltaX < 0 )
			{
				nDeltaX = -1 * nCurrentLeftPos;
				bMouseRobot = true;
			}
			else if ( nCurrentLeftPos + nDeltaX > LblSizeSet.getLabelSetWidth() - LabSize.getWidth() )
			{
				nDeltaX = LblSizeSet.getLabelSetWidth() - LabSize.getWidth() - nCurrentLeftPos;
				bMouseRobot = true;
			}

			int nCurrentTopPos = LabSize.getTop();

			if ( nCurrentTopPos + nDeltaY < 0 )
			{
				nDeltaY = -1 * nCurrentTopPos;
				bMouseRobot = true;
			}
			else if ( nCurrentTopPos + nDeltaY > LblSizeSet.getLabelSetHeight() - LabSize.getHeight() )
			{
				nDeltaY = LblSizeSet.getLabelSetHeight() - LabSize.getHeight() - nCurrentTopPos;
				bMouseRobot = true;
			}
		}

		// Applies one common delta to the whole selection, redrawing every label except the
		// dragged one here; the dragged one is redrawn last.
		if( nDeltaX != 0 || nDeltaY != 0 )
		{
			for( int i = 0; i < nSize; i++ )
			{
				int nLabelIndex = GetIndexOfSelectedLabel( i );

				LabelSize LabSize = LblSizeSet.getLabelSize( nLabelIndex );

				LabSize.setLeft( LabSize.getLeft() + nDeltaX );
				LabSize.setTop( LabSize.getTop() + nDeltaY );

				if ( nLabelIndex != nCurrentLabelIndex )
					RedrawLabel( GetBookLabel(nLabelIndex), false );
			}
		}

		//If we want to move mouse cursor
		RedrawLabel( GetBookLabel(nCurrentLabelIndex), bMouseRobot );
	}

	/**
	 * Redraws one label and, when asked, moves the pointer back to the drag start point on that
	 * label so the pointer does not run ahead of a clamped label.
	 */
	void RedrawLabel(
		BookLabel BkLabel,
		boolean bMoveCursor
		)
	{
		DrawLabel( BkLabel.GetLabelIndex() );

		if( bMoveCursor )
		{
			try
			{
				//Put the mouse cursor back to the drag start position on the label
				Robot rbt = new Robot();
				// Robot creation or the screen lookup can throw, e.g. when the label is not
				// showing; the error is printed and only the pointer move is lost.
				Point PtScreen = BkLabel.getLocationOnScreen();
				rbt.mouseMove( PtScreen.x + BkLabel.GetStartCursorPosX(), PtScreen.y + BkLabel.GetStartCursorPosY() );
			}
			catch( Exception exc )
			{
				exc.printStackTrace();
			}
		}
	}

	void resizeLabel(
		MouseEvent e,
		int nStyle
		)
	{
		boolean bMoveCursorTo = false;
		BookLabel BkLabel = (BookLabel)e.getSource();
		LabelSizeSet LblSizeSet = m_LabelTemplate.getLabelSizeSet();
		// Sizes are taken from the current label; bookLabel_mousePressed makes the pressed label
		// current, so this is normally the dragged one.
		LabelSize LabSize = LblSizeSet.getLabelSize( m_nCurrentLabel );

		switch( nStyle )
		{
		case LABEL_RESIZE_N:
			{
				// Keeps the bottom edge fixed and moves the top with the pointer, clamped to at
				// least 0 and to a minimum height of 100 units; e.g. at scale 0.25 a label at y 40
				// and height 30 has bottom 280, and a pointer position giving top 200 is clamped
				// to 180, height 100.
				int nFixedBottomEdge = (int)((BkLabel.getY() + BkLabel.getHeight()) / m_fScaleFactor + 0.5f),
					nTopEdge = (int)((BkLabel.getY() + e.getY() - BkLabel.GetStartCursorPosY()) / m_fScaleFactor + 0.5f);

				if( nTopEdge < 0 )
				{
					nTopEdge = 0;
					bMoveCursorTo = true;
				}
				else
				{
					if( nTopEdge > nFixedBottomEdge - 100 )
					{
						nTopEdge = nFixedBottomEdge - 100;
						bMoveCursorTo = true;
					}
				}

				LabSize.setTop( nTopEdge );
				LabSize.setHeight( nFixedBottomEdge - nTopEdge );
			}
			break;

		case LABEL_RESIZE_W:
			{
				// Same as the north edge but horizontal: right edge fixed, left edge clamped to 0
				// and to 100 units from the right.
				int nFixedRightEdge = (int)((BkLabel.getX() + BkLabel.getWidth()) / m_fScaleFactor + 0.5f),
					nLeftEdge = (int)((BkLabel.getX() + e.getX() - BkLabel.GetStartCursorPosX()) / m_fScaleFactor + 0.5f);

				if( nLeftEdge < 0 )
				{
					nLeftEdge = 0;
					bMoveCursorTo = true;
				}
				else
				{
					if( nLeftEdge > nFixedRightEdge - 100 )
					{
						nLeftEdge = nFixedRightEdge - 100;
						bMoveCursorTo = true;
					}
				}

				LabSize.setLeft( nLeftEdge );
				LabSize.setWidth( nFixedRightEdge - nLeftEdge );
			}
			break;

		case LABEL_RESIZE_S:
			{
				// New height is the current pixel height plus the pointer offset from the start
				// point, converted to units and clamped between 100 and the space left below the
				// top.
				int nBottomEdge = (int)((BkLabel.getHeight() + e.getY() - BkLabel.GetStartCursorPosY()) / m_fScaleFactor + 0.5f);

				if( nBottomEdge < 100 )
				{
					nBottomEdge = 100;
					bMoveCursorTo = true;
				}
				else
				{
					if( nBottomEdge > LblSizeSet.getLabelSetHeight() - LabSize.getTop() )
					{
						nBottomEdge = LblSizeSet.getLabelSetHeight() - LabSize.getTop();
						bMoveCursorTo = true;
					}
				}

				// Stores the new bottom edge in pixels as the start point, e.g. height 200 at
				// scale 0.25 stores 50; once the label is redrawn at that height, the next event
				// computes the height from the pointer position alone.
				BkLabel.UpdateStartCursorPosY( (int)(nBottomEdge * m_fScaleFactor + 0.5f) );
				LabSize.setHeight( nBottomEdge );
			}
			break;

		case LABEL_RESIZE_E:
			{
				int nRightEdge = (int)((BkLabel.getWidth() + e.getX() - BkLabel.GetStartCursorPosX()) / m_fScaleFactor + 0.5f);

				if( nRightEdge < 100 )
				{
					nRightEdge = 100;
					bMoveCursorTo = true;
				}
				else
				{
					if( nRightEdge > LblSizeSet.getLabelSetWidth() - LabSize.getLeft() )
					{
						nRightEdge = LblSizeSet.getLabelSetWidth() - LabSize.getLeft();
						bMoveCursorTo = true;
					}
				}

				// Same as the south edge for width, keeping the stored start X at the new right
				// edge.
				BkLabel.UpdateStartCursorPosX( (int)(nRightEdge * m_fScaleFactor + 0.5f) );
				LabSize.setWidth( nRightEdge );
			}
			break;

		default:
			return;
		}

		// The pointer is pulled back only when a clamp applied.
		RedrawLabel( BkLabel, bMoveCursorTo );
	}

	void RemoveLabelsSelection(
		)
	{
		// Clears every component's flag, the index vector and the current label together so the
		// three stay consistent.
		for( int i = 0, nSize = m_vecLabels.size(); i < nSize; i++ )
			GetBookLabel( i ).setSelected( false );

		m_vecSelectedLabels.removeAllElements();
		m_nCurrentLabel = -1;

		repaint();
	}

	void SelectLabel(
		BookLabel BkLabel,
		boolean bMultiselection
		)
	{
		// Without multiselection the old selection is dropped first, which also makes SetFocus
		// start fresh.
		if( !bMultiselection )
			RemoveLabelsSelection();

		SetFocus( BkLabel, bMultiselection );
	}

	void SelectLabel(
		InputEvent e
		)
	{
		BookLabel BkLabel = (BookLabel)e.getSource();

		if( BkLabel == null )
			return;

		// Ctrl adds to the selection.
		boolean bMultiselection = e.isControlDown();

		// Re-selection is skipped only for a plain press on the label that is already current and
		// alone, so pressing it to start a drag leaves the state unchanged.
		if( bMultiselection
			|| m_vecSelectedLabels.size() > 1
			|| BkLabel.GetLabelIndex() != m_nCurrentLabel )
		{
			SelectLabel( BkLabel, bMultiselection );
		}
	}

	void bookLabel_mousePressed(
		MouseEvent e
		)
	{
		// With several labels selected, pressing one of them only makes it current so the group
		// can be dragged together; pressing an unselected one goes through normal selection.
		if( m_vecSelectedLabels.size() > 1 )
		{
			BookLabel BkLabel = (BookLabel)e.getSource();

			if( BkLabel.isSelected() == true )
				SetFocus( BkLabel, true );
			else
				SelectLabel( e );
		}
		else
			SelectLabel( e );
	}

	void bookLabel_mouseReleased(
		MouseEvent e
		)
	{
		// A release that follows no drag collapses a multiple selection to the clicked label
		// unless Ctrl is held; a release after a drag only clears the flag.
		if( m_vecSelectedLabels.size() > 1 )
		{
			if( m_bDragging )
				m_bDragging = false;
			else
				SelectLabel( e );
		}
	}

	void SetFocus(
		BookLabel BkLabel,
		boolean bMultiselection
		)
	{
		int nSelectedItem = BkLabel.GetLabelIndex();

		// No current label: the selection becomes exactly this label.
		if( m_nCurrentLabel < 0 )
		{
			m_vecSelectedLabels.removeAllElements();
			m_vecSelectedLabels.add( nSelectedItem );
			BkLabel.setSelected( true );
		}
		else if( !BkLabel.isSelected() )
		{
			// Selecting a new label without multiselection drops the index vector and the current
			// label's flag before adding this one; an already selected label is left as it is and
			// only becomes current.
			if( !bMultiselection )
			{
				BookLabel Item = GetBookLabel( m_nCurrentLabel );
				m_vecSelectedLabels.removeAllElements();
				Item.setSelected( false );
			}

			m_vecSelectedLabels.add( nSelectedItem );
			BkLabel.setSelected( true );
		}

		// Moving the component to child index 0 puts it on top of overlapping labels.
		m_pnlLabelSet.remove( BkLabel );
		m_pnlLabelSet.add( BkLabel, 0 );
		m_nCurrentLabel = nSelectedItem;
		// Listeners receive the SELECT_LABEL bit combined with the new current index.
		UpdateLDListeners( SELECT_LABEL | m_nCurrentLabel );
	}

	/** Perform an operation on the selected label according to the specified
	  * operation type from LabelSetPanel
	*/
	void PerformOperation(
		int nOperation
		)
	{
		int nLeft = 0, nTop = 0, nSpace = 0, nLabelSize = 0;
		int nMax = 0;
		int nHigh = 0;

		int nTotal = m_vecLabels.size();
		LabelSizeSet LblSizeSet = m_LabelTemplate.getLabelSizeSet();
		LabelInfoSet LblInfoSet = m_LabelTemplate.getLabelInfoSet();
		// Most cases take the current label's size as reference, so m_nCurrentLabel must name a
		// label; the index loops act only on labels whose component is selected.
		LabelSize CurrentLab = LblSizeSet.getLabelSize( m_nCurrentLabel );

		switch( nOperation )
		{
		case ALIGN_LEFT:
			nMax = LblSizeSet.getLabelSetWidth();
			nLeft = CurrentLab.getLeft();

			for( int i = 0; i < nTotal; i++ )
			{
				if( i != m_nCurrentLabel && IsLabelSelected( i ) == true )
				{
					LabelSize Lab = LblSizeSet.getLabelSize( i );
					int nCurrentWidth = Lab.getWidth();

					// Takes the reference left edge unless the label would then reach the right
					// edge, in which case it is pushed flush right; e.g. left 300, width 800, set
					// width 1000 gives left 200.
					Lab.setLeft( nLeft + nCurrentWidth < nMax ? nLeft : nMax - nCurrentWidth );
					DrawLabel( i );
				}
			}
			break;

		case ALIGN_RIGHT:
			nLeft = CurrentLab.getLeft() + CurrentLab.getWidth();

			for( int i = 0; i < nTotal; i++ )
			{
				if( i != m_nCurrentLabel && IsLabelSelected( i ) == true )
				{
					LabelSize Lab = LblSizeSet.getLabelSize( i );

					// Aligns right edges to the reference right edge, with left edges floored at
					// 0.
					nMax = nLeft - Lab.getWidth();
					Lab.setLeft( nMax > 0 ? nMax : 0 );
					DrawLabel( i );
				}
			}
			break;

		case ALIGN_TOP:
			nMax = LblSizeSet.getLabelSetHeight();
			nTop = CurrentLab.getTop();

			for( int i = 0; i < nTotal; i++ )
			{
				if( i != m_nCurrentLabel && IsLabelSelected( i ) == true )
				{
					LabelSize Lab = LblSizeSet.getLabelSize( i );
					int nCurrentHeight = Lab.getHeight();

					// Same rule as ALIGN_LEFT along the vertical axis.
					Lab.setTop( nTop + nCurrentHeight < nMax ? nTop : nMax - nCurrentHeight );
					DrawLabel( i );
				}
			}
			break;

		case ALIGN_BOTTOM:
			// nTop starts at 0, so this is the reference bottom edge; bottoms are aligned to it
			// with tops floored at 0.
			nTop += CurrentLab.getTop() + CurrentLab.getHeight();

			for( int i = 0; i < nTotal; i++ )
			{
				if( i != m_nCurrentLabel && IsLabelSelected( i ) == true )
				{
					LabelSize Lab = LblSizeSet.getLabelSize( i );

					nMax = nTop - Lab.getHeight();
					Lab.setTop( nMax > 0 ? nMax : 0 );
					DrawLabel( i );
				}
			}
			break;

		case CENTER_VERTICAL:
			nMax = LblSizeSet.getLabelSetHeight();
			// First pass finds the vertical span of all selected labels, the reference included.
			int nLow = nMax;

			for( int i = 0; i < nTotal; i++ )
			{
				if( IsLabelSelected( i ) == true )
				{
					LabelSize Lab = LblSizeSet.getLabelSize( i );
					nTop = Lab.getTop();
					nLabelSize = nTop + Lab.getHeight();

					if( nTop < nLow )
						nLow = nTop;

					if( nLabelSize > nHigh )
						nHigh = nLabelSize;
				}
			}

			// Offset that centres the span in the set height, e.g. height 1000 and span 100..300
			// gives (1000 - 300 - 100) / 2 = 300, moving the span to 400..600.
			nTop = (nMax - nHigh - nLow) / 2;

			for( int i = 0; i < nTotal; i++ )
			{
				if( IsLabelSelected( i ) == true )
				{
					LabelSize Lab = LblSizeSet.getLabelSize( i );
					Lab.setTop( Lab.getTop() + nTop );
					DrawLabel( i );
				}
			}
			break;

		case CENTER_HORIZONTAL:
			nMax = LblSizeSet.getLabelSetWidth();
			// Same two passes as CENTER_VERTICAL along the horizontal axis.
			int nLeast = nMax;

			for( int i = 0; i < nTotal; i++ )
			{
				if( IsLabelSelected( i ) == true )
				{
					LabelSize Lab = LblSizeSet.getLabelSize( i );
					nLeft = Lab.getLeft();
					nLabelSize = nLeft + Lab.getWidth();

					if( nLeft < nLeast )
						nLeast = nLeft;

					if( nLabelSize > nHigh )
						nHigh = nLabelSize;
				}
			}

			nLeft = (nMax - nHigh - nLeast) / 2;

			for( int i = 0; i < nTotal; i++ )
			{
				if( IsLabelSelected( i ) == true )
				{
					LabelSize Lab = LblSizeSet.getLabelSize( i );
					Lab.setLeft( Lab.getLeft() + nLeft );
					DrawLabel( i );
				}
			}
			break;

		case SAME_SPACE_ACROSS:
			// Sorting by left edge makes position 0 the leftmost and the last position the
			// rightmost label; those two stay fixed and only the ones between are moved.
			SortSelectedLabels( false );
			nTotal = 0;
			int nTotalSelected = m_vecSelectedLabels.size() - 1;

			for( int i = 1; i < nTotalSelected; i++ )
			{
				LabelSize Lab = LblSizeSet.getLabelSize( GetIndexOfSelectedLabel(i) );
				nTotal += Lab.getWidth();
			}

			LabelSize FirstLab = LblSizeSet.getLabelSize( GetIndexOfSelectedLabel(0) );
			nLeast = FirstLab.getLeft() + FirstLab.getWidth();

			LabelSize LastLab = LblSizeSet.getLabelSize( GetIndexOfSelectedLabel(nTotalSelected) );

			// The gap is the free space between the outer labels divided by the number of gaps;
			// e.g. first label 0..100, one middle label 100 wide and last at 500 give (500 - 100 -
			// 100) / 2 = 150, placing the middle one at 250. Integer division leaves any remainder
			// in the last gap.
			nSpace = ((LastLab.getLeft() - nLeast - nTotal) / nTotalSelected);
			nMax = LblSizeSet.getLabelSetWidth();

			for( int i = 1; i < nTotalSelected; i++ )
			{
				FirstLab = LblSizeSet.getLabelSize( GetIndexOfSelectedLabel(i - 1) );
				int nLeftSelectedLabel = GetIndexOfSelectedLabel(i);
				LabelSize CrntLabSize = LblSizeSet.getLabelSize( nLeftSelectedLabel );

				nLeast = FirstLab.getLeft() + FirstLab.getWidth() + nSpace;
				// Each new left follows the previous label's right edge plus the gap, kept within
				// 0 and the set width.
				nLeast = nLeast < 0 ? 0 : nLeast;
				nLeast = nLeast + CrntLabSize.getWidth() > nMax ? nMax - CrntLabSize.getWidth() : nLeast;
				CrntLabSize.setLeft( nLeast );

				DrawLabel( nLeftSelectedLabel );
			}
			break;

		case SAME_SPACE_DOWN:
			// Same spacing as SAME_SPACE_ACROSS using top edges and heights.
			SortSelectedLabels( true );
			nTotal = 0;
			nTotalSelected = m_vecSelectedLabels.size() - 1;

			for( int i = 1; i < nTotalSelected; i++ )
			{
				LabelSize Lab = LblSizeSet.getLabelSize( GetIndexOfSelectedLabel(i) );
				nTotal += Lab.getHeight();
			}

			FirstLab = LblSizeSet.getLabelSize( GetIndexOfSelectedLabel(0) );
			nLeast = FirstLab.getTop() + FirstLab.getHeight();

			LastLab = LblSizeSet.getLabelSize( GetIndexOfSelectedLabel(nTotalSelected) );

			nSpace = ((LastLab.getTop() - nLeast - nTotal) / nTotalSelected);
			nMax = LblSizeSet.getLabelSetHeight();

			for( int i = 1; i < nTotalSelected; i++ )
			{
				FirstLab = LblSizeSet.getLabelSize( GetIndexOfSelectedLabel(i - 1) );
				int nLeftSelectedLabel = GetIndexOfSelectedLabel(i);
				LabelSize CrntLabSize = LblSizeSet.getLabelSize( nLeftSelectedLabel );

				nLeast = FirstLab.getTop() + FirstLab.getHeight() + nSpace;
				nLeast = nLeast < 0 ? 0 : nLeast;
				nLeast = nLeast + CrntLabSize.getHeight() > nMax ? nMax - CrntLabSize.getHeight() : nLeast;
				CrntLabSize.setTop( nLeast );
				DrawLabel( nLeftSelectedLabel );
			}
			break;

		case SAME_WIDTH:
			nMax = LblSizeSet.getLabelSetWidth();
			nTotal = m_vecLabels.size();
			nLabelSize = CurrentLab.getWidth();

			for( int i = 0; i < nTotal; i++ )
			{
				if( i != m_nCurrentLabel && IsLabelSelected( i ) == true )
				{
					LabelSize Lab = LblSizeSet.getLabelSize( i );
					// Copies the reference width, shifting the label left when it would pass the
					// set's right edge.
					Lab.setWidth( nLabelSize );

					if( Lab.getLeft() + nLabelSize > nMax )
						Lab.setLeft( nMax - nLabelSize );

					DrawLabel( i );
				}
			}
			break;

		case SAME_HEIGHT:
			nMax = LblSizeSet.getLabelSetHeight();
			nTotal = m_vecLabels.size();
			nLabelSize = CurrentLab.getHeight();

			for( int i = 0; i < nTotal; i++ )
			{
				if( i != m_nCurrentLabel && IsLabelSelected( i ) == true )
				{
					LabelSize Lab = LblSizeSet.getLabelSize( i );
					// Same rule as SAME_WIDTH for heights and the bottom edge.
					Lab.setHeight( nLabelSize );

					if( Lab.getTop() + nLabelSize > nMax )
						Lab.setTop( nMax - nLabelSize );

					DrawLabel( i );
				}
			}
			break;

		case SAME_SIZE:
			// Runs both dimension cases; the reference stays the same for both because neither
			// changes m_nCurrentLabel.
			PerformOperation( SAME_WIDTH );
			PerformOperation( SAME_HEIGHT );
			break;

		case SAME_FONT:
			// Font and orientation change only the LabelInfoSet and call no DrawLabel here.
			Font SelectedFont = LblInfoSet.getLabelInfo(m_nCurrentLabel).getFont();

			for( int i = nTotal - 1; i >= 0; i-- )
			{
				if( i != m_nCurrentLabel && IsLabelSelected( i ) == true )
					LblInfoSet.getLabelInfo(i).setFont( SelectedFont );
			}
			break;

		case SAME_TEXT_ORIENTATION:
			boolean bTextOrientation = LblInfoSet.getLabelInfo(m_nCurrentLabel).isHorizontalTextOrientation();

			for( int i = nTotal - 1; i >= 0; i-- )
			{
				if( i != m_nCurrentLabel && IsLabelSelected( i ) == true )
					LblInfoSet.getLabelInfo(i).setHorizontalTextOrientation( bTextOrientation );
			}
			break;
		}
	}

	@Override
	public void setFont(
		Font font
		)
	{
		// RedrawAll does nothing while no template is set, which covers font changes before
		// setLabelTemplate.
		super.setFont( font );
		RedrawAll();
	}

	/** Sort selected label object according to their top(or left) positions */
	void SortSelectedLabels(
		boolean bSortByTop
		)
	{
		// Bubble sort over the selection vector: each pass swaps adjacent entries that are out of
		// order and the pass length shrinks by one; equal positions are not swapped, so their
		// selection order is kept.
		int nTotalSelected = m_vecSelectedLabels.size();

		while( nTotalSelected > 0 )
		{
			for( int i = 1; i < nTotalSelected; i++ )
			{
				int nListIndex1 = GetIndexOfSelectedLabel(i - 1);
				int nListIndex2 = GetIndexOfSelectedLabel(i);
				LabelSize Lab1 = m_LabelTemplate.getLabelSizeSet().getLabelSize(nListIndex1);
				LabelSize Lab2 = m_LabelTemplate.getLabelSizeSet().getLabelSize(nListIndex2);

				int nData1, nData2;
				
				if ( bSortByTop )
				{
					nData1 = Lab1.getTop();
					nData2 = Lab2.getTop();
				}
				else
				{
					nData1 = Lab1.getLeft();
					nData2 = Lab2.getLeft();
				}

				if( nData1 > nData2 )
				{
					m_vecSelectedLabels.set( i - 1, nListIndex2 );
					m_vecSelectedLabels.set( i, nListIndex1 );
				}
			}

			nTotalSelected--;
		}
	}
	
	private void browseBookLabels(
		boolean bForward
		)
	{
		int nNumberOfLabels = m_LabelTemplate.getLabelsCount();

		// Browsing needs at least two labels.
		if( nNumberOfLabels > 1 )
		{
			int nCurrStoredIndex = m_nCurrentLabel;

			if ( bForward )
				nCurrStoredIndex++;
			else
				nCurrStoredIndex--;

			// Wraps around at both ends, e.g. with 4 labels forward from 3 goes to 0 and back from
			// 0 goes to 3.
			if( nCurrStoredIndex >= m_vecLabels.size() )
			{
				nCurrStoredIndex = 0;
			}
			else
			{
				if( nCurrStoredIndex < 0 )
					nCurrStoredIndex = m_vecLabels.size() - 1;
			}

			BookLabel Label = GetBookLabel( nCurrStoredIndex );
			if( Label != null )
			{
				SelectLabel( Label, false );
				// Keyboard focus moves to the label so its key listener receives the next keys.
				Label.grabFocus();
				m_nCurrentLabel = nCurrStoredIndex;
			}
		}
	}

	void bookLabel_keyPressed(
		KeyEvent e
		)
	{
		if( m_LabelTemplate != null && m_bAllowToProcede  )
		{
			switch( e.getKeyCode() )
			{
				// Ctrl+Tab browses forward.
				case KeyEvent.VK_TAB:
					if ( e.isControlDown() )
						browseBookLabels( true);
					break;

				case KeyEvent.VK_SPACE:
					// Space runs the same selection logic as a press, using the event's label and
					// Ctrl state, then waits for the key release.
					if ( !e.isAltDown() && m_vecSelectedLabels.size() == 1 )
					{
						SelectLabel( e );
						m_bAllowToProcede = false;
					}
					break;

				case KeyEvent.VK_DELETE:
					// Same limits as the delete button: editable, at least two labels and not all
					// selected; afterwards keyboard focus goes to the new current label.
					int nTotalNumberOfLabels = m_LabelTemplate.getLabelsCount();
					if ( m_bEditable && nTotalNumberOfLabels > 1 && nTotalNumberOfLabels > m_vecSelectedLabels.size() )
					{
						DeleteCurrentLabel();
						GetBookLabel( m_nCurrentLabel ).requestFocus();
						m_bAllowToProcede = false;
					}
			}
		}
	}
}
