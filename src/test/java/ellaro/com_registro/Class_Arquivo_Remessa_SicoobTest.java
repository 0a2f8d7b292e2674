/*
 * Runs the Sicoob remessa generator end to end against the database. Each test starts from two
 * boletos on account 1 dated 2026-12-10. One belongs to a person, with fine, interest, protest and
 * installment; the other to a company, with none of them. Checks read fixed columns of the
 * 240-character lines, the BOLETOS_CONTROLE_LOTES row and the dialog text captured by the support
 * timer. Output goes to the relative folder boletos gerados, which each test creates or removes
 * itself.
 */
package ellaro.com_registro;

import static apoio.Class_Apoio_Testes.*;
import static org.junit.jupiter.api.Assertions.*;

import java.io.File;
import java.nio.file.Files;
import java.nio.file.Path;
import java.util.List;

import org.junit.jupiter.api.BeforeEach;
import org.junit.jupiter.api.Test;

import principal.Class_Principal;

class Class_Arquivo_Remessa_SicoobTest {

    /**
     * Resolved against the working directory; the generator writes its files here.
     */
    private final File pasta = new File("boletos gerados");

    @BeforeEach
    void Dados() throws Exception {
        // ERROS is emptied too, so the failure test finds exactly its own error row.
        Limpa_Tabelas("BOLETOS", "BOLETOS_CONTAS", "CLIENTES", "CIDADES", "BOLETOS_CONTROLE_LOTES", "ERROS");
        Executa("insert into BOLETOS_CONTAS(BOLETO_C_ID, BOLETO_C_AGENCIA, BOLETO_C_TITULAR, BOLETO_C_CNPJ, BOLETO_C_CONTA) values(?, ?, ?, ?, ?)", 1, "4321", "Padaria Central Ltda", "12.345.678/0001-90", "98765-4");
        Executa("insert into CIDADES values(?, ?, ?)", 1, "Campinas", "SP");
        String cliente = "insert into CLIENTES(CLIENTE_ID, CLIENTE_DOCUMENTO, CLIENTE_NOME, CLIENTE_LOGRADOURO, CLIENTE_NUMERO, CLIENTE_COMPLEMENTO, CLIENTE_BAIRRO, CLIENTE_CEP, CLIENTE_CIDADE) values(?, ?, ?, ?, ?, ?, ?, ?, ?)";
        Executa(cliente, 1, "123.456.789-01", "Joao da Silva", "Rua das Flores", "100", "apto 12", "Centro", "13010-000", 1);
        Executa(cliente, 2, "11.222.333/0001-44", "Mercado Bom Preco Ltda", "Avenida Brasil", "2000", "", "Jardim", "13020-100", 1);
        String boleto = "insert into BOLETOS(BOLETO_ID, BOLETO_CONTA_ID, BOLETO_DATA, BOLETO_COD_REMESSA, BOLETO_NOSSO_NUMERO, BOLETO_VENCIMENTO, BOLETO_VALOR, BOLETO_MULTA, BOLETO_MORA, BOLETO_DIAS_PROTESTO, BOLETO_CLIENTE_ID, BOLETO_PARCELA) values(?, ?, ?, ?, ?, ?, ?, ?, ?, ?, ?, ?)";
        // Money is stored in reais and written in cents: 200.00 becomes 000000000020000 in the
        // value field.
        Executa(boleto, 1, 1, "2026-12-10 10:30:00", 5, "26/000123-4", "2027-01-10", 200.00, 4.00, 1.00, 5, 1, "3/12");
        Executa(boleto, 2, 1, "2026-12-10 11:00:00", 5, "26/000124-2", "2027-01-20", 1234.50, 0, 0, 0, 2, "");
        // Discards dialogs left over from earlier tests.
        Dialogos_Fechados();
    }

