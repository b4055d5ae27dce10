/*
 * Builds a printable label document from a selected label template, using either a record set
 * (with an optional subset) or a label data file. Callers set the template set, the display policy
 * and the record set before calling prepareDocument, or pass a data file to the String overload.
 * Preparing copies the template's size and label info sets, can rebuild the display policy from
 * the template's label elements, and counts records into a cached field that each preparation
 * resets. It then works out the page count and adds one LPPage with its own LPLabelStock per page.
 * In file mode, getDataForLabelSet reads one label set's data codes from the file on demand, and
 * print either previews or prints the prepared document.
 */
package com.velsanix.components.labelprint;

import com.velsanix.cat.displaypolicy.DPElement;
import com.velsanix.cat.displaypolicy.DPEntry;
import com.velsanix.cat.displaypolicy.DisplayPolicy;
import com.velsanix.cat.recordset.RecordSet;
import com.velsanix.cat.shared.misc.RecordType;
import com.velsanix.components.lbdesign.LabelInfo;
import com.velsanix.components.lbdesign.LabelInfoSet;
import com.velsanix.components.lbdesign.LabelLine;
import com.velsanix.components.lbdesign.LabelLineElement;
import com.velsanix.components.lbdesign.LabelSizeSet;
import com.velsanix.components.lbdesign.LabelTemplate;
import com.velsanix.components.lbdesign.LabelTemplateSet;
import com.velsanix.components.lbdesign.MARCElement;
import com.velsanix.hatwrapper.policies.LabelTemplatePolicy;
import com.velsanix.platform.dataspace.DataList;
import com.velsanix.platform.dataspace.ListData;
import com.velsanix.platform.dataspace.SimpleData;
import com.velsanix.platform.graphics.BuiltinDialog;
import com.velsanix.platform.printframework.PFDocument;
import com.velsanix.platform.printframework.PFPage;
import com.velsanix.platform.printframework.PFPageFormat;
import com.velsanix.platform.printframework.PFSize;
import com.velsanix.platform.printframework.PFTenthmmUnit;
import com.velsanix.platform.property.StationPreference;
import com.velsanix.platform.subroutine.Subroutine;

import java.io.BufferedReader;
import java.io.FileInputStream;
import java.io.IOException;
import java.io.InputStreamReader;

public class LPPrintManager
{
	/**
	 * Markers of the label data file: "L|LS" opens the list of label entries, each "Z|" line
	 * closes one entry, and "D|" lines carry a two-character data code at positions 2-3 with the
	 * value from position 5 on.
	 */
	private static final String BEGIN_LABEL_LIST_LINE = "L|LS";
	private static final String LABEL_ENTRY_TERMINATION_LINE = "Z|";
	private static final String LABEL_DATACODE_LINE = "D|";
	
	/**
	 * A negative value means the records have not been counted yet; getNumberOfRecordsToPrint
	 * fills it in.
	 */
	private int numberOfRecords = -1;
	
	/**
	 * When non-null, records are counted and read from this file instead of the record set; only
	 * prepareDocument(String) assigns it.
	 */
	private String labelDataFile = null;
	
	private LabelSizeSet m_LabelSizeSet = null;
	private LabelInfoSet m_LabelInfoSet = null;
	private LabelTemplateSet m_LabelTemplateSet = null;
	private LabelTemplate m_SelectedTemplate = null;
	private DisplayPolicy m_DisplayPolicy = null;
	private LPPrintDocument m_LPPrintDocument = null;
	private RecordSet m_RecordSet = null;
	private int [] m_RecordSubset = null;
	
	private ListData labelSetsData = null;

	
	public LPPrintManager()
	{
		m_LPPrintDocument = new LPPrintDocument();
	}

	/**
	 * Nothing is printed or previewed when preparation fails or yields no pages.
	 */
	public void print(boolean preview)
	{
		if (prepareDocument() != null)
		{
			if (preview)
			{
				m_LPPrintDocument.printPreview();
			}
			else
			{
				m_LPPrintDocument.print();
			}
		}
	}
	
