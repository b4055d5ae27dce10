package com.velsanix.components.lbdesign;

import com.velsanix.hatwrapper.policies.LabelTemplatePolicy;
import com.velsanix.platform.property.StationPreference;
import com.velsanix.util.UnicornInputStream;
import com.velsanix.util.UnicornOutputStream;

import java.io.BufferedWriter;
import java.io.FileOutputStream;
import java.io.IOException;
import java.io.OutputStreamWriter;

/*
 *	A label template: the label type, 
 *	a collection of label position and size information, 
 *	labels paper size information, 
 *	and collection of label information. 
*/

public final class LabelTemplate extends BaseLabelUtil
{
	private static final long serialVersionUID = 2698382595649011813L;
	
	public static final String FILE_EXTENSION = ".tmpl";
	/**
	 * Transient and not written by writeObject, so a read template has no policy until
	 * setTemplatePolicy is called.
	 */
	private transient LabelTemplatePolicy m_plcyTemplate = null;
	/**
	 * "B" stays when there is no policy, or when the policy is neither a user nor a barcode
	 * template.
	 */
	private String m_labelType = "B";
	private LabelSizeSet m_labelSizeSet;
	private LabelInfoSet m_labelInfoSet;

	/**
	*	<B>LabelTemplate Constructor</B>:
	*	Create an empty new label template	
	**/
	public LabelTemplate()
	{
		super();
		m_labelSizeSet = new LabelSizeSet();
		m_labelInfoSet = new LabelInfoSet();
	}

	/**
	*	<B>LabelTemplate Constructor</B>:
	*	Create an label template using template policy
	**/
	public LabelTemplate(LabelTemplatePolicy p)
	{
		this();
		m_plcyTemplate = p;
		// A user template takes precedence over a barcode template.
		if (m_plcyTemplate != null && p.isUserTemplate())
			m_labelType = "U";
		else
			if (m_plcyTemplate != null && p.isBarcodeTemplate())
				m_labelType = "I";
	}
		
	//	Returns the label template type.
	//	"U" for user defined linked templates
	//	"I" for intelligent barcode templates
	public String getLabelType()
	{
		return m_labelType;
	}
	
	//	Sets the policy for this template
	public void setTemplatePolicy(LabelTemplatePolicy p)
	{
		m_plcyTemplate = p;
	}
	
	//	Returns the template policy for this template
	public LabelTemplatePolicy getTemplatePolicy()
	{
		return m_plcyTemplate;
	}
	
	//	Returns the size set collection for this template
	public LabelSizeSet getLabelSizeSet()
	{
		return m_labelSizeSet;
	}
	
	public LabelInfoSet getLabelInfoSet()
	{
		return m_labelInfoSet;
	}
	
	//	Returns number of labels in the template
	public int getLabelsCount()
	{
		return m_labelSizeSet.getLabelSizeCount();
	}
	
	/**
	 * 		All changes to a label are made in the LabelSize
	 * 		and LabelInfo objects contained in the respective
	 * 		LabelSizeSet and LabelInfoSet objects.
	 * 		By adding a new label to the set both the label
	 * 		size and label info will be happening to have
	 * 		compatible indexes and can be easily managed.
	 */
	public boolean addLabel()
	{
		boolean bSuccess = false;
		
		if (m_labelSizeSet != null && m_labelInfoSet != null)
		{
			// Count taken before adding. If the info cannot be added, the size at this index is
			// removed, so both sets keep the same length and matching indexes.
			int nIndex = getLabelsCount();
			if ((bSuccess = (m_labelSizeSet.addLabelSize() != null)) == true)
				if (!(bSuccess = (m_labelInfoSet.addLabelInfo() != null)))
					m_labelSizeSet.removeLabelSize(nIndex);	// need to remove existing
		}
		
		return bSuccess;
	}
	
	/**
	 * 		All changes to a label are made in the LabelSize
	 * 		and the LabelInfo objects contained in the respective
	 * 		LabelSizeSet and LabelInfoSet objects.
	 * 		By removing a label to the set both the label
	 * 		size and label info will be happening to have
	 * 		compatible indexes and can be easily managed.
	 */
	public void removeLabel(int nIndex)
	{
		// Both sets are removed at the same index to keep sizes and infos paired.
		m_labelSizeSet.removeLabelSize(nIndex);
		m_labelInfoSet.removeLabelInfo(nIndex);
	}
	
	/**
	 * 		This saves the template in a local file
	 * 		in the given folder.
	 */
    public boolean saveInFile(String strFolder)
    {
		boolean bSaved = false;
		String strFileName = strFolder + '/';

		//	create file name from label template code
		String strTemplateCode = m_plcyTemplate.getCode();
		if (strTemplateCode == null || strTemplateCode.length() == 0)
			strTemplateCode = m_plcyTemplate.getDescription();
		strFileName += strTemplateCode + FILE_EXTENSION;
		
		try {
			String strEncodingRule = StationPreference.getEncodingRule();
			// Any existing file with this name is replaced.
			try (FileOutputStream fos = new FileOutputStream(strFileName)) {
			UnicornOutputStream uos = new UnicornOutputStream();
			BufferedWriter br = null;
			// Uses the station encoding rule when set, otherwise the platform default charset.
			if (strEncodingRule != null)
				br = new BufferedWriter(new OutputStreamWriter(fos, strEncodingRule));
			else
				br = new BufferedWriter(new OutputStreamWriter(fos));
			writeObject(uos);
			br.write(uos.toString());
			br.close();
			uos.flush();
			uos.close();
			fos.close();
			bSaved = true;
			}
		}
		catch (IOException e) { e.printStackTrace(); }
			
		// False when an IOException occurred; the exception is only printed.
		return bSaved;
    }
    
    /** OBJECT STREAM SUPPORT **/

	public void writeObject(UnicornOutputStream out)
	{
		if (out != null) {
			// The version comes first, because readObject uses it to decide whether a label type
			// follows.
			out.write(m_nVersion);
			out.write(m_labelType);
			out.writeObject(m_labelSizeSet);
			out.writeObject(m_labelInfoSet);
			super.writeObject(out);
		}
	}

	public void readObject(UnicornInputStream in) throws IOException, ClassNotFoundException, InstantiationException, IllegalAccessException
	{
		if (in != null) {
			m_nVersion = in.readInt();
			// Templates older than version 2 carry no label type; they are upgraded to version 2
			// and keep "B".
			if (m_nVersion < 2) // template without label type
				m_nVersion = 2;
			else	// read the label type
				m_labelType = in.readString();
			m_labelSizeSet = (LabelSizeSet)in.readObject(LabelSizeSet.class.getName());		
			m_labelInfoSet = (LabelInfoSet)in.readObject(LabelInfoSet.class.getName());		
			super.readObject(in);
		}
	}

	//	Override the base class so we can check all elements	
	public boolean isModified()
	{
		// The template counts as modified when it or either set is modified.
		return super.isModified() || m_labelSizeSet.isModified() || m_labelInfoSet.isModified();
	}
	
	//	Override the base class so we can set all elements	
	public void setModified(boolean bModified)
	{
		// Clearing or setting the flag applies to both sets too, so isModified agrees afterwards.
		super.setModified(bModified);
		m_labelSizeSet.setModified(bModified);
		m_labelInfoSet.setModified(bModified);
	}
}
