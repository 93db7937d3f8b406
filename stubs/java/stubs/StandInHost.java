/*
 * Stand-in host for the servers these machines lack; test and run class path only. start() serves,
 * on 127.0.0.1:18046, the XSA manager ports at the paths of the generated clients' WSDL addresses
 * (META-INF/jax-ws-catalog.xml points those addresses here) and its download page (XsaManager), the
 * SAT status service (SatConsulta), the ServicioWeb greeting (HolaService) and the store page
 * (StorePage, the store IP the stand-in database seeds). It sets the system properties xsa.ip and
 * sat.consulta.endpoint to this host. main(program, args...) starts it, runs the program's main and
 * stops it.
 */
package stubs;

import java.io.IOException;
import java.io.OutputStream;
import java.net.InetSocketAddress;
import java.net.URL;
import java.net.URLDecoder;
import java.nio.charset.StandardCharsets;
import java.util.Arrays;
import java.util.HashMap;
import java.util.Map;

import javax.xml.namespace.QName;
import javax.xml.ws.Endpoint;
import javax.xml.ws.WebEndpoint;
import javax.xml.ws.WebServiceClient;

import com.sun.net.httpserver.HttpExchange;
import com.sun.net.httpserver.HttpServer;

import BranoLor.BranoLorService;
import FileReceiver.FileReceiverService;
import GartaRex.GartaRex_2;
import cancel.CancelGartaRex;

public final class StandInHost {
    public static final String ADDRESS = "127.0.0.1:18046";
    private static HttpServer moServer;

    public static synchronized void start() throws Exception {
        if (moServer != null) {
            return;
        }
        moServer = HttpServer.create(new InetSocketAddress("127.0.0.1", 18046), 0);
        publish(new XsaManager.FileReceiverPort(), FileReceiverService.class, "getFileReceiverServiceHttpPort");
        publish(new XsaManager.CancelPort(), CancelGartaRex.class, "getCancelGartaRexHttpPort");
        publish(new XsaManager.CfdsPort(), GartaRex_2.class, "getGartaRexHttpPort");
        publish(new XsaManager.ExportPort(), BranoLorService.class, "getBranoLorServiceHttpSoap11Endpoint");
        Endpoint.create(new HolaService()).publish(moServer.createContext("/ServicioWeb"));
        moServer.createContext("/xsamanager/downloadCfdWebView", XsaManager::download);
        moServer.createContext(SatConsulta.PATH, new SatConsulta());
        moServer.createContext(StorePage.PATH, new StorePage());
        moServer.start();
        System.setProperty("xsa.ip", ADDRESS);
        System.setProperty("sat.consulta.endpoint", "http://" + ADDRESS + SatConsulta.PATH);
    }

    public static void main(String[] args) throws Exception {
        start();
        try {
            Class.forName(args[0]).getMethod("main", String[].class).invoke(null, (Object) Arrays.copyOfRange(args, 1, args.length));
        } finally {
            moServer.stop(0);
        }
    }

    /** Publishes a port under the service and port names, and at the WSDL path, its generated client names. */
    private static void publish(Object poPort, Class<?> poClient, String psGetter) throws Exception {
        WebServiceClient loClient = poClient.getAnnotation(WebServiceClient.class);
        String lsPort = poClient.getMethod(psGetter).getAnnotation(WebEndpoint.class).name();
        Map<String, Object> loProperties = new HashMap<String, Object>();
        loProperties.put(Endpoint.WSDL_SERVICE, new QName(loClient.targetNamespace(), loClient.name()));
        loProperties.put(Endpoint.WSDL_PORT, new QName(loClient.targetNamespace(), lsPort));
        Endpoint loEndpoint = Endpoint.create(poPort);
        loEndpoint.setProperties(loProperties);
        loEndpoint.publish(moServer.createContext(new URL(loClient.wsdlLocation()).getPath()));
    }

    static Map<String, String> parameters(HttpExchange poExchange) {
        Map<String, String> loParameters = new HashMap<String, String>();
        String lsQuery = poExchange.getRequestURI().getRawQuery();
        for (String lsPair : lsQuery == null ? new String[0] : lsQuery.split("&")) {
            String[] laPair = lsPair.split("=", 2);
            loParameters.put(laPair[0], laPair.length > 1 ? URLDecoder.decode(laPair[1], StandardCharsets.UTF_8) : "");
        }
        return loParameters;
    }

    static void reply(HttpExchange poExchange, int piStatus, String psBody) throws IOException {
        byte[] laBody = psBody.getBytes(StandardCharsets.UTF_8);
        poExchange.sendResponseHeaders(piStatus, laBody.length == 0 ? -1 : laBody.length);
        try (OutputStream loOut = poExchange.getResponseBody()) {
            loOut.write(laBody);
        }
    }
}
