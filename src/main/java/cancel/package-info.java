/**
 * Makes the CancelGartaRex namespace the package's default, with qualified element names.
 */
@XmlSchema(namespace = "http://ws.cancel.manager.xsa.tralix.com", elementFormDefault = XmlNsForm.QUALIFIED)
package cancel;

import javax.xml.bind.annotation.XmlNsForm;
import javax.xml.bind.annotation.XmlSchema;
