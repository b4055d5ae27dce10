/*
 * Registers eight label designer actions in the constructor, each keyed by one of the constants
 * below and paired with three translation-key strings through the inherited add method.
 */
package com.velsanix.components.lbdesign;

import com.velsanix.platform.property.ConfigureProperties;

/**
 * Handles configurable properties for Label Designer Browse component
 * 
 */
public class LabelDesignerConfigureProperties extends ConfigureProperties {

    /**
     * Property keys naming each action; the constructor registers each key once.
     */
    public final static String CLOSE = "PROP_LABEL_DESIGN_CLOSE";
    public final static String ADD = "PROP_LABEL_DESIGN_ADD";
    public final static String RENAME = "PROP_LABEL_DESIGN_RENAME";
    public final static String DELETE = "PROP_LABEL_DESIGN_DELETE";
    public final static String MODIFY = "PROP_LABEL_DESIGN_MODIFY";
    public final static String VIEW = "PROP_LABEL_DESIGN_VIEW";
    public final static String UNLOCK = "PROP_LABEL_DESIGN_UNLOCK";
    public final static String DEFAULT = "PROP_LABEL_DESIGN_DEFAULT";

    public LabelDesignerConfigureProperties() {

        // Each call passes a key and three translation-key strings, and the inherited add decides
        // what each string is used for.
        add(CLOSE, "$<close>", "$<cat_ld_mnm_close>", "$<cattb_tt_close>");
        add(ADD, "$<ld_button_add>", "$<mnm_add>", "$<cat_ld_tt_add>");
        add(RENAME, "$<ld_rename>", "$<mnm_rename>", "$<cat_ld_tt_rename>");
        add(DELETE, "$<ld_delete>", "$<mnm_delete>", "$<cat_ld_tt_delete>");
        add(MODIFY, "$<ld_modify>", "$<mnm_edit>", "$<cat_ld_tt_edit>");
        add(VIEW, "$<ld_view>", "$<mnm_view>", "$<cat_ld_tt_view>");
        add(UNLOCK, "$<unlock>", "$<mnm_unlock>", "$<cat_ld_tt_unlock>");
        add(DEFAULT, "$<ld_default>", "$<mnm_default>", "$<cat_ld_tt_default>");

    }
}
