package com.velsanix.platform.multimedia.print;

import com.velsanix.platform.printframework.PFDocument;

/**
 * <p>Title: VelsanixPrintDocument.java</p>
 * <p>Description: A document representation for screen dump to printer operation.</p>
 */

public class VelsanixPrintDocument extends PFDocument {
}
