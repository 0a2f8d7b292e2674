/*
 * Builds a fixed-width text remittance file for the boletos of one account on one date, then
 * records the lot number it used. The public method reads the first boleto row once to write two
 * header lines. It then walks every boleto of that date and account in BOLETO_ID order, writing
 * four detail lines (segments P, Q, R and S) for each and keeping counts, the remittance code and
 * the total value. After the loop it writes a trailer with those totals and a closing line with
 * the overall line count. Dados_Sacado supplies the payer's name, document and address, one column
 * per query, and every database step opens its own connection through Class_Conexao.GetConnection.
 */
package ellaro.com_registro;

import analise_dados.Class_Save_Erros;

import banco_de_dados.Class_Conexao;

import java.io.BufferedWriter;
import java.io.FileWriter;
import java.io.IOException;
import java.sql.Connection;
import java.sql.PreparedStatement;
import java.sql.ResultSet;
import java.sql.SQLException;
import java.text.Normalizer;
import java.text.SimpleDateFormat;
import java.util.Calendar;
import java.util.Date;
import java.util.GregorianCalendar;

import javax.swing.JOptionPane;

import personalizados.IbrOptionpane;

/**
 * Keeps nothing in fields, so each call works only from its arguments and the database rows.
 */
public class Class_Arquivo_Remessa_Sicoob {
    
