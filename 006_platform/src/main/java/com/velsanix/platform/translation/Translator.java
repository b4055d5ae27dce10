package com.velsanix.platform.translation;

/**
 * An Interface for using a Visitor pattern anywhere for localization
 */
public interface Translator
{
    /**
     * Implementations produce their own translated text. No input is passed.
     */
    public String translate();
}