	/**
	 * @return PFDocument or null if failed
	 */
	public PFDocument prepareDocument()
	{
		// The default overload always rebuilds the display policy from the selected template.
		return prepareDocument(true);
	}

	/**
	 * @return PFDocument or null if failed.
	 */
	public PFDocument prepareDocument(boolean generatePolicy)
	{
		// The checks run in the anonymous subclass's instance initializer, so they execute as soon
		// as the object is built.
		new Assertion()
		{
			{
				check(m_LPPrintDocument != null,
					  "null PFDocument field");
				check(m_LabelTemplateSet != null,
					  "null LabelTemplateSet field");
				check(m_SelectedTemplate != null,
					  "No label template selected");
				check(m_DisplayPolicy != null,
					  "null DisplayPolicy field");
				check(m_RecordSet != null,
					  "null RecordSet field");
			}
		};
		
		// Size and label info sets are taken from the selected template on each call, so
		// getNumberOfPages, generateDisplayPolicy and addPage all see the current template.
		setLabelSizeSet(m_SelectedTemplate.getLabelSizeSet());
		setLabelInfoSet(m_SelectedTemplate.getLabelInfoSet());
		if (generatePolicy == true)
		{
			generateDisplayPolicy();
		}
		
		m_LPPrintDocument.setDocumentName(m_SelectedTemplate.getTemplatePolicy().getDescription());

		// Forces a recount, because the record set or subset may have changed since the last
		// preparation.
		numberOfRecords = -1;
		// A count of -1 (more than 5,000 pages) or 0 (nothing to print) makes this method return
		// null.
		int pageCount = getNumberOfPages(0);
		if (pageCount > 0)
		{
			// LPPage keeps static printable data and a printing offset shared by all pages, so
			// both are reset before the pages are rebuilt.
			LPPage.clearPrintableData();
			LPPage.resetPrintingOffset();
			// Pages must be removed first: addPage tells the label stock it is on the first page
			// only while the document has no pages.
			m_LPPrintDocument.removeAllPages();
			for (int i = 0; i < pageCount; i++)
			{
				addPage();
			}
			
			return m_LPPrintDocument;
		}
		
		return null;
	}
	
	/**
	 * @return PFDocument or null if failed.
	 */
	public PFDocument prepareDocument(String labelDataFile)
	{
		new Assertion()
		{
			{
				check(m_LPPrintDocument != null,
					  "null PFDocument field");
				check(m_LabelTemplateSet != null,
					  "null LabelTemplateSet field");
				check(m_SelectedTemplate != null,
					  "No label template selected");
			}
		};
		
		setLabelSizeSet(m_SelectedTemplate.getLabelSizeSet());
		setLabelInfoSet(m_SelectedTemplate.getLabelInfoSet());
		
		// Set before getNumberOfPages, which counts records from this file. Any cached count is
		// cleared so the file is recounted.
		this.labelDataFile = labelDataFile;
		numberOfRecords = -1;
		
		m_LPPrintDocument.setDocumentName(m_SelectedTemplate.getTemplatePolicy().getDescription());

		int pageCount = getNumberOfPages(0);
		if (pageCount > 0)
		{
			LPPage.clearPrintableData();
			LPPage.resetPrintingOffset();
			m_LPPrintDocument.removeAllPages();
			for (int i = 0; i < pageCount; i++)
			{
				addPage();
			}
			
			return m_LPPrintDocument;
		}
		
		return null;
	}

