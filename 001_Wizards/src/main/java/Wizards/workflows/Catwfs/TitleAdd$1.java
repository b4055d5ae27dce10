/*
 * An empty class that declares no fields, methods or behavior.
 */
package Wizards.workflows.Catwfs;

class TitleAdd$1{
}
