/*
 * Keeps the Z39.50 search and load settings. initializeProperty copies each property into simple
 * data for editing, and finalizeProperty writes each one back. The strict-match setting goes
 * through an extra "ph" field: on load, "Jp" is forced to Y or N and "ph" is set from it, becoming
 * X when the value is N and no index-match value exists. On save, X turns back into N, and "ph"
 * rather than "Jp" is stored as the strict-match property. The constructor sets the inherited
 * bSkipAuthority flag to true.
 */
package Wizards.workflows.Orderwfs;

import Wizards.workflows.Z3950wfs.Z3950Property;

import com.velsanix.platform.subroutine.Clib;

public class Z3950HelperProperty extends Z3950Property
{
	public Z3950HelperProperty()
	{
		bSkipAuthority = true;
	}
	public void initializeProperty()
	{
        setSimpleData("shl", getProperty("PROP_SR_Z3950_SINGLE_SERVER_HIT_LIMIT"));
        setSimpleData("mhl", getProperty("PROP_SR_Z3950_MULTI_SERVER_HIT_LIMIT"));
        setSimpleData("btl", getProperty("PROP_SR_Z3950_BROWSE_TERMS_LIMIT"));
        setSimpleData("gto", getProperty("PROP_SR_Z3950_GATEWAY_TIMEOUT"));
        setSimpleData("Jq", getProperty("PROP_SR_Z3950_STRIP_JUNKTAGS"));
        setSimpleData("Az", getProperty("PROP_SR_Z3950_STRIP_SUBJHDNGS"));
        setSimpleData("Jo", getProperty("PROP_SR_Z3950_INDEX_MATCH"));
        setSimpleData("Jp", getProperty("PROP_SR_Z3950_STRICT_MATCH"));
        setSimpleData("vo", getProperty("PROP_SR_Z3950_LOAD_VERIFY_OPTIONS"));
        setSimpleData("opt", getProperty("PROP_SR_Z3950_LOAD_BIB_RECORD"));
        setSimpleData("I2t", getProperty("PROP_SR_Z3950_LOAD_TITLE_CTRL_SOURCE"));
        setSimpleData("I3", getProperty("PROP_SR_Z3950_LOAD_CALL_SOURCE"));
        setSimpleData("NS", getProperty("PROP_SR_Z3950_LOAD_LIBRARY"));
        setSimpleData("IK", getProperty("PROP_SR_Z3950_LOAD_BIB_FORMAT"));
        setSimpleData("Jz", getProperty("PROP_SR_Z3950_LOAD_BIB_FORMAT_FAMILY"));
        setSimpleData("dS", getProperty("PROP_SR_Z3950_LOAD_SPL_PROC_SCRIPT"));
        setSimpleData("fm", getProperty("PROP_SR_Z3950_FORMATTED_FULL_DISPLAY"));
        String s = getSimpleData("Jp");
        // Any stored value other than Y or N, such as "Z", is replaced with N, both locally and in
        // "Jp".
        if (!Clib.strEqual(s,"Y") && !Clib.strEqual(s,"N"))
        {
         s = "N";
         setSimpleData("Jp", s);
        }

        // Handle strict match (and related) sub-options.
        if (Clib.strEqual(s,"N") && missingRequiredSimpleData("Jo"))
        {
            setSimpleData("ph", "X");
        }
        else
            setSimpleData("ph", s);

   }
   
   protected boolean finalizeProperty()
   {
       // Handle strict match (and related) sub-options.
       String ph = getSimpleData("ph");
       // X is only a display marker, so it is saved as N.
       if (Clib.strEqual(ph, "X")) ph = "N";
       setProperty("PROP_SR_Z3950_SINGLE_SERVER_HIT_LIMIT", getSimpleData("shl"));
       setProperty("PROP_SR_Z3950_MULTI_SERVER_HIT_LIMIT", getSimpleData("mhl"));
       setProperty("PROP_SR_Z3950_BROWSE_TERMS_LIMIT", getSimpleData("btl"));
       setProperty("PROP_SR_Z3950_GATEWAY_TIMEOUT", getSimpleData("gto"));
       setProperty("PROP_SR_Z3950_STRIP_JUNKTAGS", getSimpleData("Jq"));
       setProperty("PROP_SR_Z3950_STRIP_SUBJHDNGS", getSimpleData("Az"));
       setProperty("PROP_SR_Z3950_INDEX_MATCH", getSimpleData("Jo"));
       // The value saved comes from "ph" after mapping, so the last value of "ph" decides strict
       // match and "Jp" is ignored here.
       setProperty("PROP_SR_Z3950_STRICT_MATCH", ph);
       setProperty("PROP_SR_Z3950_LOAD_VERIFY_OPTIONS", getSimpleData("vo"));
       setProperty("PROP_SR_Z3950_LOAD_BIB_RECORD", getSimpleData("opt"));
       setProperty("PROP_SR_Z3950_LOAD_TITLE_CTRL_SOURCE", getSimpleData("I2t"));
       setProperty("PROP_SR_Z3950_LOAD_CALL_SOURCE", getSimpleData("I3"));
       setProperty("PROP_SR_Z3950_LOAD_LIBRARY", getSimpleData("NS"));
       setProperty("PROP_SR_Z3950_LOAD_BIB_FORMAT", getSimpleData("IK"));
       setProperty("PROP_SR_Z3950_LOAD_BIB_FORMAT_FAMILY", getSimpleData("Jz"));
       setProperty("PROP_SR_Z3950_LOAD_SPL_PROC_SCRIPT", getSimpleData("dS"));
       setProperty("PROP_SR_Z3950_FORMATTED_FULL_DISPLAY", getSimpleData("fm"));
       // Saving never fails, so finalizeProperty always returns true.
       return true;
   }
}
