package com.velsanix.platform.subroutine;

import static org.junit.jupiter.api.Assertions.assertEquals;
import static org.junit.jupiter.api.Assertions.assertNull;

import org.junit.jupiter.api.Test;

class ProgramArgumentTest
{
	@Test
	void parsesTheStartOptionsOfWorkflows()
	{
		ProgramArgument option = new ProgramArgument(new String[] {"-w", "/srv/base", "-ddebug.txt", "-f", "-r"});

		assertEquals('w', option.getopt("w:d:fr"));
		assertEquals("/srv/base", option.getOptionArgument());
		assertEquals('d', option.getopt("w:d:fr"));
		assertEquals("debug.txt", option.getOptionArgument());
		assertEquals('f', option.getopt("w:d:fr"));
		assertNull(option.getOptionArgument());
		assertEquals('r', option.getopt("w:d:fr"));
		assertEquals((char) 0, option.getopt("w:d:fr"));
	}

	@Test
	void optionMissingItsArgumentIsInvalid()
	{
		ProgramArgument option = new ProgramArgument(new String[] {"-w", "-f"});

		assertEquals(ProgramArgument.INVALID_OPTION, option.getopt("w:d:fr"));
		assertNull(option.getOptionArgument());
		assertEquals('f', option.getopt("w:d:fr"));
	}
}
