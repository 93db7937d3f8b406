/*
 * Checked exception thrown by the port operations when the service answers with a fault; it keeps
 * the SOAPException bean so callers can read cause and message through getFaultInfo.
 */
package FileReceiver;

import javax.xml.ws.WebFault;

@WebFault(name = "SOAPException", targetNamespace = "http://xsafilereceiver.webservices.manager.xsa.tralix.com")
public class SOAPException_Exception
    extends Exception
{

    /**
     * Java type that goes as soapenv:Fault detail element.
     * 
     */
    private SOAPException faultInfo;

    /**
     * 
     * @param faultInfo
     * @param message
     */
    public SOAPException_Exception(String message, SOAPException faultInfo) {
        super(message);
        this.faultInfo = faultInfo;
    }

    /**
     * 
     * @param cause
     * @param faultInfo
     * @param message
     */
    public SOAPException_Exception(String message, SOAPException faultInfo, java.lang.Throwable cause) {
        // The cause is passed to Exception for stack-trace chaining and is separate from the cause
        // element held in faultInfo.
        super(message, cause);
        this.faultInfo = faultInfo;
    }

    /**
     * 
     * @return
     *     returns fault bean: FileReceiver.SOAPException
     */
    public SOAPException getFaultInfo() {
        return faultInfo;
    }

}
