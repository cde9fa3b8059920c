/*
 * Checked exception that exitSystem throws when the native abort call returns nonzero; its
 * package-private constructor lets only this package create it.
 */
package Utilities.UIConsole;

public class UIExitException extends Exception
{
		public static final String copyrights = "Licensed Material - Property of Example Corp. Example(R) Servers(R) Version 4.0.1, 0000-A00. (C) Copyright Example Corp. 1997-2002 - All Rights Reserved. US Government Users Restricted Rights - Use, duplication ordisclosure restricted by GSA ADP Schedule Contract with Example Corp.";

	UIExitException()
	{
		super("UI requested the exit");
	}
}
