/*
 * Builds pipe-delimited CFD text documents and talks to the remote services that receive, download
 * and cancel them. getBody handles store ticket invoices, getCompanyBody handles company documents
 * and getGlobalBody handles global invoices to the general public. Each builder fetches series,
 * addresses and ticket rows from the database through AbcUtils, RfcInfo and Ticket, formats one
 * record per line and joins the records in a fixed order ending with a 99 record. The invoke
 * methods are static and independent of the builders: they submit a finished text, fetch a stamped
 * file over HTTP, or ask the cancellation port to cancel by serie and folio. The class keeps no
 * fields, so every call works only from its arguments and fresh queries.
 */
package jalvino;

import FileReceiver.FileReceiverService;
import FileReceiver.FileReceiverServicePortType;

import cancel.CancelGartaRex;
import cancel.CancelGartaRexPortType;

import java.io.BufferedInputStream;
import java.io.BufferedReader;
import java.io.File;
import java.io.FileOutputStream;
import java.io.InputStream;
import java.io.InputStreamReader;
import java.io.OutputStream;
import java.net.URL;
import java.net.URLConnection;
import java.text.DecimalFormat;
import java.text.SimpleDateFormat;
import java.util.Calendar;

import org.apache.commons.io.IOUtils;

/**
 * Holds no state, so callers such as getBody create throwaway instances just to reach instance
 * helpers like getStoreSerie.
 */
public class TralixCFDFile extends Exception {

    /**
     * Formats the clock time at the moment of the call with psMask; psDate is not read, so passing
     * a ticket date does not change the output.
     */
    public String getFormatDate(String psMask, String psDate) {
        Calendar loCal = Calendar.getInstance();
        SimpleDateFormat sdf = new SimpleDateFormat(psMask);
        return sdf.format(loCal.getTime());
    }

    public String getStoreSerie() {
        AbcUtils loAbcUtils = new AbcUtils(mexapp30DBConnectionPool.getInstance());
        // Reads the series for document type 1 with status 1; the string returned is whatever
        // AbcUtils yields for that query with empty separators.
        String lsQry = "select series from [fn_nvc_XSA_store_approval] where document_type_id=1 and  status=1";
        return loAbcUtils.queryToString(lsQry, "", "");
    }

    public String getCompanySerie(String psDocType, String psCompanyRfc, String psBillType) {
        AbcUtils loAbcUtils = new AbcUtils(mexapp30DBConnectionPool.getInstance());
        // Filters by issuer RFC, document type and bill type, each passed through escapeSql first,
        // and takes only the first matching row.
        String lsQry = "select top 1 series from mexwsv04.dbeyum.dbo.fn_nvc_XSA_company_approval where rfc_id='" + escapeSql(psCompanyRfc) + "' and document_type_id='" + escapeSql(psDocType) + "' and bill_Type_id='" + escapeSql(psBillType) + "'";
        return loAbcUtils.queryToString(lsQry, "", "");
    }

    // Escapes single quotes for values placed inside quoted SQL literals
    private static String escapeSql(String psValue) {
        // Null passes through as null; every single quote is doubled, so a'b becomes a''b and
        // stays inside the quoted literal.
        return psValue == null ? null : psValue.replace("'", "''");
    }

    // Builds the pipe-delimited CFD text: 00 file header, 01 ticket, 02 general data, 03 receiver,
    // 05 concepts, 06 taxes, 09 e-mail, 10 issuer data, 99 end of file
    public String getCompanyBody(String psFlag, String[] psRequestData, boolean pbEmail) {
        String msBody = "";
        String msCrLf = "|" + "\r\n";
        String ms99 = "99|0|" + "\r\n";
        Ticket loTicket = new Ticket();
        // psRequestData is read up to index 20 here and in getCompany03, so the array needs at
        // least 21 elements or an index error ends the call.
        String lsRfc = psRequestData[0];
        String lsCompanyRfc = psRequestData[16];
        String msDoc = psRequestData[1];
        String msCompany = psRequestData[14];
        String msDate = psRequestData[15];
        String msDocType = psRequestData[13];
        String msBillType = psRequestData[17];
        String msPaymentMethod = psRequestData[18];
        String msAccountNum = psRequestData[19];
        // Ticket rows come from the company and document pair; getCompany01O506 reads columns 0 to
        // 5 of each row.
        String[][] loTicketData = loTicket.getCompanyStructData(msCompany, msDoc);
        String lsSerie = getCompanySerie(msDocType, lsCompanyRfc, msBillType);
        String ms000 = "000|" + getFormatDate("yyyy/MM/dd HH:mm:ss", msDate) + "|";
        String ms10 = get10(lsCompanyRfc);
        // The retention text must parse as a double, because getCompany01O506 parses it before any
        // other work and a failure there makes this method return null.
        String msRetention = loTicket.getCompanyRetention(msCompany, msDoc);

        try {
            String ms00 = "";
            // Document type "1", "2" or "3" picks the header kind; any other value leaves ms00
            // empty, so the header line starts with a bare pipe.
            if (msDocType.equals("1")) {
                ms00 = "00|CFD_STORE|FAC";
            } else if (msDocType.equals("2")) {
                ms00 = "00|CFD_STORE|NCC";
            } else if (msDocType.equals("3")) {
                ms00 = "00|CFD_STORE|NCR";
            }

            ms00 = ms00 + "|" + lsCompanyRfc + "|" + lsSerie;
            System.out.println("Paso A");
            String ms02 = get02("C", msDate, msPaymentMethod);
            System.out.println("Paso A.1");
            String ms03 = getCompany03(psRequestData);
            System.out.println("Paso A.2");

            System.out.println("Paso B");
            // getCompany01O506 throws when taxOk rejects the totals, and the catch below turns
            // that into a null body.
            String ms010506 = getCompany01O506(loTicketData, msDate, lsSerie, msPaymentMethod, msAccountNum, msDoc, msRetention);

            System.out.println("Paso C");
            String ms09 = get09(psRequestData[0], psRequestData[12]);
            // Without e-mail delivery the per-address 09 list is replaced by one 09 record with a
            // placeholder address.
            if (!pbEmail) {
                ms09 = "09|" + psRequestData[0] + "|xxx@xxx.com||||\r\n";
            }

            System.out.println("ms00=" + ms00);
            System.out.println("ms010506=" + ms010506);
            System.out.println("ms02=" + ms02);
            System.out.println("ms03=" + ms03);
            System.out.println("ms09=" + ms09);
            System.out.println("ms10=" + ms10);
            System.out.println("ms99=" + ms99);

            // Record order is 00, the 01/01A/05/06 block, 02, 03, the 09 lines, 10 and 99; the 09
            // lines already end in CRLF, so only the other records get the closing "|\r\n".
            msBody = ms00 + "|\r\n" + ms010506 + "|\r\n" + ms02 + "|\r\n" + ms03 + "|\r\n" + ms09 + ms10 + "|\r\n" + ms99;
            System.out.println("msBody=" + msBody);
        } catch (Exception moExpcetion) {
            moExpcetion.printStackTrace();
            moExpcetion.getMessage();
            msBody = null;

        }
        return msBody;
    }

