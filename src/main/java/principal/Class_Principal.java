/*
 * Command-line entry point. It either writes a Sicoob remessa file for a date, account and lot, or
 * reads a Sicredi retorno file. Any other arguments print the usage line.
 */
package principal;

import ellaro.com_registro.Class_Arquivo_Remessa_Sicoob;

import java.util.Locale;

import quavovik.com_registro.Class_Arquivo_Retorno_Sicredi;

public class Class_Principal {

    public static void main(String[] args) {
        // The boleto classes format and parse money as "R$ 1.234,56".
        Locale.setDefault(new Locale("pt", "BR"));

        // Both the argument count and the first word must match. A non-numeric conta or lote makes
        // Integer.valueOf throw NumberFormatException before any file work starts.
        if (args.length == 4 && args[0].equals("remessa")) {
            new Class_Arquivo_Remessa_Sicoob().Gera_Arquivo_Remessa_Sicoob(args[1], Integer.valueOf(args[2]), Integer.valueOf(args[3]));
        } else if (args.length == 2 && args[0].equals("retorno")) {
            Class_Arquivo_Retorno_Sicredi.Retorno_Banco_Sicredi(args[1]);
        } else {
            System.out.println("uso: remessa <yyyy-MM-dd> <conta> <lote> | retorno <arquivo>");
        }
    }
}
