package PrineVel.EventSequencing;

import PrineVel.CxContext;
import PrineVel.CxExceptionObject;
import PrineVel.Exceptions.EventSequencingException;

import java.text.DateFormat;
import java.util.Date;

/**
 * Wraps one SequencedElement with the sleep and wake state of a dispatch queue; equality and
 * hashing both delegate to that element.
 */
public class SequencedItem {

  public static final String copyrights = "Licensed Material - Property of IBM IBM(R) CrossWorlds(R) Servers(R) Version 4.0.1, 5724-C10. (C) Copyright IBM Corp. 1997-2002 - All Rights Reserved. US Government Users Restricted Rights - Use, duplication ordisclosure restricted by GSA ADP Schedule Contract with IBM Corp.";

  private SequencedElement SDElem = null; // contains delivery info
  private boolean notifyflag;
  private Date sleepdate = null;
  private boolean syncFlag = false;
  private Thread dispatcherThread = null;
  private Thread runningThread = null;


//
//  constructor
//

  public SequencedItem(SequencedElement elem)
  {
    SDElem = elem;

  } // SequencedItem


  public SequencedElement getSDElem()
  {
    return SDElem;

  } // getSDElem()

//
// This method will return the value as to whether the
// dispatch queue was marked as a SYNC dispatch queue
//

public boolean getIsSync()
{
    return this.syncFlag;
}
  //
  // utility methods
  //

  public void setTime()
  {
     sleepdate = new Date();
  }

  /**
   * Formats the instant of the last setTime() call; setTime() must run first, since sleepdate
   * starts out null.
   */
  public String getTime()
  {
    return DateFormat.getDateTimeInstance(DateFormat.MEDIUM,
                                          DateFormat.FULL).format(sleepdate);
  }

//
// This method sets the current sync state of the Dispatch queue,
// and sets the current thread reference in this item so
// that the dispatcher can get a reference to this thread, so that
// it can wake us up if necessary
//

public synchronized void setIsSleeping (boolean flag)
{
    this.syncFlag         = flag;
    this.dispatcherThread = Thread.currentThread();
} // setIsSleeping

//
// This method can be used to determine if we are a sync queue and
// are sleeping
//

public synchronized boolean getIsSyncSleeping ()
{
    if (this.syncFlag)
    {
        return ( this.dispatcherThread != null);

    } // if

    return false;

} // getIsSyncSleeping


//
// This just clears the thread reference so that the dispatcher
// knows that we are no longer sleeping (because we are not running anymore)
//

public synchronized void clearIsSleeping()
{
    this.dispatcherThread = null;
} // clearIsSleeping

//
// This method will return to the caller the current thread reference
// for this Dispatch thread.
//

public Thread getSleepingThread ()
{
    return this.dispatcherThread;
} // getSleepingThread()

//
// On the dispatch thread there are cases where we want to set the
// thread that belongs to the dispatch queue (because it is now running)
//

public void setRunningThread()
{
    this.runningThread = Thread.currentThread();
}
public Thread getRunningThread()
{
    return this.runningThread;
}

/**
 * The reference is cleared before notify, so the item no longer reads as sleeping once the waiter
 * resumes.
 */
public synchronized void wakeupWaiter()
{
    // wake up the sleeping thread if this is a sleeping sync queue

    if (getIsSyncSleeping())
    {
        clearIsSleeping();
        this.notifyflag = true;
        // Only one thread can be waiting on this item, so notify rather than notifyAll is enough.
        notify();
    }

} // wakeupWaiter()

// Waits until wakeupWaiter() notifies this item when it is a sleeping sync queue. An interrupt ends the
// wait and stays set on the thread, other exceptions while waiting are ignored; an
// EventSequencingException is thrown if the wait ended without a notification.

public synchronized void waitForWakeup() throws EventSequencingException
{
  try {

    // wait for notify if we are a sleeping sync queue
    if (getIsSyncSleeping())
    {
      // The flag is reset first, so only a later wakeupWaiter() call can set it to true again.
      notifyflag = false;
      // A wakeup that no wakeupWaiter() call made leaves the flag false, and the wait goes on.
      while (!notifyflag)
        wait();
    }
    else // if we don't sleep we already have permission to dispatch, set the notify flag to true
      notifyflag = true;

    // we are awake, set the new thread as the runner
    setRunningThread();

   }catch(InterruptedException ie) {
     // kept for the caller, who gets the error below
     Thread.currentThread().interrupt();
   }catch(Exception ex) {}; // other exceptions while waiting are ignored

  // A wait that ends without the flag set, such as one cut short by an interrupt, is reported as
  // message 26101.
  if (!notifyflag)
  {
    CxExceptionObject exo = CxContext.msgs.generateMsg(26101, 6);
    throw new EventSequencingException(exo);
  }


}

  //
  // methods required by the interfaces
  //

  public int hashCode()
  {
    return SDElem.getLockObject().hashCode();
  }

  /**
   * Casts without a type check, so the argument must be a SequencedItem.
   */
  public boolean equals(Object t)
  {
    return SDElem.IQEquals(((SequencedItem) t).getSDElem());
  }

} // SequencedItem