    public String getGlobalBody(String[] psRequestData) {
        String msBody = "";
        // Layout here: index 0 issuer RFC, 3 subtotal, 4 tax, 5 pipe-separated e-mails, 6 date, 7
        // concept text; the receiver is the fixed generic RFC.
        String msDate = psRequestData[6];
        String msCrLf = "|" + "\r\n";
        String lsCompanyRfc = psRequestData[0];
        String lsRfc = "XAXX010101000";
        String msPaymentMethod = "NO APLICA";
        String ms99 = "99|0|" + "\r\n";
        // Passes subtotal and tax as strings; getGlobal01O506 parses both and rethrows on bad
        // numbers.
        String[] loTicketData = {psRequestData[3], psRequestData[4]};

        String lsSerie = getStoreSerie();
        String ms000 = "000|" + getFormatDate("yyyy/MM/dd HH:mm:ss", msDate) + "|" + lsRfc + "||";

        String psPaymentMethod = "No identificado";
        // get10 and getGlobal09 run before the try, so errors from them propagate to the caller
        // instead of producing null.
        String ms10 = get10(lsCompanyRfc);
        String ms09 = getGlobal09(lsCompanyRfc, psRequestData[5]);

        try {

            String ms00 = "00|CFD_STORE|FAC|" + lsCompanyRfc + "|" + lsSerie;

            String ms02 = get02("G", msDate, psPaymentMethod);
            String ms03 = getGlobal03(lsRfc);

            // This call also advances the global control counter in the database, so each
            // successful build uses up one control number.
            String ms010506 = getGlobal01O506(loTicketData, msDate, psRequestData[7]);

            // ms010506 already ends in CRLF whether or not concept lines were added, so it is
            // joined to ms02 without a separator.
            msBody = ms00 + "|\r\n" + ms010506 + ms02 + "|\r\n" + ms03 + "|\r\n" + ms09 + ms10 + "|\r\n" + ms99;
            System.out.println("Total msBody=" + msBody);
        } catch (Exception moExpcetion) {
            moExpcetion.printStackTrace();
            moExpcetion.getMessage();
            msBody = null;

        }
        return msBody;
    }

    /**
     * Returns true whenever guardarDocumento returns without throwing and false on any exception;
     * lsStatus is only a log marker.
     */
    public static boolean invokeCFD(String psKey, String psRfc, String psName, String psSerialName, String psFileName, String psFile) {
        FileReceiverService service = new FileReceiverService();
        FileReceiverServicePortType port = service.getFileReceiverServiceHttpPort();
        String lsStatus = "";

        System.out.println("psFile=" + psFile);
        try {
            // The first argument joins key and RFC with a hyphen, e.g. key K and RFC R become
            // "K-R".
            port.guardarDocumento(psKey + "-" + psRfc, psName, psSerialName, psFileName, psFile);
            lsStatus = "Entro";
        } catch (Exception moException) {
            moException.printStackTrace();
            System.out.println(moException.getMessage());
            return false;
        }
        System.out.println("obtenerEstadoDocumento=" + lsStatus);

        return true;
    }

    /**
     * Downloads one stored document and writes it under the working directory; returns the written
     * File, or null when any step throws.
     */
    public static File invokeCFDResend(String psRfcCompany, String psSerie, String psFolio, String psRfcReceiver, String psType) {
        File loFile = null;
        OutputStream writer = null;
        System.out.println("Paso 1");
        String inputText = "";
        String inputLine = "";
        String lsKey = "YOUR_XSA_KEY";
        // The host comes from the xsa.ip system property, with a built-in fallback when the
        // property is not set.
        String lsXSAip = System.getProperty("xsa.ip", "192.168.101.46");
        String lsXSAServletCFD = "/xsamanager/downloadCfdWebView";
        // Query values are concatenated as given and uuid is sent empty.
        String lsURL = "http://" + lsXSAip + lsXSAServletCFD + "?serie=" + psSerie + "&folio=" + psFolio + "&tipo=" + psType + "&rfc=" + psRfcCompany + "&key=" + lsKey + "&uuid=";
        String lsfilePath = System.getProperty("user.dir") + "\\sendFiles\\";
        // The file name joins issuer RFC, serie, folio and receiver RFC with underscores and uses
        // psType as the extension.
        String lsfileName = psRfcCompany + "_" + psSerie + "_" + psFolio + "_" + psRfcReceiver + "." + psType;
        File loDir = new File(lsfilePath);
        // mkdir creates only the last directory level and its result is not checked; a failure
        // surfaces later when the file is opened.
        if (!loDir.exists()) {
            loDir.mkdir();
        }

        try {
            URL loUrl = new URL(lsURL);
            URLConnection loConn = loUrl.openConnection();
            System.out.println("esto=" + loUrl.getPath());
            // openStream issues its own request; the lines are joined without separators and used
            // only for the log line below.
            try (BufferedReader in = new BufferedReader(new InputStreamReader(loUrl.openStream()))) {
                while ((inputLine = in.readLine()) != null) {
                    inputText = inputText + inputLine;

                }
            }

            // This stream comes from a second connection, so the document is fetched twice and
            // only this copy is written to disk.
            InputStream inputStream = loConn.getInputStream();
            System.out.println("Paso 4=" + inputText);
            System.out.println("Paso 5");
            File f = new File(lsfilePath + lsfileName);
            // Listing the existing inputStream as a resource closes it together with the file
            // stream when the copy ends or fails.
            try (inputStream; OutputStream out = new FileOutputStream(f)) {
                System.out.println("Paso 5.1");
                System.out.println("Paso 5.2");
                IOUtils.copy(inputStream, out);
            }
            System.out.println("Paso 5.5");

            loFile = f;
            System.out.println("Paso 6=" + loFile.toString());
            return loFile;
        } catch (Exception moException) {
            moException.printStackTrace();
            System.out.println(moException.getMessage());
            return loFile;
        }

    }

