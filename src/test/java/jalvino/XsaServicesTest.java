/*
 * Exercises the remote calls of TralixCFDFile, CFDIValidation and Ticket, plus the FileReceiver
 * and GartaRex ports, against the host brought up in startHost. Some tests compare a counter or a
 * status before and after a call, so their results depend on state left by earlier calls in the
 * same run.
 */
package jalvino;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;

import java.io.File;
import java.nio.charset.StandardCharsets;
import java.nio.file.Files;

import org.junit.BeforeClass;
import org.junit.Test;

import FileReceiver.FileReceiverService;
import GartaRex.GartaRex_2;

/** The XSA manager, SAT and store page calls, against the stand-in host of stubs/. */
public class XsaServicesTest {

    @BeforeClass
    public static void startHost() throws Exception {
        stubs.StandInHost.start();
    }

    @Test
    public void sentDocumentIsResentThenCancelledOnce() throws Exception {
        // A three-line layout is sent as-is, and the resend must return exactly this text.
        String lsLayout = "00|CFD_STORE|FAC|DDD010101DDD|V||\r\n03|BBB010101BBB|BBB010101BBB|CLIENTE|\r\n99|0|\r\n";
        assertTrue(TralixCFDFile.invokeCFD("demo-key", "DDD010101DDD", "DEMO", "FACTURA", "CFD_STORE", lsLayout));
        File loFile = TralixCFDFile.invokeCFDResend("DDD010101DDD", "V", "1", "BBB010101BBB", "txt");
        assertEquals(lsLayout, new String(Files.readAllBytes(loFile.toPath()), StandardCharsets.UTF_8));
        // The first company cancel succeeds, and a second one with the same arguments returns
        // false.
        assertTrue(TralixCFDFile.invokeCFDCompanyCancel("DDD010101DDD", "V", "1"));
        assertFalse(TralixCFDFile.invokeCFDCompanyCancel("DDD010101DDD", "V", "1"));
    }

    @Test
    public void documentWithoutLayoutIsRejected() {
        // A null layout makes invokeCFD return false rather than throw.
        assertFalse(TralixCFDFile.invokeCFD("demo-key", "DDD010101DDD", "DEMO", "FACTURA", "CFD_STORE", null));
    }

    @Test
    public void satStatusDependsOnTheCfdiData() {
        String lsCfdi = "?re=AAA010101AAA&rr=CCC010101CCC&tt=1160.00&id=6F2C1D3E-1A2B-4C5D-8E9F-0A1B2C3D4E5F";
        // getSATStatus takes the query string with re, rr, tt and id. The answer starts with S for
        // this total and with N when tt becomes 1161.00.
        assertEquals("S", new CFDIValidation().getSATStatus(lsCfdi).substring(0, 1));
        assertEquals("N", new CFDIValidation().getSATStatus(lsCfdi.replace("1160", "1161")).substring(0, 1));
    }

    @Test
    public void advanceTicketAmountComesFromTheStorePage() {
        // For this ticket number, the amount 119 comes from the store page, as the test name
        // states.
        assertEquals("119", new Ticket().getTicketAmount("0269200601334636"));
    }

    @Test
    public void yesterdaysGlobalRequestIsSentAndItsInvoiceCancelled() throws Exception {
        // Counts the issuer's rows before the run. A request row is copied with its request_date
        // moved one month back by dateadd(mm,-1,...), and the run must add exactly one row.
        int liBefore = new GartaRex_2().getGartaRexHttpPort().cfdTotalRows("AAA010101AAA", "demo-key", "", "", "V");
        new AbcUtils(mexapp30DBConnectionPool.getInstance()).executeSQLCommand("insert into fn_nvc_invoice_request select rfc_id,folio,client_name,country,street_name,"
                + "ext_number,int_number,neigborhood,zip_code,entity_id,city,county,email,dateadd(mm,-1,request_date),account_num,payment_method,ieps,request_type"
                + " from fn_nvc_invoice_request where folio=?", new String[] {"0269100511334636"});
        // After the run, the new count is used as the folio of the issued invoice.
        Main_regenerate_yesterday.main(new String[0]);
        int liFolio = new GartaRex_2().getGartaRexHttpPort().cfdTotalRows("AAA010101AAA", "demo-key", "", "", "V");
        assertEquals(liBefore + 1, liFolio);

        // An xml_data row links that folio to the ticket so that invokeCFDCancel can find the
        // invoice; the FileReceiver port must then report it as CANCELADO.
        new AbcUtils(mexapp30DBConnectionPool.getInstance()).executeSQLCommand(
                "insert into fn_nvc_invoice_xml_data (store_id,full_ticket_id,serie,number,rfc_emisor,date_id) values (?,?,?,?,?,getDate())",
                new String[] {"269", "0269100511334636", "V", String.valueOf(liFolio), "AAA010101AAA"});
        assertTrue(TralixCFDFile.invokeCFDCancel("AAA010101AAA", "0269100511334636"));
        assertEquals("CANCELADO", new FileReceiverService().getFileReceiverServiceHttpPort().obtenerEstadoDocumento("AAA010101AAA", "V", String.valueOf(liFolio)));
    }

