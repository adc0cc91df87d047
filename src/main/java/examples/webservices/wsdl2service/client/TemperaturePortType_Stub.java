/*
 * Client stub for the temperature port. Each call packs its argument into an array and hands it,
 * with the operation name, to the inherited _invoke. Every failure surfaces as RemoteException:
 * JAXRPCException, SOAPFaultException and any other Throwable are each wrapped differently. The
 * async method marks the call through stub properties, which it sets before invoking and removes
 * afterwards. On serialization, writeReplace swaps the stub for a StubSerialWrapper that records
 * the service class name, the port name and the user properties.
 */
package examples.webservices.wsdl2service.client;

import java.io.ObjectStreamException;
import java.util.ArrayList;
import java.util.HashMap;

import javax.xml.rpc.JAXRPCException;
import javax.xml.rpc.soap.SOAPFaultException;

import weblogic.wsee.async.AsyncPreCallContext;
import weblogic.wsee.jaxrpc.ServiceImpl;
import weblogic.wsee.tools.clientgen.stubgen.StubSerialWrapper;
import weblogic.wsee.wsdl.WsdlPort;

public class TemperaturePortType_Stub extends weblogic.wsee.jaxrpc.StubImpl implements TemperaturePortType, java.io.Serializable
{
    public TemperaturePortType_Stub(WsdlPort port, ServiceImpl servImpl) throws javax.xml.rpc.ServiceException
    {
        super(port, examples.webservices.wsdl2service.client.TemperaturePortType.class, servImpl);
    }

    public float getTemp (java.lang.String zipcode) throws java.rmi.RemoteException
    {
        ArrayList params = new ArrayList();
        params.add(zipcode);

        Object returnObj = null;

        try
        {
            // Both methods target the "getTemp" operation; the async one uses the same name and
            // relies on the properties set beforehand to change how it runs.
            returnObj = _invoke("getTemp", params.toArray());


            // A null or non-Float result throws NullPointerException or ClassCastException here;
            // the Throwable catch below wraps it as RemoteException.
            return ((java.lang.Float) returnObj).floatValue();



        }
        catch (JAXRPCException fe)
        {
            // The linked cause becomes the cause, not the JAXRPCException itself.
            throw new java.rmi.RemoteException(fe.getMessage(),
                                               fe.getLinkedCause());
        }
        catch (SOAPFaultException sfe)
        {
            throw new java.rmi.RemoteException(_soapFault2String(sfe), sfe);
        }
        catch (Throwable t)
        {
            // This catch must follow the narrower ones, because Java rejects a catch for a
            // subclass placed after one for Throwable.
            throw new java.rmi.RemoteException(t.getMessage(), t);
        }
    }

    // ASYNC
    public void getTempAsync(
            AsyncPreCallContext aContext,
            java.lang.String zipcode)
            throws java.rmi.RemoteException {

        ArrayList params = new ArrayList();
        // These five properties stay on the stub only for this call; the finally block below
        // removes every one of them.
        _setProperty("weblogic.wsee.async.invoke", "true");
        _setProperty("weblogic.wsee.async.pre.call.context", aContext);
        _setProperty("weblogic.wsee.method.name", "getTemp");
        _setProperty("weblogic.wsee.operation.name", "getTemp");
        _setProperty("weblogic.wsee.return.type", "float");


        params.add(zipcode);


        try {
            _invoke("getTemp", params.toArray());
        } catch (JAXRPCException fe) {
            throw new java.rmi.RemoteException(fe.getMessage(),
                                               fe.getLinkedCause());
        } catch (SOAPFaultException sfe) {
            throw new java.rmi.RemoteException(_soapFault2String(sfe), sfe);
        } catch (Throwable t) {
            throw new java.rmi.RemoteException(t.getMessage(), t);
        } finally {
            // The removal runs on success and on failure, so the async markers never remain for
            // later calls on this stub.
            _removeProperty("weblogic.wsee.async.invoke");
            _removeProperty("weblogic.wsee.async.pre.call.context");
            _removeProperty("weblogic.wsee.method.name");
            _removeProperty("weblogic.wsee.operation.name");
            _removeProperty("weblogic.wsee.return.type");
        }
    }

    private Object writeReplace() throws ObjectStreamException
    {
        HashMap serviceNameMap = new HashMap();

        // Only "TemperaturePort" has an entry, so any other port name from _getPortName gives null
        // for the wrapper's port.
        serviceNameMap.put("TemperaturePort", "TemperaturePort");
        return new StubSerialWrapper("examples.webservices.wsdl2service.client.TemperatureService",
                (String) serviceNameMap.get( _getPortName() ),
                _getUserProperties());
    }
}
