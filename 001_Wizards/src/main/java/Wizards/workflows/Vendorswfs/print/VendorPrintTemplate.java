package Wizards.workflows.Vendorswfs.print;

import com.velsanix.platform.multimedia.print.VelsanixScreenPrintDocument;
import com.velsanix.platform.multimedia.print.VelsanixScreenPrintTemplate;
import com.velsanix.platform.subroutine.Clib;
import com.velsanix.platform.translation.Translation;

/**
 * The VendorPrintTemplate class
 */
public class VendorPrintTemplate extends VelsanixScreenPrintTemplate
{
    /**
     * The NONE field
     */
    protected final static String NONE = Translation.translate("$<none_cs>");

    /**
     * The VendorDocument field
     */
    protected VelsanixScreenPrintDocument VendorDocument = null;

    /**
     * The Vendor Information field
     */
    public final static String[] VendorInfoDataCodes =
    {
        "VZ", "VL", "Vt", "Vu", "Vz", "Vr", "VY", "Al", "VG", "VH", "VS"
    };

    /**
     * The VendorInfoColumns field
     */
    public final static String[] VendorInfoColumns =
    {
        "$<ld_name:3> ", "$<P224:3u> ", "$<P814:3u> ", "$<P848:3u> ", "$<amount_invoiced_not_funded:3> ",  "$<quantity_invoiced_not_funded:3> ", "$<currency:3u> ", "$<P725:3u> ", "$<group_1:3u> ", "$<group_2:3u> ", "$<group_3:3u> "
    };


    /**
     * The Vendor Cycle Information  field
     */
    public final static String[] VendorCycleDataCodes =
    {
        "AH", "Vb", "Vc", "Vy", "Vv", "VB", "VD", "Aj", "AT", "VO", "VE", "VC", "VF", "VQ", "VR", "VP", "Vd", "wu"
    };

    /**
     * Paired by index with VendorCycleDataCodes, 18 each. The last code, wu, is filled by
     * printVendorCycleInfo.
     */
    public final static String[] VendorCycleColumns =
    {
        "$<vencyc:3u> ", "$<order_claim_period:3u> ", "$<order_cancel_period:3u> ", "$<A159:3u> ", "$<total_invoiced:3u> ", "$<total_encumbered:3u> ",
        "$<A160:3u> ", "$<average_order_price:3u> ", "$<average_paid_price:3u> ", "$<total_orders:3u> ", "$<quantity_ordered:3u> ",
        "$<quantity_paid:3u> ", "$<quantity_not_recd:3u> ", "$<A33:3u> ", "$<quantity_clmed:3u> ", "$<quantity_canceled:3u> ", "$<P80:3u> ",
        "$<average_discount:3u> "
    };

    /**
     * The depositAccount field
     */

    public final static String[] depositAccountDataCodes =
    {
        "Va", "wy", "wv", "ww"
    };
    /**
     * Pairs with Va, wy, wv and ww. The last three are built by printDepositAccount just before
     * addGroup runs.
     */
    public final static String[] depositAccountColumns =
    {
        "$<A47:3u> ", "$<P10:3u> ", "$<A59:3u> ", "$<A30:3u> "
    };

    /**
     * The serial control link columns and data codes
     */

    public final static String[] serialColumns =
    {
        "$<title:c>", "$<controlID:c>", "$<hw_sisac_id:c>", "$<call_num:c>", "$<author:c>"
    };
    /**
     * Paired by index with serialColumns.
     */
    public final static String[] serialDataCodes =
    {
        "IB", "TT", "TR", "IQ", "IA"
    };

    /**
     * The NoHeader field - used to indicate that there will be no header when printing
     */

    public final static String[] NoHeader = null;

    /**
     *  The vedDataCodes field
     */
    public final static String[] vedDataCodes =
    {
        "NP", "NE"
    };

    /**
     * The DiscountTableDataCodes field
     */
    public final static String[] DiscountTableDataCodes =
    {
        "VV", "VW"
    };

    /**
     * Paired by index with AddressDataCodes.
     */
    public final static String[] AddressColumns =
    {
        "$<A10:3u>", "$<A128:3u>", "$<service:3u>"
    };

    public final static String[] AddressDataCodes =
    {
        "VI", "VK", "VJ"
    };

