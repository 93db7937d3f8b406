/*
 * JAXB registry that creates each bean of this package and wraps values in JAXBElements for the
 * three declared elements. Throwable here means the package's own Throwable class, not the Java
 * one.
 */
package cancel;

import javax.xml.bind.JAXBElement;
import javax.xml.bind.annotation.XmlElementDecl;
import javax.xml.bind.annotation.XmlRegistry;
import javax.xml.namespace.QName;

@XmlRegistry
public class ObjectFactory {

    private final static QName _SOAPException_QNAME = new QName("http://ws.cancel.manager.xsa.tralix.com", "SOAPException");
    /**
     * cause and message live in a different namespace from the service's elements, matching the
     * SOAPException type.
     */
    private final static QName _SOAPExceptionCause_QNAME = new QName("http://soap.xml.javax", "cause");
    private final static QName _SOAPExceptionMessage_QNAME = new QName("http://soap.xml.javax", "message");

    public ObjectFactory() {
    }

    public Throwable createThrowable() {
        return new Throwable();
    }

    public MensajeResponse createMensajeResponse() {
        return new MensajeResponse();
    }

    public SOAPException createSOAPException() {
        return new SOAPException();
    }

    public Mensaje createMensaje() {
        return new Mensaje();
    }

    public CancelaCFDResponse createCancelaCFDResponse() {
        return new CancelaCFDResponse();
    }

    public CancelaCFD createCancelaCFD() {
        return new CancelaCFD();
    }

    /**
     * Declares a global element, because the scope argument is null, unlike the two declarations
     * below.
     */
    @XmlElementDecl(namespace = "http://ws.cancel.manager.xsa.tralix.com", name = "SOAPException")
    public JAXBElement<SOAPException> createSOAPException(SOAPException value) {
        return new JAXBElement<SOAPException>(_SOAPException_QNAME, SOAPException.class, null, value);
    }

    /**
     * Scoped to SOAPException, so these declarations match its XmlElementRef fields cause and
     * message, where an absent element can be told apart from a nil one.
     */
    @XmlElementDecl(namespace = "http://soap.xml.javax", name = "cause", scope = SOAPException.class)
    public JAXBElement<Throwable> createSOAPExceptionCause(Throwable value) {
        return new JAXBElement<Throwable>(_SOAPExceptionCause_QNAME, Throwable.class, SOAPException.class, value);
    }

    @XmlElementDecl(namespace = "http://soap.xml.javax", name = "message", scope = SOAPException.class)
    public JAXBElement<String> createSOAPExceptionMessage(String value) {
        return new JAXBElement<String>(_SOAPExceptionMessage_QNAME, String.class, SOAPException.class, value);
    }

}
