-- The repository table of version records: the version of each named part of the schema, such
-- as the temporary tables that the server creates at boot.
CREATE TABLE CxReposVersion (
    name    VARCHAR(80) NOT NULL PRIMARY KEY,
    version VARCHAR(20)
);
