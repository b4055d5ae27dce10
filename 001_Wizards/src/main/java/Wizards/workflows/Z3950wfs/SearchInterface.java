/*
 * Wraps a synchronous Z39.50 origin in calls that return int codes instead of throwing. The
 * setters store state that later requests read: auth fields, element set names, record syntax,
 * query type and the target database. The auth fields are read only by openConnection, so setAuth
 * must come before it. search names each new result set, and presentResultSet fetches records from
 * that set by default. displayRecords walks returned records, sends ISO 2709 encodings to a
 * directory parser and GRS-1 lists to a GRS1 wrapper.
 */
package Wizards.workflows.Z3950wfs;

import com.k_int.IR.InvalidQueryException;
import com.k_int.IR.QueryModels.CCLString;
import com.k_int.IR.QueryModels.PrefixString;
import com.k_int.IR.SearchException;
import com.k_int.IR.Syntaxes.GRS1;
import com.k_int.gen.Z39_50_APDU_1995.DefaultDiagFormat_type;
import com.k_int.gen.Z39_50_APDU_1995.DiagRec_type;
import com.k_int.gen.Z39_50_APDU_1995.Entry_type;
import com.k_int.gen.Z39_50_APDU_1995.InitializeResponse_type;
import com.k_int.gen.Z39_50_APDU_1995.NamePlusRecord_type;
import com.k_int.gen.Z39_50_APDU_1995.PresentResponse_type;
import com.k_int.gen.Z39_50_APDU_1995.Records_type;
import com.k_int.gen.Z39_50_APDU_1995.ScanResponse_type;
import com.k_int.gen.Z39_50_APDU_1995.SearchResponse_type;
import com.k_int.gen.Z39_50_APDU_1995.TermInfo_type;
import com.k_int.z3950.client.SynchronousOriginBean;
import com.k_int.z3950.util.Z3950Constants;
import com.velsanix.platform.subroutine.Clib;

import java.util.ArrayList;
import java.util.Iterator;
import java.util.StringTokenizer;
import java.nio.charset.StandardCharsets;

import org.jzkit.a2j.codec.util.OIDRegister;
import org.jzkit.a2j.gen.AsnUseful.EXTERNAL_type;
import org.springframework.context.ApplicationContext;

public class SearchInterface extends SynchronousOriginBean
{

  /**
   * DisplayISO2709 splits field data on these three characters, and its directory scan stops at
   * ISO2709_FS.
   */
  public static final char ISO2709_RS = (char)0x1D;
  public static final char ISO2709_FS = (char)0x1E;
  public static final char ISO2709_IDFS = (char)0x1F;

  private static final String PREFIX_QUERY_TYPE = "PREFIX";
  private static final String CCL_QUERY_TYPE = "CCL";

  // 0 = none, 1 = anonymous, 2 = open, 3 = id/password
  private int auth_type = 0;
  /**
   * Copied in by setAuth and passed unchanged to connect; each setAuth branch overwrites only the
   * fields it names, so switching from idpass to anon leaves group and credentials set.
   */
  private String principal = null;
  private String group = null;
  private String credentials = null;
  /**
   * Holds only the PREFIX or CCL constant text, because setQueryType maps any other input to
   * PREFIX.
   */
  private String querytype = "PREFIX";
  /**
   * Each search call post-increments the counter into the name, so the first search creates RS0
   * and the next RS1, even if an earlier search failed.
   */
  private String current_result_set_name = null;
  private int result_set_count = 0;
  /**
   * search sends search_element_set_name and presentResultSet uses it by default;
   * catalog_element_set_name is used only when presentResultSet is called with debug true.
   */
  private String search_element_set_name = null;
  private String catalog_element_set_name = null;
  /**
   * Looked up from the inherited context here, then looked up again from the constructor's
   * argument, which replaces this value.
   */
  private  OIDRegister reg = (OIDRegister)ctx.getBean("OIDRegister");

  /**
   * search returns a hit count of zero or more on success, so every failure code is negative to
   * stay distinct from it.
   */
  public static final int NO_ERROR = 0;
  public static final int EXCEPTION = -1;
  public static final int CONNECTION_FAILED = -2;
  public static final int UNKNOWN_RECORD_SYNTAX = -3;
  public static final int UNKNOWN_ELEMENT_SET_NAME = -4;
  public static final int NO_AUTHENTICATION = -5;
  public static final int NULL_RESPONSE = -6;
  public static final int CONNECTED = 2;

