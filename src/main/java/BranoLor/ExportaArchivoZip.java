/*
 * Request wrapper for the export operation. The runtime builds it from the ten arguments of
 * BranoLorServicePortType.exportaArchivoZip and writes its fields in propOrder sequence. All
 * ten elements are optional: eight are strings and two are XMLGregorianCalendar dates. Each is
 * held as a JAXBElement, so a field left null can be told apart from one present with a nil value.
 * Every getter and setter only reads or replaces its field, with no checks, so any validation of
 * values happens on the server.
 */
package BranoLor;

import javax.xml.bind.JAXBElement;
import javax.xml.bind.annotation.XmlAccessType;
import javax.xml.bind.annotation.XmlAccessorType;
import javax.xml.bind.annotation.XmlElementRef;
import javax.xml.bind.annotation.XmlRootElement;
import javax.xml.bind.annotation.XmlType;
import javax.xml.datatype.XMLGregorianCalendar;

/**
 * <p>Java class for anonymous complex type.
 * 
 * <p>The following schema fragment specifies the expected content contained within this class.
 * 
 * <pre>
 * &lt;complexType>
 *   &lt;complexContent>
 *     &lt;restriction base="{http://www.w3.org/2001/XMLSchema}anyType">
 *       &lt;sequence>
 *         &lt;element ref="{http://exportacionmasiva.webservices.manager.xsa.tralix.com}rfcEmisor" minOccurs="0"/>
 *         &lt;element ref="{http://exportacionmasiva.webservices.manager.xsa.tralix.com}fechaInicial" minOccurs="0"/>
 *         &lt;element ref="{http://exportacionmasiva.webservices.manager.xsa.tralix.com}fechaFinal" minOccurs="0"/>
 *         &lt;element ref="{http://exportacionmasiva.webservices.manager.xsa.tralix.com}tipo" minOccurs="0"/>
 *         &lt;element ref="{http://exportacionmasiva.webservices.manager.xsa.tralix.com}servidor" minOccurs="0"/>
 *         &lt;element ref="{http://exportacionmasiva.webservices.manager.xsa.tralix.com}carpeta" minOccurs="0"/>
 *         &lt;element ref="{http://exportacionmasiva.webservices.manager.xsa.tralix.com}puerto" minOccurs="0"/>
 *         &lt;element ref="{http://exportacionmasiva.webservices.manager.xsa.tralix.com}usuario" minOccurs="0"/>
 *         &lt;element ref="{http://exportacionmasiva.webservices.manager.xsa.tralix.com}contrasena" minOccurs="0"/>
 *         &lt;element ref="{http://exportacionmasiva.webservices.manager.xsa.tralix.com}key" minOccurs="0"/>
 *       &lt;/sequence>
 *     &lt;/restriction>
 *   &lt;/complexContent>
 * &lt;/complexType>
 * </pre>
 * 
 * 
 */
@XmlAccessorType(XmlAccessType.FIELD)
@XmlType(name = "", propOrder = {
    "rfcEmisor",
    "fechaInicial",
    "fechaFinal",
    "tipo",
    "servidor",
    "carpeta",
    "puerto",
    "usuario",
    "contrasena",
    "key"
})
@XmlRootElement(name = "exportaArchivoZip")
public class ExportaArchivoZip {