    /**
     * Returns an open BufferedInputStream on the download for the caller to read and close, and
     * also saves a copy to a file.
     */
    public static BufferedInputStream invokeCFDResendBuff(String psRfcCompany, String psSerie, String psFolio, String psRfcReceiver, String psType) {
        File loFile = null;
        OutputStream writer = null;
        System.out.println("Paso 1");
        String inputText = "";
        String inputLine = "";
        String lsKey = "YOUR_XSA_KEY";
        String lsXSAip = System.getProperty("xsa.ip", "192.168.101.46");
        String lsXSAServletCFD = "/xsamanager/downloadCfdWebView";
        String lsURL = "http://" + lsXSAip + lsXSAServletCFD + "?serie=" + psSerie + "&folio=" + psFolio + "&tipo=" + psType + "&rfc=" + psRfcCompany + "&key=" + lsKey + "&uuid=";
        String lsfileName = psRfcCompany + "_" + psSerie + "_" + psFolio + "_" + psRfcReceiver + "." + psType;
        BufferedInputStream loBuf = null;
        try {
            URL loUrl = new URL(lsURL);
            URLConnection loConn = loUrl.openConnection();
            System.out.println("esto=" + loUrl.getPath());
            // This stream is kept for the caller; the copy written below comes from a separate
            // request through loConn.
            loBuf = new BufferedInputStream(loUrl.openStream());

            InputStream inputStream = loConn.getInputStream();

            System.out.println("Paso 4=" + inputText);
            System.out.println("Paso 5");

            // The file name is relative, so the copy lands in the process working directory, not
            // in sendFiles.
            try (inputStream; OutputStream out = new FileOutputStream(lsfileName)) {
                System.out.println("Paso 5.1");
                System.out.println("Paso 5.2");
                IOUtils.copy(inputStream, out);
            }
            System.out.println("Paso 5.5");

            return loBuf;
        } catch (Exception moException) {
            moException.printStackTrace();

            System.out.println(moException.getMessage());
            return loBuf;
        }

    }

    public static boolean invokeCFDCompanyCancel(String psCompanyRFC, String psSerie, String psFolio) {
        AbcUtils moAbcUtils = new AbcUtils(mexapp30DBConnectionPool.getInstance());
        CancelGartaRex service = new CancelGartaRex();
        CancelGartaRexPortType port = service.getCancelGartaRexHttpPort();
        boolean lbStatus = false;
        // The key is the first key_id from the store parameters view and is passed as the last
        // argument of cancelaCFD.
        String lsQry = "select top 1 key_id from fn_nvc_vw_xsa_store_params";
        String lsKey = moAbcUtils.queryToString(lsQry, "", "");
        try {
            // Long.parseLong runs inside the try, so a non-numeric folio is caught and the method
            // returns false.
            lbStatus = port.cancelaCFD(psSerie, Long.parseLong(psFolio), psCompanyRFC, lsKey);
        } catch (Exception moException) {
            moException.printStackTrace();
            System.out.println(moException.getMessage());
        }
        System.out.println("obtenerEstadoCancelación=" + lbStatus);
        return lbStatus;
    }

    public static boolean invokeCFDCancel(String psCompanyRFC, String psFolio) {
        AbcUtils moAbcUtils = new AbcUtils(mexapp30DBConnectionPool.getInstance());
        CancelGartaRex service = new CancelGartaRex();
        CancelGartaRexPortType port = service.getCancelGartaRexHttpPort();
        boolean lbStatus = false;
        // Each uncancelled invoice row of this issuer and full ticket id is paired with the
        // parameter view's key, and "order by 5" sorts on date_id so the newest row comes first.
        String lsQry = "select top 100 serie,number,rfc_emisor,key_id,date_id "
                + " from [fn_nvc_invoice_xml_data],fn_nvc_vw_xsa_store_params "
                + " where cancelation_date is null and rfc_emisor='" + escapeSql(psCompanyRFC) + "' and full_ticket_id='" + escapeSql(psFolio) + "'"
                + " order by 5 desc";
        // The pieces are taken positionally as serie, number, issuer RFC and key; if fewer than
        // four come back, the index error is caught and false is returned.
        String[] loData = moAbcUtils.queryToString(lsQry, "", "|").split("\\|");
        try {
            lbStatus = port.cancelaCFD(loData[0], Long.parseLong(loData[1]), loData[2], loData[3]);
        } catch (Exception moException) {
            moException.printStackTrace();
            System.out.println(moException.getMessage());
        }
        System.out.println("obtenerEstadoCancelación=" + lbStatus);
        return lbStatus;
    }

