/*
 * Maps one row of the collaborations table to an object whose fields mirror its columns, read by
 * position in retrieveAll. Setters change only memory. write() saves the editable columns in one
 * UPDATE keyed by name. write(true) separately copies the in-transit persistence flag to every row
 * of the same template, once setInTransitPersistenceAcrossGroup has been called. The level setters
 * reject negative values, and updateConnectorNames edits the comma list of bound connectors.
 */
package Server.RepositoryServices;

import PrineVel.CxContext;
import PrineVel.CxVector;
import PrineVel.Exceptions.ReposEntityNotFoundException;
import PrineVel.Exceptions.RepositoryException;

import java.util.Arrays;

/**
 * A collaboration of the repository (table CxReposCollaborations), made from a template. Its
 * values change in memory and are saved by write; write(true) also gives its in-transit
 * persistence to the other collaborations of its template when it was set across the group.
 */
public class ReposCollaboration extends ReposCollaborationTemplate
{
    public static final String copyrights = "Licensed Material - Property of Example Vendor Inc. All Rights Reserved.";

    /**
     * The constructor reads these columns by index 0 to 9, so reordering this list needs the same
     * change there.
     */
    private static final String COLUMNS = "name, templateName, isConfigured, configuredStatus, isDelegatedTransaction, "
        + "tranLevel, effectiveTranLevel, traceLevel, inTransitPersistence, connectorNames";

    private String fromTemplate;
    private boolean isConfigured;
    private String configuredStatus;
    private boolean isDelegatedTransaction;
    private int tranLevel;
    private int effectiveTranLevel;
    private int traceLevel;
    private boolean inTransitPersistence;
    /**
     * Memory only, not a column: it starts false for each loaded collaboration, and only
     * setInTransitPersistenceAcrossGroup sets it.
     */
    private boolean inTransitAcrossGroup;
    private String connectorNames;

    private ReposCollaboration(CxVector row)
    {
        super((String) row.elementAt(0));
        fromTemplate = (String) row.elementAt(1);
        // Flags are stored as numbers and any non-zero value reads as true; for example, 2 gives
        // true.
        isConfigured = number(row, 2) != 0;
        configuredStatus = (String) row.elementAt(3);
        isDelegatedTransaction = number(row, 4) != 0;
        tranLevel = number(row, 5);
        effectiveTranLevel = number(row, 6);
        traceLevel = number(row, 7);
        inTransitPersistence = number(row, 8) != 0;
        connectorNames = (String) row.elementAt(9);
    }

    private static int number(CxVector row, int column)
    {
        // The cast to Number accepts whatever numeric type the driver returns, such as Integer,
        // Long or BigDecimal.
        return ((Number) row.elementAt(column)).intValue();
    }

    /**
     * The collaborations of the repository, in the order of their names.
     */
    public static CxVector retrieveAll() throws RepositoryException
    {
        CxVector rows = retrieve("RetrieveAllCxReposCollaborations", "SELECT " + COLUMNS + " FROM CxReposCollaborations ORDER BY name");
        CxVector collaborations = new CxVector(rows.size());
        for (int i = 0; i < rows.size(); i++)
            collaborations.addElement(new ReposCollaboration((CxVector) rows.elementAt(i)));
        return collaborations;
    }

    /**
     * Saves the collaboration's values to its row; ReposEntityNotFoundException when the row is
     * gone.
     */
    public void write() throws RepositoryException
    {
        // Every column except name and templateName is written; name selects the row, and the
        // template is never changed here.
        int rows = update("WriteCxReposCollaborations", "UPDATE CxReposCollaborations SET isConfigured = ?, configuredStatus = ?, "
                          + "isDelegatedTransaction = ?, tranLevel = ?, effectiveTranLevel = ?, traceLevel = ?, "
                          + "inTransitPersistence = ?, connectorNames = ? WHERE name = ?",
                          flag(isConfigured), configuredStatus, flag(isDelegatedTransaction), Integer.valueOf(tranLevel),
                          Integer.valueOf(effectiveTranLevel), Integer.valueOf(traceLevel), flag(inTransitPersistence),
                          connectorNames, getEntityName());
        // Zero updated rows means no row has this name any more; for example, it was deleted after
        // retrieveAll loaded it.
        if (rows == 0)
            throw new ReposEntityNotFoundException(CxContext.msgs.generateMsg(2009, 6, "collaboration", getEntityName()));
    }

