/*
 * Creates a fresh JDBC connection on every call. It reads url, usuario and senha from
 * conexao.properties and hands them to DriverManager, which picks the driver.
 */
package banco_de_dados;

import java.io.IOException;
import java.io.InputStream;
import java.sql.Connection;
import java.sql.DriverManager;
import java.sql.SQLException;
import java.util.Properties;

public class Class_Conexao {

    /**
     * Opens a new connection to the Firebird database named in conexao.properties; the caller closes it.
     */
    public static Connection GetConnection() throws SQLException {
        Properties conexao = new Properties();
        // The resource name has no leading slash, so it is looked up inside the banco_de_dados
        // package.
        try (InputStream in = Class_Conexao.class.getResourceAsStream("conexao.properties")) {
            conexao.load(in);
        } catch (IOException erro) {
            // Read failures are wrapped, so callers handle only SQLException.
            throw new SQLException(erro);
        }
        return DriverManager.getConnection(conexao.getProperty("url"), conexao.getProperty("usuario"), conexao.getProperty("senha"));
    }
}