    public String getBody(String psFlag, String[] psRequestData) {
        System.out.println("getBody A");
        // Layout of psRequestData here: 0 receiver RFC, 1 folio, 12 e-mails, 14 account, 15
        // payment method, 16 IEPS flag, 17 to 21 INE data.
        AbcUtils moAbcUtils = new AbcUtils(mexapp30DBConnectionPool.getInstance());
        String msBody = "";
        String msFolio = psRequestData[1];
        // A folio can expand into several detail folios; the comma-joined list decides between the
        // multi-ticket and single-ticket lookups below.
        String msFolioList = moAbcUtils.queryToString("SELECT folio_detail from fn_nvc_invoice_request_detail where folio_id='" + escapeSql(msFolio) + "'", ",", "");
        System.out.println("getBody B");
        String[] moFolioList = msFolioList.split(",");
        String msCrLf = "|" + "\r\n";
        String ms99 = "99|0|" + "\r\n";
        Ticket loTicket = new Ticket();
        System.out.println("getBody B msFolio=" + msFolio);
        String[][] loTicketData = null;
        String msYear = "";
        // The two-digit year sits at a different offset by folio length: a 13-character folio
        // gives substring(7, 9), any other gives substring(9, 11).
        if (msFolio.length() == 13) {
            msYear = msFolio.substring(7, 9);
        } else {
            msYear = msFolio.substring(9, 11);
        }
        System.out.println("psRequestData[16]=" + psRequestData[16]);
        String msIEPS = "0";

        try {
            // The text "on" becomes "1"; a missing value throws here and falls back to "0", and
            // other text passes through unchanged.
            msIEPS = psRequestData[16].replaceAll("on", "1");
        } catch (Exception moException) {
            msIEPS = "0";
        }

        if (msIEPS == null) {
            msIEPS = "0";
        }
        // IEPS only applies to tickets from 2014 on
        if (Integer.parseInt(msYear) < 14) {
            msIEPS = "0";
        }
        if (moFolioList.length > 1) {

            System.out.println("Entro moFolioList array");
            loTicketData = loTicket.getStructData(moFolioList, msIEPS);

        } else {

            System.out.println("Entro moFolioList string");
            loTicketData = loTicket.getStructData(msFolio, msIEPS);
        }
        System.out.println("loTicketData[0][5]= ANTES");
        // These reads assume at least one row with six columns; an empty result throws before the
        // try below.
        System.out.println("loTicketData[0]= " + loTicketData[0][0]);
        System.out.println("loTicketData[0]= " + loTicketData[0][1]);
        System.out.println("loTicketData[0]= " + loTicketData[0][2]);
        System.out.println("loTicketData[0]= " + loTicketData[0][3]);
        System.out.println("loTicketData[0]= " + loTicketData[0][4]);
        System.out.println("loTicketData[0][5]=" + loTicketData[0][5]);
        String lsOccasion = loTicketData[0][5];
        String lsRfc = moAbcUtils.queryToString("select store_rfc from fn_nvc_vw_current_store_rfc", "", "");
        System.out.println("getBody");
        System.out.println("lsOccasion=" + lsOccasion);
        System.out.println("psRequestData=" + psRequestData.length);
        System.out.println(loTicket.getRawData(msFolio));
        String msPaymentMethod = psRequestData[15];
        String msPaymentAccount = psRequestData[14];
        String lsSerie = new TralixCFDFile().getStoreSerie();
        String lsDate = new Ticket().getTicketDate(msFolio);
        // The store id is appended unquoted into the query.
        String lsBrand = moAbcUtils.queryToString("select company_id from dbo.ss_grl_vw_store_company where store_id=" + loTicket.getStoreId(msFolio), "", "");
        try {

            // ms00 already ends with a pipe and the assembly adds "|\r\n", so the header line ends
            // with two pipes.
            String ms00 = "00|CFD_STORE|FAC|" + lsRfc + "|" + lsSerie + "|";
            String ms01A = get01A(msPaymentAccount);
            String ms02 = get02("S", msFolio, msPaymentMethod, lsDate);
            String ms03 = get03(psRequestData);
            // get01O506 rethrows parse failures, which the catch below turns into a null body.
            String ms010506 = get01O506(loTicketData, msFolio, lsSerie, lsBrand, msFolioList, msIEPS);

            String ms09 = get09(psRequestData[0], psRequestData[12]);
            String ms10 = get10(lsRfc);

            // The store id is what get11 passes to RfcInfo.getAddress as its lookup key.
            String ms11 = get11(loTicket.getStoreId(msFolio));
            // INE records are produced only when index 21 exists, i.e. the request array has at
            // least 22 elements.
            String msINE = psRequestData.length <= 21 ? "" : getINE(psRequestData[17], psRequestData[18], psRequestData[19], psRequestData[20], psRequestData[21]);
            // Order is 00, 01A, the 01/05/06 block, 02, 03, 09 lines, 10, 11, INE lines and 99;
            // the block, 09 and INE text carry their own line ends.
            msBody = ms00 + "|\r\n" + ms01A + "|\r\n" + ms010506 + ms02 + "|\r\n" + ms03 + "|\r\n" + ms09 + ms10 + "|\r\n" + ms11 + "|\r\n" + msINE + ms99;
            System.out.println("Total msBody=" + msBody);
            System.out.println("Update Occasio n");
            System.out.println("Paso Update Occasion");

        } catch (Exception moExpcetion) {
            moExpcetion.printStackTrace();
            moExpcetion.getMessage();
            System.out.println("Total msBody catch=" + moExpcetion.getMessage());
            msBody = null;

        }
        return msBody;
    }

    private String getINE(String psINEprocess, String psINEcomite, String psINEambito, String psINEentity, String psINEid) {
        String msCrLf = "|" + "\r\n";
        String lsINE = "";
        String lsEncabezado = "";
        String lsEntidad = "";
        String lsConta = "";
        AbcUtils moAbcUtils = new AbcUtils(mexapp30DBConnectionPool.getInstance());
        // The queried version is overwritten on the next line, so the header always carries 1.1.
        String lsVersion = moAbcUtils.queryToString("select CASE WHEN datediff(dd,'20160901',getDate())>=0 THEN 1.0 ELSE 1.1 end", "", "");
        lsVersion = "1.1";
        System.out.println("psINEid=" + psINEid);
        // The accounting id is left blank for "Ejecutivo Estatal"
        if (psINEcomite.equals("Ejecutivo Estatal")) {
            psINEid = "";
        }
        System.out.println("psINEid=" + psINEid);
        System.out.println("psINEprocess=" + psINEprocess);
        // An empty process yields no INE lines at all; psINEprocess and psINEcomite must be
        // non-null or equals throws.
        if (psINEprocess.equals("") == false) {
            lsEncabezado = "CompINE_Encabezado|" + lsVersion + "|" + psINEprocess + "|" + psINEcomite + "|" + psINEid + "|\r\n";
            // An entity line is written for any process other than "Ordinario", and for
            // "Ordinario" only with the "Ejecutivo Estatal" or "Directivo Estatal" committee;
            // "Ordinario" with any other committee gets none.
            if (psINEprocess.equals("Ordinario") && psINEcomite.equals("Ejecutivo Estatal")
                    || psINEprocess.equals("Ordinario") && psINEcomite.equals("Directivo Estatal")
                    || psINEprocess.equals("Ordinario") == false) {
                lsEntidad = "CompINE_Entidad|ENT1|" + psINEentity + "|" + psINEambito + "|\r\n";
            }
            // The accounting line is skipped exactly when the id was cleared above, so it never
            // prints an empty id.
            if (psINEcomite.equals("Ejecutivo Estatal") == false) {
                lsConta = "CompINE_Contabilidad|" + psINEid + "|\r\n";
            }
            return lsEncabezado + lsEntidad + lsConta;
        } else {
            return "";
        }
    }

