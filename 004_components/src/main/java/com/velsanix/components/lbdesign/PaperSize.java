/*
 * Fixed set of paper presets as constants, each with a translation token for its name, a width, a
 * height, an orientation and an ordinal given in declaration order. Values lists them read-only
 * for filling combo boxes, and getPaperSize maps an ordinal back to a constant. readResolve
 * returns the same constants after deserialization, so identity comparisons keep working.
 */
package com.velsanix.components.lbdesign;

import com.velsanix.platform.translation.Translation;

import java.io.ObjectStreamException;
import java.io.Serializable;
import java.util.Arrays;
import java.util.Collections;
import java.util.List;

public final class PaperSize implements Serializable {
	private static final long serialVersionUID = -4419380159943601211L;

    // Tokens required by Platform Translation
    private final transient String m_strPaperName;
    private final transient int m_nWidth;
    private final transient int m_nHeight;
    private final transient int pageOrientation;
    /**
     * Must stay above the constants so it is initialized first; the constants take 0 (CUSTOM)
     * through 4 (LETTER_LANDSCAPE), and PRIVATE_VALUES must list them in that order.
     */
    private static int m_nNextOrdinal = 0;
    private final int m_nOrdinal = m_nNextOrdinal++;

    // Page orientation: 0 = portrait, 1 = landscape
    public static final PaperSize CUSTOM = new PaperSize ("$<paper_custom>", -1, -1, 0);
    public static final PaperSize A4 = new PaperSize ("$<paper_a4>", 2100, 2970, 0);
    public static final PaperSize A4_LANDSCAPE = new PaperSize ("$<paper_a4_landscape>", 2970, 2100, 1);
    public static final PaperSize LETTER = new PaperSize ("$<paper_letter>", 2159, 2794, 0);
    public static final PaperSize LETTER_LANDSCAPE = new PaperSize ("$<paper_letter_landscape>", 2794, 2159, 1);
    private static final PaperSize PRIVATE_VALUES[] = new PaperSize[] {
        CUSTOM, A4, A4_LANDSCAPE, LETTER, LETTER_LANDSCAPE 
    };

    /**
     * A read only List containing all the values of the PaperSize enumeration.
     */
    public static final List Values = Collections.unmodifiableList (Arrays.asList (PRIVATE_VALUES));

    private PaperSize (String strPaperName, int nWidth, int nHeight, int pageOrientation)  {
        m_strPaperName = strPaperName;
        m_nWidth = nWidth;
        m_nHeight = nHeight;
        this.pageOrientation = pageOrientation;
    }

    public String getPaperName()  {
        return m_strPaperName;
    }

    public int getWidth()  {
        return m_nWidth;
    }

    public int getHeight()  {
        return m_nHeight;
    }

    public int getOrdinal()  {
        return m_nOrdinal;
    }

    public String toString()  {
        return Translation.translate(m_strPaperName);
    }
    
    public int getPageOrientation()  {
    	return pageOrientation;
    }

    /**
     * Out-of-range ordinals, negatives included, fall back to LETTER.
     */
    public static PaperSize getPaperSize (int nOrdinal)  {
        if (nOrdinal >= 0 && nOrdinal < m_nNextOrdinal)
            return PRIVATE_VALUES[nOrdinal];
        return LETTER;
    }

    /**
     * Only the ordinal is serialized, the other fields being transient, so it selects the
     * canonical instance.
     */
    private Object readResolve() throws ObjectStreamException  {
        return PRIVATE_VALUES[m_nOrdinal]; // Canonicalize
    }
}
