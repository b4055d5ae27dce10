package com.velsanix.platform.sirsilaf;

import com.velsanix.platform.property.StationPreference;

import java.awt.Component;
import java.awt.Container;
import java.awt.Dimension;
import java.awt.Insets;
import java.awt.Rectangle;

import javax.swing.JScrollPane;
import javax.swing.ScrollPaneLayout;
import javax.swing.Scrollable;
import javax.swing.border.Border;

/**
This class is an extension of the {@link javax.swing.ScrollPaneLayout}.
 *
 */

public class VelsanixScrollPaneLayout extends ScrollPaneLayout
{

	/**
	Lays out the scrollpane in the correct direction and location.
	*/
	public void layoutContainer(Container parent)
	{
		/* Sync the (now obsolete) policy fields with the
		* JScrollPane.
		*/
		JScrollPane scrollPane = (JScrollPane) parent;
		// The policy fields are read directly below, so they are refreshed from the pane on every
		// layout.
		vsbPolicy = scrollPane.getVerticalScrollBarPolicy();
		hsbPolicy = scrollPane.getHorizontalScrollBarPolicy();

		// Direction comes from the station preference, not from the pane's component orientation.
		boolean leftToRight = StationPreference.getLeftToRight();
		Rectangle leftBounds = scrollPane.getBounds();

		// Allow for the border; a right to left layout uses a fixed left offset.
		leftBounds.y = 0;
		leftBounds.x = 0;
		Insets insets = parent.getInsets();

		// In right-to-left the content starts at a fixed x of 4 whatever the left inset; the top
		// is always 6.
		if ( leftToRight )
			leftBounds.x = insets.left;
		else
			leftBounds.x = 4;

		leftBounds.y = 6;

		// Width loses both side insets plus 4 and height both vertical insets plus 6; a 200x100
		// pane with zero insets leaves 196x94.
		leftBounds.width -= insets.left + insets.right + 4;
		leftBounds.height -= insets.top + insets.bottom + 6;

		/* Get the bounds of the corners, these are adjusted as
		* we take space for the row/col headers, scrollbars. */

		Rectangle _colHeadBounds = new Rectangle(0, leftBounds.y, 0, 0);

		// The column header takes its preferred height, capped at the room left, and the viewport
		// area moves down by that much.
		if ((colHead != null) && (colHead.isVisible()))
		{
			int colHeadHeight = Math.min(leftBounds.height,
					colHead.getPreferredSize().height);
			_colHeadBounds.height = colHeadHeight;
			leftBounds.y += colHeadHeight;
			leftBounds.height -= colHeadHeight;
		}

		Rectangle _rowHeadBounds = new Rectangle(0, 0, 0, 0);

		if ((rowHead != null) && (rowHead.isVisible()))
		{
			int rowHeadWidth = Math.min(leftBounds.width,
					rowHead.getPreferredSize().width);
			_rowHeadBounds.width = rowHeadWidth;
			leftBounds.width -= rowHeadWidth;

			// The row header sits on the leading side: left of the viewport in left-to-right,
			// right of it in right-to-left, where leftBounds.x is unchanged.
			if (leftToRight)
			{
				_rowHeadBounds.x = leftBounds.x;
				leftBounds.x += rowHeadWidth;
			}
			else
				_rowHeadBounds.x = leftBounds.x+leftBounds.width;
		}

		/* Allow space for the viewport border, subtracting its
		* insets from leftBounds before the viewport, scrollbars
		* and corners are placed.
		*/
		Insets viewportBorderInsets;
		Border viewportBorder = scrollPane.getViewportBorder();

		if (viewportBorder != null)
		{
			viewportBorderInsets = viewportBorder.getBorderInsets(parent);
			leftBounds.x += viewportBorderInsets.left;
			leftBounds.y += viewportBorderInsets.top;
			leftBounds.width -= (viewportBorderInsets.left +
					viewportBorderInsets.right);
			leftBounds.height -= (viewportBorderInsets.top +
					viewportBorderInsets.bottom);
		}
		else
			viewportBorderInsets = new Insets(0, 0, 0, 0);

		Component view = (viewport != null) ? viewport.getView() : null;
		Dimension viewPrefSize = (view != null) ?
				view.getPreferredSize() : new Dimension(0, 0);

		// The current size of the viewport, ie: it does not take into
		// account the scrollbars.
		Dimension extentSize = (viewport != null) ?
				viewport.toViewCoordinates(leftBounds.getSize()) :
					new Dimension(0, 0);

		boolean viewTracksViewportWidth = false;
		boolean viewTracksViewportHeight = false;
		// A negative size after insets means both scrollbars stay hidden and no tracking is
		// queried.
		boolean isEmpty = (leftBounds.width < 0 || leftBounds.height < 0);
		Scrollable scrollable = null;

		/* A Scrollable view may track the viewport's width or height,
		* in which case no scrollbar is needed in that direction.
		*/
		if (!isEmpty && (view instanceof Scrollable))
		{
			scrollable = (Scrollable) view;
			viewTracksViewportWidth = scrollable.getScrollableTracksViewportWidth();
			viewTracksViewportHeight = scrollable.getScrollableTracksViewportHeight();
		}

		// If the view is tracking the viewports height we don't bother with a vertical
		// scrollbar.
		Rectangle vsbR = new Rectangle(0, leftBounds.y - viewportBorderInsets.top, 0, 0);
		boolean vsbNeeded;

		if (isEmpty)
			vsbNeeded = false;
		else if (vsbPolicy == VERTICAL_SCROLLBAR_ALWAYS)
			vsbNeeded = true;
		else if (vsbPolicy == VERTICAL_SCROLLBAR_NEVER)
			vsbNeeded = false;
		else  // vsbPolicy == VERTICAL_SCROLLBAR_AS_NEEDED
			vsbNeeded = !viewTracksViewportHeight && (viewPrefSize.height > extentSize.height);

		// Adding the vertical scrollbar narrows the viewport, so the extent is recomputed before
		// the horizontal check.
		if ((vsb != null) && vsbNeeded)
		{
			adjustForVSB(true, leftBounds, vsbR, viewportBorderInsets, leftToRight);
			extentSize = viewport.toViewCoordinates(leftBounds.getSize());
		}

		Rectangle hsbR = new Rectangle(leftBounds.x - viewportBorderInsets.left, 0, 0, 0);
		boolean hsbNeeded;

		if (isEmpty)
			hsbNeeded = false;
		else if (hsbPolicy == HORIZONTAL_SCROLLBAR_ALWAYS)
			hsbNeeded = true;
		else if (hsbPolicy == HORIZONTAL_SCROLLBAR_NEVER)
			hsbNeeded = false;
		else  // hsbPolicy == HORIZONTAL_SCROLLBAR_AS_NEEDED
			hsbNeeded = !viewTracksViewportWidth && (viewPrefSize.width > extentSize.width);

		if ((hsb != null) && hsbNeeded)
		{
			adjustForHSB(true, leftBounds, hsbR, viewportBorderInsets);
			/* If we added the horizontal scrollbar then we've implicitly
			* reduced the vertical space available to the viewport.
			* As a consequence we may have to add the vertical scrollbar,
			* if that hasn't been done so already.  Of course we
			* don't bother with any of this if the vsbPolicy is NEVER.
			*/
			if ((vsb != null) && !vsbNeeded && (vsbPolicy != VERTICAL_SCROLLBAR_NEVER))
			{
				extentSize = viewport.toViewCoordinates(leftBounds.getSize());
				vsbNeeded = viewPrefSize.height > extentSize.height;

				if (vsbNeeded)
					adjustForVSB(true, leftBounds, vsbR, viewportBorderInsets, leftToRight);
			}
		}

		if (viewport != null)
		{
			/* If the view is tracking the viewports width then we
			* may have to determine if horizontal scrollbar is
			* needed.
			*/
			viewport.setBounds(leftBounds);

			// Second pass: with the viewport bounds set, a Scrollable may answer the tracking
			// questions differently. Each AS_NEEDED scrollbar is re-checked, and the viewport
			// bounds are applied again only if a scrollbar changed.
			if (scrollable != null)
			{
				Dimension viewSize = viewport.toViewCoordinates(leftBounds.getSize());
				boolean oldHSBNeeded = hsbNeeded;
				boolean oldVSBNeeded = vsbNeeded;
				viewTracksViewportWidth = scrollable.getScrollableTracksViewportWidth();
				viewTracksViewportHeight = scrollable.getScrollableTracksViewportHeight();

				if ((vsb != null) && (vsbPolicy == VERTICAL_SCROLLBAR_AS_NEEDED))
				{
					boolean newVSBNeeded = !viewTracksViewportHeight && (viewPrefSize.height > viewSize.height);

					if (newVSBNeeded != vsbNeeded)
					{
						vsbNeeded = newVSBNeeded;
						adjustForVSB(vsbNeeded, leftBounds, vsbR, viewportBorderInsets,leftToRight);
						viewSize = viewport.toViewCoordinates(leftBounds.getSize());
					}
				}

				if ((hsb != null) && (hsbPolicy == HORIZONTAL_SCROLLBAR_AS_NEEDED))
				{
					boolean newHSBbNeeded = !viewTracksViewportWidth && (viewPrefSize.width > viewSize.width);

					if (newHSBbNeeded != hsbNeeded)
					{
						hsbNeeded = newHSBbNeeded;
						adjustForHSB(hsbNeeded, leftBounds, hsbR, viewportBorderInsets);

						if ((vsb != null) && !vsbNeeded &&
								(vsbPolicy != VERTICAL_SCROLLBAR_NEVER))
						{
							Dimension newViewSize =
									viewport.toViewCoordinates(leftBounds.getSize());
							boolean newVSBNeeded = viewPrefSize.height > newViewSize.height;

							if (newVSBNeeded != vsbNeeded)
							{
								vsbNeeded = newVSBNeeded;

								if (vsbNeeded)
									adjustForVSB(true, leftBounds, vsbR, viewportBorderInsets,leftToRight);
							}
						}
					}
				}

				if ((oldHSBNeeded != hsbNeeded) ||
						(oldVSBNeeded != vsbNeeded))
					viewport.setBounds(leftBounds);
			}
		}

		if (vsb != null)
		{
			if (vsbNeeded)
			{
				// Scrollbars and headers span the viewport plus its border insets, so they line up
				// with the outside of that border.
				vsbR.height = leftBounds.height +
						viewportBorderInsets.top + viewportBorderInsets.bottom;
				vsb.setVisible(true);
				vsb.setBounds(vsbR);
			}
			else
				vsb.setVisible(false);
		}

		if (hsb != null)
		{
			if (hsbNeeded)
			{
				hsbR.width = leftBounds.width +
						viewportBorderInsets.left + viewportBorderInsets.right;
				hsb.setVisible(true);
				hsb.setBounds(hsbR);
			}
			else
				hsb.setVisible(false);
		}

		if (rowHead != null)
		{
			_rowHeadBounds.height = leftBounds.height +
					viewportBorderInsets.top + viewportBorderInsets.bottom;
			_rowHeadBounds.y = leftBounds.y - viewportBorderInsets.top;
			rowHead.setBounds(_rowHeadBounds);
		}

		if (colHead != null)
		{
			_colHeadBounds.width = leftBounds.width +
					viewportBorderInsets.left + viewportBorderInsets.right;
			_colHeadBounds.x = leftBounds.x - viewportBorderInsets.left;
			colHead.setBounds(_colHeadBounds);
		}

		// Position the four corners.
		if (lowerLeft != null)
			lowerLeft.setBounds(leftToRight ? _rowHeadBounds.x : vsbR.x, hsbR.y,leftToRight ? _rowHeadBounds.width : vsbR.width, hsbR.height);

		// In right-to-left the vertical scrollbar is on the left, so the left corners take its x
		// and width and the right corners take the row header's.
		if (lowerRight != null)
			lowerRight.setBounds(leftToRight ? vsbR.x : _rowHeadBounds.x, hsbR.y,leftToRight ? vsbR.width : _rowHeadBounds.width, hsbR.height);

		if (upperLeft != null)
			upperLeft.setBounds(leftToRight ? _rowHeadBounds.x : vsbR.x, _colHeadBounds.y, leftToRight ? _rowHeadBounds.width : vsbR.width, _colHeadBounds.height);

		if (upperRight != null)
			upperRight.setBounds(leftToRight ? vsbR.x : _rowHeadBounds.x, _colHeadBounds.y,leftToRight ? vsbR.width : _rowHeadBounds.width, _colHeadBounds.height);
	}

