/*
 * Records a failure as a row in the ERROS table. Each call opens its own connection through
 * Class_Conexao and closes it before returning, so callers need no open connection.
 */
package analise_dados;

import banco_de_dados.Class_Conexao;

import java.sql.Connection;
import java.sql.PreparedStatement;

public class Class_Save_Erros {

    /**
     * Saves the error as a row of ERROS with the current time. When even that fails, the stack
     * trace is printed and nothing is thrown.
     */
    public static void Save_Erros(String modulo, String classe, String erro) {
        // Try-with-resources closes the statement and then the connection, even when the insert
        // fails. CURRENT_TIMESTAMP is taken from the database clock, not the JVM's.
        try (Connection conn = Class_Conexao.GetConnection(); PreparedStatement Pstmt = conn.prepareStatement("insert into ERROS(ERRO_MODULO, ERRO_CLASSE, ERRO_DESCRICAO, ERRO_DATA) values(?, ?, ?, CURRENT_TIMESTAMP)")) {
            Pstmt.setString(1, modulo);
            Pstmt.setString(2, classe);
            Pstmt.setString(3, erro);
            Pstmt.execute();
        } catch (Exception ex) {
            ex.printStackTrace();
        }
    }
}
