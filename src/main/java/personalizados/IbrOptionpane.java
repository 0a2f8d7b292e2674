/*
 * A one-call wrapper that shows a plain information message through JOptionPane.
 */
package personalizados;

import java.awt.Component;

import javax.swing.JOptionPane;

public class IbrOptionpane {

    /**
     * Shows the message in a modal box over parent and waits until it is closed.
     */
    public static void Show(Component parent, String mensagem) {
        JOptionPane.showMessageDialog(parent, mensagem);
    }
}