    /**
     * data must be a yyyy-MM-dd date, since java.sql.Date.valueOf parses it for the file name and
     * the same string is bound to both CAST(BOLETO_DATA as DATE) filters. conta is matched against
     * BOLETO_C_ID, and numero_lote goes into the first header and then into
     * BOLETOS_CONTROLE_LOTES. Only IOException and SQLException are caught below; runtime
     * exceptions such as NumberFormatException leave the method.
     */
    public void Gera_Arquivo_Remessa_Sicoob(String data, Integer conta, Integer numero_lote){
      try {
    
        // The name carries the remittance date, given as yyyy-MM-dd, and the account, so only a
        // second run for the same date and account replaces the earlier file. The "boletos gerados"
        // directory must already exist or FileWriter throws IOException.
        try (FileWriter fw = new FileWriter("boletos gerados/remessa_sicoob_" + new SimpleDateFormat("ddMMyyyy").format(java.sql.Date.valueOf(data)) + "_" + conta + ".txt"); BufferedWriter bw = new BufferedWriter(fw)) {
            // segmento numbers detail lines across all boletos; count_registers counts only detail
            // lines; count_cobrancas counts boletos; count counts every line written, headers and
            // trailer included. With 3 boletos, segmento ends at 13 (the next unused number),
            // count_registers at 12, count_cobrancas at 3 and count at 15.
            int segmento = 1, count_registers = 0, count_cobrancas = 0, count = 0;
            // Stays empty if no boleto matches, and the trailer's Long.parseLong then throws
            // NumberFormatException.
            String cod_remessa = "";
            // Sum of BOLETO_VALOR as a double; it is converted to cents only when the trailer is
            // written.
            Double total_cobranca = 0.0;
            
            
            // DADOS DA EMPRESA 
            
            try(Connection conn = Class_Conexao.GetConnection();PreparedStatement Pstmt = conn.prepareStatement("select BOLETO_C_AGENCIA, BOLETO_C_CEDENTE, BOLETO_C_DIGITO, BOLETO_C_TITULAR, BOLETO_C_CNPJ, BOLETO_DATA, BOLETO_COD_REMESSA, BOLETO_C_CONTA from BOLETOS_CONTAS inner join BOLETOS on BOLETOS_CONTAS.BOLETO_C_ID = BOLETOS.BOLETO_CONTA_ID where CAST(BOLETO_DATA as DATE)=? and BOLETO_C_ID=?")){           
                // The same date and account pair is bound in the detail query below, so both
                // queries select the same boletos.
                Pstmt.setString(1, data);
                Pstmt.setString(2, String.valueOf(conta));
                try (ResultSet rs = Pstmt.executeQuery()) {
                    // Only the first joined row is read, so BOLETO_DATA and BOLETO_COD_REMESSA in
                    // the headers come from that row. With no boleto for the date and account, no
                    // header lines are written.
                    if (rs.next()) {
                        // REGISTRO HEADER CABECALHO
                        Long cedente = Long.parseLong(String.valueOf(rs.getString("BOLETO_C_CONTA")).replaceAll("[^0-9]", ""));
                        String empresa = rs.getString("BOLETO_C_TITULAR");
                        
                        // Only names over 30 characters are trimmed and cut; shorter ones keep any
                        // surrounding spaces and are padded to 30 by %-30s.
                        if(empresa.trim().length() > 30){
                            empresa = empresa.trim().substring(0, 30);
                        }
                        
                        // When the agency has exactly five digits, its fifth digit replaces the
                        // account number: agency "1234-5" gives digits 12345, substring(4, 5) is
                        // "5", and cedente is written as 0000000000005.
                        if(rs.getString("BOLETO_C_AGENCIA").replaceAll("[^0-9]", "").length() == 5){
                            
                            cedente = Long.parseLong(rs.getString("BOLETO_C_AGENCIA").replaceAll("[^0-9]", "").substring(4, 5));
                        }
                        
                        // Fixed literals and blank fillers surround the 14-digit CNPJ, the 5-digit
                        // agency, the 13-digit cedente and the 30-character name; BOLETO_DATA
                        // gives the ddMMyyyy date and HHmmss time, and numero_lote is padded to 6
                        // digits. String.format pads but never cuts, so a longer value shifts
                        // every later column.
                        bw.write(
                                "75600000"+
                                String.format("%-9s", " ")+"2"+
                                String.format("%014d", Long.parseLong(rs.getString("BOLETO_C_CNPJ").replaceAll("[^0-9]", "")))+
                                String.format("%-20s", " ")+
                                String.format("%05d", rs.getLong("BOLETO_C_AGENCIA"))+" "+
                                String.format("%013d", cedente)+"0"+
                                String.format("%-30s", empresa)+
                                String.format("%-30s", "SICOOB")+
                                String.format("%-10s"," ")+
                                "1"+
                                new SimpleDateFormat("ddMMyyyy").format(rs.getTimestamp("BOLETO_DATA"))+
                                new SimpleDateFormat("HHmmss").format(rs.getTimestamp("BOLETO_DATA"))+
                                String.format("%06d", numero_lote)+
                                "08100000"+
                                String.format("%-20s", " ")+
                                String.format("%-20s", " ")+
                                String.format("%-29s", " ")
                        );
                        
                        bw.newLine();
                        // The second header line, written next, takes today's date from new Date()
                        // rather than BOLETO_DATA and writes BOLETO_COD_REMESSA twice, in 4 and in
                        // 8 digits.
                        count ++;
                        
                        
                        
                        // OPERAÇÃO NO REGISTRO HEADER
                        
                        bw.write(
                                "756"+
                                String.format("%04d", rs.getInt("BOLETO_COD_REMESSA"))+
                                "1R01"+
                                String.format("%-2s", " ")+
                                "040"+" 2"+
                                String.format("%015d", Long.parseLong(rs.getString("BOLETO_C_CNPJ").replaceAll("[^0-9]", "")))+
                                String.format("%-20s", " ")+
                                String.format("%05d", rs.getLong("BOLETO_C_AGENCIA"))+" "+
                                String.format("%013d", cedente)+" "+
                                String.format("%-30s", empresa)+
                                String.format("%-40s", " ")+
                                String.format("%-40s", " ")+
                                String.format("%08d", rs.getInt("BOLETO_COD_REMESSA"))+
                                new SimpleDateFormat("ddMMyyyy").format(new Date())+
                                String.format("%08d", 0)+
                                String.format("%-33s", " ")
                        );
                        
                        bw.newLine();
                        
                        // The two header lines add 2 to count; the detail lines follow them.
                        count ++;

                        

                        
                    }
                }
            }
            
            // REGISTROS SEGMENTOS
            
            try(Connection conn = Class_Conexao.GetConnection();PreparedStatement Pstmt = conn.prepareStatement("select BOLETO_C_CEDENTE, BOLETO_C_AGENCIA, BOLETO_C_DIGITO, BOLETO_NOSSO_NUMERO, BOLETO_ID, BOLETO_VENCIMENTO, BOLETO_VALOR, BOLETO_DATA, BOLETO_MULTA, BOLETO_DIAS_PROTESTO, BOLETO_MORA, BOLETO_CLIENTE_ID, BOLETO_FORNECEDOR_ID, BOLETO_CARNE, BOLETO_PARCELA, BOLETO_NEGATIVAR, BOLETO_DIAS_NEG, BOLETO_COD_REMESSA, BOLETO_C_CONTA from BOLETOS_CONTAS inner join BOLETOS on BOLETOS_CONTAS.BOLETO_C_ID = BOLETOS.BOLETO_CONTA_ID where CAST(BOLETO_DATA as DATE)=? and BOLETO_C_ID=? order by BOLETO_ID")){           
                // Same filter as the header query, now over every matching row ordered by
                // BOLETO_ID, so the detail blocks follow boleto id order.
                Pstmt.setString(1, data);
                Pstmt.setString(2, String.valueOf(conta));
                try (ResultSet rs = Pstmt.executeQuery()) {
                    while (rs.next()) {
                        // Fine and interest start one day after the due date; Calendar rolls over
                        // month and year ends, so a due date on a month's last day gives the first
                        // of the next month.
                        Calendar cMultaJuro = new GregorianCalendar();
                        cMultaJuro.setTime(rs.getDate("BOLETO_VENCIMENTO"));
                        cMultaJuro.add( Calendar.DATE, 1);

                        // Limit date for segment R is the due date plus one month;
                        // GregorianCalendar clamps the day to a shorter month's last day, so a
                        // 31st becomes a 30th.
                        Calendar cPrazo = new GregorianCalendar();
                        cPrazo.setTime(rs.getDate("BOLETO_VENCIMENTO"));
                        cPrazo.add( Calendar.MONTH, 1 );


                        // REGISTRO DETALHE
                        count_cobrancas ++;
                        // Overwritten for each boleto, so the trailer uses the last boleto's code.
                        cod_remessa = rs.getString("BOLETO_COD_REMESSA");

                        total_cobranca = total_cobranca + rs.getDouble("BOLETO_VALOR");
                        Long cedente = Long.parseLong(String.valueOf(rs.getString("BOLETO_C_CONTA")).replaceAll("[^0-9]", ""));
                        String parcela = rs.getString("BOLETO_PARCELA");
                        // Codes written when the boleto has no interest, no protest days or no
                        // fine; the conditions below switch each one.
                        Integer mora = 0, protesto = 3, multa = 0;
                        // valor_multa is written as an amount in segment R as it is, while
                        // valor_mora is replaced below by a computed amount when BOLETO_MORA is
                        // positive.
                        Double valor_multa = rs.getDouble("BOLETO_MULTA"), valor_mora = rs.getDouble("BOLETO_MORA");
                        Integer dias_protesto = rs.getInt("BOLETO_DIAS_PROTESTO");

                        // DADOS DO SACADO
                        String sacado_documento = Dados_Sacado("C", "CLIENTE_DOCUMENTO", rs.getString("BOLETO_CLIENTE_ID")).replaceAll("[^0-9]", "").trim();
                        // Counting the document lookup above, nine Dados_Sacado calls per boleto
                        // each open a connection and run the same client query for one column. The
                        // callers trim each result, so these columns must not be SQL NULL.
                        String sacado_nome = Dados_Sacado("C", "CLIENTE_NOME", rs.getString("BOLETO_CLIENTE_ID")).trim();
                        // Joined as "street, n number - complement"; the complement value itself
                        // is not trimmed, and the whole text is cut to 40 characters below.
                        String sacado_logradouro_numero_complemento = Dados_Sacado("C", "CLIENTE_LOGRADOURO", rs.getString("BOLETO_CLIENTE_ID")).trim()+", n "+Dados_Sacado("C", "CLIENTE_NUMERO", rs.getString("BOLETO_CLIENTE_ID")).trim()+" - "+Dados_Sacado("C", "CLIENTE_COMPLEMENTO", rs.getString("BOLETO_CLIENTE_ID").trim());
                        String sacado_bairro = Dados_Sacado("C", "CLIENTE_BAIRRO", rs.getString("BOLETO_CLIENTE_ID")).trim();
                        // CEP keeps digits only, so "12345-678" becomes 12345678 for the %08d
                        // field; an empty CEP or document makes Long.parseLong in segment Q throw.
                        String sacado_cep = Dados_Sacado("C", "CLIENTE_CEP", rs.getString("BOLETO_CLIENTE_ID")).replaceAll("[^0-9]", "").trim();
                        String sacado_cidade = Dados_Sacado("C", "CIDADE_NOME", rs.getString("BOLETO_CLIENTE_ID")).trim();
                        String sacado_uf = Dados_Sacado("C", "CIDADE_UF", rs.getString("BOLETO_CLIENTE_ID")).trim();
                        
                        // Stays 1 for any document length other than 14 digits, which sets 2
                        // below.
                        Integer sacado_tipo = 1;
                        // Zero dates are written when no fine or interest applies.
                        String data_multa = "00000000", data_juros = "00000000";
                        String data_limite = new SimpleDateFormat("ddMMyyyy").format(cPrazo.getTime());
                        
                        // TRATAMENTO DE STRINGS CASO COMPRIMENTO SEJA AULEM DO PERMITIDO O SOFWARE VAI CONTAR COMO ERO
                        if(sacado_documento.length() == 14){
                            sacado_tipo = 2;
                        }

                        // Name, address, district and city are cut to their widths of 40, 40, 15
                        // and 15 so segment Q keeps its columns; UF and document are not cut.
                        if(sacado_nome.length() > 40){
                            sacado_nome = sacado_nome.substring(0, 40);
                        }

                        if(sacado_logradouro_numero_complemento.length() > 40){
                            sacado_logradouro_numero_complemento = sacado_logradouro_numero_complemento.substring(0, 40);
                        }

                        if(sacado_bairro.length() > 15){
                            sacado_bairro = sacado_bairro.substring(0, 15);
                        }

                        if(sacado_cidade.length() > 15){
                            sacado_cidade = sacado_cidade.substring(0, 15);
                        }
                        
                        // A positive BOLETO_MULTA sets code 2 and the fine date one day after due;
                        // otherwise code 0 and date 00000000 stay.
                        if(valor_multa > 0){
                            multa = 2;
                            data_multa = new SimpleDateFormat("ddMMyyyy").format(cMultaJuro.getTime());
                        }

                        // protesto becomes 1 when protest days are set and otherwise stays 3; the
                        // day count itself is written with %02d.
                        if(dias_protesto > 0){
                            protesto = 1;
                        }

                        // Interest is a percentage of the boleto value turned into an amount:
                        // value 200.00 with BOLETO_MORA 1 gives 2.00, written as 000000000000200.
                        if(rs.getDouble("BOLETO_MORA") > 0){
                            data_juros = new SimpleDateFormat("ddMMyyyy").format(cMultaJuro.getTime());
                            mora = 1;
                            valor_mora = (rs.getDouble("BOLETO_VALOR")*rs.getDouble("BOLETO_MORA"))/100;
                        }

                        // TRATAMENTO DE PARCELAS
                        if(!parcela.trim().isEmpty()){
                            // Takes the part before "/" with non-digits removed, padded to two
                            // digits: "3/12" gives "03". A non-empty value without "/" makes
                            // indexOf return -1, and substring then throws.
                            parcela = String.format("%02d", Long.parseLong(parcela.substring(0, parcela.indexOf("/")).replaceAll("[^0-9]", "")));

                        }else{
                            // Empty installment text counts as installment 01.
                            parcela = "01";
                        }
                        
                        // DADOS DO REGISTRO DETALHE
                        
                        if(rs.getString("BOLETO_C_AGENCIA").replaceAll("[^0-9]", "").length() == 5){
                            
                            cedente = Long.parseLong(rs.getString("BOLETO_C_AGENCIA").replaceAll("[^0-9]", "").substring(4, 5));
                        }
                        
                        // The 20-character field holds the 10-digit nosso número, the two-digit
                        // installment and literal 014: digits 1234 with "03" give
                        // "000000123403014", padded to 20. Money goes through %.02f and then loses
                        // its non-digits to become cents, so 123.4 becomes "123.40", then 12340,
                        // written as 000000000012340; this also works when the locale uses a
                        // decimal comma.
                        bw.write(
                                "756"+
                                String.format("%04d", rs.getInt("BOLETO_COD_REMESSA"))+
                                "3"+String.format("%05d", segmento ++)+
                                "P 01"+
                                String.format("%05d", rs.getLong("BOLETO_C_AGENCIA"))+" "+
                                String.format("%013d", cedente)+" "+
                                String.format("%-20s", String.format("%010d", Long.parseLong(rs.getString("BOLETO_NOSSO_NUMERO").replaceAll("[^0-9]", "")))+parcela+ "014")+
                                "10 "+
                                "22"+
                                String.format("%-15s", rs.getString("BOLETO_NOSSO_NUMERO").replaceAll("[^0-9]", ""))+
                                new SimpleDateFormat("ddMMyyyy").format(rs.getDate("BOLETO_VENCIMENTO"))+
                                String.format("%015d", Long.parseLong(String.format("%.02f", rs.getDouble("BOLETO_VALOR")).replaceAll("[^0-9]", "")))+
                                String.format("%05d", 0)+
                                " 02N"+
                                new SimpleDateFormat("ddMMyyyy").format(rs.getDate("BOLETO_DATA"))+
                                mora+ // mora
                                data_juros+ // juros
                                String.format("%015d", Long.parseLong(String.format("%.02f", valor_mora).replaceAll("[^0-9]", "")))+ // valor da mora 
                                "0"+
                                String.format("%08d", 0)+
                                String.format("%015d", 0)+
                                String.format("%015d", 0)+
                                String.format("%015d", 0)+
                                String.format("%-25s", " ")+
                                protesto+ // protesto
                                String.format("%02d", dias_protesto)+"0"+
                                String.format("%-3s", " ")+
                                "09"+ // codigo de moeda real
                                String.format("%010d", 0)+ // numero do contrato
                                " "
                        );
                        
                        // Each boleto adds four lines to both count_registers and count, and
                        // segmento advances once inside each of the four writes.
                        bw.newLine();
                        count_registers ++;
                        count ++;
                        
                        // INICIO DADOS DO SEGMENTO SUB SEGMENTO Q
                        
                        bw.write(
                                "756"+
                                String.format("%04d", rs.getInt("BOLETO_COD_REMESSA"))+
                                "3"+String.format("%05d", segmento ++)+
                                "Q 01"+
                                sacado_tipo+// TIPO SACADO
                                String.format("%015d", Long.parseLong(sacado_documento))+ // CPF_CNPJ SACADO
                                String.format("%-40s", sacado_nome)+
                                String.format("%-40s", sacado_logradouro_numero_complemento)+
                                String.format("%-15s", sacado_bairro)+// BAIRRO
                                String.format("%08d", Long.parseLong(sacado_cep))+// CEP SEM HIFEN
                                String.format("%-15s", sacado_cidade)+// CIDADE
                                sacado_uf+ // UF
                                "0"+
                                String.format("%015d", 0)+ // CPF DO AVALADISTA
                                String.format("%-40s", " ")+
                                String.format("%03d", 0)+
                                String.format("%-20s", " ")+
                                String.format("%-8s", " ")
                        );
                        
                        // sacado_uf is written as returned, without padding, so it must be exactly
                        // two characters to keep the line length.
                        bw.newLine();
                        count_registers ++;
                        count ++;
                        
                        // INICIO DADOS DO SEGMENTO SUB SEGMENTO R
                        
                        bw.write(
                                "756"+
                                String.format("%04d", rs.getInt("BOLETO_COD_REMESSA"))+
                                "3"+String.format("%05d", segmento ++)+
                                "R 010"+
                                String.format("%08d", 0)+
                                String.format("%015d", 0)+
                                "0"+
                                String.format("%08d", 0)+
                                String.format("%015d", 0)+
                                multa+
                                data_multa+
                                String.format("%015d", Long.parseLong(String.format("%.02f", valor_multa).replaceAll("[^0-9]", "")))+
                                String.format("%-10s", " ")+
                                String.format("%-40s", " ")+
                                String.format("%-40s", " ")+
                                String.format("%-20s", " ")+
                                data_limite+
                                String.format("%03d", 0)+
                                String.format("%05d", 0)+
                                " "+
                                String.format("%012d", 0)+
                                "  "+
                                "0"+
                                String.format("%-9s", " ")
                        );

                        // Segment R carries the fine code, date and amount and the limit date from
                        // cPrazo; its other fields are zero or blank.
                        bw.newLine();
                        count_registers ++;
                        count ++;
                        
                        // INICIO DADOS DO SEGMENTO SUB SEGMENTO S


                        bw.write(
                                "756"+
                                String.format("%04d", rs.getInt("BOLETO_COD_REMESSA"))+
                                "3"+String.format("%05d", segmento ++)+
                                "S 013"+
                                String.format("%-40s", " ")+
                                String.format("%-40s", " ")+
                                String.format("%-40s", " ")+
                                String.format("%-40s", " ")+
                                String.format("%-40s", " ")+
                                String.format("%-22s", " ")
                        );

                        // Segment S is blank after its fixed prefix but is counted like the other
                        // three segments.
                        bw.newLine();
                        count_registers ++;
                        count ++;
                    }
                }
            }
            
            // TRAILER DO REGISTRO
                        
            bw.write(
                    "756"+
                    String.format("%04d", Long.parseLong(cod_remessa))+
                    "5"+
                    String.format("%-9s", " ")+
                    String.format("%06d", count_registers)+
                    String.format("%06d", count_cobrancas)+
                    String.format("%017d", Long.parseLong(String.format("%.02f", total_cobranca).replaceAll("[^0-9]", "")))+
                    String.format("%06d", 0)+
                    String.format("%017d", 0)+
                    String.format("%06d", 0)+
                    String.format("%017d", 0)+
                    String.format("%06d", 0)+
                    String.format("%017d", 0)+
                    String.format("%-8s", " ")+
                    String.format("%-117s", " ")
                        
            );
            
            // The trailer reports four detail lines per boleto and one charge per boleto, and the
            // total gets the same cents conversion in 17 digits: boletos of 100.00 and 50.50 give
            // 15050.
            bw.newLine();
            // count now covers headers, details and trailer; the closing record adds one for
            // itself, so 3 boletos give 15 here and 16 in the file.
            count ++;
            
            // REGISTRO FINALIZADOR DO ARQUIVO
            
            bw.write(
                    "756"+
                    "99999"+String.format("%-9s", " ")+
                    String.format("%06d", 1)+ // QUANTIDADE DE LOTES DO ARQUIVO
                    String.format("%06d", count + 1)+ // QUANTIDADE DE REGISTROS DO ARQUIVO, INCLUINDO ESTE
                    String.format("%06d", 0)+
                    String.format("%-205s", " ")
                        
            );
            
            // Leaving this block closes the BufferedWriter and FileWriter, flushing the file
            // before the lot number is stored.
            bw.newLine();
        }
        
          // Reached only when the whole file was written; a failure here only shows a dialog, and
          // the success message below still appears.
          try(Connection conn = Class_Conexao.GetConnection();PreparedStatement Pstmt = conn.prepareStatement("insert into BOLETOS_CONTROLE_LOTES(BOLETO_NUM_LOTE_NUMERO) values(?)")){           
                    Pstmt.setInt(1,numero_lote);
                    Pstmt.execute();
                   
          }catch(Exception erro){
             JOptionPane.showMessageDialog(null, erro.toString());
          }
        
        IbrOptionpane.Show(null, "Arquivo de remessa Sicoob gerado com sucesso e salvo no diretório (boletos gerados)");
        }catch(IOException | SQLException e){
              // Errors from writing or from the two queries are printed, passed to
              // Class_Save_Erros.Save_Erros with the BOLETOS label and shown; lines written before
              // the failure stay in the file.
              e.printStackTrace();
              Class_Save_Erros.Save_Erros("BOLETOS", "CLASS_ARQUIVO_REMESSA_SICREDI", e.toString());
              IbrOptionpane.Show(null, e.toString());
        }
    }

