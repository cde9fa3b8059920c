/*
 * Runs a background thread that wakes every ConnectorConstants.PINGINGWAIT milliseconds and asks
 * the CwHttpDriver to send a dummy business object. Calling setSleepMore(true) from elsewhere
 * skips the next send. The thread begins only when start() is called, not at construction.
 */
package PrineVel.Messaging.Http;

import PrineVel.Connectors.ConnectorConstants;
import PrineVel.CxContext;
import PrineVel.Exceptions.TransportException;

public class CwHttpBOConnectionKeepAlive implements Runnable {

	public static final String copyrights =
	"Licensed Material - Property of Acme Acme" +
	"(R) CrossWorlds(R) Servers(R) Version 4.0.1, 5724-C10. " +
	"(C) Copyright Acme Corp. 1997-2002 - All Rights " +
	"Reserved. US Government Users Restricted Rights - " +
	"Use, duplication ordisclosure restricted " +
	"by GSA ADP Schedule Contract with Acme Corp.";


	private Thread			keepAliveThread;
	private CwHttpDriver	keepAlive;
	private boolean			ALIVE = true;
	/**
	 * When set, the next wake-up skips the send and clears the flag, so each set suppresses one
	 * ping.
	 */
	private boolean			sleepMore = false;

	public CwHttpBOConnectionKeepAlive(CwHttpDriver ka)
	{
		keepAlive = ka;
		keepAliveThread = new Thread(this);
	}

	public void run() {
		try
		{
			while (ALIVE)
			{
				try 
				{
					// An interrupted sleep is ignored, and the loop goes straight on to the send
					// check.
					Thread.currentThread().sleep(ConnectorConstants.PINGINGWAIT);
				}
				catch (InterruptedException e){}
			
				// if someone set sleep more to true, don't send
				if (sleepMore == true) 
				{
					sleepMore = false;
					continue;
				}

				sleepMore = false;

				try
				{
					// Transport failures are swallowed so one failed ping does not stop later
					// ones.
					keepAlive.sendDummyBusinessObject();
				}
				catch (TransportException e)
				{
				}

			}
			return;
		}

		catch (OutOfMemoryError e)
		{
			try
			{
				CxContext.log.logMsg(e);
			}
			catch (OutOfMemoryError ee)
			{
			}

			// After a best-effort log, whose own OutOfMemoryError is ignored, the whole process
			// exits with status -1.
			while (true) 
				System.exit(-1);
		}

		catch (Throwable e)
		{
			// Any other throwable is logged, and the keep-alive thread then ends.
			CxContext.log.logMsg(e);
		}
	}

	public void setSleepMore(boolean b){
		sleepMore = b;
	}

	public void start() {
		keepAliveThread.start();
	}
}