  public SearchInterface (ApplicationContext context)
  {
    super(context);
    reg = (OIDRegister)context.getBean("OIDRegister");
  }

  /**
   * A zero argument is ignored and the existing timeout is kept.
   */
  public void setTimeOut(int time_out)
  {
     if(time_out != 0)
        this.timeout = time_out;
  }
  /** Connect to a database */
  public int openConnection(String host, String port, String database, String elements, String recordSyntax, String timeOut)
  {
    // Success needs a non-null response whose result flag is true. A null or refused init gives
    // CONNECTION_FAILED; any thrown error is printed and gives EXCEPTION.
    int rc = NO_ERROR;
    try
    {
      InitializeResponse_type init_response = connect(host,port,auth_type,principal,group,credentials, database, elements, recordSyntax,timeOut );
      if(init_response != null && init_response.result != null && init_response.result.booleanValue())
      {
        if (init_response.referenceId != null)
        {
        }

        // Visits every option index the constants table knows, testing each against the server's
        // returned option bits.
        for (int i = 0; i < Z3950Constants.z3950_option_names.length; i++)
        {
          if (init_response.options.isSet(i) == true)
          {
          }
        }
      }
      else
        rc = CONNECTION_FAILED;
    }
    catch (Exception e)
    {
      e.printStackTrace();
      rc = EXCEPTION;
    }
    return rc;

  }

  public int addBase(String base)
  {
    int rc = NO_ERROR;
    try
    {

      // Clearing first means only one database is targeted at a time.
      clearAllDatabases();
      addDatatabse(base);

    }
    catch (Exception e)
    {
      rc = EXCEPTION;
    }
    return rc;

  }

  public int setElements(String search_elements, String present_elements)
  {
    int rc = NO_ERROR;
    try
    {


      // Both names must match one of F, B, F1, F2 or F3, otherwise neither name is stored and
      // UNKNOWN_ELEMENT_SET_NAME is returned.
      if ( (Clib.strEqual(search_elements, "F") ||
            Clib.strEqual(search_elements, "B") ||
            Clib.strEqual(search_elements, "F1") ||
            Clib.strEqual(search_elements, "F2") ||
            Clib.strEqual(search_elements, "F3")) &&
          (Clib.strEqual(present_elements, "F") ||
           Clib.strEqual(present_elements, "B") ||
           Clib.strEqual(present_elements, "F1") ||
           Clib.strEqual(present_elements, "F2") ||
           Clib.strEqual(present_elements, "F3"))
          )
      {
        setElementSetName(search_elements, present_elements);
      }
      else
      {
        rc = UNKNOWN_ELEMENT_SET_NAME;

      }
    }
    catch (Exception e)
    {
      rc = EXCEPTION;
    }
    return rc;

  }



  public int setResultSetFormat(String result_set_format)
  {
    int rc = NO_ERROR;
    try
    {


      // Only syntax names the OID register resolves are accepted; an unknown name leaves the
      // current syntax unchanged.
      if (reg.oidByName(result_set_format) == null)
      {
        rc = UNKNOWN_RECORD_SYNTAX;
      }
      else
      {

        setRecordSyntax(result_set_format);

      }
    }
    catch (Exception e)
    {

      rc = EXCEPTION;
    }
    return rc;

  }

  public int setAuth(String auth_type, String account, String gr, String password)
  {
    int rc = NO_ERROR;
    try
    {


      // A null auth_type throws and gives EXCEPTION. With "open" and a null account, auth_type is
      // already 2 before the copy throws, so the mode changes while EXCEPTION is returned.
      if (auth_type.equals("anon"))
      {
        this.auth_type = 1;

      }
      else if (auth_type.equals("open"))
      {
        this.auth_type = 2;
        principal = new String(account);

      }

      else if (auth_type.equals("idpass"))
      {
        this.auth_type = 3;
        principal = new String(account);
        group = new String(gr);
        credentials = new String(password);

      }

      else if (auth_type.equals("reset"))
      {
        this.auth_type = 0;
        principal = null;
        group = null;
        credentials = null;

      }
      else
        rc = NO_AUTHENTICATION;
    }
    catch (Exception e)
    {
      rc = EXCEPTION;
    }
    return rc;

  }

