/*
 * Checked exception that the port raises for a SOAPException fault, giving access to the fault
 * detail through getFaultInfo.
 */
package cancel;

import javax.xml.ws.WebFault;

@WebFault(name = "SOAPException", targetNamespace = "http://ws.cancel.manager.xsa.tralix.com")
public class SOAPException_Exception
    extends Exception
{

    private cancel.SOAPException faultInfo;

    public SOAPException_Exception(String message, cancel.SOAPException faultInfo) {
        super(message);
        this.faultInfo = faultInfo;
    }

    /**
     * java.lang.Throwable is written in full because the package's own Throwable class hides the
     * plain name.
     */
    public SOAPException_Exception(String message, cancel.SOAPException faultInfo, java.lang.Throwable cause) {
        super(message, cause);
        this.faultInfo = faultInfo;
    }

    public cancel.SOAPException getFaultInfo() {
        return faultInfo;
    }

}
