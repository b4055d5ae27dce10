/*
 * Shared string and int constants for the vendor workflows: choice lists, verify and search codes,
 * and the class names of the workflow states.
 */
package Wizards.workflows.Vendorswfs;

public class VendorDef
{
  /**
   * CYCLE and VENDOR_ID hold the same string.
   */
  public final static String CYCLE = "$<all:c>;Y|";
  public final static String VENDOR_ID = "$<all:c>;Y|";
  /**
   * Three entries separated by "||", each a token and some text joined by ";".
   */
  public final static String VALIDRESSEARCH = "+$<P1240:u>;vendor ID||+$<P1245:u>;Vendor name||+$<P224:u>;customer number";
  /**
   * KEYWORD_TYPES_WITH_CURRENT repeats these three entries and adds a fourth, CURRENT.
   */
  public final static String KEYWORD_TYPES = "$<search:c>;SEARCH|$<browse:c>;BROWSE|$<exact:c>;EXACT";
  public final static String DISCOUNT_TYPES = "$<monetary:c>;MONETARY|$<quantity:c>;QUANTITY|$<none:c>;NONE";
  public final static String KEYWORD_TYPES_WITH_CURRENT = "$<search:c>;SEARCH|$<browse:c>;BROWSE|$<exact:c>;EXACT|$<current:c>;CURRENT";
  public final static String AUTO = "|+$<auto:U>;AUTO";

  /**
   * VERIFY_ADDRESS and VERIFY_EXTENDED_INFO share the "+||" prefix that VERIFY_EDI_ADDRESS lacks.
   */
  public final static String VERIFY_ADDRESS = "+||*ENID:16:0";
  public final static String VERIFY_EXTENDED_INFO = "+||*ENID:3:0";
  public final static String VERIFY_EDI_ADDRESS = "*ENID:24:0";

  public static final String[] SearchOptions = {"wa", "wb", "wc", "wd", "we", "QT"};

  /**
   * Fully qualified names, as strings, of the state classes in this package.
   */
  public final static String ReviewAllVendors        = "Wizards.workflows.Vendorswfs.ReviewAllVendorsState";
  public final static String DisplayVendorSpecific   = "Wizards.workflows.Vendorswfs.DisplaySpecificVendorState";
  public final static String DisplayVendorAllCycles   = "Wizards.workflows.Vendorswfs.DisplayVendorAllCyclesState";
  public final static String AddVendor   = "Wizards.workflows.Vendorswfs.AddVendorState";
  public final static String AddVendorCycle = "Wizards.workflows.Vendorswfs.AddVendorCycleState";
  public final static String DuplicateVendor   = "Wizards.workflows.Vendorswfs.DuplicateVendorState";
  public final static String ModifyVendor   = "Wizards.workflows.Vendorswfs.ModifyVendorState";
  public final static String DeleteVendor   = "Wizards.workflows.Vendorswfs.DeleteVendorState";
  public final static String RolloverVendor   = "Wizards.workflows.Vendorswfs.RolloverVendorState";

  public final static String ADDRESS_BUTTONS = "$<cattb_tm_mnm_comment_1:c>;1|$<cattb_tm_mnm_comment_2:c>;2|$<cattb_tm_mnm_comment_3:c>;3|";

  /**
   * Int codes 0 and 1, kept apart from the string constants above.
   */
  public final static int UNDEFINED = 0;
  public final static int OVER_ENCUMBERED = 1;

}
