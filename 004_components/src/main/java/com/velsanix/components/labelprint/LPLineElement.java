/*
 * Turns one label line element into printable elements, text split into lines or a single image,
 * kept in a list that getPrintableElementsIterator exposes. One overload looks the value up in a
 * DisplayableEntry by element type, and the other receives the string directly. Plain text goes
 * through validateTextElement, which keeps at most two lines of the parent line's width and ends
 * longer text with "...". Call numbers are split by rules, then validateCallNumberElement adds
 * line breaks until each part fits. Each resulting line becomes an LPPrintableElement chained to
 * the one before it, and all measuring uses the font render context of the Graphics2D given at
 * construction.
 */
package com.velsanix.components.labelprint;

import com.velsanix.cat.displaypolicy.DPEntryWrapper;
import com.velsanix.cat.displaypolicy.DisplayableEntry;
import com.velsanix.cat.displaypolicy.DisplayableEntryElement;
import com.velsanix.cat.shared.misc.RecordType;
import com.velsanix.components.lbdesign.CallNumberSplitter;
import com.velsanix.components.lbdesign.LabelLineElement;
import com.velsanix.components.lbdesign.MARCElement;
import com.velsanix.platform.printframework.PFImage;
import com.velsanix.platform.property.StationPreference;
import com.velsanix.platform.subroutine.Clib;

import java.awt.Font;
import java.awt.Graphics2D;
import java.awt.font.LineBreakMeasurer;
import java.awt.font.TextAttribute;
import java.awt.font.TextLayout;
import java.awt.font.TextMeasurer;
import java.text.AttributedString;
import java.util.ArrayList;
import java.util.List;
import java.util.ListIterator;
import java.util.StringTokenizer;

/**
 * Class LPLineElement
 * 
 * This class turns a label line element into printable
 * elements, fitting text and call numbers to the line width. */
public class LPLineElement 
{
	/* 
	* This list's elements are printable elements
	*/
	List m_printableElements = new ArrayList();
	/**
	 * Supplies the width that every fitting step measures against.
	 */
	LPLogicalLine m_parentLine = null;
	
	/**
	 * Used for font measurement and handed to each printable element, so it must be set before
	 * generating.
	 */
	private Graphics2D m_graphics2D = null;
	
	public LPLineElement(LPLogicalLine logicalline, Graphics2D g2d)
	{
		m_parentLine = logicalline;
		m_graphics2D  = g2d;
	}
	
