package com.velsanix.platform.subroutine;

import static org.junit.jupiter.api.Assertions.assertEquals;
import static org.junit.jupiter.api.Assertions.assertFalse;
import static org.junit.jupiter.api.Assertions.assertTrue;

import com.velsanix.platform.property.PropertyListFile;
import com.velsanix.platform.property.VelsanixProperties;
import com.velsanix.platform.property.WorkstationSettings;

import java.nio.file.Files;
import java.nio.file.Path;

import org.junit.jupiter.api.AfterEach;
import org.junit.jupiter.api.BeforeEach;
import org.junit.jupiter.api.Test;
import org.junit.jupiter.api.io.TempDir;

class FileLibTest
{
	@TempDir
	Path installed;

	@TempDir
	Path base;

	private BaseDirectory oldBase;
	private String oldClient;
	private boolean oldWebDeployment;

	@BeforeEach
	void setUp()
	{
		oldBase = WorkstationSettings.getBaseDirectory();
		oldClient = Subroutine.getClientName();
		oldWebDeployment = WorkstationSettings.getWebDeployment();
		WorkstationSettings.setWebDeployment(false);
		VelsanixProperties.loadProperty();
		System.setProperty("filelibtest.directory", installed.toString());
		Subroutine.setClientName("filelibtest");
		WorkstationSettings.setBaseDirectory(new BaseDirectory(base.toString()));
	}

	@AfterEach
	void tearDown()
	{
		WorkstationSettings.setBaseDirectory(oldBase);
		Subroutine.setClientName(oldClient);
		WorkstationSettings.setWebDeployment(oldWebDeployment);
		System.clearProperty("filelibtest.directory");
	}

	@Test
	void baseCopyOverridesInstalledCopy() throws Exception
	{
		Files.createDirectories(installed.resolve("Property"));
		Files.writeString(installed.resolve("Property/property"), "installed");

		assertEquals(installed + "/Property/property", FileLib.makeInstalledPath("Property", "property"));
		assertEquals(installed + "/Property/property", FileLib.makePath("Property", "property"));
		assertTrue(FileLib.fileExists("Property", "property"));
		assertFalse(FileLib.fileExistsUnderBaseDirectory("Property", "property"));

		// Workflows.copyOldProperty: the installed copy goes to the base directory
		FileLib.createDirectory(FileLib.makeBasePath("Property"));
		assertTrue(FileLib.copyFile(FileLib.makeInstalledPath("Property", "property"), FileLib.makeBasePath("Property", "property")));
		assertEquals(base + "/Property/property", FileLib.makePath("Property", "property"));
		assertEquals("installed", Files.readString(base.resolve("Property/property")));

		// deleting by subdirectory and name removes the base copy only
		assertTrue(FileLib.fileDelete("Property", "property"));
		assertFalse(FileLib.fileExistsUnderBaseDirectory("Property", "property"));
		assertTrue(FileLib.fileExistsUnderInstalledDirectory("Property", "property"));
		assertFalse(FileLib.fileDelete("Property", "property"));
	}

	/** The property list is read from the installed Configure folder, and find matches a wizard by its name. */
	@Test
	void propertyListFindsTheWizardListedUnderThatName() throws Exception
	{
		Files.createDirectories(installed.resolve("Configure"));
		Files.writeString(installed.resolve("Configure/property.list"),
				"CircProperty|$<circ_properties>|Wizards.workflows\nRprtProperty|$<report_properties>|Wizards.workflows\n");

		assertEquals("Wizards.workflows.RprtProperty", new PropertyListFile().find("RprtProperty").getWizard());
	}
}
