/*
 * Declares what a transaction participant must provide: a name, a way to record its progress by
 * step number with or without a transaction key, compensation of a business object under a key,
 * and deletion of the state stored under a key.
 */
package Server.TransactionServices;

import PrineVel.BusinessObject;

public interface TransactionClient
{
		public static final String copyrights = "Licensed Material - Property of Example Corp. Example(R) Servers(R) Version 4.0.1, 0000-A00. (C) Copyright Example Corp. 1997-2002 - All Rights Reserved. US Government Users Restricted Rights - Use, duplication ordisclosure restricted by GSA ADP Schedule Contract with Example Corp.";

	public String getName();

	public void updateInTransactionState(int stepNumber) throws Exception;
	public void updateInTransactionState(int stepNumber, String transactionKey) throws Exception;

	public void compensate(BusinessObject bo, String transactionKey) throws Exception;

	public void deleteTransactionState(String transactionKey) throws Exception;
}
