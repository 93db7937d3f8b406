/*
 * Creates client proxies for the CFD web service. The static block parses a fixed WSDL URL once
 * and stores any parse failure instead of throwing it. That failure surfaces only when a
 * constructor without a URL argument asks __getWsdlLocation for the default. Constructors that
 * take a URL skip the default, and getGartaRexHttpPort then returns a GartaRexPortType proxy
 * for the port named in that WSDL.
 */
package GartaRex;

import java.net.MalformedURLException;
import java.net.URL;

import javax.xml.namespace.QName;
import javax.xml.ws.Service;
import javax.xml.ws.WebEndpoint;
import javax.xml.ws.WebServiceClient;
import javax.xml.ws.WebServiceException;
import javax.xml.ws.WebServiceFeature;

@WebServiceClient(name = "GartaRex", targetNamespace = "http://ws.cfds.action.manager.xsa.tralix.com", wsdlLocation = "http://192.168.101.46/xsamanager/services/GartaRex?wsdl")
public class GartaRex_2
    extends Service
{

    private final static URL GARTAREX_WSDL_LOCATION;
    private final static WebServiceException GARTAREX_EXCEPTION;
    /**
     * Must name a service declared in the WSDL, since the base Service looks the service up by
     * this QName.
     */
    private final static QName GARTAREX_QNAME = new QName("http://ws.cfds.action.manager.xsa.tralix.com", "GartaRex");

    static {
        URL url = null;
        WebServiceException e = null;
        // Catching here keeps a malformed URL from failing class initialization, which would
        // otherwise break even the constructors that are given their own URL.
        try {
            url = new URL("http://192.168.101.46/xsamanager/services/GartaRex?wsdl");
        } catch (MalformedURLException ex) {
            e = new WebServiceException(ex);
        }
        GARTAREX_WSDL_LOCATION = url;
        GARTAREX_EXCEPTION = e;
    }

    /**
     * Throws the stored WebServiceException if the fixed URL was malformed, before the base class
     * is reached.
     */
    public GartaRex_2() {
        super(__getWsdlLocation(), GARTAREX_QNAME);
    }

    public GartaRex_2(WebServiceFeature... features) {
        super(__getWsdlLocation(), GARTAREX_QNAME, features);
    }

    public GartaRex_2(URL wsdlLocation) {
        super(wsdlLocation, GARTAREX_QNAME);
    }

    public GartaRex_2(URL wsdlLocation, WebServiceFeature... features) {
        super(wsdlLocation, GARTAREX_QNAME, features);
    }

    public GartaRex_2(URL wsdlLocation, QName serviceName) {
        super(wsdlLocation, serviceName);
    }

    public GartaRex_2(URL wsdlLocation, QName serviceName, WebServiceFeature... features) {
        super(wsdlLocation, serviceName, features);
    }

    /**
     * 
     * @return
     *     returns GartaRexPortType
     */
    @WebEndpoint(name = "GartaRexHttpPort")
    public GartaRexPortType getGartaRexHttpPort() {
        // The port QName selects the port in the WSDL, and getPort returns a dynamic proxy whose
        // calls go to that port's address.
        return super.getPort(new QName("http://ws.cfds.action.manager.xsa.tralix.com", "GartaRexHttpPort"), GartaRexPortType.class);
    }

    /**
     * 
     * @param features
     *     A list of {@link javax.xml.ws.WebServiceFeature} to configure on the proxy.  Supported features not in the <code>features</code> parameter will have their default values.
     * @return
     *     returns GartaRexPortType
     */
    @WebEndpoint(name = "GartaRexHttpPort")
    public GartaRexPortType getGartaRexHttpPort(WebServiceFeature... features) {
        return super.getPort(new QName("http://ws.cfds.action.manager.xsa.tralix.com", "GartaRexHttpPort"), GartaRexPortType.class, features);
    }

    private static URL __getWsdlLocation() {
        if (GARTAREX_EXCEPTION!= null) {
            throw GARTAREX_EXCEPTION;
        }
        return GARTAREX_WSDL_LOCATION;
    }

}
