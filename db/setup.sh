#!/usr/bin/env bash
# Installs MariaDB (Debian's mariadb-server) when it is missing, starts it on this machine, and
# creates the database strg (user strg, password strg) with the module's tables and those of the
# framework stand-in.
set -euo pipefail
cd "$(dirname "$0")/.."
if ! command -v mariadbd >/dev/null; then
  export DEBIAN_FRONTEND=noninteractive
  apt-get install -y -q mariadb-server >/dev/null || { apt-get update -q >/dev/null && apt-get install -y -q mariadb-server >/dev/null; }
fi
if ! mariadb-admin ping >/dev/null 2>&1; then
  service mariadb start >/dev/null
fi
mariadb <<'SQL'
CREATE DATABASE IF NOT EXISTS strg;
CREATE USER IF NOT EXISTS 'strg'@'localhost' IDENTIFIED BY 'strg';
GRANT ALL ON strg.* TO 'strg'@'localhost';
SQL
mariadb strg < src/main/resources/sql/strg.sql
mariadb strg < stubs/sql/framework.sql