    /**
     * Writes one 09 record per pipe-separated address; "a|b" gives two lines, and an empty string
     * gives one line with an empty address.
     */
    private String getGlobal09(String psRfc, String psEmail) {
        String ls09 = "";
        String msCrLf = "|" + "\r\n";
        String lsSubject = "";
        String lsMsg = "";
        String lsAttachType = "AMBOS";
        String[] poList = psEmail.split("\\|");

        for (String lsData : poList) {
            ls09 = ls09 + "09|" + psRfc + "|" + lsData + "|" + lsSubject + "|" + lsMsg + "|" + lsAttachType + "|" + "\r\n";
        }

        return ls09;
    }

    /**
     * Same output as getGlobal09: each address becomes its own CRLF-terminated 09 line with empty
     * subject and message and attachment type AMBOS.
     */
    private String get09(String psRfc, String psEmail) {
        String ls09 = "";
        String msCrLf = "|" + "\r\n";
        String lsSubject = "";
        String lsMsg = "";
        String lsAttachType = "AMBOS";
        String[] poList = psEmail.split("\\|");

        for (String lsData : poList) {
            ls09 = ls09 + "09|" + psRfc + "|" + lsData + "|" + lsSubject + "|" + lsMsg + "|" + lsAttachType + "|" + "\r\n";
        }

        return ls09;
    }

    /**
     * getAddress must return at least 11 values; they are reordered as 1, 0, 10, 2, 3, 4, 8, 6, an
     * empty field, 7, 5, 9, and the caller appends the closing pipe.
     */
    private String get10(String psRfc) {
        String msCrLf = "|" + "\r\n";
        //get info from bd and pass it to the format
        String[] loData = new RfcInfo().getAddress(psRfc);
        return "10|" + loData[1] + "|" + loData[0] + "|" + loData[10] + "|" + loData[2] + "|" + loData[3] + "|" + loData[4] + "|" + loData[8] + "|" + loData[6] + "||" + loData[7] + "|" + loData[5] + "|" + loData[9];
    }

    /**
     * Same reordering as get10 except value 0 is left out.
     */
    private String get11(String psRfc) {
        String msCrLf = "|" + "\r\n";
        //get info from bd and pass it to the format
        String[] loData = new RfcInfo().getAddress(psRfc);
        return "11|" + loData[1] + "|" + loData[10] + "|" + loData[2] + "|" + loData[3] + "|" + loData[4] + "|" + loData[8] + "|" + loData[6] + "||" + loData[7] + "|" + loData[5] + "|" + loData[9];
    }

    /**
     * The account goes in the first field and four empty fields follow; the caller adds the
     * closing pipe and CRLF.
     */
    private String get01A(String psAccountNum) {
        return "01A|" + psAccountNum + "||||";
    }

    /**
     * Only psPaymentMethod affects the output; type and folio are accepted but not used.
     */
    private String get02(String psType, String msFolio, String psPaymentMethod) {

        return "02|PAGO EN UNA SÓLA EXHIBICIÓN||" + psPaymentMethod + "||";
    }

    /**
     * Produces the same text as the three-argument overload; psDate does not change it.
     */
    private String get02(String psType, String msFolio, String psPaymentMethod, String psDate) {

        return "02|PAGO EN UNA SÓLA EXHIBICIÓN||" + psPaymentMethod + "||";
    }

    /**
     * The receiver RFC fills the first two fields, index 1 (the folio) is skipped, and the slot
     * after index 10 is left empty.
     */
    private String get03(String[] psRequestData) {
        return "03|" + psRequestData[0] + "|" + psRequestData[0] + "|" + psRequestData[2] + "|" + psRequestData[3] + "|" + psRequestData[4] + "|" + psRequestData[5] + "|" + psRequestData[6] + "|" + psRequestData[7] + "|" + psRequestData[10] + "||" + psRequestData[11] + "|" + psRequestData[9] + "|" + psRequestData[8] + "|";
    }

    /**
     * Uses the given RFC with a fixed public-in-general name and country, leaving the remaining
     * fields empty.
     */
    private String getGlobal03(String psRFC) {

        return "03||" + psRFC + "|Comprobante global de operaciones con público en general|México||||||||||";
    }

    /**
     * Matches get03 except index 20 fills the slot that get03 leaves empty.
     */
    private String getCompany03(String[] psRequestData) {
        return "03|" + psRequestData[0] + "|" + psRequestData[0] + "|"
                + psRequestData[2] + "|" + psRequestData[3] + "|"
                + psRequestData[4] + "|" + psRequestData[5] + "|"
                + psRequestData[6] + "|" + psRequestData[7] + "|"
                + psRequestData[10] + "|" + psRequestData[20] + "|" + psRequestData[11] + "|" + psRequestData[9] + "|" + psRequestData[8] + "|";
    }

    /**
     * Callers swap the space for "T" to get the yyyy-MM-ddTHH:mm:ss form used in 01 records.
     */
    public static String getCurrentDate() {
        String DATE_FORMAT_NOW = "yyyy-MM-dd HH:mm:ss";
        Calendar loCal = Calendar.getInstance();
        SimpleDateFormat sdf = new SimpleDateFormat(DATE_FORMAT_NOW);
        return sdf.format(loCal.getTime());
    }