	// This method adjusts the appropriate offsets for the vertical scrollbar.
	private void adjustForVSB(boolean wantsVSB, Rectangle available, Rectangle vsbR, Insets vpbInsets, boolean leftToRight)
	{
		// When the scrollbar is dropped, the width it held in vsbR is given back.
		int vsbWidth = vsbR.width;

		if (wantsVSB)
		{
			// Preferred width clamped to 0..available width, so the viewport width never goes
			// below zero here. In right-to-left the bar takes the left edge and the viewport
			// shifts right by its width.
			int vsbPrefWidth = Math.max(0, Math.min(vsb.getPreferredSize().width, available.width));
			available.width -= vsbPrefWidth;
			vsbR.width = vsbPrefWidth;

			if (leftToRight)
				vsbR.x = available.x + available.width + vpbInsets.right;
			else
			{
				vsbR.x = available.x - vpbInsets.left;
				available.x+=vsbPrefWidth;
			}
		}
		else
			available.width += vsbWidth;
	}

	// THis method adjust the appropriate indents for the horizontal scrollbar.
	private void adjustForHSB(boolean wantsHSB, Rectangle available, Rectangle hsbR, Insets vpbInsets)
	{
		int hsbHeight = hsbR.height;

		if (wantsHSB)
		{
			// Same clamp for height; the bar sits just below the viewport's bottom border inset.
			int hsbPrefHeight = Math.max(0, Math.min(available.height, hsb.getPreferredSize().height));
			available.height -= hsbPrefHeight;
			hsbR.y = available.y + available.height + vpbInsets.bottom;
			hsbR.height = hsbPrefHeight;
		}
		else
			available.height += hsbHeight;
	}

	/**
	 * Marker subclass carrying the Swing UIResource flag for layouts installed by the look and
	 * feel.
	 */
	public static class UIResource extends VelsanixScrollPaneLayout implements javax.swing.plaf.UIResource
	{
	}
}
