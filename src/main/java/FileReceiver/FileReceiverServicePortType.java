/*
 * Declares the three remote operations a JAX-WS proxy exposes: obtenerEstadoDocumento returns a
 * String, while guardarDocumento and guardarDocumentoB2B return nothing. Each call is sent inside
 * a request element named after the operation and answered by a matching Response element, and
 * both are mapped to the FileReceiver bean classes named in the wrapper annotations. The
 * positional parameters in0 to in4 travel as child elements with those names. A service fault
 * arrives as the checked SOAPException_Exception, so every caller has to handle it.
 */
package FileReceiver;

import javax.jws.WebMethod;
import javax.jws.WebParam;
import javax.jws.WebResult;
import javax.jws.WebService;
import javax.xml.bind.annotation.XmlSeeAlso;
import javax.xml.ws.RequestWrapper;
import javax.xml.ws.ResponseWrapper;

/**
 * The name and namespace here must match the portType in the service's WSDL, because
 * FileReceiverService passes this interface to Service.getPort, which builds the proxy from these
 * annotations.
 */
@WebService(name = "FileReceiverServicePortType", targetNamespace = "http://xsafilereceiver.webservices.manager.xsa.tralix.com")
@XmlSeeAlso({
    // Listing the package ObjectFactory makes JAXB include its element declarations, including the
    // SOAPException fault element, in the context used to marshal calls and read faults.
    ObjectFactory.class
})
public interface FileReceiverServicePortType {


    /**
     * 
     * @param in0
     * @param in2
     * @param in1
     * @return
     *     returns java.lang.String
     * @throws SOAPException_Exception
     */
    @WebMethod
    @WebResult(name = "out", targetNamespace = "http://xsafilereceiver.webservices.manager.xsa.tralix.com")
    @RequestWrapper(localName = "obtenerEstadoDocumento", targetNamespace = "http://xsafilereceiver.webservices.manager.xsa.tralix.com", className = "FileReceiver.ObtenerEstadoDocumento")
    @ResponseWrapper(localName = "obtenerEstadoDocumentoResponse", targetNamespace = "http://xsafilereceiver.webservices.manager.xsa.tralix.com", className = "FileReceiver.ObtenerEstadoDocumentoResponse")
    public String obtenerEstadoDocumento(
        @WebParam(name = "in0", targetNamespace = "http://xsafilereceiver.webservices.manager.xsa.tralix.com")
        String in0,
        @WebParam(name = "in1", targetNamespace = "http://xsafilereceiver.webservices.manager.xsa.tralix.com")
        String in1,
        @WebParam(name = "in2", targetNamespace = "http://xsafilereceiver.webservices.manager.xsa.tralix.com")
        String in2)
        throws SOAPException_Exception
    ;

    /**
     * 
     * @param in0
     * @param in2
     * @param in1
     * @param in4
     * @param in3
     * @throws SOAPException_Exception
     */
    @WebMethod
    @RequestWrapper(localName = "guardarDocumento", targetNamespace = "http://xsafilereceiver.webservices.manager.xsa.tralix.com", className = "FileReceiver.GuardarDocumento")
    @ResponseWrapper(localName = "guardarDocumentoResponse", targetNamespace = "http://xsafilereceiver.webservices.manager.xsa.tralix.com", className = "FileReceiver.GuardarDocumentoResponse")
    public void guardarDocumento(
        @WebParam(name = "in0", targetNamespace = "http://xsafilereceiver.webservices.manager.xsa.tralix.com")
        String in0,
        @WebParam(name = "in1", targetNamespace = "http://xsafilereceiver.webservices.manager.xsa.tralix.com")
        String in1,
        @WebParam(name = "in2", targetNamespace = "http://xsafilereceiver.webservices.manager.xsa.tralix.com")
        String in2,
        @WebParam(name = "in3", targetNamespace = "http://xsafilereceiver.webservices.manager.xsa.tralix.com")
        String in3,
        @WebParam(name = "in4", targetNamespace = "http://xsafilereceiver.webservices.manager.xsa.tralix.com")
        String in4)
        throws SOAPException_Exception
    ;

    /**
     * 
     * @param in0
     * @param in2
     * @param in1
     * @throws SOAPException_Exception
     */
    @WebMethod
    @RequestWrapper(localName = "guardarDocumentoB2B", targetNamespace = "http://xsafilereceiver.webservices.manager.xsa.tralix.com", className = "FileReceiver.GuardarDocumentoB2B")
    @ResponseWrapper(localName = "guardarDocumentoB2BResponse", targetNamespace = "http://xsafilereceiver.webservices.manager.xsa.tralix.com", className = "FileReceiver.GuardarDocumentoB2BResponse")
    public void guardarDocumentoB2B(
        @WebParam(name = "in0", targetNamespace = "http://xsafilereceiver.webservices.manager.xsa.tralix.com")
        String in0,
        @WebParam(name = "in1", targetNamespace = "http://xsafilereceiver.webservices.manager.xsa.tralix.com")
        String in1,
        @WebParam(name = "in2", targetNamespace = "http://xsafilereceiver.webservices.manager.xsa.tralix.com")
        String in2)
        throws SOAPException_Exception
    ;

}