    /**
     * poTicketData holds subtotal then tax as text; the 01 record's totals come from their sum,
     * and a ticket number is drawn from a database counter.
     */
    private String getGlobal01O506(String[] poTicketData, String psDate, String psReason) throws Exception {
        String msCrLf = "\r\n";
        String ms010506 = "";
        String ms01 = "";
        String ms05 = "";
        String ms06 = "";
        String msTaxRate16 = "16.00";
        String msTaxRate11 = "11.00";
        String msTaxRate0 = "0.00";
        String lsSerie = new TralixCFDFile().getStoreSerie();
        String psTicket = "";
        // "#.00" always prints two decimals but no leading zero, so 0.5 becomes ".50" and 12
        // becomes "12.00".
        DecimalFormat df = new DecimalFormat("#.00");
        df.setMaximumIntegerDigits(16);
        double mdSubTotal = 0;
        double mdTax = 0;
        double mdTotal = 0;
        double mdUnitCost = 0;
        String lsUnitMeasure = "NO APLICA";
        CurrencyConverter loCurrencyConverter = new CurrencyConverter();
        try {

            mdSubTotal = Double.parseDouble(poTicketData[0]);
            mdTax = Double.parseDouble(poTicketData[1]);

            // Only a positive subtotal adds the single concept line and a 16.00 IVA line that
            // carries the tax text as received; otherwise both stay empty.
            if (Double.parseDouble(poTicketData[0]) > 0) {
                ms06 = ms06 + "06|IVA|" + msTaxRate16 + "|" + poTicketData[1] + "|" + "\r\n";
                ms05 = ms05 + "05|1||1|" + psReason + "|" + poTicketData[0] + "|" + poTicketData[0] + "|" + lsUnitMeasure + "|" + "\r\n";

            }
            mdTotal = mdSubTotal + mdTax;
        } catch (Exception moException) {
            moException.printStackTrace();
            moException.getMessage();
            throw moException;
        }
        //table to increase the no control 
        AbcUtils moAbcUtils = new AbcUtils(mexapp30DBConnectionPool.getInstance());
        // The counter plus one is zero-padded to at most four characters: a stored 4 gives
        // "G0050000000", a stored 123 gives "G01240000000".
        String lsCount = moAbcUtils.queryToString("select 'G'+right('00'+convert(varchar,(invoice_no_control)+1),4)+'0000000'  from fn_nvc_global_invoice_no_control", "", "");
        // The four-digit prefix depends only on whether the concept text contains the tested
        // marker.
        if (psReason.indexOf("KFC") >= 0) {
            psTicket = "0908" + lsCount;
            //0908G00050000000
        } else {
            psTicket = "0909" + lsCount;
            //0909G00050000000
        }

        // The counter is advanced after its value is read, so the next global invoice gets the
        // next number.
        moAbcUtils.executeSQLCommand("update fn_nvc_global_invoice_no_control set invoice_no_control=invoice_no_control+1", new String[0]);

        System.out.println("mdTotal=" + df.format(mdTotal));
        // Fields: plain current timestamp, serie, the T-form timestamp, subtotal, total, tax,
        // CurrencyConverter's text for the total, currency MXN and the drawn ticket number last.
        ms01 = "01|" + getCurrentDate() + "|" + lsSerie + "||" + getCurrentDate().replaceAll(" ", "T") + "|" + df.format(mdSubTotal) + "|" + df.format(mdTotal) + "|" + df.format(mdTax) + "||||" + loCurrencyConverter.toPesosMX(mdTotal) + "|MXN|||||" + psTicket + "|";
        ms010506 = ms01 + "\r\n" + ms05 + ms06;
        return ms010506;
    }