	/** generatePrintableElements 
	 * 
	 * This method generates LPPrintableElement off of
	 * label's line elements. 
	 */
	boolean generatePrintableElements(
		LabelLineElement labelLineElement,
		Font font, 
		DisplayableEntry displayableEntry,
		LPPrintableElement prevPrintableElement)
	{
		// Becomes false only for element types that no case handles.
		boolean el_is_valid = true;
	
		PFImage image         = null;
		String  text          = "";
		DisplayableEntryElement displayableEntryElement = null;
	
		switch(labelLineElement.getElementType())
		{
			case 0:
				String k = labelLineElement.getTextElement();
				text = new String (k); 
				text = validateTextElement(new StringBuffer(text), font);
				break;
			case 1:
				MARCElement Marcel = labelLineElement.getMARCElement();
				// Bibliographic MARC values are looked up by the key createDPElement builds; if no
				// element is found, text stays empty and nothing is added.
				displayableEntryElement = 
					displayableEntry.get(LPPrintManager.createDPElement(RecordType.TYPE_BIB,Marcel).getKey());
				if (displayableEntryElement != null) {
					text = displayableEntryElement.getValue();
					text = validateTextElement(new StringBuffer(text), font);
				}
				break;
			case 3:
				Marcel = labelLineElement.getMARCElement();
				displayableEntryElement = 
					displayableEntry.get(LPPrintManager.createDPElement(RecordType.TYPE_HOLDINGS,Marcel).getKey());
				if (displayableEntryElement != null) {
					text = displayableEntryElement.getValue();
					// Holdings 852 $h or $i are split as call numbers; other 852 subfields break
					// out before validateTextElement and keep their raw value.
					if(Marcel.getField().equals("852")){
						String subfield;
						subfield = Marcel.getSubField();
						if(subfield.equals("h") || subfield.equals("i")) {
							CallNumberSplitter cns = new CallNumberSplitter();
							String splitCN = cns.Split(displayableEntryElement.getValue(), labelLineElement.getCallNumberSplittingRules());
							text = validateCallNumberElement(new StringBuffer(splitCN), font);
							break;
						}
						// other 852 subfields are printed unchanged
						break;
					}
					text = validateTextElement(new StringBuffer(text), font);
				}
				break;
			case 2:
			case 4:
			case 5:
			case 6:
			case 7:
			case 8:
			case 10:
				// Policies are compared by identity with the wrapper's instances; these two call
				// number policies are split and fitted, and a missing entry leaves text empty.
				if((labelLineElement.getDisplayPolicy() == DPEntryWrapper.getInstance().getVOLCALL_CALLNUMBER())
						|| (labelLineElement.getDisplayPolicy() == DPEntryWrapper.getInstance().getSERIALS_CONTROL_CALLNUMBER())){
					displayableEntryElement = 
						displayableEntry.get(labelLineElement.getDisplayPolicy().getKey());
					if (displayableEntryElement != null) {
						CallNumberSplitter cns = new CallNumberSplitter();
						// split call number according to the splitting rules
						String splitCN = cns.Split(displayableEntryElement.getValue(), labelLineElement.getCallNumberSplittingRules());
						
						// validate call number for the width of the label
						text = validateCallNumberElement(new StringBuffer(splitCN), font);
					}
					break;
				}
				
				displayableEntryElement = 
					displayableEntry.get(labelLineElement.getDisplayPolicy().getKey());
				if (displayableEntryElement != null) {
					text = displayableEntryElement.getValue();
					text = validateTextElement(new StringBuffer(text), font);
				}
				break;

			case 9:
                /* there are two kinds of images: keyword images & user defined (from URL) */
                String keyword = labelLineElement.getDisplayPolicy().getKey();
                // The keyword "userURLImage" builds an image from the URL held in the text
                // element; any other keyword takes the entry's image.
                if("userURLImage".equals(keyword)){
                    image = new PFImage();
                    image.setURL(labelLineElement.getTextElement());
                }else{
                    displayableEntryElement = 
                        displayableEntry.get(keyword);
                    if (displayableEntryElement != null) {
                        image = displayableEntryElement.getImage();
                    }
                }
				break;
			/** 
			 * invalid line element type. 
			 */
			default:
				el_is_valid = false;
				new Assertion() {{check(true, "Invalid element type!");}};
		}
		
		// Text wins over an image, which is used only when text is empty. StringTokenizer drops
		// empty lines, so "QA76\n\n.73" yields two elements.
		if (text.length()>0) {
			StringTokenizer st = new StringTokenizer(text, "\n");
			boolean flaggedUTF8  = Clib.strEqual(StationPreference.getCharacterSet(),"UTF8");
			while(st.hasMoreTokens()) {
				LPPrintableElement printableElement = new LPPrintableElement(prevPrintableElement, m_graphics2D);
				String s = st.nextToken();
				
				// set printable element font.
				printableElement.setFont(font);
				
				printableElement.setText(s);
				
			// text containing a right-to-left mark gets a different alignment
			if (flaggedUTF8  && Clib.strContainsRLM(s)) {
			    // Under a UTF8 character set, lines that contain a right-to-left mark get
			    // alignment 1.
			    printableElement.setHorizontalAlignment(1);
			}
	
				m_printableElements.add(printableElement);
				
				// Each new element is linked to the one just made, so the lines of one element
				// form a chain.
				prevPrintableElement = printableElement;
			}
		} else if ( image != null) {
			LPPrintableImageElement printableImageElement = new LPPrintableImageElement(image);
			m_printableElements.add(printableImageElement);
		}
		return el_is_valid;
	}

	/**
	 * The value arrives as a string, so there is no lookup. Type 9 yields nothing, and for type 2
	 * only the VOLCALL policy is split.
	 */
	boolean generatePrintableElements(
		LabelLineElement labelLineElement,
		Font font, 
		String str,
		LPPrintableElement prevPrintableElement)
	{
		boolean el_is_valid = true;
	
		String text = "";
		
		switch(labelLineElement.getElementType())
		{
			case 0:
			case 1:
			case 4:
			case 5:
			case 6:
			case 7:
			case 8:
			case 10:
				text = new String (str); 
				text = validateTextElement(new StringBuffer(text), font);
				break;
			case 2:
				if (labelLineElement.getDisplayPolicy() == DPEntryWrapper.getInstance().getVOLCALL_CALLNUMBER()){ 
					CallNumberSplitter cns = new CallNumberSplitter();
					// split call number according to the splitting rules
					String splitCN = cns.Split(str, labelLineElement.getCallNumberSplittingRules());
					
					// validate call number for the width of the label
					text = validateCallNumberElement(new StringBuffer(splitCN), font);
				} else {
					text = new String (str); 
					text = validateTextElement(new StringBuffer(text), font);
				}
				break;
			case 3:
				MARCElement Marcel = labelLineElement.getMARCElement();
				if(Marcel.getField().equals("852")){
					String subfield = Marcel.getSubField();
					if(subfield.equals("h") || subfield.equals("i")) {
						CallNumberSplitter cns = new CallNumberSplitter();
						String splitCN = cns.Split(str, labelLineElement.getCallNumberSplittingRules());
						text = validateCallNumberElement(new StringBuffer(splitCN), font);
					}
					// Non-call-number 852 subfields leave text empty here, so no elements are
					// produced for them.
					break;
				}
				text = new String (str); 
				text = validateTextElement(new StringBuffer(text), font);
				break;
			
			case 9:
				break;
				
			/** 
			 * invalid line element type. 
			 */
			default:
				el_is_valid = false;
				new Assertion() {{check(true, "Invalid element type!");}};
		}
		
		if (text.length()>0) {
			// Tabs are also line separators here, and no right-to-left alignment is applied.
			StringTokenizer st = new StringTokenizer(text, "\n\t");
			while(st.hasMoreTokens()) {
				LPPrintableElement printableElement = new LPPrintableElement(prevPrintableElement, m_graphics2D);
				String s = st.nextToken();
				
				// set printable element font.
				printableElement.setFont(font);
				
				printableElement.setText(s);
	
				m_printableElements.add(printableElement);
				
				prevPrintableElement = printableElement;
			}
		}
		return el_is_valid;
	}
	
