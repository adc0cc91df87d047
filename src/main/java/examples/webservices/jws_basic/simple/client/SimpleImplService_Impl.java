/*
 * Service proxy that finds SimpleImplService in a WSDL and gives out one cached Simple_Stub port
 * per instance. The credential overloads store HTTP transport info on the service and then use the
 * plain getter. On each call, that getter copies any HTTP transport info onto the cached stub
 * before returning it.
 */
package examples.webservices.jws_basic.simple.client;

import javax.xml.namespace.QName;

import weblogic.wsee.connection.transport.http.HttpTransportInfo;

public class SimpleImplService_Impl extends weblogic.wsee.jaxrpc.ServiceImpl
		implements examples.webservices.jws_basic.simple.client.SimpleImplService {

	public SimpleImplService_Impl() throws javax.xml.rpc.ServiceException {
		// With no argument, the WSDL is read from this saved path, with no transport info.
		this(
				"examples/webservices/jws_basic/simple/client/SimpleImplService_saved_wsdl.wsdl",
				null);
	}

	public SimpleImplService_Impl(String wsdlLocation)
			throws javax.xml.rpc.ServiceException {
		this(wsdlLocation, null);
	}

	public SimpleImplService_Impl(java.lang.String wsdlLocation,
			weblogic.wsee.connection.transport.TransportInfo transport)
			throws javax.xml.rpc.ServiceException {
		// The service is found in the WSDL by this namespace and local name, and the internal
		// descriptor path is passed on as well.
		super(
				wsdlLocation,
				new QName("http://example.org", "SimpleImplService"),
				"examples/webservices/jws_basic/simple/client/SimpleImplService_internaldd.xml",
				transport);
	}

	/**
	 * The stub is made on first use and shared by all three getters, so later credentials also
	 * reach references returned earlier.
	 */
	Simple mvar_SimpleSoapPort;

	public examples.webservices.jws_basic.simple.client.Simple getSimpleSoapPort()
			throws javax.xml.rpc.ServiceException {
		if (null == mvar_SimpleSoapPort) {
			mvar_SimpleSoapPort = new Simple_Stub(
					_getPort("SimpleSoapPort"), this);
		}

		// This is applied again on every call, so credentials set after the stub exists still
		// reach it. Transport info that is not HttpTransportInfo is not copied.
		if (null != transportInfo
				&& transportInfo instanceof HttpTransportInfo) {
			((javax.xml.rpc.Stub) mvar_SimpleSoapPort)
					._setProperty(
							"weblogic.wsee.connection.transportinfo",
							(weblogic.wsee.connection.transport.http.HttpTransportInfo) transportInfo);
		}
		return mvar_SimpleSoapPort;
	}

	// version of port method that takes username/password
	public examples.webservices.jws_basic.simple.client.Simple getSimpleSoapPort(
			java.lang.String username, java.lang.String password)
			throws javax.xml.rpc.ServiceException {
		// Credentials replace transportInfo only when both are non-null. Otherwise any earlier
		// transportInfo stays in effect.
		if ((null != username) & (null != password)) {
			HttpTransportInfo t = new weblogic.wsee.connection.transport.http.HttpTransportInfo();
			// String.getBytes() encodes with the platform default charset.
			t.setUsername(username.getBytes());
			t.setPassword(password.getBytes());
			transportInfo = t;
		}
		return getSimpleSoapPort();
	}

	// version of port method that takes username/password
	public examples.webservices.jws_basic.simple.client.Simple getSimpleSoapPort(
			byte[] username, byte[] password)
			throws javax.xml.rpc.ServiceException {
		if ((null != username) & (null != password)) {
			HttpTransportInfo t = new weblogic.wsee.connection.transport.http.HttpTransportInfo();
			t.setUsername(username);
			t.setPassword(password);
			transportInfo = t;
		}
		return getSimpleSoapPort();
	}

}
