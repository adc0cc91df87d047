/*
 * Checked Java exception mapped to the SystemException fault in the samples namespace. It pairs a
 * message with an optional fault bean, which SimpleClientJwsImpl leaves null.
 */
package examples.webservices.jaxws;

import javax.xml.ws.WebFault;

@WebFault(name = "SystemException", targetNamespace = "http://www.bea.com/wls/samples")
public class SystemException_Exception extends Exception {

	/**
	 * May be null, as when SimpleClientJwsImpl raises the fault itself.
	 */
	private SystemException faultInfo;

	public SystemException_Exception( String message,
			SystemException faultInfo) {
		super(message);
		this.faultInfo = faultInfo;
	}

	public SystemException_Exception( String message,
			SystemException faultInfo, Throwable cause) {
		super(message, cause);
		this.faultInfo = faultInfo;
	}

	/**
	 * JAX-WS reads the fault detail through this accessor when the fault is sent.
	 */
	public SystemException getFaultInfo() {
		return faultInfo;
	}

}
