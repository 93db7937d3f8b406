/*
 * Integration tests that write invoice XML, layout text and ZIP files into folders under
 * target-files, run the loaders on them, and then query the database through AbcUtils. They check
 * the stored rows, the returned status strings and which source files were removed. The cfdi
 * helper builds one comprobante whose receiver, total and UUID vary per case, and each test first
 * empties its own folder so files left by an earlier run cannot change a result. Every test relies
 * on the host started once in startHost and on the database reached through
 * mexapp30DBConnectionPool.
 */
package jalvino;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

import java.io.File;
import java.io.FileOutputStream;
import java.nio.charset.StandardCharsets;
import java.nio.file.Files;
import java.util.zip.ZipEntry;
import java.util.zip.ZipOutputStream;

import org.junit.BeforeClass;
import org.junit.Test;

/** XML, TXT and ZIP invoice files loaded into the stand-in database, checked with the stand-in SAT (stubs/). */
public class FileLoadTest {
    /**
     * UUID of the invoice that the purchase-order test gets registered. The other tests use their
     * own UUIDs so that their rows do not collide with it.
     */
    private static final String VALID_UUID = "9A1B2C3D-4E5F-4061-8273-94A5B6C7D8E9";

    @BeforeClass
    public static void startHost() throws Exception {
        stubs.StandInHost.start();
    }

    /**
     * Builds a minimal CFDI with one concept, one IVA transfer at rate 16.00, a timbre carrying
     * psUuid and an addenda ticket reference. Several tests edit the returned text with replace to
     * produce their failing cases.
     */
    private static String cfdi(String psReceiver, String psTotal, String psUuid) {
        return "<?xml version=\"1.0\" encoding=\"UTF-8\"?><cfdi:Comprobante serie=\"A\" folio=\"77\" fecha=\"2013-12-12T10:00:00\" subTotal=\"1000.00\" total=\"" + psTotal + "\" Moneda=\"MXN\">\n"
                + "<cfdi:Emisor rfc=\"CCC010101CCC\" nombre=\"COMPANIA DEMO\"/><cfdi:Receptor rfc=\"" + psReceiver + "\"/>\n"
                + "<cfdi:Conceptos><cfdi:Concepto descripcion=\"SERVICIO\" importe=\"1000.00\"/></cfdi:Conceptos>\n"
                + "<cfdi:Impuestos><cfdi:Traslados><cfdi:Traslado impuesto=\"IVA\" tasa=\"16.00\" importe=\"160.00\"/></cfdi:Traslados></cfdi:Impuestos>\n"
                + "<cfdi:Complemento><tfd:TimbreFiscalDigital UUID=\"" + psUuid + "\" FechaTimbrado=\"2013-12-12T10:05:00\"/></cfdi:Complemento>\n"
                + "<cfdi:Addenda><Referencia ticket=\"0269100501334636\"/></cfdi:Addenda></cfdi:Comprobante>\n";
    }

    /**
     * Returns target-files/psName, creating it when absent and deleting the files it holds, so
     * each test starts from an empty folder.
     */
    private static File folder(String psName) {
        File loDir = new File("target-files", psName);
        loDir.mkdirs();
        for (File loFile : loDir.listFiles()) {
            loFile.delete();
        }
        return loDir;
    }

    /**
     * Writes the text as UTF-8 bytes, replacing any file already at that path.
     */
    private static void write(File poFile, String psText) throws Exception {
        Files.write(poFile.toPath(), psText.getBytes(StandardCharsets.UTF_8));
    }

    /**
     * Writes a ZIP holding the single entry psEntry with the text in UTF-8, overwriting any
     * existing archive. Try-with-resources closes the stream, which finishes the archive before a
     * loader reads it.
     */
    private static void zip(File poZip, String psEntry, String psText) throws Exception {
        try (ZipOutputStream loOut = new ZipOutputStream(new FileOutputStream(poZip))) {
            loOut.putNextEntry(new ZipEntry(psEntry));
            loOut.write(psText.getBytes(StandardCharsets.UTF_8));
        }
    }

    /**
     * Runs the query on the shared pool and returns the result as one string with cells joined by
     * |, so a count(*) gives a bare number such as 1.
     */
    private static String select(String psQuery) {
        return new AbcUtils(mexapp30DBConnectionPool.getInstance()).queryToString(psQuery, "", "|");
    }

