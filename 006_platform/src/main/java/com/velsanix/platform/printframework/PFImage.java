package com.velsanix.platform.printframework;

import java.awt.Graphics2D;
import java.awt.Image;
import java.net.MalformedURLException;
import java.net.URL;

import javax.swing.ImageIcon;

/**
 * An image drawn scaled into its drawing area. Without a size of its own it is drawn at its
 * natural size, one pixel to a point.
 */
public class PFImage extends PFPrintObject {
	private Image image = null;

	public PFImage() {
		super();
	}

	public void setImage(Image image) {
		this.image = image;
	}

	public Image getImage() {
		return image;
	}

	/**
	 * Loads the image from a URL, or from a file path when the text is no URL. The image stays
	 * null when nothing can be loaded.
	 */
	public void setURL(String url) {
		ImageIcon icon;

		try {
			icon = new ImageIcon(new URL(url));
		} catch (MalformedURLException e) {
			icon = new ImageIcon(url);
		}
		image = (icon.getIconWidth() > 0) ? icon.getImage() : null;
	}

	public void print(Graphics2D g) {
		computePositionAndSize();
		if (image != null) {
			double width = getDrawingSize().getWidth().getPoints();
			double height = getDrawingSize().getHeight().getPoints();

			if (width <= 0 || height <= 0) {
				width = image.getWidth(null);
				height = image.getHeight(null);
			}
			g.drawImage(image,
					(int)getDrawingOrigin().getX().getPoints(),
					(int)getDrawingOrigin().getY().getPoints(),
					(int)width, (int)height, null);
		}
	}
}
