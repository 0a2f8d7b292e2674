package quavovik.com_registro;

import static apoio.Class_Apoio_Testes.*;
import static org.junit.jupiter.api.Assertions.*;

import org.junit.jupiter.api.Test;

class Class_Arquivo_Retorno_SicrediTest {

    @Test
    void Forma_Pagamento_Boleto() throws Exception {
        Limpa_Tabelas("FORMAS_PAGAMENTO");
        Executa("insert into FORMAS_PAGAMENTO values(?, ?)", 1, "Dinheiro");
        Executa("insert into FORMAS_PAGAMENTO values(?, ?)", 2, "Boleto bancário");
        Executa("insert into FORMAS_PAGAMENTO values(?, ?)", 3, "Cartão de crédito");
        assertEquals(2, Class_Arquivo_Retorno_Sicredi.Forma_Pagamento_Boleto());

        Executa("delete from FORMAS_PAGAMENTO where FORMA_PAG_ID=?", 2);
        assertEquals("", Class_Arquivo_Retorno_Sicredi.Forma_Pagamento_Boleto());
    }
}
