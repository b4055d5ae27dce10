/*
 * Wraps one entry of a bound-with links list, read from a DataList, and exposes its fields as
 * strings and as an HTML label. An entry whose JH value is not -1 counts as a parent volume and
 * can hold child entries added through addChild; each child keeps a reference back to its parent.
 * BoundWithLinksInfoAdapter builds these two-level trees and searches them by call number or
 * ItemIdentifier. toString renders the label using the bold, italic, underline and colour settings
 * held on the instance.
 */
package com.velsanix.hatwrapper.adapters;

import com.velsanix.hatwrapper.item.ItemIdentifier;
import com.velsanix.platform.dataspace.DataList;
import com.velsanix.platform.dataspace.SimpleData;
import com.velsanix.platform.translation.Translation;

import java.awt.Color;
import java.util.ArrayList;
import java.util.Iterator;
import java.util.List;

/**
 * One entry of a bound-with links list. A parent volume keeps the entries
 * bound with it as its children.
 */
public class BoundWithLinkInfo {
	/**
	 * Style flags read only by toString; with these defaults a label is underlined but neither
	 * bold nor italic.
	 */
	private boolean textBold = false;
	private boolean textItalic = false;
	private boolean textUnderline = true;
	/**
	 * These tags are written around the label only while textUnderline is true, and setHTMLColor
	 * replaces the colour tag.
	 */
	private String textAttributesTags = "<U>";
	private String textAttributesEndTags = "</U>";
	private String textColor = "<FONT COLOR='BLUE'>";		
	/**
	 * Each field holds the SimpleData found under its tag, or null when the list lacks that tag;
	 * the getters turn null into an empty string.
	 */
	private SimpleData callBoundWithField = null;
	private SimpleData callNumber = null;
	private SimpleData displayableCallNumber = null;
	private SimpleData library = null;
	private SimpleData libraryDescription = null;
	private SimpleData itemID = null;
	private SimpleData title = null;
	private SimpleData author = null;
	private SimpleData pubYear = null;
	private SimpleData catNumberCopiesOnOrder = null;
	private SimpleData catalogKeyNumber = null;
	private SimpleData editionStatement = null;
	private SimpleData enrichmentID = null;
	private SimpleData holdingsAllowed = null;
	/**
	 * Stays empty unless this entry is a parent volume; parent stays null for entries built with
	 * the single-argument constructor.
	 */
	private List children = new ArrayList();
	private BoundWithLinkInfo parent = null;
	
	/**
	 * Looks up every field by its tag; any tag the list lacks leaves its field null.
	 */
	public BoundWithLinkInfo(DataList boundWithLinkData) {
		callBoundWithField = boundWithLinkData.finddata("JH");
		callNumber = boundWithLinkData.finddata("IQ");
		displayableCallNumber = boundWithLinkData.finddata("I4");
		library = boundWithLinkData.finddata("DX");
		libraryDescription = boundWithLinkData.finddata("ns");
		itemID = boundWithLinkData.finddata("NQ");
		title = boundWithLinkData.finddata("IB");
		author= boundWithLinkData.finddata("IA");
		pubYear = boundWithLinkData.finddata("IF");
		catNumberCopiesOnOrder = boundWithLinkData.finddata("Nm");
		catalogKeyNumber = boundWithLinkData.finddata("tJ");
		editionStatement = boundWithLinkData.finddata("Ja");
		enrichmentID = boundWithLinkData.finddata("en");
		holdingsAllowed = boundWithLinkData.finddata("nI"); 
	}
	
	public BoundWithLinkInfo(DataList boundWithLinkData, BoundWithLinkInfo parent) {
		this(boundWithLinkData);
		this.parent = parent;
	}
	
	/**
	 * Decided by the JH value alone: any integer other than -1 marks a parent volume, and -1 marks
	 * an entry bound into a parent.
	 */
	public boolean isParentVolume() {
		return callBoundWithField.getInteger() != -1;
	}
	
	public List getChildren() {
		return children;
	}
	
	/**
	 * Called by BoundWithLinksInfoAdapter. Wraps the data as a child that points back here, but
	 * only when this entry is a parent volume; otherwise nothing is stored and false is returned.
	 */
	boolean addChild(DataList boundWithLinkData) {
		boolean addedChild = false;
		
		if (isParentVolume()) {
			children.add(new BoundWithLinkInfo(boundWithLinkData, this));
			addedChild = true;
		}
		
		return addedChild;
	}
	
	public BoundWithLinkInfo getParent() {		
		return parent;
	}
	
	/**
	 * Scans the direct children in order for an exact call number match and returns the first one,
	 * or null when none matches or there are no children.
	 */
	public BoundWithLinkInfo findChild(String childCallNumber) {
		BoundWithLinkInfo child = null;
		Iterator iter = children.iterator();
		
		while (iter.hasNext()) {
			BoundWithLinkInfo boundWithLink = (BoundWithLinkInfo)iter.next();
			if (boundWithLink.getCallNumber().equals(childCallNumber)) {
				child = boundWithLink;
				break;
			}
		}
		
		return child;
	}
		
	/**
	 * Every string getter follows the same rule: it returns the field data, or an empty string
	 * when the tag was absent.
	 */
	public String getCallNumber() { 		
		String returnValue = ""; 

		if (callNumber != null) {
			returnValue = callNumber.getData();
		}
		
		return returnValue;
	}
	
