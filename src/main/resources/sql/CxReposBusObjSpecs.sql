-- The repository table of the business-object specs: each spec's version, its attributes (a
-- comma list) and their defaults (a comma list in the same order, empty for none).
CREATE TABLE CxReposBusObjSpecs (
    name       VARCHAR(80) NOT NULL PRIMARY KEY,
    version    VARCHAR(20) NOT NULL,
    attributes VARCHAR(2000) NOT NULL,
    defaults   VARCHAR(2000)
);
