/*
 * Builds the panel of default values for a global copy edit: one combo box or number field per
 * copy field, laid out as a two-column grid of labels and controls. mapControls links each control
 * to a property key, initControls lays out and fills the controls from the policies and the
 * library verify list, and updateControl selects a stored value in a combo. Each combo receives a
 * shared not-modified object; the two item-category combos also get a clear-field entry, and the
 * three yes/no combos offer no and yes. The library row exists only when "_CFG_MULTI" is
 * configured to one.
 */
package Wizards.workflows.Catwfs.CopyMaintenance;

import com.velsanix.components.lookup.DefaultPropertiesPanel;
import com.velsanix.hatwrapper.HatWrapper;
import com.velsanix.hatwrapper.policies.LibraryInfo;
import com.velsanix.hatwrapper.policies.Policies;
import com.velsanix.hatwrapper.policies.item.ItemCategory1;
import com.velsanix.hatwrapper.policies.item.ItemCategory2;
import com.velsanix.platform.dataspace.StackSpace;
import com.velsanix.platform.property.DefaultProperties;
import com.velsanix.platform.property.StationPreference;
import com.velsanix.platform.subroutine.ConfigLib;
import com.velsanix.platform.subroutine.Subroutine;
import com.velsanix.platform.translation.Translation;
import com.velsanix.platform.verifylist.VerifyItem;
import com.velsanix.platform.verifylist.VerifyListCache;
import com.velsanix.uiextensions.controls.JComboBoxEx;
import com.velsanix.uiextensions.controls.NullObject;
import com.velsanix.uiextensions.controls.NumberEdit;

import java.awt.Color;
import java.awt.FlowLayout;
import java.awt.GridBagConstraints;
import java.awt.GridBagLayout;
import java.awt.Insets;
import java.util.ArrayList;

import javax.swing.BorderFactory;
import javax.swing.JComboBox;
import javax.swing.JLabel;
import javax.swing.JPanel;
import javax.swing.border.TitledBorder;

public class GlobalCopyEditDefaultPropertiesPanel extends DefaultPropertiesPanel
{
    /**
     * Property keys the controls are linked to in mapControls.
     */
    public final static String HOMELOC  = "PROP_GLOBALCOPYEDIT_HOMELOC_D";
    public final static String ICT1     = "PROP_GLOBALCOPYEDIT_ICT1_D";
    public final static String ICT2     = "PROP_GLOBALCOPYEDIT_ICT2_D";
    public final static String ITYP     = "PROP_GLOBALCOPYEDIT_ITYP_D";
    public final static String LIBR     = "PROP_GLOBALCOPYEDIT_LIBR_D";
    public final static String SHADOWED = "PROP_GLOBALCOPYEDIT_EDITSHADOWED_D";
    public final static String PRICE    = "PROP_GLOBALCOPYEDIT_PRICE_D";
    public final static String PERMANENT= "PROP_GLOBALCOPYEDIT_PERM_D";
    public final static String CIRCULATE= "PROP_GLOBALCOPYEDIT_CIRC_D";
    /**
     * Code given to the clear-field entries added to the two item-category combos.
     */
    public final static String CLEAR_FIELD = "CLEAR_FIELD";
    public final static String NOT_MODIF   = "";
    /**
     * Display texts built once when the class loads, each a translation prefixed with the same
     * marker character.
     */
    public final static String CLEAR_FIELD_DESCR = "\u00bb" + Translation.translate("$<clear_field:u>");
    public final static String NOT_MODIF_DESCR  = "\u00bb" + Translation.translate("$<will_not_be_modified:u>");

    private JComboBoxEx m_cboItemType = new JComboBoxEx();
    private JComboBoxEx m_cboHomeLocation = new JComboBoxEx();
    private JComboBoxEx m_cboItemCategory1 = new JComboBoxEx();
    private JComboBoxEx m_cboItemCategory2 = new JComboBoxEx();
    /**
     * Null unless "_CFG_MULTI" is configured to one; every later use sits behind the same check,
     * and initializeCopyLibrary returns before touching it.
     */
    private JComboBoxEx m_cboLibrary  = ConfigLib.isConfiguredToOne("_CFG_MULTI") ? new JComboBoxEx() : null;
    private JComboBoxEx m_cboShadowed = new JComboBoxEx();
    private JComboBoxEx m_cboPermanent = new JComboBoxEx();
    private JComboBoxEx m_cboCirculate = new JComboBoxEx();
    private NumberEdit m_nePrice = new NumberEdit(ConfigLib.getConfig("_CFG_CURRENCY"), true, true);