	public String getDisplayableCallNumber() { 		
		String returnValue = ""; 

		if (displayableCallNumber != null) {
			returnValue = displayableCallNumber.getData();
		}
		
		return returnValue;
	}

	public String getLibrary() {
		String returnValue  = "";
		
		if (library != null) {
			returnValue = library.getData();
		}
		
		return returnValue;
	}
	
	public String getItemID() {
		String returnValue  = "";
		
		if (itemID != null) {
			returnValue = itemID.getData();
		}
		
		return returnValue;
		
	}
			
	public String getTitle() {
		String returnValue  = "";
		
		if (title != null) {
			returnValue = title.getData();
		}
		
		return returnValue;
		
	}
	
	public String getAuthor() {
		String returnValue  = "";
		
		if (author != null) {
			returnValue = author.getData();
		}
		
		return returnValue;
	}
	
	public String getPubYear() {
		String returnValue  = "";
		
		if (pubYear != null) {
			returnValue = pubYear.getData();
		}
		
		return returnValue;		
	}
	
	public String getCatNumberCopiesOnOrder() {
		String returnValue  = "";
		
		if (catNumberCopiesOnOrder != null) {
			returnValue = catNumberCopiesOnOrder.getData();
		}
		
		return returnValue;		
	}
	
	public String getCatalogKeyNumber() {
		String returnValue  = "";
		
		if (catalogKeyNumber != null) {
			returnValue = catalogKeyNumber.getData();
		}
		
		return returnValue;
	}
		
	public String getEditionStatement() {
		String returnValue  = "";
		
		if (editionStatement != null) {
			returnValue = editionStatement.getData();
		}
		
		return returnValue;		
	}
	
	public String getEnrichmentID() {
		String returnValue  = "";
		
		if (enrichmentID != null) {
			returnValue = enrichmentID.getData();
		}
		
		return returnValue;		
	}
		        		
	/**
	 * True only when the field is present and exactly "Y"; a missing field, "y" or "N" all give
	 * false.
	 */
	public boolean isHoldingsAllowed() {
		boolean returnValue  = false;
		
		if (holdingsAllowed != null) {
			returnValue = "Y".equals(holdingsAllowed.getData());
		}
		
		return returnValue;		
	}
	
	/**
	 * Opens the enabled tags in a fixed order and closes them in reverse. With the defaults, call
	 * number QA1 .B2, library MAIN, author Ames and title Rivers give the text QA1 .B2 - MAIN
	 * (translated prefix Ames - Rivers) inside the underline and blue font tags.
	 */
	public String toString() {	
		StringBuffer buffer = new StringBuffer();
		buffer.append("<HTML>");
		
		if (textBold) {
			buffer.append("<B>");
		}
		
		if (textItalic) {
			buffer.append("<I>");
		}
		
		if (textUnderline) {
			buffer.append(textAttributesTags);
		}
		
		buffer.append(textColor);
		buffer.append(getDisplayableCallNumber());
		String thisLibrary = getLibrary();
		
		// Library, author and title appear only when a library is present; otherwise the label
		// holds just the displayable call number.
		if (thisLibrary.length() > 0) {
			buffer.append(" - ");
			buffer.append(thisLibrary);
			buffer.append(" (");
			buffer.append(Translation.translate("$<cattb_bw_link_to_title:1>"));
			buffer.append(getAuthor());
			buffer.append(" - ");
			buffer.append(getTitle());
			buffer.append(")");
		}
		buffer.append("</FONT>");
		
		if (textUnderline) {
			buffer.append(textAttributesEndTags);
		}
		
		if (textItalic) {
			buffer.append("</I>");
		}
		
		if (textBold) {
			buffer.append("</B>");
		}
		
		buffer.append("</HTML>");
		return buffer.toString();
	}

	/**
	 * Compares by reference against four Color constants. Any other instance, including an equal
	 * colour built separately, and null all select blue.
	 */
	public void setHTMLColor(Color c) {
		
		if (c == Color.BLACK) {
			textColor = "<FONT COLOR='BLACK'>";
		} else if (c == Color.BLUE) {	
			textColor = "<FONT COLOR='BLUE'>";
		} else if (c == Color.YELLOW) {	
			textColor = "<FONT COLOR='YELLOW'>";
		} else if (c == Color.WHITE) {
			textColor = "<FONT COLOR='WHITE'>";
		} else {
			textColor = "<FONT COLOR='BLUE'>";
		}		
	}
	
	public boolean isBold() {
		return textBold;
	}
	
	public boolean isItalic() {
		return textItalic;
	}
	
	public boolean isUnderline() {
		return textUnderline;
	}
	
	public void setTextBold(boolean textBold) {
		this.textBold = textBold;
	}

	public void setTextItalic(boolean textItalic) {
		this.textItalic = textItalic;
	}

	public void setTextUnderline(boolean textUnderline) {
		this.textUnderline = textUnderline;
	}
	
	public String getKey() {
		return getCallNumber();			
	}
	
	/**
	 * Builds the identifier from the item ID and call number. If the constructor rejects them with
	 * IllegalArgumentException, the stack trace is printed and null is returned.
	 */
	public ItemIdentifier createItemIdentifier() {
		ItemIdentifier itemidentifier = null;
		
		try {
			itemidentifier = new ItemIdentifier(getItemID(), getCallNumber());
		} catch (IllegalArgumentException e) {
			e.printStackTrace();
		}
		
		return itemidentifier;		
	}
}
