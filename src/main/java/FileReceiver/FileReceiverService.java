/*
 * Acts as the client entry point for the file-receiver SOAP service by extending the JAX-WS
 * Service class with a fixed service QName and, by default, a WSDL URL built once in a static
 * initializer. A bad URL does not fail class loading. Instead, the error is stored and rethrown by
 * __getWsdlLocation whenever a constructor that relies on the built-in URL runs. Callers create an
 * instance, then call getFileReceiverServiceHttpPort to obtain a FileReceiverServicePortType
 * proxy.
 */
package FileReceiver;

import java.net.MalformedURLException;
import java.net.URL;

import javax.xml.namespace.QName;
import javax.xml.ws.Service;
import javax.xml.ws.WebEndpoint;
import javax.xml.ws.WebServiceClient;
import javax.xml.ws.WebServiceException;
import javax.xml.ws.WebServiceFeature;

@WebServiceClient(name = "FileReceiverService", targetNamespace = "http://xsafilereceiver.webservices.manager.xsa.tralix.com", wsdlLocation = "http://192.168.101.46/xsamanager/services/FileReceiverService?wsdl")
public class FileReceiverService
    extends Service
{

    private final static URL FILERECEIVERSERVICE_WSDL_LOCATION;
    private final static WebServiceException FILERECEIVERSERVICE_EXCEPTION;
    private final static QName FILERECEIVERSERVICE_QNAME = new QName("http://xsafilereceiver.webservices.manager.xsa.tralix.com", "FileReceiverService");

    static {
        URL url = null;
        WebServiceException e = null;
        try {
            url = new URL("http://192.168.101.46/xsamanager/services/FileReceiverService?wsdl");
        } catch (MalformedURLException ex) {
            // WebServiceException is unchecked, so __getWsdlLocation can throw it from
            // constructors that declare no checked exceptions.
            e = new WebServiceException(ex);
        }
        FILERECEIVERSERVICE_WSDL_LOCATION = url;
        FILERECEIVERSERVICE_EXCEPTION = e;
    }

    public FileReceiverService() {
        super(__getWsdlLocation(), FILERECEIVERSERVICE_QNAME);
    }

    public FileReceiverService(WebServiceFeature... features) {
        super(__getWsdlLocation(), FILERECEIVERSERVICE_QNAME, features);
    }

    /**
     * Constructors that take a URL bypass both the stored URL and the stored exception, so they
     * still work when the built-in location failed to parse; the WSDL they load must still
     * describe the service QName.
     */
    public FileReceiverService(URL wsdlLocation) {
        super(wsdlLocation, FILERECEIVERSERVICE_QNAME);
    }

    public FileReceiverService(URL wsdlLocation, WebServiceFeature... features) {
        super(wsdlLocation, FILERECEIVERSERVICE_QNAME, features);
    }

    public FileReceiverService(URL wsdlLocation, QName serviceName) {
        super(wsdlLocation, serviceName);
    }

    public FileReceiverService(URL wsdlLocation, QName serviceName, WebServiceFeature... features) {
        super(wsdlLocation, serviceName, features);
    }

    /**
     * 
     * @return
     *     returns FileReceiverServicePortType
     */
    @WebEndpoint(name = "FileReceiverServiceHttpPort")
    public FileReceiverServicePortType getFileReceiverServiceHttpPort() {
        // The port name must match a port in the loaded WSDL; the proxy returned is typed to
        // FileReceiverServicePortType.
        return super.getPort(new QName("http://xsafilereceiver.webservices.manager.xsa.tralix.com", "FileReceiverServiceHttpPort"), FileReceiverServicePortType.class);
    }

    /**
     * 
     * @param features
     *     A list of {@link javax.xml.ws.WebServiceFeature} to configure on the proxy.  Supported features not in the <code>features</code> parameter will have their default values.
     * @return
     *     returns FileReceiverServicePortType
     */
    @WebEndpoint(name = "FileReceiverServiceHttpPort")
    public FileReceiverServicePortType getFileReceiverServiceHttpPort(WebServiceFeature... features) {
        return super.getPort(new QName("http://xsafilereceiver.webservices.manager.xsa.tralix.com", "FileReceiverServiceHttpPort"), FileReceiverServicePortType.class, features);
    }

    /**
     * Once the URL has failed, every call rethrows the same stored exception instance, so each
     * no-URL constructor fails the same way.
     */
    private static URL __getWsdlLocation() {
        if (FILERECEIVERSERVICE_EXCEPTION!= null) {
            throw FILERECEIVERSERVICE_EXCEPTION;
        }
        return FILERECEIVERSERVICE_WSDL_LOCATION;
    }

}
