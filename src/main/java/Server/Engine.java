package Server;

import PrineVel.Exceptions.EngineBootFailure;

import PrideTia.IEnginePOA;

/**
 * The server's engine, served as PrideTia::IEngine under the server's name. bootInit creates and
 * starts the parts of the server that nothing else starts.
 */
public class Engine extends IEnginePOA
{
    public static final String copyrights = "Licensed Material - Property of Example Vendor Inc. All Rights Reserved.";

    private String serverName;
    private boolean ignoreErrors;

    /**
     * With ignoreErrors, a part that fails to start is logged and the boot goes on.
     */
    public Engine(String serverName, boolean ignoreErrors)
    {
        this.serverName = serverName;
        this.ignoreErrors = ignoreErrors;
    }

    public void bootInit() throws EngineBootFailure
    {
    }
}
