-- The repository tables of the collaboration templates and of the collaborations: each
-- collaboration with its template, whether it is configured and its status, whether its
-- transaction is delegated, its transaction levels (as set and as in effect), its trace level,
-- whether its events in transit are kept (flags are 1 or 0), and the connectors it is bound to
-- (a comma list).
CREATE TABLE CxReposCollabTemplates (
    name VARCHAR(80) NOT NULL PRIMARY KEY
);
CREATE TABLE CxReposCollaborations (
    name                   VARCHAR(80) NOT NULL PRIMARY KEY,
    templateName           VARCHAR(80) NOT NULL,
    isConfigured           INTEGER DEFAULT 0 NOT NULL,
    configuredStatus       VARCHAR(80),
    isDelegatedTransaction INTEGER DEFAULT 0 NOT NULL,
    tranLevel              INTEGER DEFAULT 0 NOT NULL,
    effectiveTranLevel     INTEGER DEFAULT 0 NOT NULL,
    traceLevel             INTEGER DEFAULT 0 NOT NULL,
    inTransitPersistence   INTEGER DEFAULT 0 NOT NULL,
    connectorNames         VARCHAR(1000)
);
