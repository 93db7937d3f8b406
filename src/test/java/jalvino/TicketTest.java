/*
 * Checks ticket amounts, request rows and the pipe-separated invoice body that
 * TralixCFDFile.getBody builds from TestTicket.getRequests. Two tests first insert extra
 * fn_nvc_ticket_data rows through executeSQLCommand, and those rows shape the body or line
 * computed afterwards.
 */
package jalvino;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

import java.util.Arrays;

import org.junit.Test;

/** Ticket requests and amounts, read from the stand-in SQL Server's seed (stubs/). */
public class TicketTest {

    @Test
    public void storedTicketAmountIsItsTotal() {
        assertEquals("136.00", new Ticket().getTicketAmount("0269100501334636"));
        // When a second ticket is added to the list, the multi-ticket amount is the error text
        // rather than a total.
        assertEquals("#Error en el Ticket.", new Ticket().getMultiTicketAmount(new String[] {"0269100501334636", "0050100501334636"}));
    }

    @Test
    public void invoicedTicketIsRefused() {
        assertEquals("#Error, ticket previamente facturado.", new TicketProtocol().ticketRequest("0269100521334636"));
    }

    @Test
    public void requestRowHasSeventeenFieldsWithDefaults() {
        String[] laRequest = TestTicket.getRequests("AAAA010101AAA", "0269100501334636");
        // The request row has 17 fields; fields 3 and 9 carry the defaults MÉXICO and CIUDAD DE
        // MEXICO.
        assertEquals(17, laRequest.length);
        assertEquals("M\u00c9XICO", laRequest[3]);
        assertEquals("CIUDAD DE MEXICO", laRequest[9]);
    }

    @Test
    public void ticketBodyAddsTheIneComplementOnlyWhenTheRowCarriesIt() {
        String[] laRequest = TestTicket.getRequests("AAAA010101AAA", "0269100501334636");
        String lsBody = new TralixCFDFile().getBody("0", laRequest);
        // The body opens with the 00 record and then 01A and 01, and it closes with the 99|0
        // record; the lines shown end in CRLF.
        assertTrue(lsBody.startsWith("00|CFD_STORE|FAC|AAA010101AAA|V||\r\n01A|1234|||||\r\n01|0269100501334636|V||"));
        assertTrue(lsBody.contains("|120.00|136.00|16.00|"));
        assertTrue(lsBody.contains("03|AAAA010101AAA|AAAA010101AAA|CLIENTE DEMO|M\u00c9XICO|MADERO|10||CENTRO|CIUDAD DE MEXICO||CUAUHTEMOC|CIUDAD DE MEXICO|06000|"));
        assertTrue(lsBody.endsWith("|\r\n99|0|\r\n"));
        assertFalse(lsBody.contains("CompINE"));

        // Copying the row to 22 fields and filling indexes 17 to 21 with five values adds three
        // CompINE lines before the 99 record. With only 17 fields, none of those lines is written.
        String[] laIneRequest = Arrays.copyOf(laRequest, 22);
        System.arraycopy(new String[] {"Ordinario", "Directivo Estatal", "Local", "JAL", "ID7"}, 0, laIneRequest, 17, 5);
        assertTrue(new TralixCFDFile().getBody("0", laIneRequest).endsWith(
                "CompINE_Encabezado|1.1|Ordinario|Directivo Estatal|ID7|\r\nCompINE_Entidad|ENT1|JAL|Local|\r\nCompINE_Contabilidad|ID7|\r\n99|0|\r\n"));
    }

    @Test
    public void eachLineCostCarriesItsOwnIeps() {
        // Two identical lines are inserted. Each 05 line shows 102.00, which is cost 100.00 plus
        // its own IEPS of 2.00, and the XX.XX in the description becomes 16.00.
        for (int i = 0; i < 2; i++) {
            new AbcUtils(mexapp30DBConnectionPool.getInstance()).executeSQLCommand("insert into fn_nvc_ticket_data values (269,'2013-12-12',54,'1','CONSUMO',"
                    + "0.00,100.00,16.00,1,'PQT. DE ALIMENTOS TASA XX.XX%','NO APLICA','16.00',0.00,2.00)", new String[0]);
        }
        String[] laRequest = TestTicket.getRequests("AAAA010101AAA", "0269100501334636");
        laRequest[1] = "0269100541334636";
        assertTrue(new TralixCFDFile().getBody("0", laRequest).contains(
                "05|0||1|PQT. DE ALIMENTOS TASA 16.00%|102.00|102.00|NO APLICA||\r\n05|0||1|PQT. DE ALIMENTOS TASA 16.00%|102.00|102.00|NO APLICA||\r\n"));
    }

    @Test
    public void negativeLineIsFoldedIntoNetAndTax() {
        // A line with -10.00 beside 1100.00 and 176.00 is folded to net 1091.38 and tax 174.62.
        // Those two sum to 1266.00, which is 1100 + 176 - 10, and 174.62 is 16% of 1091.38.
        new AbcUtils(mexapp30DBConnectionPool.getInstance()).executeSQLCommand("insert into fn_nvc_ticket_data values (269,'2013-12-12',53,'1','CONSUMO',"
                + "-10.00,1100.00,176.00,1,'PQT. DE ALIMENTOS','NO APLICA','16.00',0.00,0.00)", new String[0]);
        String[] laLine = new Ticket().getStructData("0269100531334636", "")[0];
        assertEquals(1091.38, Double.parseDouble(laLine[3]), 0.001);
        assertEquals("174.62", laLine[4]);
    }

    @Test
    public void unknownTicketHasNoInformation() {
        // A ticket with no available information asks the user to retry later, while the other
        // ticket number gives the generic ticket error.
        assertEquals("#No se pudo obtener informaci\u00f3n del ticket, favor de intentarlo m\u00e1s tarde.",
                new TicketProtocol().ticketRequest("0269200611334636"));
        assertEquals("#Error en el Ticket.", new TicketProtocol().ticketRequest("9999100501334636"));
    }
}
