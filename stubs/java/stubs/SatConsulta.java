/*
 * Stand-in for the SAT CFDI status service (ConsultaCFDIService) that the CaldaNia client calls;
 * test and run class path only. It reads the expresionImpresa of the SOAP request
 * (?re=issuer&rr=receiver&tt=total&id=UUID) and answers "S - ..." / Vigente when a CFDI with that
 * UUID, issuer, receiver and total is known, else "N - 602: ..." / No Encontrado. The known CFDIs
 * are the lines issuer|receiver|total|UUID of stubs/sat-cfdi.txt.
 */
package stubs;

import java.io.BufferedReader;
import java.io.IOException;
import java.io.InputStreamReader;
import java.nio.charset.StandardCharsets;
import java.util.regex.Matcher;
import java.util.regex.Pattern;

import javax.xml.parsers.DocumentBuilderFactory;

import com.sun.net.httpserver.HttpExchange;
import com.sun.net.httpserver.HttpHandler;

/**
 * Answers SAT status queries from a fixed file, returning only codigoEstatus and estado, while the
 * public SAT service's response also carries cancellation fields such as EsCancelable and
 * EstatusCancelacion, which this stub never sends.
 */
public class SatConsulta implements HttpHandler {
    static final String PATH = "/ConsultaCFDIService.svc";
    private static final Pattern EXPRESSION = Pattern.compile("\\?re=(.*?)&rr=(.*?)&tt=(.*?)&id=(.*)");

    public void handle(HttpExchange poExchange) throws IOException {
        String lsExpression;
        try {
            DocumentBuilderFactory loFactory = DocumentBuilderFactory.newInstance();
            loFactory.setNamespaceAware(true);
            lsExpression = loFactory.newDocumentBuilder().parse(poExchange.getRequestBody())
                    .getElementsByTagNameNS("*", "expresionImpresa").item(0).getTextContent();
        } catch (Exception e) {
            throw new IOException(e);
        }
        boolean lbKnown = known(lsExpression.replace("&amp;", "&"));
        poExchange.getResponseHeaders().set("Content-Type", "text/xml; charset=utf-8");
        StandInHost.reply(poExchange, 200, "<s:Envelope xmlns:s=\"http://schemas.xmlsoap.org/soap/envelope/\"><s:Body>"
                + "<ConsultaResponse xmlns=\"http://tempuri.org/\"><consultaResult xmlns=\"\"><codigoEstatus>"
                + (lbKnown ? "S - Comprobante obtenido satisfactoriamente." : "N - 602: Comprobante no encontrado.")
                + "</codigoEstatus><estado>" + (lbKnown ? "Vigente" : "No Encontrado")
                + "</estado></consultaResult></ConsultaResponse></s:Body></s:Envelope>");
    }

    private static boolean known(String psExpression) throws IOException {
        Matcher loMatcher = EXPRESSION.matcher(psExpression);
        if (!loMatcher.matches()) {
            return false;
        }
        try (BufferedReader loReader = new BufferedReader(new InputStreamReader(
                SatConsulta.class.getResourceAsStream("sat-cfdi.txt"), StandardCharsets.UTF_8))) {
            String lsLine;
            while ((lsLine = loReader.readLine()) != null) {
                String[] laCfdi = lsLine.split("\\|");
                if (laCfdi.length == 4 && laCfdi[0].equals(loMatcher.group(1)) && laCfdi[1].equals(loMatcher.group(2))
                        && laCfdi[3].equalsIgnoreCase(loMatcher.group(4)) && sameAmount(laCfdi[2], loMatcher.group(3))) {
                    return true;
                }
            }
        }
        return false;
    }

    private static boolean sameAmount(String psKnown, String psGiven) {
        try {
            return Double.parseDouble(psKnown) == Double.parseDouble(psGiven);
        } catch (NumberFormatException e) {
            return false;
        }
    }
}