    /**
     * Returns one column of a client ("C") or supplier ("F") row joined with its city; coluna must
     * be a name in the chosen SELECT. Returns "" when no row matches or any exception occurs, and
     * null when the column is SQL NULL.
     */
    private String Dados_Sacado(String tipo, String coluna, String id){
        String pessoa = "", sql = "";
        
        try{
            
            // Any other tipo leaves sql empty, so prepareStatement fails and the error is logged
            // and shown.
            switch(tipo){
                case "C":
                    sql = "select CLIENTE_TIPO, CLIENTE_DOCUMENTO, CLIENTE_NOME, CLIENTE_LOGRADOURO, CLIENTE_NUMERO, CLIENTE_COMPLEMENTO, CLIENTE_BAIRRO, CLIENTE_CEP, CIDADE_NOME, CIDADE_UF from CLIENTES inner join CIDADES on CLIENTES.CLIENTE_CIDADE = CIDADES.CIDADE_ID where CLIENTE_ID=?";
                    break;
                case "F":
                    sql = "select FORNECEDOR_TIPO, FORNECEDOR_DOCUMENTO, FORNECEDOR_NOME, FORNECEDOR_LOGRADOURO, FORNECEDOR_NUMERO, FORNECEDOR_COMPLEMENTO, FORNECEDOR_BAIRRO, FORNECEDOR_CEP, CIDADE_NOME, CIDADE_UF from FORNECEDORES inner join CIDADES on FORNECEDORES.FORNECEDOR_CIDADE = CIDADES.CIDADE_ID where FORNECEDOR_ID=?";
                    break;
            }
            
        try(Connection conn = Class_Conexao.GetConnection();PreparedStatement Pstmt = conn.prepareStatement(sql)){           
            Pstmt.setString(1, id);
            try (ResultSet rs = Pstmt.executeQuery()) {
                if (rs.next()) {
                     // Only the first matching row is used.
                     pessoa = rs.getString(coluna);
                }
            }
        }
         }catch(Exception erro){
             // After logging and showing the error, the method returns the empty default, so a
             // caller sees the same value as for a missing row.
             Class_Save_Erros.Save_Erros("BOLETOS", "CLASS_ARQUIVO_REMESSA_SICREDI", erro.toString());
             IbrOptionpane.Show(null, erro.toString());   
         }
         return pessoa;
    }
    
    /**
     * NFD splits "ç" into "c" plus a combining cedilla, and the regex then removes every non-ASCII
     * code point, so "ação" becomes "acao"; other non-ASCII characters are dropped too. Null is
     * returned unchanged.
     */
    public static String removeAccents(String str) {
        if (str != null) {
            str = Normalizer.normalize(str, Normalizer.Form.NFD);
            str = str.replaceAll("[^\\p{ASCII}]", "");
        }
        return str;
    }
}