    /**
     * This method will print the Vendor record that is received. Every method is
     * broken out so that one like it can be easily overridden. Each header or section
     * of the Vendor record will be printed.
     *
     */
    public void prepareDocument(VelsanixScreenPrintDocument doc)
    {
        // Every section writes to VendorDocument, so it is set before any of them. The order here
        // is the order on the page.
        VendorDocument = doc;
        printHeading();
        printVendorInfo();
        printVendorCycleInfo();
        printDepositAccount();
        printDiscountTable();
        printExtendInformation();
        printAddresses();
        printEDIAddress();
        printSerialControlLinks();
    }

    /**
     * This method will print the Vendor Information that is received. It uses addGroup
     * to print the group of simple data.
     *
     */
    protected void printVendorInfo()
    {
        VendorDocument.addEmptyLine();
        addGroup("$<P1242:u>", VendorInfoDataCodes, VendorInfoColumns);
    }

    /**
     * This method will print the heading for the Vendor record.
     *
     */
    protected void printHeading()
    {
        createHeador( getSimpleData("VA"));
    }
    /**
     * Builds one title line, translation tokens included. For example, with P1240 "V1", AH "2" and
     * QT "MAIN" it gives "$<P1240_cs:3u>V1  $<vencyc:3u>2  $<library:3u>MAIN".
     */
    protected void createHeador(String P1240)
    {
        StringBuffer sb = new StringBuffer();
        sb.append("$<P1240_cs:3u>");
        sb.append(P1240);
        sb.append("  $<vencyc:3u>");
        sb.append(getSimpleData("AH"));
        sb.append("  $<library:3u>");
        sb.append(getSimpleData("QT"));

        VendorDocument.addGroupTitle(sb.toString());
    }

    /**
     * This method will print the Vendor Cycle Information that is received.
     * It uses addGroup to print the group of simple data.
     * It appends a "%" to Ak and stores it in wu, or NONE when Ak is missing.
     *
     */
    protected void printVendorCycleInfo()
    {
        // wu is set on every call, either to Ak with a percent sign (Ak "5" gives "5%") or to
        // NONE.
        if (!missingRequiredSimpleData("Ak"))
        {
            StringBuffer sb = new StringBuffer();
            sb.append(getSimpleData("Ak"));
            sb.append("%");
            setSimpleData("wu", sb.toString());
        }
        else
            setSimpleData("wu", NONE);

        addGroup("$<P1233>", VendorCycleDataCodes, VendorCycleColumns);
    }

    /**
     * This method will print the Deposit Acct link that is received.
     * It uses VendorDocument.addLabeledData to print simply data and addGroup to print a group of the simple data.
     * It will check to see if Va(deposit acct) is empty or 0,if either are true it sets Label
     * otherwise it is printing the DepositAct Group.
     * It inserts a "%" and "(" ")" to the encumbered and
     * expended amount.
     */
    protected void printDepositAccount()
    {
        boolean hasIt = true;
        // A missing, null or "0" Va all count as no deposit account.
        if (missingRequiredSimpleData("Va"))
            hasIt = false;
        else if (Clib.strEqual(getSimpleData("Va"), null))
            hasIt = false;
        else if (Clib.strEqual(getSimpleData("Va"), "0"))
            hasIt = false;

        if (hasIt)
        {
            // Vg "10" gives wy "10%". When Vg is missing, wy is not set here.
            if (!missingRequiredSimpleData("Vg"))
            {
                StringBuffer sb = new StringBuffer();
                sb.append(getSimpleData("Vg"));
                sb.append("%");
                setSimpleData("wy", sb.toString());
            }

            // Each part falls back to 0 when missing. Vf "250.00" with Vx "40" gives "250.00
            // (40%)", and both missing give "0  (0%)".
            StringBuffer sb = new StringBuffer();
            if (missingRequiredSimpleData("Vf"))
                sb.append("0");
            else
                sb.append(getSimpleData("Vf"));
            sb.append("  (");
            if (missingRequiredSimpleData("Vx"))
                sb.append("0");
            else
                sb.append(getSimpleData("Vx"));
            sb.append("%)");
            setSimpleData("wv", sb.toString());

            StringBuffer sb3 = new StringBuffer();
            if (missingRequiredSimpleData("Ve"))
                sb3.append("0");
            else
                sb3.append(getSimpleData("Ve"));
            sb3.append("  (");
            if (missingRequiredSimpleData("Vw"))
                sb3.append("0");
            else
                sb3.append(getSimpleData("Vw"));
            sb3.append("%)");
            setSimpleData("ww", sb3.toString());

            addGroup("$<deposit_account:u>", depositAccountDataCodes, depositAccountColumns);
        }
        else
        {
            VendorDocument.addGroupTitle("$<deposit_account:u>");
            clearSimpleData("wx");
            VendorDocument.addLabelledData(NONE, "wx");
        }
    }

