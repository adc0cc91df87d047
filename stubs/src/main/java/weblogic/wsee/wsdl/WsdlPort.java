// Stand-in for the vendor's WSDL model of a port: the port's name.
package weblogic.wsee.wsdl;

import javax.xml.namespace.QName;

public interface WsdlPort {
  QName getName();
}
