CREATE TABLE log_conf (
    node_type VARCHAR(16) NOT NULL,
    ip        VARCHAR(64) NOT NULL,
    username  VARCHAR(64),
    password  VARCHAR(128)
);
