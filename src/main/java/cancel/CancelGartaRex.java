/*
 * JAX-WS client service for CancelGartaRex, used to obtain CancelGartaRexPortType proxies. The
 * static block parses the default WSDL location once. A malformed URL is stored as a
 * WebServiceException instead of failing class loading, and __getWsdlLocation throws it from every
 * constructor that relies on the default. Constructors that take their own URL skip that check.
 */
package cancel;

import java.net.MalformedURLException;
import java.net.URL;

import javax.xml.namespace.QName;
import javax.xml.ws.Service;
import javax.xml.ws.WebEndpoint;
import javax.xml.ws.WebServiceClient;
import javax.xml.ws.WebServiceException;
import javax.xml.ws.WebServiceFeature;

@WebServiceClient(name = "CancelGartaRex", targetNamespace = "http://ws.cancel.manager.xsa.tralix.com", wsdlLocation = "http://203.0.113.46/xsamanager/services/CancelGartaRex?wsdl")
public class CancelGartaRex
    extends Service
{

    /**
     * Null when parsing failed; after the static block exactly one of this field and the exception
     * field is set.
     */
    private final static URL CANCELCFDSERVICE_WSDL_LOCATION;
    private final static WebServiceException CANCELCFDSERVICE_EXCEPTION;
    private final static QName CANCELCFDSERVICE_QNAME = new QName("http://ws.cancel.manager.xsa.tralix.com", "CancelGartaRex");

    static {
        URL url = null;
        WebServiceException e = null;
        try {
            url = new URL("http://203.0.113.46/xsamanager/services/CancelGartaRex?wsdl");
        } catch (MalformedURLException ex) {
            e = new WebServiceException(ex);
        }
        CANCELCFDSERVICE_WSDL_LOCATION = url;
        CANCELCFDSERVICE_EXCEPTION = e;
    }

    public CancelGartaRex() {
        super(__getWsdlLocation(), CANCELCFDSERVICE_QNAME);
    }

    /**
     * Uses the default location, with the given features applied to the service.
     */
    public CancelGartaRex(WebServiceFeature... features) {
        super(__getWsdlLocation(), CANCELCFDSERVICE_QNAME, features);
    }

    public CancelGartaRex(URL wsdlLocation) {
        super(wsdlLocation, CANCELCFDSERVICE_QNAME);
    }

    public CancelGartaRex(URL wsdlLocation, WebServiceFeature... features) {
        super(wsdlLocation, CANCELCFDSERVICE_QNAME, features);
    }

    /**
     * Lets callers point to a different WSDL and service name altogether.
     */
    public CancelGartaRex(URL wsdlLocation, QName serviceName) {
        super(wsdlLocation, serviceName);
    }

    public CancelGartaRex(URL wsdlLocation, QName serviceName, WebServiceFeature... features) {
        super(wsdlLocation, serviceName, features);
    }

    /**
     * 
     * @return
     *     returns CancelGartaRexPortType
     */
    @WebEndpoint(name = "CancelGartaRexHttpPort")
    public CancelGartaRexPortType getCancelGartaRexHttpPort() {
        // Builds a new port QName on each call; the returned proxy uses the
        // CancelGartaRexHttpPort port described by the WSDL.
        return super.getPort(new QName("http://ws.cancel.manager.xsa.tralix.com", "CancelGartaRexHttpPort"), CancelGartaRexPortType.class);
    }

    /**
     * 
     * @param features
     *     A list of {@link javax.xml.ws.WebServiceFeature} to configure on the proxy.  Supported features not in the <code>features</code> parameter will have their default values.
     * @return
     *     returns CancelGartaRexPortType
     */
    @WebEndpoint(name = "CancelGartaRexHttpPort")
    public CancelGartaRexPortType getCancelGartaRexHttpPort(WebServiceFeature... features) {
        return super.getPort(new QName("http://ws.cancel.manager.xsa.tralix.com", "CancelGartaRexHttpPort"), CancelGartaRexPortType.class, features);
    }

    private static URL __getWsdlLocation() {
        // Rethrows the same stored exception on each call, so every default-location constructor
        // fails the same way for the life of the class.
        if (CANCELCFDSERVICE_EXCEPTION!= null) {
            throw CANCELCFDSERVICE_EXCEPTION;
        }
        return CANCELCFDSERVICE_WSDL_LOCATION;
    }

}
