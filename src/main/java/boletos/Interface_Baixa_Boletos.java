/*
 * A dialog with a six-column table of paid boletos and a footer showing their count and total. It
 * fills in no data itself: callers write into the public table model and text fields before
 * showing it.
 */
package boletos;

import java.awt.BorderLayout;
import java.awt.Frame;

import javax.swing.JDialog;
import javax.swing.JLabel;
import javax.swing.JPanel;
import javax.swing.JScrollPane;
import javax.swing.JTable;
import javax.swing.JTextField;
import javax.swing.table.DefaultTableModel;

/**
 * Lists the paid boletos of a return file, with their count and the total received.
 */
public class Interface_Baixa_Boletos extends JDialog {

    /**
     * The model starts with zero rows. The retorno test reads rows back in this column order, with
     * valores as text and the last column holding a CONTAS_RECEBER id.
     */
    public JTable Table = new JTable(new DefaultTableModel(new Object[]{"Boleto", "Sacado", "Valor", "Recebido", "Juros", "Código"}, 0));
    public JTextField txt_titulos_quantidade = new JTextField(5);
    public JTextField txt_titulos_total = new JTextField(12);

    public Interface_Baixa_Boletos(Frame parent, boolean modal) {
        super(parent, "Baixa de Boletos", modal);
        // Closing disposes the dialog, which releases its window, so a later display needs a new
        // instance.
        setDefaultCloseOperation(DISPOSE_ON_CLOSE);
        JPanel rodape = new JPanel();
        rodape.add(new JLabel("Títulos:"));
        rodape.add(txt_titulos_quantidade);
        rodape.add(new JLabel("Total:"));
        rodape.add(txt_titulos_total);
        add(new JScrollPane(Table), BorderLayout.CENTER);
        add(rodape, BorderLayout.SOUTH);
        setSize(700, 400);
        // With a null parent, Swing centers the dialog on the screen.
        setLocationRelativeTo(parent);
    }
}