  public int setQueryType(String type)
  {
    int rc = NO_ERROR;
    try
    {


      // Matching is exact and case-sensitive; "ccl" selects PREFIX. A null type throws, leaving
      // querytype unchanged.
      querytype = (type.equals(this.CCL_QUERY_TYPE) ? CCL_QUERY_TYPE : PREFIX_QUERY_TYPE);


    }
    catch (Exception e)
    {

      rc = EXCEPTION;
    }
    return rc;

  }

  public int search(String query)
  {
    SearchResponse_type res = null;
    // The name is consumed before sending, so a failed search still uses up a number.
    current_result_set_name = "RS" + result_set_count++;

    try
    {


      // CCL text and prefix text go to the same sendSearch call, only wrapped in different query
      // model objects.
      if (querytype.equalsIgnoreCase(this.CCL_QUERY_TYPE) == true)
      {
        res = sendSearch(new CCLString(query), null, current_result_set_name, search_element_set_name);
      }
      else
      {
        res = sendSearch(new PrefixString(query), null, current_result_set_name, search_element_set_name);
      }
    }
    catch (SearchException se)
    {
      log.warn("Problem processing query", se);
      if (se.additional != null)
        res = (SearchResponse_type) se.additional;
      return EXCEPTION;
    }
    catch (InvalidQueryException iqe)
    {
      log.warn("Problem parsing query", iqe);
      return EXCEPTION;
    }
    catch (Exception e)
    {
      log.warn("Problem processing query", e);
      return EXCEPTION;
    }


    if (res != null)
    {
      if (res.referenceId != null)
      {
      }
      if (res.additionalSearchInfo != null)
      {
      }
      if (res.otherInfo != null)
      {
      }
      if (res.records != null && res.numberOfRecordsReturned.intValue() > 0)
      {
      }



    }

    else
      return NULL_RESPONSE;
    // The hit count for the new result set, which presentResultSet can then page through.
    return res.resultCount.intValue();


  }

  public ScanResponse_type browse(String query, long position, long count)
  {
    ScanResponse_type res = null;
    try
    {
      // Scans with the same query model choice as search, starting at the given position for count
      // terms.
      if (querytype.equals(CCL_QUERY_TYPE))
        res = sendScan(new CCLString(query), position, count);
      else
        res = sendScan(new PrefixString(query), position, count);


      // If sendScan returns null, this dereference throws and the catch returns null.
      if (res.referenceId != null)
      {
      }
      if (res.entries != null)
      {
        if (res.entries.nonsurrogateDiagnostics != null)
        {
          // Each diagnostic is cast by its which tag; only case 0, the default format, is read.
          for (Iterator i = res.entries.nonsurrogateDiagnostics.iterator(); i.hasNext(); )
          {
            DiagRec_type dr = (DiagRec_type) i.next();
            switch (dr.which)
            {
              // default diagnostic format
              case 0:
                DefaultDiagFormat_type ddf = (DefaultDiagFormat_type) dr.o;
                break;
            }
          }
        }
        if (res.entries.entries != null)
        {
          // Entries are either term info (which 0) or a surrogate diagnostic (which 1); other tags
          // are skipped.
          for (Iterator i = res.entries.entries.iterator(); i.hasNext(); )
          {
            Entry_type et = (Entry_type) i.next();
            switch (et.which)
            {
              // term info
              case 0:
                TermInfo_type ti = (TermInfo_type) et.o;
                if (ti.term.o instanceof byte[])
                {
                }
                break;
              // surrogate diagnostic
              case 1:
                DiagRec_type dr = (DiagRec_type) et.o;
                break;

            }

          }
        }
      }
      return res;
    }
    catch (Exception e)
    {

      return res;
    }
  }


