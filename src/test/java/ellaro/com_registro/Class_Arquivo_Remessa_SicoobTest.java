package ellaro.com_registro;

import static org.junit.jupiter.api.Assertions.*;

import org.junit.jupiter.api.Test;

class Class_Arquivo_Remessa_SicoobTest {

    @Test
    void Remove_Acentos() {
        assertEquals("Conceicao", Class_Arquivo_Remessa_Sicoob.removeAccents("Conceição"));
        assertEquals("10 ", Class_Arquivo_Remessa_Sicoob.removeAccents("10 €"));
        assertNull(Class_Arquivo_Remessa_Sicoob.removeAccents(null));
    }
}
