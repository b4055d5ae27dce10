/*
 * Parses one definition line into thirteen named fields and renders them back as a pipe-separated
 * line. Tokens are taken in order from ScanToken, stopping at the first missing one. All text
 * fields start as empty strings and the flag starts false, so a short line leaves the trailing
 * fields empty rather than null.
 */
package com.velsanix.platform.property;

import com.velsanix.platform.subroutine.ScanToken;

public class NewCommandInfo
   {
    private String code = new String();
    private String send = new String();
    private String response = new String();
    private String datacodes = new String();
    private String edit_codes = new String();
    private String save_codes = new String();
    private String set_entry = new String();
    private String entry_codes = new String();
    private String entry_edit_codes = new String();
    private Boolean read_response_to_entry = new Boolean(false);
    private String entry_extract_codes = new String();
    private String dde_service = new String();
    private String dde_topic = new String();

     public NewCommandInfo(String line)
     {
        // Example: a line yielding only three tokens fills code, send and response; the ten later
        // fields keep their empty defaults and getReadResponseToEntry returns false.
        ScanToken scanToken = new ScanToken(line);
        if (scanToken.more()) this.code = scanToken.getString();
        if (scanToken.more()) this.send = scanToken.getString();
        if (scanToken.more()) this.response = scanToken.getString();
        if (scanToken.more()) this.datacodes = scanToken.getString();
        if (scanToken.more()) this.edit_codes = scanToken.getString();
        if (scanToken.more()) this.save_codes = scanToken.getString();
        if (scanToken.more()) this.set_entry = scanToken.getString();
        if (scanToken.more()) this.entry_codes = scanToken.getString();
        if (scanToken.more()) this.entry_edit_codes = scanToken.getString();
        // The tenth token is read with getBoolean, not as text, and sets the flag that toString
        // writes as 1 or 0.
        if (scanToken.more()) this.read_response_to_entry = scanToken.getBoolean();
        if (scanToken.more()) this.entry_extract_codes = scanToken.getString();
        if (scanToken.more()) this.dde_service = scanToken.getString();
        if (scanToken.more()) this.dde_topic = scanToken.getString();
    }
    /**
     * Returns the first token, which NewCommandFile uses as the map key for this entry.
     */
    public String getCommand(){return this.code;}
    public String getSendCommand(){return this.send;}
    public String getResponseCommand(){return this.response;}
    public String getDatacodes(){return this.datacodes;}
    public String getEditedDatacodes(){return this.edit_codes;}
    public String getSaveDatacodes(){return this.save_codes;}
    public String getSetEntry(){return this.set_entry;}
    public String getEntryCodes(){return this.entry_codes;}
    public String getEntryEditedCodes(){return this.entry_edit_codes;}
    public String getEntryExtractCodes(){return this.entry_extract_codes;}
    public String getDdeService(){return this.dde_service;}
    public String getDdeTopic(){return this.dde_topic;}
    public boolean getReadResponseToEntry(){return this.read_response_to_entry;}

    public String toString()
    {
        String str;
        // Both branches produce the same thirteen pipe-separated fields in constructor order and
        // differ only in the tenth, written as 1 when the flag is set and 0 otherwise.
        if (this.read_response_to_entry)
        {
            str = this.code + "|" + this.send + "|" +
                this.response + "|" + this.datacodes + "|" +
                this.edit_codes + "|" + this.save_codes + "|" +
                this.set_entry + "|" + this.entry_codes + "|" +
                this.entry_edit_codes + "|" + "1|" + 
                this.entry_extract_codes + "|" + 
                this.dde_service + "|" + this.dde_topic;
        }
        else
        {
            str = this.code + "|" + this.send + "|" +
                this.response + "|" + this.datacodes + "|" +
                this.edit_codes + "|" + this.save_codes + "|" +
                this.set_entry + "|" + this.entry_codes + "|" +
                this.entry_edit_codes + "|" + "0|" + 
                this.entry_extract_codes + "|" + 
                this.dde_service + "|" + this.dde_topic;
         }
        return(str);

    }
        
     
}