    /**
     * Builds a 21-field company request in which only the document number at index 1 varies.
     */
    private static String[] companyRequest(String psDocument) {
        return new String[] {"AAA010101AAA", psDocument, "RESTAURANTES DEMO", "MEXICO", "REFORMA", "100", "", "JUAREZ", "06600", "CIUDAD DE MEXICO",
            "CIUDAD DE MEXICO", "CUAUHTEMOC", "pagos@example.com", "1", "C001", "2013-12-12", "CCC010101CCC", "1", "TRANSFERENCIA", "9999", ""};
    }

    @Test
    public void companyBodyCarriesTheRetentionAndAnUnknownDocumentGivesNone() {
        String lsBody = new TralixCFDFile().getCompanyBody("1", companyRequest("5001"), true);
        assertTrue(lsBody.startsWith("00|CFD_STORE|FAC|CCC010101CCC|C|\r\n"));
        // 1000 + 160 - 100 = 1060, so the 100 IVA retention is subtracted from the total. For
        // document 9999, getCompanyBody returns null.
        assertTrue(lsBody.contains("|1000|1060|160|100|||"));
        assertTrue(lsBody.contains("06|IVA|16.00|160\r\n07|IVA|100.00|\r\n02|PAGO EN UNA S\u00d3LA EXHIBICI\u00d3N||TRANSFERENCIA||"));
        assertTrue(lsBody.contains("09|AAA010101AAA|pagos@example.com|||AMBOS|"));
        assertNull(new TralixCFDFile().getCompanyBody("1", companyRequest("9999"), true));
    }

    @Test
    public void globalBodyTotalsTheDayAndNumbersIt() {
        // An 8-field global request with fields 1 and 2 empty. The body totals 1000.00 + 160.00 =
        // 1160.00, uses 16.00 as the IVA rate, and sends XAXX010101000 as the receiver RFC.
        String lsBody = new TralixCFDFile().getGlobalBody(new String[] {"AAA010101AAA", "", "", "1000.00", "160.00", "ventas@example.com", "2013-12-12", "VENTA DEL DIA"});
        assertTrue(lsBody.startsWith("00|CFD_STORE|FAC|AAA010101AAA|V|\r\n01|"));
        assertTrue(lsBody.contains("|1000.00|1160.00|160.00||||"));
        assertTrue(lsBody.contains("05|1||1|VENTA DEL DIA|1000.00|1000.00|NO APLICA|\r\n06|IVA|16.00|160.00|"));
        assertTrue(lsBody.contains("|MXN|||||0909G0050000000|"));
        assertTrue(lsBody.contains("03||XAXX010101000|"));
        // The global invoice control number is expected to read 5 once this body has been built.
        assertEquals("5", new AbcUtils(mexapp30DBConnectionPool.getInstance()).queryToString("select invoice_no_control from fn_nvc_global_invoice_no_control", "", ""));
    }

    @Test
    public void taxToleranceDependsOnTheTaxType() {
        // With type I, taxOk gives -1. With S it returns the computed tax 160.0 (16% of 1000) in
        // place of the given 157, -1 for an empty rate, and 0 when the base is not a number.
        assertEquals("-1", new TralixCFDFile().taxOk("I", "16", "1000", "157"));
        assertEquals("160.0", new TralixCFDFile().taxOk("S", "16", "1000", "157"));
        assertEquals("-1", new TralixCFDFile().taxOk("S", "", "1000", "157"));
        assertEquals("0", new TralixCFDFile().taxOk("S", "16", "mil", "157"));
    }
}
