/*
 * Supplies JAXB with the bean constructors and element declarations for the file-receiver
 * operations and their fault. Plain factories create the request and response wrappers and the
 * fault bean, and three @XmlElementDecl methods bind element names to values. The SOAPException
 * element is global in the service namespace. Its cause and message children belong to a separate
 * namespace and are scoped to the fault bean, so they are recognised only inside it.
 */
package FileReceiver;

import javax.xml.bind.JAXBElement;
import javax.xml.bind.annotation.XmlElementDecl;
import javax.xml.bind.annotation.XmlRegistry;
import javax.xml.namespace.QName;

/**
 * This object contains factory methods for each 
 * Java content interface and Java element interface 
 * generated in the FileReceiver package. 
 * <p>An ObjectFactory allows you to programatically 
 * construct new instances of the Java representation 
 * for XML content. The Java representation of XML 
 * content can consist of schema derived interfaces 
 * and classes representing the binding of schema 
 * type definitions, element declarations and model 
 * groups.  Factory methods for each of these are 
 * provided in this class.
 * 
 */
@XmlRegistry
public class ObjectFactory {

    private final static QName _SOAPException_QNAME = new QName("http://xsafilereceiver.webservices.manager.xsa.tralix.com", "SOAPException");
    /**
     * cause and message use a different namespace from the service, matching the namespace
     * declared on the SOAPException type; a wrong URI in either would leave those fields unread
     * when a fault is unmarshalled.
     */
    private final static QName _SOAPExceptionCause_QNAME = new QName("http://soap.xml.javax", "cause");
    private final static QName _SOAPExceptionMessage_QNAME = new QName("http://soap.xml.javax", "message");

    /**
     * Create a new ObjectFactory that can be used to create new instances of schema derived classes for package: FileReceiver
     * 
     */
    public ObjectFactory() {
    }

    /**
     * Create an instance of {@link ObtenerEstadoDocumento }
     * 
     */
    public ObtenerEstadoDocumento createObtenerEstadoDocumento() {
        return new ObtenerEstadoDocumento();
    }

    /**
     * Create an instance of {@link GuardarDocumentoB2BResponse }
     * 
     */
    public GuardarDocumentoB2BResponse createGuardarDocumentoB2BResponse() {
        return new GuardarDocumentoB2BResponse();
    }

    /**
     * Create an instance of {@link ObtenerEstadoDocumentoResponse }
     * 
     */
    public ObtenerEstadoDocumentoResponse createObtenerEstadoDocumentoResponse() {
        return new ObtenerEstadoDocumentoResponse();
    }

    /**
     * Create an instance of {@link GuardarDocumento }
     * 
     */
    public GuardarDocumento createGuardarDocumento() {
        return new GuardarDocumento();
    }

    /**
     * Create an instance of {@link SOAPException }
     * 
     */
    public SOAPException createSOAPException() {
        return new SOAPException();
    }

    /**
     * Create an instance of {@link GuardarDocumentoResponse }
     * 
     */
    public GuardarDocumentoResponse createGuardarDocumentoResponse() {
        return new GuardarDocumentoResponse();
    }

    /**
     * Create an instance of {@link GuardarDocumentoB2B }
     * 
     */
    public GuardarDocumentoB2B createGuardarDocumentoB2B() {
        return new GuardarDocumentoB2B();
    }

    /**
     * Create an instance of {@link Throwable }
     * 
     */
    public Throwable createThrowable() {
        // This returns the package's own empty Throwable bean, not java.lang.Throwable, because
        // the simple name resolves to the class in this package.
        return new Throwable();
    }

    /**
     * Create an instance of {@link JAXBElement }{@code <}{@link SOAPException }{@code >}}
     * 
     */
    @XmlElementDecl(namespace = "http://xsafilereceiver.webservices.manager.xsa.tralix.com", name = "SOAPException")
    public JAXBElement<SOAPException> createSOAPException(SOAPException value) {
        // A null scope makes this a global declaration, so the element may appear outside any
        // bean, for example directly as fault detail.
        return new JAXBElement<SOAPException>(_SOAPException_QNAME, SOAPException.class, null, value);
    }

    /**
     * Create an instance of {@link JAXBElement }{@code <}{@link Throwable }{@code >}}
     * 
     */
    @XmlElementDecl(namespace = "http://soap.xml.javax", name = "cause", scope = SOAPException.class)
    public JAXBElement<Throwable> createSOAPExceptionCause(Throwable value) {
        // The declared type is this package's Throwable bean, which has no fields, so no content
        // inside a cause element reaches Java.
        return new JAXBElement<Throwable>(_SOAPExceptionCause_QNAME, Throwable.class, SOAPException.class, value);
    }

    /**
     * Create an instance of {@link JAXBElement }{@code <}{@link String }{@code >}}
     * 
     */
    @XmlElementDecl(namespace = "http://soap.xml.javax", name = "message", scope = SOAPException.class)
    public JAXBElement<String> createSOAPExceptionMessage(String value) {
        return new JAXBElement<String>(_SOAPExceptionMessage_QNAME, String.class, SOAPException.class, value);
    }

}
