-- The repository table of the Mercator maps: each map with its source and destination business
-- objects. MercatorSearch lists it.
CREATE TABLE CxReposMercMapInfo (
    mapName      VARCHAR(255) NOT NULL PRIMARY KEY,
    sourceBusObj VARCHAR(255),
    destBusObj   VARCHAR(255)
);