    public void write(boolean acrossGroup) throws RepositoryException
    {
        // Does nothing unless the caller asks for the group and the flag was set. For example,
        // write(true) after setInTransitPersistenceAcrossGroup(false) sets inTransitPersistence to
        // 0 on every collaboration of the template, this one included. write() is still needed to
        // save its other values.
        if (acrossGroup && inTransitAcrossGroup)
            update("WriteGroupCxReposCollaborations", "UPDATE CxReposCollaborations SET inTransitPersistence = ? WHERE templateName = ?",
                   flag(inTransitPersistence), fromTemplate);
    }

    private static Integer flag(boolean value)
    {
        // Booleans are stored as 1 and 0, matching how the constructor reads them back.
        return Integer.valueOf(value ? 1 : 0);
    }

    public String getFromTemplate()
    {
        return fromTemplate;
    }

    public boolean getIsConfigured()
    {
        return isConfigured;
    }

    public void setIsConfigured(boolean isConfigured)
    {
        this.isConfigured = isConfigured;
    }

    public String getConfiguredStatus()
    {
        return configuredStatus;
    }

    public void setConfiguredStatus(String configuredStatus)
    {
        this.configuredStatus = configuredStatus;
    }

    public boolean getIsDelegatedTransaction()
    {
        return isDelegatedTransaction;
    }

    public void setIsDelegatedTransaction(boolean isDelegatedTransaction)
    {
        this.isDelegatedTransaction = isDelegatedTransaction;
    }

    public void setTranLevel(int tranLevel) throws RepositoryException
    {
        this.tranLevel = level(tranLevel, "transaction level");
    }

    public int getEffectiveTranLevel() throws RepositoryException
    {
        return effectiveTranLevel;
    }

    public void setEffectiveTranLevel(int effectiveTranLevel) throws RepositoryException
    {
        this.effectiveTranLevel = level(effectiveTranLevel, "transaction level");
    }

    public int getCollaborationTraceLevel() throws RepositoryException
    {
        return traceLevel;
    }

    public void setCollaborationTraceLevel(int traceLevel) throws RepositoryException
    {
        this.traceLevel = level(traceLevel, "trace level");
    }

    /**
     * A level is not negative.
     */
    private int level(int level, String what) throws RepositoryException
    {
        // Zero is allowed. For example, setCollaborationTraceLevel(-1) throws message 2010 and
        // leaves the field unchanged, because the setter's assignment never runs.
        if (level < 0)
            throw new RepositoryException(CxContext.msgs.generateMsg(2010, 6, Integer.toString(level), what, getEntityName()));
        return level;
    }

    public boolean getInTransitPersistence() throws RepositoryException
    {
        return inTransitPersistence;
    }

    public void setInTransitPersistenceAcrossGroup(boolean inTransitPersistence) throws RepositoryException
    {
        this.inTransitPersistence = inTransitPersistence;
        inTransitAcrossGroup = true;
    }

    /**
     * Binds the collaboration to the second connector where it was bound to the first.
     */
    public void updateConnectorNames(String firstConnectorName, String secondConnectorName) throws RepositoryException
    {
        // A null list is treated as empty, so the lookup below then fails with message 2011.
        String[] names = (connectorNames == null) ? new String[0] : connectorNames.split(",");
        // An exact, case-sensitive match on the split names, so spaces around commas prevent a
        // match; only the first occurrence is replaced.
        int i = Arrays.asList(names).indexOf(firstConnectorName);
        if (i < 0)
            throw new RepositoryException(CxContext.msgs.generateMsg(2011, 6, getEntityName(), firstConnectorName));
        names[i] = secondConnectorName;
        // Rejoined with bare commas; the change stays in memory until write() is called.
        connectorNames = String.join(",", names);
    }
}
