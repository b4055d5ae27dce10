package Screens.workflows.Accountabilitywfs;

import Screens.workflows.Circwfs.PolicyDescGlossary;

/**
 * The policy the accountability and reserve glossaries ask the server for (ZP) by its type (WQ)
 * and name (WP): the description the server returned, drawn as the circulation policy
 * description glossary draws it.
 */
public class GenericPolicyGlossaryScreen extends PolicyDescGlossary {
}
