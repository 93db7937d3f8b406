/*
 * JAX-WS endpoint interface for CancelGartaRex, mapping two wrapped operations. The arguments
 * and result of each method travel in the request and response wrapper beans named in its
 * annotations.
 */
package cancel;

import javax.jws.WebMethod;
import javax.jws.WebParam;
import javax.jws.WebResult;
import javax.jws.WebService;
import javax.xml.bind.annotation.XmlSeeAlso;
import javax.xml.ws.RequestWrapper;
import javax.xml.ws.ResponseWrapper;

/**
 * mensaje sends an empty request and returns the string in element out. cancelaCFD sends in0 to
 * in3 as String, Long, String and String and returns a Boolean out. A SOAPException fault from the
 * server surfaces as SOAPException_Exception.
 */
@WebService(name = "CancelGartaRexPortType", targetNamespace = "http://ws.cancel.manager.xsa.tralix.com")
@XmlSeeAlso({
    // Listing ObjectFactory lets the runtime find the element declarations for the fault detail
    // and for its cause and message.
    ObjectFactory.class
})
public interface CancelGartaRexPortType {


    /**
     * 
     * @return
     *     returns java.lang.String
     */
    @WebMethod
    @WebResult(name = "out", targetNamespace = "http://ws.cancel.manager.xsa.tralix.com")
    @RequestWrapper(localName = "mensaje", targetNamespace = "http://ws.cancel.manager.xsa.tralix.com", className = "cancel.Mensaje")
    @ResponseWrapper(localName = "mensajeResponse", targetNamespace = "http://ws.cancel.manager.xsa.tralix.com", className = "cancel.MensajeResponse")
    public String mensaje();

    /**
     * 
     * @param in2
     * @param in3
     * @param in0
     * @param in1
     * @return
     *     returns java.lang.Boolean
     * @throws SOAPException_Exception
     */
    @WebMethod
    @WebResult(name = "out", targetNamespace = "http://ws.cancel.manager.xsa.tralix.com")
    @RequestWrapper(localName = "cancelaCFD", targetNamespace = "http://ws.cancel.manager.xsa.tralix.com", className = "cancel.CancelaCFD")
    @ResponseWrapper(localName = "cancelaCFDResponse", targetNamespace = "http://ws.cancel.manager.xsa.tralix.com", className = "cancel.CancelaCFDResponse")
    public Boolean cancelaCFD(
        @WebParam(name = "in0", targetNamespace = "http://ws.cancel.manager.xsa.tralix.com")
        String in0,
        @WebParam(name = "in1", targetNamespace = "http://ws.cancel.manager.xsa.tralix.com")
        Long in1,
        @WebParam(name = "in2", targetNamespace = "http://ws.cancel.manager.xsa.tralix.com")
        String in2,
        @WebParam(name = "in3", targetNamespace = "http://ws.cancel.manager.xsa.tralix.com")
        String in3)
        throws SOAPException_Exception
    ;

}
