/**
 * Maps this package's JAXB types to the samples namespace, with qualified local elements.
 */
@XmlSchema(namespace = "http://www.bea.com/samples/", elementFormDefault = XmlNsForm.QUALIFIED)
package examples.webservices.jaxws.wsdl2Service;

import javax.xml.bind.annotation.XmlNsForm;
import javax.xml.bind.annotation.XmlSchema;
