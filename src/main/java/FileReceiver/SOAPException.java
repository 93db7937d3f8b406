/*
 * Holds the detail of a service fault as two optional elements, cause and message, each kept as a
 * JAXBElement so the element's name travels with its value. Field access combined with the
 * propOrder fixes the marshalled order as cause, then message. SOAPException_Exception carries an
 * instance of this bean as its fault info.
 */
package FileReceiver;

import javax.xml.bind.JAXBElement;
import javax.xml.bind.annotation.XmlAccessType;
import javax.xml.bind.annotation.XmlAccessorType;
import javax.xml.bind.annotation.XmlElementRef;
import javax.xml.bind.annotation.XmlType;

/**
 * <p>Java class for SOAPException complex type.
 *
 * <p>The following schema fragment specifies the expected content contained within this class.
 *
 * <pre>
 * &lt;complexType name="SOAPException">
 *   &lt;complexContent>
 *     &lt;restriction base="{http://www.w3.org/2001/XMLSchema}anyType">
 *       &lt;sequence>
 *         &lt;element ref="{http://soap.xml.javax}cause" minOccurs="0"/>
 *         &lt;element ref="{http://soap.xml.javax}message" minOccurs="0"/>
 *       &lt;/sequence>
 *     &lt;/restriction>
 *   &lt;/complexContent>
 * &lt;/complexType>
 * </pre>
 *
 *
 */
@XmlAccessorType(XmlAccessType.FIELD)
@XmlType(name = "SOAPException", namespace = "http://soap.xml.javax", propOrder = {
    "cause",
    "message"
})
public class SOAPException {

    // Because required is false, an absent element leaves this field null, so callers must check
    // the JAXBElement itself before reading its value.
    @XmlElementRef(name = "cause", namespace = "http://soap.xml.javax", type = JAXBElement.class, required = false)
    protected JAXBElement<Throwable> cause;
    // The text is read through getValue() on this wrapper; an element present but marked nil
    // yields a non-null wrapper whose value is null.
    @XmlElementRef(name = "message", namespace = "http://soap.xml.javax", type = JAXBElement.class, required = false)
    protected JAXBElement<String> message;

    /**
     * Gets the value of the cause property.
     * 
     * @return
     *     possible object is
     *     {@link JAXBElement }{@code <}{@link Throwable }{@code >}
     *     
     */
    public JAXBElement<Throwable> getCause() {
        return cause;
    }

    /**
     * Sets the value of the cause property.
     * 
     * @param value
     *     allowed object is
     *     {@link JAXBElement }{@code <}{@link Throwable }{@code >}
     *     
     */
    public void setCause(JAXBElement<Throwable> value) {
        this.cause = value;
    }

    /**
     * Gets the value of the message property.
     * 
     * @return
     *     possible object is
     *     {@link JAXBElement }{@code <}{@link String }{@code >}
     *     
     */
    public JAXBElement<String> getMessage() {
        return message;
    }

    /**
     * Sets the value of the message property.
     * 
     * @param value
     *     allowed object is
     *     {@link JAXBElement }{@code <}{@link String }{@code >}
     *     
     */
    public void setMessage(JAXBElement<String> value) {
        this.message = value;
    }

}
