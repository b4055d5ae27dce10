package com.velsanix.platform.property;

import static org.junit.jupiter.api.Assertions.assertEquals;

import org.junit.jupiter.api.Test;

class CharacterTranslationTest
{
	@Test
	void diacriticGoesBeforeItsLetterInMarc8AndAfterItInUnicode()
	{
		CharacterTranslation marc8 = new CharacterTranslation();

		// MARC-8 acute (0xE2) precedes its base; Unicode U+0301 follows it.
		assertEquals("Caf\u00e2e", marc8.convertFromUnicode("Cafe\u0301"));
		assertEquals("Cafe\u0301", marc8.convertToUnicode("Caf\u00e2e"));
		assertEquals("Caf\u0301", marc8.convertToUnicode("Caf\u00e2"));
	}
}
