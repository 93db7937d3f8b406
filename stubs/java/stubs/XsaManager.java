/*
 * Stand-in for the XSA invoicing manager (no such server runs on these machines); test and run
 * class path only. Its SOAP ports answer the generated FileReceiver, cancel, GartaRex and BranoLor
 * clients from one in-memory store of received documents, and download() serves a stored document
 * as the manager's downloadCfdWebView page does. A document is the pipe-delimited text layout
 * TralixCFDFile builds: the issuer RFC and serie come from its 00 line, the receiver RFC from its
 * 03 line; the manager numbers it per issuer and serie and stamps it with a new UUID.
 * The export writes its zip to the given folder on this machine instead of uploading it.
 */
package stubs;

import java.io.File;
import java.io.FileOutputStream;
import java.io.IOException;
import java.nio.charset.StandardCharsets;
import java.time.LocalDate;
import java.util.ArrayList;
import java.util.List;
import java.util.Map;
import java.util.UUID;
import java.util.zip.ZipEntry;
import java.util.zip.ZipOutputStream;

import javax.jws.WebService;
import javax.xml.datatype.XMLGregorianCalendar;

import com.sun.net.httpserver.HttpExchange;

import FileReceiver.SOAPException;
import FileReceiver.SOAPException_Exception;
import GartaRex.ArrayOfArrayOfString;
import GartaRex.ArrayOfString;

public class XsaManager {
    private static final List<Document> DOCUMENTS = new ArrayList<Document>();

    /** A received document. */
    static final class Document {
        String msRfc, msSerie, msReceiver, msText, msUuid, msDate;
        long mlFolio;
        boolean mbCancelled;

        String state() {
            return mbCancelled ? "CANCELADO" : "VIGENTE";
        }

        String[] row() {
            return new String[] {msSerie, String.valueOf(mlFolio), msUuid, msReceiver, msDate, state()};
        }
    }

    /** guardarDocumento, guardarDocumentoB2B and obtenerEstadoDocumento. */
    @WebService(endpointInterface = "FileReceiver.FileReceiverServicePortType")
    public static class FileReceiverPort implements FileReceiver.FileReceiverServicePortType {
        public void guardarDocumento(String psKeyRfc, String psName, String psSerialName, String psFileName, String psFile) throws SOAPException_Exception {
            save(psFile);
        }

        public void guardarDocumentoB2B(String psKeyRfc, String psFileName, String psFile) throws SOAPException_Exception {
            save(psFile);
        }

        /** The state of the document of an issuer RFC, serie and folio. */
        public String obtenerEstadoDocumento(String psRfc, String psSerie, String psFolio) {
            Document loDocument = find(psRfc, psSerie, psFolio);
            return loDocument == null ? "NO ENCONTRADO" : loDocument.state();
        }
    }

    @WebService(endpointInterface = "cancel.CancelGartaRexPortType")
    public static class CancelPort implements cancel.CancelGartaRexPortType {
        public String mensaje() {
            return "Servicio de cancelacion en linea";
        }

        /** Cancels the active document of a serie, folio and issuer RFC; false when there is none. */
        public Boolean cancelaCFD(String psSerie, Long plFolio, String psRfc, String psKey) {
            synchronized (DOCUMENTS) {
                Document loDocument = find(psRfc, psSerie, String.valueOf(plFolio));
                if (loDocument == null || loDocument.mbCancelled) {
                    return false;
                }
                loDocument.mbCancelled = true;
                return true;
            }
        }
    }

    /**
     * cfdTotalRows(rfc, key, from date, to date, serie) counts the documents of an issuer;
     * cfdsByFilter(rfc, key, from date, to date, first row, rows, serie, receiver RFC) lists them
     * as serie, folio, UUID, receiver, date and state. Dates are yyyy-MM-dd; blank filters match all.
     */
    @WebService(endpointInterface = "GartaRex.GartaRexPortType")
    public static class CfdsPort implements GartaRex.GartaRexPortType {
        public String mensaje() {
            return "Servicio de consulta de CFDs en linea";
        }

        public int cfdTotalRows(String psRfc, String psKey, String psFrom, String psTo, String psSerie) {
            return select(psRfc, psSerie, psFrom, psTo, "").size();
        }

        public ArrayOfArrayOfString cfdsByFilter(String psRfc, String psKey, String psFrom, String psTo, Integer piFirst,
                Integer piRows, String psSerie, String psReceiver) {
            List<Document> loDocuments = select(psRfc, psSerie, psFrom, psTo, psReceiver);
            int liFirst = Math.min(piFirst == null ? 0 : piFirst, loDocuments.size());
            int liLast = piRows == null ? loDocuments.size() : Math.min(liFirst + piRows, loDocuments.size());
            ArrayOfArrayOfString loResult = new ArrayOfArrayOfString();
            for (Document loDocument : loDocuments.subList(liFirst, liLast)) {
                ArrayOfString loRow = new ArrayOfString();
                loRow.getString().addAll(List.of(loDocument.row()));
                loResult.getArrayOfString().add(loRow);
            }
            return loResult;
        }
    }

