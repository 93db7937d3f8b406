/**
 * Makes the export namespace the package default and qualifies local elements as well.
 */
@XmlSchema(namespace = "http://exportacionmasiva.webservices.manager.xsa.tralix.com", elementFormDefault = XmlNsForm.QUALIFIED)
package BranoLor;

import javax.xml.bind.annotation.XmlNsForm;
import javax.xml.bind.annotation.XmlSchema;
