package Server.RepositoryServices;

import PrineVel.CxContext;
import PrineVel.CxVector;
import PrineVel.Exceptions.ReposEntityNotFoundException;
import PrineVel.Exceptions.RepositoryException;

/**
 * A verb of a business-object spec, as the repository holds it (table CxReposBusObjVerbs).
 */
public class ReposVerb extends RepositoryEntity
{
    public static final String copyrights = "Licensed Material - Property of Example Vendor Inc. All Rights Reserved.";

    private boolean subscribesEvents;
    private String appSpecificInfo;
    private String scenarioName;

    /**
     * The verb of the business object; ReposEntityNotFoundException when the spec has none of
     * that name.
     */
    public static ReposVerb retrieve(String busObjName, String verb) throws RepositoryException
    {
        CxVector rows = retrieve("RetrieveCxReposBusObjVerbs", "SELECT verb, subscribesEvents, appSpecificInfo, scenarioName "
                                 + "FROM CxReposBusObjVerbs WHERE busObjName = ? AND verb = ?", busObjName, verb);
        if (rows.isEmpty())
            throw new ReposEntityNotFoundException(CxContext.msgs.generateMsg(2009, 6, "verb", busObjName + "." + verb));
        CxVector row = (CxVector) rows.elementAt(0);
        ReposVerb reposVerb = new ReposVerb();
        reposVerb.setEntityName((String) row.elementAt(0));
        reposVerb.subscribesEvents = ((Number) row.elementAt(1)).intValue() != 0;
        reposVerb.appSpecificInfo = (String) row.elementAt(2);
        reposVerb.scenarioName = (String) row.elementAt(3);
        return reposVerb;
    }

    public boolean getSubscribesEvents()
    {
        return subscribesEvents;
    }

    public void setSubscribesEvents(boolean subscribesEvents)
    {
        this.subscribesEvents = subscribesEvents;
    }

    public String getAppSpecificInfo()
    {
        return appSpecificInfo;
    }

    public void setAppSpecificInfo(String appSpecificInfo)
    {
        this.appSpecificInfo = appSpecificInfo;
    }

    public String getScenarioName()
    {
        return scenarioName;
    }

    public void setScenarioName(String scenarioName)
    {
        this.scenarioName = scenarioName;
    }
}
