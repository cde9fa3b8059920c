/*
 * Plain record with public fields for a name, a collabName and a totalSteps count, with no
 * behaviour and only the default constructor.
 */
package Server.TransactionServices;

public class TransactionState
{
		public static final String copyrights = "Licensed Material - Property of Example Corp. Example(R) Servers(R) Version 4.0.1, 0000-A00. (C) Copyright Example Corp. 1997-2002 - All Rights Reserved. US Government Users Restricted Rights - Use, duplication ordisclosure restricted by GSA ADP Schedule Contract with Example Corp.";

	public String name;
	public String collabName;
	public long totalSteps;
}
