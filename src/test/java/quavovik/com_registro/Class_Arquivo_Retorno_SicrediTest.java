/*
 * Feeds synthetic Sicredi retorno files to the reader and checks what it shows. Each file has a
 * header, the given 400-character detail lines and a trailer, and is written to a JUnit temporary
 * folder. The reader matches details to BOLETOS by nosso número and fills an
 * Interface_Baixa_Boletos dialog. The support timer catches that dialog or message box, and the
 * test inspects it. In setup, CONTAS_RECEBER links boleto 1 to a client and boleto 2 to a
 * supplier, so names come from both CLIENTES and FORNECEDORES.
 */
package quavovik.com_registro;

import static apoio.Class_Apoio_Testes.*;
import static org.junit.jupiter.api.Assertions.*;

import boletos.Interface_Baixa_Boletos;

import java.nio.file.Files;
import java.nio.file.Path;
import java.util.List;

import javax.swing.table.DefaultTableModel;

import org.junit.jupiter.api.BeforeEach;
import org.junit.jupiter.api.Test;
import org.junit.jupiter.api.io.TempDir;

import principal.Class_Principal;

class Class_Arquivo_Retorno_SicrediTest {

    /**
     * JUnit creates a new folder for each test and deletes it afterward.
     */
    @TempDir
    Path pasta;

    @BeforeEach
    void Dados() throws Exception {
        Limpa_Tabelas("BOLETOS", "CLIENTES", "FORNECEDORES", "CONTAS_RECEBER", "FORMAS_PAGAMENTO");
        Executa("insert into BOLETOS(BOLETO_ID, BOLETO_NOSSO_NUMERO) values(?, ?)", 1, "26/000123-4");
        Executa("insert into BOLETOS(BOLETO_ID, BOLETO_NOSSO_NUMERO) values(?, ?)", 2, "26/000124-2");
        Executa("insert into CLIENTES(CLIENTE_ID, CLIENTE_NOME) values(?, ?)", 1, "João da Silva");
        Executa("insert into FORNECEDORES(FORNECEDOR_ID, FORNECEDOR_NOME) values(?, ?)", 1, "Distribuidora Andrade Ltda");
        // Values go in by column position; the first value, 10 here, is the id shown in the
        // dialog's last column.
        Executa("insert into CONTAS_RECEBER values(?, ?, ?, ?, ?)", 10, 1, null, 1, 200.00);
        Executa("insert into CONTAS_RECEBER values(?, ?, ?, ?, ?)", 11, null, 1, 2, 1234.50);
        Dialogos_Fechados();
    }

    /** A 400-column detail line: nosso número at 48-56, code at 109-110, received at 255-266, interest at 267-278. */
    private static String Detalhe(String nosso_numero, String codigo, long recebido, long juros) {
        // Column 1 holds the detail record type 1; spaces pad the line to 400 characters.
        StringBuilder linha = new StringBuilder("1" + " ".repeat(399));
        // StringBuilder.replace takes 0-based, end-exclusive indices, so 47..56 fills columns
        // 48-56 and 108..110 fills columns 109-110.
        linha.replace(47, 56, nosso_numero).replace(108, 110, codigo);
        // Amounts are cents padded to 12 digits: 20400 becomes 000000020400, read back as 204.00.
        linha.replace(254, 266, String.format("%012d", recebido)).replace(266, 278, String.format("%012d", juros));
        return linha.toString();
    }

    private String Arquivo(String... detalhes) throws Exception {
        Path arquivo = pasta.resolve("retorno.txt");
        // The details are joined into one list element, so Files.write puts them between header
        // and trailer, each on its own line.
        Files.write(arquivo, List.of("0" + "X".repeat(399), String.join("\n", detalhes), "9" + " ".repeat(399)));
        return arquivo.toString();
    }

    @Test
    void Lista_Os_Boletos_Pagos() throws Exception {
        // The test expects only two rows. The 02 line, the zero-amount repeat of 260001234 and the
        // unknown 999999999 are all left out; the second 260001242 line, with code 02, is dropped
        // as well.
        Class_Principal.main(new String[]{"retorno", Arquivo(
                Detalhe("260001234", "06", 20400, 400),
                Detalhe("260001242", "06", 123450, 0),
                Detalhe("260001242", "02", 123450, 0),
                Detalhe("260001234", "06", 0, 0),
                Detalhe("999999999", "06", 5000, 0))});

        List<Object> dialogos = Dialogos_Fechados();
        assertEquals(1, dialogos.size());
        Interface_Baixa_Boletos ibb = (Interface_Baixa_Boletos) dialogos.get(0);
        DefaultTableModel dtm = (DefaultTableModel) ibb.Table.getModel();
        assertEquals(2, dtm.getRowCount());
        // Recebido 204.00 comes from 20400 cents, and juros 4.00 comes from 400 cents.
        assertEquals(List.of("26/000123-4", "João da Silva", "200.00", "204.00", "4.00", 10), dtm.getDataVector().get(0));
        assertEquals(List.of("26/000124-2", "Distribuidora Andrade Ltda", "1234.50", "1234.50", "0.00", 11), dtm.getDataVector().get(1));
        assertEquals("2", ibb.txt_titulos_quantidade.getText());
        // Received total 204.00 + 1234.50 = 1438.50, in the pt-BR currency format set by main,
        // with a no-break space after R$.
        assertEquals("R$\u00A01.438,50", ibb.txt_titulos_total.getText());
    }

    @Test
    void Sem_Titulos_Mostra_A_Mensagem() throws Exception {
        // With only a code 02 line, nothing qualifies, so a message box appears instead of the
        // dialog.
        Class_Arquivo_Retorno_Sicredi.Retorno_Banco_Sicredi(Arquivo(Detalhe("260001234", "02", 20400, 0)));

        assertEquals(List.of("Não existem títulos para serem baixados!"), Dialogos_Fechados());
    }

    @Test
    void Forma_Pagamento_Boleto() throws Exception {
        Executa("insert into FORMAS_PAGAMENTO values(?, ?)", 1, "Dinheiro");
        Executa("insert into FORMAS_PAGAMENTO values(?, ?)", 2, "Boleto bancário");
        Executa("insert into FORMAS_PAGAMENTO values(?, ?)", 3, "Cartão de crédito");
        // Among three forms, the id of the one named as the boleto payment, 2, is returned.
        assertEquals(2, Class_Arquivo_Retorno_Sicredi.Forma_Pagamento_Boleto());

        Executa("delete from FORMAS_PAGAMENTO where FORMA_PAG_ID=?", 2);
        // When no form matches, the result is an empty string rather than null or zero.
        assertEquals("", Class_Arquivo_Retorno_Sicredi.Forma_Pagamento_Boleto());
    }
}
