/*
 * Copies the image of a given PFImage into a new element that fills both horizontally and
 * vertically.
 */
package com.velsanix.components.labelprint;

import com.velsanix.platform.printframework.PFImage;

/**
 * Reuses PFImage
 *
 */
public class LPPrintableImageElement extends PFImage {
    public LPPrintableImageElement(PFImage pfImage) {
        super();
        setImage(pfImage.getImage());
        setHorizontalFill(true);
        setVerticalFill(true);
    }

}
