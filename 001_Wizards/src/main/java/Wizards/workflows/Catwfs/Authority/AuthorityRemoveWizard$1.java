/*
 * Declares an empty package-private class with no fields or methods.
 */
package Wizards.workflows.Catwfs.Authority;

class AuthorityRemoveWizard$1
{
}