    // XmlElementRef writes the element named by the JAXBElement's own QName, so a value set here
    // needs a JAXBElement named rfcEmisor in the export namespace. A null field leaves the element
    // out of the request.
    @XmlElementRef(name = "rfcEmisor", namespace = "http://exportacionmasiva.webservices.manager.xsa.tralix.com", type = JAXBElement.class, required = false)
    protected JAXBElement<String> rfcEmisor;
    // The calendar's lexical form follows the fields set on it. With only year, month and day
    // defined it is written in date form; with time fields defined it is written in dateTime form.
    // Undefined fields are omitted.
    @XmlElementRef(name = "fechaInicial", namespace = "http://exportacionmasiva.webservices.manager.xsa.tralix.com", type = JAXBElement.class, required = false)
    protected JAXBElement<XMLGregorianCalendar> fechaInicial;
    // Typed like fechaInicial. Nothing here checks that it is not earlier than fechaInicial.
    @XmlElementRef(name = "fechaFinal", namespace = "http://exportacionmasiva.webservices.manager.xsa.tralix.com", type = JAXBElement.class, required = false)
    protected JAXBElement<XMLGregorianCalendar> fechaFinal;
    // Any string is accepted, and no set of allowed values is enforced on this side.
    @XmlElementRef(name = "tipo", namespace = "http://exportacionmasiva.webservices.manager.xsa.tralix.com", type = JAXBElement.class, required = false)
    protected JAXBElement<String> tipo;
    // servidor and carpeta are plain strings written as given, with no format check here.
    @XmlElementRef(name = "servidor", namespace = "http://exportacionmasiva.webservices.manager.xsa.tralix.com", type = JAXBElement.class, required = false)
    protected JAXBElement<String> servidor;
    @XmlElementRef(name = "carpeta", namespace = "http://exportacionmasiva.webservices.manager.xsa.tralix.com", type = JAXBElement.class, required = false)
    protected JAXBElement<String> carpeta;
    // Held as text rather than a number, so the value goes out exactly as given and no range check
    // happens here.
    @XmlElementRef(name = "puerto", namespace = "http://exportacionmasiva.webservices.manager.xsa.tralix.com", type = JAXBElement.class, required = false)
    protected JAXBElement<String> puerto;
    @XmlElementRef(name = "usuario", namespace = "http://exportacionmasiva.webservices.manager.xsa.tralix.com", type = JAXBElement.class, required = false)
    protected JAXBElement<String> usuario;
    // Marshalled as an ordinary string element like the others, so its value appears in the
    // request XML as written.
    @XmlElementRef(name = "contrasena", namespace = "http://exportacionmasiva.webservices.manager.xsa.tralix.com", type = JAXBElement.class, required = false)
    protected JAXBElement<String> contrasena;
    // Last in propOrder, so it is written as the final element of the request.
    @XmlElementRef(name = "key", namespace = "http://exportacionmasiva.webservices.manager.xsa.tralix.com", type = JAXBElement.class, required = false)
    protected JAXBElement<String> key;

    /**
     * Gets the value of the rfcEmisor property.
     * 
     * @return
     *     possible object is
     *     {@link JAXBElement }{@code <}{@link String }{@code >}
     *     
     */
    public JAXBElement<String> getRfcEmisor() {
        // Returns the wrapper, not the string. Callers must first check the wrapper for null,
        // meaning the element was absent, and then call getValue, which can itself be null when
        // the element was nil.
        return rfcEmisor;
    }

    /**
     * Sets the value of the rfcEmisor property.
     * 
     * @param value
     *     allowed object is
     *     {@link JAXBElement }{@code <}{@link String }{@code >}
     *     
     */
    public void setRfcEmisor(JAXBElement<String> value) {
        // Passing null removes the element from the next marshalled request.
        this.rfcEmisor = value;
    }

    /**
     * Gets the value of the fechaInicial property.
     * 
     * @return
     *     possible object is
     *     {@link JAXBElement }{@code <}{@link XMLGregorianCalendar }{@code >}
     *     
     */
    public JAXBElement<XMLGregorianCalendar> getFechaInicial() {
        // getValue on the returned wrapper gives the same calendar object this request holds, so
        // changing that calendar changes the request.
        return fechaInicial;
    }

    /**
     * Sets the value of the fechaInicial property.
     * 
     * @param value
     *     allowed object is
     *     {@link JAXBElement }{@code <}{@link XMLGregorianCalendar }{@code >}
     *     
     */
    public void setFechaInicial(JAXBElement<XMLGregorianCalendar> value) {
        // An XMLGregorianCalendar for the value can be built with DatatypeFactory, and the wrapper
        // must carry the element name fechaInicial.
        this.fechaInicial = value;
    }

    /**
     * Gets the value of the fechaFinal property.
     * 
     * @return
     *     possible object is
     *     {@link JAXBElement }{@code <}{@link XMLGregorianCalendar }{@code >}
     *     
     */
    public JAXBElement<XMLGregorianCalendar> getFechaFinal() {
        return fechaFinal;
    }

