/*
 * Declares exportaArchivoZip, the export service's single operation, which the proxies from
 * BranoLorService implement. On each call the runtime packs the ten arguments into an
 * ExportaArchivoZip request and sends it with SOAP action urn:exportaArchivoZip. It then returns
 * the string from the return element of ExportaArchivoZipResponse. The two date arguments are
 * XMLGregorianCalendar values, which can be built with DatatypeFactory.
 */
package BranoLor;

import javax.jws.WebMethod;
import javax.jws.WebParam;
import javax.jws.WebResult;
import javax.jws.WebService;
import javax.xml.bind.annotation.XmlSeeAlso;
import javax.xml.datatype.XMLGregorianCalendar;
import javax.xml.ws.RequestWrapper;
import javax.xml.ws.ResponseWrapper;

/**
 * This namespace must equal the one on ExportaArchivoZip and ExportaArchivoZipResponse, otherwise
 * the wrapper elements would not bind to those classes.
 */
@WebService(name = "BranoLorServicePortType", targetNamespace = "http://exportacionmasiva.webservices.manager.xsa.tralix.com")
@XmlSeeAlso({
    // Adds this package's ObjectFactory to the JAXB context, so the element references used by the
    // request and response wrappers can be resolved.
    ObjectFactory.class
})
public interface BranoLorServicePortType {


    /**
     * 
     * @param key
     * @param rfcEmisor
     * @param fechaInicial
     * @param servidor
     * @param tipo
     * @param carpeta
     * @param puerto
     * @param fechaFinal
     * @param usuario
     * @param contrasena
     * @return
     *     returns java.lang.String
     */
    @WebMethod(action = "urn:exportaArchivoZip")
    @WebResult(targetNamespace = "http://exportacionmasiva.webservices.manager.xsa.tralix.com")
    @RequestWrapper(localName = "exportaArchivoZip", targetNamespace = "http://exportacionmasiva.webservices.manager.xsa.tralix.com", className = "BranoLor.ExportaArchivoZip")
    @ResponseWrapper(localName = "exportaArchivoZipResponse", targetNamespace = "http://exportacionmasiva.webservices.manager.xsa.tralix.com", className = "BranoLor.ExportaArchivoZipResponse")
    public String exportaArchivoZip(
        @WebParam(name = "rfcEmisor", targetNamespace = "http://exportacionmasiva.webservices.manager.xsa.tralix.com")
        String rfcEmisor,
        @WebParam(name = "fechaInicial", targetNamespace = "http://exportacionmasiva.webservices.manager.xsa.tralix.com")
        XMLGregorianCalendar fechaInicial,
        @WebParam(name = "fechaFinal", targetNamespace = "http://exportacionmasiva.webservices.manager.xsa.tralix.com")
        XMLGregorianCalendar fechaFinal,
        @WebParam(name = "tipo", targetNamespace = "http://exportacionmasiva.webservices.manager.xsa.tralix.com")
        String tipo,
        @WebParam(name = "servidor", targetNamespace = "http://exportacionmasiva.webservices.manager.xsa.tralix.com")
        String servidor,
        @WebParam(name = "carpeta", targetNamespace = "http://exportacionmasiva.webservices.manager.xsa.tralix.com")
        String carpeta,
        @WebParam(name = "puerto", targetNamespace = "http://exportacionmasiva.webservices.manager.xsa.tralix.com")
        String puerto,
        @WebParam(name = "usuario", targetNamespace = "http://exportacionmasiva.webservices.manager.xsa.tralix.com")
        String usuario,
        @WebParam(name = "contrasena", targetNamespace = "http://exportacionmasiva.webservices.manager.xsa.tralix.com")
        String contrasena,
        @WebParam(name = "key", targetNamespace = "http://exportacionmasiva.webservices.manager.xsa.tralix.com")
        String key);

}
