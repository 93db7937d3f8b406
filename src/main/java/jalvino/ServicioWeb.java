package jalvino;

import javax.jws.WebMethod;
import javax.jws.WebParam;
import javax.jws.WebResult;
import javax.jws.WebService;
import javax.xml.bind.annotation.XmlSeeAlso;
import javax.xml.ws.Action;
import javax.xml.ws.RequestWrapper;
import javax.xml.ws.ResponseWrapper;

/**
 * XmlSeeAlso adds ObjectFactory and the types it creates to the JAXB context used by this service.
 */
@WebService(name = "ServicioWeb", targetNamespace = "http://Hola/")
@XmlSeeAlso({ ObjectFactory.class })
public interface ServicioWeb {

    /**
     * 
     * @param nombre
     * @return returns java.lang.String
     */
    @WebMethod
    @WebResult(targetNamespace = "")
    @RequestWrapper(localName = "diHola", targetNamespace = "http://Hola/", className = "jalvino.DiHola")
    @ResponseWrapper(localName = "diHolaResponse", targetNamespace = "http://Hola/", className = "jalvino.DiHolaResponse")
    @Action(input = "http://Hola/ServicioWeb/diHolaRequest", output = "http://Hola/ServicioWeb/diHolaResponse")
    public String diHola(
        @WebParam(name = "nombre", targetNamespace = "")
        String nombre);

}
