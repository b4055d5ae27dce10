/*
 * Builds the printable serial control record by adding group titles, labelled fields and list
 * tables to the document in a fixed order, which is the order they print in. Some sections print
 * only when data is present: enumeration needs "Te", MARC holdings, extended info and the "lr"
 * list need non-empty lists. Others depend on the _CFG_MULTI, _CFG_USE_SERDISTS and
 * _CFG_ACQUISITIONS configuration values. The chronology and ordering sections also vary with
 * "Tv", "VA" and "QA".
 */
package Wizards.workflows.Serctlwfs.print;

import com.velsanix.platform.multimedia.print.VelsanixScreenPrintDocument;
import com.velsanix.platform.multimedia.print.VelsanixScreenPrintTemplate;
import com.velsanix.platform.subroutine.Clib;
import com.velsanix.platform.subroutine.ConfigLib;
import com.velsanix.platform.translation.Translation;

public class SerialControlInformationPrintTemplate extends
		VelsanixScreenPrintTemplate {
	public void prepareDocument( VelsanixScreenPrintDocument doc ) {
		doc.addGroupTitle("$<prediction_records>");
		doc.addLabelledData(" ", "IB");
		// Prints "wv" as the id only when it is present and differs from "TT". Otherwise it prints
		// "TT", which also appears again under the basic group.
		if (isSimpleDataPresent("wv") &&
			!Clib.strEqual(getSimpleData("wv"),
				getSimpleData("TT") ) ) 
		{
			doc.addLabelledData("$<id_uc:3>", "wv");
		} 
		else {
			doc.addLabelledData("$<id_uc:3>", "TT");
		}
		// The library line is added only when _CFG_MULTI is exactly "1".
		if (Clib.strEqual(ConfigLib.getConfig( "_CFG_MULTI"), "1")) {
			doc.addLabelledData("$<ctrl_lib:3>", "tz");
		}
		doc.addEmptyLine();
		
		doc.addGroupTitle("$<basic:u>");
		doc.addLabelledData("$<controlID:3u>", "TT");
		doc.addLabelledData("$<status:3u>", "tC");
		doc.addLabelledData("$<SISACID:3>", "TR");
		doc.addLabelledData("$<cat1:3u>", "tA");
		doc.addLabelledData("$<vendor_title_num_cs:3>",	"tD");	
		doc.addLabelledData("$<cat2:3u>", "tB");
		doc.addLabelledData("$<base_call_num_cs:3>", "Td");
		doc.addLabelledData("$<D126_cs:3>", "Ir");
		doc.addLabelledData("$<date_created_cs:3>","TD");
		doc.addLabelledData("$<C116:3u>", "tX");
		
		if (isSimpleDataPresent("Te")) 
		{
			if (getListSize("l4") > 0) {
			}
			
			doc.addEmptyLine();
			doc.addGroupTitle(" $<enumeration_pattern> ");
			String [] cols;
			String [] keys;
			if (!missingRequiredSimpleData("Ti") &&
					Clib.strEqual(getSimpleData("Ti"), "Y")) {
				cols = new String[5];
				keys = new String[5];
			} else {
				cols = new String[3];
				keys = new String[3];
			}
			
			cols[0] = "$<C123>";
			cols[1] = "$<D312>";
			cols[2] = "$<C12>";
			keys[0] = "ya";
			keys[1] = "yb";
			keys[2] = "wa";
			if (!missingRequiredSimpleData("Ti") &&
					Clib.strEqual(getSimpleData("Ti"), "Y")) {
				cols[3] = "$<C37>";
				cols[4] = "$<C72>";
				keys[3] = "yc";
				keys[4] = "yd";
			}
			
			doc.addListCodeTable("l4", cols, keys, true);
		}
		
		doc.addEmptyLine();
		doc.addGroupTitle("$<chronology_pattern>");
		doc.addLabelledData("$<chronology_type:3>", "Tv");
		// The custom chronology list prints only for chronology type CUSTOM.
		if (Clib.strEqual(getSimpleData("Tv"), "CUSTOM")) {
			doc.addLabelledData("$<custom_chronology_list:3>", "ts");
		}
	
		doc.addEmptyLine();
		doc.addGroupTitle(" $<publication_pattern> ");
		doc.addLabelledData("$<pub_cycle:3>", "t2");
		doc.addLabelledData("$<allow_automatic_prediction:3>", "t9");
		doc.addLabelledData("$<C52:3u>",  "TU");
		doc.addLabelledData("$<days_before_subsequent_claim:3>", "GM");
		
		doc.addEmptyLine();
		doc.addGroupTitle(" $<future_predictions_will_start_with> ");
		// The starting chronology is left out when the chronology type is NUMERATION.
		if (!Clib.strEqual(getSimpleData("Tv"), "NUMERATION")) {
			doc.addLabelledData("$<chronology:3>", "Tw");
		}
		doc.addLabelledData("$<date_first_prediction:3u>", "tY");
		doc.addLabelledData("$<date_expected:3u>", "TB");
	
		doc.addEmptyLine();
		doc.addGroupTitle("$<opac_display_s>");
		doc.addLabelledData("$<automatically_update_marc_holdings:3>", "tK");
		doc.addLabelledData("$<display_the> ", "tq");
		// The "lL" holding-code table prints unless _CFG_USE_SERDISTS is "1".
		if (!Clib.strEqual(ConfigLib.getConfig("_CFG_USE_SERDISTS"), "1")) {
			String [] cols = new String[2];
			String [] keys = new String[2];
			cols[0] = "$<C42:3u>";
			cols[1] = "$<holding_code:3>";
			keys[0] = "hr";
			keys[1] = "sA";
			doc.addListCodeTable("lL", cols, keys, true);
		}
		
		if (getListSize( "lz") > 0) {
			doc.addEmptyLine();
			doc.addGroupTitle("$<marc_hldgs>");
			// Both labels go into one column header, "$<locn:u> -- $<linked_to:u>".
			StringBuffer locstr = new StringBuffer("$<locn:u>");
			locstr.append(" -- ");
			locstr.append("$<linked_to:u>");

			String[] cols;
			String[] keys;
			
			// A multi-library setup adds a library column ("DJ") ahead of the location column
			// ("wt").
			if (ConfigLib.isConfigured("_CFG_MULTI", "1")) {
				cols = new String[2];
				keys = new String[2];
				cols[0] = "$<library:u>";
				keys[0] = "DJ";
				cols[1] = locstr.toString();
				keys[1] = "wt";
			} else {
				cols = new String[1];
				keys = new String[1];
				cols[0] = locstr.toString();
				keys[0] = "wt";
			}

			doc.addListCodeTable( "lz", cols, keys, true);		
		}
		
		doc.addEmptyLine();
		doc.addGroupTitle("$<copies_issues>");
		doc.addLabelledData("$<C45:3u>", "TE");
		doc.addLabelledData("$<C87:3u>", "Tx");
		doc.addLabelledData("$<expiration_date:3u>", "Ty");
		
		doc.addEmptyLine();
		doc.addGroupTitle("$<link_for_orderingclaiming>");
		// The group title always prints, but its fields appear only when "VA" or "QA" holds text.
		if (!Clib.strEqual(getSimpleData("VA"), "") ||
			!Clib.strEqual(getSimpleData("QA"), "")) {
			doc.addLabelledData("$<fiscyc:3u>", "AH");
			if (Clib.strEqual(ConfigLib.getConfig("_CFG_MULTI"), "1")) {
				doc.addLabelledData("$<library:3u>", "QT");
			}
			doc.addLabelledData("$<P1240:3u>", "VA");
			// The order id and line item also need acquisitions turned on and a "QA" value.
			if (Clib.strEqual(ConfigLib.getConfig("_CFG_ACQUISITIONS"), "1") && 
										!Clib.strEqual(getSimpleData("QA"), "")) {
				doc.addLabelledData("$<orderID:3u>", "QA");
				doc.addLabelledData("$<line_item_num:3u>", "SA");
			}
		}
		
		doc.addEmptyLine();
		doc.addGroupTitle("$<C23:u>");
		doc.addLabelledData("$<C89:3u>", "ta");
		doc.addLabelledData("$<P281:3u>", "tb");
		doc.addLabelledData("$<C43:3u>", "tv");
		doc.addLabelledData("$<C51:3u>", "tc");
		doc.addLabelledData("$<C122:3u>", "tg");
		doc.addLabelledData("$<material:3u>", "te");
		doc.addLabelledData("$<C35:3u>", "td");	
		doc.addLabelledData("$<P109:3u>", "tf");
		
		if (getListSize( "LC") > 0) {
			doc.addEmptyLine();
			doc.addGroupTitle("$<ext_info>");
			String [] cols = new String[2];
			String [] keys = new String[2];
			cols[0] = " ";
			cols[1] = " ";
			keys[0] = "NP";
			keys[1] = "NE";
			doc.addListCodeTable( "LC", cols, keys, true);		
		}
		
		// The six-column order history prints only with acquisitions on and at least one "LL"
		// entry.
		if (Clib.strEqual(ConfigLib.getConfig("_CFG_ACQUISITIONS"), "1") && getListSize( "LL") > 0) {
			doc.addEmptyLine();
			doc.addGroupTitle("$<order_history_s>");
			String [] cols = new String[6];
			String [] keys = new String[6];
			cols[0] = "$<orderID:u>";
			cols[1] = "$<line:u>";
			cols[2] = "$<fiscyc:u>";
			cols[3] = "$<C48>";
			cols[4] = "$<P1240:u>";
			cols[5] = "$<final_unit_price:u>";
			keys[0] = "QA";
			keys[1] = "SA";
			keys[2] = "AH";
			keys[3] = "do";
			keys[4] = "VA";
			keys[5] = "Qe";
			doc.addListCodeTable("LL", cols, keys, true);
		}
		
		if (getListSize( "lr") > 0) {
			doc.addEmptyLine();
			doc.addGroupTitle("$<C110:u>");
			// The label is translated here because the order id is added to the label text itself,
			// not looked up by key. For example, a "QA" of "123" gives the translated label
			// followed by "123".
			StringBuffer order_orderID = new StringBuffer(Translation.translate("$<orderID:3u> "));
			// Without "QA" the order line is skipped, but the "lr" table below still prints.
			if(!missingRequiredSimpleData("QA"))
			{
				order_orderID.append(getSimpleData("QA"));
				doc.addLabelledData(order_orderID.toString(), null);
			}
			String[] cols = new String[2];
			String[] keys = new String[2];
			cols[0] = "$<ID:3>";
			cols[1] = "$<title:u>";
			keys[0] = "wt";
			keys[1] = "wu";
			doc.addListCodeTable("lr", cols, keys, true);		
		}

	}	
}
