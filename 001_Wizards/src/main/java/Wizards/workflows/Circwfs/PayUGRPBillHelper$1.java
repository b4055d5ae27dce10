package Wizards.workflows.Circwfs;