    @Test
    void Remessa_De_Dois_Boletos() throws Exception {
        pasta.mkdir();
        // Going through main also sets the pt-BR default locale and parses conta 1 and lote 7 as
        // the command line would.
        Class_Principal.main(new String[]{"remessa", "2026-12-10", "1", "7"});

        // The name joins the date as ddMMyyyy with the account: 2026-12-10 and 1 give
        // remessa_sicoob_10122026_1.txt.
        List<String> linhas = Files.readAllLines(Path.of("boletos gerados", "remessa_sicoob_10122026_1.txt"));
        // Two header lines, four lines per boleto and two trailer lines make 12 for two boletos.
        assertEquals(12, linhas.size());
        linhas.forEach(linha -> assertEquals(240, linha.length(), linha));

        // pessoa: multa, mora de 1% a partir do dia seguinte ao vencimento, protesto em 5 dias, parcela 3
        String p = linhas.get(2), q = linhas.get(3), r = linhas.get(4);
        // The nosso número 26/000123-4 appears without separators as 0260001234, followed by 03
        // from parcela 3/12.
        assertEquals("0260001234" + "03" + "014", p.substring(37, 52));
        assertEquals("000000000020000", p.substring(85, 100));
        // The date 11012027 is the due date 2027-01-10 plus one day, in ddMMyyyy.
        assertEquals("1" + "11012027" + "000000000000200", p.substring(117, 141));
        // BOLETO_DIAS_PROTESTO 5 appears as 05 after the leading 1.
        assertEquals("105", p.substring(220, 223));
        // The CPF 123.456.789-01 loses its punctuation, is padded to 15 digits and gets type 1: 1
        // + 0000 + 12345678901.
        assertEquals("1000012345678901", q.substring(17, 33));
        // BOLETO_MULTA 4.00 is written in cents as 400, starting from the same day after the due
        // date.
        assertEquals("2" + "11012027" + "000000000000400", r.substring(65, 89));

        // empresa: sem multa, mora nem protesto, parcela vazia
        p = linhas.get(6); q = linhas.get(7); r = linhas.get(8);
        // An empty parcela is written as 01.
        assertEquals("01", p.substring(47, 49));
        // 1234.50 in cents is 123450.
        assertEquals("000000000123450", p.substring(85, 100));
        // A zero multa and mora give a zero code, date and amount.
        assertEquals("0" + "00000000" + "000000000000000", p.substring(117, 141));
        // Zero protest days give 300 instead of a 1 followed by the days.
        assertEquals("300", p.substring(220, 223));
        // A CNPJ gets type 2: 11.222.333/0001-44 becomes 2 + 0 + 11222333000144.
        assertEquals("2011222333000144", q.substring(17, 33));
        assertEquals("0" + "00000000" + "000000000000000", r.substring(65, 89));

        // The lot trailer holds 8 detail lines, 2 boletos and a total of 200.00 + 1234.50 =
        // 1434.50, written as 143450 cents.
        assertEquals("000008" + "000002" + "00000000000143450", linhas.get(10).substring(17, 46));
        // The file trailer counts one lot and all 12 lines.
        assertEquals("000001" + "000012", linhas.get(11).substring(17, 29));

        // A successful run records the given lot number exactly once.
        assertEquals("1", Consulta("select count(*) from BOLETOS_CONTROLE_LOTES where BOLETO_NUM_LOTE_NUMERO=?", 7));
        assertEquals(List.of("Arquivo de remessa Sicoob gerado com sucesso e salvo no diretório (boletos gerados)"), Dialogos_Fechados());
    }

    @Test
    void Um_Arquivo_Por_Data_E_Conta() throws Exception {
        pasta.mkdir();
        Executa("insert into BOLETOS_CONTAS(BOLETO_C_ID, BOLETO_C_AGENCIA, BOLETO_C_TITULAR, BOLETO_C_CNPJ, BOLETO_C_CONTA) values(?, ?, ?, ?, ?)", 2, "1111", "Padaria Filial Ltda", "12.345.678/0002-71", "55555-1");
        // Moving boleto 2 to account 2 and the next day leaves one boleto per run, so each file
        // holds only its own amount.
        Executa("update BOLETOS set BOLETO_CONTA_ID=?, BOLETO_DATA=? where BOLETO_ID=?", 2, "2026-12-11 09:00:00", 2);
        Class_Principal.main(new String[]{"remessa", "2026-12-10", "1", "7"});
        Class_Principal.main(new String[]{"remessa", "2026-12-11", "2", "8"});

        assertTrue(Files.readString(Path.of("boletos gerados", "remessa_sicoob_10122026_1.txt")).contains("000000000020000"));
        assertTrue(Files.readString(Path.of("boletos gerados", "remessa_sicoob_11122026_2.txt")).contains("000000000123450"));
        // Each run shows one success message.
        assertEquals(2, Dialogos_Fechados().size());
    }

    @Test
    void Sem_Pasta_Salva_E_Mostra_O_Erro() throws Exception {
        // The folder is emptied first because File.delete cannot remove a non-empty directory.
        // Without the folder, the generator cannot open its output file.
        if (pasta.exists()) {
            for (File arquivo : pasta.listFiles()) {
                arquivo.delete();
            }
            pasta.delete();
        }
        // Called directly, not through main, with lot 8.
        new Class_Arquivo_Remessa_Sicoob().Gera_Arquivo_Remessa_Sicoob("2026-12-10", 1, 8);

        // The dialog and the ERROS row both carry the exception's toString. Its last part is the
        // operating system's message, so this text matches systems that word it this way.
        String erro = "java.io.FileNotFoundException: boletos gerados/remessa_sicoob_10122026_1.txt (No such file or directory)";
        assertEquals(List.of(erro), Dialogos_Fechados());
        assertEquals("BOLETOS", Consulta("select ERRO_MODULO from ERROS where ERRO_DESCRICAO=?", erro));
        // The failed write must leave no lot recorded at all.
        assertNull(Consulta("select BOLETO_NUM_LOTE_NUMERO from BOLETOS_CONTROLE_LOTES"));
    }

    @Test
    void Remove_Acentos() {
        // Diacritics are stripped: ç becomes c and ã becomes a.
        assertEquals("Conceicao", Class_Arquivo_Remessa_Sicoob.removeAccents("Conceição"));
        // A character with no unaccented base, such as €, is dropped, leaving the space before it.
        assertEquals("10 ", Class_Arquivo_Remessa_Sicoob.removeAccents("10 €"));
        // Null is passed through instead of failing.
        assertNull(Class_Arquivo_Remessa_Sicoob.removeAccents(null));
    }
}
