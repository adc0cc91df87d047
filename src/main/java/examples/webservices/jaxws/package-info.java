/**
 * Makes the samples namespace the default XML namespace for the JAXB types in this package.
 */
@XmlSchema(namespace = "http://www.bea.com/wls/samples")
package examples.webservices.jaxws;

import javax.xml.bind.annotation.XmlSchema;