    /**
     * Row columns used: 2 zero-rate amount, 3 taxed amount, 4 tax, 6 and 9 copied into concept
     * lines, 8 description with an XX.XX slot, 10 rate text, 11 and 12 IEPS on the zero-rate and
     * taxed parts.
     */
    private String get01O506(String[][] poTicketData, String psFolio, String psSerie, String psBrand, String poFolioList, String psIEPS) throws Exception {
        String msCrLf = "\r\n";
        String ms010506 = "";
        String ms01 = "";
        String ms05 = "";
        String ms06 = "";
        String msTaxRate = "";
        String msTaxRate16 = "16.00";
        String msTaxRate11 = "16.00";
        String msTaxRate0 = "0.00";

        String msIEPSRate = "8.00";
        double mdIEPSAmount = 0;
        String msIEPSAmount0 = "0.00";
        String msIEPSAmount16 = "0.00";

        DecimalFormat df = new DecimalFormat("#.00");
        df.setMaximumIntegerDigits(16);
        double mdSubTotal16 = 0;
        double mdSubTotal11 = 0;
        double mdSubTotal0 = 0;
        double mdTax0 = 0;
        double mdTax11 = 0;
        double mdTax16 = 0;
        double mdSubTotal = 0;
        double mdTax = 0;
        double mdTotalTax = 0;
        double mdTotal = 0;
        String msUnitCost0 = "0.0";
        String msUnitCost16 = "0.0";

        CurrencyConverter loCurrencyConverter = new CurrencyConverter();
        System.out.println("get01O506");
        try {
            System.out.println("get01O506 A");
            for (int i = 0; i < poTicketData.length; i++) {
                System.out.println("get01O506 B");
                System.out.println("psIEPS=" + psIEPS);
                System.out.println("poTicketData[i][3]=" + poTicketData[i][3]);
                System.out.println("poTicketData[i][2]=" + poTicketData[i][2]);
                System.out.println("poTicketData[i][4]=" + poTicketData[i][4]);
                // The IEPS sums are kept as strings rounded to two decimals at each step;
                // mdIEPSAmount is their running total over the rows seen so far.
                msIEPSAmount0 = df.format(Double.parseDouble(msIEPSAmount0) + Double.parseDouble(poTicketData[i][11]));
                msIEPSAmount16 = df.format(Double.parseDouble(msIEPSAmount16) + Double.parseDouble(poTicketData[i][12]));
                mdIEPSAmount = Double.parseDouble(msIEPSAmount0) + Double.parseDouble(msIEPSAmount16);
                System.out.println("psIEPS=" + psIEPS);
                // With the flag "0" and any IEPS seen so far, the row's IEPS is folded into its
                // unit cost, e.g. amount 10.00 and IEPS 0.80 give 10.80; once the running total is
                // positive, later rows take this path as well.
                if (psIEPS.equals("0") && mdIEPSAmount > 0) {
                    msUnitCost0 = df.format(Double.parseDouble(poTicketData[i][2]) + Double.parseDouble(poTicketData[i][11]));
                } else {
                    msUnitCost0 = df.format(Double.parseDouble(poTicketData[i][2]));
                }

                if (psIEPS.equals("0") && mdIEPSAmount > 0) {
                    msUnitCost16 = df.format(Double.parseDouble(poTicketData[i][3]) + Double.parseDouble(poTicketData[i][12]));
                } else {
                    msUnitCost16 = df.format(Double.parseDouble(poTicketData[i][3]));
                }

                System.out.println("msIEPSAmount0=" + msIEPSAmount0);
                System.out.println("msIEPSAmount16=" + msIEPSAmount16);
                System.out.println("msUnitCost16=" + msUnitCost16);
                System.out.println("msUnitCost0=" + msUnitCost0);

                System.out.println("get01O506 C");
                mdSubTotal = mdSubTotal + Double.parseDouble(poTicketData[i][2]) + Double.parseDouble(poTicketData[i][3]);
                System.out.println("get01O506 D");
                mdTax = mdTax + Double.parseDouble(poTicketData[i][4]);
                System.out.println("get01O506 E");
                // The row's rate text replaces the XX.XX slot in the taxed concept's description.
                msTaxRate = poTicketData[i][10];

                System.out.println("get01O506 F");

                // A row can yield two concept lines, one for its taxed amount and one for its
                // zero-rate amount, each only when that amount is positive.
                if (Double.parseDouble(poTicketData[i][3]) > 0) {
                    ms05 = ms05 + "05|0||" + poTicketData[i][6] + "|" + poTicketData[i][8].replaceAll("XX.XX", msTaxRate) + "|" + msUnitCost16 + "|" + msUnitCost16 + "|" + poTicketData[i][9] + "||" + "\r\n";

                }
                System.out.println("get01O506 G");
                if (Double.parseDouble(poTicketData[i][2]) > 0) {
                    ms05 = ms05 + "05|0||" + poTicketData[i][6] + "|" + poTicketData[i][8].replaceAll("XX.XX", "0.00").replaceAll("PQT. DE ALIMENTOS", "BISQUET(S) Y/O HELADO(S)") + "|" + msUnitCost0 + "|" + msUnitCost0 + "|" + poTicketData[i][9] + "||" + "\r\n";

                }
                System.out.println("get01O506 H");
                System.out.println("poTicketData[i][10]=" + poTicketData[i][10]);
                // The bracket is picked by substring, checking "16", then "11", then "0.0"; a rate
                // text matching none adds nothing to the bracket totals.
                if (poTicketData[i][10].indexOf("16") >= 0) {
                    mdTax16 = mdTax16 + Double.parseDouble(poTicketData[i][4]);
                    mdSubTotal16 = mdSubTotal16 + Double.parseDouble(poTicketData[i][3]);
                    // Rows in the 16 and 11 brackets still add their zero-rate column to the
                    // zero-rate subtotal.
                    mdSubTotal0 = mdSubTotal0 + Double.parseDouble(poTicketData[i][2]);
                    msTaxRate16 = poTicketData[i][10];

                } else if (poTicketData[i][10].indexOf("11") >= 0) {
                    mdTax11 = mdTax11 + Double.parseDouble(poTicketData[i][4]);
                    mdSubTotal11 = mdSubTotal11 + Double.parseDouble(poTicketData[i][3]);
                    mdSubTotal0 = mdSubTotal0 + Double.parseDouble(poTicketData[i][2]);
                    msTaxRate11 = poTicketData[i][10];

                } else if (poTicketData[i][10].indexOf("0.0") >= 0) {
                    mdTax0 = mdTax0 + Double.parseDouble(poTicketData[i][4]);
                    mdSubTotal0 = mdSubTotal0 + Double.parseDouble(poTicketData[i][2]);
                    msTaxRate0 = poTicketData[i][10];

                }

            }

        } catch (Exception moException) {
            moException.printStackTrace();
            moException.getMessage();
            throw moException;
        }
        // In folded mode the IEPS goes into the subtotals; otherwise it is added to total and
        // total tax below, e.g. taxed 100, tax 16, IEPS 8 gives subtotal 108, tax 16 with flag
        // "0", and subtotal 100, tax 24 with flag "1", total 124 either way.
        if (psIEPS.equals("0") && mdIEPSAmount > 0) {
            mdSubTotal0 = mdSubTotal0 + Double.parseDouble(msIEPSAmount0);
            mdSubTotal16 = mdSubTotal16 + Double.parseDouble(msIEPSAmount16);

        }

        System.out.println("mdSubTotal16=" + mdSubTotal16);
        System.out.println("mdTax16=" + mdTax16);
        System.out.println("mdTax0=" + mdTax0);
        System.out.println("mdSubTotal0=" + mdSubTotal0);
        System.out.println("mdSubTotal16=" + mdSubTotal16);
        System.out.println("mdSubTotal11=" + mdSubTotal11);
        System.out.println("mdSubTotal0=" + mdSubTotal0);

        System.out.println("mdTax16=" + mdTax16);
        System.out.println("mdTax11=" + mdTax11);
        System.out.println("mdTax0=" + mdTax0);
        System.out.println("msTaxRate16=" + msTaxRate16);
        System.out.println("msTaxRate11=" + msTaxRate11);
        System.out.println("msTaxRate0=" + msTaxRate0);
        //totals
        if (psIEPS.equals("0") && mdIEPSAmount > 0) {

            mdTotal = (mdSubTotal16 + mdSubTotal11 + mdSubTotal0) + (mdTax16 + mdTax11 + mdTax0);
            mdTotalTax = mdTax16 + mdTax11 + mdTax0;
            System.out.println("mdTotalTax A=" + mdTotalTax);
        } else {
            mdTotal = (mdSubTotal16 + mdSubTotal11 + mdSubTotal0) + (mdTax16 + mdTax11 + mdTax0) + (mdIEPSAmount);
            mdTotalTax = mdTax16 + mdTax11 + mdTax0 + (mdIEPSAmount);
            System.out.println("mdTotalTax B=" + mdTotalTax);
        }
        System.out.println("mdTotal=" + mdTotal);
        // Fields: folio, serie, T-form timestamp, subtotal, total, total tax, CurrencyConverter's
        // text for the total, MXN, brand and folio again.
        ms01 = "01|" + psFolio + "|" + psSerie + "||" + getCurrentDate().replaceAll(" ", "T") + "|" + df.format(mdSubTotal16 + mdSubTotal11 + mdSubTotal0) + "|" + df.format(mdTotal) + "|" + df.format(mdTotalTax) + "||||" + loCurrencyConverter.toPesosMX(mdTotal) + "|MXN||||" + psBrand + "|" + psFolio + "|";
        // 06 lines come in the order 11, 16, then a zero-amount line whenever any zero-rate
        // subtotal exists.
        if (mdTax11 > 0) {
            ms06 = ms06 + "06|IVA|" + msTaxRate11 + "|" + df.format(mdTax11) + "|" + "\r\n";
        }
        if (mdTax16 > 0) {
            ms06 = ms06 + "06|IVA|" + msTaxRate16 + "|" + df.format(mdTax16) + "|" + "\r\n";
        }
        if (mdSubTotal0 > 0) {
            ms06 = ms06 + "06|IVA|" + "0.00" + "|" + "0.00" + "|" + "\r\n";
        }
        //if the ieps flag is on and is greater than zero put the taxes info, for detail the info is put in 05
        if (psIEPS.equals("1") && mdIEPSAmount > 0) {
            // The IEPS amount uses Double.toString rather than df, so 8 prints as "8.0".
            ms06 = ms06 + "06|IEPS|" + msIEPSRate + "|" + Double.toString(mdIEPSAmount) + "|" + "\r\n";
        }

        ms010506 = ms01 + "\r\n" + ms05 + ms06;
        return ms010506;
    }