    /**
     * This method will print the Discount Table link that is received.
     * Nothing is printed when the Lq list is empty. For a QUANTITY or MONETARY
     * discount type (VX) it uses printList to print the Discount Table,
     * otherwise it will print the word NONE.
     */
    protected void printDiscountTable()
    {
        VendorDocument.addEmptyLine();
        if (!isListEmpty("Lq"))
        {
            VendorDocument.addGroupTitle("$<P312_cs>");
            // Only QUANTITY and MONETARY print the table; any other VX, including null, prints
            // NONE under the title.
            String data = getSimpleData("VX");
            if (Clib.strEqual(data,"QUANTITY"))
            {
                VendorDocument.addLabelledData("$<vencyc:3u> ", "AH");
                VendorDocument.addLabelledData("$<P313:3u>", "VX");
                String[] columns = null;
                columns = new String[]
                {
                    "$<quantity>", "$<A48:u>"
                };
                printList( null,"Lq",columns,DiscountTableDataCodes );

            }else  if (Clib.strEqual(data,"MONETARY"))
            {
                VendorDocument.addLabelledData("$<vencyc:3u> ", "AH");
                VendorDocument.addLabelledData("$<P313:3u>", "VX");
                String[] columns = null;
                columns = new String[]
                {
                    "$<amount:u>", "$<A48:u>"
                };
                printList( null,"Lq",columns,DiscountTableDataCodes );
            }else
            {
                clearSimpleData("wx");
                VendorDocument.addLabelledData(NONE, "wx");
            }
        }
    }
    /**
     * This method will print the Extended Information link that is received.
     * It uses printList to print the Extended Information listing.
     */
    protected void printExtendInformation()
    {
        VendorDocument.addEmptyLine();
        printList( "$<vendor_extended_info_cs>","LC",NoHeader,vedDataCodes );
    }

    /**
     * This method will print the Address links (3) that is received.
     * It uses printList to print the Address listings.
     */
    protected void printAddresses()
    {
        VendorDocument.addEmptyLine();
        addGroup("$<addrs:c>" ,AddressDataCodes,AddressColumns);

        printList( "$<address_1>","LV",NoHeader,vedDataCodes );
        VendorDocument.addEmptyLine();
        printList( "$<address_2>","Lk",NoHeader,vedDataCodes );
        VendorDocument.addEmptyLine();
        printList( "$<address_3>","Ll",NoHeader,vedDataCodes );
    }

    /**
     * This method will print the EDI links that is received.
     * It uses printList to print the listings.
     */
    protected void printEDIAddress()
    {
        VendorDocument.addEmptyLine();
        printList( "$<edi_address:c>","LD",NoHeader,vedDataCodes );
    }

    /**
     * The printSerialControlLinks method.
     * Prints nothing here; subclasses may override it.
     */
    protected void printSerialControlLinks()
    {
    }

    /**
     * Columns must be at least as long as DataCodes. A null entry or missing data skips that row
     * only. A null title prints no title, and a blank line always follows.
     */
    protected void addGroup( String title,String[] DataCodes, String[] Columns)
    {
        if (title != null)
            VendorDocument.addGroupTitle(title);

        for (int idx = 0,len=DataCodes.length; idx < len; idx++)
            if ((Columns[idx] != null) && (DataCodes[idx] != null) && (!missingRequiredSimpleData(DataCodes[idx]) ) )
                VendorDocument.addLabelledData(Columns[idx], DataCodes[idx]);
        VendorDocument.addEmptyLine();
    }

    /**
     * A null Columns, as with NoHeader, is passed through to the table unchanged.
     */
    protected void printList( String title,String LCode,String[] Columns,String[] DataCodes )
    {
        if (title != null)
            VendorDocument.addGroupTitle(title);

        if (!isListEmpty(LCode))
            VendorDocument.addListCodeTable(LCode, Columns, DataCodes, true);
        else
        {
            // wx is cleared so NONE prints with no value beside it.
            clearSimpleData("wx");
            VendorDocument.addLabelledData(NONE, "wx");
        }
    }

}
