/*
 * Adds organizational-unit attribute entries for field codes "ue" through "ul" after the parent's
 * entries. One entry is data-dependent: "uk" is added only when the value read back for "ue" is
 * not PARENT_CHARACTERISTICS.
 */
package Wizards.workflows.Policywfs.print;

import com.velsanix.platform.multimedia.print.VelsanixScreenPrintDocument;
import com.velsanix.platform.subroutine.Clib;

public class OrgunitAttrPrintTemplate extends DescriptionPrintTemplate {
    public OrgunitAttrPrintTemplate() {
    }

    @Override
    public void prepareDocument(VelsanixScreenPrintDocument document) {
        super.prepareDocument(document);

        // Organizational Unit Attribute
        document.addLabelledData("$<type:1u>", "ue", "FLOW:Wizards.workflows.Verifywfs.OrgunitAttrType");
        document.addLabelledData("$<format:1u>", "uf", "FLOW:Wizards.workflows.Verifywfs.HyperionExtendedAttrFORM");
        // Choices in the option string are separated by "|", and each is a "+"-prefixed label,
        // then ";" and the stored value, here Y or N.
        document.addLabelledData("$<trash_bin:1>", "ug", "+$<yes:u>;Y|+$<no:u>;N");
        document.addLabelledData("$<trash_site:1>", "uh", "+$<yes:u>;Y|+$<no:u>;N");
        document.addLabelledData("$<icon:1u>", "ui", "*RFIL:archconfig:Bmp:");
        document.addLabelledData("$<webcat_icon:1>", "uj", "*RFIL:archconfig:Web:");

        // Example: when "ue" holds PARENT_CHARACTERISTICS, "uk" is skipped and "ul" follows "uj".
        if (!Clib.strEqual(getSimpleData("ue"), "PARENT_CHARACTERISTICS")) {
            document.addLabelledData("$<children:1u>", "uk", "*ORGA");
        }

        document.addLabelledData("$<style_sheet:1u>", "ul",
                "FLOW:StyleSheetList");
    }
}