    /** Zips an issuer's documents of a date range into the folder; returns the zip path, or "" when none. */
    @WebService(endpointInterface = "BranoLor.BranoLorServicePortType")
    public static class ExportPort implements BranoLor.BranoLorServicePortType {
        public String exportaArchivoZip(String psRfc, XMLGregorianCalendar poFrom, XMLGregorianCalendar poTo, String psType,
                String psServer, String psFolder, String psPort, String psUser, String psPassword, String psKey) {
            List<Document> loDocuments = select(psRfc, "", day(poFrom), day(poTo), "");
            if (loDocuments.isEmpty()) {
                return "";
            }
            File loZip = new File(psFolder, psRfc + "_" + day(poFrom) + "_" + day(poTo) + ".zip");
            loZip.getParentFile().mkdirs();
            try (ZipOutputStream loOut = new ZipOutputStream(new FileOutputStream(loZip))) {
                for (Document loDocument : loDocuments) {
                    loOut.putNextEntry(new ZipEntry(psRfc + "_" + loDocument.msSerie + "_" + loDocument.mlFolio + "." + psType));
                    loOut.write(loDocument.msText.getBytes(StandardCharsets.UTF_8));
                }
            } catch (IOException e) {
                throw new IllegalStateException(e);
            }
            return loZip.getPath();
        }

        private static String day(XMLGregorianCalendar poDate) {
            return poDate == null ? "" : poDate.toGregorianCalendar().toZonedDateTime().toLocalDate().toString();
        }
    }

    /** downloadCfdWebView?serie=&folio=&rfc=: the stored document, or 404. */
    static void download(HttpExchange poExchange) throws IOException {
        Map<String, String> loQuery = StandInHost.parameters(poExchange);
        Document loDocument = find(loQuery.get("rfc"), loQuery.get("serie"), loQuery.get("folio"));
        StandInHost.reply(poExchange, loDocument == null ? 404 : 200, loDocument == null ? "" : loDocument.msText);
    }

    private static void save(String psText) throws SOAPException_Exception {
        String[] la00 = fields(psText, "00");
        if (la00.length < 5 || fields(psText, "99").length == 0) {
            throw new SOAPException_Exception("El documento no tiene el formato de texto (lineas 00 a 99)", new SOAPException());
        }
        Document loDocument = new Document();
        loDocument.msRfc = la00[3];
        loDocument.msSerie = la00[4];
        String[] la03 = fields(psText, "03");
        loDocument.msReceiver = la03.length > 2 ? la03[2] : "";
        loDocument.msText = psText;
        loDocument.msUuid = UUID.randomUUID().toString().toUpperCase();
        loDocument.msDate = LocalDate.now().toString();
        synchronized (DOCUMENTS) {
            loDocument.mlFolio = 1 + DOCUMENTS.stream().filter(d -> d.msRfc.equals(loDocument.msRfc) && d.msSerie.equals(loDocument.msSerie))
                    .mapToLong(d -> d.mlFolio).max().orElse(0);
            DOCUMENTS.add(loDocument);
        }
    }

    /** The fields of the first line of the layout with this code, or none. */
    private static String[] fields(String psText, String psCode) {
        for (String lsLine : psText == null ? new String[0] : psText.split("\r?\n")) {
            if (lsLine.startsWith(psCode + "|")) {
                return lsLine.split("\\|");
            }
        }
        return new String[0];
    }

    private static Document find(String psRfc, String psSerie, String psFolio) {
        for (Document loDocument : select(psRfc, psSerie, "", "", "")) {
            if (String.valueOf(loDocument.mlFolio).equals(psFolio)) {
                return loDocument;
            }
        }
        return null;
    }

    private static List<Document> select(String psRfc, String psSerie, String psFrom, String psTo, String psReceiver) {
        List<Document> loResult = new ArrayList<Document>();
        synchronized (DOCUMENTS) {
            for (Document loDocument : DOCUMENTS) {
                if (loDocument.msRfc.equals(psRfc) && (blank(psSerie) || loDocument.msSerie.equals(psSerie))
                        && (blank(psFrom) || loDocument.msDate.compareTo(psFrom) >= 0) && (blank(psTo) || loDocument.msDate.compareTo(psTo) <= 0)
                        && (blank(psReceiver) || loDocument.msReceiver.equals(psReceiver))) {
                    loResult.add(loDocument);
                }
            }
        }
        return loResult;
    }

    private static boolean blank(String psValue) {
        return psValue == null || psValue.isEmpty();
    }
}