	/**
	 * This method is needed to validate length of the text
	 * elements and then shorten it if it might not fit on
	 * label.
	 */
	private String validateTextElement(StringBuffer stringBuffer, Font font)
	{
		// if string isn't zero length
		if (stringBuffer.length() > 0) {
			AttributedString attributedString = new AttributedString(stringBuffer.toString());
			attributedString.addAttribute(TextAttribute.FONT, font);
			LineBreakMeasurer lineMeasurer = new LineBreakMeasurer(
				attributedString.getIterator(), 
				m_graphics2D.getFontRenderContext());
			TextMeasurer tm = new TextMeasurer(attributedString.getIterator(), m_graphics2D.getFontRenderContext());
			// get label line's width
			float maxwidth = (float)m_parentLine.getSize().getWidth().getPoints();
			float advance = 0f;
			
			// at most 2 lines are kept, longer text is truncated
			int maxlines = 2;
			int lines = 0;
			boolean needsTruncation = false;
			TextLayout textlayout;
			// for all lines one by one
			while ((!needsTruncation && ((textlayout = lineMeasurer.nextLayout(maxwidth)) != null)))
			{ 
				if (lines >= maxlines) {
					needsTruncation = true;
					break;
				}
				// Holds the summed widths of the lines kept so far.
				advance += textlayout.getAdvance();
				lines ++;	// next line
			}
			if (needsTruncation)	{
				// Finds how many characters fit on one line as wide as the kept lines together,
				// then steps back three to make room for "...".
				int index = tm.getLineBreakIndex(0, advance)-3;
				stringBuffer.delete(index, stringBuffer.length());
				stringBuffer.append("...");
			}
		}

		return stringBuffer.toString();
	}

	/**
	 * This method is needed to validate call numbers
	 * making sure that call number fits on the label. 
	 */
	private String validateCallNumberElement(StringBuffer stringBuffer, Font font)
	{
	    String s=stringBuffer.toString();
		// Text that already has line breaks, e.g. from the splitter, is returned as is.
		if(s.indexOf("\n") < 0) {
			float maxwidth = (float)m_parentLine.getSize().getWidth().getPoints();
			
			int insPoint=0;
			while(stringBuffer.substring(insPoint).length() != 0) {
				
				String s1=stringBuffer.substring(insPoint);
				AttributedString attributedString = new AttributedString(s1);
				attributedString.addAttribute(TextAttribute.FONT, font);
				TextMeasurer tm = 
					new TextMeasurer(attributedString.getIterator(), m_graphics2D.getFontRenderContext());
				
				// Stops when the rest fits the width or is
				// one character long.
				if (s1.length() <= 1 || tm.getAdvanceBetween(0, s1.length()) <= maxwidth) {
					break;
				}
				
				int brIndex  = tm.getLineBreakIndex(0, maxwidth);
				int periodIndex = 0;
				int spaceIndex = 0;
				int alphaIndex  = 0;
						
				// Scans the part that fits and keeps the last period before a letter, the last
				// space and the last period before a digit; a period at index 0 stops the scan.
				// Each index stays at 0 when nothing is found.
				for(int i=0; i < brIndex; ++i) {
					if (s1.charAt(i) == '.')	{
						if(i == s1.length()-1 || i == 0)	{
							break;
						}
						Character nextChar = new Character(s1.charAt(i+1));
						if (Character.isLetter(nextChar.charValue())) {
							periodIndex = i;
						}
						else if (Character.isDigit(nextChar.charValue())) {
							alphaIndex = i;
						}
					}
					else if(s1.charAt(i) == ' ')	{
						spaceIndex = i;
					}
				}
				// The preference order is: period before a letter, then space, then period before
				// a digit, else a hard break at brIndex. E.g. "QA76.73 J38" with brIndex 9 has no
				// period before a letter and a space at 7, giving "QA76.73\n J38".
				if(periodIndex > 0) {
					insPoint += periodIndex;
				}
				else if(spaceIndex > 0){
					insPoint += spaceIndex;
				}
				else if(alphaIndex > 0){
					insPoint += alphaIndex;
				}
				else {
					insPoint += brIndex;
				}
				stringBuffer.insert(insPoint, '\n');
				// Skips the new newline and the break character, which stays at the start of the
				// next line but is left out of the next measurement.
				insPoint +=2;
			}
		}
		return stringBuffer.toString();
	}	

	/** 
	 * Returns list of LPPrintableElement's that belong to
	 * this logical line. 
	 *
	 **/
	ListIterator getPrintableElementsIterator() {
		return m_printableElements.listIterator();
	}
}
