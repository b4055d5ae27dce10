/*
 * Builds a printable page of authority record details from the wizard's data. prepareDocument
 * binds the document, its current page and the printable size. It then writes a heading, labelled
 * lines, and optional fixed-field, entry and extended-information sections in a fixed order. Every
 * printed object goes through addToPage, which moves overflow onto newly added pages. Because of
 * that, document, page and size are shared state that must be set before any helper runs. The
 * bEditable flag given at construction decides which modifier fields are printed.
 */
package Wizards.workflows.Catwfs.Authority;

import com.velsanix.platform.dataspace.DataList;
import com.velsanix.platform.multimedia.font.FontPropertyFile;
import com.velsanix.platform.multimedia.print.VelsanixScreenPrintDocument;
import com.velsanix.platform.multimedia.print.VelsanixScreenPrintTemplate;
import com.velsanix.platform.printframework.PFDocument;
import com.velsanix.platform.printframework.PFPage;
import com.velsanix.platform.printframework.PFParagraph;
import com.velsanix.platform.printframework.PFPrintObject;
import com.velsanix.platform.printframework.PFSize;
import com.velsanix.platform.subroutine.Clib;
import com.velsanix.platform.translation.Translation;

import java.awt.Font;

/**
 * Template used for the Basic Authority Information page.
 */

public class AuthorityInformationPrintTemplate extends VelsanixScreenPrintTemplate
{

    //////////////////////////////////////////////////////////////////////
    // Constants
    //////////////////////////////////////////////////////////////////////

    private static final String SHOW_FONT_0 = "$<auth_ID> ";
    /**
     * Each label constant is a translation token that is passed through Translation.translate
     * before printing. The ones with three leading spaces indent a line under its group title.
     */
    private static final String SHOW_FONT_1 = "$<auth_basic_auth_info>";
    private static final String SHOW_FONT_2 = "   $<auth_ID>: ";
    private static final String SHOW_FONT_3 = "   $<auth_rec_format>: ";
    private static final String SHOW_FONT_4 = "   $<auth_source>: ";
    private static final String SHOW_FONT_5 = "$<auth_authorization>";
    private static final String SHOW_FONT_6 = "   $<auth_date_authorized>: ";
    private static final String SHOW_FONT_7 = "   $<auth_level>: ";
    private static final String SHOW_FONT_8 = "$<auth_creation>";
    private static final String SHOW_FONT_9 = "   $<auth_date_created>: ";
    private static final String ESS_SHOW_FONT_0 = "   $<auth_created_by>: ";
    private static final String ESS_SHOW_FONT_1 = "   $<auth_date_modified>: ";
    private static final String ESS_SHOW_FONT_2 = "   $<auth_modified_by>: ";
    private static final String ESS_SHOW_FONT_3 = "   $<auth_prev_mod_by>: ";
    private static final String ESS_SHOW_FONT_4 = "$<fixed_fields:u>";
    private static final String ESS_SHOW_FONT_5 = "$<entries:u>";
    private static final String SERV_SHOW_FONT_0 = "$<extended_information_cs>";
    private static final String SERV_SHOW_FONT_1 = "$<extended_info_none>";
    /**
     * STRG_SHOW_FONT_0 is the single-space text of a blank line, and STRG_SHOW_FONT_1 separates
     * fixed-field pairs printed on one line.
     */
    private static final String STRG_SHOW_FONT_0 = " ";
    private static final String STRG_SHOW_FONT_1 = "   ";


    //////////////////////////////////////////////////////////////////////
    // Member data
    //////////////////////////////////////////////////////////////////////

    private PFDocument document;
    /**
     * The page currently being filled; addToPage replaces it when content overflows.
     */
    private PFPage page;
    /**
     * Printable area of the document's current page when preparation starts; every title and
     * paragraph width uses it.
     */
    private PFSize size;

    /**
     * Starts at zero, so the first overflow page is added as number 1.
     */
    private int pageNum;    

    /**
     * When true, the modified-by line shows the "ao" value and an extra line shows "ap"; otherwise
     * the modified-by line shows "ap".
     */
    private boolean bEditable;


    //////////////////////////////////////////////////////////////////////
    // Member functions
    //////////////////////////////////////////////////////////////////////