    protected void mapControls()
    {
        mapControl(HOMELOC, m_cboHomeLocation);
        mapControl(ICT1, m_cboItemCategory1);
        mapControl(ICT2, m_cboItemCategory2);
        mapControl(ITYP, m_cboItemType);
        // Guarded because m_cboLibrary is null when the configuration is off.
        if (ConfigLib.isConfiguredToOne("_CFG_MULTI"))
        mapControl(LIBR, m_cboLibrary);
        mapControl(PRICE, m_nePrice);
        mapControl(SHADOWED, m_cboShadowed);
        mapControl(PERMANENT, m_cboPermanent);
        mapControl(CIRCULATE, m_cboCirculate);
    }

    protected void initControls()throws Exception
    {
        JLabel jlHomeLoc = new JLabel(Translation.translate("$<home_locn:u3>"));
        JLabel jlItemCat1 = new JLabel(Translation.translate("$<P530:u3>"));
        JLabel jlItemCat2 = new JLabel(Translation.translate("$<P531:u3>"));
        JLabel jlItemType = new JLabel(Translation.translate("$<item_type:u3>"));
        JLabel jlLibr = ConfigLib.isConfiguredToOne("_CFG_MULTI") ? new JLabel(Translation.translate("$<P539:u3>")) : null;
        JLabel jlShadowed = new JLabel(Translation.translate("$<shadowed:u3>"));
        JLabel jlPermanent= new JLabel(Translation.translate("$<permanent:u3>"));
        JLabel jlCirculate= new JLabel(Translation.translate("$<D117:u3>"));
        JLabel jlPrice = new JLabel(Translation.translate("$<price:u3>"));

        TitledBorder titledBorder = new TitledBorder(BorderFactory.createEtchedBorder(Color.white, new Color(148, 145, 140)),
                                                     Translation.translate("$<glb_item_values>"));
        JPanel pnl = new JPanel();
        pnl.setLayout(new GridBagLayout());
        setLayout(new FlowLayout(FlowLayout.LEADING));
        setBorder(titledBorder);

        // Labels anchor west on left-to-right stations and east otherwise; i numbers label rows
        // and j control rows, and both advance in step so each control lands beside its label.
        // With "_CFG_MULTI" on, rows run 0 to 8 and price sits on row 8; with it off the library
        // row is skipped and price sits on row 7.
        int align = StationPreference.getLeftToRight() ? GridBagConstraints.WEST : GridBagConstraints.EAST,
            i = 0, j = 0;

        pnl.add(jlItemType, new GridBagConstraints(0, i++, 1, 1, 0, 0, align,
                GridBagConstraints.NONE, new Insets(0, 0, 0, 0), 0, 0));
        pnl.add(jlHomeLoc, new GridBagConstraints(0, i++, 1, 1, 0, 0, align,
                GridBagConstraints.NONE, new Insets(0, 0, 0, 0), 0, 0));
        pnl.add(jlItemCat1, new GridBagConstraints(0, i++, 1, 1, 0, 0, align,
                GridBagConstraints.NONE, new Insets(0, 0, 0, 0), 0, 0));
        pnl.add(jlItemCat2, new GridBagConstraints(0, i++, 1, 1, 0, 0, align,
                GridBagConstraints.NONE, new Insets(0, 0, 0, 0), 0, 0));
        if (ConfigLib.isConfiguredToOne("_CFG_MULTI"))
        pnl.add(jlLibr, new GridBagConstraints(0, i++, 1, 1, 0, 0, align,
                GridBagConstraints.NONE, new Insets(0, 0, 0, 0), 0, 0));
        pnl.add(jlShadowed, new GridBagConstraints(0, i++, 1, 1, 0, 0, align,
                GridBagConstraints.NONE, new Insets(0, 0, 0, 0), 0, 0));
        pnl.add(jlPermanent, new GridBagConstraints(0, i++, 1, 1, 0, 0, align,
                GridBagConstraints.NONE, new Insets(0, 0, 0, 0), 0, 0));
        pnl.add(jlCirculate, new GridBagConstraints(0, i++, 1, 1, 0, 0, align,
                GridBagConstraints.NONE, new Insets(0, 0, 0, 0), 0, 0));
        // Price is the last row, so i is used without incrementing.
        pnl.add(jlPrice, new GridBagConstraints(0, i, 1, 1, 0, 0, align,
                GridBagConstraints.NONE, new Insets(0, 0, 0, 0), 0, 0));

        // Controls take all extra width (weight 1.0, horizontal fill) and are inset 10 pixels from
        // their labels.
        pnl.add(m_cboItemType, new GridBagConstraints(1, j++, 1, 1, 1.0, 0, GridBagConstraints.WEST,
                GridBagConstraints.HORIZONTAL, new Insets(0, 10, 0, 0), 0, 0));
        pnl.add(m_cboHomeLocation, new GridBagConstraints(1, j++, 1, 1, 1.0, 0, GridBagConstraints.WEST,
                GridBagConstraints.HORIZONTAL, new Insets(0, 10, 0, 0), 0, 0));
        pnl.add(m_cboItemCategory1, new GridBagConstraints(1, j++, 1, 1, 1.0, 0, GridBagConstraints.WEST,
                GridBagConstraints.HORIZONTAL, new Insets(0, 10, 0, 0), 0, 0));
        pnl.add(m_cboItemCategory2, new GridBagConstraints(1, j++, 1, 1, 1.0, 0, GridBagConstraints.WEST,
                GridBagConstraints.HORIZONTAL, new Insets(0, 10, 0, 0), 0, 0));
        if (ConfigLib.isConfiguredToOne("_CFG_MULTI"))
        pnl.add(m_cboLibrary, new GridBagConstraints(1, j++, 1, 1, 1.0, 0, GridBagConstraints.WEST,
                GridBagConstraints.HORIZONTAL, new Insets(0, 10, 0, 0), 0, 0));
        pnl.add(m_cboShadowed, new GridBagConstraints(1, j++, 1, 1, 1.0, 0, GridBagConstraints.WEST,
                GridBagConstraints.HORIZONTAL, new Insets(0, 10, 0, 0), 0, 0));
        pnl.add(m_cboPermanent, new GridBagConstraints(1, j++, 1, 1, 1.0, 0, GridBagConstraints.WEST,
                GridBagConstraints.HORIZONTAL, new Insets(0, 10, 0, 0), 0, 0));
        pnl.add(m_cboCirculate, new GridBagConstraints(1, j++, 1, 1, 1.0, 0, GridBagConstraints.WEST,
                GridBagConstraints.HORIZONTAL, new Insets(0, 10, 0, 0), 0, 0));
        pnl.add(m_nePrice, new GridBagConstraints(1, j, 1, 1, 1.0, 0, GridBagConstraints.WEST,
                GridBagConstraints.HORIZONTAL, new Insets(0, 10, 0, 0), 0, 0));

        add(pnl);

        // Each mnemonic is the first character of its translated text, so an empty translation
        // would throw StringIndexOutOfBoundsException here.
        jlItemType.setDisplayedMnemonic(Translation.translate("$<cat_ge_mnm_item_type>").charAt(0));
        jlHomeLoc.setDisplayedMnemonic(Translation.translate("$<cat_ge_mnm_home_locn>").charAt(0));
        jlItemCat1.setDisplayedMnemonic(Translation.translate("$<cat_ge_mnm_item_category1>").charAt(0));
        jlItemCat2.setDisplayedMnemonic(Translation.translate("$<cat_ge_mnm_item_category2>").charAt(0));
        if (ConfigLib.isConfiguredToOne("_CFG_MULTI"))
        jlLibr.setDisplayedMnemonic(Translation.translate("$<cat_ge_mnm_library>").charAt(0));
        jlShadowed.setDisplayedMnemonic(Translation.translate("$<cat_ge_mnm_shadowed>").charAt(0));
        jlPermanent.setDisplayedMnemonic(Translation.translate("$<cat_ge_mnm_permanent>").charAt(0));
        jlCirculate.setDisplayedMnemonic(Translation.translate("$<cat_ge_mnm_circulate>").charAt(0));
        jlPrice.setDisplayedMnemonic(Translation.translate("$<cat_ge_mnm_price>").charAt(0));

        // setLabelFor ties each label to its control, so pressing a label's mnemonic moves focus
        // to that control.
        jlItemType.setLabelFor(m_cboItemType);
        jlHomeLoc.setLabelFor(m_cboHomeLocation);
        jlItemCat1.setLabelFor(m_cboItemCategory1);
        jlItemCat2.setLabelFor(m_cboItemCategory2);
        if (ConfigLib.isConfiguredToOne("_CFG_MULTI"))
        jlLibr.setLabelFor(m_cboLibrary);
        jlShadowed.setLabelFor(m_cboShadowed);
        jlPermanent.setLabelFor(m_cboPermanent);
        jlCirculate.setLabelFor(m_cboCirculate);
        jlPrice.setLabelFor(m_nePrice);

        Policies policies = HatWrapper.getPolicies(null);
        // One not-modified object is shared by every combo on the panel.
        NullObject VALUE_NOT_MODIF = new NullObject(NOT_MODIF_DESCR);

        // The item-type list is cloned, and it is the clone that is passed with "ALL" to remove
        // and then used to fill the combo.
        ArrayList alItemType = (ArrayList)(policies.getItemTypeList().clone());
        remove(alItemType, "ALL");
        m_cboItemType.addItems(alItemType, VALUE_NOT_MODIF, VALUE_NOT_MODIF);

        m_cboHomeLocation.addItems(policies.getLocationList(), VALUE_NOT_MODIF, VALUE_NOT_MODIF);

        m_cboItemCategory1.addItems(policies.getItemCategory1List(), VALUE_NOT_MODIF, VALUE_NOT_MODIF);
        // The clear-field entry goes in at index 1, after whatever addItems placed at index 0, and
        // is skipped when the combo is empty; item category 2 below follows the same rule.
        if (m_cboItemCategory1.getItemCount() > 0)
        {
            ItemCategory1 ict = new ItemCategory1();
            ict.setCode(CLEAR_FIELD);
            ict.setDescription(CLEAR_FIELD_DESCR);
            m_cboItemCategory1.insertItemAt(ict, 1);
        }

        m_cboItemCategory2.addItems(policies.getItemCategory2List(), VALUE_NOT_MODIF, VALUE_NOT_MODIF);
        if (m_cboItemCategory2.getItemCount() > 0)
        {
            ItemCategory2 ict = new ItemCategory2();
            ict.setCode(CLEAR_FIELD);
            ict.setDescription(CLEAR_FIELD_DESCR);
            m_cboItemCategory2.insertItemAt(ict, 1);
        }

        initializeCopyLibrary(VALUE_NOT_MODIF);

        // Index 0 is the not-modified object, 1 the translated no and 2 the translated yes; the
        // permanent and circulate combos use the same order.
        m_cboShadowed.addItem(VALUE_NOT_MODIF);
        m_cboShadowed.addItem(Translation.translate("$<no:u>"));
        m_cboShadowed.addItem(Translation.translate("$<yes:u>"));

        m_cboPermanent.addItem(VALUE_NOT_MODIF);
        m_cboPermanent.addItem(Translation.translate("$<no:u>"));
        m_cboPermanent.addItem(Translation.translate("$<yes:u>"));

        m_cboCirculate.addItem(VALUE_NOT_MODIF);
        m_cboCirculate.addItem(Translation.translate("$<no:u>"));
        m_cboCirculate.addItem(Translation.translate("$<yes:u>"));

        m_nePrice.initialize(0.0, 0.0, 9999999.99, 11, 2);
        m_nePrice.setValue("", false);
    }

