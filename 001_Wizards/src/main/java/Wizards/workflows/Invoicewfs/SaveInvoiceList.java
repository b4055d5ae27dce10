package Wizards.workflows.Invoicewfs;

import Wizards.shared.SharedFileChooser;

import com.velsanix.platform.dataspace.DataList;
import com.velsanix.platform.dataspace.ListData;
import com.velsanix.platform.dataspace.StackSpace;
import com.velsanix.platform.translation.Translation;

import java.io.PrintWriter;
import java.util.ArrayList;

//==============================================================================
//
//	SaveInvoiceList
//
//  Saves Invoices on Invoice Search List ( Lv )
//==============================================================================
public class SaveInvoiceList extends SharedFileChooser
{
    	private StackSpace 	stack;

    	/**
    	 * InvoiceDataCodes and Labels are parallel: entry i of each makes one column, e.g. "if"
    	 * goes under the first label. Labels needs at least as many entries as InvoiceDataCodes,
    	 * or the static block fails.
    	 */
    	public static final String[] InvoiceDataCodes = { "if","VA","iD",
							"iE","ib","ig",
							"ic","id","iH","ih","iI"};
	public static final String[] Labels = { "$<P518:u>",
						"$<P1240:u>",
						"$<native_total_inv:u>",
						"$<A115:u>",
						"$<date_created:u>",
	  	            			"$<P253:u>",
	  	                        	"$<date_modified:u>",
						"$<A82:u>",
						"$<lines_paid:u>",
						"$<quantity:u>",
						"$<quantity_paid:u>",};

	private static String Columns;
	private static ArrayList DataCodesArrayList;

	static 	{
			// Runs once per class load, so the labels are translated in the language active at
			// that moment.
			DataCodesArrayList = new ArrayList();
			StringBuffer columns_object = new StringBuffer();
			int invoice_data_code_length = InvoiceDataCodes.length;
			//Builds the format arrayList
			for( int i = 0; i < invoice_data_code_length;i++) {
				//checking for Label and DataCodes is not null
				if ((Labels[i] != null) && (InvoiceDataCodes[i] != null)){   
					// A pair with a null label or null code is dropped from both the header and
					// the rows, which keeps the columns aligned.
					DataCodesArrayList.add( InvoiceDataCodes[i] );
					columns_object.append(Translation.translate(Labels[i]));
					// Every label is followed by a comma, so the header ends with one, e.g. two
					// labels give "A,B,".
					columns_object.append(",");
					}
				}
			//Needed for the 1st line in the file
			Columns =columns_object.toString();
			columns_object.setLength(0);
		}

  public SaveInvoiceList( StackSpace in_stack )
  {
      stack = in_stack;
  }

  /**
   * Initialize the user selection dialog.
   */
  public void initialize()
  {
	  //Sets the Dialog Title
     String dialogTitle = Translation.translate( "$<invoice_frvw_wfs1_balloon>" );
     super.initialize();
     setDialogTitle( dialogTitle );
  }

  /**
   * Handler method used to initialize and write the data to the file
   */ 
  protected void saveData( PrintWriter out )
  {
       //Sets the Column Headers for the file.
       out.println( Columns );

	//Gets the data for the Search List
       ListData list_data = stack.findlist( "Lv" );

       // With no "Lv" list, only the header line is written.
       if( list_data != null )
       { // got the list to save
           StringBuffer result_object =null;
            int list_size = list_data.size();
            DataList a_record;

	     for( int i = 0; i < list_size; i++ )
	      { 
			//Need a new record for every line
			result_object = new StringBuffer(); 
			// Null entries are skipped, so the file can have fewer rows than the list size.
			a_record = list_data.getEntry( i );
			//Checking to see if the entry is not empty
	                if (a_record != null) 
			{
				//Format the data to be written to the file
				formatRow(a_record, DataCodesArrayList, result_object);
				out.println( result_object.toString() );
			}
	       }
       }
  }
}
