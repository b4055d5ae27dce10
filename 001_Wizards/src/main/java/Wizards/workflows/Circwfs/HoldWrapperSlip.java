/*
 * Extends the hold receipt with per-field layout and font, optional trimming of the user ID and
 * name, and tab-separated header and footer text. The constructor stores its settings, adds the
 * header and footer, then rebuilds the body. Each field passes through addReceiptField, which
 * looks up a layout and font by the field's key. A VERTICAL layout adds one entry per character,
 * and every field is followed by a blank entry.
 */
package Wizards.workflows.Circwfs;

import Wizards.shared.ReceiptFieldFormat;

import com.velsanix.platform.dataspace.StackSpace;
import com.velsanix.platform.subroutine.Clib;
import com.velsanix.platform.subroutine.ScanToken;

import java.awt.Font;
import java.util.HashMap;
import java.util.Vector;

public class HoldWrapperSlip extends HoldSlip
{
	private String allowIDLimiting   = null;
	private String allowNameLimiting = null;
	private String maxId		     = null;
	private String maxName		     = null;
	private String[] headerLayout    = null;
	private String[] footerLayout    = null;
	private Font[] headerFont        = null;
	private Font[] footerFont        = null;
	private HashMap<String,String> receiptLayoutMap = null;
	private HashMap<String,Font> receiptFontMap  = null;
	/**
	 * Receipt helper class, used to create a receipt.
	 */
	public HoldWrapperSlip (StackSpace s,
							String header,
							String footer,
							String fields,
							String allowIDLimiting,
							String allowNameLimiting,
							String maxId,
							String maxName,
							String freeText,
							HashMap<String,String> receiptLayoutMap,
							String[] headerLayout,
							String[] footerLayout,
							HashMap<String,Font> receiptFontMap,
							Font[] headerFont,
							Font[] footerFont)
	{
		super(s, header, footer, fields, freeText);
		this.allowIDLimiting     = allowIDLimiting;
		this.allowNameLimiting   = allowNameLimiting;
		this.maxId				 = maxId;
		this.maxName             = maxName;
		this.receiptLayoutMap    = receiptLayoutMap;
		this.headerLayout		 = headerLayout;
		this.footerLayout        = footerLayout;
		this.receiptFontMap      = receiptFontMap;
		this.headerFont          = headerFont;
		this.footerFont          = footerFont;
		this.addHeader(header);
		this.addFooter(footer);
		// populateBody already ran in the HoldSlip constructor before these fields were assigned;
		// calling it again rebuilds the body with the maps and limits set.
		this.populateBody();
	}

	/**
	 * Unlike HoldSlip, this asks for user data only when the list names one of USERCAT1 to
	 * USERCAT5; USERADDRENTRYEMAIL alone gives false.
	 */
	public boolean requestUserInformation ()
	{
		boolean userInfoNeeded = false;

		if (receiptFields != null)
		{
			ScanToken fields = new ScanToken(receiptFields, ","); //$NON-NLS-1$

			while ((!userInfoNeeded) && (fields.more()))
			{
				String fld = fields.getString();
				
				if (Clib.strEqual(fld, "USERCAT1") || Clib.strEqual(fld, "USERCAT2") || Clib.strEqual(fld, "USERCAT3") || Clib.strEqual(fld, "USERCAT4") || Clib.strEqual(fld, "USERCAT5"))
				{
					userInfoNeeded = true;
				}
			}
		}
		return userInfoNeeded;
	}

	// Adds tab-separated free text, one entry per layout slot; VERTICAL slots get one character per line
	private void addFreeText (String text, Vector outVector,   String[] layout , Font[] fontLayout )
	{
		ScanToken toks = new ScanToken(text, "\t");
		int ix = 0;
		while (toks.more())
		{
			String tok = toks.getString();
			// Tokens beyond the layout, or all tokens when layout is null, are skipped, but ix
			// still advances. fontLayout needs an entry for each slot used. Example: text "A\tBC"
			// with layout {VERTICAL} adds A and a blank, then drops BC.
			if (layout != null && ix < layout.length)
			{
				if (Clib.strEqual(layout[ix], "VERTICAL") )
				{			
					for ( int fld = 0; fld < tok.length(); fld++)
					{						
						outVector.add(new ReceiptFieldFormat(tok.substring(fld,fld+1), 
	  								  2, fontLayout[ix] ));						
					}
				}
				else
					outVector.add(new ReceiptFieldFormat(tok, 
  										 2, fontLayout[ix] ));				
				outVector.add(" ");
			}
			ix++;
		}
	}

	protected void addHeader (String text)
	{
		addFreeText( text, vHeader, headerLayout, headerFont   );
	}

	protected void addFooter (String text)
	{
		addFreeText( text, vFooter, footerLayout, footerFont );
	}
	
	private void addReceiptField (Vector vBody, String receiptData, String key )	
	{
		
		String layout    = null;
		Font   tmpFont   = null;
		
		// A key missing from a map, or a null map, leaves that value null, so the field is added
		// whole with a null font. Example: TITLE mapped to VERTICAL with value "Go" adds G, o and
		// then a blank.
		if ( receiptLayoutMap != null && receiptLayoutMap.containsKey(key) )
			layout = receiptLayoutMap.get( key );
		if ( receiptFontMap != null && receiptFontMap.containsKey(key) )
			tmpFont = receiptFontMap.get( key );
		
		if (Clib.strEqual(layout, "VERTICAL") )
		{			
			for ( int fld = 0; fld < receiptData.length(); fld++)
			{						
				vBody.add(new ReceiptFieldFormat(receiptData.substring(fld,fld+1), 2, tmpFont ));						
			}
		}
		else 
			vBody.add(new ReceiptFieldFormat(receiptData, 
  										 2, tmpFont ));				
		vBody.add(" ");
	}
	protected void addUserIDReceiptField (Vector vBody, String name,
								  		String USERID)
	{		
		// Keeps only the last maxId characters, which must parse as an integer. Example: 12345
		// with maxId 3 gives 345; Math.max keeps a shorter ID whole.
		if (Clib.strEqual(allowIDLimiting, "Y"))
		{
			int len = USERID.length();
			USERID=USERID.substring(Math.max(0, len-(Integer.valueOf(maxId).intValue())),len);		    
		}
		
		addReceiptField(vBody, USERID, "HOLDUSERID");
	}
	
	protected void addUserNameReceiptField (Vector vBody, String name,
										  String userName)
    {
		// Keeps the first maxName characters rather than the last; for example, Smithson with
		// maxName 5 gives Smith.
		if (Clib.strEqual(allowNameLimiting, "Y"))
		{
			int max = Integer.valueOf(maxName).intValue();
			if (userName.length() > max)
				userName=userName.substring(0,max);
		}
		
		addReceiptField(vBody, userName, "HOLDUSERNAME" );
	}


	protected void addUserCategoryToVector(Vector vBody, String name,
			String sourceKey, String destKey)
	{
		addReceiptField(vBody, getSimpleData(sourceKey), destKey );
	}

	protected void addTitleToVector (Vector vBody)
	{
		addReceiptField(vBody, getSimpleData("IB"), "TITLE" );
	}
	
	protected void addItemIDToVector (Vector vBody)
	{
		addReceiptField(vBody, getSimpleData("NQ"), "ITEMID" );
	}

}
