/**
 * Makes the file-receiver namespace the package default and qualifies local elements as well.
 */
@XmlSchema(namespace = "http://xsafilereceiver.webservices.manager.xsa.tralix.com", elementFormDefault = XmlNsForm.QUALIFIED)
package FileReceiver;

import javax.xml.bind.annotation.XmlNsForm;
import javax.xml.bind.annotation.XmlSchema;