    @Test
    public void purchaseOrderZipIsRegisteredOnceThenRejectedAsDuplicate() throws Exception {
        File loDir = folder("po");
        // A ZIP name that is not in the folder yields a status starting with ERROR.
        assertTrue(new XSAZipFile().validPOZipFile("PO1", loDir.getPath() + "/", "missing.zip").startsWith("ERROR"));
        // The concept description is replaced by 600 S characters, built by turning 600 NUL chars
        // into S; the loader must not answer OK for that invoice.
        zip(new File(loDir, "order.zip"), "invoice.xml", cfdi("AAA010101AAA", "1160.00", VALID_UUID).replace("SERVICIO", new String(new char[600]).replace('\0', 'S')));
        assertFalse("OK".equals(new XSAZipFile().validPOZipFile("PO1", loDir.getPath() + "/", "order.zip")));
        // With another UUID and the currency changed to USD, the result is a warning starting with
        // AVISO instead of an error.
        zip(new File(loDir, "order.zip"), "invoice.xml", cfdi("AAA010101AAA", "1160.00", "9A1B2C3D-4E5F-4061-8273-94A5B6C7D8EA").replace("MXN", "USD"));
        assertTrue(new XSAZipFile().validPOZipFile("PO1", loDir.getPath() + "/", "order.zip").startsWith("AVISO"));
        // The unmodified invoice loads with OK and is recorded once in fn_cee_vw_invoice for order
        // PO1 with total 1160.00.
        zip(new File(loDir, "order.zip"), "invoice.xml", cfdi("AAA010101AAA", "1160.00", VALID_UUID));
        assertEquals("OK", new XSAZipFile().validPOZipFile("PO1", loDir.getPath() + "/", "order.zip"));
        assertEquals("1", select("select count(*) from fn_cee_vw_invoice where UUID='" + VALID_UUID + "' and order_no='PO1' and total='1160.00'"));

        // Loading the same ZIP again is refused with ERROR[2], and the status table still holds a
        // single row for the UUID.
        assertTrue(new XSAZipFile().validPOZipFile("PO1", loDir.getPath() + "/", "order.zip").startsWith("ERROR[2]"));
        assertEquals("1", select("select count(*) from fn_cee_load_full_invoice_status where UUID='" + VALID_UUID + "'"));
        // No invoice.xml is left beside the ZIP after these loads.
        assertFalse(new File(loDir, "invoice.xml").exists());
    }

    @Test
    public void cfdiIsRefusedForAnotherReceiverOrWhenTheSatDoesNotKnowIt() throws Exception {
        File loXml = new File(folder("cfdi"), "check.xml");
        // A receiver RFC other than AAA010101AAA gives a status starting with ERROR[1].
        write(loXml, cfdi("ZZZ010101ZZZ", "1160.00", "11111111-2222-4333-8444-555555555555"));
        assertTrue(new CFDIValidation().getCFDIData(loXml.getPath()).get("status").toString().startsWith("ERROR[1]"));
        // With the expected receiver but a total of 1161.00, the status starts with ERROR[3], the
        // case the test name ties to the SAT not knowing the CFDI.
        write(loXml, cfdi("AAA010101AAA", "1161.00", "11111111-2222-4333-8444-555555555555"));
        assertTrue(new CFDIValidation().getCFDIData(loXml.getPath()).get("status").toString().startsWith("ERROR[3]"));

        // getCFDIRename moves check.xml: the old name is gone, and exactly one .xml file whose
        // name starts with a yyyy-MM-dd-shaped prefix and an underscore is in the folder.
        assertTrue(new CFDIValidation().getCFDIRename(loXml.getPath()));
        assertFalse(loXml.exists());
        assertEquals(1, loXml.getParentFile().list((d, n) -> n.matches("\\d{4}-\\d\\d-\\d\\d_.*\\.xml")).length);
    }

    @Test
    public void xmlFilesAreStoredWithTheirKeyData() throws Exception {
        File loDir = folder("xml");
        write(new File(loDir, "a.xml"), cfdi("AAA010101AAA", "1160.00", "AAAAAAAA-0000-4000-8000-000000000001"));
        // Loading the folder stores a.xml's amount and tax under its UUID and deletes the file.
        assertTrue(new XMLFiles().loadXMLFilesToDB(loDir.getPath() + "/"));
        assertEquals("0269|1160.00|160.00", select(
                "select store_id,amount,tax from fn_nvc_load_xml_data where UUID='AAAAAAAA-0000-4000-8000-000000000001'"));
        assertFalse(new File(loDir, "a.xml").exists());

        write(new File(loDir, "b.xml"), cfdi("AAA010101AAA", "1160.00", "AAAAAAAA-0000-4000-8000-000000000002"));
        // loadXMLFilesToDBAF stores serie, number and the full addenda ticket reference of b.xml,
        // and it also removes the file.
        assertTrue(new XMLFiles().loadXMLFilesToDBAF(loDir.getPath() + "/"));
        assertEquals("1", select("select count(*) from fn_nvc_load_xml_data where serie='A' and number='77' and full_ticket_id='0269100501334636'"));
        assertFalse(new File(loDir, "b.xml").exists());

        // c.xml has no cfdi: prefixes, an empty UUID and folio 78. Its row, found by number 78,
        // must still show tax 160.00 and IEPS 0.00, so unprefixed elements are read as well.
        write(new File(loDir, "c.xml"), cfdi("AAA010101AAA", "1160.00", "").replace("cfdi:", "").replace("folio=\"77\"", "folio=\"78\""));
        // d.xml has an extra line break after the XML declaration and must still store its amount.
        write(new File(loDir, "d.xml"), cfdi("AAA010101AAA", "1160.00", "AAAAAAAA-0000-4000-8000-000000000004").replace("?>", "?>\n"));
        assertTrue(new XMLFiles().loadXMLFilesToDB(loDir.getPath() + "/"));
        assertEquals("160.00|0.00", select("select tax,IEPS from fn_nvc_load_xml_data where number='78'"));
        assertEquals("1160.00", select("select amount from fn_nvc_load_xml_data where UUID='AAAAAAAA-0000-4000-8000-000000000004'"));
        // loadCFDIFile takes a single path and reports success for an invoice with an empty UUID.
        write(new File(loDir, "e.xml"), cfdi("AAA010101AAA", "1160.00", ""));
        assertTrue(new XMLFiles().loadCFDIFile(new File(loDir, "e.xml").getPath()));

        // Once the unclosed f.xml is in the folder, the folder load returns false and f.xml is
        // kept.
        write(new File(loDir, "f.xml"), "<?xml version=\"1.0\"?><cfdi:Comprobante total=\"1\">");
        assertFalse(new XMLFiles().loadXMLFilesToDB(loDir.getPath() + "/"));
        assertTrue(new File(loDir, "f.xml").exists());
    }

