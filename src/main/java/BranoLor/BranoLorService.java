/*
 * Creates client proxies for the export web service. As in GartaRex_2, the static block parses a
 * fixed WSDL URL once and stores any parse failure. Only constructors that rely on the default
 * location throw it, and constructors taking a URL bypass it. Three ports are offered, named for
 * SOAP 1.1, SOAP 1.2 and plain HTTP, each with and without WebServiceFeature options. All of them
 * return BranoLorServicePortType, so the caller chooses a binding only by which getter it
 * calls.
 */
package BranoLor;

import java.net.MalformedURLException;
import java.net.URL;

import javax.xml.namespace.QName;
import javax.xml.ws.Service;
import javax.xml.ws.WebEndpoint;
import javax.xml.ws.WebServiceClient;
import javax.xml.ws.WebServiceException;
import javax.xml.ws.WebServiceFeature;

@WebServiceClient(name = "BranoLorService", targetNamespace = "http://exportacionmasiva.webservices.manager.xsa.tralix.com", wsdlLocation = "http://192.168.101.46/xsamanager/servicesb2b/BranoLorService?wsdl")
public class BranoLorService
    extends Service
{

    /**
     * Null exactly when the fixed URL failed to parse.
     */
    private final static URL EXPORTACIONCFDSERVICE_WSDL_LOCATION;
    /**
     * Non-null only when the fixed URL was malformed, and __getWsdlLocation then throws this same
     * instance on every call.
     */
    private final static WebServiceException EXPORTACIONCFDSERVICE_EXCEPTION;
    /**
     * Must name a service declared in the WSDL, since the base Service looks it up by this QName.
     */
    private final static QName EXPORTACIONCFDSERVICE_QNAME = new QName("http://exportacionmasiva.webservices.manager.xsa.tralix.com", "BranoLorService");

    static {
        URL url = null;
        WebServiceException e = null;
        // Constructing a URL does no network access. The WSDL is read when a Service is
        // constructed, so an unreachable server shows up there, not here.
        try {
            url = new URL("http://192.168.101.46/xsamanager/servicesb2b/BranoLorService?wsdl");
        } catch (MalformedURLException ex) {
            // Kept instead of thrown, so class initialization still succeeds and constructors
            // given their own URL keep working.
            e = new WebServiceException(ex);
        }
        EXPORTACIONCFDSERVICE_WSDL_LOCATION = url;
        EXPORTACIONCFDSERVICE_EXCEPTION = e;
    }

    /**
     * Takes the default location through __getWsdlLocation, so it throws the stored exception if
     * the fixed URL was malformed.
     */
    public BranoLorService() {
        super(__getWsdlLocation(), EXPORTACIONCFDSERVICE_QNAME);
    }

    public BranoLorService(WebServiceFeature... features) {
        super(__getWsdlLocation(), EXPORTACIONCFDSERVICE_QNAME, features);
    }

    /**
     * A caller-supplied WSDL replaces the fixed one, and the proxies then call the addresses
     * declared in that WSDL.
     */
    public BranoLorService(URL wsdlLocation) {
        super(wsdlLocation, EXPORTACIONCFDSERVICE_QNAME);
    }

    public BranoLorService(URL wsdlLocation, WebServiceFeature... features) {
        super(wsdlLocation, EXPORTACIONCFDSERVICE_QNAME, features);
    }

    /**
     * Also replaces the service QName, which must then match a service in the given WSDL.
     */
    public BranoLorService(URL wsdlLocation, QName serviceName) {
        super(wsdlLocation, serviceName);
    }

    public BranoLorService(URL wsdlLocation, QName serviceName, WebServiceFeature... features) {
        super(wsdlLocation, serviceName, features);
    }

    /**
     * 
     * @return
     *     returns BranoLorServicePortType
     */
    @WebEndpoint(name = "ExportacionCFDServiceHttpSoap11Endpoint")
    public BranoLorServicePortType getBranoLorServiceHttpSoap11Endpoint() {
        // The three getter pairs differ only in the port QName, which picks the port and binding
        // declared in the WSDL.
        return super.getPort(new QName("http://exportacionmasiva.webservices.manager.xsa.tralix.com", "ExportacionCFDServiceHttpSoap11Endpoint"), BranoLorServicePortType.class);
    }

    /**
     * 
     * @param features
     *     A list of {@link javax.xml.ws.WebServiceFeature} to configure on the proxy.  Supported features not in the <code>features</code> parameter will have their default values.
     * @return
     *     returns BranoLorServicePortType
     */
    @WebEndpoint(name = "ExportacionCFDServiceHttpSoap11Endpoint")
    public BranoLorServicePortType getBranoLorServiceHttpSoap11Endpoint(WebServiceFeature... features) {
        // The features apply to this proxy only, and getPort throws WebServiceException for one
        // that is unsupported or incompatible with the port.
        return super.getPort(new QName("http://exportacionmasiva.webservices.manager.xsa.tralix.com", "ExportacionCFDServiceHttpSoap11Endpoint"), BranoLorServicePortType.class, features);
    }

    /**
     * 
     * @return
     *     returns BranoLorServicePortType
     */
    @WebEndpoint(name = "ExportacionCFDServiceHttpSoap12Endpoint")
    public BranoLorServicePortType getBranoLorServiceHttpSoap12Endpoint() {
        return super.getPort(new QName("http://exportacionmasiva.webservices.manager.xsa.tralix.com", "ExportacionCFDServiceHttpSoap12Endpoint"), BranoLorServicePortType.class);
    }

    /**
     * 
     * @param features
     *     A list of {@link javax.xml.ws.WebServiceFeature} to configure on the proxy.  Supported features not in the <code>features</code> parameter will have their default values.
     * @return
     *     returns BranoLorServicePortType
     */
    @WebEndpoint(name = "ExportacionCFDServiceHttpSoap12Endpoint")
    public BranoLorServicePortType getBranoLorServiceHttpSoap12Endpoint(WebServiceFeature... features) {
        return super.getPort(new QName("http://exportacionmasiva.webservices.manager.xsa.tralix.com", "ExportacionCFDServiceHttpSoap12Endpoint"), BranoLorServicePortType.class, features);
    }

    /**
     * 
     * @return
     *     returns BranoLorServicePortType
     */
    @WebEndpoint(name = "BranoLorServiceHttpEndpoint")
    public BranoLorServicePortType getBranoLorServiceHttpEndpoint() {
        return super.getPort(new QName("http://exportacionmasiva.webservices.manager.xsa.tralix.com", "BranoLorServiceHttpEndpoint"), BranoLorServicePortType.class);
    }

    /**
     * 
     * @param features
     *     A list of {@link javax.xml.ws.WebServiceFeature} to configure on the proxy.  Supported features not in the <code>features</code> parameter will have their default values.
     * @return
     *     returns BranoLorServicePortType
     */
    @WebEndpoint(name = "BranoLorServiceHttpEndpoint")
    public BranoLorServicePortType getBranoLorServiceHttpEndpoint(WebServiceFeature... features) {
        return super.getPort(new QName("http://exportacionmasiva.webservices.manager.xsa.tralix.com", "BranoLorServiceHttpEndpoint"), BranoLorServicePortType.class, features);
    }

    /**
     * Called inside the super(...) argument, so the exception is thrown before the base Service is
     * built.
     */
    private static URL __getWsdlLocation() {
        if (EXPORTACIONCFDSERVICE_EXCEPTION!= null) {
            throw EXPORTACIONCFDSERVICE_EXCEPTION;
        }
        return EXPORTACIONCFDSERVICE_WSDL_LOCATION;
    }

}
