/*
 * Declares the three operations of the CFD web service as Java methods, implemented by the proxy
 * that GartaRex_2.getGartaRexHttpPort returns. For each call the runtime packs the arguments
 * into the request wrapper class named in RequestWrapper, sends it, and returns the single 'out'
 * element of the response wrapper. mensaje takes nothing and returns a string, cfdTotalRows takes
 * five strings and returns an int, and cfdsByFilter takes six strings and two Integers and returns
 * an ArrayOfArrayOfString. The parameters are positional, named in0 to in7, so only the server
 * gives them meaning. The boxed Integer parameters accept null, unlike the primitive int that
 * cfdTotalRows returns.
 */
package GartaRex;

import javax.jws.WebMethod;
import javax.jws.WebParam;
import javax.jws.WebResult;
import javax.jws.WebService;
import javax.xml.bind.annotation.XmlSeeAlso;
import javax.xml.ws.RequestWrapper;
import javax.xml.ws.ResponseWrapper;

/**
 * This target namespace must equal the one on the wrapper classes and on the package schema,
 * otherwise the request and response elements would not bind to those classes.
 */
@WebService(name = "GartaRexPortType", targetNamespace = "http://ws.cfds.action.manager.xsa.tralix.com")
@XmlSeeAlso({
    // XmlSeeAlso brings the classes that ObjectFactory creates into the JAXB context, which is how
    // ArrayOfArrayOfString and ArrayOfString become known when cfdsByFilter results are
    // unmarshalled.
    ObjectFactory.class
})
public interface GartaRexPortType {


    /**
     * 
     * @return
     *     returns java.lang.String
     */
    @WebMethod
    @WebResult(name = "out", targetNamespace = "http://ws.cfds.action.manager.xsa.tralix.com")
    @RequestWrapper(localName = "mensaje", targetNamespace = "http://ws.cfds.action.manager.xsa.tralix.com", className = "GartaRex.Mensaje")
    @ResponseWrapper(localName = "mensajeResponse", targetNamespace = "http://ws.cfds.action.manager.xsa.tralix.com", className = "GartaRex.MensajeResponse")
    public String mensaje();

    /**
     * 
     * @param in2
     * @param in1
     * @param in0
     * @param in4
     * @param in3
     * @return
     *     returns int
     */
    @WebMethod
    @WebResult(name = "out", targetNamespace = "http://ws.cfds.action.manager.xsa.tralix.com")
    @RequestWrapper(localName = "cfdTotalRows", targetNamespace = "http://ws.cfds.action.manager.xsa.tralix.com", className = "GartaRex.CfdTotalRows")
    @ResponseWrapper(localName = "cfdTotalRowsResponse", targetNamespace = "http://ws.cfds.action.manager.xsa.tralix.com", className = "GartaRex.CfdTotalRowsResponse")
    public int cfdTotalRows(
        @WebParam(name = "in0", targetNamespace = "http://ws.cfds.action.manager.xsa.tralix.com")
        String in0,
        @WebParam(name = "in1", targetNamespace = "http://ws.cfds.action.manager.xsa.tralix.com")
        String in1,
        @WebParam(name = "in2", targetNamespace = "http://ws.cfds.action.manager.xsa.tralix.com")
        String in2,
        @WebParam(name = "in3", targetNamespace = "http://ws.cfds.action.manager.xsa.tralix.com")
        String in3,
        @WebParam(name = "in4", targetNamespace = "http://ws.cfds.action.manager.xsa.tralix.com")
        String in4);

    /**
     * 
     * @param in7
     * @param in2
     * @param in1
     * @param in0
     * @param in4
     * @param in6
     * @param in3
     * @param in5
     * @return
     *     returns GartaRex.ArrayOfArrayOfString
     */
    @WebMethod
    @WebResult(name = "out", targetNamespace = "http://ws.cfds.action.manager.xsa.tralix.com")
    @RequestWrapper(localName = "cfdsByFilter", targetNamespace = "http://ws.cfds.action.manager.xsa.tralix.com", className = "GartaRex.CfdsByFilter")
    @ResponseWrapper(localName = "cfdsByFilterResponse", targetNamespace = "http://ws.cfds.action.manager.xsa.tralix.com", className = "GartaRex.CfdsByFilterResponse")
    public ArrayOfArrayOfString cfdsByFilter(
        @WebParam(name = "in0", targetNamespace = "http://ws.cfds.action.manager.xsa.tralix.com")
        String in0,
        @WebParam(name = "in1", targetNamespace = "http://ws.cfds.action.manager.xsa.tralix.com")
        String in1,
        @WebParam(name = "in2", targetNamespace = "http://ws.cfds.action.manager.xsa.tralix.com")
        String in2,
        @WebParam(name = "in3", targetNamespace = "http://ws.cfds.action.manager.xsa.tralix.com")
        String in3,
        @WebParam(name = "in4", targetNamespace = "http://ws.cfds.action.manager.xsa.tralix.com")
        Integer in4,
        @WebParam(name = "in5", targetNamespace = "http://ws.cfds.action.manager.xsa.tralix.com")
        Integer in5,
        @WebParam(name = "in6", targetNamespace = "http://ws.cfds.action.manager.xsa.tralix.com")
        String in6,
        @WebParam(name = "in7", targetNamespace = "http://ws.cfds.action.manager.xsa.tralix.com")
        String in7);

}