	/**
	 * Page size and margins are in tenths of a millimetre; the top margin is reused as the bottom
	 * margin and the left margin as the right margin.
	 */
	private void setPageFormat(final PFPage page)
	{
		PFPageFormat format = new PFPageFormat();
		format.setPageOrientation(m_LabelSizeSet.getPaperSize().getPageOrientation());
		PFTenthmmUnit width = new PFTenthmmUnit(m_LabelSizeSet.getPaperWidth());
		PFTenthmmUnit height = new PFTenthmmUnit(m_LabelSizeSet.getPaperHeight());
		PFSize paperSize = new PFSize(width, height);
		format.setPageSize(paperSize);

		int topMargin = m_LabelSizeSet.getTopPageMargin();
		int leftMargin = m_LabelSizeSet.getLeftPageMargin();

		format.setTopMargin(new PFTenthmmUnit(topMargin));
		format.setBottomMargin(new PFTenthmmUnit(topMargin));
		format.setLeftMargin(new PFTenthmmUnit(leftMargin));
		format.setRightMargin(new PFTenthmmUnit(leftMargin));

		page.setPageFormat(format);
	}

	/**
	 * Clears the display policy and refills it from every element of every line of every label.
	 * Types 1 and 3 are MARC elements turned into bibliographic and holdings entries, types 2 and
	 * 4 to 10 carry their own DPEntry, type 0 adds nothing, and any other type fails the
	 * assertion.
	 */
	private void generateDisplayPolicy()
	{
		m_DisplayPolicy.removeAllEntries();
		// Covers calls made before prepareDocument has copied the label info set, such as
		// isItemInfoRequested.
		if (m_LabelInfoSet == null)
		{
			m_LabelInfoSet = m_SelectedTemplate.getLabelInfoSet();
		}

		int lisc = m_LabelInfoSet.getLabelInfoCount();
		for (int i = 0; i < lisc; i++)
		{
			LabelInfo li = m_LabelInfoSet.getLabelInfo(i);
			int lc = li.getLinesCount();
			for (int j = 0; j < lc; j++)
			{
				LabelLine ll = li.getLine(j);
				int elc = ll.getElementsCount();
				for (int k = 0; k < elc; k++)
				{
					LabelLineElement ele = ll.getLineElement(k);
					switch (ele.getElementType())
					{
						case 0 :
							// nothing to add to the display policy
							break;

						case 1 :
						{
							MARCElement me = ele.getMARCElement();
							if (me != null)
							{
								m_DisplayPolicy.addElement(LPPrintManager.createDPElement(RecordType.TYPE_BIB, me));
							}
						}
						break;

						case 2 :
						case 4 :
						case 5 :
						case 6 :
						case 7 :
						case 8 :
						case 9 :
						case 10 :
						{
							DPEntry nde = ele.getDisplayPolicy();
							m_DisplayPolicy.addElement(nde);
						}
						break;
						
						case 3 :
						{
							MARCElement me = ele.getMARCElement();
							if (me != null)
							{
								m_DisplayPolicy.addElement(LPPrintManager.createDPElement(RecordType.TYPE_HOLDINGS, me));
							}
						}
						break;

						default :
							new Assertion()
							{
								{
									check(false,
										  "Invalid element type!");
								}
							};
							break;
					}
				}
			}
		}
	}
	
	/**
	 * Rebuilds the display policy as a side effect, so a display policy and a selected template
	 * must already be set.
	 */
	public boolean isItemInfoRequested()
	{
		generateDisplayPolicy();
		return m_DisplayPolicy.isItemInfoRequested();
	}

