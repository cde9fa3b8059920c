/*
 * Opens one server socket per gateway port and runs an accept loop on its own thread. Each
 * accepted socket is wrapped in a CwHttpHandler, built in Agent or Controller mode, and the
 * handler is queued on a one-thread ThreadPool. Errors from accepting or queuing are logged, and
 * the loop carries on. Construction must succeed before start, because the server socket is opened
 * in the constructor.
 */
package PrineVel.WebServices;

import PrineVel.CxContext;
import PrineVel.ThreadingServices.MaxQueueDepthException;
import PrineVel.ThreadingServices.ThreadPool;
import PrineVel.socketServices.CWSocketException;

import java.io.IOException;
import java.net.ServerSocket;
import java.net.Socket;

public class SocketListener extends Thread
  implements GatewayConstants, GatewayMessageConstants {

    public static final String copyrights = "Licensed Material - Property of IBM IBM(R) CrossWorlds(R) Servers(R) Version 4.0.1, 5724-C10. (C) Copyright IBM Corp. 1997-2002 - All Rights Reserved. US Government Users Restricted Rights - Use, duplication ordisclosure restricted by GSA ADP Schedule Contract with IBM Corp.";

    private int portNumber;
    private Object idlProxy;
    private boolean isAgentGateway;
    private ServerSocket listenSocket;
    private ThreadPool threadPool = null;
    private final int MIN_THREADS = 1;
    /**
     * Overwritten for each accepted connection; it holds only the most recent handler.
     */
    private CwHttpHandler httpHandler;
    private IDLSocketListener socketManager;
    private boolean stopListening = false;
    private String componentName;
    private String componentType;
    /**
     * Snapshot of HttpConstants.tracing taken at construction.
     */
    boolean tracing = false;
    boolean sslEnabled = false;
    boolean allowAnon = false;

    public SocketListener(String componentType, String componentName, boolean isAgentGateway,
                          Object idlProxy, int portNumber, IDLSocketListener socketManager, boolean ssl)
    throws CWSocketException
    {
        this.idlProxy = idlProxy;

        // If true, handlers are created in Agent mode, otherwise in Controller mode
        this.isAgentGateway = isAgentGateway;

        this.componentName = componentName;

        this.componentType = componentType;

        this.sslEnabled = ssl;

        //set up allow anon
        this.allowAnon = allowAnon;

        this.portNumber = portNumber;

        try {
          // The scheme passed is chosen by the ssl flag. On failure, SOCKET_OPEN_ERROR is logged
          // and the same exception is rethrown, so no listener object is created.
          listenSocket =  CxContext.socketCtx.getServerSocket(this.componentType, this.componentName, ssl ? "https" : "http", portNumber);
        } catch (CWSocketException x) {
            String logMsg = CxContext.msgs.generateMsg(SOCKET_OPEN_ERROR, 6, String.valueOf(portNumber), socketManager.getGatewayName(), x.getMessage()).getMsg();
            CxContext.log.logMsg(logMsg);
            throw x;
        }

        // With MIN_THREADS set to 1, handlers are run through the pool, and its queue depth limits
        // the backlog.
        threadPool = new ThreadPool(MIN_THREADS);
        this.socketManager = socketManager;

        this.tracing = (HttpConstants.tracing > 0) ? true : false;
    }


    public void run() {

      // if the listenSocket has thrown an exception, don't start the thread
      if (listenSocket == null)
        return;

      
      // The loop has no break, so run ends only if an unchecked exception or error escapes.
      for ( ; ; ) {
        
        Socket newSock = null;
        try {
          // Wait for a connection
          newSock = listenSocket.accept();
          if (isAgentGateway) {
            // this is an Agent
            httpHandler = new CwHttpHandler(newSock, "Agent", portNumber, socketManager);
          }

          else {
            // this is the Controller
            httpHandler = new CwHttpHandler(newSock, "Controller", portNumber, socketManager);
          }

          // When the pool queue is full, MaxQueueDepthException is logged below, the refused
          // connection is closed and the loop goes on to accept the next connection.
          threadPool.callFromOtherThread (httpHandler);

        }
        catch (IOException ioEx) {
          // Nothing is closed here; the loop simply accepts again.
          CxContext.log.logMsg(CxContext.msgs.generateMsg(HTTP_HANDLER_CREATE_ERROR, 6, String.valueOf(portNumber), ioEx.getMessage()));

          continue;
        }
        catch (MaxQueueDepthException mqe) {
          CxContext.log.logMsg(CxContext.msgs.generateMsg(THREADPOOL_DEPTH_ERROR, 6, String.valueOf(portNumber), mqe.getMessage()));
          // The refused socket is closed so the client is not left waiting; a failure to close is
          // ignored.
          try {
            newSock.close();
          }
          catch (IOException closeEx) { }

          continue;
        }

      } // infinite for loop

    }
}
