/*
 * Builds the Warehouse port from the WSDL on the classpath, optionally points it at another
 * address, then calls shipGoods once per quantity.
 */
package examples.webservices.jaxws.wsdl2Service;

import java.net.URL;

import javax.xml.namespace.QName;
import javax.xml.ws.BindingProvider;

/**
 * Ships 3 items and then 0 items through the Warehouse service, printing each answer.
 * Usage: WarehouseClient [endpoint], by default http://localhost:7001/examplesWebApp/WarehouseService.
 */
public class WarehouseClient {

    public static void main(String[] args) {
        // The WSDL is read from the classpath, so building the service fetches nothing; with no
        // argument the port uses the address that WSDL names.
        URL wsdl = WarehouseClient.class.getResource("/wsdls/WarehouseService.wsdl");
        WarehouseShipmentsPortType port = new WarehouseService(wsdl,
                new QName("http://www.bea.com/samples/", "WarehouseService")).getWarehouseShipmentsPort();
        // Setting the endpoint address in the request context sends calls to args[0] without
        // changing the WSDL.
        if (args.length > 0) {
            ((BindingProvider) port).getRequestContext().put(BindingProvider.ENDPOINT_ADDRESS_PROPERTY, args[0]);
        }
        // Quantity 0 takes the service's refusal path, which answers false.
        for (int quantity : new int[] {3, 0}) {
            Item item = new Item();
            item.setName("widget");
            item.setQuantity(quantity);
            System.out.println("shipGoods of " + quantity + ": " + port.shipGoods(item, "ACME"));
        }
    }
}