	/**
	 * An all-instances setting becomes the range "1-", and a separator gets a newline appended
	 * when each instance goes on its own line. An empty or null subfield defaults to "a".
	 */
	static DPElement createDPElement(RecordType type, MARCElement marc)
	{
		DPElement element = new DPElement();
		element.setType(type);
		element.setLabel(marc.toString());
		element.setField(marc.getField());
		element.setFieldInstances(marc.getDisplayAllFieldInstances() ? "1-" : marc.getFieldRange());
		String seperator = marc.getFieldSeparator();
		if (marc.getDisplayEveryFieldInstancesOnOwnLines())
			seperator += "\n";
		element.setFieldSeparator(seperator);
		String sf = marc.getSubField();
		if (sf == null || sf.length() == 0)
		{
			sf = "a";
		}
		element.setSubfield(sf);
		element.setSubfieldInstances(marc.getDisplayAllSubFieldInstances() ? "1-" : marc.getSubFieldRange());
		seperator = marc.getSFSeparator();
		if (marc.getDisplayEverySubFieldInstancesOnOwnLines())
			seperator += "\n";
		element.setSubfieldSeparator(seperator);
		// The key uses the subfield as returned by the MARC element, not the defaulted "a". For
		// example, field "245", all field instances, subfield "a" and subfield range "1" give
		// "2451-a1".
		String key = marc.getField() + element.getFieldInstances() + marc.getSubField() + element.getSubfieldInstances();
		element.setKey(key);
		return element;
	}

	/**
	 * @param numberOfEmptyLabelSets - Number of unused label sets at the beginning of the page
	 */
	public int getNumberOfPages(int numberOfEmptyLabelSets)
	{
		int totalNumberOfLabelSets = getNumberOfRecordsToPrint() * m_LabelInfoSet.getCopyCount();
		int numberOfLabelSetsInBatch = getNumberOfLabelSetsPerPage();
		int numberOfPages = (totalNumberOfLabelSets + numberOfEmptyLabelSets) / numberOfLabelSetsInBatch;
		if (((totalNumberOfLabelSets + numberOfEmptyLabelSets) % numberOfLabelSetsInBatch) != 0)
		{
			numberOfPages++;
		}
		
		// Check whether the total number of pages exceeds 5,000.
		if (numberOfPages > 5000)
		{
			BuiltinDialog.displayErrorMessage(Subroutine.getApplicationFrame().getApplicationFrame(), "$<Error>", "$(19117)");
			numberOfPages = -1;
		}
		
		return numberOfPages;
	}

	public int getNumberOfLabelSetsPerPage()
	{
		return m_LabelSizeSet.getNumberOfLabelSetsAcross() * m_LabelSizeSet.getNumberOfLabelSetsDown();
	}

	/**
	 * In file mode, counts the lines that start with "Z|", one per label entry. Otherwise the
	 * count is the subset length, or the size of the whole record set when the subset is null or
	 * empty.
	 */
	public int getNumberOfRecordsToPrint()
	{
		// A negative value means not yet counted; after the first call the count is cached and
		// reused until the next document is prepared.
		if (numberOfRecords < 0)
		{
			if (labelDataFile != null)
			{
		    	// Starting at zero means a read error leaves the lines counted so far, and the
		    	// file is not reread until the next preparation resets the count.
		    	numberOfRecords = 0;
		    	FileInputStream fis = null;
		    	
				try
				{
					fis = new FileInputStream(labelDataFile);

					// Use the encoding rule saved in StationPreference so that
					// any international encoding can be read.
					String encoding = StationPreference.getEncodingRule();
					BufferedReader bufferedReader = null;
					// With no encoding preference the reader falls back to the platform's default
					// charset.
					if (encoding != null)
					{
						bufferedReader = new BufferedReader(new InputStreamReader(fis, encoding));
					}
					else
					{
       					bufferedReader = new BufferedReader(new InputStreamReader(fis));
					}

					String aLine = null;
					while ((aLine = bufferedReader.readLine()) != null)
					{
						if (aLine.startsWith(LABEL_ENTRY_TERMINATION_LINE) == true)
						{
							numberOfRecords++;
						}
					}
					bufferedReader.close();
				}
				catch (IOException e)
				{
					e.printStackTrace();
				}
				finally
				{
					close(fis);
				}
			}
			else
			{
				if ((m_RecordSubset == null) || (m_RecordSubset.length == 0))
				{
					numberOfRecords = m_RecordSet.getSize();
				}
				else
				{
					numberOfRecords = m_RecordSubset.length;
				}
			}
		}

		return numberOfRecords;
	}
	
