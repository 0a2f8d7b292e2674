#!/usr/bin/env bash
# Instala e inicia o servidor Firebird 3 e cria o banco do ERP de novo a partir do schema que acompanha o programa.
set -e
cd "$(dirname "$0")/src/main/resources/banco_de_dados"
command -v isql-fb >/dev/null || { apt-get update -qq; DEBIAN_FRONTEND=noninteractive apt-get install -y -qq firebird3.0-server; }
/etc/init.d/firebird3.0 start
url=$(sed -n 's/^url=//p' conexao.properties)
usuario=$(sed -n 's/^usuario=//p' conexao.properties)
senha=$(sed -n 's/^senha=//p' conexao.properties)
arquivo=$(echo "$url" | sed 's|^jdbc:firebird://[^/]*/\([^?]*\).*|\1|')
. /etc/firebird/3.0/SYSDBA.password
rm -f "$arquivo"
{
    echo "create database 'localhost:$arquivo' user '$ISC_USER' password '$ISC_PASSWORD' default character set UTF8;"
    echo "create or alter user $usuario password '$senha';"
    cat schema.sql
    sed -n "s/^create table \([A-Z_]*\).*/grant all on \1 to user $usuario;/p" schema.sql
} | isql-fb -q -bail
