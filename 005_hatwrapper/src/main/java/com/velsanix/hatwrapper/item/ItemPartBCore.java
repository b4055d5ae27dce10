package com.velsanix.hatwrapper.item;

import com.velsanix.hatwrapper.Flag;
import com.velsanix.hatwrapper.Request;
import com.velsanix.platform.dataspace.DataSpace;
import com.velsanix.platform.dataspace.SimpleData;
import com.velsanix.platform.subroutine.Clib;
import com.velsanix.platform.subroutine.ConfigLib;
import com.velsanix.util.Utils;

/**
 * Core item attributes, read from and written to <b>DataSpace</b> nodes.
 * The item price is held without the configured currency symbol, which
 * defaults to "$".
 */
public final class ItemPartBCore extends ItemBrief implements Cloneable {
    /**
      * <b>DataSpace</b> constant <b>"NR"</b> - new item ID
      */
    private String m_strNewItemID;
    /**
      * <b>DataSpace</b> constant <b>"I6"</b> - number of pieces
      */
    private short  m_nNumberOfPieces;
    /**
      * <b>DataSpace</b> constant <b>"IP"</b> - item price
      */
    private String m_strItemPrice;
    /**
      * <b>DataSpace</b> constant <b>"JG"</b> - copy shadow flag
      */
    private Flag m_CopyShadow;
    /**
      * <b>DataSpace</b> constant <b>"IT"</b> - permanence flag
      */
    private Flag m_Permanence;
    /**
      * <b>DataSpace</b> constant <b>"IX"</b> - recirculation flag
      */
    private Flag m_Recirculation;
    /**
      * <b>DataSpace</b> constant <b>"If"</b> - total charges
      */
    private short  m_nTotalCharges;
    /**
      * <b>DataSpace</b> constant <b>"Ie"</b> - item record creation date
      */
    private String m_strCreationDate;
    /**
      * <b>DataSpace</b> constant <b>"1p"</b> - new item prefix
      */
    private String m_strNewItemPrefix;
    /**
      * <b>DataSpace</b> constant <b>"1s"</b> - new item subformat
      */
    private String m_strNewItemSubformat;
    /**
      * Represents the value of currency symbol.
      */
    private String m_CurrSymb = null;
    
    /**
     * ItemBrief's constructor already calls this reset, but the field initializer then sets
     * m_CurrSymb back to null. This second call restores it.
     */
    public ItemPartBCore() {
        reset();
    }
    
    /**
      * Initializes the item from the <b>DataSpace</b>
      */
    public ItemPartBCore(DataSpace ds) {
        // The reset is needed for the same reason as in the no-argument constructor: it restores
        // m_CurrSymb before setItemPrice uses it.
        reset();
        initialize(ds);
    }
    
    /**
	 * Searches the dataspace for the attributes of this class and if found,
	 * initializes the class accordingly
	 */
    public void initialize(DataSpace ds) {
        // The ItemBrief nodes are loaded first. As there, only nodes that are present overwrite
        // fields.
        super.initialize(ds);
        SimpleData sd = ds.finddata("NR");
        if(sd != null) { setNewItemID(sd.getData()); }
        sd = ds.finddata("I6");
        if(sd != null) { setItemNumberOfPieces(sd.getShort()); }
        sd = ds.finddata("IP");
        if(sd != null) { setItemPrice(sd.getData()); }
        sd = ds.finddata("JG");
        // A present boolean node becomes YES or NO. An absent one keeps the current flag, which is
        // null after reset and then not sent.
        if(sd != null) { setCopyShadow(sd.getBoolean() ? Flag.YES : Flag.NO); }
        sd = ds.finddata("IT");
        if(sd != null) { setPermanence(sd.getBoolean() ? Flag.YES : Flag.NO); }
        sd = ds.finddata("IX");
        if(sd != null) { setRecirculation(sd.getBoolean() ? Flag.YES : Flag.NO); }
        sd = ds.finddata("If");
        if(sd != null) { setTotalCharges(sd.getShort()); }
        sd = ds.finddata("Ie");
        // The creation date is only read here and is never sent by addToRequest.
        if(sd != null) { m_strCreationDate = sd.getData(); }
        sd = ds.finddata("1p");
        if(sd != null) { m_strNewItemPrefix = sd.getData(); }
        sd = ds.finddata("1s");
        if(sd != null) { m_strNewItemSubformat = sd.getData(); }
    }
    
