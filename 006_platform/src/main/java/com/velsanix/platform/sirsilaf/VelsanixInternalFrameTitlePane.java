/*
 * Title bar for internal frames with gray title colors, image buttons that swap to a second image
 * on hover, and translated button tooltips. installDefaults loads the colors, icons, font and
 * tooltip texts before createButtons builds the buttons, and setButtonIcons picks icons and
 * tooltips from the frame's iconified or maximized state. paintComponent draws the title
 * left-aligned and clipped before the leftmost button, or right-aligned in right-to-left mode. The
 * system menu bar is added but paints nothing.
 */
package com.velsanix.platform.sirsilaf;

import com.velsanix.platform.multimedia.font.FontPropertyFile;
import com.velsanix.platform.property.StationPreference;
import com.velsanix.platform.subroutine.Subroutine;
import com.velsanix.platform.translation.Translation;

import java.awt.Color;
import java.awt.Font;
import java.awt.FontMetrics;
import java.awt.Graphics;
import java.awt.Insets;
import java.awt.Rectangle;

import javax.swing.ImageIcon;
import javax.swing.JButton;
import javax.swing.JInternalFrame;
import javax.swing.JMenuBar;
import javax.swing.SwingUtilities;
import javax.swing.plaf.basic.BasicButtonUI;
import javax.swing.plaf.basic.BasicInternalFrameTitlePane;

@SuppressWarnings("serial")
public class VelsanixInternalFrameTitlePane extends BasicInternalFrameTitlePane {

	/**
	 * Hover images for each button, paired with the base class's normal icons; minIcon and its
	 * hover image serve as the restore images.
	 */
	private ImageIcon rolloverMaxIcon, rolloverMinIcon, rolloverIconIcon, rolloverCloseIcon;
	/**
	 * Tooltip texts; wherever one is used, a null or empty translation is skipped and the button's
	 * tooltip is left as it was.
	 */
	private String closeButtonToolTip, iconButtonToolTip, restoreButtonToolTip, maxButtonToolTip;

	public VelsanixInternalFrameTitlePane(JInternalFrame f) {
		super(f);
	}

	@Override
	protected void installDefaults() {
		// Selected frames get the darker gray title with dark text, unselected ones a lighter gray
		// title with gray text.
		selectedTitleColor = new Color(175, 175, 175);
		selectedTextColor = Color.darkGray;
		notSelectedTitleColor = new Color(210, 210, 210);
		notSelectedTextColor = Color.gray;

		maxIcon = Subroutine.loadImage(this, "Images","maximize1.gif");
		minIcon = Subroutine.loadImage(this, "Images","tile1.gif");
		iconIcon = Subroutine.loadImage(this, "Images","minimize1.gif");
		closeIcon = Subroutine.loadImage(this, "Images","close1.gif");

		rolloverMaxIcon = Subroutine.loadImage(this, "Images","maximize2.gif");
		rolloverMinIcon = Subroutine.loadImage(this, "Images","tile2.gif");
		rolloverIconIcon = Subroutine.loadImage(this, "Images","minimize2.gif");
		rolloverCloseIcon = Subroutine.loadImage(this, "Images","close2.gif");

		setFont(FontPropertyFile.getLabelFont().deriveFont(Font.BOLD, 10));

		closeButtonToolTip = Translation.translate("$<close:>");
		iconButtonToolTip = Translation.translate("$<minimize:u>");
		restoreButtonToolTip = Translation.translate("$<restore_cs:u>");
		maxButtonToolTip = Translation.translate("$<maximize:u>");
	}

	@Override
	protected void addSubComponents() {
		// No title label is added; the title is painted directly in paintComponent.
		add(menuBar);
		add(iconButton);
		add(maxButton);
		add(closeButton);
	}

	@Override
	protected void createButtons() {
		// The maximize button gets its tooltip only later, in setButtonIcons, which also sets the
		// icons that depend on the frame's state.
		iconButton = new VelsanixNoFocusButton();
		iconButton.addActionListener(iconifyAction);
		if (iconButtonToolTip != null && iconButtonToolTip.length() != 0) {
			iconButton.setToolTipText(iconButtonToolTip);
		}

		maxButton = new VelsanixNoFocusButton();
		maxButton.addActionListener(maximizeAction);

		closeButton = new VelsanixNoFocusButton();
		closeButton.addActionListener(closeAction);
		if (closeButtonToolTip != null && closeButtonToolTip.length() != 0) {
			closeButton.setToolTipText(closeButtonToolTip);
		}

		setButtonIcons();
	}