    /**
     * Fills the library combo from the "FLOW:Wizards.shared.LookupLibraryItemModify" verify list,
     * turning each VerifyItem into a LibraryInfo built from its display text and value.
     */
    private void initializeCopyLibrary(NullObject VALUE_NOT_MODIF)
    {
        if (!ConfigLib.isConfiguredToOne("_CFG_MULTI"))
              return;

        Object[] arrObj;
        ArrayList alLibraries = null;
        StackSpace tmpStackSpace = new StackSpace(Subroutine.getBaseStackSpace());

        arrObj = VerifyListCache.get(tmpStackSpace, "FLOW:Wizards.shared.LookupLibraryItemModify").toArray();
        // An empty verify list yields null rather than an empty list, and that null is what
        // addItems receives.
        alLibraries = (arrObj.length != 0) ? new ArrayList(arrObj.length) : null;
        if (alLibraries != null)
        {
            for (int i = 0; i < arrObj.length; i++)
            {
                alLibraries.add(new LibraryInfo(((VerifyItem)arrObj[i]).getDisplay(), ((VerifyItem)arrObj[i]).getValue()));
            }   /// end for
        }   /// end if

        // m_cboLibrary is non-null here because the early return covers the case where it was
        // never created.
        m_cboLibrary.addItems(alLibraries, VALUE_NOT_MODIF, VALUE_NOT_MODIF);
    }

    /**
     * Null controls are ignored; a JComboBoxEx selects the entry matching the stored value, and
     * any other combo falls back to the inherited handling.
     */
    protected void updateControl(DefaultProperties.DefaultPropertyEntry entry, JComboBox c)
    {
        if (c == null)
            return;
        else if (c instanceof JComboBoxEx)
            ((JComboBoxEx)c).selectValue(entry.getValue());
        else
            super.updateControl(entry, c);
    }
}