  public Records_type presentResultSet(String result_set_name, boolean debug)
  {
    PresentResponse_type res = null;
    String present_set_name;
    Records_type records = null;

    try
    {
      // The argument is parsed as "start+count setname" split on '+' or space. For "5+10 RS2" this
      // gives start 5, count 10, set RS2. For "3" it gives start 3, count 1 and the latest
      // search's set. An empty string or a non-number throws and yields null.
      StringTokenizer stk = new StringTokenizer(result_set_name, "+ ");
      int start_offset = 1;
      int num_to_request = 1;
      String setname = current_result_set_name;
      String pos = stk.nextToken();
      start_offset = Integer.parseInt(pos);
      if (stk.hasMoreTokens() == true)
      {
        pos = stk.nextToken();
        num_to_request = Integer.parseInt(pos);
      }
      if (stk.hasMoreTokens() == true)
        setname = stk.nextToken();
      // debug true presents with the catalog element set name; otherwise the search element set
      // name is used.
      present_set_name = (debug == true) ? catalog_element_set_name : search_element_set_name;
      res = sendPresent(start_offset, num_to_request, present_set_name, setname);

      if (res.referenceId != null)
      {

      }

      // On any failure this stays null, so callers must check before passing it to displayRecords.
      records = res.records;
    }
    catch (Exception e)
    {
      e.printStackTrace();

    }

    return records;
  }

  public void setElementSetName(String search_element_set_name, String catalog_element_set_name)
  {
    this.search_element_set_name = search_element_set_name;
    this.catalog_element_set_name = catalog_element_set_name;
  }
  public String getSearchElementSetName()
  {
    return search_element_set_name;
  }
  public String getCatalogElementSetName()
  {
    return catalog_element_set_name;
  }
  public void displayRecords(Records_type records, int ofset, int count)
  {


    if (records != null)
    {
      // which 0 carries a list of NamePlusRecord; which 1 carries a single non-surrogate
      // diagnostic.
      switch (records.which)
      {
        // response records
        case 0:

          Iterator i = ( (ArrayList) records.o).iterator();
          int records_count = 0;
          while (i.hasNext())
          {
            NamePlusRecord_type temp_rec = (NamePlusRecord_type) i.next();
            NamePlusRecord_type rec = temp_rec;
            if (null != rec)
            {
              switch (rec.record.which)
              {
                // externally encoded record
                case 0:
                  EXTERNAL_type et = (EXTERNAL_type) rec.record.o;
                  //Syntax
                  if (et.direct_reference.length == 6)
                  {

                    // Dispatch is on the last arc of a six-arc OID. Arcs 1 and 10 to 15 are parsed
                    // as ISO 2709 and 105 as GRS-1; 100 and 102 are only logged.
                    switch (et.direct_reference[et.direct_reference.length - 1])
                    {
                      case 1:
                        DisplayISO2709((byte[]) et.encoding.o);
                        break;
                      case 10:
                        DisplayISO2709((byte[]) et.encoding.o);
                        break;
                      case 11:
                        DisplayISO2709((byte[]) et.encoding.o);
                        break;
                      case 12:
                        DisplayISO2709((byte[]) et.encoding.o);
                        break;
                      case 13:
                        DisplayISO2709((byte[]) et.encoding.o);
                        break;
                      case 14:
                        DisplayISO2709((byte[]) et.encoding.o);
                        break;
                      case 15:
                        DisplayISO2709((byte[]) et.encoding.o);
                        break;

                      case 100:
                        log.debug("Explain record");
                        break;

                      case 105:
                        displayGRS((ArrayList) et.encoding.o);
                        break;

                      case 102:
                        log.debug("Opac record");
                        break;

                      default:
                        break;
                    }
                  }
                  //Element set name
                  else if ((et.direct_reference.length == 7) && (et.direct_reference[5] == 109))
                  {
                    // Seven-arc OIDs whose sixth arc is 109 take this branch; only last arc 3 is
                    // read.
                    switch (et.direct_reference[6])
                    {
                      case 3:
                        String record_contents = null;
                        if (et.encoding.o instanceof byte[])
                        {
                          // Uses the platform default charset, unlike DisplayISO2709, which forces
                          // ISO-8859-1.
                          record_contents = new String((byte[]) et.encoding.o);
                        }
                        else
                        {
                          record_contents = et.encoding.o.toString();
                        }
                        break;

                      default:
                        break;
                    }
                  }
                  break;
              }

            }


            records_count++;

          }
          break;

        // non-surrogate diagnostic
        case 1:

          // A null records object skips this whole switch, so no diagnostic is read then.
          DefaultDiagFormat_type ddf_type = (DefaultDiagFormat_type) records.o;
          if (ddf_type.addinfo != null)
          {
          }
          break;
      }

    }


  }

