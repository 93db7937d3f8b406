/*
 * Fault detail bean for CancelGartaRex, not a Java exception; SOAPException_Exception carries
 * it. Both fields are optional and are written in the order cause, then message.
 */
package cancel;

import javax.xml.bind.JAXBElement;
import javax.xml.bind.annotation.XmlAccessType;
import javax.xml.bind.annotation.XmlAccessorType;
import javax.xml.bind.annotation.XmlElementRef;
import javax.xml.bind.annotation.XmlType;

@XmlAccessorType(XmlAccessType.FIELD)
@XmlType(name = "SOAPException", namespace = "http://soap.xml.javax", propOrder = {
    "cause",
    "message"
})
public class SOAPException {

    // Wrapped in JAXBElement so an absent element (a null field) differs from a nil one; build
    // values with ObjectFactory's scoped factory methods.
    @XmlElementRef(name = "cause", namespace = "http://soap.xml.javax", type = JAXBElement.class, required = false)
    protected JAXBElement<Throwable> cause;
    @XmlElementRef(name = "message", namespace = "http://soap.xml.javax", type = JAXBElement.class, required = false)
    protected JAXBElement<String> message;

    public JAXBElement<Throwable> getCause() {
        return cause;
    }

    public void setCause(JAXBElement<Throwable> value) {
        // The cast changes nothing at runtime.
        this.cause = ((JAXBElement<Throwable> ) value);
    }

    public JAXBElement<String> getMessage() {
        return message;
    }

    public void setMessage(JAXBElement<String> value) {
        this.message = ((JAXBElement<String> ) value);
    }

}