	@Override
	protected void setButtonIcons() {
		// Three states: iconified shows restore on the iconify button; maximized shows restore on
		// the maximize button; otherwise both show their normal actions. The close button looks
		// the same in every state.
		if (frame.isIcon()) {
			iconButton.setIcon(minIcon);
			iconButton.setRolloverIcon(rolloverMinIcon);
			if (restoreButtonToolTip != null
					&& restoreButtonToolTip.length() != 0) {
				iconButton.setToolTipText(restoreButtonToolTip);
			}
			maxButton.setIcon(maxIcon);
			maxButton.setRolloverIcon(rolloverMaxIcon);
			if (maxButtonToolTip != null && maxButtonToolTip.length() != 0) {
				maxButton.setToolTipText(maxButtonToolTip);
			}
		} else if (frame.isMaximum()) {
			iconButton.setIcon(iconIcon);
			iconButton.setRolloverIcon(rolloverIconIcon);
			if (iconButtonToolTip != null && iconButtonToolTip.length() != 0) {
				iconButton.setToolTipText(iconButtonToolTip);
			}
			maxButton.setIcon(minIcon);
			maxButton.setRolloverIcon(rolloverMinIcon);
			if (restoreButtonToolTip != null
					&& restoreButtonToolTip.length() != 0) {
				maxButton.setToolTipText(restoreButtonToolTip);
			}
		} else {
			iconButton.setIcon(iconIcon);
			iconButton.setRolloverIcon(rolloverIconIcon);
			if (iconButtonToolTip != null && iconButtonToolTip.length() != 0) {
				iconButton.setToolTipText(iconButtonToolTip);
			}
			maxButton.setIcon(maxIcon);
			maxButton.setRolloverIcon(rolloverMaxIcon);
			if (maxButtonToolTip != null && maxButtonToolTip.length() != 0) {
				maxButton.setToolTipText(maxButtonToolTip);
			}

		}
		closeButton.setIcon(closeIcon);
		closeButton.setRolloverIcon(rolloverCloseIcon);
	}

	@Override
	public void paintComponent(Graphics g) {
		paintTitleBackground(g);

		if (frame.getTitle() != null) {
			boolean isSelected = frame.isSelected();

			Font f = g.getFont();
			g.setFont(getFont());

			if (isSelected)
				g.setColor(selectedTextColor);
			else
				g.setColor(notSelectedTextColor);

			// Center text vertically.
			FontMetrics fm = g.getFontMetrics();
			// Centers the text's visible height. For height 18, ascent 10, leading 0 and descent
			// 3, the baseline is (18 + 10 - 0 - 3) / 2 = 12.
			int baseline = (getHeight() + fm.getAscent() - fm.getLeading() - fm
					.getDescent()) / 2;

			// r becomes the bounds of the leftmost button the frame shows, checked in the order
			// iconify, maximize, close; with none it stays empty at x 0.
			Rectangle r = new Rectangle(0, 0, 0, 0);
			if (frame.isIconifiable())
				r = iconButton.getBounds();
			else if (frame.isMaximizable())
				r = maxButton.getBounds();
			else if (frame.isClosable())
				r = closeButton.getBounds();

			String title = frame.getTitle();
			
			int offset = 0;
			if (StationPreference.getLeftToRight()) {
				// With no button found, the space runs to the frame's right inset. The title
				// starts 2 pixels in and is shortened by the base getTitle to end 3 pixels before
				// the button, so a button at x 150 leaves 145 pixels.
				if (r.x == 0)
					r.x = frame.getWidth() - frame.getInsets().right;
				offset = 2;
				title = getTitle(frame.getTitle(), fm, r.x - offset - 3);
			} else {
				// Right-to-left draws the full title right-aligned 2 pixels from the edge, with no
				// shortening; a width of 300 and text 80 pixels wide give x 218.
				offset = getWidth() - 2 - SwingUtilities.computeStringWidth(fm, title);
			}

			g.drawString(title, offset, baseline);
			g.setFont(f);
		}
	}

	@Override
	protected JMenuBar createSystemMenuBar() {
		// The system menu stays in the title bar but paints nothing and has no border.
		menuBar = new VelsanixSystemMenuBar();
		menuBar.setBorderPainted(false);
		return menuBar;
	}

	/**
	 * Title pane button that never takes focus and paints its icon over the
	 * title background color.
	 */
	@SuppressWarnings("serial")
	private class VelsanixNoFocusButton extends JButton {
		public VelsanixNoFocusButton() {
			setFocusPainted(false);
			setMargin(new Insets(0, 0, 0, 0));

			// Not opaque, and uses the basic button UI whatever look and feel is active.
			setOpaque(false);
			setUI(new BasicButtonUI());

			setBackground(selectedTitleColor);
		}

		/**
		 * Refuses keyboard traversal, and together with the empty requestFocus keeps a click on a
		 * title button from moving focus.
		 */
		@Override
		public boolean isFocusTraversable() {
			return false;
		}

		@Override
		public void requestFocus() {
		}

		@Override
		public void paint(Graphics g) {
			Insets i = getInsets();
			int height = getHeight();
			int width = getWidth();
			boolean active = frame.isSelected();
			Color c = null;
			Color background = null;
			ImageIcon icon;
			// Chooses the hover image while the pointer is over the button; there is no separate
			// pressed image here.
			if (getModel().isRollover()) {
				icon = (ImageIcon) getRolloverIcon();
			} else {
				icon = (ImageIcon) getIcon();
			}
			// The base painting happens first and is then covered by the title-colored fill and
			// the icon. The icon is drawn at its own size from the left inset at the top, with
			// transparent pixels filled in the title color.
			super.paint(g);
			if (active) {
				c = selectedTitleColor;
				background = selectedTitleColor;
			} else {
				c = notSelectedTitleColor;
				background = notSelectedTitleColor;
			}
			g.setColor(background);
			g.fillRect(0, 0, width, height);
			g.drawImage(icon.getImage(), i.left, 0, icon.getIconWidth(),
					icon.getIconHeight(), c, this);
		}
	}

	public class VelsanixSystemMenuBar extends SystemMenuBar {

		public VelsanixSystemMenuBar() {
			super();
		}

		/**
		 * An empty paint makes the system menu bar invisible while it still takes its place in the
		 * layout.
		 */
		@Override
		public void paint(Graphics g) {
		}
	}

}