	/**
	 * Loads the template described by the policy as the selected template and drops any pages
	 * built for the previous one.
	 */
	public void setLabelTemplateSet(LabelTemplateSet aLabelTemplateSet, LabelTemplatePolicy policy)
	{
		if (aLabelTemplateSet == null)
		{
			throw new IllegalArgumentException("Null LabelTemplateSet argument!");
		}

		if (policy == null)
		{
			throw new IllegalArgumentException("Null LabelTemplatePolicy argument!");
		}
		
		m_LabelTemplateSet = aLabelTemplateSet;
		m_SelectedTemplate = m_LabelTemplateSet.loadTemplateFromFile(policy);
		
		m_LPPrintDocument.removeAllPages();
	}

	public LabelSizeSet getLabelSizeSet()
	{
		return m_LabelSizeSet;
	}

	public void setLabelSizeSet(LabelSizeSet aSet)
	{
		if (aSet == null)
		{
			throw new IllegalArgumentException("Null LabelSizeSet argument!");
		}

		m_LabelSizeSet = aSet;
	}

	public LabelInfoSet getLabelInfoSet()
	{
		return m_LabelInfoSet;
	}

	public void setLabelInfoSet(LabelInfoSet aSet)
	{
		if (aSet == null)
		{
			throw new IllegalArgumentException("Null LabelInfoSet argument!");
		}

		m_LabelInfoSet = aSet;
	}

	public void setDisplayPolicy(DisplayPolicy policy)
	{
		if (policy == null)
		{
			throw new IllegalArgumentException("Null DisplayPolicy argument!");
		}
		
		m_DisplayPolicy = policy;
	}

	/**
	 * The subset is copied, so later changes to the caller's array do not affect printing. A
	 * subset longer than the record set is rejected, but its indexes are not range-checked.
	 */
	public void setRecordSet(RecordSet recordSet, int [] recordSubset)
	{
		if (recordSet == null)
		{
			throw new IllegalArgumentException("Null RecordSet argument!");
		}
		
		if ((recordSubset != null) && (recordSubset.length > recordSet.getSize()))
		{
			throw new IllegalArgumentException("Invalid subset array!");
		}
		
		m_RecordSet = recordSet;
		if (recordSubset != null)
		{
			m_RecordSubset = new int [recordSubset.length];
			System.arraycopy(recordSubset, 0, m_RecordSubset, 0, recordSubset.length);
		}
		else
		{
			m_RecordSubset = null;
		}
	}

	/** Closes a label data file opened for reading; a failure to close is only printed. */
	private static void close(FileInputStream fis)
	{
		if (fis != null)
		{
			try
			{
				fis.close();
			}
			catch (IOException e)
			{
				e.printStackTrace();
			}
		}
	}

	public RecordSet getRecordSet()
	{
		return m_RecordSet;
	}

	public int [] getRecordsetSubset()
	{
		return m_RecordSubset;
	}
	
	public PFDocument getDocument()
	{
		return m_LPPrintDocument;
	}

	/**
	 * The format is applied before the page joins the document, and the stock is initialised as a
	 * first page only when the document has no pages yet.
	 */
	public void addPage()
	{
		// First create a page.
		LPPage page = new LPPage(this);

		// Then create a label stock and add it to the page.
		LPLabelStock stock = new LPLabelStock(m_LabelSizeSet, m_LabelInfoSet);
		page.add(stock);
		// Init label stock.
		stock.init(m_LPPrintDocument.getPageCount() == 0);

		setPageFormat(page);

		// Add the page to the document after it is fully established.
		m_LPPrintDocument.addPage(page);
	}

	public void removePage(int pageIndex)
	{
		// Remove the specified page.
		m_LPPrintDocument.removePage(pageIndex);
	}
	
