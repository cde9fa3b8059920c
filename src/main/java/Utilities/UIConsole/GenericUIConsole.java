/*
 * Routes console messages, prompts and exit requests to a native UI library when it is loaded.
 * When a native call throws UnsatisfiedLinkError, it falls back to the standard streams, stdin and
 * System.exit. The message-type constants choose where printMessage sends text. GetOutputStream
 * returns System.out when there is no UI, or else a buffer that sends its contents to the UI as a
 * result message on flush.
 */
package Utilities.UIConsole;

import java.io.BufferedReader;
import java.io.ByteArrayOutputStream;
import java.io.IOException;
import java.io.InputStreamReader;
import java.io.OutputStream;

public class GenericUIConsole
{
		public static final String copyrights = "Licensed Material - Property of Example Corp. Example(R) Servers(R) Version 4.0.1, 0000-A00. (C) Copyright Example Corp. 1997-2002 - All Rights Reserved. US Government Users Restricted Rights - Use, duplication ordisclosure restricted by GSA ADP Schedule Contract with Example Corp.";

	public static native void uiMessage(int msgType, String msg);

	public static native String askUser(String prompt);

	public static native int isUI();

	public static native int abortJVM(int exitCode);

	public static final int OUT_MESSAGE    = 0;
	public static final int ERROR_MESSAGE  = 1;
	public static final int STATUS_MESSAGE = 2;
	public static final int TRACE_MESSAGE  = 3;
	public static final int RESULT_MESSAGE  = 4;

	private static BufferedReader stdin;

	
	/**
	 * A nonzero result from abortJVM is thrown as UIExitException and a zero result returns
	 * normally; without the native library, the JVM exits directly with the same code.
	 */
	public static void exitSystem(int exitCode) throws UIExitException
	{
		try
		{
			if(abortJVM(exitCode) != 0)
			{
					throw new UIExitException();
			}
		}
		catch(UnsatisfiedLinkError e)
		{
			System.exit(exitCode);
		}
	}

	public static boolean isUIEnabled()
	{
		try
		{
			return isUI() != 0;
		}
		catch(UnsatisfiedLinkError ex)
		{
			return false;
		}
	}

	/**
	 * Returns null when the fallback read fails or reaches end of input, and when the native
	 * prompt raises any error other than a missing library.
	 */
	public static String getUserInput(String prompt)
	{
		String uin = null;
		try
		{
			uin = askUser(prompt);
		}
		catch(UnsatisfiedLinkError ex)
		{
			try
			{
				System.out.print(prompt);
				// One reader for every prompt, so that input piped in is not lost in the buffer of
				// an earlier one.
				if (stdin == null)
					stdin = new BufferedReader(new InputStreamReader(System.in));
				uin = stdin.readLine();
			}
			catch (IOException e)
			{
				System.err.println("Input error: " + e.toString());
			}
		}
		catch(Throwable ex)
		{
			System.err.println("Internal error: " + ex.toString());
			ex.printStackTrace();
		}
		return uin;
	}	

	public static void printMessage(int msgLevel, Throwable ex)
	{
		printMessage(msgLevel, "Exception: " + ex.toString());
	}

	/**
	 * With the native library, only error, status and trace levels reach uiMessage, and out or
	 * result prints nothing. Without it, out, status and trace go to stdout, error goes to stderr,
	 * and result prints nothing.
	 */
	public static void printMessage(int msgLevel, String msg)
	{
		try
		{
			switch(msgLevel)
			{
			case ERROR_MESSAGE:
			case STATUS_MESSAGE:
			case TRACE_MESSAGE:
				uiMessage(msgLevel, msg);
				break;
			}
		}
		catch(UnsatisfiedLinkError ex)
		{
			switch(msgLevel)
			{
			case OUT_MESSAGE:	
			case STATUS_MESSAGE:	
			case TRACE_MESSAGE:
				System.out.println(msg);
				break;
			case ERROR_MESSAGE:
				System.err.println(msg);
			}	
		}
		catch(Throwable ex)
		{
			System.err.println("Internal error: " + ex.toString());
			ex.printStackTrace();
		}
	}

	public static OutputStream GetOutputStream()
	{
		if(isUIEnabled())
		{
			return new GenericUIConsole().createUIOutput();
		}
		else
		{
			return System.out;
		}
	}

	public UIOutput createUIOutput()
	{
		return new UIOutput(this);
	}

	public static class UIOutput extends ByteArrayOutputStream
	{ 
		private final GenericUIConsole console;

		public UIOutput(GenericUIConsole console)
		{ 
			super(); 
			this.console = console;
		}

		public void flush() throws IOException
		{ 
			// Sends everything written so far, decoded with the platform default charset, as one
			// result message.
			uiMessage(RESULT_MESSAGE, this.toString()); 
		}
	}

	public static void testConnection(int lim)
	{
		for(int i = 0; i < lim; i++)
		{
			printMessage(GenericUIConsole.STATUS_MESSAGE,
						"Tesing connection " + i);
		}
	}

}