    @Test
    public void downloadedZipIsExtracted() throws Exception {
        File loZip = new File(folder("download"), "cfds.zip");
        zip(loZip, "cfd-download.xml", cfdi("AAA010101AAA", "1160.00", "AAAAAAAA-0000-4000-8000-000000000003"));
        // The archive is passed as a file: URI. Its entry is expected under user.dir followed by
        // \zips\ and the entry's own name.
        assertTrue(new XSAZipFile().getZipFile(loZip.toURI().toString(), "", "AAA010101AAA", "2013-12-01", "2013-12-31"));
        assertTrue(new File(System.getProperty("user.dir") + "\\zips\\cfd-download.xml").exists());

        // The second archive holds a directory entry and an empty file inside it. The nested entry
        // must come out at its full path docs/cfd-sub.xml below zips.
        try (ZipOutputStream loOut = new ZipOutputStream(new FileOutputStream(loZip))) {
            loOut.putNextEntry(new ZipEntry("docs/"));
            loOut.putNextEntry(new ZipEntry("docs/cfd-sub.xml"));
        }
        assertTrue(new XSAZipFile().getZipFile(loZip.toURI().toString(), "", "AAA010101AAA", "2013-12-01", "2013-12-31"));
        assertTrue(new File(System.getProperty("user.dir") + "\\zips\\docs/cfd-sub.xml").exists());
    }

    @Test
    public void receptionLayoutIsLoadedOncePerInvoice() throws Exception {
        File loDir = folder("reception");
        // The 07 line, which has rate 16.00, is expected to yield a TRASLADADO tax row. The 06
        // line has no rate field and is expected to yield a RETENIDO row with an empty rate.
        String lsLayout = "01|A|77|2013-12-12|FACTURA|MXN||1000.00|1160.00\n02|CCC010101CCC|COMPANIA DEMO\n04|AAA010101AAA|RESTAURANTES DEMO\n"
                + "05|P1|2|PZA|CAFE|500.00|1000.00\n07|IVA|160.00|16.00\n06|ISR|10.00\n08|R1|2013-12-13|269\n";
        // The same layout is loaded twice, first with a trailing slash on the folder path and then
        // without. The queries below still find one invoice, one detail and one tax row of each
        // kind, so a repeated load neither duplicates rows nor fails on either path form.
        for (int i = 0; i < 2; i++) {
            write(new File(loDir, "layout.txt"), lsLayout);
            assertTrue(new XSAReceptionLayout().readFiles(loDir.getPath() + (i == 0 ? "/" : "")));
        }
        assertEquals("1|1160.00|269", select(
                "select count(*),max(total_amount),max(store_reception_id) from fn_nvc_XSA_reception_invoice where rfc_supp='CCC010101CCC'"));
        assertEquals("1", select("select count(*) from fn_nvc_XSA_reception_invoice_detail where product_id='P1' and cost='1000.00'"));
        assertEquals("1", select("select count(*) from fn_nvc_XSA_tax where tax_origen='TRASLADADO' and tax_rate='16.00'"));
        assertEquals("1", select("select count(*) from fn_nvc_XSA_tax where tax_origen='RETENIDO' and tax_rate=''"));
        // The layout file is removed after loading.
        assertFalse(new File(loDir, "layout.txt").exists());

        // A layout with only three lines, zero totals and no concepts is still stored as an
        // invoice.
        write(new File(loDir, "layout.txt"), "01|B|78|2013-12-12|FACTURA|MXN||0.00|0.00\n02|DDD010101DDD|SIN CONCEPTOS\n04|AAA010101AAA|RESTAURANTES DEMO\n");
        assertTrue(new XSAReceptionLayout().readFiles(loDir.getPath()));
        assertEquals("1", select("select count(*) from fn_nvc_XSA_reception_invoice where rfc_supp='DDD010101DDD'"));
    }
}
