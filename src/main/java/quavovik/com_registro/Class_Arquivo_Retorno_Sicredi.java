/*
 * Reads a bank return file of 400-column records and keeps the detail lines whose occurrence code
 * at columns 109–110 is "06". For each one it builds the boleto's "nosso número", finds that
 * boleto's id, then finds the receivable linked to it along with the payer's name. Each receivable
 * with a positive value becomes a table row in the settlement dialog holding boleto, payer, value,
 * received, interest and receivable id. The row count and the received total are then shown and
 * the dialog opened; if no row was added, a message is shown instead. A separate helper looks up
 * the payment-method id whose description contains "BOLETO".
 */
package quavovik.com_registro;

import analise_dados.Class_Save_Erros;

import banco_de_dados.Class_Conexao;

import boletos.Interface_Baixa_Boletos;

import java.io.BufferedReader;
import java.io.File;
import java.io.FileReader;
import java.io.IOException;
import java.sql.Connection;
import java.sql.PreparedStatement;
import java.sql.ResultSet;
import java.sql.SQLException;
import java.text.NumberFormat;

import javax.swing.table.DefaultTableModel;

import personalizados.IbrOptionpane;

public class Class_Arquivo_Retorno_Sicredi 
{
    public static void Retorno_Banco_Sicredi(String file)
    {
        try 
        {
            // The dialog is built first and shown only after the whole file is read, so its table
            // fills while it is still hidden.
            Interface_Baixa_Boletos ibb = new Interface_Baixa_Boletos(null, true);
            NumberFormat money = NumberFormat.getCurrencyInstance();        
            DefaultTableModel dtm = (DefaultTableModel) ibb.Table.getModel();
            // Clears any existing rows, so the table holds only records from this file.
            dtm.setNumRows(0);
            
            // The reader and the connection are both closed when their blocks end; br wraps arq,
            // so closing arq also ends br's source.
            try (FileReader arq = new FileReader(new File(file)))
            {
                try (Connection conn = Class_Conexao.GetConnection())
                {
                    BufferedReader br = new BufferedReader(arq);

                    String linha = br.readLine();     
                    while (linha != null) 
                    {           
                        // Only 400-column detail records; header ("0") and trailer ("9") are skipped
                        if (linha.length() == 400) 
                        {
                            // The first column holds the record type.
                            if (!linha.substring(0, 1).equals("0")) 
                            {  
                                if (!linha.substring(0, 1).equals("9")) 
                                {
                                    System.out.println("linha.substring(109,110) " + linha.substring(108, 110));
                                    // substring(108, 110) is columns 109–110 in the bank's 1-based
                                    // numbering; lines with any other code are skipped.
                                    if (linha.substring(108, 110).equals("06")) 
                                    {                                    
                                        // Columns 48–56 are split 2/6/1, so "231234567" becomes
                                        // "23/123456-7", the form searched in BOLETO_NOSSO_NUMERO.
                                        String boleto = linha.substring(47, 49) + "/" + linha.substring(49, 55) + "-" + linha.substring(55, 56);
                                        System.out.println("boleto " + boleto);
                                        System.out.println("boleto " + linha.substring(47, 49) + "/" + linha.substring(49, 55) + "-" + linha.substring(55, 56));
                                        System.out.println("recebido qnt " + linha.substring(254, 266));
                                        // Columns 255–264 are the whole part and 265–266 the
                                        // cents, so "0000012345" and "67" give 12345.67.
                                        // Integer.parseInt drops the leading zeros, and a
                                        // non-digit or a value above 2147483647 throws
                                        // NumberFormatException, which ends the whole file.
                                        Double recebido = Double.parseDouble(String.valueOf(Integer.parseInt(linha.substring(254, 264))) + "." + linha.substring(264, 266));
                                        // Interest uses the same layout at columns 267–276 plus
                                        // cents at 277–278.
                                        Double juros = Double.parseDouble(String.valueOf(Integer.parseInt(linha.substring(266, 276))) + "." + linha.substring(276, 278));
                                        System.out.println("recebido " + recebido);
                                        System.out.println("juros " + juros);
                                        // Stays 0 when no boleto matches, and the receivable query
                                        // then searches with id 0.
                                        Integer id = 0;
                                        // A record with nothing received adds no row.
                                        if (recebido > 0) 
                                        {
                                            System.out.println("aqui");
                                            try (PreparedStatement psfrs = conn.prepareStatement("select BOLETO_ID from BOLETOS where BOLETO_NOSSO_NUMERO=?", ResultSet.TYPE_SCROLL_INSENSITIVE, ResultSet.CONCUR_READ_ONLY, ResultSet.HOLD_CURSORS_OVER_COMMIT)) 
                                            {
                                                psfrs.setString(1, boleto);
                                                try (ResultSet rsf = psfrs.executeQuery()) 
                                                {
                                                    // Only the first matching boleto is used.
                                                    if (rsf.next()) 
                                                    {
                                                        id = rsf.getInt(1);
                                                    }
                                                }
                                            }
                                            System.out.println("id " + id);
                                            // Both joins are left joins, so either the supplier
                                            // name or the client name may come back null.
                                            try (PreparedStatement psfr = conn.prepareStatement("select CONTA_REC_ID, FORNECEDOR_NOME, CLIENTE_NOME, CONTA_REC_VALOR from CONTAS_RECEBER left join FORNECEDORES on CONTAS_RECEBER.CONTA_REC_FORNEC_ID = FORNECEDORES.FORNECEDOR_ID left join CLIENTES on CONTAS_RECEBER.CONTA_REC_CLIENTE_ID = CLIENTES.CLIENTE_ID where CONTA_REC_BOLETO_ID='" + id + "'", ResultSet.TYPE_SCROLL_INSENSITIVE, ResultSet.CONCUR_READ_ONLY, ResultSet.HOLD_CURSORS_OVER_COMMIT)) 
                                            {
                                                try (ResultSet rs = psfr.executeQuery()) 
                                                {
                                                    if (rs.next()) 
                                                    {
                                                        System.out.println("111111");
                                                        System.out.println("rs.getDouble(4) " + rs.getDouble(4));
                                                        String sacado;
                                                        // Uses the supplier name when there is one,
                                                        // otherwise the client name.
                                                        if (rs.getString(2) == null) 
                                                        {
                                                            sacado = rs.getString(3).trim();
                                                        }
                                                        else 
                                                        {
                                                            sacado = rs.getString(2).trim();
                                                        }
                                                        // A receivable whose value is zero or negative adds
                                                        // no row.
                                                        if (rs.getDouble(4) > 0) 
                                                        {
                                                            // Assumes the default locale formats currency as
                                                            // "R$" with "." thousands and "," decimals, so "R$
                                                            // 1.234,56" becomes "1234.56", whether a plain or a
                                                            // no-break space follows "R$". Column 3 is parsed
                                                            // back with Double.parseDouble when totalling.
                                                            dtm.addRow(new Object[]{boleto, sacado, money.format(rs.getDouble(4)).replace("R$", "").replace(".", "").replace(",", ".").replace("\u00A0", "").trim(), money.format(recebido).replace("R$", "").replace(".", "").replace(",", ".").replace("\u00A0", "").trim(), money.format(juros).replace("R$", "").replace(".", "").replace(",", ".").replace("\u00A0", "").trim(), rs.getInt(1)});
                                                        }
                                                    }
                                                }
                                            }
                                        }
                                    }
                                }
                            }
                        }                  
                        // Read the next line here so every path, skipped lines included, moves
                        // forward.
                        linha = br.readLine();
                    }
                    // The count shown is the number of rows added, not the number of lines in the
                    // file.
                    if (dtm.getRowCount() > 0) 
                    {
                        ibb.txt_titulos_quantidade.setText(String.valueOf(dtm.getRowCount()));
                        Double total_recebido = 0.00;
                        for (int i = 0; i < dtm.getRowCount(); i++) 
                        {
                            // Column 3 is the received amount, stored as a dot-decimal string by
                            // the formatting above.
                            total_recebido = total_recebido + Double.parseDouble(String.valueOf(dtm.getValueAt(i, 3)).replace(",", "."));
                        }
                        // The total is formatted back into the default locale's currency for
                        // display.
                        ibb.txt_titulos_total.setText(money.format(total_recebido));
                        ibb.setVisible(true);
                    }
                    else 
                    {
                        IbrOptionpane.Show(null, "Não existem títulos para serem baixados!");
                    }
                }
            }
        }
        catch (IOException | SQLException | NumberFormatException ex)
        {
            // Only I/O, SQL and number-format errors are caught. The first one stops the whole
            // file, and the dialog is never shown, even when rows were already added.
            ex.printStackTrace();
            Class_Save_Erros.Save_Erros("BOLETOS", "CLASS_ARQUIVO_RETORNO_CRESOL", ex.toString());
            IbrOptionpane.Show(null, ex.toString());
        }
    }
    
    /**
     * Returns the id of the first payment method whose upper-cased description contains "BOLETO",
     * as an Integer. It returns an empty string when no such method exists or the lookup fails, so
     * callers get one of two types.
     */
    protected static Object Forma_Pagamento_Boleto()
    {
        // This stays the result unless a row is found.
        Object info = "";
        try 
        {
            try (Connection conn = Class_Conexao.GetConnection())
            {
                try (PreparedStatement ps = conn.prepareStatement("select FORMA_PAG_ID from FORMAS_PAGAMENTO where upper(FORMA_PAG_DESC) containing ('BOLETO')"))
                {
                    try (ResultSet rs = ps.executeQuery())
                    {
                        if (rs.next())
                        {
                            info = rs.getInt(1);
                        }
                    }
                }
            }
        }
        catch (Exception ex)
        {
            // Any exception is caught here, and the method still returns the empty string.
            ex.printStackTrace();
            Class_Save_Erros.Save_Erros("BOLETOS", "CLASS_ARQUIVO_RETORNO_CRESOL", ex.toString());
            IbrOptionpane.Show(null, ex.toString());
        }
        return info;
    }
}
