package com.velsanix.cat.wizard.panes;

import com.velsanix.platform.translation.Translation;

import java.awt.FlowLayout;
import javax.swing.JLabel;
import javax.swing.JPanel;

/** The title's control information above its tabs: record format, item, last change. */
public class ControlPanel extends JPanel
{
    private final JLabel m_format = new JLabel();
    private final JLabel m_item = new JLabel();
    private final JLabel m_modified = new JLabel();
    private final boolean m_showModifiedBy;
    private String m_recordFormat = "";
    private String m_dateModified = "";
    private String m_modifiedBy = "";

    public ControlPanel(boolean showModifiedBy)
    {
        super(new FlowLayout(FlowLayout.LEFT, 12, 2));
        m_showModifiedBy = showModifiedBy;
        add(m_format);
        add(m_item);
        add(m_modified);
    }

    void setTitle(String recordFormat, String itemId, String callNumber)
    {
        m_recordFormat = recordFormat == null ? "" : recordFormat;
        m_format.setText(Translation.translate("$<format:u>") + ": " + m_recordFormat);
        m_item.setText(itemId == null ? "" : Translation.translate("$<item_id:u>") + ": " + itemId
            + (callNumber == null ? "" : "  " + callNumber));
    }

    public String getRecordFormat()
    {
        return m_recordFormat;
    }

    public void setDateModified(String date)
    {
        m_dateModified = date == null ? "" : date;
        showModified();
    }

    public void setModifiedBy(String user)
    {
        m_modifiedBy = user == null ? "" : user;
        showModified();
    }

    private void showModified()
    {
        m_modified.setText(m_dateModified.length() == 0 ? "" : Translation.translate("$<date_modified:u>") + ": "
            + m_dateModified + (m_showModifiedBy && m_modifiedBy.length() > 0 ? " (" + m_modifiedBy + ")" : ""));
    }
}
