/*
 * Builds the JAXB objects for an ExportaArchivoZip request and its response. Two no-argument
 * factories create the wrapper beans, and one method per child element wraps a raw value in a
 * JAXBElement tagged with that element's qualified name and owning class. JAXB reads the
 * @XmlElementDecl annotations on these methods when a context is built over the package, and uses
 * them to learn which element names belong inside which wrapper when marshalling or unmarshalling.
 * Each of the eleven QName constants serves exactly one factory method, so the name in an
 * annotation and the name in its constant must stay identical.
 */
package BranoLor;

import javax.xml.bind.JAXBElement;
import javax.xml.bind.annotation.XmlElementDecl;
import javax.xml.bind.annotation.XmlRegistry;
import javax.xml.datatype.XMLGregorianCalendar;
import javax.xml.namespace.QName;

/**
 * This object contains factory methods for each 
 * Java content interface and Java element interface 
 * generated in the BranoLor package. 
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

    /**
     * Each constant pairs the single namespace used throughout this package with one element's
     * local name; QName is immutable, so one static instance is reused by every call of its
     * factory method instead of being built per element.
     */
    private final static QName _ExportaArchivoZipResponseReturn_QNAME = new QName("http://exportacionmasiva.webservices.manager.xsa.tralix.com", "return");
    private final static QName _ExportaArchivoZipServidor_QNAME = new QName("http://exportacionmasiva.webservices.manager.xsa.tralix.com", "servidor");
    private final static QName _ExportaArchivoZipFechaFinal_QNAME = new QName("http://exportacionmasiva.webservices.manager.xsa.tralix.com", "fechaFinal");
    private final static QName _ExportaArchivoZipTipo_QNAME = new QName("http://exportacionmasiva.webservices.manager.xsa.tralix.com", "tipo");
    private final static QName _ExportaArchivoZipUsuario_QNAME = new QName("http://exportacionmasiva.webservices.manager.xsa.tralix.com", "usuario");
    /**
     * fechaInicial and fechaFinal are the only date-typed names in this list; every other name
     * here carries a String value.
     */
    private final static QName _ExportaArchivoZipFechaInicial_QNAME = new QName("http://exportacionmasiva.webservices.manager.xsa.tralix.com", "fechaInicial");
    private final static QName _ExportaArchivoZipCarpeta_QNAME = new QName("http://exportacionmasiva.webservices.manager.xsa.tralix.com", "carpeta");
    private final static QName _ExportaArchivoZipPuerto_QNAME = new QName("http://exportacionmasiva.webservices.manager.xsa.tralix.com", "puerto");
    private final static QName _ExportaArchivoZipRfcEmisor_QNAME = new QName("http://exportacionmasiva.webservices.manager.xsa.tralix.com", "rfcEmisor");
    private final static QName _ExportaArchivoZipKey_QNAME = new QName("http://exportacionmasiva.webservices.manager.xsa.tralix.com", "key");
    private final static QName _ExportaArchivoZipContrasena_QNAME = new QName("http://exportacionmasiva.webservices.manager.xsa.tralix.com", "contrasena");

    /**
     * Create a new ObjectFactory that can be used to create new instances of schema derived classes for package: BranoLor
     * 
     */
    public ObjectFactory() {
    }

    /**
     * Create an instance of {@link ExportaArchivoZip }
     * 
     */
    public ExportaArchivoZip createExportaArchivoZip() {
        // Returns a fresh request bean on every call; the element factories below that are scoped
        // to ExportaArchivoZip produce the values that belong inside it.
        return new ExportaArchivoZip();
    }

    /**
     * Create an instance of {@link ExportaArchivoZipResponse }
     * 
     */
    public ExportaArchivoZipResponse createExportaArchivoZipResponse() {
        // The response bean is the only scope given for the return element declared below.
        return new ExportaArchivoZipResponse();
    }

    /**
     * Create an instance of {@link JAXBElement }{@code <}{@link String }{@code >}}
     * 
     */
    @XmlElementDecl(namespace = "http://exportacionmasiva.webservices.manager.xsa.tralix.com", name = "return", scope = ExportaArchivoZipResponse.class)
    public JAXBElement<String> createExportaArchivoZipResponseReturn(String value) {
        // With scope ExportaArchivoZipResponse, JAXB matches an element named return to this
        // declaration only when it appears inside that response. A null value makes the resulting
        // JAXBElement report isNil() as true.
        return new JAXBElement<String>(_ExportaArchivoZipResponseReturn_QNAME, String.class, ExportaArchivoZipResponse.class, value);
    }

    /**
     * Create an instance of {@link JAXBElement }{@code <}{@link String }{@code >}}
     * 
     */
    @XmlElementDecl(namespace = "http://exportacionmasiva.webservices.manager.xsa.tralix.com", name = "servidor", scope = ExportaArchivoZip.class)
    public JAXBElement<String> createExportaArchivoZipServidor(String value) {
        // The third constructor argument records the scope class, which ties this servidor element
        // to the request bean; every request-scoped factory below follows the same pattern.
        return new JAXBElement<String>(_ExportaArchivoZipServidor_QNAME, String.class, ExportaArchivoZip.class, value);
    }

    /**
     * Create an instance of {@link JAXBElement }{@code <}{@link XMLGregorianCalendar }{@code >}}
     * 
     */
    @XmlElementDecl(namespace = "http://exportacionmasiva.webservices.manager.xsa.tralix.com", name = "fechaFinal", scope = ExportaArchivoZip.class)
    public JAXBElement<XMLGregorianCalendar> createExportaArchivoZipFechaFinal(XMLGregorianCalendar value) {
        // The calendar is marshalled through its XML lexical form, so fields left undefined on it
        // are not written at all rather than being filled with defaults.
        return new JAXBElement<XMLGregorianCalendar>(_ExportaArchivoZipFechaFinal_QNAME, XMLGregorianCalendar.class, ExportaArchivoZip.class, value);
    }

    /**
     * Create an instance of {@link JAXBElement }{@code <}{@link String }{@code >}}
     * 
     */
    @XmlElementDecl(namespace = "http://exportacionmasiva.webservices.manager.xsa.tralix.com", name = "tipo", scope = ExportaArchivoZip.class)
    public JAXBElement<String> createExportaArchivoZipTipo(String value) {
        return new JAXBElement<String>(_ExportaArchivoZipTipo_QNAME, String.class, ExportaArchivoZip.class, value);
    }

    /**
     * Create an instance of {@link JAXBElement }{@code <}{@link String }{@code >}}
     * 
     */
    @XmlElementDecl(namespace = "http://exportacionmasiva.webservices.manager.xsa.tralix.com", name = "usuario", scope = ExportaArchivoZip.class)
    public JAXBElement<String> createExportaArchivoZipUsuario(String value) {
        return new JAXBElement<String>(_ExportaArchivoZipUsuario_QNAME, String.class, ExportaArchivoZip.class, value);
    }

    /**
     * Create an instance of {@link JAXBElement }{@code <}{@link XMLGregorianCalendar }{@code >}}
     * 
     */
    @XmlElementDecl(namespace = "http://exportacionmasiva.webservices.manager.xsa.tralix.com", name = "fechaInicial", scope = ExportaArchivoZip.class)
    public JAXBElement<XMLGregorianCalendar> createExportaArchivoZipFechaInicial(XMLGregorianCalendar value) {
        // Nothing here compares this value with fechaFinal, so an initial date later than the
        // final one is wrapped without complaint.
        return new JAXBElement<XMLGregorianCalendar>(_ExportaArchivoZipFechaInicial_QNAME, XMLGregorianCalendar.class, ExportaArchivoZip.class, value);
    }

    /**
     * Create an instance of {@link JAXBElement }{@code <}{@link String }{@code >}}
     * 
     */
    @XmlElementDecl(namespace = "http://exportacionmasiva.webservices.manager.xsa.tralix.com", name = "carpeta", scope = ExportaArchivoZip.class)
    public JAXBElement<String> createExportaArchivoZipCarpeta(String value) {
        return new JAXBElement<String>(_ExportaArchivoZipCarpeta_QNAME, String.class, ExportaArchivoZip.class, value);
    }

    /**
     * Create an instance of {@link JAXBElement }{@code <}{@link String }{@code >}}
     * 
     */
    @XmlElementDecl(namespace = "http://exportacionmasiva.webservices.manager.xsa.tralix.com", name = "puerto", scope = ExportaArchivoZip.class)
    public JAXBElement<String> createExportaArchivoZipPuerto(String value) {
        // The port is carried as text rather than as a number, so no range or format check happens
        // in this factory and any string is accepted.
        return new JAXBElement<String>(_ExportaArchivoZipPuerto_QNAME, String.class, ExportaArchivoZip.class, value);
    }

    /**
     * Create an instance of {@link JAXBElement }{@code <}{@link String }{@code >}}
     * 
     */
    @XmlElementDecl(namespace = "http://exportacionmasiva.webservices.manager.xsa.tralix.com", name = "rfcEmisor", scope = ExportaArchivoZip.class)
    public JAXBElement<String> createExportaArchivoZipRfcEmisor(String value) {
        return new JAXBElement<String>(_ExportaArchivoZipRfcEmisor_QNAME, String.class, ExportaArchivoZip.class, value);
    }

    /**
     * Create an instance of {@link JAXBElement }{@code <}{@link String }{@code >}}
     * 
     */
    @XmlElementDecl(namespace = "http://exportacionmasiva.webservices.manager.xsa.tralix.com", name = "key", scope = ExportaArchivoZip.class)
    public JAXBElement<String> createExportaArchivoZipKey(String value) {
        return new JAXBElement<String>(_ExportaArchivoZipKey_QNAME, String.class, ExportaArchivoZip.class, value);
    }

    /**
     * Create an instance of {@link JAXBElement }{@code <}{@link String }{@code >}}
     * 
     */
    @XmlElementDecl(namespace = "http://exportacionmasiva.webservices.manager.xsa.tralix.com", name = "contrasena", scope = ExportaArchivoZip.class)
    public JAXBElement<String> createExportaArchivoZipContrasena(String value) {
        // Like the other String factories, this wraps the value unchanged; no trimming, encoding
        // or masking is applied before marshalling.
        return new JAXBElement<String>(_ExportaArchivoZipContrasena_QNAME, String.class, ExportaArchivoZip.class, value);
    }

}
