/*
 * Support code for the tests, based on a static Swing timer and a shared list. From class
 * initialization onward, the timer fires every 100 ms on the event thread, records each visible
 * dialog and disposes it. Modal boxes opened by the code under test therefore close on their own,
 * and tests drain the record with Dialogos_Fechados. Executa and Consulta run parameterized SQL
 * through the program's own Class_Conexao.
 */
package apoio;

import banco_de_dados.Class_Conexao;

import java.awt.Window;
import java.sql.Connection;
import java.sql.PreparedStatement;
import java.sql.ResultSet;
import java.sql.SQLException;
import java.util.ArrayList;
import java.util.List;
import java.util.concurrent.CopyOnWriteArrayList;

import javax.swing.JDialog;
import javax.swing.JOptionPane;
import javax.swing.Timer;

/**
 * What the tests share: SQL on the program's database, and a timer that closes every dialog the
 * program shows, keeping it to be read.
 */
public class Class_Apoio_Testes {

    /**
     * Copy-on-write because the timer appends on the event thread while test threads copy and
     * clear the list.
     */
    private static final List<Object> dialogos = new CopyOnWriteArrayList<>();

    static {
        // The timer starts when a test first touches this class and keeps running for the life of
        // the JVM.
        new Timer(100, e -> {
            for (Window janela : Window.getWindows()) {
                if (janela instanceof JDialog && janela.isShowing()) {
                    // In a JOptionPane dialog, the first content-pane component is the option pane
                    // itself, so its message is kept. Any other dialog, such as
                    // Interface_Baixa_Boletos, is kept whole so its fields can be read.
                    Object conteudo = ((JDialog) janela).getContentPane().getComponent(0);
                    dialogos.add(conteudo instanceof JOptionPane ? ((JOptionPane) conteudo).getMessage() : janela);
                    janela.dispose();
                }
            }
        }).start();
    }

    /** What the dialogs closed since the last call showed: a message box's text, or the dialog itself. */
    public static List<Object> Dialogos_Fechados() {
        // The copy is handed out, so later timer ticks cannot change what the caller holds.
        List<Object> fechados = new ArrayList<>(dialogos);
        dialogos.clear();
        return fechados;
    }

    public static void Executa(String sql, Object... valores) throws SQLException {
        try (Connection conn = Class_Conexao.GetConnection(); PreparedStatement Pstmt = conn.prepareStatement(sql)) {
            for (int i = 0; i < valores.length; i++) {
                // JDBC parameter indices start at 1, so value i binds to i + 1.
                Pstmt.setObject(i + 1, valores[i]);
            }
            Pstmt.execute();
        }
    }

    /** The first column of the first row, or null without rows. */
    public static String Consulta(String sql, Object... valores) throws SQLException {
        try (Connection conn = Class_Conexao.GetConnection(); PreparedStatement Pstmt = conn.prepareStatement(sql)) {
            for (int i = 0; i < valores.length; i++) {
                Pstmt.setObject(i + 1, valores[i]);
            }
            try (ResultSet rs = Pstmt.executeQuery()) {
                // Only the first column of the first row is read, as text; a count(*) of one comes
                // back as "1".
                return rs.next() ? rs.getString(1) : null;
            }
        }
    }

    public static void Limpa_Tabelas(String... tabelas) throws SQLException {
        for (String tabela : tabelas) {
            // Table names cannot be bound as parameters, so each one is concatenated into the SQL.
            // Tables are emptied in the order given.
            Executa("delete from " + tabela);
        }
    }
}