  private void DisplayISO2709(byte[] isodata)
  {



    // This decodes one character per byte, so directory byte offsets index the string directly.
    String marcData = new String(isodata, StandardCharsets.ISO_8859_1);
    //--------------Get the Whole Marc Record Length----------

    int whole_marc_len = Integer.parseInt(marcData.substring(0, 5));

    //---------------Get the status of Marc Record-----------

    char status = marcData.charAt(5);
    // Reads the fixed 24-character leader: length at 0 to 4, status at 5, type at 6, and the
    // directory parameters further on.
    char type = marcData.charAt(6);
    int indicator_count = 2;
    int subfield_code_count = 2;
    char res2 = marcData.charAt(9);
    // Base address of data at positions 12 to 16. Every directory start offset is relative to it.
    int code_base_address = Integer.parseInt(marcData.substring(12, 17));
    // Digit widths of the length-of-field (position 20) and starting-character (position 21) parts
    // of each directory entry. With 4 and 5, each entry is 3+4+5 = 12 characters.
    int lfl = Character.digit(marcData.charAt(20), 10);
    int lfp = Character.digit(marcData.charAt(21), 10);
    // The counts default to 2 unless the leader holds a digit there.
    if (Character.isDigit(marcData.charAt(10)))
      indicator_count = Character.digit(marcData.charAt(10), 10);
    if (Character.isDigit(marcData.charAt(11)))
      subfield_code_count = Character.digit(marcData.charAt(11), 10);
    // The directory starts right after the leader. The loop reads entries until it meets the field
    // separator, and throws if the data ends first.
    int len_ctr = 24;
    StringTokenizer fieldtk = null;
    //-----------------Check for Field Separator-----------------
    while (marcData.charAt(len_ctr) != ISO2709_FS)
    {
      // Each entry is a three-character tag, then lfl digits of length, then lfp digits of start
      // offset, and the cursor advances past each part.
      String tag_num = marcData.substring(len_ctr, (len_ctr + 3));
      len_ctr = len_ctr + 3;
      int field_len = Integer.parseInt((marcData.substring(len_ctr, (len_ctr + lfl))));
      len_ctr = len_ctr + lfl;
      int start_char = Integer.parseInt((marcData.substring(len_ctr, (len_ctr + lfp))));
      len_ctr = len_ctr + lfp;
      // The first two characters of each field are always skipped, whatever indicator_count says.
      // For base 85, start 10 and length 30, the slice is substring(97, 125).
      int implcodlen = code_base_address + start_char + 2;
      int impllen = code_base_address + start_char + field_len;
      String fields_data = marcData.substring(implcodlen, impllen);
      String seperator = "" + ISO2709_RS + ISO2709_FS + ISO2709_IDFS;
      // Delimiters are returned as tokens, so separators can be told apart from data.
      fieldtk = new StringTokenizer(fields_data, seperator, true);
      String token = null;
      while (fieldtk.hasMoreTokens())
      {
        token = fieldtk.nextToken();
        if ( (token.charAt(0) == ISO2709_RS) || (token.charAt(0) == ISO2709_FS))
        {
          continue;
        }
        if (token.charAt(0) == ISO2709_IDFS)
        {
          // The token after a subfield delimiter is the code and data. If the delimiter is the
          // last token, nextToken throws NoSuchElementException, which nothing here catches.
          token = fieldtk.nextToken();
        }
      }
    }
  }

  private void displayGRS(ArrayList recs)
  {
    // Builds a GRS1 view of the tag list with fixed repository and collection labels.
    GRS1 gr = new GRS1("Repository", "Coll", "", recs, null);
  }

  public int getConnectionStatus()
  {
    return super.getConnectionStatus();
  }

  public int postOCLCHoldings(String query)
  {
    // Passes the query straight to the inherited holdings update and returns its code.
    return OCLCHoldingsUpdate(query);
  }

}
