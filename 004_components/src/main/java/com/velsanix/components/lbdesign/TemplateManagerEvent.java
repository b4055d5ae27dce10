/*
 * Event naming a template-manager action, one of the codes CLOSE (0) through CANCEL (8), with the
 * LabelTemplatePolicy it concerns; the constructor stores both unchecked.
 */
package com.velsanix.components.lbdesign;

import com.velsanix.hatwrapper.policies.LabelTemplatePolicy;

import java.util.EventObject;

public class TemplateManagerEvent extends EventObject 
{
  public static final int CLOSE = 0;
  public static final int EDIT = 1;
  public static final int VIEW = 2;
  public static final int DELETE = 3;
  public static final int ADD_NEW = 4;
  public static final int RENAME = 5;
  public static final int UNLOCK = 6;
  public static final int DEFAULT = 7;
  public static final int CANCEL = 8;
  
  private int m_nAction = 0;
	private LabelTemplatePolicy m_Template = null;

  /**
   * EventObject rejects a null source with IllegalArgumentException.
   */
  public TemplateManagerEvent ( Object source, int nAction, LabelTemplatePolicy Template )
  {
    super ( source );
    m_nAction = nAction;
    m_Template = Template;
  }

  public int getAction()
  {
    return m_nAction;
  }
  
	public LabelTemplatePolicy getTemplatePolicy()
	{
		return m_Template;
	}

}
