/*
 * Builds an about screen with three parts, stacked top to bottom in the order drawScreen adds
 * them: a centered logo, a one-line title, and six centered text rows inside a borderless group
 * box. The build data is chosen once, on the first construction, from ConfigLib.isConfigAccent().
 * It is then kept in a static field, shared by every later instance and given to every logo it
 * draws.
 */
package com.velsanix.workflows.Screens;

import com.velsanix.platform.api.ComponentUnit;
import com.velsanix.platform.api.GroupBoxUnit;
import com.velsanix.platform.api.LabelFieldUnit;
import com.velsanix.platform.builtin.component.LogoPanel;
import com.velsanix.platform.property.BuildData;
import com.velsanix.platform.screen.BasicScreen;
import com.velsanix.platform.subroutine.ConfigLib;
import com.velsanix.workflows.configuration.WorkflowsPreference;

public class AboutPanel extends BasicScreen
{
    /**
     * Shared by all instances and null only until the first constructor call. The configuration
     * check in createBuildInfo therefore runs once, and a later change to that configuration does
     * not change this value.
     */
    private static BuildData buildInfo = null;

    public AboutPanel()
    {
        if(buildInfo == null) {
            buildInfo = createBuildInfo();
        }
    }

    /**
     * Each add method ends with newline(), so the logo, title and text block land on separate rows
     * in call order.
     */
    protected void drawScreen()
    {
        addLogo();
        addVersion();
        addCopyRight();
    }

    /**
     * The accent configuration gets its own build data name, and every other configuration shares
     * the other name.
     */
    private BuildData createBuildInfo()
    {
        BuildData buildData = null;

        if(ConfigLib.isConfigAccent()) {
            buildData = new BuildData("accent");
        }
        else {
            buildData = new BuildData("workflows");
        }

        return buildData;
    }

    /**
     * The accent check takes precedence, and when it is set the offline preference is not
     * consulted. Otherwise WorkflowsPreference.getOffLine() picks the online or offline image.
     * Each logo is given the shared buildInfo.
     */
    private void addLogo()
    {
        ComponentUnit componentUnit;

        if(ConfigLib.isConfigAccent()) {
            componentUnit = createComponent(new LogoPanel("accent.gif", buildInfo));
        }
        else if(!WorkflowsPreference.getOffLine()) {
            componentUnit = createComponent(new LogoPanel("Workflows.gif", buildInfo));
        }
        else {
            componentUnit = createComponent(new LogoPanel("Standalone.gif", buildInfo));
        }

        setAnchorComponent(componentUnit, CENTER);
        addComponent(componentUnit);

        newline();
    }

    /**
     * The non-accent title contains a $<...> token, the same form the other labels on this screen
     * use, while the accent title is plain text.
     */
    private void addVersion()
    {
        LabelFieldUnit labelFieldUnit;
        if(ConfigLib.isConfigAccent()) {
            labelFieldUnit = createLabelField("Sagebrush Accent");
        }
        else
            labelFieldUnit = createLabelField("BelmeTra Symphony WorkFlows $<station:u>");

        setAnchorLabelField(labelFieldUnit, CENTER);
        addLabelField(labelFieldUnit);

        newline();
    }

    /**
     * Each of the six rows is created inside the group box, centered and added. It is then
     * followed by newlineToGroupBox, so the next row starts below it within the box rather than on
     * the screen grid.
     */
    private void addCopyRight()
    {
        GroupBoxUnit groupBoxUnit = createGroupBox(null, GROUPBOX_STYLE_NONE);
        setAnchorGroupBox(groupBoxUnit, CENTER);
        addGroupBox(groupBoxUnit);

        LabelFieldUnit labelFieldUnit = createLabelFieldInGroupBox(groupBoxUnit, "$<version_info3>");
        setAnchorLabelField(labelFieldUnit, CENTER);
        addLabelField(labelFieldUnit);
        newlineToGroupBox(groupBoxUnit);

        labelFieldUnit = createLabelFieldInGroupBox(groupBoxUnit, "$<version_info4>");
        setAnchorLabelField(labelFieldUnit, CENTER);
        addLabelField(labelFieldUnit);
        newlineToGroupBox(groupBoxUnit);

        labelFieldUnit = createLabelFieldInGroupBox(groupBoxUnit, "$<version_info5>");
        setAnchorLabelField(labelFieldUnit, CENTER);
        addLabelField(labelFieldUnit);
        newlineToGroupBox(groupBoxUnit);

        labelFieldUnit = createLabelFieldInGroupBox(groupBoxUnit, "$<version_info6>");
        setAnchorLabelField(labelFieldUnit, CENTER);
        addLabelField(labelFieldUnit);
        newlineToGroupBox(groupBoxUnit);

        labelFieldUnit = createLabelFieldInGroupBox(groupBoxUnit, "$<version_info7>");
        setAnchorLabelField(labelFieldUnit, CENTER);
        addLabelField(labelFieldUnit);
        newlineToGroupBox(groupBoxUnit);

        labelFieldUnit = createLabelFieldInGroupBox(groupBoxUnit, "$<version_info8>");
        setAnchorLabelField(labelFieldUnit, CENTER);
        addLabelField(labelFieldUnit);
        newlineToGroupBox(groupBoxUnit);
    }
}