	/**
	 * Sets the NewItemID to the given argument.
	 */
	public void setNewItemID(String str) { m_strNewItemID = str; }

	/**
	 * Retrieves the NewItemID
	 */
	public String getNewItemID() { return m_strNewItemID; }

	/**
	 * Sets the number of pieces to the given argument.
	 */
	public void setItemNumberOfPieces(short num) { m_nNumberOfPieces = num; }

	/**
	 * Retrieves the number of pieces
	 */
	public short getItemNumberOfPieces() { return m_nNumberOfPieces; }

	/**
	 * Sets the ItemPrice to the given argument, removing a leading
	 * currency symbol.
	 */
	public void setItemPrice(String str) { 
		// m_CurrSymb is never null here, because reset falls back to "$". With "$", "$12.50" is
		// stored as "12.50" and "12.50" stays unchanged. Only one leading symbol is removed.
		if(null != str && str.length() > 0) {
			if(str.startsWith(m_CurrSymb)) {
				str = str.substring(m_CurrSymb.length());
			}
		}
		m_strItemPrice = str; 
	}
	
	/**
	 * Retrieves the ItemPrice
	 */
	public String getItemPrice() { return m_strItemPrice; }

	/**
	 * Sets the copy shadow flag to the given argument.
	 */
	public void setCopyShadow(Flag b) { m_CopyShadow = b; }
	
	/**
	 * Retrieves the copy shadow flag
	 */
	public Flag getCopyShadow() { return m_CopyShadow; }

	/**
	 * Sets the permanence flag to the given argument.
	 */
	public void setPermanence(Flag b) { m_Permanence = b; }

	/**
	 * Retrieves the permanence flag
	 */
	public Flag getPermanence() { return m_Permanence; }

	/**
	 * Sets the recirculation flag to the given argument.
	 */
	public void setRecirculation(Flag b) { m_Recirculation = b; }

	/**
	 * Retrieves the recirculation flag
	 */
	public Flag getRecirculation() { return m_Recirculation; }

	/**
	 * Sets the total charges to the given argument.
	 */
	public void setTotalCharges(short num) { m_nTotalCharges = num; }

	/**
	 * Retrieves the total charges
	 */
	public short getTotalCharges() { return m_nTotalCharges; }

	/**
	 * Retrieves the String value for CreationDate
	 */
	public String getCreationDate() { return m_strCreationDate; }

	/**
	 * Sets the value of NewItemPrefix
	 */
	public void setNewItemPrefix(String str) { m_strNewItemPrefix = str; }

	/**
	 * Sets the value of NewItemSubformat
	 */
	public void setNewItemSubformat(String str) { m_strNewItemSubformat = str; }

