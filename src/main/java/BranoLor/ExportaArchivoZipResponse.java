/*
 * Response wrapper of the export operation. The runtime unwraps its single optional 'return'
 * element, so BranoLorServicePortType.exportaArchivoZip returns the string itself.
 */
package BranoLor;

import javax.xml.bind.JAXBElement;
import javax.xml.bind.annotation.XmlAccessType;
import javax.xml.bind.annotation.XmlAccessorType;
import javax.xml.bind.annotation.XmlElementRef;
import javax.xml.bind.annotation.XmlRootElement;
import javax.xml.bind.annotation.XmlType;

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
 *         &lt;element ref="{http://exportacionmasiva.webservices.manager.xsa.tralix.com}return" minOccurs="0"/>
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
    "_return"
})
@XmlRootElement(name = "exportaArchivoZipResponse")
public class ExportaArchivoZipResponse {

    // Named _return because return is a Java keyword. propOrder refers to this field name, while
    // the XML element keeps the name return.
    @XmlElementRef(name = "return", namespace = "http://exportacionmasiva.webservices.manager.xsa.tralix.com", type = JAXBElement.class, required = false)
    protected JAXBElement<String> _return;

    /**
     * Gets the value of the return property.
     * 
     * @return
     *     possible object is
     *     {@link JAXBElement }{@code <}{@link String }{@code >}
     *     
     */
    public JAXBElement<String> getReturn() {
        // Null means the element was absent from the response. A non-null wrapper can still hold a
        // null value when the element was nil, so callers need to check both levels.
        return _return;
    }

    /**
     * Sets the value of the return property.
     * 
     * @param value
     *     allowed object is
     *     {@link JAXBElement }{@code <}{@link String }{@code >}
     *     
     */
    public void setReturn(JAXBElement<String> value) {
        // Passing null omits the element when this response is marshalled.
        this._return = value;
    }

}
