/*
 * Each test compares helper output with exact expected text, so spacing and separators are part of
 * what is checked; the database tests read rows through mexapp30DBConnectionPool.
 */
package jalvino;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;

import java.io.ByteArrayOutputStream;
import java.io.PrintStream;
import java.sql.ResultSet;
import java.sql.Statement;

import org.junit.Test;

/** Amounts in words, query and array helpers, address lookup, page reads and the two small programs. */
public class HelpersTest {

    @Test
    public void amountsAreSpelledOut() {
        assertEquals("UN MILLON DOSCIENTOS TREINTA Y CUATRO MIL QUINIENTOS SESENTA Y SIETE D\u00d3LARES 89/100 U.S.D.",
                new CurrencyConverter().toDolaresUSD(1234567.89));
        // 100.05 yields two spaces between CIEN and DÓLARES. Cents are written as two digits over
        // 100, giving 05/100 here and 00/100 for 116.
        assertEquals("CIEN  D\u00d3LARES 05/100 U.S.D.", new CurrencyConverter().toDolaresUSD(100.05));
        assertEquals("CIENTO DIECISEIS D\u00d3LARES 00/100 U.S.D.", new CurrencyConverter().toDolaresUSD(116));
        assertEquals("DOSCIENTOS TREINTA Y DOS PESOS 00/100 M.N.", new CurrencyConverter().toPesosMX(232.0));
    }

    @Test
    public void queryResultsAndArraysAreJoined() {
        AbcUtils loUtils = new AbcUtils(mexapp30DBConnectionPool.getInstance());
        String[][] laRows = loUtils.queryToMatrix("select source_id,city from fn_nvc_vw_cat_address where source_id in ('269','CCC010101CCC') order by 1");
        assertEquals("SOURCE_ID,CITY", loUtils.getColumnNames().toUpperCase());
        // Two rows become nested new Array calls with each cell single-quoted; the option whose
        // value equals the second argument gets the selected attribute.
        assertEquals("new Array(new Array('269','Ciudad de Mexico'),new Array('CCC010101CCC','Guadalajara'))", loUtils.getJSArray2D(laRows));
        assertEquals("<option value = '269' >Ciudad de Mexico</option> \n<option value = 'CCC010101CCC'  selected >Guadalajara</option> \n",
                loUtils.fillComboBox(laRows, "CCC010101CCC"));
        // Empty inputs give new Array() and an empty string rather than null.
        assertEquals("new Array()", loUtils.getJSArray2D(new String[0][]));
        assertEquals("true|false", loUtils.implodeArray("|", new boolean[] {true, false}));
        assertEquals("", loUtils.implodeArray("|", new String[0]));
        assertEquals("SUCURSAL 269", new RfcInfo().getAddressInfo("269")[1]);
        // A page that cannot be fetched yields an empty string rather than an exception.
        assertEquals("", new WGet().getPage("http://127.0.0.1:1/php/factelec.php"));
    }

    @Test
    public void queryStatementClosesWithItsResultAndAMissingConnectionGivesNoResult() throws Exception {
        // The connection goes back to the pool before the result is read, and closing the
        // ResultSet must also close its Statement.
        DBConnection loConnection = mexapp30DBConnectionPool.getInstance().getConnection();
        ResultSet loResult = loConnection.getQueryResult("select 1");
        mexapp30DBConnectionPool.getInstance().freeConnection(loConnection);
        Statement loStatement = loResult.getStatement();
        loResult.close();
        assertTrue(loStatement.isClosed());
        // A SqlServerConnection built from these settings gives null from getQueryResult instead
        // of a result set.
        assertNull(new SqlServerConnection("server", "db", "user", "password").getQueryResult("select 1"));
    }

    @Test
    public void programsPrintTheirResult() {
        PrintStream loOut = System.out;
        ByteArrayOutputStream loPrinted = new ByteArrayOutputStream();
        // Output is captured with autoflush on, and the finally block restores System.out even if
        // a main method throws.
        System.setOut(new PrintStream(loPrinted, true));
        try {
            Prueba.main(new String[0]);
            TEstNum.main(new String[0]);
        } finally {
            System.setOut(loOut);
        }
        // Expects a lowercase UUID-shaped line from the first program and then 2.25E7, the form
        // Double.toString uses for 22500000.0, since values of 10^7 and above print in scientific
        // notation.
        assertTrue(loPrinted.toString().matches("[0-9a-f]{8}(-[0-9a-f]{4}){3}-[0-9a-f]{12}\\R2\\.25E7\\R"));
    }
}