    /**
	 * Adds the required nodes to build the item request.  Nodes
	 * only get added if the corresponding class attributes were
	 * set.
	 */
	public void addToRequest(Request req) {
		super.addToRequest(req);

		// Only null is skipped, so an empty new item ID is still sent.
		if(m_strNewItemID != null) { req.addNode("NR", m_strNewItemID, 20); }
		// The -1 from reset means unset. Zero is not sent either.
		if(m_nNumberOfPieces > 0) { req.addNode("I6", m_nNumberOfPieces); }
		if(m_strItemPrice != null && m_strItemPrice.length() > 0) { 
			// The prefix is m_CurrSymb, the same symbol that setItemPrice removes.
			req.addNode("IP", m_CurrSymb + m_strItemPrice); 
		}
        if(m_CopyShadow != null) { req.addNode("JG", m_CopyShadow); }
        if(m_Permanence != null) { req.addNode("IT", m_Permanence); }
        if(m_Recirculation != null) { req.addNode("IX", m_Recirculation); }
		// Unlike the number of pieces, a value of 0 is sent. Only -1 marks unset.
		if(m_nTotalCharges > -1) { req.addNode("If", m_nTotalCharges); }
        // Subformat and prefix are sent only when barcode validation is configured as "2". The
        // prefix is sent only together with a non-empty subformat.
        if(Clib.strEqual("2", ConfigLib.getConfig("_CFG_BARCODE_VALIDATION"))){
            if(m_strNewItemSubformat != null && m_strNewItemSubformat.length() >0){
                req.addNode("1s", m_strNewItemSubformat);
	            if(m_strNewItemPrefix != null && m_strNewItemPrefix.length() > 0){
		            req.addNode("1p", m_strNewItemPrefix); 
                }
            }
        }
    }
    
    /**
	 * Sets all class attributes to their default values
	 */
    public void reset() {
        super.reset();
        
        // Read the CFG_CURRENCY value from configuration
        m_CurrSymb = ConfigLib.getConfig("_CFG_CURRENCY");
        		
        // The "$" fallback keeps m_CurrSymb non-null, since startsWith(null) in setItemPrice would
        // throw NullPointerException.
        if(m_CurrSymb == null || m_CurrSymb.length()==0)
        	m_CurrSymb = "$";
        
        m_strNewItemID = null;
        // -1 marks the number of pieces and the total charges as unset for addToRequest.
        m_nNumberOfPieces = -1; 
        m_strItemPrice = null;
        m_CopyShadow = null;
        m_Permanence = null;
        m_Recirculation = null;
        m_nTotalCharges = -1;
        m_strNewItemPrefix = null;
        m_strNewItemSubformat = null;
    }
    
    /**
	 * Checks whether the given <b>Object</b> is equal to this. If the 
	 * attributes of both classes are equal then the method will return a boolean 
	 * value true.
	 */
    public boolean equals(Object o) {
        // The creation date and the currency symbol are not compared.
        if(o != null && o.getClass() == getClass()) {
			ItemPartBCore ibc = (ItemPartBCore)o;
            return (super.equals(ibc) && Utils.equals(m_strNewItemID, ibc.m_strNewItemID) &&
            	m_nNumberOfPieces == ibc.m_nNumberOfPieces &&
            	Utils.equals(m_strItemPrice, ibc.m_strItemPrice) &&
                Utils.equals(m_CopyShadow, ibc.m_CopyShadow) &&
                Utils.equals(m_Permanence, ibc.m_Permanence) &&
                Utils.equals(m_Recirculation, ibc.m_Recirculation) &&
                m_nTotalCharges == ibc.m_nTotalCharges &&
                Utils.equals(m_strNewItemPrefix, ibc.m_strNewItemPrefix) && 
                Utils.equals(m_strNewItemSubformat, ibc.m_strNewItemSubformat));
        }
        return false;
    }

    /**
	 * copies the attributes of this class into an instance of the same class with the same values.
	 */
    public Object clone() {
        // ItemBrief.clone uses Object.clone, so the copy is an ItemPartBCore and already carries
        // the currency symbol and creation date.
        ItemPartBCore itemPartBCore = (ItemPartBCore)super.clone();
		itemPartBCore.setNewItemID(m_strNewItemID);
		itemPartBCore.setItemNumberOfPieces(m_nNumberOfPieces);
		itemPartBCore.setItemPrice(m_strItemPrice);
        itemPartBCore.setCopyShadow(m_CopyShadow);
        itemPartBCore.setPermanence(m_Permanence);
        itemPartBCore.setRecirculation(m_Recirculation);
        itemPartBCore.setTotalCharges(m_nTotalCharges);
        itemPartBCore.setNewItemPrefix(m_strNewItemPrefix);
        itemPartBCore.setNewItemSubformat(m_strNewItemSubformat);
        return itemPartBCore;
    }
}
