-- The repository table of the connectors the server runs: each one's delivery transport (MQ or
-- IDL), whether its agent is a master (1) or not (0), and for MQ the queue its agent listens on
-- for requests and the queue it sends to.
CREATE TABLE CxReposConnectors (
    name              VARCHAR(80) NOT NULL PRIMARY KEY,
    deliveryTransport VARCHAR(10) NOT NULL,
    agentMaster       VARCHAR(1) DEFAULT '0' NOT NULL,
    listenQueue       VARCHAR(48),
    sendQueue         VARCHAR(48)
);