    /**
     * Row columns used: 0 amount, 1 tax, 2 divisor for the unit price, 3 description, 4 in two
     * fields, 5 rate; psRetention is subtracted from the total and printed in an 07 line when
     * nonzero.
     */
    private String getCompany01O506(String[][] poTicketData, String psDate, String psSerie, String psPaymentMethod, String psAccountNum, String psDoc, String psRetention) throws Exception {
        String msCrLf = "\r\n";
        String ms010506 = "";
        System.out.println("Entro A getCompany01O506");
        String ms01 = "";
        String ms05 = "";
        String ms06 = "";
        String ms07 = "";
        String ms01A = "";
        String msTaxRate = "";
        DecimalFormat df = new DecimalFormat("#.##");
        double mdSubTotal = 0;
        double mdTax = 0;
        double mdRetention = 0;
        double mdTotal = 0;
        double mdUnitCost = 0;
        CurrencyConverter loCurrencyConverter = new CurrencyConverter();
        // Parsed before the try, so non-numeric retention text propagates to getCompanyBody, which
        // returns null.
        mdRetention = Double.parseDouble(psRetention);
        System.out.println("Entro B getCompany01O506");
        try {
            for (int i = 0; i < poTicketData.length; i++) {
                // The unit price is raw double division printed in full, e.g. 100 / 3 gives
                // 33.333333333333336.
                ms05 = ms05 + "05|0|" + poTicketData[i][4] + "|" + poTicketData[i][2] + "|" + poTicketData[i][3] + "|" + (Double.parseDouble(poTicketData[i][0])) / (Double.parseDouble(poTicketData[i][2])) + "|" + (poTicketData[i][0]) + "|" + poTicketData[i][4] + "||" + "\r\n";
                mdSubTotal = mdSubTotal + Double.parseDouble(poTicketData[i][0]);
                mdTax = mdTax + Double.parseDouble(poTicketData[i][1]);
            }
        } catch (Exception moException) {
            moException.printStackTrace();
            moException.getMessage();
        }
        //totals
        mdTotal = mdSubTotal + mdTax - mdRetention;
        // The rate comes from the first row only; an empty row array throws here.
        msTaxRate = poTicketData[0][5];
        //validate the tax percentage is correct
        if (!(taxOk("I", msTaxRate, String.valueOf(mdSubTotal), String.valueOf(mdTax))).equals("-1")) {
            throw new Exception("No cuadra el IVA");
        }
        // "#.##" drops trailing zeros, so 160.0 prints as "160" and 160.5 as "160.5".
        ms06 = "06|IVA|" + msTaxRate + "|" + df.format(mdTax);
        ms01A = get01A(psAccountNum);

        // A nonzero retention fills the field after the tax in 01 and appends an 07 line carrying
        // the retention text as received.
        if (Double.parseDouble(psRetention) != 0) {
            ms01 = "01|" + psDate + "|" + psSerie + "||" + getCurrentDate().replaceAll(" ", "T") + "|" + df.format(mdSubTotal) + "|" + df.format(mdTotal) + "|" + df.format(mdTax) + "|" + df.format(mdRetention) + "|||" + loCurrencyConverter.toPesosMX(mdTotal) + "|MXN|||||" + psDoc + "|";
            ms07 = "07|IVA|" + psRetention;
            ms010506 = ms01 + "\r\n" + ms01A + "\r\n" + ms05 + ms06 + "\r\n" + ms07;
        } else {
            ms01 = "01|" + psDate + "|" + psSerie + "||" + getCurrentDate().replaceAll(" ", "T") + "|" + df.format(mdSubTotal) + "|" + df.format(mdTotal) + "|" + df.format(mdTax) + "||||" + loCurrencyConverter.toPesosMX(mdTotal) + "|MXN|||||" + psDoc + "|";
            ms010506 = ms01 + "\r\n" + ms01A + "\r\n" + ms05 + ms06;
        }

        return ms010506;
    }

    // Returns "-1" when the tax amount matches the rate applied to the amount, otherwise the expected tax
    public String taxOk(String psTaxType, String psTaxRate, String psAmountOther, String psTaxAmount) {
        // An empty rate skips the check and counts as a match.
        if (psTaxRate.equals("")) {
            return "-1";
        }
        double ldLimit = 0;
        // Type "S" allows a difference up to 0.5; every other type allows up to 5.
        if (psTaxType.equals("S")) {
            ldLimit = 0.5;
        } else {
            ldLimit = 5;
        }
        try {
            double ldTaxRate = Double.valueOf(psTaxRate);
            double ldAmountOther = Double.valueOf(psAmountOther);
            double ldTaxAmount = Double.valueOf(psTaxAmount);
            double ldTaxCalculatedAmount = ((ldTaxRate) / 100) * ldAmountOther;
            DecimalFormat loDecimalFormat = new DecimalFormat("##########.00");
            // The expected tax is rounded to two decimals first: rate 16 on 1000 gives 160.00, and
            // a tax of 150 differs by 10.
            double ldDiff = Double.valueOf(loDecimalFormat.format(ldTaxCalculatedAmount)) - ldTaxAmount;
            if (Math.abs(ldDiff) > ldLimit) {
                // Returns the expected amount via Double.toString, e.g. "160.0"; since callers
                // compare against "-1", any such value means a mismatch.
                return Double.toString(Double.valueOf(loDecimalFormat.format(ldTaxCalculatedAmount)).doubleValue());
            }
        } catch (Exception moException) {
            moException.printStackTrace();
            moException.getMessage();
            return "0";
        }
        return "-1";
    }

}