    public AuthorityInformationPrintTemplate(boolean bEditable)
    {
        super();
        this.bEditable = bEditable;
    }


    /**
     * Bold group title with alignment 0 and the normal label size.
     */
    private PFPrintObject createGroupTitle(String strText)
    {
        return createGroupTitle(strText, 0);
    }


    /**
     * The width is the full printable width, so the alignment applies across the whole line. The
     * text is translated here, so callers may pass a token or an already built string.
     */
    private PFPrintObject createGroupTitle(String strText, int nAlign)
    {
        PFParagraph title = new PFParagraph();

        Font lblFont = FontPropertyFile.getLabelFont();
        Font tFont;
        // Alignment 2 is used for the centered document heading, which gets a larger font
        if (nAlign == 2)
        {
            tFont = lblFont.deriveFont(Font.BOLD, lblFont.getSize()+2);
        }
        else
        {
            tFont = lblFont.deriveFont(Font.BOLD);
        }
        title.setFont(tFont);
        title.setText(Translation.translate(strText));
        title.setWidth(size.getWidth());
        title.setHorizontalAlignment(nAlign);
        return title;
    }


    /**
     * A paragraph holding one space, used as spacing between sections; no font or width is set on
     * it.
     */
    private PFPrintObject createEmptyLine()
    {
        PFParagraph pPara = new PFParagraph();
        pPara.setText(STRG_SHOW_FONT_0);
        return pPara;
    }


    /**
     * A non-null return from addToTheEndOfPage is treated as the part that did not fit. Each loop
     * pass appends a fresh page with the next number and places that remainder there. Example: an
     * object needing three pages adds two new pages, numbered pageNum+1 and pageNum+2, before the
     * remainder comes back null.
     */
    private void addToPage(PFPrintObject pObj)
    {
        PFPrintObject pRemainder = page.addToTheEndOfPage(pObj);
        while (pRemainder != null)
        {
            page = new PFPage();
            document.addPage(page, ++pageNum);
            pRemainder = page.addToTheEndOfPage(pRemainder);
        }
    }


    /**
     * An empty buffer prints nothing, so a line whose label and data are both empty is skipped.
     * The paragraph takes its text through toString, so the caller can clear and reuse the buffer
     * afterwards.
     */
    private void addParagraph(StringBuffer sb)
    {
        if (sb.length() > 0)
        {
            PFParagraph pPara = new PFParagraph();
            pPara.setFont(FontPropertyFile.getLabelFont());
            pPara.setWidth(size.getWidth());
            pPara.setText(sb.toString());

            addToPage(pPara);
            sb = null;
        }

    }


    /**
     * Clears the shared buffer before filling it, so each call prints only its own label and
     * value. A null label or value is left out; with null data, the translated label prints alone.
     */
    private void addLabeledData(StringBuffer sb, String strLabel, String strData)
    {
        if (sb != null)
        {
            sb.setLength(0);
            if (strLabel != null)
            {
                sb.append(Translation.translate(strLabel));
            }
            if (strData != null)
            {
                sb.append(strData);
            }
        }

        addParagraph(sb);
    }


