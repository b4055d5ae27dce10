package com.velsanix.hatwrapper.record.util;

import com.velsanix.cat.shared.util.VelsanixUtilities;
import com.velsanix.hatwrapper.record.CatalogRecord;

import java.text.MessageFormat;
import java.util.ArrayList;
import java.util.Collections;
import java.util.List;

/**
 *  A collection of utility functions commonly used by catalog records
 *  classes (e.g., format a message using a string from resources,
 *  and provides convenience access to character properties).
 *
 *
 */
public class CatalogRecordUtilities  {

    /**
     * Falls back to a tab when the record is null or its property is absent or not a Character. A
     * String value such as "," is ignored.
     */
    public static char getPrintedElementSeparator(CatalogRecord catalogRecord) {
	Object colSeparator = null;
	if (catalogRecord != null) {
	    colSeparator = catalogRecord.getProperty("printed.element.separator");
	}
	return (!(colSeparator instanceof Character) ? '\t' : ((Character) colSeparator).charValue());
    }

    /**
     * Same lookup rule as the element separator, defaulting to a newline.
     */
    public static char getPrintedFieldTerminator(CatalogRecord catalogRecord) {
	Object fldTerminator = null;
	if (catalogRecord != null) {
	    fldTerminator = catalogRecord.getProperty("printed.field.terminator");
	}
	return (!(fldTerminator instanceof Character) ? '\n' : ((Character) fldTerminator).charValue());
    }

    /**
     * Defaults to a newline, the same default as the field terminator.
     */
    public static char getPrintedRecordTerminator(CatalogRecord catalogRecord) {
	Object rowTerminator = null;
	if (catalogRecord != null) {
	    rowTerminator = catalogRecord.getProperty("printed.record.terminator");
	}
	return (!(rowTerminator instanceof Character) ? '\n' : ((Character) rowTerminator).charValue());
    }

    public static String[] parseTokens(String sTokenSource, char chSep)  {
	return parseTokens(sTokenSource, chSep, false);
    }

    /**
     * Reads the source as separator-prefixed tokens. Text before the first separator is never
     * returned, and each separator starts a token that runs to the next separator or the end. With
     * '|', "|a||b|" gives ["a", "", "b", ""] and "x|a" gives ["a"]. With bKeepDelim the separator
     * stays at the front, so "|a" gives ["|a"].
     */
    public static String[] parseTokens(String sTokenSource, char chSep, boolean bKeepDelim)  {
	List<String> ltToks = null;

	if ((sTokenSource != null) && (sTokenSource.length() > 0)) {
	    ltToks  = new ArrayList<String>();
	    int iIdx = -1;
	    // The loop runs to iN inclusive so the end of the string closes the last token the way a
	    // separator would.
	    for (int i = 0, iN = sTokenSource.length(); i <= iN; i++) {
		if (i == iN || sTokenSource.charAt(i) == chSep) {
		    if (iIdx >= 0) {
			int iBeg = (bKeepDelim ? iIdx : iIdx + 1);
			ltToks.add(sTokenSource.substring(iBeg, i));
		    }
		    iIdx = i;
		}
	    }
	} else {
	    // A null or empty source gives a zero-length array, never null.
	    ltToks = Collections.emptyList();
	}

	return ltToks.toArray(new String[ltToks.size()]);
    }

    /**
     *  Formats a message using the specified pattern described by <code>MessageFormat</code>
     *
     * @param sResource the resource key of the message formatting pattern
     * @param oaArgs the properties to format into the message pattern
     * @return the localized and formatted message
     */
    public static String formatMessage(String sResource, Object[] oaArgs)  {
	// A null resource key yields null rather than an empty string.
	String sText = null;
	if (sResource != null) {
	    sText = VelsanixUtilities.getLocalizedString(sResource);
	    // turn escaped "\n" sequences into real line breaks
	    sText = sText.replaceAll("\\\\n", "\n");
	    // The pattern always goes through MessageFormat, so single quotes act as quoting even with
	    // no arguments. A placeholder with no matching argument stays as "{n}".
	    sText = MessageFormat.format(sText, oaArgs);
	}
	return sText;
    }

    /**
     *  Formats a message using the specified pattern described by <code>MessageFormat</code>
     *
     * @param sResource the resource key of the message formatting pattern
     * @return the localized and formatted message
     */
    public static String formatMessage(String sResource)  {
	// A null argument array leaves every placeholder in the text unreplaced.
	return formatMessage(sResource, null);
    }

    /**
     *  Formats a message using the specified pattern described by <code>MessageFormat</code>
     *
     * @param sResource the resource key of the message formatting pattern
     * @param oArg1 the first property to format into the message pattern
     * @return the localized and formatted message
     */
    public static String formatMessage(String sResource, Object oArg1)  {
	return formatMessage(sResource, new Object[] { oArg1 });
    }

    /**
     *  Formats a message using the specified pattern described by <code>MessageFormat</code>
     *
     * @param sResource the resource key of the message formatting pattern
     * @param oArg1 the first property to format into the message pattern
     * @param oArg2 the second property to format into the message pattern
     * @return the localized and formatted message
     */
    public static String formatMessage(String sResource, Object oArg1, Object oArg2)  {
	return formatMessage(sResource, new Object[] { oArg1, oArg2 });
    }

    /**
     *  Formats a message using the specified pattern described by <code>MessageFormat</code>
     *
     * @param sResource the resource key of the message formatting pattern
     * @param oArg1 the first property to format into the message pattern
     * @param oArg2 the second property to format into the message pattern
     * @param oArg3 the third property to format into the message pattern
     * @return the localized and formatted message
     */
    public static String formatMessage(String sResource, Object oArg1, Object oArg2, Object oArg3)  {
	return formatMessage(sResource, new Object[] { oArg1, oArg2, oArg3 });
    }

    /**
     *  Formats a message using the specified pattern described by <code>MessageFormat</code>
     *
     * @param sResource the resource key of the message formatting pattern
     * @param oArg1 the first property to format into the message pattern
     * @param oArg2 the second property to format into the message pattern
     * @param oArg3 the third property to format into the message pattern
     * @param oArg4 the fourth property to format into the message pattern
     * @return the localized and formatted message
     */
    public static String formatMessage(String sResource, Object oArg1, Object oArg2, Object oArg3, Object oArg4)  {
	return formatMessage(sResource, new Object[] { oArg1, oArg2, oArg3, oArg4 });
    }


    /**
     *   Prevent direct instantiation of this class.  Call methods directly; they are static.
     *
     */
    private CatalogRecordUtilities() {
	// prevent direct instantiation
    }

}
