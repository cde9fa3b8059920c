/*
 * Holds twelve values about the event that started a flow, set once in the constructor and never
 * changed afterwards, since the class has no setters. startDate, timeZone and version are kept as
 * the strings given, without parsing.
 */
package PrineVel;

/**
 * Where a flow came from: the event, its originator, key, verb and the time it started.
 */
public class FlowExecContext
{
    public static final String copyrights = "Licensed Material - Property of Example Vendor Inc. All Rights Reserved.";

    private String objectEventId;
    /**
     * The only numeric field; every other value is a String.
     */
    private int eventCount;
    private String originatorDefinitionName;
    private String keyInformation;
    private String verb;
    private String connectorOriginator;
    private String serverOriginator;
    private String startDate;
    private String timeZone;
    private String version;
    private String collaborationOriginator;
    private String originatorType;

    /**
     * The eleven String parameters sit next to each other, so two swapped arguments still compile
     * and are stored under the wrong fields.
     */
    public FlowExecContext(String objectEventId, int eventCount, String originatorDefinitionName,
                           String keyInformation, String verb, String connectorOriginator,
                           String serverOriginator, String startDate, String timeZone, String version,
                           String collaborationOriginator, String originatorType)
    {
        this.objectEventId = objectEventId;
        this.eventCount = eventCount;
        this.originatorDefinitionName = originatorDefinitionName;
        this.keyInformation = keyInformation;
        this.verb = verb;
        this.connectorOriginator = connectorOriginator;
        this.serverOriginator = serverOriginator;
        this.startDate = startDate;
        this.timeZone = timeZone;
        this.version = version;
        this.collaborationOriginator = collaborationOriginator;
        this.originatorType = originatorType;
    }
}