    /**
     * The three fields must be set first, because createGroupTitle reads size and addToPage reads
     * page and document.
     */
    public void prepareDocument(VelsanixScreenPrintDocument doc)
    {
        StringBuffer sb = new StringBuffer();        

        document = doc;
        page = doc.getCurrentPage();
        size = page.getPrintableAreaSize();

        // The heading is printed only when "ab" is present; the labelled line built from "ab"
        // below prints either way.
        if (! missingRequiredSimpleData("ab") )
        {
            // Print the Authority ID at the top of the document.
            sb.append(Translation.translate(SHOW_FONT_0));
            sb.append(getSimpleData("ab"));
            // Alignment 2 gives the centred, larger heading.
            addToPage(createGroupTitle(sb.toString(), 2));
            addToPage(createEmptyLine());
        }

        addToPage(createGroupTitle(SHOW_FONT_1));

        addLabeledData(sb, SHOW_FONT_2, getSimpleData("ab"));
        addLabeledData(sb, SHOW_FONT_3, getSimpleData("IK"));
        addLabeledData(sb, SHOW_FONT_4, getSimpleData("aa"));

        addToPage(createGroupTitle(SHOW_FONT_5));

        addLabeledData(sb, SHOW_FONT_6, getSimpleData("aq"));
        addLabeledData(sb, SHOW_FONT_7, getSimpleData("aj"));

        addToPage(createGroupTitle(SHOW_FONT_8));

        addLabeledData(sb, SHOW_FONT_9, getSimpleData("ad"));
        addLabeledData(sb, ESS_SHOW_FONT_0, getSimpleData("an"));

        addToPage(createGroupTitle(SHOW_FONT_1));
        addLabeledData(sb, ESS_SHOW_FONT_1, getSimpleData("ae"));
        // The modified-by line reads "ao" in editable mode and "ap" otherwise; editable mode then
        // adds "ap" on its own line under ESS_SHOW_FONT_3.
        addLabeledData(sb, ESS_SHOW_FONT_2, bEditable ? getSimpleData("ao") : getSimpleData("ap"));
        if (bEditable)
        {
            addLabeledData(sb, ESS_SHOW_FONT_3, getSimpleData("ap"));
        }

        addToPage(createEmptyLine());
        // The fixed-field section prints only when "JD" equals "Y", and all its entries share one
        // paragraph. Example: two entries with translated names a and b and values x and y give
        // "A:x   B:y   ". If no entry has "nZ", the title still prints but the empty buffer adds
        // no paragraph.
        if (Clib.strEqual(getSimpleData("JD"), "Y"))
        {
            addToPage(createGroupTitle(ESS_SHOW_FONT_4));
            sb.setLength(0);
            for (int nIndex=0; nIndex < getListSize("Lt"); nIndex++)
            {
                DataList dl = getListEntry("Lt", nIndex);
                if (! missingRequiredEntryData(dl, "nZ") )
                {
                    sb.append(Translation.translate(getEntryData(dl, "nZ")).toUpperCase());
                    sb.append(":");
                    sb.append(Translation.translate(getEntryData(dl, "Nj")));
                    sb.append(STRG_SHOW_FONT_1);
                }
            }

            addParagraph(sb);
        }

        addToPage(createEmptyLine());
        // Each entry becomes its own paragraph, labelled with "NP" if present, else "NH". Entries
        // with neither are skipped but still counted by the loop.
        if (! isListEmpty("LV"))
        {
            addToPage(createGroupTitle(ESS_SHOW_FONT_5));

            int nIndex;
            for (nIndex = 0; nIndex < getListSize("LV"); nIndex++)
            {
                DataList dl = getListEntry("LV", nIndex);

                sb.setLength(0);
                if (! missingRequiredEntryData(dl, "NP"))
                {
                    sb.append(Translation.translate(getEntryData(dl, "NP")).toUpperCase());
                    sb.append(": ");
                    sb.append(Translation.translate(getEntryData(dl, "NE")));
                    addParagraph(sb);
                }
                else if (! missingRequiredEntryData(dl, "NH"))
                {
                    sb.append(Translation.translate(getEntryData(dl, "NH")).toUpperCase());
                    sb.append(": ");
                    sb.append(Translation.translate(getEntryData(dl, "NE")));
                    addParagraph(sb);
                }
            }

            // nIndex holds the number of entries walked, so the trailing blank line follows once
            // the loop has run.
            if (nIndex > 0)
            {
                addToPage(createEmptyLine());
            }
        }

        // This title always prints. A non-empty list prints only the entries that have "NP", so
        // nothing may appear under the title. An empty list prints the SERV_SHOW_FONT_1 message
        // instead.
        addToPage(createGroupTitle(SERV_SHOW_FONT_0));
        if (! isListEmpty("LC"))
        {
            for (int nIndex = 0; nIndex < getListSize("LC"); nIndex++)
            {
                DataList dl = getListEntry("LC", nIndex);

                sb.setLength(0);
                if (! missingRequiredEntryData(dl, "NP"))
                {
                    sb.append(Translation.translate(getEntryData(dl, "NP")).toUpperCase());
                    sb.append(": ");
                    sb.append(Translation.translate(getEntryData(dl, "NE")));
                    addParagraph(sb);
                }
            }
        }
        else
        {
            sb.setLength(0);
            sb.append(Translation.translate(SERV_SHOW_FONT_1));
            addParagraph(sb);
        }
    }

}   // AuthorityInformationPrintTemplate