	/**
	 * Returns the data codes of the zero-based label set in the data file, rescanning the file
	 * from the start on each call. Returns null when there is no file, the entry is not found,
	 * reading fails, or the file ends before the entry's "Z|" line.
	 */
	public DataList getDataForLabelSet(int labelSetIndex)
	{
		// A preloaded list, when present, takes precedence over reading the file.
		if (labelSetsData != null)
		{
			return labelSetsData.getEntry(labelSetIndex);
		}
		
		if (labelDataFile != null)
		{
	    	FileInputStream fis = null;
	    	
	    	boolean done = false;
			// Starts at -1 and grows by one at each "Z|" line, so entry n is collected once n
			// closing lines have passed. Index 0 is therefore the first entry after "L|LS".
			int labelSetsCount = -1;
			boolean iterateThroughLabelEntries = false;
	    	String aLine = null;
			
			DataList labelSetData = null;
			
			try
			{
				fis = new FileInputStream(labelDataFile);

				// Use the encoding rule saved in StationPreference so that
				// any international encoding can be read.
				String encoding = StationPreference.getEncodingRule();
				BufferedReader bufferedReader = null;
				if (encoding != null)
				{
					bufferedReader = new BufferedReader(new InputStreamReader(fis, encoding));
				}
				else
				{
       				bufferedReader = new BufferedReader(new InputStreamReader(fis));
				}

				while ((done == false) && ((aLine = bufferedReader.readLine()) != null))
				{
					int lineLength = aLine.length();
					if (lineLength > 0)
					{
						if (aLine.equals(BEGIN_LABEL_LIST_LINE) == true)
						{
							iterateThroughLabelEntries = true;
						}
						else if ((iterateThroughLabelEntries == true) &&
								 (labelSetsCount == (labelSetIndex - 1)))
						{
							// Collects the target entry. A blank line ends this inner loop, but
							// the count is unchanged, so the outer loop re-enters it on the next
							// non-empty line and keeps adding to the same list.
							do
							{
								if (aLine.startsWith(LABEL_ENTRY_TERMINATION_LINE) == true)
								{
									done = true;
									break;
								}
								else if ((aLine.startsWith(LABEL_DATACODE_LINE) == true) &&
										 (aLine.length() >= 4))
								{
									// For a line such as "D|TI Title" the code is "TI" and the
									// data is "Title"; a line of five characters or fewer gives
									// empty data.
									String aDataCode = aLine.substring(2, 4);
									
									String data;
									if (aLine.length() <= 5)
									{
										data = "";
									}
									else
									{
										data = aLine.substring(5);
									}

									SimpleData sd;
									if (labelSetData == null)
									{
										labelSetData = new DataList(null);
										sd = null;
									}
									else
									{
										// first get the simple data for the item first
										sd = labelSetData.finddata(aDataCode);
									}
									
									// A code that appears again has its data appended to the
									// earlier value rather than stored as a second item.
									if (sd != null)
									{
										String dataString = sd.getData();
										if (dataString == null)
										{
											sd.setData(data);
										}
										else
										{
											sd.setData(dataString + data);
										}
									}
									else
									{
										SimpleData newitem = new SimpleData(aDataCode, data);
										labelSetData.add(newitem);
									}
								}
								
	       						aLine = bufferedReader.readLine();
	       					} while ((aLine != null) && (aLine.length() > 0));
						}
						
						if ((aLine != null) && (aLine.startsWith(LABEL_ENTRY_TERMINATION_LINE) == true))
						{
							labelSetsCount++;
						}
					}
				}
				bufferedReader.close();
			}
			catch (IOException e)
			{
				e.printStackTrace();
			}
			finally
			{
				close(fis);
			}
			
			// The list is returned only when the entry's closing "Z|" line was reached.
			if (done == true)
			{
				return labelSetData;
			}
		}

    	return null;
	}
}
