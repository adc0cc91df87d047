/*
 * Declares the contract the client proxy implements: one RPC-style ShipGoods operation in the
 * samples namespace. It takes an Item and a customer string and returns the boolean Response part.
 * When the customer value is unmarshalled, NormalizedStringAdapter turns its tabs, carriage
 * returns and line feeds into spaces.
 */
package examples.webservices.jaxws.wsdl2Service;

import javax.jws.WebMethod;
import javax.jws.WebParam;
import javax.jws.WebResult;
import javax.jws.WebService;
import javax.jws.soap.SOAPBinding;
import javax.xml.bind.annotation.XmlSeeAlso;
import javax.xml.bind.annotation.adapters.NormalizedStringAdapter;
import javax.xml.bind.annotation.adapters.XmlJavaTypeAdapter;

@WebService(name = "WarehouseShipmentsPortType", targetNamespace = "http://www.bea.com/samples/")
@XmlSeeAlso({
        // Listing ObjectFactory puts its Item factory into the JAXB binding context.
        ObjectFactory.class
})
@SOAPBinding(style = SOAPBinding.Style.RPC)
public interface WarehouseShipmentsPortType {

    /**
     * 
     * @param item
     * @param customer
     * @return
     *     returns boolean
     */
    @WebMethod(operationName = "ShipGoods")
    @WebResult(name = "Response", partName = "Response")
    public boolean shipGoods(
        @WebParam(name = "Item", partName = "Item")
        Item item,
        @WebParam(name = "Customer", partName = "Customer")
        @XmlJavaTypeAdapter(NormalizedStringAdapter.class)
        String customer);

}
