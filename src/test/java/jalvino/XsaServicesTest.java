package jalvino;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

import java.io.File;
import java.nio.charset.StandardCharsets;
import java.nio.file.Files;

import org.junit.BeforeClass;
import org.junit.Test;

/** The XSA manager, SAT and store page calls, against the stand-in host of stubs/. */
public class XsaServicesTest {

    @BeforeClass
    public static void startHost() throws Exception {
        stubs.StandInHost.start();
    }

    @Test
    public void sentDocumentIsResentThenCancelledOnce() throws Exception {
        String lsLayout = "00|CFD_STORE|FAC|DDD010101DDD|V||\r\n03|BBB010101BBB|BBB010101BBB|CLIENTE|\r\n99|0|\r\n";
        assertTrue(TralixCFDFile.invokeCFD("demo-key", "DDD010101DDD", "DEMO", "FACTURA", "CFD_STORE", lsLayout));
        File loFile = TralixCFDFile.invokeCFDResend("DDD010101DDD", "V", "1", "BBB010101BBB", "txt");
        assertEquals(lsLayout, new String(Files.readAllBytes(loFile.toPath()), StandardCharsets.UTF_8));
        assertTrue(TralixCFDFile.invokeCFDCompanyCancel("DDD010101DDD", "V", "1"));
        assertFalse(TralixCFDFile.invokeCFDCompanyCancel("DDD010101DDD", "V", "1"));
    }

    @Test
    public void documentWithoutLayoutIsRejected() {
        assertFalse(TralixCFDFile.invokeCFD("demo-key", "DDD010101DDD", "DEMO", "FACTURA", "CFD_STORE", null));
    }

    @Test
    public void satStatusDependsOnTheCfdiData() {
        String lsCfdi = "?re=AAA010101AAA&rr=CCC010101CCC&tt=1160.00&id=6F2C1D3E-1A2B-4C5D-8E9F-0A1B2C3D4E5F";
        assertEquals("S", new CFDIValidation().getSATStatus(lsCfdi).substring(0, 1));
        assertEquals("N", new CFDIValidation().getSATStatus(lsCfdi.replace("1160", "1161")).substring(0, 1));
    }

    @Test
    public void advanceTicketAmountComesFromTheStorePage() {
        assertEquals("119", new Ticket().getTicketAmount("0269200601334636"));
    }
}
