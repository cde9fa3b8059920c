-- The repository table of the verbs of the business-object specs: whether the verb subscribes to
-- events (1 or 0), its application-specific information and its scenario.
CREATE TABLE CxReposBusObjVerbs (
    busObjName       VARCHAR(80) NOT NULL,
    verb             VARCHAR(80) NOT NULL,
    subscribesEvents INTEGER DEFAULT 0 NOT NULL,
    appSpecificInfo  VARCHAR(1000),
    scenarioName     VARCHAR(80),
    PRIMARY KEY (busObjName, verb)
);
