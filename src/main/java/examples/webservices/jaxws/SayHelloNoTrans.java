/*
 * JAXB bean for the sayHelloNoTrans request wrapper, whose one element arg0 is read and written
 * directly through the field.
 */
package examples.webservices.jaxws;

import javax.xml.bind.annotation.XmlAccessType;
import javax.xml.bind.annotation.XmlAccessorType;
import javax.xml.bind.annotation.XmlType;

@XmlAccessorType(XmlAccessType.FIELD)
@XmlType(name = "sayHelloNoTrans", propOrder = { "arg0" })
public class SayHelloNoTrans {

	protected String arg0;

	public String getArg0() {
		return arg0;
	}

	public void setArg0(String value) {
		this.arg0 = value;
	}

}