    /**
     * Sets the value of the fechaFinal property.
     * 
     * @param value
     *     allowed object is
     *     {@link JAXBElement }{@code <}{@link XMLGregorianCalendar }{@code >}
     *     
     */
    public void setFechaFinal(JAXBElement<XMLGregorianCalendar> value) {
        // Setting null omits the end of the range from the request; nothing here decides how the
        // server treats a missing bound.
        this.fechaFinal = value;
    }

    /**
     * Gets the value of the tipo property.
     * 
     * @return
     *     possible object is
     *     {@link JAXBElement }{@code <}{@link String }{@code >}
     *     
     */
    public JAXBElement<String> getTipo() {
        // Returns null when tipo was never set.
        return tipo;
    }

    /**
     * Sets the value of the tipo property.
     * 
     * @param value
     *     allowed object is
     *     {@link JAXBElement }{@code <}{@link String }{@code >}
     *     
     */
    public void setTipo(JAXBElement<String> value) {
        this.tipo = value;
    }

    /**
     * Gets the value of the servidor property.
     * 
     * @return
     *     possible object is
     *     {@link JAXBElement }{@code <}{@link String }{@code >}
     *     
     */
    public JAXBElement<String> getServidor() {
        return servidor;
    }

    /**
     * Sets the value of the servidor property.
     * 
     * @param value
     *     allowed object is
     *     {@link JAXBElement }{@code <}{@link String }{@code >}
     *     
     */
    public void setServidor(JAXBElement<String> value) {
        this.servidor = value;
    }

    /**
     * Gets the value of the carpeta property.
     * 
     * @return
     *     possible object is
     *     {@link JAXBElement }{@code <}{@link String }{@code >}
     *     
     */
    public JAXBElement<String> getCarpeta() {
        return carpeta;
    }

    /**
     * Sets the value of the carpeta property.
     * 
     * @param value
     *     allowed object is
     *     {@link JAXBElement }{@code <}{@link String }{@code >}
     *     
     */
    public void setCarpeta(JAXBElement<String> value) {
        this.carpeta = value;
    }

    /**
     * Gets the value of the puerto property.
     * 
     * @return
     *     possible object is
     *     {@link JAXBElement }{@code <}{@link String }{@code >}
     *     
     */
    public JAXBElement<String> getPuerto() {
        return puerto;
    }

    /**
     * Sets the value of the puerto property.
     * 
     * @param value
     *     allowed object is
     *     {@link JAXBElement }{@code <}{@link String }{@code >}
     *     
     */
    public void setPuerto(JAXBElement<String> value) {
        // Expects a wrapper around the port written as a string.
        this.puerto = value;
    }

    /**
     * Gets the value of the usuario property.
     * 
     * @return
     *     possible object is
     *     {@link JAXBElement }{@code <}{@link String }{@code >}
     *     
     */
    public JAXBElement<String> getUsuario() {
        return usuario;
    }

    /**
     * Sets the value of the usuario property.
     * 
     * @param value
     *     allowed object is
     *     {@link JAXBElement }{@code <}{@link String }{@code >}
     *     
     */
    public void setUsuario(JAXBElement<String> value) {
        // Passing null leaves usuario out of the request while the other fields are still sent.
        this.usuario = value;
    }

    /**
     * Gets the value of the contrasena property.
     * 
     * @return
     *     possible object is
     *     {@link JAXBElement }{@code <}{@link String }{@code >}
     *     
     */
    public JAXBElement<String> getContrasena() {
        return contrasena;
    }

    /**
     * Sets the value of the contrasena property.
     * 
     * @param value
     *     allowed object is
     *     {@link JAXBElement }{@code <}{@link String }{@code >}
     *     
     */
    public void setContrasena(JAXBElement<String> value) {
        // Stores the wrapper reference as given, without copying, so later changes to the
        // wrapper's value show up when the request is marshalled.
        this.contrasena = value;
    }

    /**
     * Gets the value of the key property.
     * 
     * @return
     *     possible object is
     *     {@link JAXBElement }{@code <}{@link String }{@code >}
     *     
     */
    public JAXBElement<String> getKey() {
        return key;
    }

    /**
     * Sets the value of the key property.
     * 
     * @param value
     *     allowed object is
     *     {@link JAXBElement }{@code <}{@link String }{@code >}
     *     
     */
    public void setKey(JAXBElement<String> value) {
        // Like every setter here, it accepts null, which drops the key element from the request.
        this.key = value;
    }

}
