/*
 * Declares a package-private class that has no fields or methods.
 */
package Wizards.workflows.Catwfs.Authority;

class AuthorityDuplicateWizard$1
{
}
